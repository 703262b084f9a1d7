package unnamed;

import java.util.Arrays;

/**
 * Collects bytes only while collecting is set. length counts the valid bytes at the front of
 * buffer.
 */
public final class StartCodeBuffer {

    public int length;
    /**
     * Three-byte start code 0x000001.
     */
    public static final byte[] START_CODE = new byte[] {0, 0, 1};
    public boolean collecting;
    public byte[] buffer;
    public int state;


    /**
     * Appends the bytes of {@code data} from {@code offset} up to {@code size} (exclusive) to the buffer,
     * growing it when needed. Does nothing unless collecting.
     *
     * @param data   The array from which to read the data.
     * @param offset The source offset in {@code data}.
     * @param size   The end index (exclusive) in {@code data}.
     */
    public final void append(byte[] data, int offset, int size) {
        if (!collecting) {
            return;
        }
        int count = size - offset;
        byte[] theBuffer = buffer;
        // Grows to twice the needed size: length 10 plus 6 new bytes in a 12-byte buffer gives 32.
        // buffer must be set before collecting starts.
        if (theBuffer.length < length + count) {
            theBuffer = Arrays.copyOf(theBuffer, (length + count) * 2);
            this.buffer = theBuffer;
        }
        System.arraycopy(data, offset, theBuffer, length, count);
        length += count;
    }

    public StartCodeBuffer() {}
}
