/*
 * Mutable key identified by a name and a KeyKind.
 */
package unnamed;

public final class TypedKey {
    public String name;
    public KeyKind kind;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypedKey)) {
            return false;
        }
        TypedKey key = (TypedKey) obj;
        return this.kind == key.kind && this.name.equals(key.name);
    }

    @Override
    public final int hashCode() {
        // hashCode needs both fields non-null. Changing either field while the key sits in a hash
        // collection hides it from lookup.
        return this.kind.hashCode() + (this.name.hashCode() * 31);
    }
}
