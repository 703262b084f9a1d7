/*
 * Holds a single zzefz instance, created once when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzefz;

public abstract class SharedInstances2 {
    public static final zzefz sharedInstance = new zzefz();
}
