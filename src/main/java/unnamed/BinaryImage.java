/*
 * Value type whose equals, hashCode and toString all cover the same four fields, so instances can
 * serve as map keys or set members.
 */
package unnamed;

/**
 * Represents a loaded binary image along with UUID and load address information.
 */
public final class BinaryImage extends BinaryImageBase {

    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    /**
     * name must not be null, because equals and hashCode call methods on it; uuid may be null.
     */
    public BinaryImage(String name, String uuid, long baseAddress, long size) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BinaryImageBase) {
            BinaryImage that = (BinaryImage) o;
            return baseAddress == that.baseAddress
                    && size == that.size
                    && name.equals(that.name)
                    && (uuid == null ? that.uuid == null : uuid.equals(that.uuid));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        hash *= 1000003;
        // Each long is folded by xoring its high 32 bits into its low ones, and the int compound
        // assignment keeps only the low 32 bits. For a baseAddress of 0x100000002 the fold is
        // 0x100000003, and 1000003 ^ 3 gives 1000000.
        hash ^= (baseAddress >>> 32) ^ baseAddress;
        hash *= 1000003;
        hash ^= (size >>> 32) ^ size;
        hash *= 1000003;
        hash ^= name.hashCode();
        hash *= 1000003;
        hash ^= (uuid == null) ? 0 : uuid.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BinaryImage{");
        builder.append("baseAddress=");
        builder.append(baseAddress);
        builder.append(", ");
        builder.append("size=");
        builder.append(size);
        builder.append(", ");
        builder.append("name=");
        builder.append(name);
        builder.append(", ");
        builder.append("uuid=");
        builder.append(uuid);
        builder.append("}");
        return builder.toString();
    }
}
