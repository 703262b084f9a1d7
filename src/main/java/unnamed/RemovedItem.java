/*
 * Immutable wrapper marking a list node as removed, printed as Removed[node].
 */
package unnamed;

import androidx.annotation.NonNull;

public final class RemovedItem {
    public final ListNode item;
    public RemovedItem(final ListNode item){
        this.item=item;
    }

    @NonNull
    @Override
    public final String toString() {
        return "Removed[" + item + "]";
    }
}
