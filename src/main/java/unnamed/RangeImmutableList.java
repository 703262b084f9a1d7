/*
 * Immutable view of size elements of another IndexedImmutableList, starting at offset; it shares
 * the original's backing array and maps every index back into it.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class RangeImmutableList extends IndexedImmutableList {
    public final transient int offset;
    public final transient int size;
    public final IndexedImmutableList original;

    public RangeImmutableList(IndexedImmutableList list, int i, int i2) {
        this.original = list;
        this.offset = i;
        this.size = i2;
    }

    @Override
    public final Object[] backingArray() {
        return this.original.backingArray();
    }

    @Override
    public final int arrayEnd() {
        // With offset 2, size 3 and an original starting at 0, the range runs from array index 2
        // up to 5.
        return this.original.arrayStart() + this.offset + this.size;
    }

    @Override
    public final int arrayStart() {
        return this.original.arrayStart() + this.offset;
    }

    @Override
    public final boolean isRangeView() {
        return true;
    }

    @Override
    public final Object get(int i) {
        // Indexes are checked against this view's size, not the original's, before being shifted
        // by offset.
        AppUtils.checkElementIndex(i, this.size);
        return this.original.get(i + this.offset);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final IndexedImmutableList subList(int i, int i2) {
        AppUtils.checkPositionIndexes(i, i2, this.size);
        IndexedImmutableList list = this.original;
        int i3 = this.offset;
        // Sub-lists are taken from the original, so views never nest; subList(1, 3) of the view
        // above is original.subList(3, 5).
        return list.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
