/*
 * Holds one shared zzfpa instance, created once at class load, as DEFAULT.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfpa;

public abstract class AdsPolicyHolder {
   public static final zzfpa DEFAULT = new zzfpa();
}
