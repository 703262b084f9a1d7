/*
 * Keeps the recycler view and answers getChildDelegate with a VariantDelegate of variant 7 built
 * on this helper. The superclass's child delegate stays reachable through defaults.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewHelper extends RecyclerViewDelegate {
    public final RecyclerView recyclerView;

    // The child delegate set up by the superclass.
    public final ChildDelegate defaults = childDelegate;
    /**
     * Field initializers run after super(recyclerView), so childDelegate is already set when
     * defaults copies it.
     */
    public final VariantDelegate helper = new VariantDelegate(7, this);

    public RecyclerViewHelper(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final ViewDelegate getChildDelegate(){
        return helper;
    }
}
