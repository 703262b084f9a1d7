/*
 * Immutable value holding a history list and the index of its current entry. The constructor
 * checks that an empty list has index -1 and a non-empty list has an index from 0 to size-1; any
 * other pair throws. equals, hashCode and toString all use both fields.
 */
package unnamed;

import java.util.List;

public final class NavigationHistory {

    public final List mergedHistory;

    /** Index of the current entry within {@code mergedHistory}, or -1 when it is empty. */
    public final int currentIndex;

    public NavigationHistory() {
        this(EmptyList.INSTANCE, -1);
    }

    public NavigationHistory(List mergedHistory, int currentIndex) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;
        // Examples: with three entries, index 2 passes and index 3 is rejected with bounds 0..2.
        // With no entries, index 0 is rejected.
        if (mergedHistory.isEmpty() && currentIndex == -1) {
            return;
        }
        if (!mergedHistory.isEmpty()) {
            int index = currentIndex;
            int range = mergedHistory.size();
            if (0 <= index && index < range) {
                return;
            }
        }
        // The message combines the received index with an IntRange from 0 to size-1; for an empty
        // list that range is 0..-1.
        RowMapperDispatcher.throwIllegalArgumentBuilder(
                MiscUtils.buildMixedString(currentIndex, "Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '", "', bounds = '"),
                new IntRange(0, mergedHistory.size() - 1, 1),
                "'.");
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        Class clazz = other.getClass();
        // The comparison is on exact class, so only another NavigationHistory can be equal.
        if (NavigationHistory.class != clazz) {
            return false;
        }
        NavigationHistory inst = (NavigationHistory)other;
        if (this.currentIndex != inst.currentIndex) {
            return false;
        }
        if (!AppUtils.equalsNullSafe(mergedHistory, inst.mergedHistory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the index by 31 before adding the list's hash, so the same list with
        // different indices usually hashes differently.
        int result = this.currentIndex * 31;
        return mergedHistory.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
    }
}
