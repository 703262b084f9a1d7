/*
 * Collects byte ranges into a growable array: while enabled is true, appendBytes copies
 * data[offset, endIndex) to index length and advances length, so buffer must be non-null before
 * the first append.
 */
package unnamed;

import java.util.Arrays;

public final class ByteCollector {
    public static final byte[] NAL_START_CODE;
    public byte[] buffer;
    public boolean enabled;
    public int length;
    public int skipped;
    public int trailingCount;

    static {
        NAL_START_CODE = new byte[]{(byte) 0, (byte) 0, (byte) 1};
    }

    public final void appendBytes(byte[] data, int offset, int endIndex) {
        if (this.enabled) {
            int newDataLength = endIndex - offset;
            byte[] oldBuffer = this.buffer;
            int oldLength = oldBuffer.length;
            int requiredLength = this.length + newDataLength;
            if (oldLength < requiredLength) {
                // Grows to twice the needed size, e.g. length 10 plus 6 new bytes into an 8-byte
                // array gives a 32-byte copy.
                oldBuffer = Arrays.copyOf(oldBuffer, requiredLength * 2);
                this.buffer = oldBuffer;
            }
            System.arraycopy(data, offset, oldBuffer, this.length, newDataLength);
            this.length += newDataLength;
        }
    }
}
