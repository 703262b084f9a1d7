/*
 * Wraps one of two calls on the ad component's zzb() result as a Callable so it can run on an
 * executor: mode 0 calls zzl with the stored context, and any other mode calls zzk.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbd;

import java.util.concurrent.Callable;

public final class AdInfoCallable implements Callable {
    public final int mode;
    public final zzbbd adComponent;
    public final Context context;

    public AdInfoCallable(zzbbd adComponent, Context context, int i) {
        this.mode = i;
        this.adComponent = adComponent;
        this.context = context;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0 :
                return this.adComponent.zzb().zzl(this.context);
            default :
                return this.adComponent.zzb().zzk(this.context);
        }
    }
}
