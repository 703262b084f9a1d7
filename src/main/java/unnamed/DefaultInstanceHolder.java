/*
 * Holds one shared default instance, built when this class first initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfpe;

public abstract class DefaultInstanceHolder {
    public static final zzfpe DEFAULT_INSTANCE = new zzfpe();
}
