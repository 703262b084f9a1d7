/*
 * Looks up each named flag in the shared zzpg.h registry and reports whether any entry counted as
 * changed. Unknown names are skipped, and a null or empty list returns false. An entry whose
 * config has d clear yields true. An entry with d set may have its cached ConfigHolder dropped
 * under the config's lock, followed by config.f.zzb(), but it always yields false.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzpe;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.measurement.zzqc;

import java.util.List;

public final class ConfigFlagChecker implements zzqc {
    public static final ConfigFlagChecker INSTANCE = new ConfigFlagChecker();

    @Override
    public final boolean zza(List flags) {
        boolean changed = false;
        zzpe registry = zzpg.h;
        registry.getClass();
        if (flags == null || flags.isEmpty()) return false;
        for (Object item : flags) {
            String flag = (String) item;
            FlagEntry flagEntry = (FlagEntry) registry.a.get(flag);
            if (flagEntry != null) {
                zzpg config = flagEntry.config;
                boolean flagResult = true;
                if (config.d) {
                    ConfigHolder holder = config.a;
                    // The unlocked check is only a quick filter; the holder is read again inside
                    // the lock because another thread may clear or replace it meanwhile.
                    if (holder != null && (holder.stale || ((PositionRange) holder.state).position == 3 || config.g.b())) {
                        synchronized (config) {
                            ConfigHolder current = config.a;
                            if (current != null) {
                                // A stale holder is always dropped; a fresh one only when its
                                // position is 3 or g.b() holds.
                                if (!current.stale) {
                                    if (((PositionRange) current.state).position != 3) {
                                        flagResult = false;
                                    }
                                    if (flagResult || config.g.b()) {
                                        config.a = null;
                                        config.f.zzb();
                                    }
                                } else {
                                    config.a = null;
                                    config.f.zzb();
                                }
                            }
                        }
                    }
                    // Whatever happened above, a config with d set contributes false.
                    flagResult = false;
                }
                // OR-accumulation means one true entry makes the whole call return true.
                changed |= flagResult;
            }
        }
        return changed;
    }
}
