/*
 * Sorted map that keeps up to 16 entries in a key-ordered array searched by binary search, and
 * holds the rest in a TreeMap overflow. put and remove keep every array key below every overflow
 * key. A full array pushes its largest entry to the overflow, and a removal from the array pulls
 * the smallest overflow entry back. When the immutable flag is set, the mutating methods throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int ZERO = 0;
    public boolean immutable;
    /**
     * Only the first entryCount slots hold SortedMapEntry objects. The array gets 16 slots on the
     * first insert and is set to null by clear.
     */
    public Object[] entries;
    public volatile MapViewSet entrySetView;
    public int entryCount;
    /**
     * Starts as a shared empty map and becomes a TreeMap only when an entry first overflows.
     */
    public Map overflow;
    public Map descendingOverflow;

    public SmallSortedMap() {
        Map emptyMap = Collections.emptyMap();
        this.overflow = emptyMap;
        this.descendingOverflow = emptyMap;
    }

    public final Object putInternal(Comparable key, Object value) {
        checkMutable();
        int index = binarySearch(key);
        if (index >= 0) {
            return ((SortedMapEntry) this.entries[index]).setValue(value);
        }
        checkMutable();
        Object[] array = this.entries;
        if (array == null) {
            array = new Object[16];
            this.entries = array;
        }
        // Decodes the insertion point from the negative search result, e.g. -4 gives 3.
        int i = -(index + 1);
        // An insertion point of 16 or more occurs only with a full array and a key above every
        // array key, so the entry goes straight to the overflow.
        if (i >= 16) {
            return getOverflowMap().put(key, value);
        }
        // A full array first moves its last, largest entry to the overflow. With 16 entries and
        // insertion at 4, slot 15 goes to the overflow, slots 4 to 14 shift up one, and the new
        // entry takes slot 4.
        if (this.entryCount == 16) {
            SortedMapEntry lastEntry = (SortedMapEntry) array[15];
            this.entryCount = 15;
            getOverflowMap().put(lastEntry.key, lastEntry.value);
        }
        Object[] array2 = this.entries;
        // Always copies 15 - i slots; when the array is not full, the extra slots moved hold null.
        System.arraycopy(array2, i, array2, i + 1, (15 - i) - 0);
        this.entries[i] = new SortedMapEntry(this, key, value);
        this.entryCount++;
        return null;
    }

    public final SortedMapEntry getArrayEntry(int i) {
        if (i < this.entryCount) {
            return (SortedMapEntry) this.entries[i];
        }
        throw new ArrayIndexOutOfBoundsException(i);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        checkMutable();
        // The array is discarded rather than emptied, so the next put allocates a new one. The
        // overflow is cleared in place, so descendingOverflow remains its view.
        if (this.entryCount != 0) {
            this.entries = null;
            this.entryCount = 0;
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        return binarySearch(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new MapViewSet(5, this);
        }
        return this.entrySetView;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        // Two SmallSortedMaps with equal sizes and equal array counts are compared slot by slot,
        // since both arrays are key-ordered, and their overflows only if they have any. Different
        // array counts fall back to comparing the entry sets.
        int totalSize = size();
        if (totalSize != smallSortedMap.size()) {
            return false;
        }
        int i = this.entryCount;
        if (i != smallSortedMap.entryCount) {
            return entrySet().equals(smallSortedMap.entrySet());
        }
        for (int i2 = 0; i2 < i; i2++) {
            if (!getArrayEntry(i2).equals(smallSortedMap.getArrayEntry(i2))) {
                return false;
            }
        }
        if (i == totalSize) {
            return true;
        }
        return this.overflow.equals(smallSortedMap.overflow);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int index = binarySearch(comparable);
        return index >= 0 ? ((SortedMapEntry) this.entries[index]).value : this.overflow.get(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        int hash = 0;
        for (int i = 0; i < this.entryCount; i++) {
            hash += this.entries[i].hashCode();
        }
        return this.overflow.size() > 0 ? hash + this.overflow.hashCode() : hash;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        return putInternal((Comparable) obj, obj2);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int index = binarySearch(comparable);
        return index >= 0 ? removeArrayEntry(index) : this.overflow.isEmpty() ? null : this.overflow.remove(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.overflow.size() + this.entryCount;
    }

    // Returns the index of the key, or -(insertion point + 1) when it is absent.
    public final int binarySearch(Comparable key) {
        int count = this.entryCount;
        int high = count - 1;
        int low = 0;
        // Checking the last key first makes ascending inserts cost one comparison, returning
        // -(count + 1) for a key above all others.
        if (high >= 0) {
            int compare = key.compareTo(((SortedMapEntry) this.entries[high]).key);
            if (compare > 0) {
                return -(count + 1);
            }
            if (compare == 0) {
                return high;
            }
        }
        // For example, with keys 1, 3, 5 and search key 4: middle 1 holds 3, so low becomes 2;
        // middle 2 holds 5, so high becomes 1; the result is -3.
        while (low <= high) {
            int middle = (low + high) / 2;
            int compare = key.compareTo(((SortedMapEntry) this.entries[middle]).key);
            if (compare < 0) {
                high = middle - 1;
            } else {
                if (compare <= 0) {
                    return middle;
                }
                low = middle + 1;
            }
        }
        return -(low + 1);
    }

    public final Object removeArrayEntry(int i) {
        checkMutable();
        Object[] array = this.entries;
        Object removedValue = ((SortedMapEntry) array[i]).value;
        // Shifts the later slots down one. If the overflow holds entries, its first and smallest
        // entry then fills the freed last slot and leaves the overflow; removing from 16 entries
        // with overflow keys 20 and 30 moves 20 into slot 15.
        System.arraycopy(array, i + 1, array, i, (this.entryCount - i) - 1);
        this.entryCount--;
        if (!this.overflow.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entries[this.entryCount] = new SortedMapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.entryCount++;
            it.remove();
        }
        return removedValue;
    }

    public final SortedMap getOverflowMap() {
        checkMutable();
        // An emptied TreeMap is kept; only the initial empty map is replaced.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final Set getOverflowEntrySet() {
        return this.overflow.isEmpty() ? Collections.emptySet() : this.overflow.entrySet();
    }
}
