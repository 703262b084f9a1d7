package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioAdd;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;

/**
 * Edits one additional price of the service being added: the edited price replaces the one at
 * position, and delete removes it. Nothing is stored until the service is saved.
 */
public final class AddItemCallback implements PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional, PrecioPorcentajeAdicionalModal.ListenerDeletePrecioAdicional {
    public final ServicioAdd add;
    public final int position;

    public AddItemCallback(ServicioAdd add, int position) {
        this.add = add;
        this.position = position;
    }

    @Override
    public final void donePrecioAdicional(PriceAdjustment priceAdjustment) {
        add.listaAdapter.items.set(position, priceAdjustment);
        add.listaAdapter.refreshAll();
    }

    @Override
    public final void deletePrecioAdicional() {
        add.listaAdapter.items.remove(position);
        add.listaAdapter.refreshAll();
        add.labHintPrecios.setVisibility(add.listaAdapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
