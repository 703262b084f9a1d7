/*
 * View of a run of bytes inside a shared array, given by a start offset and a length, exposed as a
 * zzfp. No bytes are copied at construction, so the array is shared with the caller and with every
 * sub-slice that zze returns. Indexes passed to a, c and zze count from offset. Equality in e
 * compares directly against a LiteralBytes or another slice, and otherwise hands the comparison to
 * the other object.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzfp;
import com.google.android.gms.internal.play_billing.zzgv;

public final class ByteArraySlice extends LeafBytes {

    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ByteArraySlice(byte[] bArr, int i, int i2) {
        // zzfp.f receives start i, end i + i2 and the array length before any field is stored.
        zzfp.f(i, i + i2, bArr.length);
        this.bytes = bArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final byte a(int i) {
        // Index i counts from offset: with offset 4, a(2) reads bytes[6].
        return this.bytes[this.offset + i];
    }

    @Override
    public final int b(int i, int i2) {
        return zzgv.a(i, this.bytes, this.offset, i2);
    }

    @Override
    public final void c(int i, byte[] bArr) {
        // Copies the first i bytes of the slice into bArr starting at its index 0.
        System.arraycopy(this.bytes, this.offset, bArr, 0, i);
    }

    @Override
    public final void d(ByteSink byteSink) {
        byteSink.write(this.bytes, this.offset, this.length);
    }

    @Override
    public final boolean e(zzfp other) {
        boolean literal = other instanceof LiteralBytes;
        if (!literal && !(other instanceof ByteArraySlice)) {
            // For any other zzfp the roles swap, and the other object compares itself against this
            // slice.
            return other.e(this);
        }
        int otherSize = other.zzd();
        int length = this.length;
        // A slice longer than the other value throws IllegalArgumentException instead of returning
        // false.
        if (length > otherSize) {
            throw new IllegalArgumentException("Length too large: " + length + length);
        }
        if (length <= other.zzd()) {
            if (literal) {
                // A LiteralBytes is compared from its index 0, and this slice from its own offset,
                // over length bytes.
                return zzfp.g(this.bytes, this.offset, ((LiteralBytes) other).bytes, 0, length);
            }
            if (other instanceof ByteArraySlice) {
                ByteArraySlice slice = (ByteArraySlice) other;
                return zzfp.g(this.bytes, this.offset, slice.bytes, slice.offset, length);
            }
            return other.zze(0, length).equals(zze(this.offset, length + this.offset));
        }
        Failures.illegalArgument(TextUtil.concat("Ran off end of other: 0, ", length, other.zzd(), ", "));
        return false;
    }

    @Override
    public final int zzd() {
        return this.length;
    }

    @Override
    public final zzfp zze(int i, int i2) {
        // The value from zzfp.f becomes the new length, and 0 yields the shared zzfp.zza. The
        // start shifts by this offset: with offset 4 and i 2, the sub-slice starts at index 6 of
        // the same array.
        int f = zzfp.f(i, i2, this.length);
        if (f == 0) {
            return zzfp.zza;
        }
        byte[] bArr = this.bytes;
        int i3 = this.offset + i;
        return new ByteArraySlice(bArr, i3, f);
    }
}
