/*
 * Holds one zzgjc instance, created when the class loads and shared by every user of
 * DEFAULT_REGISTRY.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgjc;

public abstract class SharedRegistry {

    public static final zzgjc DEFAULT_REGISTRY = new zzgjc();

}
