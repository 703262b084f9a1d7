/*
 * Immutable pair of a rollout id and a variant id with value equality, hashing and a readable text
 * form.
 */
package unnamed;

public final class RolloutVariant extends RolloutVariant2 {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public String toString() {
        return "RolloutVariant{rolloutId=" + this.rolloutId + ", variantId=" + this.variantId + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RolloutVariant2)) {
            return false;
        }
        RolloutVariant other = (RolloutVariant) obj;
        // Both ids are dereferenced here and in hashCode, so they are expected to be non-null.
        return this.rolloutId.equals(other.rolloutId) && this.variantId.equals(other.variantId);
    }

    @Override
    public int hashCode() {
        // With int overflow wrapping, h = ((r ^ 1000003) * 1000003) ^ v; the fields play different
        // roles, so swapping the two ids generally changes the hash.
        return ((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode();
    }
}
