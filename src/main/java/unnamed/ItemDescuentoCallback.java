/*
 * Sets or clears the discount of one sale line from the percentage dialog. Both callbacks change
 * the item first, then redraw its row through owner.state, then recompute the sale count, so the
 * count always reads the new discount.
 */
package unnamed;

import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

/**
 * Applies or clears the discount of one line of the multiple sale, then refreshes that row and
 * the sale count.
 */
public final class ItemDescuentoCallback
        implements PrecioPorcentajeModal.ListenerDonePrecioPorcentaje,
        PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje {

    public final VentaMultipleClickListener owner;
    public final TransaccionItem item;
    /**
     * Must be the row index of item, or the wrong row is redrawn.
     */
    public final int position;

    public ItemDescuentoCallback(VentaMultipleClickListener owner, TransaccionItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void donePrecioPorcentaje(double porcentaje) {
        item.setDescuento(porcentaje);
        owner.state.notifyItemChanged(position);
        MiscUtils.setSaleItemCountAlt(owner.state.venta, owner.state);
    }

    @Override
    public void deletePrecioPorcentaje() {
        // A cleared discount is stored as zero, not removed.
        item.setDescuento(0.0);
        owner.state.notifyItemChanged(position);
        MiscUtils.setSaleItemCountAlt(owner.state.venta, owner.state);
    }
}
