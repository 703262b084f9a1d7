/*
 * Loads and shows a person's history report over a date range, for a client, a supplier or an
 * employee, as an AsyncTask that first shows a loading indicator, then queries the database off
 * the UI thread and finally fills the report's views. doInBackground chooses one of three query
 * sets from the report's personType and returns a three-slot array: transaction and loan data with
 * summary rows, per-item totals, and payments. onPostExecute reads that array back by position, so
 * its layout must match what doInBackground builds. The task shares the PersonHistorialReporte
 * fragment with its caller, reading settings and selection from it and writing labels, adapters
 * and charts into it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.PersonHistorialReporte;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one report load; the Object[] result carries the three query results, or null when no query
 * ran.
 */
public final class PersonHistorialTask extends AsyncTask<Void, Void, Object[]> {

    /**
     * The fragment that owns every view, adapter, helper and selection this task reads or writes;
     * it must stay attached until onPostExecute finishes.
     */
    public final PersonHistorialReporte report;
    /**
     * Id of the selected client, supplier or employee, concatenated into every WHERE clause of the
     * chosen branch.
     */
    public final long entityId;
    /**
     * Stored by reference, not copied, so a caller that changes this Calendar before the task runs
     * shifts the queried range and the label text.
     */
    public final Calendar startDate;
    public final Calendar endDate;

    /**
     * Only stores its arguments; nothing is read or queried until execute() runs the AsyncTask
     * steps.
     */
    public PersonHistorialTask(PersonHistorialReporte reporte, long entityId, Calendar startDate, Calendar endDate) {
        this.report = reporte;
        this.entityId = entityId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final Object[] doInBackground(Void... params) {
        // The ContentValues only carries the two formatted dates and the person id so the query
        // strings below can read them back with getAsString and getAsLong.
        ContentValues contentValues = new ContentValues();
        contentValues.put("fechaInicial", DateFormatter.getInstance().formatSql(this.startDate));
        contentValues.put("fechaFinal", DateFormatter.getInstance().formatSql(this.endDate));
        Log.d("traza", DateFormatter.getInstance().formatSql(this.startDate) + " " + DateFormatter.getInstance().formatSql(this.endDate));
        // In seller mode no query runs. Returning null makes onPostExecute show the
        // no-information message.
        if (SettingsStore.getUserModeCached(this.report.activity) == AppConfig.VENDEDOR_MODO) {
            Log.d("traza", "personHis");
            return null;
        }
        // personType selects the query set: 525 filters on the client columns, 526 on the supplier
        // columns and 537 on employee tags; any other value falls through to the null return.
        int personType = this.report.personType;
        if (personType == 525) {
            // getAsLong later returns this same Long, so the id goes into the SQL as plain digits.
            contentValues.put("cliente", Long.valueOf(entityId));
            ReportQueries reportQueries = this.report.activityHelper;
            ListenerRouter numberFormats = ListenerRouter.getInstance();
            Context context = reportQueries.context;
            String costColumn;
            // The cost column chosen here feeds both the detail-row cost sum and the per-item
            // profit, so switching the setting changes both consistently.
            if (SettingsStore.isUsingAvgCost(context)) {
                costColumn = "costo_promedio";
            } else {
                costColumn = "costo";
            }
            // Slot order is fixed: onPostExecute casts slot 0 to Object[] and slots 1 and 2 to
            // List.
            Object[] results = new Object[3];
            // A row matches if it is a sale to this client or a type 60 loan whose pre.nombre
            // equals the client id, and its t.fecha text lies between the start day at 00:00:00
            // and the end day at 23:59:59 inclusive, compared as strings.
            String where = "(v.cliente=" + contentValues.getAsLong("cliente") + " OR (t.tipo=60 AND pre.nombre="
                    + contentValues.getAsLong("cliente") + ") ) AND '" + contentValues.getAsString("fechaInicial")
                    + " 00:00:00'<=t.fecha AND t.fecha<='" + contentValues.getAsString("fechaFinal") + " 23:59:59'";
            // The first SELECT gives one detail row per transaction with ind 100; the two UNION
            // ALL parts each collapse into one summary row with ind 0, typed 10 for sales and 60
            // for loans. The summary parts filter only on status 200 and the client, not on the
            // date range. In the loan part a negative payment counts as 0.0, so payments of 200
            // and -50 add up to 200.
            String transactionsQuery = "SELECT t.id,t.fecha,t.status,t.tipo,v.folio,SUM( ROUND(ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0),2 ) ) as precio,SUM(ti.cantidad*ti."
                    + costColumn
                    + ") as costo,imv.valor as imv,pre.total as tot,pre.interes as interes,100 as ind FROM transaccion t LEFT JOIN venta v ON t.id=v.id LEFT JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN impuesto imv ON v.impuesto=imv.id LEFT JOIN prestamo pre ON t.id=pre.id WHERE "
                    + where + " GROUP BY t.id"
                    + " UNION ALL SELECT id,'' as fecha,200 as status,10 as tipo,COUNT(id) as folio,SUM(precio) as precio,SUM(costo) as costo,0.0 as imv,0.0 as tot,0.0 as interes,0 as ind FROM (SELECT id,precio,SUM(costo) as costo FROM (SELECT t.id,SUM( ROUND(ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0)*(1.0+IFNULL(imv.valor,0.0)/100.0),2 ) ) as precio,p.pago as costo FROM transaccion t LEFT JOIN venta v ON t.id=v.id JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN transaccion_pago p ON t.id=p.transaccion LEFT JOIN impuesto imv ON v.impuesto=imv.id WHERE t.status=200 AND v.cliente="
                    + contentValues.getAsLong("cliente") + " GROUP BY p.id) GROUP BY id)"
                    + " UNION ALL SELECT id,'' as fecha,200 as status,60 as tipo,COUNT(id) as folio,SUM(precio) as precio,SUM(costo) as costo,0.0 as imv,0.0 as tot,0.0 as interes,0 as ind FROM (SELECT id,precio,SUM(costo) as costo FROM (SELECT t.id,SUM(ROUND(pr.total*(1.0+pr.interes/100.0),2)) as precio, CASE WHEN p.pago < 0.0 THEN 0.0 ELSE p.pago END  costo FROM transaccion t LEFT JOIN prestamo pr ON t.id=pr.id LEFT JOIN transaccion_pago p ON t.id=p.transaccion WHERE t.status=200 AND t.tipo=60 AND pr.nombre="
                    + contentValues.getAsLong("cliente") + " GROUP BY p.id) GROUP BY id)";
            // The mapper turns the union rows into the Object[] that onPostExecute unpacks as
            // transactions, loans, a credit summary and a loan summary.
            results[0] = (Object[]) new DbAccess(context).queryRawObject(transactionsQuery, new TransactionResultMapper(reportQueries, numberFormats, 3));
            // Per-item sales totals within the date range: total applies the sale discount, line
            // discount and percentage, and ganancia subtracts the chosen cost column per unit
            // before multiplying by quantity.
            String itemsQuery = "SELECT ti.item as id,i.nombre as identificador,i.clave as alias,SUM(ti.cantidad) as cantidad,SUM( ROUND( (1.0-v.descuento/100.0)*ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0),2) ) as total,SUM( ROUND(ti.cantidad*((1.0-v.descuento/100.0)*(1.0+ti.porcentaje/100)*(1.0-ti.descuento/100.0)*ti.precio-ti."
                    + costColumn
                    + "),2) ) as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN venta v ON t.id=v.id WHERE t.tipo=10 "
                    + "AND v.cliente=" + contentValues.getAsLong("cliente") + " AND '" + contentValues.getAsString("fechaInicial")
                    + " 00:00:00'<=t.fecha AND t.fecha<='" + contentValues.getAsString("fechaFinal") + " 23:59:59'"
                    + " GROUP BY ti.item";
            results[1] = (List) new DbAccess(context).queryRawObject(itemsQuery, new Checks(10));
            // Payments on matching transactions with status 200 or 300, newest first by payment
            // date, reusing the same WHERE as the transaction query.
            String paymentsQuery = "SELECT v.folio,tp.fecha,tp.forma_pago,fp.nombre,tp.pago FROM transaccion t LEFT JOIN venta v ON t.id=v.id LEFT JOIN prestamo pre ON t.id=pre.id  JOIN transaccion_pago tp ON t.id=tp.transaccion LEFT JOIN forma_pago fp ON tp.forma_pago=fp.id  WHERE "
                    + where + " AND (t.status=200 OR t.status=300) ORDER BY tp.fecha DESC";
            results[2] = (List) new DbAccess(context).queryRawObject(paymentsQuery, new Checks(11));
            return results;
        }
        // The supplier branch mirrors the client one, using compra instead of venta and loan type
        // 70 instead of 60.
        if (personType == 526) {
            contentValues.put("proveedor", Long.valueOf(entityId));
            Object[] results = new Object[3];
            ReportQueries reportQueries = this.report.activityHelper;
            ListenerRouter numberFormats = ListenerRouter.getInstance();
            // Same shape as the client filter: purchases from this supplier, or type 70 loans
            // whose pre.nombre equals the supplier id, inside the inclusive day range.
            String where = "(c.proveedor=" + contentValues.getAsLong("proveedor") + " OR (t.tipo=70 AND pre.nombre="
                    + contentValues.getAsLong("proveedor") + ") ) AND '" + contentValues.getAsString("fechaInicial")
                    + " 00:00:00'<=t.fecha AND t.fecha<='" + contentValues.getAsString("fechaFinal") + " 23:59:59'";
            // Detail rows put 0.0 in precio and the summed ti.costo in costo. The supplier loan
            // summary keeps only negative payments with the sign flipped, so payments of 200 and
            // -50 add up to 50.
            String transactionsQuery = "SELECT t.id,t.fecha,t.status,t.tipo,c.folio, 0.0 as precio,SUM(ti.cantidad*ti.costo) as costo,imc.valor as imc,pre.total as tot,pre.interes as interes,100 as ind FROM transaccion t LEFT JOIN compra c ON t.id=c.id LEFT JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN impuesto imc ON c.impuesto=imc.id LEFT JOIN prestamo pre ON t.id=pre.id WHERE "
                    + where + " GROUP BY t.id"
                    + " UNION ALL SELECT id,'' as fecha,200 as status,20 as tipo,COUNT(id) as folio,SUM(precio) as precio,SUM(costo) as costo,0.0 as imc,0.0 as tot,0.0 as interes,0 as ind FROM (SELECT id,precio,SUM(costo) as costo FROM (SELECT t.id,SUM( ROUND(ti.cantidad*ti.costo*(1.0+IFNULL(imc.valor,0.0)/100.0),2) ) as precio,p.pago as costo FROM transaccion t LEFT JOIN compra c ON t.id=c.id JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN transaccion_pago p ON t.id=p.transaccion LEFT JOIN impuesto imc ON c.impuesto=imc.id WHERE t.status=200 AND c.proveedor="
                    + contentValues.getAsLong("proveedor") + " GROUP BY p.id) GROUP BY id)"
                    + " UNION ALL SELECT id,'' as fecha,200 as status,70 as tipo,COUNT(id) as folio,SUM(precio) as precio,SUM(costo) as costo,0.0 as imc,0.0 as tot,0.0 as interes,0 as ind FROM (SELECT id,precio,SUM(costo) as costo FROM (SELECT t.id,SUM(ROUND(pr.total*(1.0+pr.interes/100.0),2)) as precio, CASE WHEN p.pago > 0.0 THEN 0.0 ELSE -1.0*p.pago END  costo FROM transaccion t LEFT JOIN prestamo pr ON t.id=pr.id LEFT JOIN transaccion_pago p ON t.id=p.transaccion WHERE t.status=200 AND t.tipo=70 AND pr.nombre="
                    + contentValues.getAsLong("proveedor") + " GROUP BY p.id) GROUP BY id)";
            Context context = reportQueries.context;
            // The same mapper class as the client branch is used, so the result has the layout
            // onPostExecute expects.
            results[0] = (Object[]) new DbAccess(context).queryRawObject(transactionsQuery, new TransactionResultMapper(reportQueries, numberFormats, 0));
            // For purchases, total is quantity times cost and ganancia is quantity times the price
            // minus cost gap, each rounded to two places per line.
            String itemsQuery = "SELECT ti.item as id,i.nombre as identificador,i.clave as alias,SUM(ti.cantidad) as cantidad,SUM(ROUND(ti.cantidad*ti.costo,2)) as total,SUM(ROUND(ti.cantidad*(ti.precio-ti.costo),2)) as ganancia FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN compra c ON t.id=c.id WHERE t.tipo=20 "
                    + "AND c.proveedor=" + contentValues.getAsLong("proveedor") + " AND '" + contentValues.getAsString("fechaInicial")
                    + " 00:00:00'<=t.fecha AND t.fecha<='" + contentValues.getAsString("fechaFinal") + " 23:59:59'"
                    + " GROUP BY ti.item";
            results[1] = (List) new DbAccess(context).queryRawObject(itemsQuery, new Checks(5));
            // Same as the client payments query but joined through compra; status 200 or 300 only,
            // newest first.
            String paymentsQuery = "SELECT c.folio,tp.fecha,tp.forma_pago,fp.nombre,tp.pago FROM transaccion t LEFT JOIN compra c ON t.id=c.id LEFT JOIN prestamo pre ON t.id=pre.id JOIN transaccion_pago tp ON t.id=tp.transaccion LEFT JOIN forma_pago fp ON tp.forma_pago=fp.id  WHERE "
                    + where + " AND (t.status=200 OR t.status=300) ORDER BY tp.fecha DESC";
            Log.d("traza", paymentsQuery);
            results[2] = (List) new DbAccess(context).queryRawObject(paymentsQuery, new Checks(7));
            return results;
        }
        // The employee branch matches sales through transaction_etiqueta rows of tipo 20 whose
        // etiqueta is the employee id, and has no loan part in its union.
        if (personType == 537) {
            contentValues.put("empleado", Long.valueOf(entityId));
            ReportQueries reportQueries = this.report.activityHelper;
            ListenerRouter numberFormats = ListenerRouter.getInstance();
            Context context = reportQueries.context;
            String costColumn;
            if (SettingsStore.isUsingAvgCost(context)) {
                costColumn = "costo_promedio";
            } else {
                costColumn = "costo";
            }
            Object[] results = new Object[3];
            // Unlike the other branches, the person filter is a join condition on the tag table,
            // so a sale with no such tag never appears.
            String where = "te.tipo=20 AND e.id=" + contentValues.getAsLong("empleado") + " AND '" + contentValues.getAsString("fechaInicial")
                    + " 00:00:00'<=t.fecha AND t.fecha<='" + contentValues.getAsString("fechaFinal") + " 23:59:59'";
            // Detail rows plus one sales summary row typed 10; tot and interes are fixed at 0.0
            // because no loan table is joined.
            String transactionsQuery = "SELECT t.id,t.fecha,t.status,t.tipo,v.folio,SUM( ROUND(ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0),2 ) ) as precio,SUM(ti.cantidad*ti."
                    + costColumn
                    + ") as costo,imv.valor as imv,0.0 as tot,0.0 as interes,100 as ind FROM transaccion t JOIN transaccion_etiqueta te ON t.id=te.transaccion JOIN empleado e ON te.etiqueta=e.id  JOIN venta v ON t.id=v.id JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN impuesto imv ON v.impuesto=imv.id WHERE "
                    + where + " GROUP BY t.id"
                    + " UNION ALL SELECT id,'' as fecha,200 as status,10 as tipo,COUNT(id) as folio,SUM(precio) as precio,SUM(costo) as costo,0.0 as imv,0.0 as tot,0.0 as interes,0 as ind FROM (SELECT id,precio,SUM(costo) as costo FROM (SELECT t.id,SUM( ROUND(ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-v.descuento/100.0)*(1.0+IFNULL(imv.valor,0.0)/100.0),2 ) ) as precio,p.pago as costo FROM transaccion t JOIN transaccion_etiqueta te ON t.id=te.transaccion JOIN empleado e ON te.etiqueta=e.id JOIN venta v ON t.id=v.id JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN transaccion_pago p ON t.id=p.transaccion LEFT JOIN impuesto imv ON v.impuesto=imv.id WHERE t.status=200 AND te.tipo=20 AND e.id="
                    + contentValues.getAsLong("empleado") + " GROUP BY p.id) GROUP BY id)";
            results[0] = (Object[]) new DbAccess(context).queryRawObject(transactionsQuery, new TransactionResultMapper(reportQueries, numberFormats, 2));
            // Per-item totals and profit for tagged sales of type 10 in the date range, computed
            // the same way as in the client branch.
            String itemsQuery = "SELECT ti.item as id,i.nombre as identificador,i.clave as alias,SUM(ti.cantidad) as cantidad,SUM( ROUND( (1.0-v.descuento/100.0)*ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0),2) ) as total,SUM( ROUND(ti.cantidad*((1.0-v.descuento/100.0)*(1.0+ti.porcentaje/100)*(1.0-ti.descuento/100.0)*ti.precio-ti."
                    + costColumn
                    + "),2) ) as ganancia FROM transaccion t JOIN transaccion_etiqueta te ON t.id=te.transaccion JOIN empleado e ON te.etiqueta=e.id JOIN transaccion_item ti ON t.id=ti.transaccion JOIN item i ON ti.item=i.id LEFT JOIN venta v ON t.id=v.id WHERE t.tipo=10 "
                    + "AND te.tipo=20 AND e.id=" + contentValues.getAsLong("empleado") + " AND '" + contentValues.getAsString("fechaInicial")
                    + " 00:00:00'<=t.fecha AND t.fecha<='" + contentValues.getAsString("fechaFinal") + " 23:59:59'"
                    + " GROUP BY ti.item";
            results[1] = (List) new DbAccess(context).queryRawObject(itemsQuery, new Checks(0));
            // Payments on the employee's tagged sales with status 200 or 300, newest first.
            String paymentsQuery = "SELECT v.folio,tp.fecha,tp.forma_pago,fp.nombre,tp.pago FROM transaccion t JOIN venta v ON t.id=v.id JOIN transaccion_pago tp ON t.id=tp.transaccion LEFT JOIN forma_pago fp ON tp.forma_pago=fp.id JOIN transaccion_etiqueta te ON t.id=te.transaccion JOIN empleado e ON te.etiqueta=e.id WHERE "
                    + where + " AND (t.status=200 OR t.status=300) ORDER BY tp.fecha DESC";
            results[2] = (List) new DbAccess(context).queryRawObject(paymentsQuery, new Checks(1));
            return results;
        }
        // Reached only for a personType outside the three handled values; onPostExecute then shows
        // the no-information text.
        return null;
    }

    @Override
    public final void onPostExecute(Object[] results) {
        // Progress stops on both the empty and the filled path, so it is done before branching.
        this.report.loadIndicator.hideProgress();
        // Covers seller mode, an unknown person type and a null first result. obj must be a
        // Cliente, Empleado or Proveedor, because anything else fails the cast to Proveedor.
        if (results == null || results[0] == null) {
            IndicadorLoadView indicadorLoadView = this.report.loadIndicator;
            String noInformation = this.report.getString(R.string.sin_informacion);
            Object obj = this.report.selectedItem;
            String name = obj instanceof Cliente ? ((Cliente) obj).getNombre()
                    : obj instanceof Empleado ? ((Empleado) obj).getNombre() : ((Proveedor) obj).getNombre();
            // formatDate must return at least ten characters; only the first ten are shown for
            // each end of the range.
            String from = this.report.settingsHelper.formatDate(this.startDate).substring(0, 10);
            String to = this.report.settingsHelper.formatDate(this.endDate).substring(0, 10);
            indicadorLoadView.setText(noInformation + "\n" + name + "\n" + from + " - " + to);
            return;
        }
        // Only the filled path hides the indicator; the empty path keeps it visible to show the
        // message text.
        this.report.loadIndicator.hide();
        // The label block depends on the runtime class of selectedItem, not on personType, so both
        // must agree for labels and data to match.
        Object obj = this.report.selectedItem;
        String string;
        if (obj instanceof Cliente) {
            TextView textView = this.report.labelPaymentsTitle;
            textView.setText(this.report.getString(R.string.pagos_ventas) + " / " + this.report.getString(R.string.prestamo));
            Cliente cliente = (Cliente) this.report.selectedItem;
            this.report.labelName.setText(cliente.getNombre());
            if (StringUtils.isEmpty(cliente.getAlias())) {
                string = this.report.getString(R.string.sin_alias);
            } else {
                string = cliente.getAlias();
            }
            this.report.labelAlias.setText(string);
            this.report.labelDate.setText(this.report.settingsHelper.formatDate(this.startDate).substring(0, 10) + " - " + this.report.settingsHelper.formatDate(this.endDate).substring(0, 10));
        } else if (obj instanceof Proveedor) {
            TextView textView = this.report.labelPaymentsTitle;
            textView.setText(this.report.getString(R.string.pagos_compras) + " / " + this.report.getString(R.string.prestamo));
            Proveedor proveedor = (Proveedor) this.report.selectedItem;
            this.report.labelName.setText(proveedor.getNombre());
            if (StringUtils.isEmpty(proveedor.getEmpresa())) {
                string = this.report.getString(R.string.sin_informacion);
            } else {
                string = proveedor.getEmpresa();
            }
            this.report.labelAlias.setText(string);
            this.report.labelDate.setText(this.report.settingsHelper.formatDate(this.startDate).substring(0, 10) + " - " + this.report.settingsHelper.formatDate(this.endDate).substring(0, 10));
            // Suppliers get no profit figure: both profit labels turn invisible, and labelProfit
            // is shrunk to 10 by 10 pixels so it takes almost no room.
            this.report.labelTagProfit.setVisibility(View.INVISIBLE);
            this.report.labelProfit.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = this.report.labelProfit.getLayoutParams();
            layoutParams.width = 10;
            layoutParams.height = 10;
            this.report.labelProfit.setLayoutParams(layoutParams);
        } else if (obj instanceof Empleado) {
            this.report.labelPaymentsTitle.setText("" + this.report.getString(R.string.pagos_ventas));
            Empleado empleado = (Empleado) this.report.selectedItem;
            this.report.labelName.setText(empleado.getNombre());
            if (StringUtils.isEmpty(empleado.getPuesto())) {
                string = this.report.getString(R.string.sin_informacion);
            } else {
                string = empleado.getPuesto();
            }
            this.report.labelAlias.setText(string);
            this.report.labelDate.setText(this.report.settingsHelper.formatDate(this.startDate).substring(0, 10) + " - " + this.report.settingsHelper.formatDate(this.endDate).substring(0, 10));
        }
        // Unpacks slot 0 by position: index 0 is the transaction list, 1 the loan list, 2 the
        // credit summary and 3 the loan summary; the two summaries may be null.
        Object[] transactionData = (Object[]) results[0];
        List transactions = (List) transactionData[0];
        List loans = (List) transactionData[1];
        DayInfo creditSummary = (DayInfo) transactionData[2];
        DayInfo loanSummary = (DayInfo) transactionData[3];
        List items = (List) results[1];
        HashMap<String, Double[]> transactionsByDay = new HashMap<>();
        HashMap<String, Double[]> loansByDay = new HashMap<>();
        ArrayList<ChartEntry> transactionEntries = new ArrayList<>();
        ArrayList<ChartEntry> itemEntries = new ArrayList<>();
        ArrayList<ChartEntry> loanEntries = new ArrayList<>();
        if (items != null) {
            // Sorts the item list in place before it is charted and handed to productAdapter, so
            // both use the same order.
            Collections.sort(items, new PagoSortComparator(26));
        }
        double creditCost = 0.0;
        double creditTotal = 0.0;
        int creditCount = 0;
        double paidTotal = 0.0;
        int paidCount = 0;
        double paidCost = 0.0;
        // Only detail rows are counted; skipping summary rows also avoids substring(0, 10) on
        // their empty fecha, which would throw.
        for (DayInfo transactionRow : (List<DayInfo>) transactions) {
            // The cantidad field supplies the cost side of each row; it is summed into the cost
            // totals and per-day sums below.
            double cost = transactionRow.cantidad;
            // indicator 100 marks detail rows, 0 marks the aggregated totals
            if (transactionRow.tipo == 100) {
                int status = transactionRow.estado;
                // Status 100 and 300 count as paid and 200 as credit; a row with any other status
                // joins neither count but still adds to the per-day map.
                if (status != 100 && status != 300) {
                    if (status == 200) {
                        creditCount++;
                        creditTotal += transactionRow.total;
                        creditCost += cost;
                    }
                } else {
                    paidCount++;
                    paidTotal += transactionRow.total;
                    paidCost += cost;
                }
                String day = transactionRow.fecha.substring(0, 10);
                // Rows from the same day add into one two-element array of total and cost; for
                // example totals 100 and 50 on one day give sums[0] = 150.
                if (transactionsByDay.containsKey(day)) {
                    Double[] sums = transactionsByDay.get(day);
                    sums[0] = sums[0] + transactionRow.total;
                    sums[1] = sums[1] + cost;
                } else {
                    transactionsByDay.put(day, new Double[]{transactionRow.total, cost});
                }
            }
        }
        double loanCost = 0.0;
        double loanTotal = 0.0;
        int loanCount = 0;
        // Loan detail rows are all counted with no status check, and also grouped by day like the
        // transaction rows.
        for (DayInfo transactionRow : (List<DayInfo>) loans) {
            double cost = transactionRow.cantidad;
            if (transactionRow.tipo == 100) {
                loanCount++;
                loanTotal += transactionRow.total;
                loanCost += cost;
                String day = transactionRow.fecha.substring(0, 10);
                if (loansByDay.containsKey(day)) {
                    Double[] sums = loansByDay.get(day);
                    sums[0] = sums[0] + transactionRow.total;
                    sums[1] = sums[1] + cost;
                } else {
                    loansByDay.put(day, new Double[]{transactionRow.total, cost});
                }
            }
        }
        // The loan section leaves the layout when there are no loans.
        this.report.loanCard.setVisibility(loans.size() == 0 ? View.GONE : View.VISIBLE);
        // The # prefix marks counts; the amount labels below use the report's currency symbol and
        // decimal format.
        this.report.labelPaidCount.setText("#" + paidCount);
        this.report.labelCreditCount.setText("#" + creditCount);
        this.report.labelLoanAmount.setText("#" + loanCount);
        this.report.labelPaid.setText(this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(paidTotal));
        this.report.labelCredit.setText(this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(creditTotal));
        // labelLoan shows the summed loan cost side, while labelLoanProfit shows its difference
        // from the loan totals: loanTotal 1000 and loanCost 1150 give 150.
        this.report.labelLoan.setText(this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(loanCost));
        // labelProfit shows paidCost, the summed cantidad of paid rows, not the paid totals shown
        // by labelPaid.
        this.report.labelProfit.setText(this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(paidCost));
        this.report.labelLoanProfit.setText(this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(loanCost - loanTotal));
        this.report.labelCreditProfit.setText(this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(creditCost));
        ArrayList<SummaryItem> summaryItems = new ArrayList<>();
        double totalDebt;
        // With no credit summary row the three credit lines are left out of the list entirely,
        // unlike the loan case below.
        if (creditSummary != null) {
            double paid = creditSummary.cantidad;
            NumberFormats numberFormats = this.report.numberFormats;
            String credit = this.report.currencySymbol + numberFormats.decimalFormat.format(creditSummary.total);
            summaryItems.add(new SummaryItem(R.string.credito, credit));
            String payments = this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(paid);
            summaryItems.add(new SummaryItem(R.string.pagos, payments));
            // Debt is the summary total minus its payments: 1000 total with 400 paid gives 600.
            double debt = creditSummary.total - paid;
            String debtText = this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(debt);
            summaryItems.add(new SummaryItem(R.string.deuda, debtText));
            // totalDebt starts from the credit debt so the loan debt can be added to it.
            totalDebt = debt + 0.0;
        } else {
            totalDebt = 0.0;
        }
        String currencySymbol = this.report.currencySymbol;
        if (loanSummary != null) {
            double paid = loanSummary.cantidad;
            NumberFormats numberFormats = this.report.numberFormats;
            String loan = currencySymbol + numberFormats.decimalFormat.format(loanSummary.total);
            summaryItems.add(new SummaryItem(R.string.prestamo, loan));
            String payments = this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(paid);
            summaryItems.add(new SummaryItem(R.string.pagos, payments));
            double debt = loanSummary.total - paid;
            String debtText = this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(debt);
            summaryItems.add(new SummaryItem(R.string.deuda, debtText));
            // Both debts sum into labelDebt: a credit debt of 600 plus a loan debt of 300 shows
            // 900.
            totalDebt += debt;
        } else {
            // With no loan summary, three zero-valued loan lines still appear, so the list always
            // has its loan section.
            String loan = currencySymbol + this.report.numberFormats.decimalFormat.format(0.0);
            summaryItems.add(new SummaryItem(R.string.prestamo, loan));
            String payments = this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(0.0);
            summaryItems.add(new SummaryItem(R.string.pagos, payments));
            String debtText = this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(0.0);
            summaryItems.add(new SummaryItem(R.string.deuda, debtText));
        }
        this.report.labelDebt.setText(this.report.currencySymbol + this.report.numberFormats.decimalFormat.format(totalDebt));
        HeaderValueAdapter debtAdapter = this.report.debtAdapter;
        // The adapter list is replaced, not merged, so each run shows only this result.
        debtAdapter.items = summaryItems;
        debtAdapter.notifyDataSetChanged();
        boolean showProfit;
        // Suppliers get their profit texts cleared and the loan profit tag renamed to the expense
        // string; showProfit then removes the second series from the sales and item charts.
        if (this.report.selectedItem instanceof Proveedor) {
            this.report.labelProfit.setText("");
            this.report.labelTagProfit.setText("");
            this.report.labelCreditProfit.setText("");
            this.report.labelTagCreditProfit.setText("");
            this.report.labelTagLoanProfit.setText(R.string.gasto);
            showProfit = false;
        } else {
            showProfit = true;
        }
        HistorialReporteAdapter salesAdapter = this.report.salesAdapter;
        salesAdapter.items = transactions;
        // Sorting salesAdapter.items sorts the transactions list itself in place, after the totals
        // above were already computed from it.
        Collections.sort(salesAdapter.items, new PagoSortComparator(25));
        salesAdapter.notifyDataSetChanged();
        HistorialReporteAdapter productAdapter = this.report.productAdapter;
        productAdapter.items = items;
        productAdapter.notifyDataSetChanged();
        HistorialReporteAdapter loanAdapter = this.report.loanAdapter;
        loanAdapter.items = loans;
        // The loan list is sorted in place the same way before the adapter redraws.
        Collections.sort(loanAdapter.items, new PagoSortComparator(25));
        loanAdapter.notifyDataSetChanged();
        // HashMap gives no iteration order, so chart entries are added in no particular day order;
        // the day text serves as both key and label.
        if (transactionsByDay.size() > 0) {
            for (Map.Entry<String, Double[]> entry : transactionsByDay.entrySet()) {
                String key = entry.getKey();
                String label = entry.getKey();
                String sumLabel = this.report.getString(R.string.suma);
                // When showProfit is false the check label and value are both null, and the second
                // color passed to the chart is 0.
                String checkLabel = showProfit ? this.report.getString(R.string.check) : null;
                double sum = entry.getValue()[0];
                Double check = showProfit ? entry.getValue()[1] : null;
                transactionEntries.add(new ChartEntry(key, label, sumLabel, checkLabel, sum, check));
            }
            this.report.salesChartHelper.updateChart(this.report.activity.getColor(R.color.colorAzul), showProfit ? this.report.activity.getColor(R.color.colorVerde) : 0, transactionEntries);
        } else {
            // With no detail rows the chart receives zero colors and a null entry list.
            this.report.salesChartHelper.updateChart(0, 0, null);
        }
        // items can be null when the item query returns nothing mapped; that case and an empty
        // list both clear the product chart.
        if (items != null && items.size() > 0) {
            for (GrupoAtributoItem itemSummary : (List<GrupoAtributoItem>) items) {
                String id = String.valueOf(itemSummary.id);
                String name = itemSummary.identificador;
                String sumLabel = this.report.getString(R.string.suma);
                String checkLabel = showProfit ? this.report.getString(R.string.check) : null;
                double total = itemSummary.total;
                // Item profit is boxed only when it will be charted; otherwise null leaves out the
                // second series.
                Double profit = showProfit ? Double.valueOf(itemSummary.ganancia) : null;
                itemEntries.add(new ChartEntry(id, name, sumLabel, checkLabel, total, profit));
            }
            this.report.productChartHelper.show(itemEntries, this.report.activity.getColor(R.color.colorAzul), showProfit ? this.report.activity.getColor(R.color.colorVerde) : 0);
        } else {
            this.report.productChartHelper.show(null, 0, 0);
        }
        if (loansByDay.size() > 0) {
            for (Map.Entry<String, Double[]> entry : loansByDay.entrySet()) {
                String key = entry.getKey();
                String label = entry.getKey();
                String sumLabel = this.report.getString(R.string.suma);
                String checkLabel = this.report.getString(R.string.check);
                double sum = entry.getValue()[0];
                // The second loan series is cost minus total per day: a day with total 500 and
                // cost 560 charts 60.
                Double difference = entry.getValue()[1] - entry.getValue()[0];
                loanEntries.add(new ChartEntry(key, label, sumLabel, checkLabel, sum, difference));
            }
            // The loan chart always draws both series, regardless of showProfit.
            this.report.loanChartHelper.updateChart(this.report.activity.getColor(R.color.colorAzul), this.report.activity.getColor(R.color.colorMorado), loanEntries);
        } else {
            this.report.loanChartHelper.updateChart(0, 0, null);
        }
        // paymentAdapter gets slot 2, the payments list already ordered newest first by its query.
        if (results.length > 2) {
            HistorialReporteAdapter paymentAdapter = this.report.paymentAdapter;
            paymentAdapter.items = (List) results[2];
            paymentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the loading state appears before any
        // query starts.
        this.report.loadIndicator.showLoading();
    }
}
