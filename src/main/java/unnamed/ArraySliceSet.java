/*
 * Exposes one slice of a SortedKeyTable's keys array as a Set and reads the table's arrays on
 * every call. Slot -1 covers indices 0 up to offsets[0], and slot n covers offsets[n] up to
 * offsets[n+1]: offsets {3, 7} with slot 0 give indices 3 to 6, so size 4.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzabe;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class ArraySliceSet extends AbstractSet {
    public final SortedKeyTable table;
    public final int slot;

    public ArraySliceSet(SortedKeyTable table, int slot) {
        this.table = table;
        this.slot = slot;
    }

    public final int startIndex() {
        int slot = this.slot;
        if (slot == -1) {
            return 0;
        }
        return this.table.offsets[slot];
    }

    public final int endIndex() {
        return this.table.offsets[this.slot + 1];
    }

    @Override
    public final boolean contains(Object obj) {
        int index;
        // The binary search only works if this slice is sorted by the comparator chosen here.
        index = Arrays.binarySearch(this.table.keys, startIndex(), endIndex(), obj, this.slot == -1 ? SortedKeyTable.KEY_COMPARATOR : zzabe.b);
        return index >= 0;
    }

    @Override
    public final Iterator iterator() {
        return new SliceIterator(this, 0);
    }

    @Override
    public final int size() {
        return endIndex() - startIndex();
    }
}
