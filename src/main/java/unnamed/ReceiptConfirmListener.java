package unnamed;

import android.app.ProgressDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.ArrayList;

/**
 * Answer to the confirmation of a payment spread over the credit report's rows (CreditPaymentHandler):
 * entries are settled in full, pendingEntry gets the remaining amount. The receipts check is kept
 * as the next default; continuing saves the payments and, when checked, builds the receipts.
 */
public final class ReceiptConfirmListener implements Mensaje.ConfirmCheckListener {
    public final TransaccionCreditoReporte report;
    public final ArrayList<TransaccionInfo> entries;
    public final TransaccionInfo pendingEntry;
    public final double amount;
    public final TransaccionPago payment;

    public ReceiptConfirmListener(TransaccionCreditoReporte report, ArrayList<TransaccionInfo> entries, TransaccionInfo pendingEntry,
                                  double amount, TransaccionPago payment) {
        this.report = report;
        this.entries = entries;
        this.pendingEntry = pendingEntry;
        this.amount = amount;
        this.payment = payment;
    }

    @Override
    public void listenerDone(boolean check) {
        SettingsStore.setReceiptsConfirm(report.activity, check);
        ProgressDialog dialog = new ProgressDialog(report.activity);
        dialog.setMessage(report.getString(R.string.load_info));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        new DataTask(this, dialog, check).execute();
    }

    @Override
    public void listenerCancel(boolean check) {
        SettingsStore.setReceiptsConfirm(report.activity, check);
    }
}
