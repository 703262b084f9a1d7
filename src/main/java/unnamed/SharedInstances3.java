/*
 * Holds one zzdxn instance, created at class initialization and shared by all users.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdxn;

public abstract class SharedInstances3 {
    public static final zzdxn sharedInstance = new zzdxn();
}
