/*
 * Declares zzafa as implemented but defines no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzafa;

public final class AdsPlaceholderListener implements zzafa {
}
