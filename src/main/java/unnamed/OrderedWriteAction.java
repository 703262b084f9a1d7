/*
 * A zzzp callback whose behavior is fixed by kind: 0 does nothing, and any other value passes
 * target and value to the writer's zzg.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzyk;
import com.google.android.gms.internal.measurement.zzyl;
import com.google.android.gms.internal.measurement.zzzp;

public final class OrderedWriteAction implements zzzp {
    public final int kind;

    public OrderedWriteAction(int i) {
        this.kind = i;
    }

    private final void noOp(zzyl zzyl, Object obj, Object obj2) {
    }

    @Override
    public final void zza(zzyl writer, Object target, Object value) {
        switch (this.kind) {
            case 0:
                return;
            default:
                // For a nonzero kind, a value that is not a zzyk fails here with
                // ClassCastException.
                writer.zzg(target, (zzyk) value);
                return;
        }
    }
}
