/*
 * Read-only window of length bytes starting at offset in a shared byte array, used as a zzacr byte
 * string. Reads, copies and writes all shift by offset, so the array is never copied. zzc makes
 * narrower windows over the same array. d compares contents directly with array-backed peers and
 * hands other kinds of zzacr back to them.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzacr;
import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.internal.measurement.zzaed;

import java.io.IOException;

public final class ByteArraySlice2 extends ArrayBackedBytes {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    /**
     * The array is kept by reference, so later writes to bArr show through this slice; zzacr.f
     * receives the start, end and array length before anything is stored.
     */
    public ByteArraySlice2(byte[] bArr, int i, int i2) {
        zzacr.f(i, i + i2, bArr.length);
        this.bytes = bArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final byte a(int index) {
        return this.bytes[this.offset + index];
    }

    @Override
    public final void b(int i, byte[] bArr) {
        // Copies the first i bytes of the slice into the front of bArr.
        System.arraycopy(this.bytes, this.offset, bArr, 0, i);
    }

    @Override
    public final void c(zzada output) throws IOException {
        output.zza(this.bytes, this.offset, this.length);
    }

    @Override
    public final boolean d(zzacr other) {
        // Only FullByteArray and ByteArraySlice2 are compared here; any other kind is asked to
        // compare itself against this slice instead.
        if (!(other instanceof FullByteArray) && !(other instanceof ByteArraySlice2)) {
            return other.d(this);
        }
        int zzb = other.zzb();
        int i = this.length;
        if (i > zzb) {
            int i2 = i;
            StringBuilder sb = new StringBuilder(String.valueOf(i2).length() + 18 + String.valueOf(i2).length());
            sb.append("Length too large: ");
            sb.append(i2);
            sb.append(i2);
            throw new IllegalArgumentException(sb.toString());
        } else if (i > other.zzb()) {
            int zzb2 = other.zzb();
            StringBuilder sb2 = new StringBuilder(String.valueOf(i).length() + 27 + String.valueOf(zzb2).length());
            DbResultAdapter.fail(MiscUtils.appendAll(sb2, "Ran off end of other: 0, ", i, ", ", zzb2));
            return false;
        } else if (other instanceof FullByteArray) {
            FullByteArray fullArray = (FullByteArray) other;
            byte[] bArr = fullArray.bytes;
            int i3 = this.offset;
            // A full array starts at index 0, so only this slice's offset shifts the compared
            // range of i bytes.
            return zzacr.g(this.bytes, i3, bArr, 0, i);
        } else if (!(other instanceof ByteArraySlice2)) {
            return other.zzc(0, i).equals(zzc(this.offset, i + this.offset));
        } else {
            byte[] bArr2 = ((ByteArraySlice2) other).bytes;
            int i4 = ((ByteArraySlice2) other).offset;
            int i5 = this.offset;
            // Both windows shift by their own offsets, e.g. offsets 2 and 5 with length 3 compare
            // this.bytes[2..4] against the other's [5..7].
            return zzacr.g(this.bytes, i5, bArr2, i4, i);
        }
    }

    @Override
    public final int zzb() {
        return this.length;
    }

    @Override
    public final zzacr zzc(int i, int i2) {
        int f = zzacr.f(i, i2, this.length);
        // The value from zzacr.f becomes the new length; zero yields the shared zzacr.zza instead
        // of a slice, otherwise the window starts i bytes further into the same array.
        return f == 0 ? zzacr.zza : new ByteArraySlice2(this.bytes, this.offset + i, f);
    }

    @Override
    public final int zzg(int i, int i2) {
        return zzaed.a(i, this.bytes, this.offset, i2);
    }
}
