package unnamed;

import com.seldatia.minegocioplus.modal.ImpuestoModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;

/**
 * The rental's own choices made from the footer of RentaAdd (ClickDispatcher on a ListPriceState):
 * the tax picked, the discount entered or removed and the additional info typed. After each change
 * the footer row, at position items.size(), is redrawn.
 */
public final class ValueChangeListener implements ImpuestoModal.ImpuestoResult,
        PrecioPorcentajeModal.ListenerDonePrecioPorcentaje, PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje,
        SimpleTextoModal.OnTextDone {
    public final ClickDispatcher dispatcher;

    public ValueChangeListener(ClickDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void setImpuesto(Impuesto impuesto) {
        ListPriceState adapter = (ListPriceState) this.dispatcher.target;
        adapter.renta.tax = impuesto;
        adapter.notifyItemChanged(adapter.renta.items.size());
    }

    @Override
    public void donePrecioPorcentaje(double porcentaje) {
        ListPriceState adapter = (ListPriceState) this.dispatcher.target;
        adapter.renta.discountPercent = porcentaje;
        adapter.notifyItemChanged(adapter.renta.items.size());
    }

    @Override
    public void deletePrecioPorcentaje() {
        ListPriceState adapter = (ListPriceState) this.dispatcher.target;
        adapter.renta.discountPercent = 0.0d;
        adapter.notifyItemChanged(adapter.renta.items.size());
    }

    @Override
    public void setOnTextDone(String text) {
        ListPriceState adapter = (ListPriceState) this.dispatcher.target;
        adapter.renta.setInfo(text);
        adapter.notifyItemChanged(adapter.renta.items.size());
    }
}
