/*
 * Wraps a timeline and adjusts each period it hands out, according to the zzb answer of a lookup
 * on the result's zzc_2. On a true answer the period is reset through zza with zzc.zza and true;
 * on a false one only zzf is set.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbd;
import com.google.android.gms.internal.ads.zzbe;
import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzc;
import com.google.android.gms.internal.ads.zzxc;

import java.util.Objects;

public final class PlaceholderPeriodTimeline extends zzxc {

    /**
     * One window object is reused as scratch for every lookup, so concurrent calls share it.
     */
    public final zzbe window = new zzbe();

    /**
     * owner is only null-checked; it is not stored.
     */
    public PlaceholderPeriodTimeline(com.google.android.gms.internal.ads.g2 owner, zzbf timeline) {
        super(timeline);
        Objects.requireNonNull(owner);
    }

    @Override
    public zzbd zzd(int i, zzbd period, boolean z) {
        zzbd result = this.a.zzd(i, period, z);
        // The lookup is made with position 0L.
        if (this.a.zzb(result.zzc_2, this.window, 0L).zzb()) {
            result.zza(period.zza, period.zzb, period.zzc_2, period.zzd, 0L, zzc.zza, true);
        } else {
            result.zzf = true;
        }
        return result;
    }
}
