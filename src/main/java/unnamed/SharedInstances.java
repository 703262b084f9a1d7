/*
 * Holds one zzdpd created at class load and shared through INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdpd;

public abstract class SharedInstances {
    public static final zzdpd INSTANCE = new zzdpd();
}
