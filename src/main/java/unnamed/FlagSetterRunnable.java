/*
 * A runnable that, when run, passes the two booleans captured at construction, enabled then force,
 * to d on the field a of its zzfs owner.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfs;

public final class FlagSetterRunnable implements Runnable {
    public final boolean enabled;
    public final zzfs owner;
    public final boolean force;

    public FlagSetterRunnable(zzfs zzfsVar, boolean z, boolean z2) {
        this.owner = zzfsVar;
        this.enabled = z;
        this.force = z2;
    }

    @Override
    public final void run() {
        boolean z = this.force;
        this.owner.a.d(this.enabled, z);
    }
}
