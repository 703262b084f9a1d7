/*
 * Runs one background job on a worker thread for whichever screen built it, choosing the job by
 * the mode field in each of the three AsyncTask phases. onPreExecute shows a dialog or loading
 * indicator and, for the report modes, copies the chosen date interval into first and second.
 * doInBackground then queries the database or rebuilds data, and onPostExecute fills the host's
 * views and dismisses the indicator. The fields first and second are scratch slots whose meaning
 * changes by mode. A constructor, the pre-step and the background step may each write them before
 * the post-step reads them, and the host must be of the class that the mode's casts expect.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;
import com.seldatia.minegocioplus.fragments.reporte.BalanceReporte;
import com.seldatia.minegocioplus.fragments.reporte.GrupoAtributoMultipleReporte;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.seldatia.minegocioplus.modelo.Negocio;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.Use;

/**
 * The host is stored under a common listener type and cast back to its concrete class in every
 * case, so a mode paired with the wrong host type ends in a ClassCastException. Modes 0 and 2 are
 * reports over a date range, 1 deletes a database, 3 searches a product by key, 4 loads a rental
 * screen, and any other value prepares a multiple-sale screen.
 */
public final class BackgroundLoadTask extends AsyncTask<Void, Object, Object> {
    // Runs one of several loading jobs for the host screen, chosen by mode.
    @Override public final void onPreExecute(){ switch(mode){
        // Mode 0 stores the start and end Calendars in first and second here, on the UI thread, so
        // the later steps read the interval through these fields rather than from the picker.
        case 0:{ final BalanceReporte f=(BalanceReporte)host;
            first = f.intervalModal.getStart(); second = f.intervalModal.getEnd();
            f.loadIndicator.showLoading();
            // Shows the range as start, spaced dash, end before the data arrives.
            MiscUtils.setConcatTextTwo(f.repository.format((Calendar)first),"   -   ",f.repository.format((Calendar)second),f.labDate);
            break;}
        // Mode 1: first holds the progress dialog and second the database name from the
        // three-argument constructor. Setting the name before the background step makes
        // doInBackground resolve and delete that database. A null name leaves the currently
        // selected one as the target.
        case 1:{
            ((ProgressDialog)first).show(); String dbName=(String)second; if(dbName!=null) SettingsStore.setDatabaseName((Activity)host, dbName); break;}
        case 2:{ final GrupoAtributoMultipleReporte f=(GrupoAtributoMultipleReporte)host;
            f.loadIndicator.showLoading();
            // Clears the old rows so the list is empty while loading, and makes the same
            // fragment's indicator visible through the adapter's fragment reference.
            ReportAdapter r=f.adapter; r.data=null; r.notifyDataSetChanged();
            ((GrupoAtributoMultipleReporte)r.fragment).loadIndicator.setVisibility(View.VISIBLE);
            first=f.intervalPicker.getStart(); second=f.intervalPicker.getEnd();
            // The totals are reset here because doInBackground adds to them with +=. Without this
            // reset, a second run would add onto the previous run's figures.
            f.ventasValue=0D; f.comprasValue=0D; f.ingresoExtraValue=0D; f.gastoExtraValue=0D; break;}
        // Modes 3, 4 and the default only show the host's dialog here; onPostExecute dismisses it.
        case 3:{
            ((CategoriaProductoAdapter)host).progressDialog.show();
            break;}
        case 4:{
            ((RentaAdd)host).progressDialog.show();
            break;}
        default:{
            ((VentaMultipleAdd)host).loadingDialog.show(); break;}
    }}
    /**
     * Each case hides what onPreExecute showed, then fills the host's views from the result or
     * from first and second.
     */
    @Override public final void onPostExecute(Object result){
        switch(mode){
        case 0:{
            // A null result or a null row list skips the success block and falls through to the
            // error text below.
            BalanceResult br=(BalanceResult)result; final BalanceReporte f=(BalanceReporte)host;
            f.loadIndicator.hideProgress();
            if(br!=null){
                List<BalanceRow> rows=br.rows; double totalLastMonth=br.before, totalNextMonth=br.after;
                if(rows!=null){
                    f.loadIndicator.setVisibility(View.GONE);
                    List<ReportRow> reports=new ArrayList<>();
                    // rows is read by position. The query orders its thirteen one-row parts by the
                    // text labels '11' to '23', so index i holds label 11+i; for example,
                    // rows.get(9) is '20'. Each ReportRow pairs two consecutive labels, so the
                    // first eight rows give four pairs. Fewer than thirteen rows would throw
                    // IndexOutOfBoundsException.
                    reports.add(new ReportRow(rows.get(0).num,rows.get(0).extra,rows.get(0).total,rows.get(1).num,rows.get(1).extra,rows.get(1).total,rows.get(1).extra2,rows.get(0).extra3,rows.get(1).extra3));
                    reports.add(new ReportRow(rows.get(2).num,rows.get(2).extra,rows.get(2).total,rows.get(3).num,rows.get(3).extra,rows.get(3).total,0D,rows.get(2).extra3,rows.get(3).extra3));
                    reports.add(new ReportRow(rows.get(4).num,rows.get(4).extra,rows.get(4).total,rows.get(5).num,rows.get(5).extra,rows.get(5).total));
                    reports.add(new ReportRow(rows.get(6).num,rows.get(6).extra,rows.get(6).total,rows.get(7).num,rows.get(7).extra,rows.get(7).total));
                    // Labels '20' and '21' are merged into one row. Their counts add, row 9 total
                    // plus row 10 extra fills one column, and row 10 total plus row 9 extra fills
                    // the other.
                    reports.add(new ReportRow(rows.get(9).num+rows.get(10).num,rows.get(9).total+rows.get(10).extra,rows.get(10).total+rows.get(9).extra,0,0D,0D));
                    // Labels '19', '22' and '23' get one-sided rows with zeros in the second half.
                    reports.add(new ReportRow(rows.get(8).num,rows.get(8).extra,rows.get(8).total,0,0D,0D));
                    reports.add(new ReportRow(rows.get(11).num,rows.get(11).extra,rows.get(11).total,0,0D,0D));
                    reports.add(new ReportRow(rows.get(12).num,rows.get(12).extra,rows.get(12).total,0,0D,0D));
                    // Income sums the extra of rows 0, 4, 9 and 12 and the total of rows 1, 5 and
                    // 10. Expense sums the extra of rows 2, 6, 8, 10 and 11 and the total of rows
                    // 3, 7 and 9, mirroring the crossed merged row above.
                    double totalIncome = rows.get(0).extra + rows.get(1).total + rows.get(4).extra + rows.get(5).total + rows.get(10).total + rows.get(9).extra + rows.get(12).extra;
                    double totalExpense = rows.get(2).extra + rows.get(3).total + rows.get(6).extra + rows.get(7).total + rows.get(8).extra + rows.get(9).total + rows.get(10).extra + rows.get(11).extra;
                    MiscUtils.setConcatText(f.currency,f.formats.decimalFormat.format(totalIncome),f.labIncomeTotal);
                    MiscUtils.setConcatTextThree("-",f.currency,f.formats.decimalFormat.format(totalExpense),f.labExpenseTotal);
                    double balance=totalIncome-totalExpense;
                    // The overall label adds both carry-overs to the period balance. For example,
                    // income 500, expense 200, before 100 and after -50 give a balance of 300 and
                    // an overall figure of 350.
                    MiscUtils.setConcatText(f.currency,f.formats.decimalFormat.format(balance+totalNextMonth+totalLastMonth),f.labBalanceTotal);
                    // Carry-over labels turn red when negative and green otherwise, so -50 shows
                    // in red.
                    f.labNextBalance.setTextColor(f.activity.getColor(totalNextMonth<0?R.color.colorTextRojo:R.color.colorTextVerde));
                    f.labPreviousBalance.setTextColor(f.activity.getColor(totalLastMonth<0?R.color.colorTextRojo:R.color.colorTextVerde));
                    MiscUtils.setConcatText(f.currency,f.formats.decimalFormat.format(totalNextMonth),f.labNextBalance);
                    MiscUtils.setConcatText(f.currency,f.formats.decimalFormat.format(totalLastMonth),f.labPreviousBalance);
                    MiscUtils.setConcatText(f.currency,f.formats.decimalFormat.format(balance),f.labBalance);
                    // The grid receives the eight built rows before the chart work starts.
                    ReportAdapter r=f.gridAdapter; r.data=reports; r.notifyDataSetChanged();
                    Calendar start=(Calendar)first, end=(Calendar)second;
                    // Without a chart helper the case ends here; break leaves the switch, so the
                    // error text below is skipped.
                    if(f.chartHelper==null) break;
                    // The chart data is loaded by a separate task that uses the same start and
                    // end.
                    new BalanceChartTask(f, start, end).execute();
                    break;
                }
            }
            // Reached only when the result or its rows are null, since the success path breaks out
            // earlier. The chart is then cleared with zeros and no data.
            f.loadIndicator.setText(f.getString(R.string.error_cargar_info));
            if(f.chartHelper!=null) f.chartHelper.updateChart(0,0,null);
            break;
        }
        case 1:{
            // Mode 1's background step returns either true or false on every path, so this
            // unboxing does not meet null.
            boolean ok=(Boolean)result;
            final ProgressDialog dialog=(ProgressDialog)first; dialog.dismiss();
            Activity a=(Activity)host;
            if(ok){
                // After a successful deletion the host switches databases. It picks the first
                // backup listed, or, when none remain, blanks the saved business entry and falls
                // back to the built-in default name before finishing the activity.
                ArrayList<Negocio> backups=AppUtils.listBackupDatabases(a);
                if(backups.isEmpty()){ a.getSharedPreferences("info_negocio", Context.MODE_PRIVATE).edit().putString("negocio","").apply(); SettingsStore.setDatabaseName(a, "MiNegocio2.db"); }
                else SettingsStore.setDatabaseName(a, backups.get(0).getBaseDatos());
                a.finish();
            } else Mensaje.alert(a, R.string.error_guardar, null);
            break;
        }
        case 2:{
            // result is null when the background step takes a path that yields no list. The
            // adapter then receives null and the empty indicator stays visible.
            final List<PaymentSummary> reports=(List<PaymentSummary>)result; final GrupoAtributoMultipleReporte f=(GrupoAtributoMultipleReporte)host;
            f.loadIndicator.hideProgress();
            // The no-information text with the range is set on every run, but it is only seen when
            // the indicator stays visible below, that is when the list is null or empty.
            f.loadIndicator.setText(MiscUtils.concatFiveString(f.getString(R.string.sin_informacion), "\n",f.sessionHelper.format(f.intervalPicker.getStart()), " - ", f.sessionHelper.format(f.intervalPicker.getEnd())));
            MiscUtils.setConcatTextTwo(f.sessionHelper.format(f.intervalPicker.getStart()), " - ", f.sessionHelper.format(f.intervalPicker.getEnd()), f.dateLabel);
            ReportAdapter r=f.adapter; r.data=reports; r.notifyDataSetChanged();
            ((GrupoAtributoMultipleReporte)r.fragment).loadIndicator.setVisibility(reports==null || reports.size()==0?View.VISIBLE:View.GONE);
            // The chart is updated from the same list, which may be null.
            f.updateChart(reports);
            break;
        }
        case 3:{
            Producto pr=(Producto)result;
            // Mode 3 hands the found product, or null when no key matched, to the callback that
            // the four-argument constructor stored in second.
            CategoriaProductoAdapter a=(CategoriaProductoAdapter)host; a.progressDialog.dismiss();
            ((ProductoByCategoriaModal.PostSearchProducto)second).resultBackground(pr);
            break;
        }
        case 4:{
            final RentaAdd a=(RentaAdd)host;
            a.progressDialog.dismiss();
            // A Bundle in second means an existing rental was passed in. doInBackground put the
            // rebuilt SaleReceipt in first, or left first null when items were missing or a
            // manufactured item could not be resolved; in that case a new rental is started
            // instead.
            if(second instanceof Bundle){
                final SaleReceipt renta=(SaleReceipt)first; final ListPriceState adapter=a.itemAdapter;
                if(renta==null) adapter.initRenta();
                else{
                    // The hint is shown only for a rental with no items.
                    adapter.renta=renta; adapter.rentaFragment.hintContainer.setVisibility(renta.items.size()<=0?View.VISIBLE:View.GONE); adapter.notifyDataSetChanged();
                }
            }
            // The catalog list is refreshed in every mode-4 run, with or without a Bundle.
            a.catalogoSheet.loadFilteredItems(a.catalogoSheet.currentFilter);
            // A code scanned during loading is read and cleared before it is processed, so each
            // stored code is handled once.
            String code=a.scannedResult.get(); if(code!=null){ a.scannedResult.set(null); a.processCode(code,false); }
            break;
            }
        default:{
            // Default mode: second is the pre-sale record passed to the constructor, and first is
            // the text that removeUnmatchedItems returned in the background.
            PreSaleRecord s=(PreSaleRecord)second;
            VentaMultipleAdd v=(VentaMultipleAdd)host;
            if(v.actionBar!=null) v.actionBar.setTitle(StringUtils.isEmpty(s.alias)?v.getString(R.string.sin_alias):s.alias);
            v.loadingDialog.dismiss();
            // A non-empty text, listing items missing from inventory, is shown in a confirmation
            // dialog before the sale is loaded. Empty text skips the dialog.
            if(!StringUtils.isEmpty((String)first)) PriceCalculator.showConfirmDialog(v.getString(R.string.elementos_no_existen_inventario), "\n\n", (String)first, v.activity, null);
            v.ventaAdapter.setVentaActual(s);
            break;
        }}
    }
    /**
     * Each case reads the host and first or second. It then either returns a result for
     * onPostExecute or stores one in first and falls through to the final null return.
     */
    @Override public final Object doInBackground(Void... params){ switch(mode){
        case 0:{
            final BalanceReporte f=(BalanceReporte)host;
            // Dates are formatted for SQL and padded below with 00:00:00 and 23:59:59, so both
            // ends cover whole days, compared as text with the fecha columns.
            String inicio=DateFormatter.getInstance().formatSql((Calendar)first), fin=DateFormatter.getInstance().formatSql((Calendar)second);
            // Returns three numbers: the signed sum of payments dated before the start, the signed
            // sum dated after the end, and a figure from the historico row with id 13. Payments on
            // transaction types 10, 90, 30, 60 and 70 count as positive and all others as
            // negative. For example, a payment of 100 on type 10 and one of 40 on type 20 give 60.
            String query=MiscUtils.concatFive("SELECT (SELECT SUM(p.pago*(CASE WHEN t.tipo=10 OR t.tipo=90 OR t.tipo=30 OR t.tipo=60 OR t.tipo=70 THEN 1.0 ELSE -1.0 END )) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE p.fecha<'",
                    inicio,
                    " 00:00:00') as back, (SELECT SUM( p.pago*(CASE WHEN t.tipo=10 OR t.tipo=90 OR t.tipo=30 OR t.tipo=60 OR t.tipo=70 THEN 1.0 ELSE -1.0 END ) ) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id  WHERE '",
                    fin,
                    " 23:59:59'<p.fecha) as next,(SELECT ventas-compras+ingresos_extra-gastos_extra-nomina FROM historico where id=13) as historico");
            // The first two values are passed to BalanceResult with the rows.
            double[] data=(double[])new DbAccess(f.helper.context).queryRawObject(query, new Checks(3));
            // This setting picks which cost column the profit expressions subtract: costo_promedio
            // or costo.
            boolean avg = SettingsStore.isUsingAvgCost(f.helper.context);
            // Part '11' covers rows joined to venta with status 100. num counts distinct
            // transactions, extra sums per-item profit rounded to two decimals, and total sums
            // payments dated in range. For example, quantity 2, price 100, a 10% sale discount, no
            // item discount or markup, and cost 60 give 2*(90-60)=60.
            StringBuilder builder=PriceCalculator.joinToBuilder("SELECT '11' as tipo,COUNT(DISTINCT t.id) as num,SUM( ROUND(  cantidad*((1.0-IFNULL(v.descuento,0.0)/100.0)*precio*(1.0-ti.descuento/100.0)*(1.0+IFNULL(porcentaje,0.0)/100.0) -",
                    avg?"costo_promedio":"costo",
                    ") ,2) ) as extra,(SELECT SUM(pago) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=10 AND t.status=100 AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='");
            // extra3 is the tax contained in each payment, pago*(1-1/(1+rate/100)). For example,
            // 116 paid at 16% gives 116*(1-1/1.16)=16.
            PriceCalculator.appendAllTo(fin, " 23:59:59') as total,0.0 extra2, (SELECT SUM(ROUND(pago*(1.0-1.0/(1.0 + IFNULL(i.valor,0.0)/100.0) ),2)) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id JOIN venta v ON t.id=v.id JOIN impuesto i ON v.impuesto=i.id WHERE t.tipo=10 AND t.status=100 AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", builder);
            // The builder is filled in pieces by helper calls, so the order of these calls fixes
            // the SQL text; reordering them would corrupt the query.
            PriceCalculator.appendAllTo(fin, " 23:59:59') as extra3 FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN venta v ON t.id=v.id WHERE t.status=100 AND '",
                    inicio, " 00:00:00'<=t.fecha AND t.fecha<='", builder);
            // ventas holds the finished '11' part, closed with the end-of-range condition.
            String ventas=MiscUtils.appendTwo(fin, " 23:59:59' ", builder);
            String cost=avg?"costo_promedio":"costo";
            // Part '12' covers venta rows with status 200 or 300. extra sums payments in range,
            // total sums the taxed and discounted amount, extra2 sums profit using the configured
            // cost column, and extra3 sums the tax alone. The LEFT JOIN on impuesto with IFNULL
            // treats a missing tax as 0%.
            StringBuilder ventasPendientesSql=PriceCalculator.joinToBuilder(" UNION SELECT '12' as tipo,COUNT(DISTINCT t.id) as num,(SELECT SUM(pago) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=10 AND (t.status=200 OR t.status=300) AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as extra,SUM( ROUND( ( (1.0+IFNULL(im.valor,0.0)/100.0)*(1.0-v.descuento/100.0)*cantidad*(ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)) ),2) ) as total,SUM(ROUND( ti.cantidad*( (1.0-v.descuento/100.0)*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*ti.precio - ti.");
            PriceCalculator.appendAllTo(cost, " ) ,2)) as extra2, SUM( ROUND( ( (IFNULL(im.valor,0.0)/100.0)*(1.0-v.descuento/100.0)*cantidad*(ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)) ),2) ) as extra3 FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN venta v ON t.id=v.id LEFT JOIN impuesto im ON v.impuesto=im.id WHERE (t.status=200 OR t.status=300) AND '",
                    inicio, " 00:00:00'<=t.fecha AND t.fecha<='", ventasPendientesSql);
            // The '12' part is closed with the end date and appended after '11'.
            String join_=ventas.concat(ventasPendientesSql.append(fin).append(" 23:59:59' ").toString());
            // Part '13' mirrors '11' for rows joined to compra with type 20 and status 100. It
            // sums only payments and their tax, with extra and extra2 fixed at 0.
            StringBuilder comprasSql=PriceCalculator.joinToBuilder(" UNION SELECT '13' as tipo,COUNT(DISTINCT t.id) as num,0.0 as extra,(SELECT SUM(pago) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=20 AND t.status=100 AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as total,0.0 extra2,(SELECT SUM(ROUND(pago*(1.0-1.0/(1.0 + IFNULL(i.valor,0.0)/100.0) ),2)) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id JOIN compra c ON t.id=c.id JOIN impuesto i ON c.impuesto=i.id WHERE t.tipo=20 AND t.status=100 AND '");
            PriceCalculator.appendAllTo(inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as extra3 FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN compra c ON t.id=c.id WHERE t.status=100 AND '",
                    comprasSql);
            // The outer SELECT wraps the UNION of parts '11' to '23' and orders by the text label;
            // two-digit labels sort the same as their numbers. Each part is an aggregate without
            // GROUP BY, so it yields exactly one row even with no data, and the distinct labels
            // keep UNION from merging rows. Part '20' sums the absolute value of negative payments
            // and '21' only positive ones. Part '23' counts payments, not transactions.
            String fullQuery=PriceCalculator.concat3("SELECT * FROM (",
                    join_.concat(PriceCalculator.appendAll(inicio, " 00:00:00'<=t.fecha AND t.fecha<='", fin, " 23:59:59' ", comprasSql))
                    .concat(PriceCalculator.appendAll(inicio, " 00:00:00'<=t.fecha AND t.fecha<='", fin, " 23:59:59' ",
                    PriceCalculator.joinToBuilder(" UNION SELECT '14' as tipo,COUNT(DISTINCT t.id) as num,(SELECT SUM(pago) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=20 AND (t.status=200 OR t.status=300) AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as extra,SUM( ROUND( ( (1.0+IFNULL(im.valor,0.0)/100.0)*cantidad*(ti.costo*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)) ),2) ) as total,0.0 extra2, SUM( ROUND( ( (IFNULL(im.valor,0.0)/100.0)*cantidad*(ti.costo*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)) ),2) ) as extra3 FROM transaccion t JOIN transaccion_item ti ON t.id=ti.transaccion JOIN compra c ON t.id=c.id LEFT JOIN impuesto im ON c.impuesto=im.id WHERE (t.status=200 OR t.status=300) AND '")))
                    .concat(PriceCalculator.appendAll(inicio, " 00:00:00'<=t.fecha AND t.fecha<='", fin, " 23:59:59' ",
                    PriceCalculator.joinToBuilder(" UNION SELECT '15' as tipo,COUNT(DISTINCT t.id) as num,0.0 as extra,(SELECT SUM(pago) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=30 AND t.status=100 AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as total,0.0 extra2, 0.0 as extra3 FROM transaccion t  JOIN tran_extra e ON t.id=e.id WHERE t.tipo=30 AND t.status=100 AND '")))
                    .concat(PriceCalculator.appendAll(inicio, " 00:00:00'<=t.fecha AND t.fecha<='", fin, " 23:59:59' ",
                    PriceCalculator.joinToBuilder(" UNION SELECT '16' as tipo,COUNT(DISTINCT t.id) as num,(SELECT SUM(pago) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=30 AND (t.status=200 OR t.status=300) AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as extra,SUM(e.total) as total,0.0 extra2,0.0 as extra3 FROM transaccion t JOIN tran_extra e ON t.id=e.id WHERE t.tipo=30 AND (t.status=200 OR t.status=300) AND '")))
                    .concat(PriceCalculator.appendAll(inicio, " 00:00:00'<=t.fecha AND t.fecha<='", fin, " 23:59:59' ",
                    PriceCalculator.joinToBuilder(" UNION SELECT '17' as tipo,COUNT(DISTINCT t.id) as num,0.0 as extra,(SELECT SUM(pago) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=40 AND t.status=100 AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as total,0.0 extra2,0.0 as extra3 FROM transaccion t  JOIN tran_extra e ON t.id=e.id WHERE t.tipo=40 AND t.status=100 AND '")))
                    .concat(PriceCalculator.appendAll(inicio, " 00:00:00'<=t.fecha AND t.fecha<='", fin, " 23:59:59' ",
                    PriceCalculator.joinToBuilder(" UNION SELECT '18' as tipo,COUNT(DISTINCT t.id) as num,(SELECT SUM(pago) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=40 AND (t.status=200 OR t.status=300) AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as extra,SUM(e.total) as total,0.0 extra2,0.0 as extra3 FROM transaccion t JOIN tran_extra e ON t.id=e.id WHERE t.tipo=40 AND (t.status=200 OR t.status=300) AND '")))
                    .concat(PriceCalculator.appendAll(inicio, " 00:00:00'<=t.fecha AND t.fecha<='", fin, " 23:59:59' ",
                    PriceCalculator.joinToBuilder(" UNION SELECT '19' as tipo,COUNT(DISTINCT t.id) as num,0.0 as extra,(SELECT SUM(pago) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=50 AND t.status=100 AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as total,0.0 extra2,0.0 as extra3 FROM transaccion t  JOIN nomina e ON t.id=e.id WHERE t.status=100 AND '")))
                    .concat(PriceCalculator.appendAll(inicio, " 00:00:00'<=t.fecha AND t.fecha<='", fin, " 23:59:59' ",
                    PriceCalculator.joinToBuilder(" UNION SELECT '20' as tipo,COUNT(DISTINCT t.id) as num,(SELECT SUM( CASE WHEN pago>0.0 THEN 0.0 ELSE ABS(pago) END) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=70 AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as extra,SUM(e.total) as total,0.0 extra2,0.0 as extra3 FROM transaccion t JOIN prestamo e ON t.id=e.id WHERE t.tipo=70 AND '")))
                    .concat(PriceCalculator.appendAll(inicio, " 00:00:00'<=t.fecha AND t.fecha<='", fin, " 23:59:59' ",
                    PriceCalculator.joinToBuilder(" UNION SELECT '21' as tipo,COUNT(DISTINCT t.id) as num,(SELECT SUM( CASE WHEN pago<0.0 THEN 0.0 ELSE pago END) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=60 AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as extra,SUM(e.total) as total,0.0 extra2,0.0 as extra3 FROM transaccion t JOIN prestamo e ON t.id=e.id WHERE t.tipo=60 AND '")))
                    .concat(PriceCalculator.appendAll(inicio, " 00:00:00'<=t.fecha AND t.fecha<='", fin, " 23:59:59' ",
                    PriceCalculator.joinToBuilder(" UNION SELECT '22' as tipo,COUNT(DISTINCT t.id) as num,0.0 as extra,(SELECT SUM(pago) FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=80 AND t.status=100 AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin,
                    " 23:59:59') as total,0.0 extra2,0.0 as extra3 FROM transaccion t  JOIN comision e ON t.id=e.id WHERE t.status=100 AND '")))
                    .concat(MiscUtils.concatFive(" UNION SELECT '23' as tipo,COUNT(DISTINCT p.id) as num,0.0 as extra,SUM(p.pago) as total,0.0 as extra2,0.0 as extra3  FROM transaccion_pago p JOIN transaccion t ON p.transaccion=t.id WHERE t.tipo=90  AND '",
                    inicio, " 00:00:00'<=p.fecha AND p.fecha<='", fin, " 23:59:59' ")), ") ORDER BY tipo ASC");
            // The rows come back in label order, which onPostExecute relies on when it reads them
            // by index.
            List<BalanceRow> reports = (List<BalanceRow>) new DbAccess(f.helper.context).queryRawObject(fullQuery, new Checks(6));
            return new BalanceResult(reports, data[0], data[1]);
        }
        // Mode 1 deletes the database currently named in settings, which onPreExecute may have
        // just changed.
        case 1:{
            Activity a=(Activity)host;
            List<Evento> eventos=Evento.listByTipoReferencia(a, null, null);
            // Notifications of the listed events are cancelled first, while the database still
            // exists to list them.
            if(eventos!=null) for(Evento evento:eventos) evento.cancelNotification(a);
            File dbFile=new File(a.getDatabasePath(SettingsStore.getDatabaseName(a)).getPath());
            File imageDir=ImageFileUtils.getImageDir(a);
            // Image cleanup and the settings reset run only when File.delete succeeds. A failed
            // delete returns false, and onPostExecute then shows the save error.
            if(dbFile.delete()){
                AppUtils.deleteDirectoryContents(imageDir, false);
                // Only when the default database is deleted are the stored values and the business
                // contact fields reset and the items_vendedor directory emptied.
                if(SettingsStore.getDatabaseName(a).equals("MiNegocio2.db")){
                    SettingsStore.setStoredCode(a, "#$3.5.7=xz$#");
                    a.getSharedPreferences(SettingsStore.getBusinessPrefsName(a), Context.MODE_PRIVATE).edit().putString("contacto","").apply();
                    a.getSharedPreferences(SettingsStore.getBusinessPrefsName(a), Context.MODE_PRIVATE).edit().putString("telefono","").apply();
                    a.getSharedPreferences(SettingsStore.getBusinessPrefsName(a), Context.MODE_PRIVATE).edit().putString("correo","").apply();
                    a.getSharedPreferences(SettingsStore.getBusinessPrefsName(a), Context.MODE_PRIVATE).edit().putString("info","").apply();
                    SettingsStore.setStoredValue(a, null);
                    File itemsDir=a.getDir("items_vendedor", 0);
                    // getDir creates the directory when it is absent.
                    if(!itemsDir.exists()) itemsDir.mkdirs(); AppUtils.deleteDirectoryContents(itemsDir, false);
                }
                return true;
            } else return false;
        }
        case 2:{
            GrupoAtributoMultipleReporte f=(GrupoAtributoMultipleReporte)host;
            // VENDEDOR_MODO totals sales payments in memory by payment method. Other user modes
            // use SQL, and only for transaction type 518. Every other path returns null.
            if(f.userMode==AppConfig.VENDEDOR_MODO){
                // Every seller sale is loaded and filtered in memory; first and second hold the
                // Calendars set in onPreExecute.
                List<Venta> ventas=new VentaRepository(f.activity, 5).findVentaVendedores(null);
                String inicio=DateFormatter.getInstance().formatSql((Calendar)first), fin=DateFormatter.getInstance().formatSql((Calendar)second);
                if(ventas!=null){
                    Map<Long, PaymentSummary> map=new HashMap<>();
                    // Sales with status 900 or with no payments are skipped; each remaining
                    // payment is filtered by its own date.
                    for(Venta venta: ventas)
                    if(venta.getStatus()!=900 && !venta.getPagos().isEmpty()){
                        for(TransaccionPago pago: venta.getPagos()){
                            // Only the first ten characters of the payment date are compared, as
                            // text, with the formatted bounds, both inclusive. A date shorter than
                            // ten characters would throw.
                            String fecha=pago.getFecha().substring(0,10);
                            if(inicio.compareTo(fecha)<=0 && fin.compareTo(fecha)>=0){
                                long formaPagoId; String formaPagoName;
                                // Payments without a payment method are grouped under id 0 with
                                // the no-payment-method label.
                                if(pago.getFormaPago()==null){
                                    formaPagoName=f.getString(R.string.sin_forma_pago);
                                    formaPagoId=0;
                                }
                                else{
                                    formaPagoId=pago.getFormaPago().getId();
                                    formaPagoName=pago.getFormaPago().getNombre();
                                }
                                // Payments are summed per method id. For example, two payments of
                                // 50 and 30 by method 3 yield one summary with ventas 80.
                                if(map.containsKey(formaPagoId)){
                                    map.get(formaPagoId).ventas+=pago.getPago();
                                }
                                else map.put(formaPagoId, new PaymentSummary(formaPagoId,formaPagoName,pago.getPago(),0D,0D,0D));
                                // The screen total accumulates here as well, starting from the 0
                                // set in onPreExecute.
                                f.ventasValue+=pago.getPago();
                            }
                        }
                    }
                    // HashMap order is not defined, so the list order may vary between runs.
                    return new ArrayList<>(map.values());
                }
            } else{
                ContentValues values=new ContentValues(); values.put("status",200);
                // Type 518 builds a two-level query. The inner query sums rounded payments per
                // method and transaction type within the range. The outer one groups them per
                // method and joins each total and type into one params text through groupCatSql.
                if(f.transactionType==518){
                    String inicio=DateFormatter.getInstance().formatSql((Calendar)first), fin=DateFormatter.getInstance().formatSql((Calendar)second);
                    String pagosQuery=MiscUtils.concatFive("SELECT tp.forma_pago,fp.nombre,SUM(ROUND(tp.pago,2)) as total,t.tipo FROM transaccion_pago tp JOIN transaccion t ON tp.transaccion=t.id LEFT JOIN forma_pago fp ON fp.id=tp.forma_pago WHERE '",
                            inicio, " 00:00:00'<=tp.fecha AND tp.fecha<='", fin,
                            " 23:59:59'  GROUP BY tp.forma_pago,t.tipo ORDER BY fp.nombre");
                    String query=MiscUtils.concatFive("SELECT r.forma_pago as id,r.nombre as identificador,'' as alias,",
                            Use.groupCatSql(Use.jn("total", "r", null), Use.jn("tipo", "r", null)), " as params FROM (", pagosQuery,
                            ") r GROUP BY forma_pago");
                    // The four totals of each summary are added into the screen totals reset in
                    // onPreExecute; a null list leaves them at 0.
                    List<PaymentSummary> reports=(List<PaymentSummary>)new DbAccess(f.permissionHelper.context).queryRawObject(query, new Checks(2));
                    if(reports!=null) for(PaymentSummary report: reports){
                        f.ventasValue+=report.ventas;f.comprasValue+=report.compras; f.ingresoExtraValue+=report.ingresosExtra; f.gastoExtraValue+=report.gastosExtra;
                    }
                    return reports;
                }
                return null;
            }
            return null;
        }
        case 3:{
            CategoriaProductoAdapter a=(CategoriaProductoAdapter)host;
            List<CategoriaProducto> categorias=a.categorias;
            // Categories are loaded and cached in the adapter only when the cached list is null or
            // empty, so later searches reuse it.
            if(categorias==null || categorias.size()<1) categorias=a.categorias=CategoriaProducto.loadProductosByPrototipo(a.getContext(), a.prototipo);
            if(categorias!=null){
                // A linear search over every category returns the first product whose key equals
                // first, the String passed to the constructor; first must not be null. Categories
                // with a null product list are skipped.
                for(CategoriaProducto categoria:categorias) if(categoria.getProductos()!=null) for(Producto producto:categoria.getProductos()) if(((String)first).equals(producto.getClave())) return producto;
            }
            return null;
        }
        // Mode 4 loads the product catalog, sorted within each category by comparator 9, and the
        // services. Both are handed to the catalog sheet before any rental item is resolved,
        // because the lookups below search that sheet.
        case 4:{
            final RentaAdd a=(RentaAdd)host;
            List<CategoriaProducto> categorias=CategoriaProducto.loadProductosByPrototipo(a.activity, ItemRecord.PRODUCTO_PROTOTIPO);
            if(categorias!=null) for(CategoriaProducto categoria: categorias){
                Collections.sort(categoria.getProductos(), new SortComparator(9));
            }
            a.catalogoSheet.setProductos(categorias);
            List<Servicio> servicios=Servicio.getAll(a.activity, 1);
            a.catalogoSheet.setServicios(servicios);
            // second is the optional Bundle given to the constructor, describing an existing
            // rental.
            if(second instanceof Bundle){
                final Bundle bundle=(Bundle)second;
                final ArrayList pagos, items;
                SaleReceipt renta; Manufactura manufactura; Servicio servicio; Producto producto;
                pagos=bundle.getParcelableArrayList("pagos"); items=bundle.getParcelableArrayList("items");
                if(items!=null){
                    for(Object parcelable: items){
                        TransaccionItem renglon=(TransaccionItem)parcelable;
                        // Each item takes its reference price and extra prices from the current
                        // catalog entry; items no longer in the catalog keep their stored values.
                        switch (renglon.getPrototipo()){
                            case ItemRecord.PRODUCTO_PROTOTIPO:
                                producto=a.catalogoSheet.findProductoInListById(renglon.getItem());
                                if(producto!=null){
                                    renglon.setPrecioRef(producto.getPrecio());
                                    renglon.setPrecioAdicionals(PriceAdjustment.listFromJson(producto.getPreciosAdicionalJson()));
                                }
                                break;
                            case ItemRecord.SERVICIO_PROTOTIPO:
                                servicio=a.catalogoSheet.findServicioById(renglon.getItem());
                                if(servicio!=null){
                                    renglon.setPrecioRef(servicio.getPrecio());
                                    renglon.setPrecioAdicionals(PriceAdjustment.listFromJson(servicio.getPreciosAdicionalJson()));
                                }
                                break;
                            case ItemRecord.MANUFACTURA_PROTOTIPO:
                                manufactura=a.catalogoSheet.findManufacturaById(renglon.getItem());
                                // A manufactured item missing from the catalog, or one with no
                                // parts, ends the job with null. first stays null, so
                                // onPostExecute starts a new rental.
                                if(manufactura==null){
                                    Log.d("traza", "null"); return null;
                                } else {
                                    // The parts are loaded from the database and copied into the
                                    // item as a new list.
                                    manufactura.cargarItems(a.activity);
                                    if(manufactura.getItems()==null || manufactura.getItems().size()<1){
                                        return null;
                                    } else{
                                        List atributos=manufactura.getItems();
                                        renglon.setItems(new ArrayList<>(atributos));
                                    }
                                }
                                break;
                        }
                    }
                    // Keys are read as they stand, including 'desuento'; a missing pagos list
                    // becomes an empty one.
                    renta=new SaleReceipt(bundle.getLong("id"),bundle.getString("fecha"),bundle.getInt("status"),bundle.getString("info"),
                                pagos==null?new ArrayList<>():pagos,bundle.getLong("folio"),(Impuesto)bundle.getParcelable("impuesto"),
                            bundle.getDouble("desuento"),(Cliente)bundle.getParcelable("cliente"),items);
                    // The receipt goes in first because onPostExecute reads it there; the method
                    // still ends with the null return below.
                    first=renta;
                    // The temporary client name is kept as the receipt's note.
                    renta.note=bundle.getString("clienteTemp");
                }
            }
            break;
        }
        default:{
            // The returned text is kept in first; onPostExecute shows it when non-empty.
            first=((VentaMultipleAdd)host).removeUnmatchedItems(((PreSaleRecord)second)); break;
        }}
        // Mode 4, the default mode, and mode 2 paths without a list end here with null.
        return null;
    }
    /**
     * host is typed by a listener interface that both Fragment and Activity implement, so one
     * field can hold either. first and second are per-mode slots; only mode and host are fixed at
     * construction.
     */
    public final int mode; public Object first, second; public final View.OnCreateContextMenuListener host;
    /**
     * Used for modes 0 and 2, which fill first and second in onPreExecute.
     */
    public BackgroundLoadTask(Fragment f,int m){ mode=m; host=f; }
    /**
     * Used for mode 4 and the default mode, with input stored in second: an optional Bundle for
     * mode 4, the pre-sale record otherwise.
     */
    public BackgroundLoadTask(Fragment f, Object input, int m){ mode=m; host=f; second=input; }
    /**
     * Always mode 1; a null dbName keeps the current database as the target.
     */
    public BackgroundLoadTask(ProgressDialog progressDialog, String dbName, Activity activity){ mode=1; first=progressDialog; second=dbName; host=activity;}
    /**
     * Always mode 3: clave is the product key searched for, and callback receives the found
     * product or null.
     */
    public BackgroundLoadTask(CategoriaProductoAdapter host, String clave, ProductoByCategoriaModal.PostSearchProducto callback){ mode=3; this.host=host; first=clave; second=callback; }
}
