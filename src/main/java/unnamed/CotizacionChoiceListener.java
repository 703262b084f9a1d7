/*
 * Takes the results of the tax, text and percentage dialogs and writes them into the quote held by
 * the footer's adapter. Each callback reaches that adapter through the dispatcher's target and
 * changes one field of the quote. It then passes the same quote and adapter to PriceCalculator.
 * The shown callbacks change nothing else.
 */
package unnamed;

import com.seldatia.minegocioplus.modal.ImpuestoModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;

/**
 * The quote's own choices made from the footer of CotizacionAdd (ClickDispatcher on a
 * FooterHolder): the tax picked (kind 0), the additional info typed (1) and the discount entered
 * (2, 4) or removed (3, 5). After each change the totals are recomputed through
 * PriceCalculator.reportQuoteSize.
 */
public final class CotizacionChoiceListener implements ImpuestoModal.ImpuestoResult,
        PrecioPorcentajeModal.ListenerDonePrecioPorcentaje, PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje,
        SimpleTextoModal.OnTextDone {
    public final ClickDispatcher dispatcher;
    public final int kind;

    public CotizacionChoiceListener(ClickDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    /**
     * dispatcher.target must be a FooterHolder when a callback fires, or this cast throws
     * ClassCastException. The adapter is looked up again on each callback, not kept in a field.
     */
    private CotizacionItemsAdapter adapter() {
        return ((FooterHolder) this.dispatcher.target).adapter;
    }

    @Override
    public void setImpuesto(Impuesto impuesto) {
        CotizacionItemsAdapter adapter = adapter();
        // The picked tax replaces the quote's current one before the totals are recomputed.
        adapter.cotizacion.setImpuesto(impuesto);
        PriceCalculator.reportQuoteSize(adapter.cotizacion, adapter);
    }

    @Override
    public void setOnTextDone(String text) {
        CotizacionItemsAdapter adapter = adapter();
        adapter.cotizacion.setInfo(text);
        PriceCalculator.reportQuoteSize(adapter.cotizacion, adapter);
    }

    @Override
    public void donePrecioPorcentaje(double porcentaje) {
        CotizacionItemsAdapter adapter = adapter();
        // The entered percentage replaces any earlier discount. No check is made here on its
        // range.
        adapter.cotizacion.setDescuento(porcentaje);
        PriceCalculator.reportQuoteSize(adapter.cotizacion, adapter);
    }

    @Override
    public void deletePrecioPorcentaje() {
        CotizacionItemsAdapter adapter = adapter();
        // Removing the discount stores 0.0, not null, so the recompute runs with a zero discount.
        adapter.cotizacion.setDescuento(0.0);
        PriceCalculator.reportQuoteSize(adapter.cotizacion, adapter);
    }
}
