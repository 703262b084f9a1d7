/*
 * Random-access list backed by an object array whose length can exceed the element count held in
 * size. Each mutating method first calls ensureIsMutable, checks indexes against size rather than
 * array length, grows the array through ArrayCapacity.grow when full, and bumps modCount. A shared
 * immutable empty instance exists, and zzg makes a mutable copy with a chosen capacity.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaef;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ProtobufArrayList extends AbstractProtobufList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Shares the zero-length array and is created with mutable false.
     */
    public static final ProtobufArrayList EMPTY_LIST = new ProtobufArrayList(EMPTY_ARRAY, 0, false);

    /**
     * The backing store for the list.
     */
    public Object[] array;

    /**
     * The size of the list distinct from the length of the array. That is, it is the number of
     * elements set in the list.
     */
    public int size;

    public ProtobufArrayList(Object[] array, int size, boolean mutable) {
        super(mutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final boolean add(Object element) {
        ensureIsMutable();
        int index = size;
        Object[] array = this.array;
        // When the array is full, it is copied into a larger one before slot size is written.
        if (index == array.length) {
            int length = ArrayCapacity.grow(array.length, 3, 2, 1, 10);
            array = Arrays.copyOf(this.array, length);
            this.array = array;
        }

        array[size++] = element;
        modCount++;
        return true;
    }

    @Override
    public final void add(int index, Object element) {
        ensureIsMutable();
        if (index < 0 || index > size) {
            CursorRowParser.throwIndexOutOfBounds(IndexErrorMessages.format(size, index, (byte) 13, "Index:", ", Size:"));
            return;
        }

        // Elements from index up to size move one slot right. For example, add(1, x) on [a, b, c]
        // copies b and c to slots 2 and 3, then x lands in slot 1. An index equal to size appends
        // with a zero-length copy.
        int insertIndex = index + 1;
        Object[] array = this.array;
        if (size < array.length) {
            // Shift everything over to make room
            System.arraycopy(array, index, array, insertIndex, size - index);
        } else {
            // When full, the new array is filled in two parts, leaving slot index free for the
            // element.
            int length = ArrayCapacity.grow(array.length, 3, 2, 1, 10);

            Object[] indices = new Object[length];
            // Copy the elements prior to the insertion
            System.arraycopy(this.array, 0, indices, 0, index);
            // Copy the elements after the insertion
            System.arraycopy(this.array, index, indices, insertIndex, size - index);
            this.array = indices;
        }

        this.array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        // Non-random-access lists use the superclass comparison. Random-access ones are compared
        // by index below, reading the other array directly when it is the same class. Elements
        // must be non-null, since equals is called on them.
        if (!(o instanceof RandomAccess)) {
            return super.equals(o);
        }

        List<?> that = (List<?>) o;
        int size = this.size;
        if (size != that.size()) {
            return false;
        }

        if (o instanceof ProtobufArrayList) {
            ProtobufArrayList list = (ProtobufArrayList) o;
            for (int i = 0; i < size; i++) {
                if (!this.array[i].equals(list.array[i])) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (!array[i].equals(that.get(i))) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final Object get(int index) {
        ensureIndexInRange(index);
        return array[index];
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        for (int i = 0; i < size; i++) {
            // Uses the same 31-based formula as List.hashCode, so equal lists hash alike; for
            // example, [a] gives 31 + a.hashCode().
            hashCode = (31 * hashCode) + array[i].hashCode();
        }
        return hashCode;
    }

    public final void ensureIndexInRange(int index) {
        // Bounds are size, not array length: slots from size onward are spare capacity.
        if (index < 0 || index >= size) {
            CursorRowParser.throwIndexOutOfBounds(IndexErrorMessages.format(size, index, (byte) 13, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        // Ensures that the provided index is within range after making the immutability check.
        ensureIndexInRange(index);
        Object[] array = this.array;
        Object value = array[index];
        // Removing the last element needs no shift; only size drops.
        if (index < size - 1) {
            // Shift everything after the position down to replace the element at the position.
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureIsMutable();
        ensureIndexInRange(index);
        Object[] array = this.array;
        Object previousValue = array[index];
        array[index] = element;
        modCount++;
        return previousValue;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final zzaef zzg(int i) {
        // The capacity must be at least size. For example, size 3 and i 5 copy into a 5-slot array
        // holding the 3 elements and 2 null slots, and i 0 (so size 0) reuses EMPTY_ARRAY. A
        // smaller i goes to Checks.throwIllegalArgument.
        if (i >= size) {
            Object[] destination;

            if (i == 0) {
                destination = EMPTY_ARRAY;
            } else {
                destination = Arrays.copyOf(array, i);
            }

            return new ProtobufArrayList(destination, size, true);
        }

        Checks.throwIllegalArgument();
        return null;
    }
}
