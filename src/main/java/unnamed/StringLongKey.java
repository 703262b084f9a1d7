package unnamed;

public final class StringLongKey {

    public final String name;

    public final Long timestamp;

    public StringLongKey(String str, long j) {
        this.name = str;
        this.timestamp = Long.valueOf(j);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringLongKey)) {
            return false;
        }
        StringLongKey stringLongKey = (StringLongKey) obj;
        // name is dereferenced directly, so it must be non-null here and in hashCode.
        if (!this.name.equals(stringLongKey.name)) {
            return false;
        }
        Long l = this.timestamp;
        Long l2 = stringLongKey.timestamp;
        // The constructor always boxes a long, so timestamp is non-null for keys it builds.
        if (l != null) {
            return l.equals(l2);
        }
        return l2 == null;
    }

    public final int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        Long l = this.timestamp;
        return hashCode + (l != null ? l.hashCode() : 0);
    }
}
