/*
 * Wraps one nullable Integer, stored in `a`. Equality and hash code depend only on that value, and
 * `toString` labels it as originAssociatedProductId.
 */
package unnamed;

/**
 * Request context holding the origin associated product id.
 */
public final class te extends nf0 {
    /**
     * The origin associated product id.
     */
    public final Integer a;

    public te(final Integer a) {
        super();
        this.a = a;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof nf0) {
            final te other = (te) obj;
            // Two null values count as equal, and a null never equals a non-null value.
            if (a == null) {
                if (other.a != null) {
                    return false;
                }
            } else if (!a.equals(other.a)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        final int prime = 1000003;
        // A null value hashes to 1000003 itself. For example, a = 1 gives 1 ^ 1000003 = 1000002.
        return ((a == null) ? 0 : a.hashCode()) ^ prime;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExternalPRequestContext{");
        builder.append("originAssociatedProductId=");
        builder.append(a);
        builder.append("}");
        return builder.toString();
    }
}
