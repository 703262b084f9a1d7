package unnamed;

import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;

/**
 * Edits or removes the extra price at position of a saved service (ServicioDetail): the whole list
 * is saved again as JSON, as when a price is added (ServicioDetailCallbacks), then redrawn.
 */
public final class ServiceItemCallback implements PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional,
        PrecioPorcentajeAdicionalModal.ListenerDeletePrecioAdicional {
    public final ServicioDetail detail;
    public final int position;

    public ServiceItemCallback(ServicioDetail detail, int position) {
        this.detail = detail;
        this.position = position;
    }

    private void save() {
        final String json = PriceAdjustment.listToJson(this.detail.priceAdapter.items);
        new DbAccess(this.detail.activity).persistAll(db -> this.detail.servicio.updatePreciosAdicionalJson(db, json));
    }

    @Override
    public void donePrecioAdicional(PriceAdjustment precioAdicional) {
        // A zero value leaves the price unchanged, as when it is added.
        if (precioAdicional.value == 0.0d) {
            return;
        }
        this.detail.priceAdapter.items.set(this.position, precioAdicional);
        save();
        this.detail.priceAdapter.refreshItem(this.position);
    }

    @Override
    public void deletePrecioAdicional() {
        this.detail.priceAdapter.items.remove(this.position);
        save();
        this.detail.priceAdapter.refreshAll();
    }
}
