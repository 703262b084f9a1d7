/*
 * Value holding a filename and its raw bytes, compared by filename text and byte contents rather
 * than by array identity.
 */
package unnamed;

import java.util.Arrays;

public final class FileValue extends AbstractFile {
    public final String filename;
    public final byte[] contents;

    public FileValue(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    /**
     * Two values match when their filenames are equal and Arrays.equals finds the same bytes. Two
     * null contents count as equal, while a null filename on this side throws.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof FileValue) {
                AbstractFile other = (AbstractFile) obj;
                FileValue otherValue = (FileValue) other;
                if (this.filename.equals(otherValue.filename)) {
                    byte[] otherContents = other instanceof FileValue ? ((FileValue) other).contents : otherValue.contents;
                    if (Arrays.equals(this.contents, otherContents)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Mixes the filename hash with Arrays.hashCode of the bytes, so it agrees with equals; null
     * contents hash as 0.
     */
    @Override
    public final int hashCode() {
        int result = this.filename.hashCode();
        return Arrays.hashCode(this.contents) ^ ((result ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.contents) + "}";
    }
}
