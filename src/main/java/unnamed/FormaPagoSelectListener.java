/*
 * Handles the payment-method picker on a sale's detail screen. selectItem builds a fresh payment
 * list, editItem refreshes methods that were renamed, and setMultipleFormaPagoListener stores the
 * final list. A list with one payment is stored directly. A longer list first goes to
 * MultipleFormaPagoModal, which is given this object as its listener. In seller mode the list is
 * sent with sendSale; otherwise PersistenceAction2 kind 11 writes it locally.
 */
package unnamed;

import android.content.ContentValues;
import android.widget.Toast;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.MultipleFormaPagoModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment method picked for a paid sale. The payments without a method give their amount to it;
 * next to other methods the total is split in MultipleFormaPagoModal. The new payments replace
 * the old ones.
 */
public final class FormaPagoSelectListener implements SimpleSelectItemModal.OnItemListener, MultipleFormaPagoModal.MultipleFormaPagoListener {
    public final VentaDetail detail;

    public FormaPagoSelectListener(VentaDetail detail) {
        this.detail = detail;
    }

    @Override
    public void selectItem(SimpleSelectItem item) {
        FormaPago formaPago = (FormaPago) item;
        ArrayList<TransaccionPago> pagos = new ArrayList<>();
        // total adds up every payment, with or without a method.
        double total = 0.0;
        for (TransaccionPago pago : detail.venta.getPagos()) {
            total += pago.getPago();
            // Payments without a method are not copied; their amounts count only toward total.
            if (pago.getFormaPago() != null) {
                // a method already in the sale is not added twice
                if (pago.getFormaPago().getId() == formaPago.getId()) {
                    return;
                }
                // Each copy carries id -1 instead of the old payment's id.
                pagos.add(new TransaccionPago(-1L, pago.getFecha(), pago.getFormaPago(), pago.getPago()));
            }
        }
        // The new method gets the whole total only when no other method remains. Unassigned 30
        // plus cash 20 gives total 50, and the new method starts at 0 for the modal to split.
        // Unassigned 50 alone gives the new method 50.
        pagos.add(new TransaccionPago(-1L, detail.venta.getFecha(), formaPago, pagos.isEmpty() ? total : 0.0));
        // A size of 1 means no earlier method, so there is nothing to split.
        if (pagos.size() == 1) {
            setMultipleFormaPagoListener(pagos);
        } else {
            new MultipleFormaPagoModal(detail.activity).show(pagos, total, this);
        }
    }

    /**
     * A method renamed in the picker is shown with its new name.
     */
    @Override
    public void editItem(SimpleSelectItem item) {
        FormaPago formaPago = (FormaPago) item;
        for (TransaccionPago pago : detail.venta.getPagos()) {
            // Only payments with the same method id receive the edited object.
            if (formaPago.getNombre() != null && pago.getFormaPago() != null && pago.getFormaPago().getId() == formaPago.getId()) {
                pago.setFormaPago(formaPago);
            }
        }
        detail.showFormasPago();
    }

    @Override
    public void setMultipleFormaPagoListener(List<TransaccionPago> pagos) {
        VentaDetail detail = this.detail;
        // In seller mode the sale is sent instead of saved. If sending fails, the old payments are
        // put back, so the sale keeps the payments it had.
        if (detail.userMode == AppConfig.VENDEDOR_MODO) {
            List previous = detail.venta.getPagos();
            detail.venta.setPagos(pagos);
            if (!detail.venta.sendSale(detail.activity)) {
                detail.venta.setPagos(previous);
                Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                return;
            }
            detail.showFormasPago();
            detail.updateDateLabel();
            return;
        }
        // The payments are written in one persistAll call; on failure a toast is the only effect
        // here.
        if (new DbAccess(detail.activity).persistAll(new PersistenceAction2(11, detail.venta, pagos, new ContentValues()))) {
            detail.showFormasPago();
        } else {
            Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
    }
}
