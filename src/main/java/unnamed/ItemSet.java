/*
 * Wraps a HashSet so that two holders are equal only when both are exactly ItemSet and their sets
 * are equal, with the hash taken from the set.
 */
package unnamed;

import java.util.HashSet;

public final class ItemSet {

    public final HashSet items = new HashSet();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other == null || ItemSet.class != other.getClass()) return false;
            ItemSet set = (ItemSet)other;
            return items.equals(set.items);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

}
