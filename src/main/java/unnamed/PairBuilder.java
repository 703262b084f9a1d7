/*
 * Collects two strings through setters that each return this for chaining, then builds a
 * StringPair from them; a setter never called leaves its value null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsx;
import com.google.android.gms.internal.ads.zzgsy;

public final class PairBuilder extends zzgsx {

    public String first;
    public String second;

    @Override
    public final zzgsx zza(String str) {
        this.first = str;
        return this;
    }

    @Override
    public final zzgsx zzb(String str) {
        this.second = str;
        return this;
    }

    @Override
    public final zzgsy zzc() {
        return new StringPair(this.first, this.second);
    }
}
