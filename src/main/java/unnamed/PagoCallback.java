/*
 * Applies payment changes to the sale open in a VentaDetail in one of two ways. In seller mode the
 * sale is changed in memory and sent with sendSale, and a failed send puts the earlier values
 * back. Otherwise the change is written through DbAccess.persistAll, and only the totals are
 * refreshed.
 */
package unnamed;

import android.widget.Toast;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.Calendar;

/**
 * Payment answers of VentaDetail: OnPago receives the payment of the whole debt (confirmPago),
 * which leaves the credit paid (status 300); setOnTextRemove clears the amount the client handed
 * over.
 */
public final class PagoCallback implements PagoModal.SetOnPago, SimpleTextoModal.OnTextRemove {
    public final VentaDetail detail;

    public PagoCallback(VentaDetail detail) {
        this.detail = detail;
    }

    @Override
    public void OnPago(TransaccionPago pago) {
        VentaDetail detail = this.detail;
        // In seller mode the payment is stamped with the current time and the sale marked 300
        // before sending. A failed send takes the payment out, sets the status to 200 and shows an
        // error.
        if (detail.userMode == AppConfig.VENDEDOR_MODO) {
            pago.setFecha(detail.dateFormats.format(Calendar.getInstance()));
            detail.venta.getPagos().add(pago);
            detail.venta.setStatus(300);
            if (detail.venta.sendSale(detail.activity)) {
                detail.refreshTotals();
                detail.updateDateLabel();
                return;
            }
            detail.venta.getPagos().remove(pago);
            detail.venta.setStatus(200);
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
            return;
        }
        // Action 3 of PersistenceAction2 saves the sale together with this payment; a false result
        // only shows an error.
        if (new DbAccess(detail.activity).persistAll(new PersistenceAction2(3, detail.venta, pago, detail.activity))) {
            detail.refreshTotals();
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void OnPagoRemove(TransaccionPago pago) {
    }

    @Override
    public void setOnTextRemove() {
        VentaDetail detail = this.detail;
        // The old amount is kept so a failed send can restore it.
        Double recibe = detail.venta.getRecibe();
        if (detail.userMode == AppConfig.VENDEDOR_MODO) {
            detail.venta.setRecibe(null);
            if (detail.venta.sendSale(detail.activity)) {
                detail.refreshTotals();
                detail.updateDateLabel();
            } else {
                detail.venta.setRecibe(recibe);
                // This failure shows a short toast, not the alert used by the other failures.
                Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
            }
        } else if (new DbAccess(detail.activity).persistAll(new DispatchCallback(12, detail.venta, null))) {
            detail.refreshTotals();
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }
}
