/*
 * Holds one shared zzav instance, created once when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzav;

public abstract class ConsentSingleton {
    public static final zzav instance = new zzav();
}
