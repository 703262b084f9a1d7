/*
 * Presents a slice of an int array as a fixed-size List of Integer, indexed from 0 to end - start.
 * The array is shared, not copied: set writes into it, outside writes show through the view, and
 * subList returns another view on the same array. Lookups scan only the slice and turn absolute
 * positions back into view indexes. equals and hashCode follow the List contract, so a view can
 * equal any list holding the same Integers in order.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * RandomAccess fits because get is one array read. add and remove come from AbstractList, which
 * throws UnsupportedOperationException.
 */
public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    public final int[] values;
    /**
     * Inclusive offset into values that corresponds to view index 0.
     */
    public final int start;
    /**
     * Exclusive offset into values; size is end - start.
     */
    public final int end;

    /**
     * The constructor takes start, end, values in that order and performs no range checks.
     */
    public IntArrayView(int start, int end, int[] values) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean contains(Object o) {
        // null and non-Integer arguments are never contained.
        if (o instanceof Integer) {
            int value = (Integer)o;
            int start = this.start;
            int end = this.end;
            // Linear scan of the slice only: for start 2, end 5, values {9, 9, 4, 7, 9}, looking
            // for 9 visits positions 2 to 4 and finds it at 4.
            int i = start;
            while (true) {
                if (i >= end) {
                    i = -1;
                    break;
                } else if (this.values[i] == value) {
                    break;
                } else {
                    i++;
                }
            }
            if (i != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            // Two views are compared element by element through their own offsets. Any other
            // object goes to AbstractList.equals, so a view also equals an ArrayList with the same
            // values.
            if (o instanceof IntArrayView) {
                IntArrayView self = (IntArrayView) o;
                int size = this.end - this.start;
                int selfSize = self.end - self.start;
                if (selfSize == size) {
                    int i = 0;
                    while (i < size) {
                        if (this.values[this.start + i] != self.values[self.start + i]) {
                            return false;
                        }
                        i++;
                    }
                } else {
                    return false;
                }
            } else {
                return super.equals(o);
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        zzguk.zzm(i, this.end - this.start, "index");
        // i is relative to the view: with start 2, get(1) reads values[3] and boxes it.
        return Integer.valueOf(this.values[this.start + i]);
    }

    @Override
    public final int hashCode() {
        // Same formula as List.hashCode, since Integer.hashCode is the value itself; for [1, 2] it
        // gives 31 * (31 * 1 + 1) + 2 = 994.
        int hash = 1;
        for (int i = this.start; i < this.end; i++) {
            hash = (hash * 31) + this.values[i];
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        int start = this.start;
        if (obj instanceof Integer) {
            int value = (Integer)obj;
            int end = this.end;
            int i = start;
            while (true) {
                if (i >= end) {
                    i = -1;
                    break;
                } else if (this.values[i] == value) {
                    break;
                } else {
                    i++;
                }
            }
            // Converts the absolute hit to a view index: start 2 with a match at position 5
            // returns 3.
            start = i >= 0 ? i - start : -1;
        } else {
            start = -1;
        }
        return start;
    }

    // Instances are only created for non-empty ranges
    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int i;
        if (obj instanceof Integer) {
            int value = ((Integer) obj).intValue();
            // Scans backward from the last element, so the first hit is the highest index.
            i = this.end - 1;
            int start = this.start;
            while (true) {
                if (i < start) {
                    i = -1;
                    break;
                } else if (this.values[i] == value) {
                    break;
                } else {
                    i--;
                }
            }
            if (i >= 0) {
                // Same absolute-to-relative conversion as indexOf.
                i -= this.start;
            } else {
                i = -1;
            }
        } else {
            i = -1;
        }
        return i;
    }

    @Override
    public final Object set(int i, Object sth) {
        Integer codeZero = (Integer) sth;
        // Order matters: the index is handled and the old value read before codeZero.getClass()
        // raises NullPointerException for a null argument, so a null never reaches the array.
        zzguk.zzm(i, this.end - this.start, "index");
        int[] iArr = this.values;
        int i3 = this.start + i;
        int i4 = iArr[i3];
        codeZero.getClass();
        iArr[i3] = ((Integer) codeZero).intValue();
        // Returns the previous value, as List.set requires.
        return Integer.valueOf(i4);
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final Spliterator spliterator() {
        // Splits the slice directly without boxing through get; this Spliterators factory reports
        // SIZED and SUBSIZED along with the given 0 flags.
        return Spliterators.spliterator(this.values, this.start, this.end, 0);
    }

    @Override
    public final List subList(int start, int end) {
        int i = this.end;
        int i2 = this.start;
        zzguk.zzo(start, end, i - i2);
        // Offsets are relative to this view: with start 2, subList(1, 3) covers values[3] to
        // values[5] exclusive.
        int newStart = start + i2;
        int newEnd = i2 + end;
        // An empty range yields Collections.EMPTY_LIST instead of a view, which is what lets
        // isEmpty return false and toString read the first element unconditionally.
        return start == end ? Collections.EMPTY_LIST : new IntArrayView(newStart, newEnd, this.values);
    }

    @Override
    public final String toString() {
        // The starting capacity allows about five characters per element.
        StringBuilder sb = new StringBuilder((this.end - this.start) * 5);
        sb.append('[');
        int[] iArr = this.values;
        int start = this.start;
        // The first element is written without a separator; every later one is preceded by ", ".
        sb.append(iArr[start]);
        for (int i = start + 1; i < this.end; i++) {
            sb.append(", ");
            sb.append(iArr[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
