/*
 * Holds an index, a start and an end value so they can be passed on later by whatever runs this
 * Runnable. Kind 0 forwards them to zzX on the settings of a HandlerSettings target, and any other
 * kind forwards them to zzp on the b of a zzry target.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzry;

public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final long start;
    public final long end;

    /**
     * The index comes second and kind comes last, so callers must keep this order; swapping i and
     * kind still compiles but sends the call down the wrong branch.
     */
    public ProgressRunnable(Object target, int i, long start, long end, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = i;
        this.start = start;
        this.end = end;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HandlerSettings handlerSettings = (HandlerSettings) this.target;
                handlerSettings.settings.zzX(this.index, this.start, this.end);
                return;
            default:
                zzry owner = (zzry) this.target;
                String str = zzfm.zza;
                owner.b.zzp(this.index, this.start, this.end);
                return;
        }
    }
}
