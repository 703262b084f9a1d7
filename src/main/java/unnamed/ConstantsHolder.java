/*
 * Holds one shared static zzcxs instance, created once when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcxs;

public abstract class ConstantsHolder {

    public static final zzcxs EMPTY_CONTENT = new zzcxs();
}
