/*
 * Streaming 128-bit hasher built on MurmurHash3 mixing. Bytes from the put methods collect in a
 * little-endian buffer. Each complete 16-byte block is folded into h1 and h2 by mixBlock, while
 * length counts the mixed bytes. hash() mixes the leftover tail, runs the finalizer and returns
 * the 16 result bytes. zza and the four-argument constructor carry the same state fields.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zznr;
import com.google.android.gms.internal.ads.zznt;
import com.google.common.hash.Funnel;
import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class Murmur3Hasher128 implements Hasher, zzeb {
    public final Object buffer;
    public long h1;
    public long h2;
    public int length;
    public Murmur3Hasher128() {
        // 23 bytes is one 16-byte block plus 7. processIfFull flushes whenever fewer than 8 bytes
        // remain, so at most 15 bytes stay behind and the largest single put, 8 bytes, always
        // fits.
        this.buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
        this.h1 = 0L;
        this.h2 = 0L;
        this.length = 0;
    }
    /**
     * Flip to read, mix every whole block, then compact so any partial block moves to the front
     * and writing resumes after it.
     */
    public void processFullBlocks() {
        ByteBuffer buf = (ByteBuffer) this.buffer;
        buf.flip();
        while (buf.remaining() >= 16) {
            mixBlock(buf);
        }
        buf.compact();
    }
    /**
     * Example: at position 14, a putLong moves the position to 22 and leaves 1 byte free. One
     * block is mixed and 6 bytes are kept.
     */
    public void processIfFull() {
        ByteBuffer buf = (ByteBuffer) this.buffer;
        if (buf.remaining() < 8) {
            processFullBlocks();
        }
    }
    /**
     * Reads two little-endian longs from whichever buffer it is given, internal or caller's, and
     * advances that buffer by 16.
     */
    public void mixBlock(ByteBuffer buffer) {
        long k1 = buffer.getLong();
        long k2 = buffer.getLong();
        this.h1 ^= Long.rotateLeft(k1 * (-8663945395140668459L), 31) * 0x4CF5AD432745937FL;
        this.h1 = ((Long.rotateLeft(this.h1, 27) + this.h2) * 5 + 0x52DCE729);
        this.h2 ^= Long.rotateLeft(k2 * 0x4CF5AD432745937FL, 33) * (-8663945395140668459L);
        this.h2 = ((Long.rotateLeft(this.h2, 31) + this.h1) * 5 + 0x38495AB5);
        this.length += 16;
    }
    public void absorbBuffer(ByteBuffer buffer) {
        // Small inputs are copied whole. Larger ones first top the pending bytes up to exactly one
        // block (at least 1 byte, since at most 15 are pending), then mix straight from the input
        // 16 bytes at a time. Only the final partial block, under 16 bytes, is copied back into
        // the buffer.
        if (buffer.remaining() <= ((ByteBuffer) this.buffer).remaining()) {
            ((ByteBuffer) this.buffer).put(buffer);
            processIfFull();
            return;
        }
        int bytesToCopy = 16 - ((ByteBuffer) this.buffer).position();
        for (int ii = 0; ii < bytesToCopy; ii++) {
            ((ByteBuffer) this.buffer).put(buffer.get());
        }
        processFullBlocks();
        while (buffer.remaining() >= 16) {
            mixBlock(buffer);
        }
        ((ByteBuffer) this.buffer).put(buffer);
    }
    @Override
    public HashCode128 hash() {
        // After this flush fewer than 16 bytes remain, so the tail switch covers 1 to 15 and its
        // default is unreachable.
        processFullBlocks();
        ByteBuffer buf = (ByteBuffer) this.buffer;
        buf.flip();
        if (buf.remaining() > 0) {
            this.length += buf.remaining();
            long k1 = 0;
            long k2 = 0;
            // The fall-through assembles the tail little-endian: bytes 0 to 7 into k1 and bytes 8
            // to 14 into k2. For 10 bytes, k2 gets bytes 9 and 8 at shifts 8 and 0, and case 8
            // reads bytes 0 to 7 as k1.
            switch (buf.remaining()) {
                case 15:
                    k2 ^= (long) (buf.get(14) & 0xff) << 48;
                case 14:
                    k2 ^= (long) (buf.get(13) & 0xff) << 40;
                case 13:
                    k2 ^= (long) (buf.get(12) & 0xff) << 32;
                case 12:
                    k2 ^= (long) (buf.get(11) & 0xff) << 24;
                case 11:
                    k2 ^= (long) (buf.get(10) & 0xff) << 16;
                case 10:
                    k2 ^= (long) (buf.get(9) & 0xff) << 8;
                case 9:
                    k2 ^= (long) (buf.get(8) & 0xff) << 0;
                case 8:
                    k1 = buf.getLong();
                    break;
                case 7:
                    k1 ^= (long) (buf.get(6) & 0xff) << 48;
                case 6:
                    k1 ^= (long) (buf.get(5) & 0xff) << 40;
                case 5:
                    k1 ^= (long) (buf.get(4) & 0xff) << 32;
                case 4:
                    k1 ^= (long) (buf.get(3) & 0xff) << 24;
                case 3:
                    k1 ^= (long) (buf.get(2) & 0xff) << 16;
                case 2:
                    k1 ^= (long) (buf.get(1) & 0xff) << 8;
                case 1:
                    k1 ^= (long) (buf.get(0) & 0xff) << 0;
                    break;
                default:
                    DbResultAdapter.throwAssertion("Should never get here.");
                    return null;
            }
            this.h1 ^= Long.rotateLeft(k1 * (-8663945395140668459L), 31) * 0x4CF5AD432745937FL;
            this.h2 ^= Long.rotateLeft(k2 * 0x4CF5AD432745937FL, 33) * (-8663945395140668459L);
            buf.position(buf.limit());
        }

        // Finalization folds in the total byte count, cross-adds the halves, runs each through
        // fmix64 and cross-adds again.
        this.h1 ^= this.length;
        this.h2 ^= this.length;
        this.h1 += this.h2;
        this.h2 += this.h1;
        this.h1 = fmix64(this.h1);
        this.h2 = fmix64(this.h2);
        this.h1 += this.h2;
        this.h2 += this.h1;
        // The output is h1 then h2, each written little-endian into 16 bytes.
        return new ByteArrayHashCode128(ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN).putLong(this.h1).putLong(this.h2).array());
    }
    @Override
    public Hasher putBoolean(boolean value) {
        // A boolean is hashed as a single byte, 1 or 0.
        return putByteHasher(value ? (byte)1 : (byte)0);
    }
    @Override
    public Hasher putByteHasher(byte value) {
        ((ByteBuffer) this.buffer).put(value);
        processIfFull();
        return this;
    }
    @Override
    public Hasher putBytesHasher(ByteBuffer buffer) {
        // The caller's buffer is switched to little-endian so mixBlock reads it the same way as
        // the internal buffer. The finally block restores its order even if absorbing throws, but
        // its position stays advanced past the consumed bytes.
        ByteOrder order = buffer.order();
        try {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            absorbBuffer(buffer);
        } finally {
            buffer.order(order);
        }
        return this;
    }
    @Override
    public Hasher putCharHasher(char value) {
        ((ByteBuffer) this.buffer).putChar(value);
        processIfFull();
        return this;
    }
    @Override
    public Hasher putDouble(double value) {
        // Raw bits keep NaN payloads, so NaNs with different bit patterns hash differently.
        return putLongHasher(Double.doubleToRawLongBits(value));
    }
    @Override
    public Hasher putFloat(float value) {
        return putIntHasher(Float.floatToRawIntBits(value));
    }
    @Override
    public Hasher putIntHasher(int value) {
        ((ByteBuffer) this.buffer).putInt(value);
        processIfFull();
        return this;
    }
    @Override
    public Hasher putLongHasher(long value) {
        ((ByteBuffer) this.buffer).putLong(value);
        processIfFull();
        return this;
    }
    @Override
    public Hasher putObject(Object value, Funnel funnel) {
        funnel.funnel(value, this);
        return this;
    }
    @Override
    public Hasher putShortHasher(short value) {
        ((ByteBuffer) this.buffer).putShort(value);
        processIfFull();
        return this;
    }
    @Override
    public Hasher putString(CharSequence sequence, Charset charset) {
        // The string is encoded with the given charset first, so the same text hashes differently
        // under different charsets.
        return this.putBytes(sequence.toString().getBytes(charset));
    }
    @Override
    public Hasher putUnencodedCharsHasher(CharSequence sequence) {
        int len = sequence.length();
        for (int ii = 0; ii < len; ii++) {
            // Each char goes in as two little-endian bytes, with no character encoding applied.
            putCharHasher(sequence.charAt(ii));
        }
        return this;
    }
    @Override
    public void zza(Object target) {
        ((zznt) target).zzdg((zznr) buffer, length, h1, h2);
    }

    // Delegation
    @Override
    public PrimitiveSink putByte(byte value) {
        return this.putByteHasher(value);
    }
    @Override
    public PrimitiveSink putChar(char value) {
        return this.putCharHasher(value);
    }
    @Override
    public PrimitiveSink putInt(int value) {
        return this.putIntHasher(value);
    }
    @Override
    public PrimitiveSink putLong(long value) {
        return this.putLongHasher(value);
    }
    @Override
    public PrimitiveSink putShort(short value) {
        return this.putShortHasher(value);
    }
    @Override
    public PrimitiveSink putUnencodedChars(CharSequence sequence) {
        return this.putUnencodedCharsHasher(sequence);
    }
    @Override
    public PrimitiveSink putBytes(ByteBuffer bytes) {
        return this.putBytesHasher(bytes);
    }
    @Override
    public PrimitiveSink putBytes(byte[] bytes, int offset, int count) {
        return this.putBytesRange(bytes, offset, count);
    }
    @Override
    public Hasher putBytes(byte[] bytes) {
        return this.putBytesRange(bytes, 0, bytes.length);
    }

    @Override
    public Hasher putBytesRange(byte[] bytes, int offset, int count) {
        // ByteBuffer.wrap shares the array without copying. An offset or count outside the array
        // throws IndexOutOfBoundsException.
        this.absorbBuffer(ByteBuffer.wrap(bytes, offset, count).order(ByteOrder.LITTLE_ENDIAN));
        return this;
    }

    /**
     * Alternating xor-shifts by 33 and two multiplications spread high bits into low bits.
     */
    private static long fmix64(long k) {
        k ^= k >>> 33;
        k *= 0xFF51AFD7ED558CCDL;
        k ^= k >>> 33;
        k *= 0xC4CEB9FE1A85EC53L;
        k ^= k >>> 33;
        return k;
    }

    public Murmur3Hasher128(zznr buffer, int length, long h1, long h2) {
        this.buffer = buffer;
        this.length = length;
        this.h1 = h1;
        this.h2 = h2;
    }
}
