package unnamed;

import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

/**
 * Edits one line of the quote: a typed text is its new price (cost in purchase quotes), the
 * percentage dialog sets or clears its discount. Each change redraws the row and the totals.
 */
public final class ItemEditCallback
        implements SimpleTextoModal.OnTextDone,
        PrecioPorcentajeModal.ListenerDonePrecioPorcentaje,
        PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje {

    public final CotizacionItemHolder holder;
    public final TransaccionItem item;
    public final int position;

    public ItemEditCallback(CotizacionItemHolder holder, TransaccionItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void setOnTextDone(String text) {
        // Text that is not a number leaves the price as it was.
        if (!StringUtils.isNumeric(text)) {
            return;
        }
        item.setPrecio(holder.adapter.fragment.configLoader.round(Double.parseDouble(text)));
        refresh();
    }

    @Override
    public void donePrecioPorcentaje(double porcentaje) {
        item.setDescuento(porcentaje);
        refresh();
    }

    @Override
    public void deletePrecioPorcentaje() {
        item.setDescuento(0.0);
        refresh();
    }

    private void refresh() {
        CotizacionItemsAdapter adapter = holder.adapter;
        adapter.notifyItemChanged(position);
        PriceCalculator.reportQuoteSize(adapter.cotizacion, adapter);
    }
}
