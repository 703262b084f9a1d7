/*
 * Bound to one row index of the owner's precioAdapter. A delete removes that row and redraws the
 * whole list, since every later row shifts up by one. A done replaces the row in place and redraws
 * only that row.
 */
package unnamed;

import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;

public final class PrecioAdicionalListener implements PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional, PrecioPorcentajeAdicionalModal.ListenerDeletePrecioAdicional {
    public final ProductoAdd owner;
    public final int index;

    public PrecioAdicionalListener(ProductoAdd owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void deletePrecioAdicional() {
        PriceListAdapter adapter = owner.precioAdapter;
        adapter.items.remove(index);
        adapter.refreshAll();
    }

    @Override
    public void donePrecioAdicional(PriceAdjustment precio) {
        // A value of 0 leaves the existing row unchanged.
        if (precio.value == 0) return;
        PriceListAdapter adapter = owner.precioAdapter;
        adapter.items.set(index, precio);
        adapter.refreshItem(index);
    }
}
