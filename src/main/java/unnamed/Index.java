/*
 * Value object for an index: a name, a uniqueness flag and a column list. Equality and hashing
 * treat every name starting with "index_" as interchangeable, so two such indexes match on
 * uniqueness and columns alone; other names must match exactly.
 */
package unnamed;

import java.util.List;

public final class Index {

    public final String name;
    public final boolean unique;
    public final List columns;

    public Index(List columns, String name, boolean unique) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Index index = (Index) o;
        String otherName = index.name;

        if (unique != index.unique) return false;
        if (!columns.equals(index.columns)) return false;
        // Column lists are compared with List.equals, so column order matters; a null name in this
        // index throws here.
        return name.startsWith("index_") ? otherName.startsWith("index_") : name.equals(otherName);
    }

    @Override
    public int hashCode() {
        // Every prefixed name hashes to one fixed constant, which keeps hashCode consistent with
        // equals above.
        int result = name.startsWith("index_") ? -1184239155 : name.hashCode();
        result = 31 * result + (unique ? 1 : 0);
        result = 31 * result + columns.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Index{"
                + "name='"
                + name
                + '\''
                + ", unique="
                + unique
                + ", columns="
                + columns
                + '}';
    }
}
