package unnamed;

import com.seldatia.minegocioplus.modal.ImpuestoModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;

/**
 * One callback serves both the tax picker and the text dialog, and mode decides what the text
 * does. host.target must be a SalePresenter whose model is a CompraState, or the casts throw
 * ClassCastException.
 */
public final class ImpuestoTextCallback implements ImpuestoModal.ImpuestoResult, SimpleTextoModal.OnTextDone {
    public final int mode;
    public final CheckboxHolder host;

    public ImpuestoTextCallback(CheckboxHolder host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override // com.seldatia.minegocioplus.modal.ImpuestoModal.ImpuestoResult
    public void setImpuesto(Impuesto imp) {
        SalePresenter saleOrderPresenter = (SalePresenter) this.host.target;
        CompraState model = (CompraState) saleOrderPresenter.model;
        model.impuesto = imp;
        // Refreshes as many rows as the model holds, so every item is redrawn after the tax
        // changes.
        saleOrderPresenter.refreshRows(model.items.size());
    }

    @Override // com.seldatia.minegocioplus.modal.SimpleTextoModal.OnTextDone
    public void setOnTextDone(String text) {
        switch (this.mode) {
            case 1: {
                SalePresenter saleOrderPresenter = (SalePresenter) this.host.target;
                ((CompraState) saleOrderPresenter.model).applyText(text);
                saleOrderPresenter.refreshRows(((CompraState) saleOrderPresenter.model).items.size());
                return;
            }
            default:
                ((SalePresenter) this.host.target).pendingText = text;
                return;
        }
    }
}
