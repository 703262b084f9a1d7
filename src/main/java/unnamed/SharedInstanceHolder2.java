/*
 * Creates one zzdzi at class initialization and shares it statically.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdzi;

public abstract class SharedInstanceHolder2 {
    public static final zzdzi sharedInstance = new zzdzi();
}
