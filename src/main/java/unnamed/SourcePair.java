/*
 * Defines an immutable holder that groups two zziin values with a tag object, all set at
 * construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zziin;

public final class SourcePair {
    public final zziin first;
    public final zziin second;
    public final Object tag;

    public SourcePair(zziin first, zziin second, Object tag) {
        this.first = first;
        this.second = second;
        this.tag = tag;
    }
}
