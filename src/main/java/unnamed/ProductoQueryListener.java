/*
 * Connects the product list's search box to the grid adapter's filter, so the grid narrows as the
 * text changes.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;

public final class ProductoQueryListener implements SearchView.OnQueryTextListener {

    public final ProductoList productoList;

    public ProductoQueryListener(ProductoList productoList) {
        this.productoList = productoList;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // False leaves a submitted query to SearchView's default handling; filtering has already
        // happened on each change.
        return false;
    }

    /**
     * Filters the grid on every text change.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        productoList.adapter.getFilter().filter(newText);
        return false;
    }
}
