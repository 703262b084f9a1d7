/*
 * Immutable value holding three strings, arch, libraryName and buildId; equality, hashing and text
 * are all derived from exactly those three fields.
 */
package unnamed;

public final class BuildIdMapping extends qz {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMapping(String str, String str2, String str3) {
        this.arch = str;
        this.libraryName = str2;
        this.buildId = str3;
    }

    /**
     * Two objects match when all three strings are equal in pairs. A null field in this object
     * throws NullPointerException, while a null field in the other one just gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof qz) {
            qz qzVar = (qz) obj;
            if (this.arch.equals(((BuildIdMapping) qzVar).arch) && this.libraryName.equals(((BuildIdMapping) qzVar).libraryName) && this.buildId.equals(((BuildIdMapping) qzVar).buildId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds the three string hashes in field order, using xor and multiplication by 1000003, so
     * equal objects hash alike.
     */
    @Override
    public final int hashCode() {
        return ((((this.arch.hashCode() ^ 1000003) * 1000003) ^ this.libraryName.hashCode()) * 1000003) ^ this.buildId.hashCode();
    }

    @Override
    public final String toString() {
        return MiscUtils.appendTwo(this.buildId, "}", new StringBuilder("BuildIdMappingForArch{arch=").append(this.arch).append(", libraryName=").append(this.libraryName).append(", buildId="));
    }
}
