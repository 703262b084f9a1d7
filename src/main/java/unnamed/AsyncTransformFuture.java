/*
 * Applies the stored AsyncFunction to the failure cause and checks that the returned future is not
 * null before handing it back. setResult then adopts that future as this future's outcome through
 * setFuture.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncTransformFuture extends ConstantHolder {
    @Override
    public final Object doTransform(Object obj, Throwable cause) throws Exception {
        AsyncFunction function = (AsyncFunction) obj;
        ListenableFuture apply = function.apply(cause);
        AppUtils.checkFutureNotNull(function, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", apply);
        return apply;
    }

    @Override
    public final void setResult(Object obj) {
        setFuture((ListenableFuture) obj);
    }

    public AsyncTransformFuture(ListenableFuture listenableFuture, Class cls, Object obj) {
        super(listenableFuture, cls, obj);
    }
}
