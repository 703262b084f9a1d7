/*
 * Exposes a ListenableFuture whose state lives in a DelegateFuture created with a back-reference
 * to this wrapper, while holding its FutureSetter only through a weak reference so the wrapper
 * does not keep it reachable. Most calls forward straight to the delegate, and cancel also clears
 * the setter.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFutureWrapper implements ListenableFuture {
    public final DelegateFuture delegate;
    public final WeakReference owner;

    public WeakFutureWrapper(FutureSetter parent) {
        this.delegate = new DelegateFuture(this);
        this.owner = new WeakReference(parent);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The setter is read before cancelling and is null once collected; only a successful
        // cancel with a live setter clears its value and future and sets its fallback to null.
        FutureSetter setter = (FutureSetter) owner.get();
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        if (cancelled && setter != null) {
            setter.value = null;
            setter.future = null;
            setter.fallback.set(null);
        }
        return cancelled;
    }

    @Override
    public final Object get() throws InterruptedException {
        return delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        // Reads the delegate's result directly, true only once it holds a CancelledResult.
        return delegate.result instanceof CancelledResult;
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
