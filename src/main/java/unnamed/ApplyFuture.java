/*
 * Completes a transform future by applying the stored zzgub function to the input future's value
 * and passing the returned object to zza as the result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgub;
import com.google.common.util.concurrent.ListenableFuture;

public final class ApplyFuture extends AbstractTransformFuture {
    public ApplyFuture(Object function, ListenableFuture inputFuture) {
        super(function, inputFuture);
    }

    @Override
    public final Object doTransform(Object function, Object input){
        return ((zzgub) function).apply(input);
    }

    @Override
    public final void setResult(Object result) {
        zza(result);
    }
}
