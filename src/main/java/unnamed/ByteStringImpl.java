/*
 * A byte string whose size is always 47. byteAt checks the index against that size, while
 * byteAtUnchecked reads the array directly.
 */
package unnamed;

public final class ByteStringImpl extends ByteStringBase {
    public ByteStringImpl(byte[] bytes) {
        super(bytes);
    }

    @Override
    public byte byteAt(int i) {
        // rejects negative indices as well as indices past the fixed length of 47
        if (((47 - (i + 1)) | i) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException(MiscUtils.concatIntString(i, "Index < 0: "));
            }
            // Reached when i is 47 or more.
            throw new ArrayIndexOutOfBoundsException(SharedUtils.concatIntBetween(i, "Index > length: ", ", 47"));
        }
        return bytes[i];
    }

    @Override
    public byte byteAtUnchecked(int i) {
        return bytes[i];
    }

    @Override
    public int size() {
        return 47;
    }
}
