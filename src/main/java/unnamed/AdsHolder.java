/*
 * Holds one zzcpk instance in a static final field, created when the class loads and shared by all
 * users.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcpk;

public abstract class AdsHolder {
    public static final zzcpk adRequest = new zzcpk();
}
