/*
 * Keeps per-track data for seeking: a chunk id from the track number, a frame duration from the
 * format, and parallel arrays of offsets and index values. getSeekPoints turns a time into one or
 * two seek points. Until seekState is set, it returns a single point at time 0 and lastOffset.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzahl;
import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzguk;

import java.math.RoundingMode;

public final class IndexedSeekMap {
    public  long lastOffset;
    public final int sequenceHeader;
    public final zzaht segmentInfo;
    public long[] offsets;
    public int[] sizes;
    public final  long durationUs;
    public final  int fourCc;
    public final  com.google.android.gms.internal.ads.b format;
    public int frameCount;
    public int keyFrameCount;
    public int maxSampleSize;
    public int seekState;
    public int timescale;
    public int nextIndex;

    public IndexedSeekMap (int trackId, com.google.android.gms.internal.ads.b format, zzaht segmentInfo) {
        int i;
        int i2 = format.d;
        this.format = format;
        int a = format.a();
        if (a != 1) {
            i = 2;
            if (a != 2) {
                i = -1;
            }
        } else {
            i = 1;
        }

        zzguk.zza(i != -1);
        // Chunk id: two ASCII digits of the track id followed by the stream type
        this.fourCc = (i == 2 ? 1667497984 : 1651965952) | (((trackId / 10) + 48) | (((trackId % 10) + 48) << 8));

        this.durationUs = zzfm.zzw(i2, format.b * 1000000L, format.c, RoundingMode.DOWN);

        this.segmentInfo = segmentInfo;
        // Set only for type 2 and built from the same digits; it is -1 otherwise.
        this.sequenceHeader = i == 2 ? 0x62640000 | (((trackId / 10) + 48) | ((((trackId % 10) + 48) << 8))) : -1;
        this.lastOffset = -1;

        // The arrays start with 512 slots each.
        this.offsets = new long[512];
        this.sizes = new int[512];
        this.timescale = i2;

    }

    public final zzahi getSeekPoints(long timeUs) {

        if (this.seekState != 0) {
            // The time is divided by the time per unit, durationUs / timescale. Both divisions are
            // integer; a zero timescale or durationUs below timescale throws ArithmeticException.
            // Example: 1,000,000 / 25 is 40,000 per unit, so 100,000 gives index 2.
            int i = (int) (timeUs / (this.durationUs / this.timescale));

            int zzn = zzfm.zzn(this.sizes, i, true, true);
            // An exact match returns one point twice; otherwise the entry found and the next one
            // bracket the time.
            if (this.sizes[zzn] == i) {
                zzahl seekPoint = getSeekPoint(zzn);
                return new zzahi(seekPoint, seekPoint);
            }
            zzahl seekPoint2 = getSeekPoint(zzn);
            int i2 = zzn + 1;
            return i2 < this.offsets.length ? new zzahi(seekPoint2, getSeekPoint(i2)) : new zzahi(seekPoint2, seekPoint2);
        }

        zzahl seekPoint = new zzahl(0, this.lastOffset);
        return new zzahi(seekPoint, seekPoint);
    }


    public final zzahl getSeekPoint(int index) {
        // The time is the stored value times the time per unit, paired with the byte offset at the
        // same index.
        return new zzahl(this.sizes[index] * (this.durationUs / this.timescale), this.offsets[index]);
    }
}
