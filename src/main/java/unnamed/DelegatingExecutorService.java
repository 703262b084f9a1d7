/*
 * Adapts either a plain Executor or a full ExecutorService to the zzhbu base type by forwarding
 * calls to one stored delegate. The constructor used fixes kind, and every method switches on it.
 * With a wrapped service, each lifecycle call is passed through unchanged. With a plain executor,
 * only execute does work: isShutdown and isTerminated return false, and awaitTermination, shutdown
 * and shutdownNow throw UnsupportedOperationException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhbu;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends zzhbu {
  // 0: wraps a plain Executor, 1: wraps a full ExecutorService.
  public final int kind;
  /**
   * Typed as Executor so both constructors share one field; methods cast it back to
   * ExecutorService in every branch where kind is not 0.
   */
  public final Executor delegate;

  public DelegatingExecutorService(ExecutorService delegate) {
    super();
    this.kind = 1;
    this.delegate = Objects.requireNonNull(delegate);
  }

  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit)
      throws InterruptedException {
    switch (kind) {
      case 0:
        throw new UnsupportedOperationException();
      default:
        return ((ExecutorService) delegate).awaitTermination(timeout, unit);
    }
  }

  @Override
  public final void execute(Runnable command) {
    switch (kind) {
      case 0:
        delegate.execute(command);
        return;
      default:
        ((ExecutorService) delegate).execute(command);
        return;
    }
  }

  @Override
  public final boolean isShutdown() {
    switch (kind) {
      case 0:
        return false;
      default:
        return ((ExecutorService) delegate).isShutdown();
    }
  }

  @Override
  public final boolean isTerminated() {
    switch (kind) {
      case 0:
        return false;
      default:
        return ((ExecutorService) delegate).isTerminated();
    }
  }

  @Override
  public final void shutdown() {
    switch (kind) {
      case 0:
        throw new UnsupportedOperationException();
      default:
        ((ExecutorService) delegate).shutdown();
        return;
    }
  }

  @Override
  public final List<Runnable> shutdownNow() {
    switch (kind) {
      case 0:
        throw new UnsupportedOperationException();
      default:
        return ((ExecutorService) delegate).shutdownNow();
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      case 1:
        // Only a wrapped service shows its delegate, appended in brackets after the base text.
        return super.toString() + "[" + delegate + "]";
      default:
        return super.toString();
    }
  }

  public DelegatingExecutorService(Executor delegate) {
    super();
    this.kind = 0;
    this.delegate = delegate;
  }
}
