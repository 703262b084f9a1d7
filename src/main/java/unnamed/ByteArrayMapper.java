/*
 * Adapts a zzgub function: from each zzato input it takes the zzb byte array and returns whatever
 * zzdtg.a gives for that array plus the fixed double and boolean set at construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzato;
import com.google.android.gms.internal.ads.zzdtg;
import com.google.android.gms.internal.ads.zzgub;

public final class ByteArrayMapper implements zzgub {
    public final boolean verbose;
    public final double scale;
    public final zzdtg decoder;

    public ByteArrayMapper(zzdtg zzdtgVar, double d, boolean z) {
        this.decoder = zzdtgVar;
        this.scale = d;
        this.verbose = z;
    }

    /**
     * A non-zzato input fails the cast with ClassCastException.
     */
    @Override // com.google.android.gms.internal.ads.zzgub
    public final Object apply(Object obj) {
        byte[] bArr = ((zzato) obj).zzb;
        zzdtg zzdtgVar = this.decoder;
        double d = this.scale;
        boolean z = this.verbose;
        return zzdtgVar.a(bArr, d, z);
    }
}
