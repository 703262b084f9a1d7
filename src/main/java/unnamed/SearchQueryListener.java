/*
 * Passes each change of the warehouse search text to the filter of the product adapter held by its
 * AlmacenMenuProvider; submitting adds nothing.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final AlmacenMenuProvider menuProvider;

    public SearchQueryListener(AlmacenMenuProvider menuProvider) {
        this.menuProvider = menuProvider;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling.
        return false;
    }

    /**
     * Filters the warehouse's products on every text change.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        menuProvider.almacen.productAdapter.getFilter().filter(newText);
        return false;
    }
}
