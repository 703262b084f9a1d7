/*
 * Byte helpers for segmented buffers: a table of lowercase hex digits, a byte comparison that
 * follows a chain of linked segments, and a reader that returns one line of UTF-8 text and drops
 * its line ending.
 */
package unnamed;

public abstract class BufferUtils {
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        HEX_DIGITS = bytes;
    }

    /**
     * Compares bytes[1] through bytes[i - 1] with the buffer bytes that start at pos. When
     * position reaches a segment's limit, the walk moves to segment.next and continues from that
     * segment's pos. Example: i = 3 checks bytes[1] and bytes[2]. When i <= 1, nothing is read and
     * the result is true.
     */
    public static final boolean rangeEquals(Segment segment, int pos, byte[] bytes, int i) {
        int limit = segment.limit;
        byte[] data = segment.data;
        int index = 1;
        int position = pos;
        while (index < i) {
            if (position == limit) {
                segment = segment.next;
                data = segment.data;
                position = segment.pos;
                limit = segment.limit;
            }
            byte b = data[position];
            if (b != bytes[index]) {
                return false;
            }
            index++;
            position++;
        }
        return true;
    }

    /**
     * Byte j - 1 is the last byte of the text. If that byte is 13 (carriage return), the text
     * stops before it and two bytes are skipped. Otherwise j bytes are read and one is skipped.
     * Example: j = 5 with byte 4 equal to 13 reads 4 bytes and then skips 2. A j of 0 or less
     * always takes the one-skip branch.
     */
    public static final String readUtf8Line(Source source, long j) {
        String readString;
        int read;
        if (j <= 0 || source.getByte(j - 1) != 13) {
            readString = source.readString(j, Charsets.UTF_8);
            read = 1;
        } else {
            readString = source.readString(j - 1, Charsets.UTF_8);
            read = 2;
        }
        source.skip(read);
        return readString;
    }
}
