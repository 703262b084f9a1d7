/*
 * List iterator whose cursor sits between elements: next reads at the cursor and then advances,
 * while previous steps back and then reads. The end bound is the list size captured at
 * construction, so later size changes are not seen.
 */
package unnamed;

import com.google.android.gms.internal.common.zzam;
import com.google.android.gms.internal.common.zzaq;
import com.google.android.gms.internal.common.zzs;

public final class ImmutableListIterator extends zzaq {
    public final zzam list;
    public final int sizeLimit;
    public int index;

    public ImmutableListIterator(zzam list, int index) {
        super();
        int size = list.size();
        zzs.zzc(index, size, "index");
        this.sizeLimit = size;
        this.index = index;
        this.list = list;
    }

    public final Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.sizeLimit;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return getItem(i);
        }
        MultiTypeHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // For example, cursor 2 returns item 1 and leaves the cursor at 1, so a following next
            // returns item 1 again.
            int i = this.index - 1;
            this.index = i;
            return getItem(i);
        }
        MultiTypeHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }
}
