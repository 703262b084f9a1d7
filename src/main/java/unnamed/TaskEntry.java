/*
 * Abstract base holding a kind, a priority and a zzbg pool. The constructor asks the pool for a
 * handle through zza(priority), so the pool must be non-null. Subclasses define conflictsWith and
 * getPriority.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzv;

public abstract class TaskEntry {
    public final zzv handle;
    public final zzbg pool;
    public final int priority;
    public final int kind;

    public TaskEntry(int i, zzbg zzbgVar, int i2) {
        this.kind = i;
        this.pool = zzbgVar;
        this.priority = i2;
        this.handle = zzbgVar.zza(i2);
    }

    public abstract boolean conflictsWith(TaskEntry taskEntry);

    public abstract int getPriority();
}
