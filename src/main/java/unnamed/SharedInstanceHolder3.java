/*
 * Holds one zzdoj, created at class load and shared by all callers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdoj;

public abstract class SharedInstanceHolder3 {
    public static final zzdoj sharedInstance = new zzdoj();
}
