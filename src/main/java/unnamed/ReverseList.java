/*
 * Gives a live reversed view of a backing list, so reads and writes go straight to it. Element n
 * maps to backing index size - 1 - n, while positions between elements, used by add, listIterator
 * and subList, map to size - n.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReverseList<T> extends AbstractList<T> {
    public final List<T> list;

    public ReverseList(List<T> forwardList) {
        // Throws NullPointerException at once for a null list.
        forwardList.getClass();
        this.list = forwardList;
    }

    public final int reversePosition(int index) {
        int size = this.list.size();
        IndexChecks.checkPositionIndex(index, size);
        // Example: with 5 elements, position 0 maps to 5, so add(0, x) appends to the backing list
        // and x becomes first in this view.
        return size - index;
    }

    public final void add(int n, T e) {
        this.list.add(reversePosition(n), e);
    }

    public final void clear() {
        this.list.clear();
    }

    public final T get(int n) {
        List<T> list = this.list;
        int size = list.size();
        IndexChecks.checkElementIndex(n, size);
        return list.get((size - 1) - n);
    }

    public final Iterator<T> iterator() {
        return listIterator();
    }

    public final ListIterator<T> listIterator(int n) {
        return new ReverseListIterator(this, this.list.listIterator(reversePosition(n)));
    }

    public final T remove(int n) {
        List<T> list = this.list;
        int size = list.size();
        IndexChecks.checkElementIndex(n, size);
        return list.remove((size - 1) - n);
    }

    public final void removeRange(int n, int n2) {
        subList(n, n2).clear();
    }

    public final T set(int n, T e) {
        List<T> list = this.list;
        int size = list.size();
        IndexChecks.checkElementIndex(n, size);
        return list.set((size - 1) - n, e);
    }

    public final int size() {
        return this.list.size();
    }

    public final List<T> subList(int n, int n2) {
        List<T> list = this.list;
        IndexChecks.checkPositionIndexes(n, n2, list.size());
        // The range [n, n2) maps to backing [size - n2, size - n), wrapped in another reversed
        // view; removeRange clears through it.
        return AppUtils.reverse(list.subList(reversePosition(n2), reversePosition(n)));
    }
}
