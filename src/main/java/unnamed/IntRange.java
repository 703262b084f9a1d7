/*
 * A closed int range on top of IntProgression, with containment, equality, hashing and bounds.
 * Every empty range (first > last) counts as equal and hashes to -1, so equals and hashCode agree;
 * 1..3 hashes to 34. EMPTY is 1..0.
 */
package unnamed;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.OpenEndRange;

public final class IntRange extends IntProgression implements ClosedRange, OpenEndRange {

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final boolean contains(Comparable comparable) {
        // Any non-Number argument throws ClassCastException. The check compares only against the
        // bounds and ignores the step.
        int intValue = ((Number) comparable).intValue();
        return this.first <= intValue && intValue <= this.last;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // All empty ranges are equal
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange other = (IntRange) obj;
                if ((this.first != other.first || this.last != other.last)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final Integer getEndExclusive() {
        // last + 1 would overflow at MAX_VALUE, so that case goes to throwIllegalState instead;
        // null is returned only if that call returns.
        int i=this.last;
        boolean belowMax=i!=Integer.MAX_VALUE;

        if(belowMax) {
            return i+1;
        }else {
            DbResultAdapter.throwIllegalState("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.");
        }
        return null;
    }

    @Override
    public final Integer getEndInclusive() {
        return this.last;
    }

    @Override
    public final Integer getStart() {
        return this.first;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {

        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public static final IntRange EMPTY = new IntRange(1, 0, 1);
}
