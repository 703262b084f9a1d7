/*
 * Routes a zzbqh callback to one of two calls on the target's b field, chosen by the action code
 * fixed at construction; the model and args passed in are not used.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzdul;

import java.util.Map;

public final class ActionDispatcher implements zzbqh {

    public final int action;
    public final zzdul target;

    public ActionDispatcher(zzdul target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void zza(Object model, Map args) {
        // Action 0 calls zzd; every other value, negatives included, falls through to zzb.
        switch (this.action) {
            case 0:
                this.target.b.zzd();
                break;
            default:
                this.target.b.zzb();
                break;
        }
    }
}
