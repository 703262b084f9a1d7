/*
 * Holds one process-wide zzgmb instance, created when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgmb;

public abstract class SharedStoreHolder {
    public static final zzgmb instance = new zzgmb();
}
