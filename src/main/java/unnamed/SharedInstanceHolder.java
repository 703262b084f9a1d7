/*
 * Holds one zzcvv, created when the class initializes and shared through a static field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcvv;

public abstract class SharedInstanceHolder {
    public static final zzcvv sharedInstance = new zzcvv();
}
