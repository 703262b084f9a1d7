package unnamed;

import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

/**
 * Applies or clears a percentage price on one sale line, then refreshes that row and the sale
 * count.
 */
public final class PrecioPorcentajeHandler
        implements PrecioPorcentajeModal.ListenerDonePrecioPorcentaje,
        PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje {

    public final VentaAddClickListener owner;
    public final TransaccionItem item;
    public final int position;

    public PrecioPorcentajeHandler(
            VentaAddClickListener owner,
            TransaccionItem item,
            int position
    ) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void donePrecioPorcentaje(double discountedPrice) {
        // The discount is set before the refresh so the redrawn row shows the new value.
        this.item.setDescuento(discountedPrice);
        DocumentoAdapter adapter = this.owner.presenter;
        adapter.refreshItem(this.position);
        // The adapter's model must be a Venta for this cast.
        MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
    }

    @Override
    public void deletePrecioPorcentaje() {
        // Deleting resets the discount to zero rather than removing the item.
        this.item.setDescuento(0.0);
        DocumentoAdapter adapter = this.owner.presenter;
        adapter.refreshItem(this.position);
        MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
    }
}
