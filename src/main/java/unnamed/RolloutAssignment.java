/*
 * Immutable record of one rollout assignment: variant, parameter key and value, and template
 * version, with equality, hashing and text all built over the four fields.
 */
package unnamed;

public final class RolloutAssignment extends AbstractRolloutAssignment {
    public final RolloutVariant rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(RolloutVariant rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    /**
     * Any AbstractRolloutAssignment is cast to this class and compared field by field. The three
     * object fields are compared with equals, so this object's fields must be non-null or the call
     * throws.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractRolloutAssignment) {
            RolloutAssignment other = (RolloutAssignment) (AbstractRolloutAssignment) obj;
            RolloutVariant otherVariant = other.rolloutVariant;
            if (this.rolloutVariant.equals(otherVariant) && this.parameterKey.equals(other.parameterKey) && this.parameterValue.equals(other.parameterValue) && this.templateVersion == other.templateVersion) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the 1000003 multiply-and-xor chain. The version's two 32-bit halves are xored
     * together, so a templateVersion of 5 contributes 5 ^ 0 = 5.
     */
    @Override
    public final int hashCode() {
        int rolloutVariant = this.rolloutVariant.hashCode();
        int parameterKey = (((((rolloutVariant ^ 1000003) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003;
        long templateVersion = this.templateVersion;
        return parameterKey ^ ((int) (templateVersion ^ (templateVersion >>> 32)));
    }

    @Override
    public final String toString() {
        String rolloutVariant = String.valueOf(this.rolloutVariant);
        String parameterKey = this.parameterKey;
        String parameterValue = this.parameterValue;
        long templateVersion = this.templateVersion;
        // The fixed text is 84 characters. The remaining 61 of 145 leave room for the version's at
        // most 20 characters, and the builder still grows if the estimate is short.
        StringBuilder sb = new StringBuilder(rolloutVariant.length() + 145 + parameterKey.length() + parameterValue.length());
        sb.append("RolloutAssignment{rolloutVariant=");
        sb.append(rolloutVariant);
        sb.append(", parameterKey=");
        sb.append(parameterKey);
        sb.append(", parameterValue=");
        sb.append(parameterValue);
        sb.append(", templateVersion=");
        sb.append(templateVersion);
        sb.append("}");
        return sb.toString();
    }
}
