/*
 * Resumes saving a sale once the user answers a confirmation dialog, for either of two sale
 * screens, and also listens to the payment-split modal. onClick acts first. When a split is
 * needed, it passes the work to a second instance of kind 1 or 2, whose
 * setMultipleFormaPagoListener finishes the save. All fields are final and set at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.MultipleFormaPagoModal;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

import java.util.List;

/**
 * Goes on with the save of a sale after a question. Kinds 0 (VentaAdd) and 4 (VentaMultipleAdd):
 * the client typed in the quote is registered; 3 and 5: it stays a name only. Kinds 1 (VentaAdd)
 * and 2 (VentaMultipleAdd) receive the amounts of the payment forms. Then, as the screen does
 * without the question, several payment forms are split first and the sale is confirmed.
 */
public final class PaymentCallback implements DialogInterface.OnClickListener, MultipleFormaPagoModal.MultipleFormaPagoListener {
    /**
     * Chooses both what fragment is cast to and which step runs. The public constructors set 0, 3,
     * 4 or 5; onClick itself creates kinds 1 and 2.
     */
    public final int kind;
    public final Object fragment;
    public final Venta venta;
    /**
     * When true, onClick skips the split modal even if the sale has several payments.
     */
    public final boolean processPago;
    public final double total;

    public PaymentCallback(Object fragment, Venta venta, boolean processPago, double total, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.venta = venta;
        this.processPago = processPago;
        this.total = total;
    }

    /**
     * The two VentaAdd constructors differ only in argument order: venta before processPago gives
     * kind 0, processPago before venta gives kind 3. The VentaMultipleAdd pair maps the same way
     * to 4 and 5.
     */
    public PaymentCallback(VentaAdd fragment, Venta venta, boolean processPago, double total) {
        this(fragment, venta, processPago, total, 0);
    }

    public PaymentCallback(VentaAdd fragment, boolean processPago, Venta venta, double total) {
        this(fragment, venta, processPago, total, 3);
    }

    public PaymentCallback(VentaMultipleAdd fragment, Venta venta, boolean processPago, double total) {
        this(fragment, venta, processPago, total, 4);
    }

    public PaymentCallback(VentaMultipleAdd fragment, boolean processPago, Venta venta, double total) {
        this(fragment, venta, processPago, total, 5);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The Cliente is built from the typed name alone, with three nulls and -1L for the rest.
        switch (kind) {
            case 0:
                ((VentaAdd) fragment).addCliente(new Cliente(venta.getClienteTemp(), null, null, null, -1L));
                break;
            case 4:
                ((VentaMultipleAdd) fragment).setCliente(new Cliente(venta.getClienteTemp(), null, null, null, -1L));
                break;
            default:
        }
        // Kinds 0 and 3 belong to VentaAdd; every other kind takes the VentaMultipleAdd branch
        // below.
        if (kind == 0 || kind == 3) {
            // Example: processPago false with two payment entries opens the modal. A single entry,
            // or processPago true, saves at once.
            if (!processPago && venta.getPagos().size() > 1) {
                // The new instance copies venta, processPago and total, so the save after the
                // modal uses the same values.
                new MultipleFormaPagoModal(((VentaAdd) fragment).activity).show(venta.getPagos(), total, new PaymentCallback(fragment, venta, processPago, total, 1));
            } else {
                ((VentaAdd) fragment).guardarVenta(processPago, venta, total);
            }
        } else if (!processPago && venta.getPagos().size() > 1) {
            new MultipleFormaPagoModal(((VentaMultipleAdd) fragment).activity).show(venta.getPagos(), total, new PaymentCallback(fragment, venta, processPago, total, 2));
        } else {
            ((VentaMultipleAdd) fragment).showPagoDialog(processPago, venta, total);
        }
    }

    @Override
    public void setMultipleFormaPagoListener(List<TransaccionPago> pagos) {
        // The amounts returned by the modal replace the sale's payment list before it is saved.
        venta.setPagos(pagos);
        if (kind == 1) {
            ((VentaAdd) fragment).guardarVenta(processPago, venta, total);
        } else {
            ((VentaMultipleAdd) fragment).showPagoDialog(processPago, venta, total);
        }
    }
}
