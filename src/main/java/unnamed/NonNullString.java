/*
 * Wraps a string that must not be null. The constructor calls getClass on it, so a null argument
 * throws NullPointerException at once. Equality, hashing and toString all go to the wrapped value.
 */
package unnamed;

public final class NonNullString {

    public final String value;

    public NonNullString(String value) {
        value.getClass();
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof NonNullString) && AppUtils.equalsNullSafe(this.value, ((NonNullString) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
