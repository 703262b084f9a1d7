/*
 * Holds one zzxs logger, created once at class load with a fixed tag.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzxs;

public abstract class Logging {
    public static final zzxs LOGGER = zzxs.zzd("Phlogger");
}
