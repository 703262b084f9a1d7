package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;

/**
 * Answer to "add a payment method?" before the credit report settles the shown rows: kind 0 (yes)
 * lets the user pick the method first, kind 1 (no) settles without one. emailSend carries the
 * receipts choice made before.
 */
public final class PaymentDialogListener implements DialogInterface.OnClickListener {
    public final TaggedCallbackAdapter parent;
    public final boolean emailSend;
    public final int kind;

    public PaymentDialogListener(TaggedCallbackAdapter parent, boolean emailSend, int kind) {
        this.parent = parent;
        this.emailSend = emailSend;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TransaccionCreditoReporte reporte = (TransaccionCreditoReporte) this.parent.target;
        switch (this.kind) {
            case 0:
                reporte.paymentMethodPicker.show(new CallbackAdapter2(8, this));
                return;
            default:
                reporte.loadPayments(null, this.emailSend);
                return;
        }
    }
}
