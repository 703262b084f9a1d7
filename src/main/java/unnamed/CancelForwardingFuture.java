/*
 * Wraps a future so that cancelling it first calls a() on the held delegate, then performs the
 * inherited cancellation and returns its result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbib;
import com.google.android.gms.internal.ads.zzcgo;

public final class CancelForwardingFuture extends zzcgo {
    public final zzbib delegate;

    public CancelForwardingFuture(zzbib zzbibVar) {
        this.delegate = zzbibVar;
    }

    @Override
    public final boolean cancel(boolean z) {
        this.delegate.a();
        return super.cancel(z);
    }
}
