package unnamed;

import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

/**
 * Applies or clears the discount of one rental line, then redraws that row and the footer with
 * the totals (the last row).
 */
public final class DiscountListener
        implements PrecioPorcentajeModal.ListenerDonePrecioPorcentaje,
        PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje {

    public final ClickDispatcher owner;
    public final TransaccionItem item;
    public final int position;

    public DiscountListener(ClickDispatcher owner, TransaccionItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void donePrecioPorcentaje(double porcentaje) {
        item.setDescuento(porcentaje);
        refresh();
    }

    @Override
    public void deletePrecioPorcentaje() {
        // Deleting resets the discount to zero rather than removing the item.
        item.setDescuento(0.0);
        refresh();
    }

    private void refresh() {
        ListPriceState adapter = (ListPriceState) owner.target;
        adapter.notifyItemChanged(position);
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }
}
