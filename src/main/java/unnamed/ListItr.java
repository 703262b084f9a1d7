/*
 * A ListIterator over a zzar list that tracks a cursor between elements. index is the next
 * position, ranging from 0 to size. next reads at the cursor and then advances, while previous
 * steps back and then reads, so a call to next followed by previous returns the same element.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzaf;
import com.google.android.gms.internal.mlkit_common.zzar;
import com.google.android.gms.internal.mlkit_common.zzbf;

public final class ListItr extends zzbf {
    public final int size;
    public int index;
    public final zzar list;

    public ListItr(zzar list, int index) {
        this.list = list;
        int size = list.size();
        // The starting index is passed to zzaf.zzb together with the size before any state is
        // stored.
        zzaf.zzb(index, size, "index");
        // The size is captured once, so hasNext ignores any later change in the list's length.
        this.size = size;
        this.index = index;
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return getElement(i);
        }
        // Past the end, the helper is called to signal NoSuchElement; the return null only follows
        // that call.
        MultiTypeHelper.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return getElement(i);
        }
        MultiTypeHelper.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // At index 0 this gives -1, as ListIterator requires when there is no previous element.
        return this.index - 1;
    }
}
