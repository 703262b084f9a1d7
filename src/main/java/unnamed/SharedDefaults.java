/*
 * Holds one static zzfou instance, created once when the class is initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfou;

public abstract class SharedDefaults {
    public static final zzfou defaultValue = new zzfou();
}
