/*
 * Filters the supplier list of a ProveedorList while the search text changes, by passing each new
 * text to its adapter's filter; a submit adds nothing of its own.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;

public final class QueryTextListener implements SearchView.OnQueryTextListener {

    public final ProveedorList proveedorList;

    public QueryTextListener(ProveedorList proveedorList) {
        this.proveedorList = proveedorList;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        proveedorList.adapter.getFilter().filter(newText);
        // Returning false leaves the SearchView's own default handling in place.
        return false;
    }
}
