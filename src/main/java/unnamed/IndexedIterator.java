/*
 * A bidirectional list iterator over a zzca list, whose size is read once at construction.
 * position is a cursor between elements: next() returns the element at the cursor and then
 * advances it, while previous() moves the cursor back first and then returns. Starting at 0,
 * next() returns element 0 and leaves position at 1, and previous() then returns element 0 again.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbl;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzct;

public final class IndexedIterator extends zzct {

    public final zzca list;
    /**
     * Captured once, so elements added to the list afterwards are never reached.
     */
    public final int size;
    public int position;

    public IndexedIterator(zzca list, int start) {
        super();
        int size = list.size();
        zzbl.zzb(start, size, "index");
        this.size = size;
        this.position = start;
        this.list = list;
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            return this.elementAt(this.position++);
        }
        MultiTypeHelper.throwNoSuchElement();
        // Reached only after the helper has been called once the cursor has moved past the end.
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            return this.elementAt(--this.position);
        }
        MultiTypeHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }
}
