/*
 * Base that rejects a null owner, checked only after the owner has reached the superclass
 * constructor, and forwards zzg to zzg on the object returned by a.zzaX().
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzic;

public abstract class MeasurementBase extends com.google.android.gms.measurement.internal.k {
    public MeasurementBase(zzic owner) {
        super(owner);
        Preconditions.checkNotNull(owner);
    }

    @Override
    public final void zzg() {
        a.zzaX().zzg();
    }
}
