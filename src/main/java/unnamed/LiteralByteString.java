/*
 * A ByteString backed by a whole byte array. It starts at offset zero and spans the array's
 * length. equals, hashing, slicing, stream creation and output all index that array through
 * getOffsetIntoBytes and size(), so a subclass overriding either moves all of them, while a, f and
 * e index the array directly. equals compares byte by byte against another LiteralByteString and
 * hands any other ByteString kind to that object's own equals.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedInputStream;
import androidx.datastore.preferences.protobuf.Internal;

import java.nio.charset.Charset;
import java.util.Iterator;

public class LiteralByteString extends ByteString {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.t = 0;
        // getClass throws NullPointerException on a null array before it is stored.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new ByteIterator2(this);
    }

    @Override // androidx.datastore.preferences.protobuf.ByteString
    public byte a(int i) {
        return this.bytes[i];
    }

    @Override // androidx.datastore.preferences.protobuf.ByteString
    public void e(int i, byte[] target) {
        // Copies the first i bytes from index 0, ignoring getOffsetIntoBytes; target must hold at
        // least i bytes or arraycopy throws.
        System.arraycopy(this.bytes, 0, target, 0, i);
    }

    @Override // androidx.datastore.preferences.protobuf.ByteString
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString) || size() != ((ByteString) obj).size()) {
            return false;
        }
        // Any two empty ByteStrings are equal, whatever their kind.
        if (size() == 0) {
            return true;
        }
        if (obj instanceof LiteralByteString) {
            LiteralByteString literalByteString = (LiteralByteString) obj;
            // A nonzero t on both sides that differs returns false without touching the bytes.
            int thisHash = this.t;
            int otherHash = literalByteString.t;
            // Cached hashes that differ mean different contents
            if (thisHash != 0 && otherHash != 0 && thisHash != otherHash) {
                return false;
            }
            int size = size();
            if (size > literalByteString.size()) {
                throw new IllegalArgumentException("Length too large: " + size + size());
            } else if (size > literalByteString.size()) {
                throw new IllegalArgumentException(MiscUtils.buildMixedString(size, "Ran off end of other: 0, ", ", ")
                        .append(literalByteString.size()).toString());
            } else {
                byte[] otherBytes = literalByteString.bytes;
                int limit = getOffsetIntoBytes() + size;
                int thisIndex = getOffsetIntoBytes();
                int otherIndex = literalByteString.getOffsetIntoBytes();
                // Walks both arrays from their own offsets over size bytes and stops at the first
                // mismatch; e.g. with size 3 and both offsets 0 it compares indices 0, 1 and 2.
                while (thisIndex < limit) {
                    if (this.bytes[thisIndex] != otherBytes[otherIndex]) {
                        return false;
                    }
                    thisIndex++;
                    otherIndex++;
                }
                return true;
            }
        }
        // For any other ByteString kind, obj's own equals decides the result.
        return obj.equals(this);
    }

    @Override // androidx.datastore.preferences.protobuf.ByteString
    public byte f(int i) {
        return this.bytes[i];
    }

    @Override // androidx.datastore.preferences.protobuf.ByteString
    public final CodedInputStream g() {
        return CodedInputStream.f(this.bytes, getOffsetIntoBytes(), size(), true);
    }

    @Override // androidx.datastore.preferences.protobuf.ByteString
    public final int h(int hash, int length) {
        int offsetIntoBytes = getOffsetIntoBytes();
        Charset charset = Internal.a;
        // Folds each byte in as hash*31+byte, starting from the given seed; e.g. seed 1 over bytes
        // {2,3} gives (1*31+2)*31+3 = 1026. Bytes are signed, so 0xFF adds -1.
        for (int index = offsetIntoBytes; index < offsetIntoBytes + length; index++) {
            hash = (hash * 31) + this.bytes[index];
        }
        return hash;
    }

    @Override // androidx.datastore.preferences.protobuf.ByteString
    public final ByteString i(int end) {
        int length = ByteString.b(0, end, size());
        // A zero length returns ByteString.u instead of building a slice; otherwise the
        // LiteralByteSlice is built over this same array from this instance's offset.
        return length == 0 ? ByteString.u : new LiteralByteSlice(this.bytes, getOffsetIntoBytes(), length);
    }

    @Override // androidx.datastore.preferences.protobuf.ByteString
    public final void j(androidx.datastore.preferences.protobuf.o output) {
        output.w(this.bytes, getOffsetIntoBytes(), size());
    }

    public int getOffsetIntoBytes() {
        return 0;
    }

    @Override
    public int size() {
        return this.bytes.length;
    }
}
