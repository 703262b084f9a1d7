/*
 * Wraps a ListenableFuture and forwards every listener, cancel, get, status and toString call to
 * it unchanged. The result behaves exactly like the wrapped future under the FutureAdapter type.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingListenableFuture extends FutureAdapter {

  public final ListenableFuture delegate;

  public ForwardingListenableFuture(ListenableFuture delegate) {
    // Calling getClass() on the argument serves as a null check, so a null delegate throws
    // NullPointerException here at construction rather than on first use.
    delegate.getClass();
    this.delegate = delegate;
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    delegate.addListener(listener, executor);
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return delegate.cancel(mayInterruptIfRunning);
  }

  @Override
  public Object get() throws InterruptedException, ExecutionException {
    return delegate.get();
  }

  @Override
  public boolean isCancelled() {
    return delegate.isCancelled();
  }

  @Override
  public boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

  @Override
  public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    // The timed get keeps the delegate's behaviour, including its TimeoutException when the wait
    // runs out.
    return delegate.get(timeout, unit);
  }
}
