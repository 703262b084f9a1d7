/*
 * Handles the outcome of a zzhcv completion by acting only on success: the result object receives
 * the stored name and listener, through zzab when mode is 0 and through zzac for any other mode.
 * Failures are dropped whatever the mode.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzdvv;
import com.google.android.gms.internal.ads.zzhcv;

public final class AdsCallbackConsumer implements zzhcv {
    public final int mode;
    public final String name;
    public final zzbqh listener;

    public AdsCallbackConsumer(zzdvv owner, String name, zzbqh listener, int mode) {
        this.mode = mode;
        this.name = name;
        this.listener = listener;
    }

    private final void ignoreFirstFailure(Throwable error) {
    }

    private final void ignoreSecondFailure(Throwable error) {
    }

    @Override // com.google.android.gms.internal.ads.zzhcv
    public final void zza(Throwable error) {
        // Both branches return at once, so a failure has no effect in any mode.
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // com.google.android.gms.internal.ads.zzhcv
    public final void zzb(Object obj) {
        // The success value must be a zzclm, or the cast throws ClassCastException.
        switch (this.mode) {
            case 0:
                ((zzclm)obj).zzab(this.name, this.listener);
                return;
            default:
                ((zzclm)obj).zzac(this.name, this.listener);
                return;
        }
    }
}
