/*
 * Dispatches one stored zzt value by kind: for kind 0, zza casts its argument to zzdgg and calls
 * zzm; for any other kind, it casts to zzdq and calls zze.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzt;
import com.google.android.gms.internal.ads.zzdgg;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzfii;

public final class CallbackDispatcher2 implements zzdjm, zzfii {
    public final int kind;
    public final zzt value;

    public CallbackDispatcher2(zzt value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void zza(Object object) {
        // A wrong argument type for the kind fails with ClassCastException.
        switch (this.kind) {
            case 0: {
                ((zzdgg)object).zzm(this.value);
                return;
            }
        }
        ((zzdq)object).zze(this.value);
    }
}
