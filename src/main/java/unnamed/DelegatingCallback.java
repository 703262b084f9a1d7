/*
 * Adapts the zzad callback so that zzl calls zzb on a held target, choosing how to treat the
 * target by the kind given at construction.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzad;
import com.google.android.gms.internal.ads.zzdew;
import com.google.android.gms.internal.ads.zzdxf;

public final class DelegatingCallback implements zzad {


    public final int kind;

    public final Object target;

    public DelegatingCallback(int index, Object obj) {
        this.kind = index;
        this.target = obj;
    }

    @Override
    public final void zzl() {
        // Kinds 0 and 1 cast target to zzdew. Any other kind casts it to zzdxf and calls zzb on
        // its c field, so a target of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((zzdew) this.target).zzb();
                return;
            case 1:
                ((zzdew) this.target).zzb();
                return;
            default:
                ((zzdxf) this.target).c.zzb();
                return;
        }
    }
}
