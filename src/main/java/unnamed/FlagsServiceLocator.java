/*
 * Chooses the flags service once, at class load: the first implementation ServiceLoader finds, or
 * a new zzrh when none is registered.
 */
package unnamed;

import android.os.StrictMode;

import com.google.android.gms.internal.measurement.zzrh;
import com.google.android.gms.internal.measurement.zzrl;

import java.util.Iterator;
import java.util.ServiceLoader;

public abstract class FlagsServiceLocator {
    public static final zzrl flagsService;

    static {
        // ServiceLoader reads resource files, so disk reads are allowed for the lookup only; the
        // finally restores the previous policy even if loading throws.
        StrictMode.ThreadPolicy tmpPolicy = StrictMode.allowThreadDiskReads();
        zzrl flags = null;
        try {
            Iterator<zzrl> flagsServices = ServiceLoader.load(zzrl.class, zzrl.class.getClassLoader()).iterator();
            if (flagsServices.hasNext()) {
                flags = flagsServices.next();
                // Only the first registration is used; whether a second exists is passed to
                // requireCondition.
                AppUtils.requireCondition("Expected at most one FlagsService", !flagsServices.hasNext());
            }
        } finally {
            StrictMode.setThreadPolicy(tmpPolicy);
        }
        if (flags == null) {
            flags = new zzrh();
        }

        flagsService = flags;
    }
}
