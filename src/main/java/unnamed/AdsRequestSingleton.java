/*
 * Holds one shared zzgqv instance, created once when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgqv;

public abstract class AdsRequestSingleton {
    public static final zzgqv instance = new zzgqv();
}
