/*
 * Maps a time to a clamped position between source.b and source.c by linear interpolation, and
 * reports a total from source.f and source.d.i.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzahl;
import com.google.android.gms.internal.ads.zzfm;

import java.math.BigInteger;

public final class ConstantBitrateSeekMap implements zzahk {

    public final com.google.android.gms.internal.ads.l source;

    public ConstantBitrateSeekMap(com.google.android.gms.internal.ads.l source) {
        this.source = source;
    }

    @Override
    public final long zza() {
        com.google.android.gms.internal.ads.l source = this.source;
        com.google.android.gms.internal.ads.o info = source.d;
        // Result is source.f * 1000000 / source.d.i, the inverse of the scaling zzc applies to
        // timeUs.
        return source.f * 1000000L / info.i;
    }

    @Override
    public final boolean zzb() {
        return true;
    }

    @Override
    public final zzahi zzc(long timeUs) {
        com.google.android.gms.internal.ads.l source = this.source;
        BigInteger sample = BigInteger.valueOf(source.d.i * timeUs / 1000000L);
        long end = source.c;
        long start = source.b;
        long position = sample.multiply(BigInteger.valueOf(end - start)).divide(BigInteger.valueOf(source.f)).longValue() + start;
        String debugInfo = zzfm.zza;
        // Example: d.i 44100 and timeUs 2000000 give 88200; with b 1000, c 101000 and f 441000 the
        // position is 21000, minus 30000 is -9000, clamped up to 1000.
        long max = Math.max(start, Math.min(position + -30000L, end + -1L));
        zzahl point = new zzahl(timeUs, max);
        return new zzahi(point, point);
    }
}
