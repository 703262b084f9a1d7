/*
 * Holds one shared zzfph instance, created when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfph;

public abstract class SharedEncoders {
    public static final zzfph INSTANCE = new zzfph();

}
