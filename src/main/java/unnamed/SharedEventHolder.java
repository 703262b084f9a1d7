/*
 * Holds one zzedy, created once when the class is initialized and shared through defaultInstance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzedy;

public abstract class SharedEventHolder {
    public static final zzedy defaultInstance;

    static {
        defaultInstance = new zzedy();
    }
}
