/*
 * Holds one shared zzghu instance, created once when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzghu;

public abstract class AdsConstants {
    public static final zzghu INSTANCE = new zzghu();
}
