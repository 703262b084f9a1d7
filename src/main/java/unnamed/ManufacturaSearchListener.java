/*
 * Passes each change of a SearchView's query text to the filter of the ManufacturaList's adapter,
 * so the list narrows while typing; submitting adds nothing.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;

public final class ManufacturaSearchListener implements SearchView.OnQueryTextListener {

    public final ManufacturaList manufacturaList;

    public ManufacturaSearchListener(ManufacturaList manufacturaList){
        this.manufacturaList = manufacturaList;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit handling.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        manufacturaList.adapter.getFilter().filter(newText);
        return false;

    }
}
