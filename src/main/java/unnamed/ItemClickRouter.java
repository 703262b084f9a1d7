/*
 * Routes a tap in a search result list to the add screen held in target, chosen by kind. The
 * tapped ItemRecord is read from the adapter at the clicked position, that screen's search field
 * is emptied, and the item is handed to the screen's own add method.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;

/**
 * An item picked in the search list of a purchase (kind 1 CompraAdd), a sale (kind 6 VentaAdd, 7
 * VentaMultipleAdd) or a quote (any other kind, CotizacionAdd): the search text is cleared and the
 * item added.
 */
public final class ItemClickRouter implements AdapterView.OnItemClickListener {
    /**
     * kind must agree with target's class: 1 needs a CompraAdd, 6 a VentaAdd, 7 a
     * VentaMultipleAdd, and anything else a CotizacionAdd. A mismatch fails at the cast with a
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ItemClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold ItemRecord objects, or this cast throws.
        ItemRecord item = (ItemRecord) parent.getItemAtPosition(position);
        switch (kind) {
            case 1:
                CompraAdd compraAdd = (CompraAdd) target;
                // In every branch the search text is cleared before the item is passed on.
                compraAdd.searchInput.getText().clear();
                compraAdd.itemSelectCatalogoListener(item);
                return;
            case 6:
                VentaAdd ventaAdd = (VentaAdd) target;
                ventaAdd.searchField.getText().clear();
                ventaAdd.addItemByType(item);
                return;
            case 7:
                VentaMultipleAdd ventaMultipleAdd = (VentaMultipleAdd) target;
                ventaMultipleAdd.searchField.getText().clear();
                ventaMultipleAdd.addItemByType(item);
                return;
            // Any kind other than 1, 6 or 7, including 0, is treated as a quote.
            default:
                CotizacionAdd cotizacionAdd = (CotizacionAdd) target;
                cotizacionAdd.searchInput.getText().clear();
                cotizacionAdd.addCatalogItem(item);
        }
    }
}
