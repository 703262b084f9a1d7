/*
 * Chained builder: zza stores the key and zzb the value, each returning this. zzc passes both,
 * null if never set, to a new OverlayDisplayDismissRequest.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgrx;
import com.google.android.gms.internal.ads.zzgry;

public final class PairBuilder2 extends zzgrx {

    public String key;
    public String value;

    @Override
    public final zzgrx zza(String key) {
        this.key = key;
        return this;
    }

    @Override
    public final zzgrx zzb(String value) {
        this.value = value;
        return this;
    }

    @Override
    public final zzgry zzc() {
        return new OverlayDisplayDismissRequest(key, value);
    }
}
