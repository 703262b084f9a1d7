/*
 * Holds a non-null encoding name as a value object whose equality, hash and text form depend on
 * that name alone.
 */
package unnamed;

public final class Encoding {


    public final String name;

    public Encoding(String str) {
        // Rejecting null up front lets equals and hashCode call methods on name without checks.
        if (str != null) {
            this.name = str;
        } else {
            throw new NullPointerException("name is null");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Encoding) {
            return this.name.equals(((Encoding) obj).name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Encoding{name=\"");
        return sb2.append(this.name).append("\"}").toString();
    }
}
