/*
 * Exposes one shared zzdyt instance, created when the class is first initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdyt;

public abstract class LibraryHolder {
    public static final zzdyt instance = new zzdyt();
}
