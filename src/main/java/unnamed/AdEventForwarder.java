/*
 * Passes each event received through zzxp straight to the host's callback, ignoring the sender and
 * the payload.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzxp;
import com.google.android.gms.internal.ads.zzxq;

public final class AdEventForwarder implements zzxp {
    public final HostHandler host;

    public AdEventForwarder(HostHandler host) {
        this.host = host;
    }

    @Override // com.google.android.gms.internal.ads.zzxp
    public final void zza(zzxq sender, zzbf payload) {
        // The host's callback must be a PlaybackCallback, or this cast throws ClassCastException.
        PlaybackCallback callback = (PlaybackCallback)this.host.callback;
        callback.zzo();
    }
}
