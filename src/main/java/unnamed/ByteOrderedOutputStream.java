/*
 * Writes single bytes and 16- or 32-bit integers to a wrapped stream, splitting integers into
 * bytes in the order held by byteOrder; array writes go straight to the wrapped stream.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class ByteOrderedOutputStream extends FilterOutputStream {
    /**
     * Public and mutable, so the order can change between writes; when it is neither constant,
     * such as null, writeShort and writeInt write nothing at all.
     */
    public ByteOrder byteOrder;
    public final OutputStream delegate;

    public ByteOrderedOutputStream(OutputStream delegate, ByteOrder byteOrder) {
        super(delegate);
        this.delegate = delegate;
        this.byteOrder = byteOrder;
    }

    @Override
    public void write(byte[] bArr) throws IOException {
        this.delegate.write(bArr);
    }

    @Override
    public void write(byte[] bArr, int i, int i2) throws IOException {
        this.delegate.write(bArr, i, i2);
    }

    public void writeByte(int i) throws IOException {
        this.delegate.write(i);
    }

    public void writeShort(short s) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.delegate.write(s & 255);
            this.delegate.write((s >>> 8) & 255);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.delegate.write((s >>> 8) & 255);
            this.delegate.write(s & 255);
        }
    }

    public void writeInt(int i) throws IOException {
        // Example: 0x01020304 is written as 04 03 02 01 in little-endian order and as 01 02 03 04
        // in big-endian order; masking with 255 keeps only the low byte of each shift.
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.delegate.write(i & 255);
            this.delegate.write((i >>> 8) & 255);
            this.delegate.write((i >>> 16) & 255);
            this.delegate.write((i >>> 24) & 255);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.delegate.write((i >>> 24) & 255);
            this.delegate.write((i >>> 16) & 255);
            this.delegate.write((i >>> 8) & 255);
            this.delegate.write(i & 255);
        }
    }
}
