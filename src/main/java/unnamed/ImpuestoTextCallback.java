package unnamed;

import com.seldatia.minegocioplus.modal.ImpuestoModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;

/**
 * One callback serves both the tax picker and the text dialog, and mode decides what the text
 * does. host.target must be the purchase DocumentoAdapter, whose model is a Compra, or the
 * casts throw ClassCastException.
 */
public final class ImpuestoTextCallback implements ImpuestoModal.ImpuestoResult, SimpleTextoModal.OnTextDone {
    public final int mode;
    public final ClickDispatcher host;

    public ImpuestoTextCallback(ClickDispatcher host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override // com.seldatia.minegocioplus.modal.ImpuestoModal.ImpuestoResult
    public void setImpuesto(Impuesto imp) {
        DocumentoAdapter saleOrderPresenter = (DocumentoAdapter) this.host.target;
        Compra model = (Compra) saleOrderPresenter.model;
        model.impuesto = imp;
        // Refreshes the footer row, whose position is the item count, so the totals are redrawn
        // after the tax changes.
        saleOrderPresenter.notifyItemChanged(model.items.size());
    }

    @Override // com.seldatia.minegocioplus.modal.SimpleTextoModal.OnTextDone
    public void setOnTextDone(String text) {
        switch (this.mode) {
            case 1: {
                DocumentoAdapter saleOrderPresenter = (DocumentoAdapter) this.host.target;
                // The text is the purchase's additional information.
                ((Compra) saleOrderPresenter.model).info = text;
                saleOrderPresenter.notifyItemChanged(((Compra) saleOrderPresenter.model).items.size());
                return;
            }
            default:
                ((DocumentoAdapter) this.host.target).pendingText = text;
                return;
        }
    }
}
