/*
 * Holds reader flags, first and last timestamps and an offset that start at the unset marker, plus
 * a parse buffer and a clock. Its static helpers decode a marker-checked 33-bit timestamp from
 * nine bytes and a big-endian int.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzfj;
import com.google.android.gms.internal.ads.zzfm;

public final class PcrTimestampReader {
    public boolean initialized;
    public boolean firstRead;
    public boolean lastRead;
    public final zzfj clock;
    public long firstTimestamp = -9223372036854775807L;
    public long lastTimestamp = -9223372036854775807L;
    public long offset = -9223372036854775807L;
    public final zzeu buffer = new zzeu();

    public PcrTimestampReader(int i) {
        this.clock = new zzfj(0L);
    }

    public final void reset(zzagi zzagiVar) {
        byte[] bArr = zzfm.zzb;
        int length = bArr.length;
        this.buffer.zzb(bArr, 0);
        this.initialized = true;
        zzagiVar.zzl();
    }

    // Reads the 9-byte timestamp at the current position without advancing it; returns the unset marker if the marker bits do not match.
    public static long readPcrTimestamp(zzeu zzeuVar) {
        int zzg = zzeuVar.zzg();
        if (zzeuVar.zzd() >= 9) {
            byte[] bArr = new byte[9];
            zzeuVar.zzm(bArr, 0, 9);
            zzeuVar.zzh(zzg);
            byte b0 = bArr[0];
            // Byte 0 must read 01xxx1xx, and bit 2 of bytes 2 and 4, bit 0 of byte 5 and the low
            // two bits of byte 8 must all be set.
            if ((b0 & 0xc4) == 68) {
                byte b2 = bArr[2];
                if ((b2 & 4) == 4) {
                    byte b4 = bArr[4];
                    if ((b4 & 4) == 4 && (bArr[5] & 1) == 1 && (bArr[8] & 3) == 3) {
                        long first = b0;
                        long second = bArr[1];
                        long third = b2;
                        // Bits 32-28 come from byte 0, 27-20 from byte 1, 19-13 from byte 2, 12-5
                        // from byte 3 and 4-0 from byte 4. Example: 44 00 04 00 0C gives 1.
                        return (third & 3L) << 13 | ((second & 0xffL) << 20 | ((first & 3L) << 28 | (first & 0x38L) >> 3 << 30)
                                | (0xf8L & third) >> 3 << 15) | (bArr[3] & 0xffL) << 5 | (b4 & 0xf8L) >> 3;
                    }
                }
            }
        }
        return -9223372036854775807L;
    }

    // Big-endian 32-bit value at the given offset.
    public static final int readIntBigEndian(int i, byte[] bArr) {
        // Masking stops sign extension, so bytes 12 34 56 78 give 0x12345678.
        int b0 = bArr[i] & 0xff;
        int b1 = bArr[i + 1] & 0xff;
        int b2 = bArr[i + 2] & 0xff;
        return bArr[i + 3] & 0xff | (b0 << 24 | b1 << 16 | b2 << 8);
    }
}
