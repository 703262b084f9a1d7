/*
 * Presents a list whose elements come from a zzgub function applied over a backing list. Size,
 * emptiness and range removal act on the backing list directly. Iteration wraps the backing list's
 * iterator in a TransformingListIterator.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgub;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformedList extends AbstractSequentialList implements Serializable {
    public final List backingList;
    public final zzgub function;

    public TransformedList(List list, zzgub function) {
        // getClass() makes a null list fail here with NullPointerException instead of on first
        // use.
        list.getClass();
        this.backingList = list;
        this.function = function;
    }

    @Override
    public final boolean isEmpty() {
        return this.backingList.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new TransformingListIterator(this, this.backingList.listIterator(i), 1);
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Clearing the backing sublist removes indices i through i2-1 in one call.
        this.backingList.subList(i, i2).clear();
    }

    @Override
    public final int size() {
        return this.backingList.size();
    }
}
