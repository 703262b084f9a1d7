/*
 * Holds one shared zzgnh instance, created once when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgnh;

public abstract class AdsSingleton {
    public static final zzgnh instance = new zzgnh();
}
