/*
 * Holds one process-wide zzeyp instance, created at class initialization.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeyp;

public abstract class AdsSharedHolder {
    public static final zzeyp sharedInstance = new zzeyp();
}
