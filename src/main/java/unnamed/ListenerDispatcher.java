package unnamed;

import com.google.android.gms.internal.ads.zzchj;
import com.google.android.gms.internal.ads.zzchk;

/**
 * Runs one listener callback on the target, chosen by eventType. Every case does nothing when
 * target.J holds no listener.
 */
public final class ListenerDispatcher implements Runnable {

    public final int eventType;

    public final zzchj target;

    public ListenerDispatcher(zzchj target, int eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.eventType;
        zzchj target = this.target;
        // Values 0 to 3 each select a callback. Any other value falls to the default case, which
        // calls only zzd.
        switch (i) {
            case 0: {
                zzchk listener = target.J;
                if (listener != null) {
                    listener.zze();
                    return;
                }
                return;
            }
            case 1: {
                zzchk listener = target.J;
                if (listener != null) {
                    listener.zza();
                    return;
                }
                return;
            }
            case 2: {
                zzchk listener = target.J;
                if (listener != null) {
                    listener.zzd();
                    // Within this event, zzh is always called after zzd on the same target.
                    target.J.zzh();
                    return;
                }
                return;
            }
            case 3: {
                zzchk listener = target.J;
                if (listener != null) {
                    // the first notification is sent only once per target
                    if (!target.K) {
                        listener.zzk();
                        // K is set only after zzk returns, so if zzk throws, the next type-3 run
                        // calls zzk again.
                        target.K = true;
                    }
                    target.J.zzc();
                    return;
                }
                return;
            }
            default: {
                zzchk listener = target.J;
                if (listener != null) {
                    listener.zzd();
                    return;
                }
                return;
            }
        }
    }
}
