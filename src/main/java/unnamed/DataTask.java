/*
 * Runs one of three background jobs, chosen by kind and fixed by the constructor used: restoring a
 * backup (0), building an employee report for a date range (1), or saving credit payments and
 * optionally zipping receipts (2). onPreExecute prepares the UI; for kind 1 it also copies the
 * picker dates and checkbox into value, data and withReceipt. doInBackground reads those fields
 * and does the database work, and onPostExecute updates the source screen with the result. Since
 * data and value change meaning with kind, every phase casts them by that same kind; kind 2 is
 * handled by the default branches.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Backup;
import com.seldatia.minegocioplus.fragments.reporte.EmpleadosReporte;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.seldatia.minegocioplus.modelo.Negocio;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

public final class DataTask
        extends AsyncTask {
    /**
     * Selects the branch taken in each of the three AsyncTask callbacks; each constructor sets it
     * once to 0, 1 or 2.
     */
    public final int kind;

    // Backup, EmpleadosReporte or ReceiptConfirmListener, depending on kind
    public final Object source;
    // kind 0: backup Uri, kind 1: end date, kind 2: progress dialog
    public Object data;
    // kind 0: backup file, kind 1: start date, kind 2: receipts zip
    public Object value;
    /**
     * Kind 0: write a backup file before restoring. Kind 1: overwritten from the checkbox in
     * onPreExecute; when false, status 200 transactions are left out of the sales and purchase
     * totals. Kind 2: build and zip receipts after a successful save.
     */
    public boolean withReceipt;

    /**
     * Builds a restore job for the backup screen; createBackup asks for a new backup file before
     * the files at uri are restored.
     */
    public DataTask(final Backup backup, final boolean createBackup, final Uri uri) {
        super();
        this.kind = 0;
        this.source = backup;
        this.withReceipt = createBackup;
        this.data = uri;
    }

    /**
     * Builds a report job; the dates and the filter stay unset until onPreExecute fills them when
     * the task is executed.
     */
    public DataTask(final EmpleadosReporte reportes) {
        super();
        this.kind = 1;
        this.source = reportes;
    }

    /**
     * Builds a payment-save job; the dialog is shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    public DataTask(final ReceiptConfirmListener receiptConfirmListener, final ProgressDialog dialog, final boolean withReceipt) {
        super();
        this.kind = 2;
        this.source = receiptConfirmListener;
        this.data = dialog;
        this.withReceipt = withReceipt;
    }

    /**
     * Returns a list of report rows for kind 1, a Boolean restore result for kind 0 and a Boolean
     * save result for kind 2; onPostExecute casts the result by the same kind.
     */
    @Override
    public final Object doInBackground(final Object[] array) {
        final int kind = this.kind;
        String s = "";
        final Object source = this.source;
        Object o = null;
        switch (kind) {
            case 1: {
                final EmpleadosReporte empleadosReporte = (EmpleadosReporte) source;
                // value holds the start and data the end, both captured in onPreExecute; the SQL
                // dates are padded below with 00:00:00 and 23:59:59, so both end days are included
                // whole.
                String fechaInicio = DateFormatter.getInstance().formatSql((Calendar) value);
                String fechaFin = DateFormatter.getInstance().formatSql((Calendar) data);
                final boolean withReceipt = this.withReceipt;
                final ReportQueries permission = empleadosReporte.permissionHelper;
                // Each of the four correlated subqueries counts empleado_asistencia rows of one
                // tipo code whose fecha falls in the range; the builder grows through the
                // appendAll calls and is closed with the FROM clause in the next statement.
                final StringBuilder sb = new StringBuilder("SELECT id,nombre,puesto,(SELECT COUNT(*) FROM empleado_asistencia WHERE empleado_asistencia.empleado=empleado.id AND tipo=10 AND '");
                sb.append(fechaInicio);
                sb.append(" 00:00:00'<=fecha AND fecha <='");
                sb.append(fechaFin);
                PriceCalculator.appendAll(" 23:59:59') as asistencia,(SELECT COUNT(*) FROM empleado_asistencia WHERE empleado_asistencia.empleado=empleado.id AND tipo=20 AND '", fechaInicio, " 00:00:00'<=fecha  AND fecha <='", fechaFin, sb);
                PriceCalculator.appendAll(" 23:59:59') as falta,(SELECT COUNT(*) FROM empleado_asistencia WHERE empleado_asistencia.empleado=empleado.id AND tipo=30 AND '", fechaInicio, " 00:00:00'<=fecha  AND fecha <='", fechaFin, sb);
                PriceCalculator.appendAll(" 23:59:59') as retardo,(SELECT COUNT(*) FROM empleado_asistencia WHERE empleado_asistencia.empleado=empleado.id AND tipo=40 AND '", fechaInicio, " 00:00:00'<=fecha  AND fecha <='", fechaFin, sb);
                // RowMapper(16) maps each row to an EmployeeReportRow; a null list is handled by
                // skipping both loops below and returning null.
                List<EmployeeReportRow> empleados = (List<EmployeeReportRow>) new DbAccess(permission.context).queryRawObject(sb.append(" 23:59:59') as otro FROM empleado ORDER BY nombre ASC").toString(), new RowMapper(16));
                // Salario and comision sums come back as maps keyed by employee id, adding
                // transaccion_pago amounts of transactions joined to nomina here and to comision
                // on the next line, within the range.
                final HashMap<String, Double> salarios = (HashMap<String, Double>) new DbAccess(permission.context).queryRawObject(MiscUtils.concatFive("SELECT n.empleado,SUM(tp.pago) as salario FROM transaccion t JOIN transaccion_pago tp ON t.id=tp.transaccion JOIN nomina n ON t.id=n.id WHERE t.tipo=50  AND '", fechaInicio, " 00:00:00'<=t.fecha  AND t.fecha <='", fechaFin, " 23:59:59' GROUP BY n.empleado "), new ResourceCloser(12));
                final HashMap<String, Double> comisiones = (HashMap<String, Double>) new DbAccess(permission.context).queryRawObject(MiscUtils.concatFive("SELECT c.empleado,SUM(tp.pago) as comision FROM transaccion t JOIN transaccion_pago tp ON t.id=tp.transaccion JOIN comision c ON t.id=c.id WHERE t.tipo=80  AND '", fechaInicio, " 00:00:00'<=t.fecha  AND t.fecha <='", fechaFin, " 23:59:59' GROUP BY c.empleado "), new ResourceCloser(13));
                // With withReceipt false, the extra clause also drops status 200 rows; otherwise s
                // stays empty and only status 900 is excluded.
                if (!withReceipt) {
                    s = "AND t.status<>200";
                }
                // Sales are grouped by the transaccion_etiqueta tag, and those tags are matched
                // against employee ids below. Each line applies the impuesto rate, the sale
                // discount, quantity, price, the line discount and the line percentage, rounded to
                // 2 decimals before summing. For example, qty 2, price 50, no discounts and a rate
                // of 16 give 116.0.
                final HashMap<String, Double> ventasPorEmpleado = (HashMap<String, Double>) new DbAccess(permission.context).queryRawObject(MiscUtils.appendTwo(fechaFin, " 23:59:59' GROUP BY te.etiqueta", PriceCalculator.joinToBuilder("SELECT te.etiqueta,SUM( ROUND((1.0+IFNULL(im.valor,0.0)/100.0)*(1.0-v.descuento/100.0)*ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0) ,2) ) as total FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN venta v ON t.id=v.id LEFT JOIN transaccion_etiqueta te ON t.id=te.transaccion LEFT JOIN impuesto im ON v.impuesto=im.id WHERE t.tipo=10 AND te.tipo=20 AND (t.status<>900 ", s, ") AND '", fechaInicio, " 00:00:00'<=fecha AND fecha<='")), new RowMapperDispatcher(27));
                // Purchase lines use quantity times costo plus the impuesto rate, with no
                // discounts; for example, qty 3, costo 10 and a rate of 0 give 30.0.
                final HashMap<String, Double> comprasPorEmpleado = (HashMap<String, Double>) new DbAccess(permission.context).queryRawObject(MiscUtils.appendTwo(fechaFin, " 23:59:59' GROUP BY te.etiqueta", PriceCalculator.joinToBuilder("SELECT te.etiqueta,SUM( ROUND((1.0+IFNULL(im.valor,0.0)/100.0)*ti.cantidad*ti.costo,2) ) as total FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN compra c ON t.id=c.id LEFT JOIN transaccion_etiqueta te ON t.id=te.transaccion LEFT JOIN impuesto im ON c.impuesto=im.id WHERE t.tipo=20 AND te.tipo=20 AND (t.status<>900 ", s, ") AND '", fechaInicio, " 00:00:00'<=fecha AND fecha<='")), new RowMapperDispatcher(28));
                // A null map and a missing key both become 0.0, so every listed employee gets all
                // four money fields set.
                if (empleados != null) {
                    for (final EmployeeReportRow employeeReportRow : empleados) {
                        Double salario;
                        if (salarios != null) {
                            salario = salarios.get(employeeReportRow.id);
                        } else {
                            salario = null;
                        }
                        Double comision;
                        if (comisiones != null) {
                            comision = comisiones.get(employeeReportRow.id);
                        } else {
                            comision = null;
                        }
                        Double venta;
                        if (ventasPorEmpleado != null) {
                            venta = ventasPorEmpleado.get(employeeReportRow.id);
                        } else {
                            venta = null;
                        }
                        Double compra;
                        if (comprasPorEmpleado != null) {
                            compra = comprasPorEmpleado.get(employeeReportRow.id);
                        } else {
                            compra = null;
                        }
                        employeeReportRow.salario = ((salario == null) ? 0.0 : salario);
                        employeeReportRow.ventas = ((venta == null) ? 0.0 : venta);
                        employeeReportRow.compras = ((compra == null) ? 0.0 : compra);
                        employeeReportRow.comision = ((comision == null) ? 0.0 : comision);
                    }
                }
                // Only rows with some activity are kept; the test reads asistencia, compras,
                // falta, otro, retardo, salario and ventas.
                if (empleados != null) {
                    o = new ArrayList();
                    for (final EmployeeReportRow employeeReportRow : empleados) {
                        if (employeeReportRow.asistencia != 0.0 || employeeReportRow.compras != 0.0 || employeeReportRow.falta != 0 || employeeReportRow.otro != 0 || employeeReportRow.retardo != 0 || employeeReportRow.salario != 0.0 || employeeReportRow.ventas != 0.0) {
                            ((ArrayList<EmployeeReportRow>) o).add(employeeReportRow);
                        }
                    }
                }
                return o;
            }
            case 0: {
                final Backup backup = (Backup) source;
                // value keeps the file returned by createBackupFile, which onPostExecute checks
                // for null to record the backup dates; SwitchRunnable(2) is posted to the UI
                // thread.
                if (this.withReceipt) {
                    this.value = Backup.createBackupFile(backup.activity);
                    backup.activity.runOnUiThread(new SwitchRunnable(2, this));
                }
                boolean booleanValue = false;
                Boolean valueOf;
                try {
                    // Before the restore, the events of each existing business database are
                    // gathered so their future notifications can be cancelled; after the restore,
                    // the events of the databases then listed are scheduled again.
                    final HashMap<Object, List<Evento>> hashMap = new HashMap<Object, List<Evento>>();
                    final ArrayList<Negocio> businesses = AppUtils.listBackupDatabases(backup.activity);
                    for (final Negocio business : businesses) {
                        hashMap.put(business.getBaseDatos(), Evento.listByTable(backup.activity, business.getBaseDatos()));
                    }
                    // The name MiNegocio2.db is removed from the returned set, so only the other
                    // names reach loadBusinessInfo, which runs after importConfig.
                    final HashSet set = AppUtils.restoreBackupFiles(backup.activity, (Uri) data);
                    final DbAccess dbAccess = new DbAccess(backup.activity);
                    dbAccess.importConfig();
                    set.remove("MiNegocio2.db");
                    dbAccess.loadBusinessInfo((String[]) set.toArray(new String[0]));
                    final Iterator<Map.Entry<Object, List<Evento>>> entryIterator = hashMap.entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        final Map.Entry<Object, List<Evento>> entry = entryIterator.next();
                        final List<Evento> list = entry.getValue();
                        if (list != null) {
                            for (final Evento evento : list) {
                                // Only events whose fecha string sorts after today's formatted
                                // date are cancelled. The comparison is on strings, so it follows
                                // date order only while dateFormat writes the largest unit first.
                                if (evento.getFecha().compareTo(backup.dateFormat.format(Calendar.getInstance())) > 0) {
                                    evento.cancelNotification(backup.activity);
                                }
                            }
                            final String baseDatos = (String) entry.getKey();
                            final int size = list.size();
                            final StringBuilder sb = new StringBuilder();
                            sb.append(baseDatos);
                            sb.append(" ");
                            sb.append(size);
                            Log.d("traza", sb.toString());
                        }
                    }
                    // Both lists are emptied and the database list is read again, so the loop
                    // below sees the databases as they are after the restore.
                    hashMap.clear();
                    businesses.clear();
                    for (final Negocio business : (List<Negocio>) AppUtils.listBackupDatabases(backup.activity)) {
                        final List<Evento> listByTable = Evento.listByTable(backup.activity, business.getBaseDatos());
                        if (listByTable == null) {
                            continue;
                        }
                        final Iterator<Evento> eventoIterator = listByTable.iterator();
                        while (eventoIterator.hasNext()) {
                            final Evento evento = eventoIterator.next();
                            // Past and current events are skipped; only events dated after today
                            // get a notification scheduled for their database.
                            if (evento.getFecha().compareTo(backup.dateFormat.format(Calendar.getInstance())) <= 0) {
                                continue;
                            }
                            evento.scheduleNotification(backup.activity, business.getBaseDatos());
                        }
                    }
                    valueOf = true;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    valueOf = booleanValue;
                }
                return valueOf;
            }
            default: {
                final ReceiptConfirmListener receiptConfirmListener = (ReceiptConfirmListener) source;
                final TransaccionCreditoReporte reporte = receiptConfirmListener.report;
                final TransaccionPago pago = receiptConfirmListener.payment;
                final ArrayList<TransaccionInfo> entries = receiptConfirmListener.entries;
                // Mode 200 saves through the sale path, keyed by the first entry's detail. Other
                // modes are keyed by its groupId. With no entries, the key is null.
                boolean addCompras;
                if (reporte.mode == 200) {
                    addCompras = new DbAccess(reporte.activity).persistAll(new SaleTransactionPersistence(new VentaRepository((Context) reporte.activity, 5), entries, (entries.size() > 0) ? entries.get(0).identificadorPerson : null, new Gson(), pago.getFecha(), pago.getFormaPago(), CallbackHub.getInstance(), receiptConfirmListener.pendingEntry, receiptConfirmListener.amount));
                }
                else {
                    addCompras = new DbAccess(reporte.activity).persistAll(new TransactionPaymentWriter(entries, (entries.size() > 0) ? entries.get(0).idIdentificador : null, new ContentValues(), pago.getFecha(), pago.getFormaPago(), CallbackHub.getInstance(), receiptConfirmListener.pendingEntry, receiptConfirmListener.amount));
                }
                // Receipts are built only when the save succeeded and withReceipt is set;
                // pendingEntry is appended first so it gets its own receipt file.
                if (addCompras && this.withReceipt) {
                    final CreditReportPdf creditReportPdf = new CreditReportPdf(reporte.activity);
                    if (receiptConfirmListener.pendingEntry != null) {
                        entries.add(receiptConfirmListener.pendingEntry);
                    }
                    // archivos has one slot per entry, pendingEntry included, and numero is the
                    // 1-based receipt number passed as text; for example, the third entry fills
                    // index 2 with receipt 3.
                    final File[] archivos = new File[entries.size()];
                    // In both sale branches a comprobanteFormat of 200 selects createSaleTicket,
                    // and any other value selects buildReceiptPdf.
                    final int comprobanteFormat = SettingsStore.getComprobanteFormat((Context) reporte.activity);
                    if (reporte.mode == 200) {
                        final VentaRepository ventaRepository = new VentaRepository((Context) reporte.activity, 5);
                        final ContentValues contentValues = new ContentValues();
                        int indice = 0;
                        for (final TransaccionInfo paymentEntry : entries) {
                            // contentValues is reused across entries, so it is cleared before
                            // idVendedor is put as id; the first Venta returned by
                            // findVentaVendedores is used.
                            contentValues.clear();
                            contentValues.put("id", paymentEntry.idVendedor);
                            final int numero = indice + 1;
                            final File file;
                            if (comprobanteFormat == 200) {
                                file = creditReportPdf.createSaleTicket((Venta) ventaRepository.findVentaVendedores(contentValues).get(0), "" + numero, false);
                            }
                            else {
                                file = creditReportPdf.buildReceiptPdf((Venta) ventaRepository.findVentaVendedores(contentValues).get(0), "" + numero, false);
                            }
                            archivos[indice] = file;
                            indice = numero;
                        }
                    }
                    else if (reporte.transactionType == 20) {
                        // For transactionType 20, receipts come from exportReceipt on the
                        // transaction rows, and the zip name below switches to the compras string.
                        final ReportQueries reportQueries = new ReportQueries((Context) reporte.activity, 0);
                        int indice = 0;
                        for (final TransaccionInfo paymentEntry : entries) {
                            final int numero = indice + 1;
                            final File exportReceipt = creditReportPdf.exportReceipt(reportQueries.getTransactionById(paymentEntry.id), "" + numero);
                            archivos[indice] = exportReceipt;
                            indice = numero;
                        }
                    }
                    else {
                        final VentaRepository ventaRepository = new VentaRepository((Context) reporte.activity, 5);
                        int indice = 0;
                        for (final TransaccionInfo paymentEntry : entries) {
                            final int numero = indice + 1;
                            final File file;
                            if (comprobanteFormat == 200) {
                                file = creditReportPdf.createSaleTicket(ventaRepository.findVentaById(paymentEntry.id), "" + numero, false);
                            }
                            else {
                                file = creditReportPdf.buildReceiptPdf(ventaRepository.findVentaById(paymentEntry.id), "" + numero, false);
                            }
                            archivos[indice] = file;
                            indice = numero;
                        }
                    }
                    // The zip is named from the compras or ventas string plus .zip in the app
                    // storage directory; value is set before zipping and reset to null on an
                    // IOException, which onPostExecute reports as a receipt error.
                    final File zipFile = new File(AppUtils.getAppStorageDir((Context) reporte.activity), PriceCalculator.concat2(reporte.transactionType == 20 ? reporte.getString(R.string.compras) : reporte.getString(R.string.ventas), ".zip"));
                    this.value = zipFile;
                    try {
                        AppUtils.zipFiles(zipFile, archivos, null);
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                        this.value = null;
                    }
                    // The separate receipt files are deleted after the zip attempt, whether or not
                    // it succeeded.
                    for (int i = 0; i < entries.size(); ++i) {
                        archivos[i].delete();
                    }
                }
                return addCompras;
            }
        }
    }

    /**
     * Runs on the UI thread with the doInBackground result, cast according to kind.
     */
    @Override
    public final void onPostExecute(final Object o) {
        final int kind = this.kind;
        final Object source = this.source;
        boolean dismiss = false;
        switch (kind) {
            default: {
                // The progress dialog held in data is closed before any result is handled.
                final Boolean b = (Boolean) o;
                ((ProgressDialog) this.data).dismiss();
                final ReceiptConfirmListener receiptConfirmListener = (ReceiptConfirmListener) source;
                final TransaccionCreditoReporte reporte = receiptConfirmListener.report;
                if (b) {
                    dismiss = true;
                }
                // The person summaries are cleared, to be built again, and the list is reloaded in
                // both outcomes. The error message appears only when the save failed.
                if (dismiss) {
                    reporte.itemAdapter.items = null;
                    reporte.loadData();
                }
                else {
                    reporte.itemAdapter.items = null;
                    reporte.loadData();
                    Mensaje.alert((Context) reporte.activity, R.string.error_guardar, null);
                }
                // The share dialog for the zip appears only after a successful save with receipts;
                // a null value means zipping failed.
                if (dismiss && this.withReceipt) {
                    if ((File) this.value == null) {
                        Mensaje.alert((Context) reporte.activity, reporte.getString(R.string.ventas_confirmadas_error_recibos), null);
                    }
                    else {
                        new FileShareDialog((Context) reporte.activity, true).showFile(reporte.activity, 10, (File) this.value, reporte.getString(R.string.ventas) + " " + reporte.getString(R.string.recibo_ticket));
                    }
                }
                return;
            }
            case 1: {
                // The list may be null; the adapter takes it as is, and dismiss is reused here as
                // an is-empty flag.
                final List<EmployeeReportRow> adapter = (List<EmployeeReportRow>) o;
                final EmpleadosReporte empleadosReporte = (EmpleadosReporte) source;
                empleadosReporte.loadIndicator.hideProgress();
                // The empty-state text and dateLabel both show the picker's start and end,
                // formatted by sessionHelper.
                empleadosReporte.loadIndicator.setText(MiscUtils.concatFiveString(empleadosReporte.getString(R.string.sin_informacion), "\n", empleadosReporte.sessionHelper.formatDate(empleadosReporte.intervalPicker.getStart()), " - ", empleadosReporte.sessionHelper.formatDate(empleadosReporte.intervalPicker.getEnd())));
                MiscUtils.setConcatTextTwo(empleadosReporte.sessionHelper.formatDate(empleadosReporte.intervalPicker.getStart()), " - ", empleadosReporte.sessionHelper.formatDate(empleadosReporte.intervalPicker.getEnd()), empleadosReporte.dateLabel);
                empleadosReporte.adapter.data = adapter;
                empleadosReporte.adapter.notifyDataSetChanged();
                if (adapter == null || adapter.size() == 0) {
                    dismiss = true;
                }
                // the indicator stays visible only when there is nothing to show
                ((EmpleadosReporte) empleadosReporte.adapter.fragment).loadIndicator.setVisibility(dismiss ? View.VISIBLE : View.GONE);
                return;
            }
            case 0: {
                // On success, the dialog is closed, MiNegocio2.db is stored as the database name,
                // and today is recorded as both the last reminder and the last backup date.
                final boolean booleanValue = (boolean) o;
                final Backup backup = (Backup) source;
                if (booleanValue) {
                    backup.progressDialog.dismiss();
                    Mensaje.alert(backup.activity, R.string.done_guardar, null);
                    SettingsStore.setDatabaseName((Context) backup.activity, "MiNegocio2.db");
                    backup.activity.setResult(Activity.RESULT_OK);
                    final String fechaBackup = backup.dateFormat.format(Calendar.getInstance());
                    SettingsStore.setLastReminderBackup((Context) backup.activity, fechaBackup);
                    SettingsStore.setLastBackup((Context) backup.activity, fechaBackup);
                    // With more than one business database, a NegociosDialog that cannot be
                    // cancelled and has no add button is shown, and ActionModeCallback(9) handles
                    // the selection.
                    if (AppUtils.listBackupDatabases(backup.activity).size() > 1) {
                        final NegociosDialog negociosDialog = new NegociosDialog(backup.activity);
                        negociosDialog.setCancelable(false);
                        negociosDialog.setCanceledOnTouchOutside(false);
                        negociosDialog.addButton.setVisibility(View.GONE);
                        negociosDialog.titleView.setText(PriceCalculator.concat3(backup.getString(R.string.seleccione), ": ", backup.getString(R.string.nombre_negocio)));
                        negociosDialog.showForListener(new ActionModeCallback(9, this, negociosDialog));
                    }
                }
                else {
                    // On failure, the same Uri is handed to a new ExportTask, and this branch
                    // leaves the progress dialog open.
                    new ExportTask(backup, true, backup.activity, (Uri) this.data).execute(new Void[0]);
                }
                // value is non-null only when a backup file was written before the restore, so the
                // backup dates are recorded and refreshed in that case, even after a failed
                // restore.
                if ((File) this.value != null) {
                    final String fechaBackup = backup.dateFormat.format(Calendar.getInstance());
                    SettingsStore.setLastBackup((Context) backup.activity, fechaBackup);
                    SettingsStore.setLastReminderBackup((Context) backup.activity, fechaBackup);
                    backup.refreshLastBackup();
                }
                return;
            }
        }
    }

    /**
     * Runs on the UI thread before doInBackground; for kind 1 it is where the query inputs are
     * captured.
     */
    @Override
    public final void onPreExecute() {
        final int kind = this.kind;
        final Object source = this.source;
        switch (kind) {
            default: {
                ((ProgressDialog) this.data).show();
                return;
            }
            case 1: {
                final EmpleadosReporte empleadosReporte = (EmpleadosReporte) source;
                empleadosReporte.loadIndicator.showLoading();
                empleadosReporte.adapter.data = null;
                empleadosReporte.adapter.notifyDataSetChanged();
                ((EmpleadosReporte) empleadosReporte.adapter.fragment).loadIndicator.setVisibility(View.VISIBLE);
                // The picker values and the checkbox are read here, so doInBackground uses only
                // these fields and never touches the views.
                this.value = empleadosReporte.intervalPicker.getStart();
                this.data = empleadosReporte.intervalPicker.getEnd();
                this.withReceipt = empleadosReporte.creditCheckBox.isChecked();
                return;
            }
            case 0: {
                // Reset so that a null value later means this run wrote no backup file.
                this.value = null;
                final Backup backup = (Backup) source;
                backup.progressDialog.show();
                if (this.withReceipt) {
                    // The message changes only when a backup file will be written before the
                    // restore.
                    backup.progressDialog.setMessage((CharSequence) backup.getString(R.string.crear_backup));
                }
                return;
            }
        }
    }
}
