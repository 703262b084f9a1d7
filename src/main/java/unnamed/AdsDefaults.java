/*
 * Holds one shared zzflu instance, created once at class load, as DEFAULT.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzflu;

public abstract class AdsDefaults {
   public static final zzflu DEFAULT = new zzflu();
}
