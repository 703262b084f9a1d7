/*
 * Wraps a seek map and shifts the seek points it returns by a fixed offset. zzc asks the output
 * map for the points at a time, then rebuilds both points with the same zzb and with
 * offsetParams.t added to zzc.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagw;
import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzahl;
import com.google.android.gms.internal.ads.zzahr;

public final class OffsetSeekMap extends zzagw {
    public final zzahk seekMap;
    public final zzahr offsetParams;

    public OffsetSeekMap(zzahr seekParams, zzahk inputSeekMap, zzahk outputSeekMap) {
        // The superclass gets inputSeekMap while zzc reads outputSeekMap, so the two maps can
        // differ.
        super(inputSeekMap);
        seekMap = outputSeekMap;
        offsetParams = seekParams;
    }

    @Override
    public final zzahi zzc(long timeUs) {
        zzahi seekPoints = seekMap.zzc(timeUs);
        zzahl source = seekPoints.zza;
        // For example, with t = 100, a point whose zzc is 500 comes back as 600.
        zzahl shiftedFirst = new zzahl(source.zzb, source.zzc + offsetParams.t);
        zzahl result = seekPoints.zzb;
        zzahl shiftedSecond = new zzahl(result.zzb, result.zzc + offsetParams.t);
        return new zzahi(shiftedFirst, shiftedSecond);
    }
}
