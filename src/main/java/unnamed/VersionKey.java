/*
 * Orders keys by major and then by minor, using field subtraction; label and tag never affect the
 * order. Comparing 2.1 with 2.5 gives -4.
 */
package unnamed;

public final class VersionKey implements Comparable {
    public final String label;
    public final int major;
    public final int minor;
    public final String tag;

    public VersionKey(String str, int i, int i2, String str2) {
        this.major = i;
        this.minor = i2;
        this.label = str;
        this.tag = str2;
    }

    @Override
    public final int compareTo(Object obj) {
        VersionKey versionKey = (VersionKey) obj;
        int i = this.major - versionKey.major;
        return i == 0 ? this.minor - versionKey.minor : i;
    }
}
