/*
 * Connects the raw-material search box to the grid adapter's filter. Only text changes act.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;

public final class MateriaPrimaQueryListener implements SearchView.OnQueryTextListener {

    public final MateriaPrimaList materiaPrimaList;

    public MateriaPrimaQueryListener(MateriaPrimaList materiaPrimaList) {
        this.materiaPrimaList = materiaPrimaList;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submit to SearchView's default handling.
        return false;
    }

    /**
     * Filters the raw-material grid on every text change.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        materiaPrimaList.adapter.getFilter().filter(newText);
        return false;
    }
}
