/*
 * Runs one of two background jobs with progress feedback. Mode 0 imports a backup from a Uri for
 * the Backup screen. Mode 1 saves the entries listed in the credit report grid with the chosen
 * FormaPago and can build receipt PDFs zipped into one file. AsyncTask calls onPreExecute on the
 * UI thread, doInBackground on a worker thread, then onPostExecute with the Boolean result. The
 * output field links these steps: in mode 0 it carries the Context into the import, and in mode 1
 * it carries the zip File from the worker to the UI step. withReceipts chooses between the two
 * import paths in mode 0 and turns on receipt creation in mode 1.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Backup;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class ExportTask extends AsyncTask {
    public final int mode;
    /**
     * Holds the Context in mode 0. In mode 1 it holds the zip File, or null when no zip was made
     * or zipping failed.
     */
    public Object output;
    public final boolean withReceipts;
    public final Parcelable param;
    /**
     * Passed in for mode 1. For mode 0 it is created in onPreExecute only when withReceipts is
     * false, so otherwise it stays null.
     */
    public ProgressDialog progressDialog;
    public final Fragment fragment;

    /**
     * Mode 0 constructor: the Context is kept in output and the backup Uri in param.
     */
    public ExportTask(Backup backup, boolean withReceipts, Context context, Uri uri) {
        super();
        mode = 0;
        this.fragment = backup;
        this.withReceipts = withReceipts;
        this.output = context;
        this.param = uri;
    }

    /**
     * Mode 1 constructor: the caller's dialog is shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    public ExportTask(TransaccionCreditoReporte reporte, ProgressDialog progressDialog, FormaPago pago, boolean withReceipts) {
        super();
        mode = 1;
        this.fragment = reporte;
        this.progressDialog = progressDialog;
        this.param = pago;
        this.withReceipts = withReceipts;
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                Backup backup = (Backup) fragment;
                // Only the path without the flag replaces the Backup screen's dialog with a
                // horizontal, non-cancelable one, which importBackup receives below. With the flag
                // set, the screen's own dialog stays up.
                if (!withReceipts) {
                    backup.progressDialog.dismiss();
                    this.progressDialog = new ProgressDialog(backup.activity);
                    progressDialog.setMessage(backup.getString(R.string.load_info));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    break;
                }
                break;
            default: progressDialog.show();
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        Iterator it;
        boolean guardado = true;
        File[] fileArr = null;
        int i = 0;
        switch (mode) {
            case 0:
                Uri uri = (Uri) param;
                Context context = (Context) output;
                if (withReceipts) {
                    try {
                        // This path passes true and no dialog; the other passes false and the
                        // horizontal dialog built in onPreExecute.
                        AppUtils.importBackup(context, uri, true, null);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        AppUtils.importBackup(context, uri, false, progressDialog);
                        return true;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Reached only when importBackup threw in either branch; the exception is printed
                // and false is returned.
                return false;
            default:
                TransaccionCreditoReporte creditoReporte = (TransaccionCreditoReporte) fragment;
                ReportAdapter reportAdapter;
                // Mode 200 saves through SaleTransactionPersistence keyed on the first entry's
                // detail. Other modes use TransactionPaymentWriter keyed on the first entry's
                // groupId. A null or empty list yields false without touching the database, so no
                // receipts are built either.
                if (creditoReporte.mode == 200) {
                    reportAdapter = creditoReporte.gridAdapter;
                    if (((List) reportAdapter.data) == null || ((List) reportAdapter.data).isEmpty()) {
                        guardado = false;
                    } else {
                        List<TransaccionInfo> entries = (List) creditoReporte.gridAdapter.data;
                        // The grid list is copied into a new ArrayList before it is handed over,
                        // and persistAll's result becomes the saved flag.
                        guardado = new DbAccess(creditoReporte.activity).persistAll(new SaleTransactionPersistence(new VentaRepository(creditoReporte.activity, 5), new ArrayList<>(entries), entries.get(0).identificadorPerson,
                                new Gson(), creditoReporte.dateFormatter.format(Calendar.getInstance()), (FormaPago) param, CallbackHub.getInstance(), null, 0));
                    }
                } else {
                    reportAdapter = creditoReporte.gridAdapter;
                    if (((List) reportAdapter.data) == null || ((List) reportAdapter.data).isEmpty()) {
                        guardado = false;
                    } else {
                        List<TransaccionInfo> entries = (List) creditoReporte.gridAdapter.data;
                        guardado = new DbAccess(creditoReporte.activity).persistAll(new TransactionPaymentWriter(new ArrayList<>(entries), entries.get(0).idIdentificador, new ContentValues(),
                                creditoReporte.dateFormatter.format(Calendar.getInstance()), (FormaPago) param, CallbackHub.getInstance(), null, 0));
                    }
                }

                // Receipts are built only after a successful save: one PDF per grid entry, in list
                // order.
                if (guardado) {
                    if (withReceipts) {
                        CreditReportPdf creditReportPdf = new CreditReportPdf(creditoReporte.activity);
                        int size = ((List) creditoReporte.gridAdapter.data).size();
                        // fileArr has one slot per grid entry, and each loop below fills the slots
                        // in order, so every slot is used for the zip.
                        fileArr = new File[size];
                        // A format value of 200 selects createSaleTicket; any other value selects
                        // buildReceiptPdf.
                        int comprobanteFormat = SettingsStore.getComprobanteFormat(creditoReporte.activity);
                        if (creditoReporte.mode == 200) {
                            VentaRepository ventaRepository = new VentaRepository(creditoReporte.activity, 5);
                            it = ((List) creditoReporte.gridAdapter.data).iterator();
                            ContentValues contentValues = new ContentValues();
                            int indice = 0;
                            while (it.hasNext()) {
                                TransaccionInfo paymentEntry = (TransaccionInfo) it.next();
                                contentValues.clear();
                                // The query key is the entry's idVendedor, and the first sale
                                // returned is rendered.
                                contentValues.put("id", paymentEntry.idVendedor);
                                // The second argument is the entry's 1-based position as text, for
                                // example "3" for the third entry.
                                fileArr[indice] = comprobanteFormat == 200 ? creditReportPdf.createSaleTicket((Venta) ventaRepository.findVentaVendedores(contentValues).get(0), "" + (indice + 1), false) : creditReportPdf.buildReceiptPdf((Venta) ventaRepository.findVentaVendedores(contentValues).get(0), "" + (indice + 1), false);
                                indice++;
                            }
                        } else {
                            int indice = 0;
                            Iterator pagosIterator;
                            // transactionType 20 renders each entry's transaction from
                            // ReportQueries with exportReceipt. Otherwise each entry's sale is
                            // loaded by id and rendered with the same format choice as the mode
                            // 200 branch.
                            if (creditoReporte.transactionType == 20) {
                                ReportQueries processesImpres = new ReportQueries(creditoReporte.activity, 0);
                                pagosIterator = ((List) creditoReporte.gridAdapter.data).iterator();

                                while (pagosIterator.hasNext()) {
                                    TransaccionInfo paymentEntry = (TransaccionInfo) pagosIterator.next();
                                    fileArr[indice] = creditReportPdf.exportReceipt(processesImpres.getTransactionById(paymentEntry.id), "" + (indice + 1));
                                    indice++;
                                }
                            } else {
                                VentaRepository ventaRepository = new VentaRepository(creditoReporte.activity, 5);
                                pagosIterator = ((List) creditoReporte.gridAdapter.data).iterator();

                                while (pagosIterator.hasNext()) {
                                    TransaccionInfo paymentEntry = (TransaccionInfo) pagosIterator.next();
                                    fileArr[indice] = comprobanteFormat == 200 ? creditReportPdf.createSaleTicket(ventaRepository.findVentaById(paymentEntry.id), "" + (indice + 1), false) : creditReportPdf.buildReceiptPdf(ventaRepository.findVentaById(paymentEntry.id), "" + (indice + 1), false);
                                    indice++;
                                }
                            }
                        }

                        // The zip is placed in the app storage directory and named from the
                        // compras string when transactionType is 20, otherwise from the ventas
                        // string, together with ".zip".
                        File file = new File(AppUtils.getAppStorageDir(creditoReporte.activity), PriceCalculator.concat2(creditoReporte.getString(creditoReporte.transactionType == 20 ? R.string.compras : R.string.ventas), ".zip"));
                        this.output = file;

                        try {
                            AppUtils.zipFiles(file, fileArr, null);
                        } catch (IOException e ) {
                            e.printStackTrace();
                            // A null output makes onPostExecute show the receipt error instead of
                            // sharing a file.
                            this.output = null;
                        }

                        // The single PDFs are deleted after zipping, whether or not the zip
                        // succeeded.
                        for ( ; i < size; i++) {
                            fileArr[i].delete();
                        }
                    }
                }
        }

        // In mode 1 the result reflects the save alone; a zip failure is reported through output,
        // not here.
        return guardado;
    }

    @Override
    public final void onPostExecute(Object c) {
        String texto;
        boolean guardado;
        switch (mode) {
            case 0:
                Boolean importado = (Boolean) c;
                Backup backup = (Backup) fragment;
                // The screen's dialog, and this task's own dialog when one was created, are
                // dismissed before any message is shown.
                backup.progressDialog.dismiss();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                MultiClickListener clickListener;
                if (withReceipts) {
                    // With the flag set, a successful import asks for confirmation, and the answer
                    // goes to a MultiClickListener built with 2 and this task.
                    if (importado) {
                        clickListener = new MultiClickListener(2, this);
                        Mensaje.confirm(backup.activity, null, backup.getString(R.string.migrar_version_uno), clickListener, null);
                    } else {
                        Mensaje.alert(backup.activity, R.string.error_guardar, null);
                    }
                } else if (importado) {
                    Mensaje.alert(backup.activity, R.string.done_guardar, null);
                    // On success the database name is switched, the activity result is set to
                    // RESULT_OK, and today's date is stored as the last backup reminder.
                    SettingsStore.setDatabaseName(backup.activity, "MiNegocio2.db");
                    backup.activity.setResult(Activity.RESULT_OK);
                    texto = backup.dateFormat.format(Calendar.getInstance());
                    SettingsStore.setLastReminderBackup(backup.activity, texto);
                } else {
                    Mensaje.alert(backup.activity, R.string.error_guardar, null);
                }
                break;
            default:
                Boolean resultado = (Boolean) c;
                // The caller's dialog is dismissed without a null check, so mode 1 needs a
                // non-null dialog.
                progressDialog.dismiss();
                guardado = resultado;
                TransaccionCreditoReporte creditoReporte = (TransaccionCreditoReporte) fragment;

                // On success the person summaries are cleared before reloading, so they are built
                // again from the new rows.
                if (guardado) {
                    creditoReporte.itemAdapter.items = null;
                    creditoReporte.loadData();
                } else {
                    Mensaje.alert(creditoReporte.activity, R.string.error_guardar, null);
                }

                // Receipt results are reported even after a failed save; output is then still
                // null, so the receipt error message appears as well.
                if (withReceipts) {
                    if (output == null) {
                        texto = creditoReporte.getString(R.string.ventas_confirmadas_error_recibos);
                        Mensaje.alert(creditoReporte.activity, texto, null);
                    } else {
                        // Shares the zip with a title made of the ventas and recibo_ticket strings
                        // joined by a space.
                        new FileShareDialog(creditoReporte.activity, true).showFile(creditoReporte.activity, 10, (File) output, creditoReporte.getString(R.string.ventas) + " " + creditoReporte.getString(R.string.recibo_ticket));
                    }
                }
        }
    }
}
