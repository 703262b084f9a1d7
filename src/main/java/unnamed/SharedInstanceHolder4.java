/*
 * Holds one shared zzgny instance, created when the class is initialised.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgny;

public abstract class SharedInstanceHolder4 {

    public static final zzgny INSTANCE = new zzgny();
}
