/*
 * Holds one shared zzdzg instance, created when the class first loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdzg;

public abstract class DefaultInstances {
    public static final zzdzg defaultValue = new zzdzg();
}
