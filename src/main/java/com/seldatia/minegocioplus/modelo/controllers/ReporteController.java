/*
 * Builds the figures behind period closes, daily charts and history screens. Each method formats
 * an SQL string with String.format, runs it through ControllerDB.queryObject and turns the cursor
 * rows, inside a ResultQuery callback, into TransaccionResumen, ChartEntry, ItemDiaInfo,
 * GrupoAtributoItem or EmpleadoResumen objects, or into plain arrays and maps. Table and column
 * names go in as format arguments, while day strings, ids and numeric tipo and status codes are
 * spliced in as literal text. getTransaccionesResumenFinal reuses getTransaccionesResumen, most
 * getGrupo* methods hand their SQL to the shared getGrupo or getGrupoTransaccion mapper, and
 * getGrupoEmpleado merges five queries by employee id. The only shared state is the Context given
 * at construction.
 */
package com.seldatia.minegocioplus.modelo.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import unnamed.ChartEntry;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.ItemTransaccionProduccion;
import com.seldatia.minegocioplus.modelo.Asistencia;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.items.EmpleadoResumen;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoMultipleItem;
import com.seldatia.minegocioplus.modelo.controllers.items.ItemDiaInfo;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionResumen;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionResumenFinal;
import com.seldatia.minegocioplus.util.FolioFormato;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;
import com.seldatia.minegocioplus.util.Use;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Genera y calcula resumenes de las transacciones, en cierres de periodo, tanto como en reportes
 */

public class ReporteController {

    /**
     * Marker that getItemsDiaInfo passes as the last ItemDiaInfo argument for a payment-branch row
     * (ind 0) whose transaction status is 100. The same number is also the ind value the SQL gives
     * to every row of the sqlItemsSinPago branch, and those rows keep it unchanged.
     */
    public static final int TRANSACCION_INDICADOR = 100;
    /**
     * Marker for a payment-branch row (ind 0) whose transaction status is anything other than 100.
     */
    public static final int PAGO_INDICADOR = 200;

    /**
     * Opens every ControllerDB here, reads AppConfig settings and resolves string resources; the
     * anonymous callbacks that do not get their own Context parameter read this field.
     */
    private final Context context;

    public ReporteController(Context context) {
        this.context = context;
    }

    /**
     * Period-close summary for desde..hasta. It combines the thirteen per-label rows of
     * getTransaccionesResumen with two balances: the signed total of all payments before the
     * range, with the historico row folded in, and the signed total of all payments after it. Both
     * arguments are day strings; the SQL appends the time of day.
     */
    public TransaccionResumenFinal getTransaccionesResumenFinal(String desde, String hasta) {
        // Produces one row with three scalar subqueries. back sums every payment dated before
        // desde 00:00:00 and next sums every payment dated after hasta 23:59:59. Each payment is
        // multiplied by +1.0 when its transaction tipo is 10, 90, 30, 60 or 70, and by -1.0 for
        // any other tipo. historico is ventas - compras + ingresos_extra - gastos_extra - nomina,
        // read from the historico row whose id is AppConfig.ID_HISTORICO. Example: earlier
        // payments of 500 on a tipo 10 and 200 on a tipo 20 give back = 500 - 200 = 300.
        String sqlTransaccionesTotales = String.format("SELECT (SELECT SUM(p.%s*(CASE WHEN t.%s=%s OR t.%s=%s OR t.%s=%s OR t.%s=%s OR t.%s=%s THEN 1.0 ELSE -1.0 END )) FROM %s p JOIN %s t ON p.%s=t.%s WHERE p.%s<'%s 00:00:00') as back, (SELECT SUM( p.%s*(CASE WHEN t.%s=%s OR t.%s=%s OR t.%s=%s OR t.%s=%s OR t.%s=%s THEN 1.0 ELSE -1.0 END ) ) FROM %s p JOIN %s t ON p.%s=t.%s  WHERE '%s 23:59:59'<p.%s) as next,(SELECT %s-%s+%s-%s-%s FROM %s where %s=%s) as historico",
                "pago", "tipo", 10, "tipo", 90, "tipo", 30, "tipo", 60, "tipo", 70,
                "transaccion_pago", "transaccion", "transaccion", "id", "fecha", desde,
                "pago", "tipo", 10, "tipo", 90, "tipo", 30, "tipo", 60, "tipo", 70,
                "transaccion_pago", "transaccion", "transaccion", "id", hasta, "fecha",
                "ventas", "compras", "ingresos_extra", "gastos_extra", "nomina",
                "historico", "id", AppConfig.ID_HISTORICO);

        // queryObject runs the SQL and returns whatever onResult builds; here that is a
        // two-element array read from the single result row.
        double[] params = new ControllerDB<double[]>(context).queryObject(sqlTransaccionesTotales, new ControllerDB.ResultQuery<double[]>() {
            @Override
            public double[] onResult(Cursor cursor) {
                // Index 0 is the opening balance, back plus historico, so totals carried in the
                // historico row count as if they were earlier payments; with back 300 and
                // historico 1000 it is 1300. Index 1 is next, the net of payments after the range.
                return new double[]{
                        cursor.getDouble(cursor.getColumnIndexOrThrow("back")) + cursor.getDouble(cursor.getColumnIndexOrThrow("historico")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("next"))};
            }
        });


        // The per-label breakdown comes from a separate query over the same desde and hasta;
        // params[0] and params[1] become the two balances of the TransaccionResumenFinal.
        List<TransaccionResumen> resumenList = getTransaccionesResumen(desde, hasta);
        return new TransaccionResumenFinal(resumenList, params[0], params[1]);
    }

    /**
     * Daily sales chart: one ChartEntry per calendar day in the range, holding the day's taxed
     * sales total and the untaxed total minus cost. The Context argument, not the field, is used
     * for the database and the two label strings.
     */
    public List<ChartEntry> getHistorialVentas(final Context context, String desde, String hasta) {
        // The inner query yields one row per sale transaction whose status is not 900. Each line's
        // cantidad*precio is reduced by the line descuento, raised by porcentaje and reduced by
        // the venta descuento, then rounded to 2 decimals and summed. impuesto is the factor 1 +
        // valor/100 of the venta's tax, or 1.0 when the LEFT JOIN finds none. costo sums cantidad
        // times costo_promedio or costo, as chosen by AppConfig. SUBSTR keeps the first 10
        // characters of fecha so that transactions of the same day share a key.
        String sqlSubHistorial = String.format("SELECT t.%s,SUBSTR(t.%s,1,10) as %s,SUM(ROUND(ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-IFNULL(v.%s,0.0)/100.0),2) ) as total,(1.0+IFNULL(im.%s,0.0)/100.0) as %s,SUM(ROUND(ti.%s*ti.%s )) as costo FROM %s t JOIN %s v ON t.%s=v.%s JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s im ON v.%s=im.%s WHERE t.%s<>%s AND '%s 59:59' >= t.%s AND t.%s>='%s 00:00' GROUP BY t.%s",
                "id", "fecha", "fecha", "cantidad", "precio", "descuento", "porcentaje", "descuento",
                "valor", "impuesto", "cantidad", AppConfig.getUsingCostoPromedio(context) ? "costo_promedio" : "costo",
                "transaccion",
                "venta", "id", "id",
                "transaccion_item", "id", "transaccion",
                "impuesto", "impuesto", "id",
                "status", 900, hasta, "fecha", "fecha", desde, "id");

        // The outer query groups the per-transaction rows by day, oldest first. total applies each
        // transaction's tax factor and rounds per transaction before summing. The column named
        // costo sums total minus costo, so it is the untaxed sales minus their cost. Example: one
        // day with two sales of 100 and 50 before a 16% tax, costing 60 and 30, gives total = 116
        // + 58 = 174 and costo = 40 + 20 = 60. id is a bare column and comes from one of the day's
        // transactions.
        String sqlMainHistorial = String.format("SELECT %s,%s,SUM(ROUND(%s*%s,2)) as %s,SUM(%s-%s) as %s FROM(%s) GROUP BY %s ORDER BY %s ASC",
                "id", "fecha", "total", "impuesto", "total", "total", "costo", "costo",
                sqlSubHistorial, "fecha", "fecha");

        // Each day becomes a ChartEntry carrying one transaction id, the day string, the suma and
        // check labels, the taxed total and the margin from the costo column.
        return new ControllerDB<List<ChartEntry>>(context).queryObject(sqlMainHistorial, new ControllerDB.ResultQuery<List<ChartEntry>>() {
            @Override
            public List<ChartEntry> onResult(Cursor cursor) {
                List<ChartEntry> list = new ArrayList<>();
                // The do/while reads the row the cursor stands on before advancing, so onResult
                // relies on being handed a cursor already positioned on its first row; the same
                // holds for every callback below.
                do {
                    double value = cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                    list.add(new ChartEntry(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("id"))), cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                            context.getString(R.string.suma), context.getString(R.string.check), value, cursor.getDouble(cursor.getColumnIndexOrThrow("costo"))));

                } while (cursor.moveToNext());
                return list;
            }
        });
    }

    /**
     * Daily purchases chart built like getHistorialVentas, but from compra transactions and
     * without a cost figure, so the second label and the last ChartEntry value are null.
     */
    public List<ChartEntry> getHistorialCompras(final Context context, String desde, String hasta) {
        // For each purchase transaction with status other than 900, each line's cantidad*costo is
        // multiplied by 1 + the compra's tax valor/100, rounded to 2 decimals and summed; a compra
        // with no impuesto row gets factor 1.0. Example: 4 units at 25 with 16% tax give 116.
        String sqlSubHistorial = String.format("SELECT t.%s,SUBSTR(t.%s,1,10) as %s,SUM(ROUND(ti.%s*ti.%s*(1.0+IFNULL(im.%s,0.0)/100.0),2 )) as total FROM %s t JOIN %s c ON t.%s=c.%s JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s im ON c.%s=im.%s WHERE t.%s<>%s AND '%s 59:59' >= t.%s AND t.%s>='%s 00:00' GROUP BY t.%s",
                "id", "fecha", "fecha", "cantidad", "costo",
                "valor", "transaccion", "compra", "id",
                "id", "transaccion_item", "id",
                "transaccion", "impuesto", "impuesto", "id",
                "status", 900, hasta, "fecha", "fecha", desde, "id");

        // Sums the per-transaction totals for each day, oldest day first; tax was already applied
        // in the inner query, so no factor is needed here.
        String sqlMainHistorial = String.format("SELECT %s,%s,SUM(%s) as %s FROM(%s) GROUP BY %s ORDER BY %s ASC",
                "id", "fecha", "total", "total", sqlSubHistorial, "fecha", "fecha");
        return new ControllerDB<List<ChartEntry>>(context).queryObject(sqlMainHistorial, new ControllerDB.ResultQuery<List<ChartEntry>>() {
            @Override
            public List<ChartEntry> onResult(Cursor cursor) {
                List<ChartEntry> list = new ArrayList<>();
                do {
                    double value = cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                    list.add(new ChartEntry(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("id"))), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), context.getString(R.string.suma), null, value, null));

                } while (cursor.moveToNext());
                return list;
            }
        });
    }

    /**
     * Daily totals of tran_extra transactions of one tipo, passed as tipoExtra; the rest follows
     * getHistorialCompras, including the null second label and cost.
     */
    public List<ChartEntry> getHistorialExtra(final Context context, String desde, String hasta, int tipoExtra) {
        // tipoExtra is inserted as a bare number, so 30 gives "AND t.tipo=30"; the fragment is
        // placed in the inner WHERE right after the status test.
        String tipo = String.format("AND t.%s=%s", "tipo", tipoExtra);

        // Takes the total of the tran_extra row joined by id for each transaction in the range
        // whose status is not 900. There is no inner grouping; the outer query sums these totals
        // per day.
        String sqlSubHistorial = String.format("SELECT t.%s,SUBSTR(t.%s,1,10) as %s,ig.%s FROM %s t JOIN %s ig ON t.%s=ig.%s WHERE t.%s<>%s %s AND '%s 59:59' >= t.%s AND t.%s>='%s 00:00'",
                "id", "fecha", "fecha", "total", "transaccion", "tran_extra", "id", "id",
                "status", 900, tipo, hasta, "fecha", "fecha", desde);

        String sqlMainHistorial = String.format("SELECT %s,%s,SUM(%s) as %s FROM(%s) GROUP BY %s ORDER BY %s ASC",
                "id", "fecha", "total", "total", sqlSubHistorial, "fecha", "fecha");
        return new ControllerDB<List<ChartEntry>>(context).queryObject(sqlMainHistorial, new ControllerDB.ResultQuery<List<ChartEntry>>() {
            @Override
            public List<ChartEntry> onResult(Cursor cursor) {
                List<ChartEntry> list = new ArrayList<>();
                do {
                    double value = cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                    list.add(new ChartEntry(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("id"))), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), context.getString(R.string.suma), null, value, null));

                } while (cursor.moveToNext());
                return list;
            }
        });
    }

    /**
     * Builds the thirteen rows of the period summary as one UNION of aggregate SELECTs. Each
     * branch is labelled by a literal tipo from 11 to 23 and returns num, extra, total, extra2 and
     * extra3. No branch has a GROUP BY, so each yields exactly one row even when nothing matches,
     * with num 0. num counts transactions whose own fecha falls in the range (label 23 counts
     * payments instead), while the payment figures filter on the payment's fecha. A payment made
     * in the range on an older transaction therefore adds to total or extra but not to num.
     */
    public List<TransaccionResumen> getTransaccionesResumen(String desde, String hasta) {
        // Chooses the cost column used for the profit figures of labels 11 and 12. Label 11 covers
        // tipo 10 with status 100. Its extra is the per-line profit rounded to 2 decimals: the net
        // unit price after both discounts and porcentaje, minus the unit cost, times cantidad. Its
        // total is the in-range payments on such sales, and extra3 is the tax inside them, pago*(1
        // - 1/(1 + valor/100)), so 116 paid at 16% holds 16. Label 12 covers tipo 10 with status
        // 200 or 300. It gives in-range payments in extra, the taxed sale value in total, profit
        // in extra2 and the tax amount in extra3.
        boolean usingCostoPromedio = AppConfig.getUsingCostoPromedio(context);

        //ventas
        String sqlMainVentas = String.format("SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,SUM( ROUND(  %s*((1.0-IFNULL(v.%s,0.0)/100.0)*%s*(1.0-ti.%s/100.0)*(1.0+IFNULL(%s,0.0)/100.0) -%s) ,2) ) as extra,(SELECT SUM(%s) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND t.%s=%s AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as total,0.0 extra2, (SELECT SUM(ROUND(%s*(1.0-1.0/(1.0 + IFNULL(i.%s,0.0)/100.0) ),2)) FROM %s p JOIN %s t ON p.%s=t.%s JOIN %s v ON t.%s=v.%s JOIN %s i ON v.%s=i.%s WHERE t.%s=%s AND t.%s=%s AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as extra3 FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s v ON t.%s=v.%s WHERE t.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                11, "id", "cantidad", "descuento", "precio", "descuento", "porcentaje",
                usingCostoPromedio ? "costo_promedio" : "costo", "pago", "transaccion_pago", "transaccion",
                "transaccion", "id", "tipo", 10, "status",
                100, desde, "fecha", "fecha", hasta, "pago", "valor",
                "transaccion_pago", "transaccion", "transaccion", "id", "venta", "id", "id",
                "impuesto", "impuesto", "id",
                "tipo", 10, "status", 100, desde, "fecha",
                "fecha", hasta, "transaccion", "transaccion_item", "id",
                "transaccion", "venta", "id",
                "id", "status", 100, desde, "fecha",
                "fecha", hasta);

        //pagos de ventas
        String sqlMainVentasPagos = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,(SELECT SUM(%s) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND (t.%s=%s OR t.%s=%s) AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as extra,SUM( ROUND( ( (1.0+IFNULL(im.%s,0.0)/100.0)*(1.0-v.%s/100.0)*%s*(ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)) ),2) ) as total,SUM(ROUND( ti.%s*( (1.0-v.%s/100.0)*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*ti.%s - ti.%s ) ,2)) as extra2, SUM( ROUND( ( (IFNULL(im.%s,0.0)/100.0)*(1.0-v.%s/100.0)*%s*(ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)) ),2) ) as extra3 FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s v ON t.%s=v.%s LEFT JOIN %s im ON v.%s=im.%s WHERE (t.%s=%s OR t.%s=%s) AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                12, "id", "pago", "transaccion_pago", "transaccion", "transaccion", "id", "tipo",
                10, "status", 200, "status", 300, desde, "fecha",
                "fecha", hasta, "valor", "descuento", "cantidad", "precio", "descuento", "porcentaje", "cantidad",
                "descuento", "descuento", "porcentaje", "precio", usingCostoPromedio ? "costo_promedio" : "costo",
                "valor", "descuento", "cantidad", "precio", "descuento", "porcentaje", "transaccion",
                "transaccion_item", "id", "transaccion", "venta", "id", "id", "impuesto", "impuesto", "id", "status",
                200, "status", 300, desde, "fecha", "fecha", hasta);

        //compras
        String sqlMainCompras = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,0.0 as extra,(SELECT SUM(%s) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND t.%s=%s AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as total,0.0 extra2,(SELECT SUM(ROUND(%s*(1.0-1.0/(1.0 + IFNULL(i.%s,0.0)/100.0) ),2)) FROM %s p JOIN %s t ON p.%s=t.%s JOIN %s c ON t.%s=c.%s JOIN %s i ON c.%s=i.%s WHERE t.%s=%s AND t.%s=%s AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as extra3 FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s c ON t.%s=c.%s WHERE t.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                13, "id", "pago", "transaccion_pago", "transaccion", "transaccion", "id", "tipo",
                20, "status", 100, desde, "fecha", "fecha", hasta, "pago", "valor",
                "transaccion_pago", "transaccion", "transaccion", "id", "compra", "id", "id", "impuesto", "impuesto",
                "id", "tipo", 20, "status", 100, desde, "fecha", "fecha", hasta,
                "transaccion", "transaccion_item", "id", "transaccion", "compra", "id", "id", "status",
                100, desde, "fecha", "fecha", hasta);

        //pagos de compras
        String sqlMainComprasPagos = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,(SELECT SUM(%s) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND (t.%s=%s OR t.%s=%s) AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as extra,SUM( ROUND( ( (1.0+IFNULL(im.%s,0.0)/100.0)*%s*(ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)) ),2) ) as total,0.0 extra2, SUM( ROUND( ( (IFNULL(im.%s,0.0)/100.0)*%s*(ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)) ),2) ) as extra3 FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s c ON t.%s=c.%s LEFT JOIN %s im ON c.%s=im.%s WHERE (t.%s=%s OR t.%s=%s) AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                14, "id", "pago", "transaccion_pago", "transaccion", "transaccion", "id", "tipo",
                20, "status", 200, "status", 300, desde, "fecha",
                "fecha", hasta, "valor", "cantidad", "costo", "descuento", "porcentaje", "valor", "cantidad", "costo",
                "descuento", "porcentaje", "transaccion", "transaccion_item", "id", "transaccion", "compra", "id", "id",
                "impuesto", "impuesto", "id", "status", 200, "status", 300, desde,
                "fecha", "fecha", hasta);


        //ingresos extra
        String sqlMainExtras = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,0.0 as extra,(SELECT SUM(%s) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND t.%s=%s AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as total,0.0 extra2, 0.0 as extra3 FROM %s t  JOIN %s e ON t.%s=e.%s WHERE t.%s=%s AND t.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                15, "id", "pago", "transaccion_pago", "transaccion", "transaccion", "id", "tipo",
                30, "status", 100, desde, "fecha", "fecha", hasta, "transaccion",
                "tran_extra", "id", "id", "tipo", 30, "status", 100, desde, "fecha",
                "fecha", hasta);

        // Label 16 covers tipo 30 with status 200 or 300: extra holds their payments dated in the
        // range and total sums the tran_extra totals of those transactions. Label 15 above is the
        // status 100 side, where total is the in-range payments. Labels 13 and 14 split tipo 20
        // purchases the same way. Label 13 gives the status 100 payments and their tax share in
        // extra3. Label 14 gives the status 200/300 payments in extra, the taxed purchase value in
        // total and its tax amount in extra3.
        String sqlMainExtrasPagos = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,(SELECT SUM(%s) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND (t.%s=%s OR t.%s=%s) AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as extra,SUM(e.%s) as total,0.0 extra2,0.0 as extra3 FROM %s t JOIN %s e ON t.%s=e.%s WHERE t.%s=%s AND (t.%s=%s OR t.%s=%s) AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                16, "id", "pago", "transaccion_pago", "transaccion", "transaccion", "id", "tipo",
                30, "status", 200, "status", 300, desde, "fecha",
                "fecha", hasta, "total", "transaccion", "tran_extra", "id", "id", "tipo", 30, "status",
                200, "status", 300, desde, "fecha", "fecha", hasta);
        //gastos extra
        String sqlMainExtrasCobros = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,0.0 as extra,(SELECT SUM(%s) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND t.%s=%s AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as total,0.0 extra2,0.0 as extra3 FROM %s t  JOIN %s e ON t.%s=e.%s WHERE t.%s=%s AND t.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                17, "id", "pago", "transaccion_pago", "transaccion", "transaccion", "id", "tipo",
                40, "status", 100, desde, "fecha", "fecha", hasta, "transaccion",
                "tran_extra", "id", "id", "tipo", 40, "status", 100, desde, "fecha",
                "fecha", hasta);

        // Label 18 applies the label 16 pattern to tipo 40, and label 17 above applies the label
        // 15 pattern. That means status 100 payments in total, or, for status 200/300, the
        // in-range payments in extra and the tran_extra totals in total.
        String sqlMainExtrasCobrosPagos = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,(SELECT SUM(%s) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND (t.%s=%s OR t.%s=%s) AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as extra,SUM(e.%s) as total,0.0 extra2,0.0 as extra3 FROM %s t JOIN %s e ON t.%s=e.%s WHERE t.%s=%s AND (t.%s=%s OR t.%s=%s) AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                18, "id", "pago", "transaccion_pago", "transaccion", "transaccion", "id", "tipo",
                40, "status", 200, "status", 300, desde, "fecha",
                "fecha", hasta, "total", "transaccion", "tran_extra", "id", "id", "tipo", 40, "status",
                200, "status", 300, desde, "fecha", "fecha", hasta);

        // Label 19 joins nomina and counts status 100 transactions dated in the range; its total
        // is the in-range payments on tipo 50 status 100 transactions. Label 20 (tipo 70) puts in
        // extra the absolute value of non-positive payments, counting positive ones as 0, so
        // payments of -300 and 50 give 300. Label 21 (tipo 60) sums only positive payments. Both
        // sum the prestamo totals of loans dated in the range into total and have no status
        // filter.
        String sqlMainNomina = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,0.0 as extra,(SELECT SUM(%s) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND t.%s=%s AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as total,0.0 extra2,0.0 as extra3 FROM %s t  JOIN %s e ON t.%s=e.%s WHERE t.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                19, "id", "pago", "transaccion_pago", "transaccion", "transaccion", "id", "tipo",
                50, "status", 100, desde, "fecha", "fecha", hasta, "transaccion", "nomina",
                "id", "id", "status", 100, desde, "fecha", "fecha", hasta);


        //prestamos que me hacen
        String sqlMainPrestamos = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,(SELECT SUM( CASE WHEN %s>0.0 THEN 0.0 ELSE ABS(%s) END) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as extra,SUM(e.%s) as total,0.0 extra2,0.0 as extra3 FROM %s t JOIN %s e ON t.%s=e.%s WHERE t.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                20, "id", "pago", "pago", "transaccion_pago", "transaccion", "transaccion", "id",
                "tipo", 70, desde, "fecha", "fecha", hasta, "total", "transaccion", "prestamo", "id", "id",
                "tipo", 70, desde, "fecha", "fecha", hasta);

        //prestamos que yo hago
        String sqlMainPrestamosCobros = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,(SELECT SUM( CASE WHEN %s<0.0 THEN 0.0 ELSE %s END) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as extra,SUM(e.%s) as total,0.0 extra2,0.0 as extra3 FROM %s t JOIN %s e ON t.%s=e.%s WHERE t.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                21, "id", "pago", "pago", "transaccion_pago", "transaccion", "transaccion", "id",
                "tipo", 60, desde, "fecha", "fecha", hasta, "total", "transaccion", "prestamo", "id", "id",
                "tipo", 60, desde, "fecha", "fecha", hasta);

        //comision
        String sqlMainComisiones = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT t.%s) as num,0.0 as extra,(SELECT SUM(%s) FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s AND t.%s=%s AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59') as total,0.0 extra2,0.0 as extra3 FROM %s t  JOIN %s e ON t.%s=e.%s WHERE t.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' ",
                22, "id", "pago", "transaccion_pago", "transaccion", "transaccion", "id", "tipo",
                80, "status", 100, desde, "fecha", "fecha", hasta, "transaccion", "comision",
                "id", "id", "status", 100, desde, "fecha", "fecha", hasta);

        //pagos de rentas
        String sqlMainDeudas = String.format(" UNION SELECT '%s' as tipo,COUNT(DISTINCT p.%s) as num,0.0 as extra,SUM(p.%s) as total,0.0 as extra2,0.0 as extra3  FROM %s p JOIN %s t ON p.%s=t.%s WHERE t.%s=%s  AND '%s 00:00:00'<=p.%s AND p.%s<='%s 23:59:59' ",
                23, "id", "pago", "transaccion_pago", "transaccion", "transaccion", "id", "tipo",
                90, desde, "fecha", "fecha", hasta);
        // Label 22 follows the status 100 pattern over comision transactions, with its payment
        // subquery limited to tipo 80. Label 23 counts and sums the in-range payments of tipo 90
        // transactions directly. UNION merges identical rows, but the distinct tipo labels keep
        // all thirteen rows apart. The outer ORDER BY tipo fixes the list order from 11 to 23.
        String sqlMain = String.format("SELECT * FROM (%s) ORDER BY %s ASC", sqlMainVentas + sqlMainVentasPagos + sqlMainCompras + sqlMainComprasPagos + sqlMainExtras + sqlMainExtrasPagos + sqlMainExtrasCobros + sqlMainExtrasCobrosPagos + sqlMainNomina + sqlMainPrestamos + sqlMainPrestamosCobros + sqlMainComisiones + sqlMainDeudas, "tipo");

        // Each row becomes a TransaccionResumen. The constructor takes tipo, num, total, extra,
        // extra2, extra3, an order that differs from the SELECT where extra precedes total, so the
        // values must be read by column name.
        return new ControllerDB<List<TransaccionResumen>>(context).queryObject(sqlMain, new ControllerDB.ResultQuery<List<TransaccionResumen>>() {
            @Override
            public List<TransaccionResumen> onResult(Cursor cursor) {
                List<TransaccionResumen> list = new ArrayList<>();
                do {
                    list.add(new TransaccionResumen(
                            cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("num")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("extra")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("extra2")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("extra3"))));
                } while (cursor.moveToNext());

                return list;
            }
        });
    }

    /**
     * Activity list for one day: entries come from payments dated that day and from transactions
     * dated that day whose status is not 100. Each carries a display label, a counterpart name, an
     * amount, a margin or loan total, and a marker. Payments of a status 100 transaction are
     * merged into one entry, loan payments with the wrong sign are skipped, and the result is
     * sorted by hora.
     */
    public List<ItemDiaInfo> getItemsDiaInfo(String fecha) {
        // Picks which cost column feeds the SQL column named costo_promedio; whatever the setting,
        // the Java side reads that name.
        boolean usingCostoPromedio = AppConfig.getUsingCostoPromedio(context);
        final FolioFormato folioFormato = FolioFormato.getInstance();
        // Only the first 10 characters are used, so a value that also carries a time still matches
        // the whole day; the prefix plus a trailing % drives both LIKE filters.
        String fechaFiltro = fecha.length() > 10 ? fecha.substring(0, 10) : fecha;

        // The payment branch yields one row per transaccion_pago dated that day (GROUP BY p.id),
        // with ind 0. It carries the payment amount in pago and its forma_pago name. It also
        // carries the client, provider, expense category and employee names from whichever joins
        // match. precio is the discounted line total of the sale and costo_promedio is cantidad
        // times the chosen cost column. The tax, loan and total columns are NULL here; only the
        // second branch fills them.
        String sqlSelectBase = String.format(
                "SELECT t.%s,p.%s,t.%s,t.%s,v.%s as vfolio,c.%s as cfolio,ren.%s as rfolio,cl.%s as %s, IFNULL(v.%s,ren.%s) as %s ,pr.%s as %s,ca.%s as %s,NULL as %s,em.%s as %s,SUM( ROUND(ti.%s*ti.%s*(1.0+ti.%s/100.0)*(1.0-ti.%s/100.0),2 ) )*(1.0-IFNULL(v.%s,0.0)/100.0) as %s,SUM(ti.%s*ti.%s) as %s,SUM(ti.%s*ti.%s) as %s,p.%s,f.%s as %s,NULL as imv,NULL as imc,NULL as imr,NULL as tot,NULL as interes,0 as ind FROM %s p JOIN %s t ON p.%s=t.%s LEFT JOIN %s v ON t.%s=v.%s LEFT JOIN %s ren ON t.%s=ren.%s LEFT JOIN %s c ON t.%s=c.%s LEFT JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s cl ON v.%s=cl.%s OR ren.%s=cl.%s LEFT JOIN %s pr ON c.%s=pr.%s LEFT JOIN %s e ON t.%s=e.%s LEFT JOIN %s ca ON e.%s=ca.%s LEFT JOIN %s f ON p.%s=f.%s LEFT JOIN %s n ON t.%s=n.%s   LEFT JOIN %s com ON t.%s=com.%s  LEFT JOIN %s em ON (n.%s=em.%s OR com.%s=em.%s) LEFT JOIN %s pre ON t.%s=pre.%s WHERE p.%s LIKE '%s' GROUP BY p.%s ",
                "id", "fecha", "status", "tipo", "folio", "folio", "folio", "nombre", "cliente", "cliente_temp",
                "cliente_temp", "cliente_temp", "nombre", "proveedor", "nombre", "categoria", "total", "nombre",
                "empleado", "cantidad", "precio", "porcentaje", "descuento", "descuento", "precio", "cantidad",
                usingCostoPromedio ? "costo_promedio" : "costo", "costo_promedio", "cantidad", "costo", "costo", "pago",
                "nombre", "forma_pago", "transaccion_pago", "transaccion", "transaccion", "id", "venta", "id", "id",
                "renta", "id", "id", "compra", "id", "id", "transaccion_item", "id", "transaccion", "cliente",
                "cliente", "id", "cliente", "id", "proveedor", "proveedor", "id", "tran_extra", "id", "id",
                "tran_categoria", "categoria", "id", "forma_pago", "forma_pago", "id", "nomina", "id", "id", "comision",
                "id", "id", "empleado", "empleado", "id", "empleado", "id", "prestamo", "id", "id", "fecha", fechaFiltro + "%",
                "id");


        // The second branch, appended with UNION ALL, yields one row per transaction dated that
        // day whose status is not 100, marked ind 100, with NULL pago and forma_pago. It supplies
        // what the payment branch leaves empty: the tran_extra total, the venta, compra and renta
        // tax rates as imv, imc and imr, and the prestamo total and interes as tot and interes.
        // Column names come from the first SELECT, so both branches must keep the same 24 columns
        // in the same order.
        String sqlItemsSinPago = String.format("UNION ALL SELECT t.%s,t.%s,t.%s,t.%s,v.%s as vfolio,c.%s as cfolio,ren.%s as rfolio,cl.%s as %s,IFNULL(v.%s,ren.%s) as %s,pr.%s as %s,ca.%s as %s,e.%s,NULL as %s,SUM( ROUND(ti.%s*ti.%s*(1.0+ti.%s/100.0)*(1.0-ti.%s/100.0),2 ) )*(1.0-IFNULL(v.%s,0.0)/100.0) as %s,SUM(ti.%s*ti.%s) as %s, SUM(ti.%s*ti.%s) as %s    ,NULL,NULL as %s,imv.%s as imv,imc.%s as imc,imr.%s as imr,pre.%s as tot,pre.%s as interes,%s as ind FROM %s t LEFT JOIN %s v ON t.%s=v.%s LEFT JOIN %s ren ON t.%s=ren.%s LEFT JOIN %s c ON t.%s=c.%s LEFT JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s cl ON v.%s=cl.%s OR ren.%s=cl.%s LEFT JOIN %s pr ON c.%s=pr.%s LEFT JOIN %s e ON t.%s=e.%s LEFT JOIN %s ca ON e.%s=ca.%s LEFT JOIN %s imv ON v.%s=imv.%s LEFT JOIN %s imc ON c.%s=imc.%s LEFT JOIN %s pre ON t.%s=pre.%s LEFT JOIN %s imr ON ren.%s=imr.%s WHERE t.%s<>%s AND %s LIKE '%s' GROUP BY t.%s",
                "id", "fecha", "status", "tipo", "folio", "folio", "folio", "nombre", "cliente", "cliente_temp",
                "cliente_temp", "cliente_temp", "nombre", "proveedor", "nombre", "categoria", "total", "empleado",
                "cantidad", "precio", "porcentaje", "descuento", "descuento", "precio", "cantidad",
                usingCostoPromedio ? "costo_promedio" : "costo", "costo_promedio", "cantidad", "costo", "costo",
                "forma_pago", "valor", "valor", "valor", "total", "interes", 100, "transaccion",
                "venta", "id", "id", "renta", "id", "id", "compra", "id", "id", "transaccion_item", "id", "transaccion",
                "cliente", "cliente", "id", "cliente", "id", "proveedor", "proveedor", "id", "tran_extra", "id", "id",
                "tran_categoria", "categoria", "id", "impuesto", "impuesto", "id", "impuesto", "impuesto", "id",
                "prestamo", "id", "id", "impuesto", "impuesto", "id", "status", 100, "fecha", fechaFiltro + "%",
                "id");

        sqlSelectBase += sqlItemsSinPago;

        return new ControllerDB<List<ItemDiaInfo>>(context).queryObject(sqlSelectBase, new ControllerDB.ResultQuery<List<ItemDiaInfo>>() {
            @Override
            public List<ItemDiaInfo> onResult(Cursor cursor) {
                List<ItemDiaInfo> list = new ArrayList<>();
                // Holds status 100 entries by transaction id, so several payments of one
                // transaction become a single entry; every other entry goes straight into list.
                HashMap<Long, ItemDiaInfo> venta = new HashMap<>();
                do {
                    // 0 on payment-branch rows and 100 on second-branch rows. It is replaced below
                    // by a marker on payment rows and then passed on as the entry's last argument.
                    int esMultipago = cursor.getInt(cursor.getColumnIndexOrThrow("ind"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));

                    double total = 0;
                    double costo;
                    // On a payment row the amount is the payment itself, and a margin is worked
                    // out only for tipo 10, as precio minus the cost column; precio 200 with cost
                    // 120 gives 80.
                    if (esMultipago == 0) {
                        esMultipago = status == 100 ? TRANSACCION_INDICADOR : PAGO_INDICADOR;

                        costo = tipo == 10
                                ? cursor.getDouble(cursor.getColumnIndexOrThrow("precio")) -
                                cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio")) : 0;
                        total = cursor.getDouble(cursor.getColumnIndexOrThrow("pago"));

                        // Loan payments are kept only when their sign fits the loan: tipo 60 needs
                        // a positive amount and tipo 70 a negative one. A skipped row still
                        // advances, because continue in a do/while jumps to the moveToNext test.
                        if (tipo == 60 && total <= 0 //yo presto
                                || tipo == 70 && total >= 0 //me prestan
                        ) {
                            continue;
                        }

                    } else {
                        // Second-branch rows have no payment, so the amount is rebuilt per tipo.
                        // Tipo 10 and tipo 90 apply their tax rate to precio and keep precio minus
                        // cost as the margin. For example, precio 200, imv 16 and cost 120 give
                        // total 232 and margin 80. A NULL rate leaves the rate at 0, so only the
                        // +1.0 factor applies.
                        if (tipo == 10) {
                            if (!cursor.isNull(cursor.getColumnIndexOrThrow("imv"))) {
                                total = cursor.getDouble(cursor.getColumnIndexOrThrow("imv")) / 100.0;
                            }
                            double precio = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                            costo = precio - cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio"));
                            total = (total + 1.0) * precio;
                        } else if (tipo == 20) {
                            // Purchase rows apply the compra tax to the cost sum, and a NULL imc
                            // counts as 0; a cost of 100 at 16% gives 116.
                            double imp = cursor.isNull(cursor.getColumnIndexOrThrow("imc")) ? 0 : cursor.getDouble(cursor.getColumnIndexOrThrow("imc")) / 100.0;
                            total = cursor.getDouble(cursor.getColumnIndexOrThrow("costo")) * (imp + 1.0);
                            costo = 0;
                        } else if (tipo == 30 || tipo == 40) {
                            // Extra income and expense rows show the tran_extra total unchanged,
                            // with no margin.
                            total = cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                            costo = 0;
                        } else if (tipo == 60 || tipo == 70) {
                            // Loans show the principal in total and principal plus interest in
                            // costo; tot 1000 at interes 5 gives 1050.
                            total = cursor.getDouble(cursor.getColumnIndexOrThrow("tot"));
                            costo = (cursor.getDouble(cursor.getColumnIndexOrThrow("interes")) / 100.0 + 1.0) * total;
                        } else if (tipo == 90) {
                            if (!cursor.isNull(cursor.getColumnIndexOrThrow("imr"))) {
                                total = cursor.getDouble(cursor.getColumnIndexOrThrow("imr")) / 100.0;
                            }
                            double precio = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                            costo = precio - cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio"));
                            total = (total + 1.0) * precio;
                        } else {
                            // Any other tipo shows 0 for both amounts on this branch.
                            costo = 0;
                        }
                    }


                    //cliente y folio
                    String cliente = "";
                    // noTransaccion ends up as a formatted folio for tipo 10, 20 and 90, or as a
                    // localized label for loans, extras, commissions and salaries. cliente holds
                    // the counterpart name where one applies and otherwise stays empty.
                    String noTransaccion = "";

                    // For sales, the registered client's name wins; cliente_temp is used only when
                    // no cliente row matched, and the name stays empty when both are NULL.
                    if (tipo == 10) {
                        if (cursor.isNull(cursor.getColumnIndexOrThrow("cliente"))) {
                            if (!cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp")))
                                cliente = cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp"));
                        } else {
                            cliente = cursor.getString(cursor.getColumnIndexOrThrow("cliente"));
                        }

                        noTransaccion = folioFormato.formatoShow(cursor.getLong(cursor.getColumnIndexOrThrow("vfolio")));
                    } else if (tipo == 20) {
                        noTransaccion = folioFormato.formatoShow(cursor.getLong(cursor.getColumnIndexOrThrow("cfolio")));
                        cliente = cursor.getString(cursor.getColumnIndexOrThrow("proveedor"));
                    } else if (tipo == 70) {
                        noTransaccion = context.getString(R.string.me_prestan);
                    } else if (tipo == 60) {
                        noTransaccion = context.getString(R.string.yo_presto);
                    } else if (tipo == 40) {
                        cliente = cursor.getString(cursor.getColumnIndexOrThrow("categoria"));
                        noTransaccion = context.getString(R.string.gasto);
                    } else if (tipo == 30) {
                        cliente = cursor.getString(cursor.getColumnIndexOrThrow("categoria"));
                        noTransaccion = context.getString(R.string.ingreso);
                    } else if (tipo == 80) {
                        cliente = cursor.getString(cursor.getColumnIndexOrThrow("empleado"));
                        noTransaccion = context.getString(R.string.comision);

                    } else if (tipo == 50) {
                        cliente = cursor.getString(cursor.getColumnIndexOrThrow("empleado"));
                        noTransaccion = context.getString(R.string.salario);

                    } else if (tipo == 90) {
                        if (cursor.isNull(cursor.getColumnIndexOrThrow("cliente"))) {
                            if (!cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp")))
                                cliente = cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp"));
                        } else {
                            cliente = cursor.getString(cursor.getColumnIndexOrThrow("cliente"));
                        }

                        noTransaccion = folioFormato.formatoShow(cursor.getLong(cursor.getColumnIndexOrThrow("rfolio")));
                    }

                    // The fecha passed here is the payment's date on payment-branch rows and the
                    // transaction's date on second-branch rows.
                    ItemDiaInfo itemDiaInfo = new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            noTransaccion, cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cliente,
                            cursor.getString(cursor.getColumnIndexOrThrow("forma_pago")),
                            status,
                            total,
                            costo,
                            tipo,
                            esMultipago);

                    // las transacciones completas se agrupan en una sola entrada sumando sus pagos
                    if (itemDiaInfo.status == 100) {
                        // A repeated id adds its payment to the first entry and appends its
                        // forma_pago after ", ", so 60 in one form and 40 in another give one
                        // entry of 100 that shows both names. All other fields keep the first
                        // row's values.
                        if (venta.containsKey(itemDiaInfo.id)) {
                            ItemDiaInfo itemT = venta.get(itemDiaInfo.id);
                            if (itemDiaInfo.formasPago != null)
                                itemT.formasPago = itemT.formasPago + ", " + itemDiaInfo.formasPago;

                            itemT.total += itemDiaInfo.total;

                        } else {
                            venta.put(itemDiaInfo.id, itemDiaInfo);
                        }
                    } else {
                        // Entries of other statuses are not merged. A status 200 sale dated that
                        // day with two payments that day therefore appears three times: once per
                        // payment and once from the second branch.
                        list.add(itemDiaInfo);
                    }


                } while (cursor.moveToNext());
                // Merged entries are appended after the others, then the whole list is sorted by
                // hora. Collections.sort is stable, so equal hora values keep this order, but the
                // order in which the HashMap yields its values is unspecified.
                list.addAll(venta.values());
                Collections.sort(list, (itemDiaInfo1, itemDiaInfo2) -> itemDiaInfo1.hora.compareTo(itemDiaInfo2.hora));

                return list;
            }
        });
    }

    /**
     * History of one client for the range in cv, read from the keys cliente, fechaInicial and
     * fechaFinal. Returns Object[]{values, items, pagos}. values is Object[]{sale entries, loan
     * entries, sale summary, loan summary}. items gives per-product quantity, value and profit of
     * the client's sales, and pagos lists positive payments on the client's status 200/300
     * transactions, newest first.
     */
    public Object[] getClienteHistorial(ContentValues cv) {
        final FolioFormato folioFormato = FolioFormato.getInstance();
        // The chosen cost column drives both the per-transaction cost and the per-product profit.
        String costo = AppConfig.getUsingCostoPromedio(context) ? "costo_promedio" : "costo";


        // Matches the client's sales (v.cliente) or tipo 60 loans whose prestamo nombre holds the
        // client id, dated in the range; the payments query reuses it.
        String sqlFiltro = String.format("(v.%s=%s OR (t.%s=%s AND pre.%s=%s) ) AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59'",
                "cliente", cv.getAsLong("cliente"), "tipo", 60, "nombre",
                cv.getAsLong("cliente"), cv.getAsString("fechaInicial"), "fecha", "fecha",
                cv.getAsString("fechaFinal"));

        // Yields one row per matching transaction, with ind 100. precio is the line total after
        // the line discount, porcentaje and the venta discount, rounded per line, and costo is
        // cantidad times the chosen cost. imv is the sale's tax rate, while tot and interes are
        // the prestamo values for loans.
        String sqlSubVentas = String.format("SELECT t.%s,t.%s,t.%s,t.%s,v.%s,SUM( ROUND(ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0),2 ) ) as %s,SUM(ti.%s*ti.%s) as %s,imv.%s as imv,pre.%s as tot,pre.%s as interes,%s as ind FROM %s t LEFT JOIN %s v ON t.%s=v.%s LEFT JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s imv ON v.%s=imv.%s LEFT JOIN %s pre ON t.%s=pre.%s WHERE %s GROUP BY t.%s",
                "id", "fecha", "status", "tipo", "folio", "cantidad", "precio", "descuento", "porcentaje", "descuento",
                "precio", "cantidad", costo, "costo", "valor", "total", "interes", 100, "transaccion",
                "venta", "id", "id", "transaccion_item", "id", "transaccion", "impuesto", "impuesto", "id", "prestamo",
                "id", "id", sqlFiltro, "id");


        // Sales summary row (ind 0, status 200, tipo 10) over every status 200 sale of the client,
        // with no date condition. The innermost level gives, per payment, the taxed sale value and
        // the payment amount. The middle level gives, per transaction, that value once and the sum
        // of its payments. The outer level puts the transaction count in folio, the summed taxed
        // value in precio and the summed payments in costo. Example: sales of 116 and 58 with
        // payments of 50 and 20 give folio 2, precio 174 and costo 70.
        String sqlResumenVentas = String.format(" UNION ALL SELECT %s,'' as %s,%s as status,%s as tipo,COUNT(%s) as %s,SUM(%s) as %s,SUM(%s) as %s,0.0 as imv,0.0 as tot,0.0 as interes,0 as ind FROM (SELECT %s,%s,SUM(%s) as %s FROM (SELECT t.%s,SUM( ROUND(ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0)*(1.0+IFNULL(imv.%s,0.0)/100.0),2 ) ) as %s,p.%s as %s FROM %s t LEFT JOIN %s v ON t.%s=v.%s JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s p ON t.%s=p.%s LEFT JOIN %s imv ON v.%s=imv.%s WHERE t.%s=%s AND v.%s=%s GROUP BY p.%s) GROUP BY %s)",
                "id", "fecha", 200, 10, "id", "folio", "precio", "precio", "costo",
                "costo", "id", "precio", "costo", "costo", "id", "cantidad", "precio", "descuento", "porcentaje",
                "descuento", "valor", "precio", "pago", "costo", "transaccion", "venta", "id", "id", "transaccion_item",
                "id", "transaccion", "transaccion_pago", "id", "transaccion", "impuesto", "impuesto", "id", "status",
                200, "cliente", cv.getAsLong("cliente"), "id", "id");

        // Loan summary row (tipo 60), built in the same three levels over status 200 tipo 60 loans
        // whose prestamo nombre is the client id. precio sums each loan's total*(1 + interes/100),
        // and costo sums its payments with negative ones counted as 0. Like the sales summary it
        // has no date condition, and as an aggregate without GROUP BY it yields one row even when
        // nothing matches.
        String sqlResumenPrestamos = String.format(" UNION ALL SELECT %s,'' as %s,%s as status,%s as tipo,COUNT(%s) as %s,SUM(%s) as %s,SUM(%s) as %s,0.0 as imv,0.0 as tot,0.0 as interes,0 as ind FROM (SELECT %s,%s,SUM(%s) as %s FROM (SELECT t.%s,SUM(ROUND(pr.%s*(1.0+pr.%s/100.0),2)) as %s, CASE WHEN p.%s < 0.0 THEN 0.0 ELSE p.%s END  %s FROM %s t LEFT JOIN %s pr ON t.%s=pr.%s LEFT JOIN %s p ON t.%s=p.%s WHERE t.%s=%s AND t.%s=%s AND pr.%s=%s GROUP BY p.%s) GROUP BY %s)",
                "id", "fecha", 200, 60, "id", "folio", "precio", "precio", "costo",
                "costo", "id", "precio", "costo", "costo", "id", "total", "interes", "precio", "pago", "pago", "costo",
                "transaccion", "prestamo", "id", "id", "transaccion_pago", "id", "transaccion", "status",
                200, "tipo", 60, "nombre", cv.getAsLong("cliente"), "id", "id");


        String sql = sqlSubVentas + sqlResumenVentas + sqlResumenPrestamos;


        // The callback returns the four-element Object[] of entry lists and summaries, which is
        // cast back here.
        Object[] values = (Object[]) new ControllerDB(context).queryObject(sql, new ControllerDB.ResultQuery() {
            @Override
            public Object onResult(Cursor cursor) {
                List<ItemDiaInfo> ventas = new ArrayList<>();
                List<ItemDiaInfo> prestamos = new ArrayList<>();
                ItemDiaInfo resumenVentas = null;
                ItemDiaInfo resumenPrestamos = null;

                // Works like a do/while: it reads the current row, then breaks once moveToNext
                // reports no further row.
                while (true) {
                    int index = cursor.getInt(cursor.getColumnIndexOrThrow("ind"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                    double total = 0;
                    double costo = 0;
                    String infoTransaccion = "";

                    // ind 0 marks a summary row. Its precio and costo become the entry's total and
                    // costo, and its label is just "#".
                    if (index == 0) {
                        if (tipo == 10) {

                            resumenVentas = new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    String.format("#%s", ""), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    tipo,
                                    index);

                        } else if (tipo == 60) {

                            resumenPrestamos = new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    String.format("#%s", ""), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    tipo,
                                    index);
                        }
                    } else {
                        // Detail rows: a loan shows the principal in total and principal plus
                        // interest in costo. A sale shows precio with its tax in total and precio
                        // minus cost in costo, so precio 100, imv 16 and cost 60 give 116 and 40.
                        if (tipo == 60) {
                            infoTransaccion = context.getString(R.string.yo_presto);
                            total = cursor.getDouble(cursor.getColumnIndexOrThrow("tot"));
                            costo = (cursor.getDouble(cursor.getColumnIndexOrThrow("interes")) / 100.0 + 1.0) * total;

                        } else if (tipo == 10) {

                            double imp = cursor.isNull(cursor.getColumnIndexOrThrow("imv")) ? 0 : cursor.getDouble(cursor.getColumnIndexOrThrow("imv")) / 100.0;
                            double precio = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                            double costoVenta = cursor.getDouble(cursor.getColumnIndexOrThrow("costo"));
                            costo = precio - costoVenta;
                            total = precio * (1 + imp);
                            infoTransaccion = folioFormato.formatoShow(cursor.getLong(cursor.getColumnIndexOrThrow("folio")));

                        }
                    }

                    // Only tipo 60 and tipo 10 detail rows are kept; summary rows were consumed
                    // above, and any other tipo is dropped.
                    if (tipo == 60 && index != 0) {
                        prestamos.add(new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")), infoTransaccion,
                                cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", null,
                                status,
                                total,
                                costo,
                                tipo,
                                index));
                    } else if (tipo == 10 && index != 0) {
                        ventas.add(new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")), infoTransaccion,
                                cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", null,
                                status,
                                total,
                                costo,
                                tipo,
                                index));

                    }

                    if (!cursor.moveToNext()) break;

                }

                return new Object[]{ventas, prestamos, resumenVentas, resumenPrestamos};
            }
        });

        // Filter for the per-product query, limited to this client's sales in the range; it is
        // appended after the t.tipo=10 test.
        String sqlSubVentasF = String.format("AND v.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59'", "cliente",
                cv.getAsLong("cliente"), cv.getAsString("fechaInicial"), "fecha", "fecha",
                cv.getAsString("fechaFinal"));
        // Groups the client's sales by product, with no status filter. cantidad sums units, and
        // total sums line values after the venta discount, line discount and porcentaje, rounded
        // per line. ganancia sums cantidad*(net unit price - unit cost), also rounded per line.
        // Example: 3 units at 10 with a venta descuento of 10 and a cost of 6 give total 27 and
        // ganancia 9.
        String sqlSubItem = String.format("SELECT ti.%s as id,i.%s as identificador,i.%s as alias,SUM(ti.%s) as cantidad,SUM( ROUND( (1.0-v.%s/100.0)*ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0),2) ) as total,SUM( ROUND(ti.%s*((1.0-v.%s/100.0)*(1.0+ti.%s/100)*(1.0-ti.%s/100.0)*ti.%s-ti.%s),2) ) as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s v ON t.%s=v.%s WHERE t.%s=%s %s GROUP BY ti.%s",
                "item", "nombre", "clave", "cantidad", "descuento", "cantidad", "precio", "descuento", "porcentaje",
                "cantidad", "descuento", "porcentaje", "descuento", "precio", costo, "transaccion", "transaccion_item",
                "id", "transaccion", "item", "item", "id", "venta", "id", "id", "tipo", 10, sqlSubVentasF, "item");

        //item por cliente

        List<GrupoAtributoItem> itemsClienteList = new ControllerDB<List<GrupoAtributoItem>>(context).queryObject(sqlSubItem, new ControllerDB.ResultQuery<List<GrupoAtributoItem>>() {
            @Override
            public List<GrupoAtributoItem> onResult(Cursor c) {
                List<GrupoAtributoItem> list = new ArrayList<>();
                do {
                    list.add(new GrupoAtributoItem(c.getLong(c.getColumnIndexOrThrow("id")),
                            c.getString(c.getColumnIndexOrThrow("identificador")),
                            c.getString(c.getColumnIndexOrThrow("alias")),
                            c.getDouble(c.getColumnIndexOrThrow("cantidad")),
                            c.getDouble(c.getColumnIndexOrThrow("total")),
                            c.getDouble(c.getColumnIndexOrThrow("ganancia"))));
                } while (c.moveToNext());
                return list;
            }
        });

        //pagos
        String sqlPagos = String.format("SELECT v.%s,tp.%s,tp.%s,fp.%s,tp.%s FROM %s t LEFT JOIN %s v ON t.%s=v.%s LEFT JOIN %s pre ON t.%s=pre.%s  JOIN %s tp ON t.%s=tp.%s LEFT JOIN %s fp ON tp.%s=fp.%s  WHERE %s AND (t.%s=%s OR t.%s=%s) ORDER BY tp.%s DESC",
                "folio", "fecha", "forma_pago", "nombre", "pago", "transaccion", "venta", "id", "id", "prestamo", "id",
                "id", "transaccion_pago", "id", "transaccion", "forma_pago", "forma_pago", "id", sqlFiltro, "status",
                200, "status", 300, "fecha");

        // Payments on the client's status 200 or 300 transactions matched by sqlFiltro, newest
        // first. Amounts of 0 or less are left out, and a payment with no forma_pago gets a null
        // FormaPago.
        List<TransaccionPago> pagos = new ControllerDB<List<TransaccionPago>>(context).queryObject(sqlPagos, new ControllerDB.ResultQuery<List<TransaccionPago>>() {
            @Override
            public List<TransaccionPago> onResult(Cursor c) {
                List<TransaccionPago> res = new ArrayList<>();
                do {
                    double pago = c.getDouble(c.getColumnIndexOrThrow("pago"));

                    if (!(pago <= 0))
                        res.add(new TransaccionPago(c.getLong(c.getColumnIndexOrThrow("folio")), c.getString(c.getColumnIndexOrThrow("fecha")),
                                c.isNull(c.getColumnIndexOrThrow("forma_pago")) ? null :
                                        new FormaPago(c.getLong(c.getColumnIndexOrThrow("forma_pago")), c.getString(c.getColumnIndexOrThrow("nombre"))),
                                pago));
                } while (c.moveToNext());

                return res;
            }
        });


        return new Object[]{values, itemsClienteList, pagos};
    }

    /**
     * History of one employee, read from the cv keys empleado, fechaInicial and fechaFinal,
     * returned in the same Object[] layout as getClienteHistorial. A sale belongs to the employee
     * through a transaccion_etiqueta row whose tipo is Etiqueta.EMPLEADO_TIPO and whose etiqueta
     * is the employee id.
     */
    public Object[] getEmpleadoHistorial(ContentValues cv) {
        final FolioFormato folioFormato = FolioFormato.getInstance();
        String costo = AppConfig.getUsingCostoPromedio(context) ? "costo_promedio" : "costo";

        // Shared by the detail and payment queries; the inner JOINs to transaccion_etiqueta and
        // empleado mean only tagged transactions qualify.
        String sqlFiltro = String.format("te.%s=%s AND e.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59'", "tipo",
                Etiqueta.EMPLEADO_TIPO, "id", cv.getAsLong("empleado"), cv.getAsString("fechaInicial"), "fecha",
                "fecha", cv.getAsString("fechaFinal"));

        // Yields one row per tagged sale in the range, with ind 100 and tot and interes fixed at
        // 0.0.
        String sqlSubVentas = String.format("SELECT t.%s,t.%s,t.%s,t.%s,v.%s,SUM( ROUND(ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0),2 ) ) as %s,SUM(ti.%s*ti.%s) as %s,imv.%s as imv,0.0 as tot,0.0 as interes,%s as ind FROM %s t JOIN %s te ON t.%s=te.%s JOIN %s e ON te.%s=e.%s  JOIN %s v ON t.%s=v.%s JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s imv ON v.%s=imv.%s WHERE %s GROUP BY t.%s",
                "id", "fecha", "status", "tipo", "folio", "cantidad", "precio", "descuento", "porcentaje", "descuento",
                "precio", "cantidad", costo, "costo", "valor", 100, "transaccion", "transaccion_etiqueta",
                "id", "transaccion", "empleado", "etiqueta", "id", "venta", "id", "id", "transaccion_item", "id",
                "transaccion", "impuesto", "impuesto", "id", sqlFiltro, "id");


        // Summary row over every status 200 sale tagged with the employee, again with no date
        // condition. folio counts the sales, precio sums their taxed value and costo sums their
        // payments, computed in three levels as in getClienteHistorial.
        String sqlResumenVentas = String.format(" UNION ALL SELECT %s,'' as %s,%s as status,%s as tipo,COUNT(%s) as %s,SUM(%s) as %s,SUM(%s) as %s,0.0 as imv,0.0 as tot,0.0 as interes,0 as ind FROM (SELECT %s,%s,SUM(%s) as %s FROM (SELECT t.%s,SUM( ROUND(ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0)*(1.0+IFNULL(imv.%s,0.0)/100.0),2 ) ) as %s,p.%s as %s FROM %s t JOIN %s te ON t.%s=te.%s JOIN %s e ON te.%s=e.%s JOIN %s v ON t.%s=v.%s JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s p ON t.%s=p.%s LEFT JOIN %s imv ON v.%s=imv.%s WHERE t.%s=%s AND te.%s=%s AND e.%s=%s GROUP BY p.%s) GROUP BY %s)",
                "id", "fecha", 200, 10, "id", "folio", "precio", "precio", "costo",
                "costo", "id", "precio", "costo", "costo", "id", "cantidad", "precio", "descuento", "porcentaje",
                "descuento", "valor", "precio", "pago", "costo", "transaccion", "transaccion_etiqueta", "id",
                "transaccion", "empleado", "etiqueta", "id", "venta", "id", "id", "transaccion_item", "id",
                "transaccion", "transaccion_pago", "id", "transaccion", "impuesto", "impuesto", "id", "status",
                200, "tipo", Etiqueta.EMPLEADO_TIPO, "id", cv.getAsLong("empleado"), "id", "id");


        String sql = sqlSubVentas + sqlResumenVentas;


        // Uses the same cursor walk and entry building as getClienteHistorial; every row of this
        // SQL is joined to venta.
        Object[] values = (Object[]) new ControllerDB(context).queryObject(sql, new ControllerDB.ResultQuery() {
            @Override
            public Object onResult(Cursor cursor) {
                List<ItemDiaInfo> ventas = new ArrayList<>();
                List<ItemDiaInfo> prestamos = new ArrayList<>();
                ItemDiaInfo resumenVentas = null;
                ItemDiaInfo resumenPrestamos = null;

                while (true) {
                    int index = cursor.getInt(cursor.getColumnIndexOrThrow("ind"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                    double total = 0;
                    double costo = 0;
                    String infoTransaccion = "";

                    if (index == 0) {
                        if (tipo == 10) {

                            resumenVentas = new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    String.format("#%s", ""), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    tipo,
                                    index);

                        } else if (tipo == 60) {

                            resumenPrestamos = new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    String.format("#%s", ""), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    tipo,
                                    index);
                        }
                    } else {
                        if (tipo == 60) {
                            infoTransaccion = context.getString(R.string.yo_presto);
                            total = cursor.getDouble(cursor.getColumnIndexOrThrow("tot"));
                            costo = (cursor.getDouble(cursor.getColumnIndexOrThrow("interes")) / 100.0 + 1.0) * total;

                        } else if (tipo == 10) {

                            double imp = cursor.isNull(cursor.getColumnIndexOrThrow("imv")) ? 0 : cursor.getDouble(cursor.getColumnIndexOrThrow("imv")) / 100.0;
                            double precio = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                            double costoVenta = cursor.getDouble(cursor.getColumnIndexOrThrow("costo"));
                            costo = precio - costoVenta;
                            total = precio * (1 + imp);
                            infoTransaccion = folioFormato.formatoShow(cursor.getLong(cursor.getColumnIndexOrThrow("folio")));

                        }
                    }

                    if (tipo == 60 && index != 0) {
                        prestamos.add(new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")), infoTransaccion,
                                cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", null,
                                status,
                                total,
                                costo,
                                tipo,
                                index));
                    } else if (tipo == 10 && index != 0) {
                        ventas.add(new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")), infoTransaccion,
                                cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", null,
                                status,
                                total,
                                costo,
                                tipo,
                                index));

                    }

                    if (!cursor.moveToNext()) break;

                }

                return new Object[]{ventas, prestamos, resumenVentas, resumenPrestamos};
            }
        });

        // Filter for the per-product query, limited to the employee's tagged transactions in the
        // range.
        String sqlSubVentasF = String.format("AND te.%s=%s AND e.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59'", "tipo",
                Etiqueta.EMPLEADO_TIPO, "id", cv.getAsLong("empleado"), cv.getAsString("fechaInicial"), "fecha",
                "fecha", cv.getAsString("fechaFinal"));
        // Per-product totals of the employee's tagged sales, computed with the same formulas as
        // the client version.
        String sqlSubItem = String.format("SELECT ti.%s as id,i.%s as identificador,i.%s as alias,SUM(ti.%s) as cantidad,SUM( ROUND( (1.0-v.%s/100.0)*ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0),2) ) as total,SUM( ROUND(ti.%s*((1.0-v.%s/100.0)*(1.0+ti.%s/100)*(1.0-ti.%s/100.0)*ti.%s-ti.%s),2) ) as ganancia FROM %s t JOIN %s te ON t.%s=te.%s JOIN %s e ON te.%s=e.%s JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s v ON t.%s=v.%s WHERE t.%s=%s %s GROUP BY ti.%s",
                "item", "nombre", "clave", "cantidad", "descuento", "cantidad", "precio", "descuento", "porcentaje",
                "cantidad", "descuento", "porcentaje", "descuento", "precio", costo, "transaccion", "transaccion_etiqueta",
                "id", "transaccion", "empleado", "etiqueta", "id", "transaccion_item", "id", "transaccion", "item",
                "item", "id", "venta", "id", "id", "tipo", 10, sqlSubVentasF, "item");

        //item por empleado

        List<GrupoAtributoItem> itemsClienteList = new ControllerDB<List<GrupoAtributoItem>>(context).queryObject(sqlSubItem, new ControllerDB.ResultQuery<List<GrupoAtributoItem>>() {
            @Override
            public List<GrupoAtributoItem> onResult(Cursor c) {
                List<GrupoAtributoItem> list = new ArrayList<>();
                do {
                    list.add(new GrupoAtributoItem(c.getLong(c.getColumnIndexOrThrow("id")),
                            c.getString(c.getColumnIndexOrThrow("identificador")),
                            c.getString(c.getColumnIndexOrThrow("alias")),
                            c.getDouble(c.getColumnIndexOrThrow("cantidad")),
                            c.getDouble(c.getColumnIndexOrThrow("total")),
                            c.getDouble(c.getColumnIndexOrThrow("ganancia"))));
                } while (c.moveToNext());
                return list;
            }
        });

        //pagos
        String sqlPagos = String.format("SELECT v.%s,tp.%s,tp.%s,fp.%s,tp.%s FROM %s t JOIN %s v ON t.%s=v.%s JOIN %s tp ON t.%s=tp.%s LEFT JOIN %s fp ON tp.%s=fp.%s JOIN %s te ON t.%s=te.%s JOIN %s e ON te.%s=e.%s WHERE %s AND (t.%s=%s OR t.%s=%s) ORDER BY tp.%s DESC",
                "folio", "fecha", "forma_pago", "nombre", "pago", "transaccion", "venta", "id", "id",
                "transaccion_pago", "id", "transaccion", "forma_pago", "forma_pago", "id", "transaccion_etiqueta", "id",
                "transaccion", "empleado", "etiqueta", "id", sqlFiltro, "status", 200, "status",
                300, "fecha");

        // Payments on the employee's tagged status 200/300 sales, newest first; unlike the client
        // version, every amount is kept, including zero and negative ones.
        List<TransaccionPago> pagos = new ControllerDB<List<TransaccionPago>>(context).queryObject(sqlPagos, new ControllerDB.ResultQuery<List<TransaccionPago>>() {
            @Override
            public List<TransaccionPago> onResult(Cursor c) {
                List<TransaccionPago> res = new ArrayList<>();
                do {
                    double pago = c.getDouble(c.getColumnIndexOrThrow("pago"));

                    res.add(new TransaccionPago(c.getLong(c.getColumnIndexOrThrow("folio")), c.getString(c.getColumnIndexOrThrow("fecha")),
                            c.isNull(c.getColumnIndexOrThrow("forma_pago")) ? null :
                                    new FormaPago(c.getLong(c.getColumnIndexOrThrow("forma_pago")), c.getString(c.getColumnIndexOrThrow("nombre"))),
                            pago));
                } while (c.moveToNext());

                return res;
            }
        });

        return new Object[]{values, itemsClienteList, pagos};
    }

    /**
     * For one product, read from the cv keys item, fechaInicial and fechaFinal, returns
     * Object[]{clients who bought it, providers who sold it, Double[]{merma quantity, merma
     * cost}}.
     */
    public Object[] getPersonByProducto(ContentValues cv) {
        boolean usingCostoPromedio = AppConfig.getUsingCostoPromedio(context);
        // The chosen cost column is used for the client cost, including extras, and for the merma
        // cost.
        String costo = usingCostoPromedio ? "costo_promedio" : "costo";

        // The outer query adds up both UNION branches per client, so a client who bought the item
        // both directly and as an extra is one row.
        String sqlClienteProductos = String.format("SELECT %s,%s,%s,SUM(%s) as %s,SUM(%s) as %s,SUM(%s) as %s FROM (%s) GROUP BY %s ORDER BY %s DESC",
                "id", "nombre", "alias", "cantidad", "cantidad", "precio", "precio", "costo", "costo",
                String.format("SELECT cl.%s,cl.%s,cl.%s,SUM(ti.%s) as %s,SUM( ROUND(ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0),2 ) ) as %s,SUM(ti.%s*ti.%s) as %s FROM %s t JOIN %s v ON t.%s=v.%s JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s cl ON v.%s=cl.%s WHERE %s GROUP BY cl.%s UNION ALL SELECT cl.%s,cl.%s,cl.%s,SUM(ti.%s*te.%s) as %s,SUM( ROUND(ti.%s*te.%s*te.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0),2 ) ) as %s,SUM(ti.%s*te.%s*te.%s) as %s FROM %s t JOIN %s v ON t.%s=v.%s JOIN %s ti ON t.%s=ti.%s JOIN %s te ON ti.%s=te.%s LEFT JOIN %s cl ON v.%s=cl.%s WHERE %s GROUP BY cl.%s",
                        "id", "nombre", "alias", "cantidad", "cantidad", "cantidad", "precio", "descuento", "porcentaje",
                        "descuento", "precio", "cantidad", costo, "costo", "transaccion", "venta", "id", "id", "transaccion_item",
                        "id", "transaccion", "cliente", "cliente", "id",
                        String.format("t.%s=%s AND ti.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59'", "tipo",
                                10, "item", cv.getAsLong("item"), cv.getAsString("fechaInicial"), "fecha",
                                "fecha", cv.getAsString("fechaFinal")),
                        "id", "id", "nombre", "alias", "cantidad", "cantidad",
                        "cantidad", "cantidad", "cantidad", "precio", "descuento", "porcentaje", "descuento", "precio",
                        "cantidad", "cantidad", costo, "costo", "transaccion", "venta", "id", "id", "transaccion_item", "id",
                        "transaccion", "extra_item", "id", "item_extra", "cliente", "cliente", "id",
                        String.format("t.%s=%s AND te.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59'", "tipo",
                                10, "item", cv.getAsLong("item"), cv.getAsString("fechaInicial"), "fecha",
                                "fecha", cv.getAsString("fechaFinal")),
                        "id"),
                "id", "precio");

        // Builds client rows, highest sales value first, whose last field is precio minus costo;
        // 500 and 320 give 180. Direct lines count their own cantidad, while lines where the item
        // rides as an extra_item count te.cantidad times the parent line's cantidad.
        List<GrupoAtributoItem> clienteProductos = new ControllerDB<List<GrupoAtributoItem>>(context).queryObject(sqlClienteProductos, new ControllerDB.ResultQuery<List<GrupoAtributoItem>>() {
            @Override
            public List<GrupoAtributoItem> onResult(Cursor c) {
                List<GrupoAtributoItem> list = new ArrayList<>();
                do {
                    double precio = c.getDouble(c.getColumnIndexOrThrow("precio"));
                    list.add(new GrupoAtributoItem(c.getLong(c.getColumnIndexOrThrow("id")),
                            c.getString(c.getColumnIndexOrThrow("nombre")), c.getString(c.getColumnIndexOrThrow("alias")),
                            c.getDouble(c.getColumnIndexOrThrow("cantidad")), precio,
                            precio - c.getDouble(c.getColumnIndexOrThrow("costo"))));
                } while (c.moveToNext());
                return list;

            }
        });

        // Groups the item's purchases (tipo 20) in the range by provider, with cantidad summed and
        // cantidad*costo summed, highest cost first.
        String sqlProveedoresProductos = String.format("SELECT pr.%s,pr.%s,pr.%s,SUM(ti.%s) as %s,SUM(ti.%s*ti.%s) as %s FROM %s t JOIN %s c ON t.%s=c.%s JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s pr ON c.%s=pr.%s WHERE %s GROUP BY pr.%s ORDER BY %s DESC",
                "id", "nombre", "empresa", "cantidad", "cantidad", "cantidad", "costo", "costo", "transaccion",
                "compra", "id", "id", "transaccion_item", "id", "transaccion", "proveedor", "proveedor", "id",
                String.format("t.%s=%s AND ti.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59'", "tipo",
                        20, "item", cv.getAsLong("item"), cv.getAsString("fechaInicial"), "fecha",
                        "fecha", cv.getAsString("fechaFinal")),
                "id", "costo");

        // The cost sum fills both the total and the last GrupoAtributoItem field, so provider rows
        // show no margin of their own.
        List<GrupoAtributoItem> proveedoresProductos = new ControllerDB<List<GrupoAtributoItem>>(context).queryObject(sqlProveedoresProductos, new ControllerDB.ResultQuery<List<GrupoAtributoItem>>() {
            @Override
            public List<GrupoAtributoItem> onResult(Cursor c) {
                List<GrupoAtributoItem> list = new ArrayList<>();
                do {
                    list.add(new GrupoAtributoItem(c.getLong(c.getColumnIndexOrThrow("id")),
                            c.getString(c.getColumnIndexOrThrow("nombre")), c.getString(c.getColumnIndexOrThrow("empresa")),
                            c.getDouble(c.getColumnIndexOrThrow("cantidad")), c.getDouble(c.getColumnIndexOrThrow("costo")),
                            c.getDouble(c.getColumnIndexOrThrow("costo"))));
                } while (c.moveToNext());
                return list;
            }
        });

        // Merma of the item in the range: the summed quantity and quantity times the chosen cost.
        // With a single producto in the WHERE, GROUP BY leaves at most one row.
        String sqlTotalProducto = String.format("SELECT SUM(%s) as %s,SUM(%s*%s) as %s FROM %s WHERE %s GROUP BY %s ORDER BY %s DESC",
                "cantidad", "cantidad", "cantidad", costo, "costo", "merma",
                String.format("%s=%s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59'", "producto", cv.getAsLong("item"),
                        cv.getAsString("fechaInicial"), "fecha", "fecha", cv.getAsString("fechaFinal")),
                "producto", "costo");

        // Returned as {cantidad, costo}.
        Double[] items = new ControllerDB<Double[]>(context).queryObject(sqlTotalProducto, new ControllerDB.ResultQuery<Double[]>() {
            @Override
            public Double[] onResult(Cursor c) {
                return new Double[]{c.getDouble(c.getColumnIndexOrThrow("cantidad")), c.getDouble(c.getColumnIndexOrThrow("costo"))};
            }
        });


        return new Object[]{clienteProductos, proveedoresProductos, items};
    }

    /**
     * Provider counterpart of getClienteHistorial, reading the cv keys proveedor, fechaInicial and
     * fechaFinal. It covers the provider's purchases and tipo 70 loans whose prestamo nombre is
     * the provider id. The result is Object[]{Object[]{purchase entries, loan entries, purchase
     * summary, loan summary}, per-product list, payments}.
     */
    public Object[] getProveedorHistorial(ContentValues cv) {
        final FolioFormato folioFormato = FolioFormato.getInstance();

        String sqlFiltro = String.format("(c.%s=%s OR (t.%s=%s AND pre.%s=%s) ) AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59'",
                "proveedor", cv.getAsLong("proveedor"), "tipo", 70, "nombre",
                cv.getAsLong("proveedor"), cv.getAsString("fechaInicial"), "fecha", "fecha",
                cv.getAsString("fechaFinal"));

        // Yields one row per matching transaction, with ind 100. precio is fixed at 0.0 and costo
        // is cantidad*costo over the purchase lines. imc holds the compra tax rate, and tot and
        // interes hold the loan figures.
        String sqlSubVentas = String.format("SELECT t.%s,t.%s,t.%s,t.%s,c.%s, 0.0 as %s,SUM(ti.%s*ti.%s) as %s,imc.%s as imc,pre.%s as tot,pre.%s as interes,%s as ind FROM %s t LEFT JOIN %s c ON t.%s=c.%s LEFT JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s imc ON c.%s=imc.%s LEFT JOIN %s pre ON t.%s=pre.%s WHERE %s GROUP BY t.%s",
                "id", "fecha", "status", "tipo", "folio", "precio", "cantidad", "costo", "costo", "valor", "total",
                "interes", 100, "transaccion", "compra", "id", "id", "transaccion_item", "id", "transaccion",
                "impuesto", "impuesto", "id", "prestamo", "id", "id", sqlFiltro, "id");


        // Purchase summary over every status 200 compra of the provider, with no date condition.
        // folio counts the purchases, precio sums their taxed cost (cantidad*costo*(1 +
        // valor/100), rounded per line) and costo sums the payments made on them.
        String sqlResumenCompras = String.format(" UNION ALL SELECT %s,'' as %s,%s as status,%s as tipo,COUNT(%s) as %s,SUM(%s) as %s,SUM(%s) as %s,0.0 as imc,0.0 as tot,0.0 as interes,0 as ind FROM (SELECT %s,%s,SUM(%s) as %s FROM (SELECT t.%s,SUM( ROUND(ti.%s*ti.%s*(1.0+IFNULL(imc.%s,0.0)/100.0),2) ) as %s,p.%s as %s FROM %s t LEFT JOIN %s c ON t.%s=c.%s JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s p ON t.%s=p.%s LEFT JOIN %s imc ON c.%s=imc.%s WHERE t.%s=%s AND c.%s=%s GROUP BY p.%s) GROUP BY %s)",
                "id", "fecha", 200, 20, "id", "folio", "precio", "precio", "costo", "costo",
                "id", "precio", "costo", "costo", "id", "cantidad", "costo", "valor", "precio", "pago", "costo",
                "transaccion", "compra", "id", "id", "transaccion_item", "id", "transaccion", "transaccion_pago", "id",
                "transaccion", "impuesto", "impuesto", "id", "status", 200, "proveedor",
                cv.getAsLong("proveedor"), "id", "id");

        // Loan summary for tipo 70 with status 200. precio sums total*(1 + interes/100), and costo
        // sums the payments with their sign flipped, counting positive ones as 0, so payments of
        // -300 and -200 give 500.
        String sqlResumenPrestamos = String.format(" UNION ALL SELECT %s,'' as %s,%s as status,%s as tipo,COUNT(%s) as %s,SUM(%s) as %s,SUM(%s) as %s,0.0 as imc,0.0 as tot,0.0 as interes,0 as ind FROM (SELECT %s,%s,SUM(%s) as %s FROM (SELECT t.%s,SUM(ROUND(pr.%s*(1.0+pr.%s/100.0),2)) as %s, CASE WHEN p.%s > 0.0 THEN 0.0 ELSE -1.0*p.%s END  %s FROM %s t LEFT JOIN %s pr ON t.%s=pr.%s LEFT JOIN %s p ON t.%s=p.%s WHERE t.%s=%s AND t.%s=%s AND pr.%s=%s GROUP BY p.%s) GROUP BY %s)",
                "id", "fecha", 200, 70, "id", "folio", "precio", "precio", "costo",
                "costo", "id", "precio", "costo", "costo", "id", "total", "interes", "precio", "pago", "pago", "costo",
                "transaccion", "prestamo", "id", "id", "transaccion_pago", "id", "transaccion", "status",
                200, "tipo", 70, "nombre", cv.getAsLong("proveedor"), "id", "id");


        String sql = sqlSubVentas + sqlResumenCompras + sqlResumenPrestamos;

        Object[] values = (Object[]) new ControllerDB(context).queryObject(sql, new ControllerDB.ResultQuery() {
            @Override
            public Object onResult(Cursor cursor) {
                List<ItemDiaInfo> compras = new ArrayList<>();
                List<ItemDiaInfo> prestamos = new ArrayList<>();
                ItemDiaInfo resumenCompras = null;
                ItemDiaInfo resumenPrestamos = null;

                do {
                    int index = cursor.getInt(cursor.getColumnIndexOrThrow("ind"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));

                    // ind 0 rows fill the two summaries, and every other row is a detail entry
                    // handled below.
                    if (index == 0) {
                        if (tipo == 20) {

                            resumenCompras = new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    String.format("#%s", ""), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    tipo,
                                    index);

                        } else if (tipo == 70) {

                            resumenPrestamos = new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    String.format("#%s", ""), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    tipo,
                                    index);
                        }
                    } else {
                        double total = 0;
                        double costo = 0;
                        String infoTransaccion = "";

                        // A loan detail shows the principal in total and principal plus interest
                        // in costo, so tot 1000 at 5 gives 1050. A purchase detail shows the cost
                        // sum with the compra tax in total, so 200 at 16% gives 232, and costo
                        // stays 0.
                        if (tipo == 70) {
                            infoTransaccion = context.getString(R.string.me_prestan);
                            total = cursor.getDouble(cursor.getColumnIndexOrThrow("tot"));
                            costo = total * (cursor.getDouble(cursor.getColumnIndexOrThrow("interes")) / 100.0 + 1.0);

                        } else if (tipo == 20) {

                            double imp = cursor.isNull(cursor.getColumnIndexOrThrow("imc")) ? 0 : cursor.getDouble(cursor.getColumnIndexOrThrow("imc")) / 100.0;
                            total = cursor.getDouble(cursor.getColumnIndexOrThrow("costo")) * (1 + imp);
                            infoTransaccion = folioFormato.formatoShow(cursor.getLong(cursor.getColumnIndexOrThrow("folio")));

                        }

                        // Detail entries here pass an empty string rather than null as the fifth
                        // constructor argument.
                        if (tipo == 70) {
                            prestamos.add(new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")), infoTransaccion,
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", "",
                                    status,
                                    total,
                                    costo,
                                    tipo,
                                    index));
                        } else if (tipo == 20) {
                            compras.add(new ItemDiaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")), infoTransaccion,
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")), "", "",
                                    status,
                                    total,
                                    costo,
                                    tipo,
                                    index));

                        }
                    }
                } while (cursor.moveToNext());

                return new Object[]{compras, prestamos, resumenCompras, resumenPrestamos};
            }
        });

        // Filter for the per-product query, limited to the provider's compras in the range.
        String sqlSubVentasF = String.format("AND c.%s=%s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59'", "proveedor",
                cv.getAsLong("proveedor"), cv.getAsString("fechaInicial"), "fecha", "fecha",
                cv.getAsString("fechaFinal"));
        // Groups products bought from the provider: total is cantidad*costo and ganancia is
        // cantidad*(precio - costo) on the purchase line, both rounded per line. Example: 10 units
        // at cost 6 with precio 9 give 60 and 30.
        String sqlSubItem = String.format("SELECT ti.%s as id,i.%s as identificador,i.%s as alias,SUM(ti.%s) as cantidad,SUM(ROUND(ti.%s*ti.%s,2)) as total,SUM(ROUND(ti.%s*(ti.%s-ti.%s),2)) as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s c ON t.%s=c.%s WHERE t.%s=%s %s GROUP BY ti.%s",
                "id", "nombre", "clave", "cantidad", "cantidad", "costo", "cantidad", "precio", "costo", "transaccion",
                "transaccion_item", "id", "transaccion", "item", "item", "id", "compra", "id", "id", "tipo", 20,
                sqlSubVentasF, "item");

        //item por proveedor

        List<GrupoAtributoItem> itemsProveedorList = new ControllerDB<List<GrupoAtributoItem>>(context).queryObject(sqlSubItem, new ControllerDB.ResultQuery<List<GrupoAtributoItem>>() {
            @Override
            public List<GrupoAtributoItem> onResult(Cursor c) {
                List<GrupoAtributoItem> list = new ArrayList<>();
                do {
                    list.add(new GrupoAtributoItem(c.getLong(c.getColumnIndexOrThrow("id")),
                            c.getString(c.getColumnIndexOrThrow("identificador")),
                            c.getString(c.getColumnIndexOrThrow("alias")),
                            c.getDouble(c.getColumnIndexOrThrow("cantidad")),
                            c.getDouble(c.getColumnIndexOrThrow("total")),
                            c.getDouble(c.getColumnIndexOrThrow("ganancia"))));
                } while (c.moveToNext());
                return list;
            }
        });

        //pagos
        String sqlPagos = String.format("SELECT c.%s,tp.%s,tp.%s,fp.%s,tp.%s FROM %s t LEFT JOIN %s c ON t.%s=c.%s LEFT JOIN %s pre ON t.%s=pre.%s JOIN %s tp ON t.%s=tp.%s LEFT JOIN %s fp ON tp.%s=fp.%s  WHERE %s AND (t.%s=%s OR t.%s=%s) ORDER BY tp.%s DESC",
                "folio", "fecha", "forma_pago", "nombre", "pago", "transaccion", "compra", "id", "id", "prestamo", "id",
                "id", "transaccion_pago", "id", "transaccion", "forma_pago", "forma_pago", "id", sqlFiltro, "status",
                200, "status", 300, "fecha");

        // Writes the payments SQL to logcat under the tag traza.
        Log.d("traza", sqlPagos);
        // Payments matched by the provider filter on status 200/300 transactions, newest first. A
        // row is kept when it has a non-zero compra folio or a negative amount, and its amount is
        // stored as an absolute value. So a loan payment of -200 shows as 200, while a row with
        // folio 0 and a positive amount is dropped.
        List<TransaccionPago> pagos = new ControllerDB<List<TransaccionPago>>(context).queryObject(sqlPagos, new ControllerDB.ResultQuery<List<TransaccionPago>>() {
            @Override
            public List<TransaccionPago> onResult(Cursor c) {
                List<TransaccionPago> res = new ArrayList<>();
                do {
                    double pago = c.getDouble(c.getColumnIndexOrThrow("pago"));
                    long transId = c.getLong(c.getColumnIndexOrThrow("folio"));

                    if (transId != 0 || !(pago >= 0))
                        res.add(new TransaccionPago(transId,
                                c.getString(c.getColumnIndexOrThrow("fecha")),
                                c.isNull(c.getColumnIndexOrThrow("forma_pago")) ? null :
                                        new FormaPago(c.getLong(c.getColumnIndexOrThrow("forma_pago")), c.getString(c.getColumnIndexOrThrow("nombre"))),
                                Math.abs(pago)));
                } while (c.moveToNext());

                return res;
            }
        });


        return new Object[]{values, itemsProveedorList, pagos};
    }

    /**
     * Sales of prototipo 10 items per item in the range, counting both lines sold directly and
     * units sold as an extra_item of another line. Rows carry the producto categoria in extra and
     * are ordered by identificador. sinMP true excludes only status 900 transactions, while false
     * also excludes status 200.
     */
    public List<GrupoAtributoItem> getGrupoProductoVentas(String desde, String hasta, boolean sinMP) {
        boolean usingCostoPromedio = AppConfig.getUsingCostoPromedio(context);
        String costo = usingCostoPromedio ? "costo_promedio" : "costo";

        // The same sinMP switch appears in most getGrupo* methods; its fragment goes inside the
        // WHERE, right after the tipo and prototipo tests.
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        // In the direct branch, total is the line value after the venta and line discounts,
        // rounded per line, and ganancia is cantidad*(net unit price - unit cost); porcentaje is
        // not applied there. In the extras branch, cantidad is te.cantidad*ti.cantidad rounded to
        // 2, and value and profit use te.precio and the extra's cost, with porcentaje applied. The
        // outer query adds both branches per id, so 5 direct units plus two 1-unit parent lines
        // carrying 3 extras each give 11.
        String SQL = String.format("SELECT id,identificador,alias,SUM(cantidad) as cantidad,SUM(total) as total,SUM(ganancia) as ganancia,extra as extra FROM (%s) GROUP BY id ORDER BY identificador",

                //resumen items
                String.format("SELECT ti.%s as id,i.%s as identificador,i.%s as alias,SUM(ti.%s) as cantidad,SUM( ROUND( (1.0-v.%s/100.0)*ti.%s*ti.%s*(1.0-ti.%s/100.0),2) ) as total,SUM( ROUND(ti.%s*((1.0-v.%s/100.0)*(1.0-ti.%s/100.0)*ti.%s-ti.%s),2) ) as ganancia,p.%s as extra FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s v ON t.%s=v.%s LEFT JOIN %s p ON i.%s=p.%s WHERE t.%s=%s AND ti.%s=%s %s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY ti.%s",
                        "item", "nombre", "clave", "cantidad", "descuento", "cantidad", "precio", "descuento", "cantidad",
                        "descuento", "descuento", "precio", costo, "categoria", "transaccion", "transaccion_item", "id",
                        "transaccion", "item", "item", "id", "venta", "id", "id", "producto", "id", "id", "tipo",
                        10, "prototipo", 10, operacion, desde, "fecha", "fecha", hasta, "item")
                        + String.format(" UNION ALL SELECT i.%s as id,i.%s as identificador,i.%s as alias,SUM(ROUND(te.%s*ti.%s,2)) as cantidad,SUM( ROUND( (1.0-v.%s/100.0)*te.%s*ti.%s*te.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0),2 ) ) as total,SUM( ROUND(te.%s*ti.%s*(te.%s*(1.0-ti.%s/100.0)*(1.0-v.%s/100.0)*(1.0+ti.%s/100.0)-te.%s),2) ) as ganancia,p.%s as extra FROM %s te JOIN %s t ON te.%s=t.%s JOIN %s ti ON te.%s=ti.%s JOIN %s i ON te.%s=i.%s JOIN %s v ON t.%s=v.%s LEFT JOIN %s p ON i.%s=p.%s WHERE i.%s=%s %s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY te.%s",
                        "id", "nombre", "clave", "cantidad", "cantidad", "descuento", "cantidad", "cantidad", "precio",
                        "descuento", "porcentaje", "cantidad", "cantidad", "precio", "descuento", "descuento", "porcentaje", costo,
                        "categoria", "extra_item", "transaccion", "transaccion", "id", "transaccion_item", "item_extra", "id",
                        "item", "item", "id", "venta", "id", "id", "producto", "id", "id", "prototipo", 10, operacion,
                        desde, "fecha", "fecha", hasta, "item"));

        // getGrupo reads id, identificador, alias, cantidad, total and ganancia, plus the optional
        // extra column.
        return getGrupo(SQL);

    }


    /**
     * Purchased prototipo 10 products per item. total is cantidad*costo and ganancia is
     * cantidad*(precio - costo), rounded per line, so 4 units bought at 5 with precio 8 give 20
     * and 12.
     */
    public List<GrupoAtributoItem> getGrupoProductoCompras(String desde, String hasta, boolean sinMP) {
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        String SQL = String.format("SELECT ti.%s as id,i.%s as identificador,i.%s as alias,SUM(ti.%s) as cantidad,SUM(ROUND(ti.%s*ti.%s,2)) as total,SUM(ROUND(ti.%s*(ti.%s-ti.%s),2)) as ganancia,p.%s as extra FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s  LEFT JOIN %s p ON i.%s=p.%s  WHERE t.%s=%s AND ti.%s=%s %s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY ti.%s",
                "id", "nombre", "clave", "cantidad", "cantidad", "costo", "cantidad", "precio", "costo", "categoria",
                "transaccion", "transaccion_item", "id", "transaccion", "item", "item", "id", "producto", "id", "id",
                "tipo", 20, "prototipo", 10, operacion, desde, "fecha", "fecha", hasta, "item");

        return getGrupo(SQL);

    }

    /**
     * The same purchase figures as getGrupoProductoCompras, for prototipo 15 items.
     */
    public List<GrupoAtributoItem> getGrupoMateriaPrimaCompras(String desde, String hasta, boolean sinMP) {
        String operacion;

        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        String SQL = String.format("SELECT ti.%s as id,i.%s as identificador,i.%s as alias,SUM(ti.%s) as cantidad,SUM(ROUND(ti.%s*ti.%s,2)) as total,SUM( ROUND(ti.%s*(ti.%s-ti.%s),2) ) as ganancia,p.%s as extra FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s p ON i.%s=p.%s  WHERE t.%s=%s AND ti.%s=%s %s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY ti.%s",
                "id", "nombre", "clave", "cantidad", "cantidad", "costo", "cantidad", "precio", "costo", "categoria",
                "transaccion", "transaccion_item", "id", "transaccion", "item", "item", "id", "producto", "id", "id",
                "tipo", 20, "prototipo", 15, operacion, desde, "fecha", "fecha", hasta, "item");

        return getGrupo(SQL);

    }

    /**
     * Sales of prototipo 30 items per item, with porcentaje applied to both total and ganancia and
     * the manufactura categoria in extra; there is no extras branch.
     */
    public List<GrupoAtributoItem> getGrupoManufacturaVentas(String desde, String hasta, boolean sinMP) {
        boolean usingCostoPromedio = AppConfig.getUsingCostoPromedio(context);
        String costo = usingCostoPromedio ? "costo_promedio" : "costo";
        String operacion;

        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        String SQL = String.format("SELECT ti.%s as id,i.%s as identificador,i.%s as alias,SUM(ti.%s) as cantidad,SUM( ROUND((1.0-v.%s/100.0)*ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0),2) ) as total,SUM( ROUND(ti.%s*(ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0)-ti.%s),2) ) as ganancia,m.%s as extra FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s v ON t.%s=v.%s LEFT JOIN %s m ON i.%s=m.%s WHERE t.%s=%s AND ti.%s=%s %s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY ti.%s",
                "id", "nombre", "clave", "cantidad", "descuento", "cantidad", "precio", "descuento", "porcentaje",
                "cantidad", "precio", "descuento", "porcentaje", "descuento", costo, "categoria", "transaccion",
                "transaccion_item", "id", "transaccion", "item", "item", "id", "venta", "id", "id", "manufactura", "id",
                "id", "tipo", 10, "prototipo", 30, operacion, desde, "fecha", "fecha", hasta,
                "item");

        return getGrupo(SQL);

    }


    /**
     * Sales of prototipo 20 items per item, direct lines plus extras, summed per id. No extra
     * column is selected, so getGrupo leaves it null.
     */
    public List<GrupoAtributoItem> getGrupoServicioVentas(String desde, String hasta, boolean sinMP) {
        boolean usingCostoPromedio = AppConfig.getUsingCostoPromedio(context);
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        // In the direct branch, total and ganancia use the venta and line discounts without
        // porcentaje.
        String SQL1 = String.format("SELECT i.%s as id,i.%s as identificador,i.%s as alias,SUM(ti.%s) as cantidad,SUM( ROUND((1.0-v.%s/100.0)*ti.%s*ti.%s*(1.0-ti.%s/100.0),2) ) as total,SUM( ROUND(ti.%s*(ti.%s*(1.0-ti.%s/100.0)*(1.0-v.%s/100.0)-ti.%s),2) ) as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s v ON t.%s=v.%s WHERE t.%s=%s AND ti.%s=%s %s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY ti.%s",
                "id", "nombre", "clave", "cantidad", "descuento", "cantidad", "precio", "descuento", "cantidad",
                "precio", "descuento", "descuento", usingCostoPromedio ? "costo_promedio" : "costo", "transaccion",
                "transaccion_item", "id", "transaccion", "item", "item", "id", "venta", "id", "id", "tipo",
                10, "prototipo", 20, operacion, desde, "fecha", "fecha", hasta, "item");


        String SQL = String.format("SELECT id,identificador,alias,SUM(cantidad) as cantidad,SUM(total) as total,SUM(ganancia) as ganancia FROM (%s) GROUP BY id ORDER BY identificador",
                //resumen items
                SQL1 + String.format(" UNION ALL SELECT i.%s as id,i.%s as identificador,i.%s as alias,SUM(ROUND(te.%s*ti.%s,2)) as cantidad,SUM( ROUND( (1.0-v.%s/100.0)*te.%s*ti.%s*te.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0),2 ) ) as total,SUM( ROUND(te.%s*ti.%s*(te.%s*(1.0-ti.%s/100.0)*(1.0-v.%s/100.0)*(1.0+ti.%s/100.0)-te.%s),2) ) as ganancia FROM %s te JOIN %s t ON te.%s=t.%s JOIN %s ti ON te.%s=ti.%s JOIN %s i ON te.%s=i.%s JOIN %s v ON t.%s=v.%s WHERE i.%s=%s %s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY te.%s",
                        "id", "nombre", "clave", "cantidad", "cantidad", "descuento", "cantidad", "cantidad", "precio",
                        "descuento", "porcentaje", "cantidad", "cantidad", "precio", "descuento", "descuento", "porcentaje",
                        !usingCostoPromedio ? "costo" : "costo_promedio", "extra_item", "transaccion", "transaccion", "id",
                        "transaccion_item", "transaccion", "transaccion", "item", "item", "id", "venta", "id", "id",
                        "prototipo", 20, operacion, desde, "fecha", "fecha", hasta, "item"));


        return getGrupo(SQL);

    }

    /**
     * Extra transactions of the given tipo grouped by tran_extra categoria. cantidad counts
     * distinct transactions and total sums the rounded tran_extra totals; ganancia is 0.0 and
     * alias is empty.
     */
    public List<GrupoAtributoItem> getGrupoCategoriaExtra(String desde, String hasta, boolean sinMP, int tipo) {
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        String SQL = String.format("SELECT te.%s as id,ca.%s as identificador,'' as alias,COUNT(DISTINCT t.%s) as cantidad,SUM( ROUND( te.%s ,2) ) as total,0.0 as ganancia FROM %s t JOIN %s te ON t.%s=te.%s JOIN %s ca ON te.%s=ca.%s WHERE t.%s=%s %s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY te.%s ORDER BY identificador",
                "categoria", "nombre", "id", "total", "transaccion", "tran_extra", "id", "id", "tran_categoria",
                "categoria", "id", "tipo", tipo, operacion, desde, "fecha", "fecha", hasta, "categoria");

        return getGrupo(SQL);

    }


    /**
     * Production cost per manufactured item for transaccion_produccion rows whose fecha lies
     * between desde and hasta inclusive. The bounds are numbers and are compared without quotes,
     * and ganancia is fixed at 0.0.
     */
    public List<GrupoAtributoItem> getGrupoManufacturaProduccion(long desde, long hasta) {
        String SQL = String.format("SELECT %s,%s,tp.%s,%s,%s,%s FROM %s tp JOIN %s i ON tp.%s=i.%s WHERE %s<=%s AND %s<=%s ORDER BY %s",
                "fecha", "manufactura", "cantidad", "json_info", "nombre", "clave", "transaccion_produccion", "item",
                "manufactura", "id", desde, "fecha", "fecha", hasta, "nombre");


        return new ControllerDB<List<GrupoAtributoItem>>(context).queryObject(SQL, new ControllerDB.ResultQuery<List<GrupoAtributoItem>>() {
            @Override
            public List<GrupoAtributoItem> onResult(Cursor c) {
                HashMap<Long, GrupoAtributoItem> map = new HashMap<>();
                Gson gson = new Gson();
                SimpleNumeroFormato numeroFormato = SimpleNumeroFormato.getInstance();

                try {
                    do {
                        long id = c.getLong(c.getColumnIndexOrThrow("manufactura"));
                        double cantidad = c.getDouble(c.getColumnIndexOrThrow("cantidad"));
                        String json = c.getString(c.getColumnIndexOrThrow("json_info"));

                        // json_info is parsed as an array of ItemTransaccionProduccion. Each
                        // element adds v*c through getDoubleFormat, and the sum is then multiplied
                        // by the batch cantidad. Before formatting, elements (v 2.5, c 4) and (v
                        // 1, c 3) give 13 per unit, so a batch of 10 adds 130.
                        ItemTransaccionProduccion[] items = gson.fromJson(json, ItemTransaccionProduccion[].class);
                        double costoU = 0;
                        for (ItemTransaccionProduccion i : items) {
                            costoU += numeroFormato.getDoubleFormat(i.v * i.c);
                        }

                        costoU = numeroFormato.getDoubleFormat(costoU * cantidad);

                        // Batches of the same manufactura add their quantity and cost to a single
                        // entry.
                        if (map.containsKey(id)) {
                            GrupoAtributoItem item = map.get(id);
                            item.cantidad += cantidad;
                            item.total += costoU;
                        } else {
                            map.put(id, new GrupoAtributoItem(id, c.getString(c.getColumnIndexOrThrow("nombre")), c.getString(c.getColumnIndexOrThrow("clave")), cantidad, costoU, 0.0));
                        }
                    } while (c.moveToNext());
                } catch (Exception e) {
                    // Any exception from a row stops the loop, but the entries gathered so far are
                    // still returned.
                    e.fillInStackTrace();
                }


                // The list follows the HashMap's iteration order, not the SQL ORDER BY nombre.
                return new ArrayList<>(map.values());
            }
        });
    }

    /**
     * Sales of prototipo 10 products grouped by producto categoria, direct lines plus extras.
     * Category names come from a LEFT JOIN, so a categoria id without a matching row keeps a NULL
     * identificador.
     */
    public List<GrupoAtributoItem> getGrupoCategoriaProductoVentas(String desde, String hasta, boolean sinMP) {
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        boolean usingCostoPromedio = AppConfig.getUsingCostoPromedio(context);
        String costo = usingCostoPromedio ? "costo_promedio" : "costo";

        // The direct branch rounds the net unit margin before multiplying by cantidad, while the
        // extras branch rounds the whole line; the outer query adds both per category id.
        String SQL = String.format("SELECT id,identificador,alias,SUM(cantidad) as cantidad,SUM(total) as total,SUM(ganancia) as ganancia FROM (%s) GROUP BY id ORDER BY identificador",

                String.format("SELECT p.%s as id,ca.%s as identificador,'' as alias,SUM(ti.%s) as cantidad,SUM( ROUND(ti.%s*(1.0-v.%s/100.0)*ti.%s*(1.0-ti.%s/100.0),2) ) as total,SUM( ti.%s*ROUND((1.0-v.%s/100.0)*ti.%s*(1.0-ti.%s/100.0) - ti.%s ,2) ) as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s v ON t.%s=v.%s JOIN %s i ON ti.%s=i.%s JOIN %s p ON i.%s=p.%s LEFT JOIN %s ca ON p.%s=ca.%s WHERE t.%s=%s AND ti.%s=%s %s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' GROUP BY p.%s",
                        "categoria", "nombre", "cantidad", "cantidad", "descuento", "precio", "descuento", "cantidad",
                        "descuento", "precio", "descuento", costo, "transaccion", "transaccion_item", "id", "transaccion", "venta",
                        "id", "id", "item", "item", "id", "producto", "id", "id", "categoria", "categoria", "id", "tipo",
                        10, "prototipo", 10, operacion, desde, "fecha", "fecha", hasta, "categoria")

                        + String.format(" UNION ALL SELECT p.%s as id,ca.%s as identificador,'' as alias,SUM(ROUND(te.%s*ti.%s,2)) as cantidad,SUM( ROUND( (1.0-v.%s/100.0)*te.%s*ti.%s*te.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0),2 ) ) as total,SUM( ROUND(te.%s*ti.%s*(te.%s*(1.0-ti.%s/100.0)*(1.0-v.%s/100.0)*(1.0+ti.%s/100.0)-te.%s),2) ) as ganancia FROM %s te JOIN %s t ON te.%s=t.%s JOIN %s ti ON te.%s=ti.%s JOIN %s i ON te.%s=i.%s JOIN %s v ON t.%s=v.%s JOIN %s p ON i.%s=p.%s LEFT JOIN %s ca ON p.%s=ca.%s WHERE i.%s=%s %s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' GROUP BY p.%s",
                        "categoria", "nombre", "cantidad", "cantidad", "descuento", "cantidad", "cantidad", "precio",
                        "descuento", "porcentaje", "cantidad", "cantidad", "precio", "descuento", "descuento", "porcentaje", costo,
                        "extra_item", "transaccion", "transaccion", "id", "transaccion_item", "transaccion", "transaccion",
                        "item", "item", "id", "venta", "id", "id", "producto", "id", "id", "categoria", "categoria", "id",
                        "prototipo", 10, operacion, desde, "fecha", "fecha", hasta, "categoria"));

        return getGrupo(SQL);

    }

    /**
     * Purchases of prototipo 10 products per producto categoria. total is cantidad*costo and
     * ganancia is cantidad*(precio - costo), neither rounded.
     */
    public List<GrupoAtributoItem> getGrupoCategoriaProductoCompras(String desde, String hasta, boolean sinMP) {
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        String SQL = String.format("SELECT p.%s as id,ca.%s as identificador,'' as alias,SUM(ti.%s) as cantidad,SUM(ti.%s*ti.%s) as total,SUM(ti.%s*(ti.%s-ti.%s) ) as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s JOIN %s p ON i.%s=p.%s LEFT JOIN %s ca ON p.%s=ca.%s WHERE t.%s=%s AND ti.%s=%s %s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' GROUP BY p.%s",
                "categoria", "nombre", "cantidad", "cantidad", "costo", "cantidad", "precio", "costo", "transaccion",
                "transaccion_item", "id", "transaccion", "item", "item", "id", "producto", "id", "id", "categoria",
                "categoria", "id", "tipo", 20, "prototipo", 10, operacion, desde, "fecha",
                "fecha", hasta, "categoria");

        return getGrupo(SQL);

    }

    /**
     * The same category figures for purchases of prototipo 15 items.
     */
    public List<GrupoAtributoItem> getGrupoCategoriaMateriaPrimaCompras(String desde, String hasta, boolean sinMP) {
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);


        String SQL = String.format("SELECT p.%s as id,ca.%s as identificador,'' as alias,SUM(ti.%s) as cantidad,SUM(ti.%s*ti.%s) as total,SUM(ti.%s*(ti.%s-ti.%s) ) as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s JOIN %s p ON i.%s=p.%s LEFT JOIN %s ca ON p.%s=ca.%s WHERE t.%s=%s AND ti.%s=%s %s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' GROUP BY p.%s",
                "categoria", "nombre", "cantidad", "cantidad", "costo", "cantidad", "precio", "costo", "transaccion",
                "transaccion_item", "id", "transaccion", "item", "item", "id", "producto", "id", "id", "categoria",
                "categoria", "id", "tipo", 20, "prototipo", 15, operacion, desde, "fecha",
                "fecha", hasta, "categoria");

        return getGrupo(SQL);

    }

    /**
     * Sales of prototipo 30 items per manufactura categoria, with porcentaje included and rounding
     * done per line.
     */
    public List<GrupoAtributoItem> getGrupoCategoriaManufacturaVentas(String desde, String hasta, boolean sinMP) {
        boolean usingCostoPromedio = AppConfig.getUsingCostoPromedio(context);
        String costo = usingCostoPromedio ? "costo_promedio" : "costo";
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        String SQL = String.format("SELECT m.%s as id,ca.%s as identificador,'' as alias,SUM(ti.%s) as cantidad,SUM( ROUND(ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0),2 ) ) as total,SUM( ROUND( ti.%s*(ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0) - ti.%s ),2 )  ) as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s v ON t.%s=v.%s JOIN  %s i ON ti.%s=i.%s JOIN %s m ON i.%s=m.%s LEFT JOIN %s ca ON m.%s=ca.%s WHERE t.%s=%s AND ti.%s=%s %s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' GROUP BY m.%s",
                "categoria", "nombre", "cantidad", "cantidad", "precio", "descuento", "porcentaje", "descuento",
                "cantidad", "precio", "descuento", "porcentaje", "descuento", costo, "transaccion", "transaccion_item",
                "id", "transaccion", "venta", "id", "id", "item", "item", "id", "manufactura", "id", "id", "categoria",
                "categoria", "id", "tipo", 10, "prototipo", 30, operacion, desde, "fecha",
                "fecha", hasta, "categoria");

        return getGrupo(SQL);

    }

    /**
     * Sales per client. cantidad counts distinct transactions, total sums the taxed line values
     * after discounts and porcentaje, and ganancia sums the untaxed margin. The inner JOIN to
     * cliente leaves out sales with no matching client row.
     */
    public List<GrupoAtributoItem> getGrupoClientes(String desde, String hasta, boolean sinMP) {
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        String SQL = String.format("SELECT v.%s as id,cl.%s as identificador,cl.%s as alias,COUNT(DISTINCT t.%s) as cantidad,SUM( ROUND( ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0)*(1.0+IFNULL(im.%s,0.0)/100.0) ,2) ) as total,SUM( ROUND(ti.%s*( ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0) - %s),2) ) as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s v ON t.%s=v.%s JOIN %s cl ON v.%s=cl.%s LEFT JOIN %s im ON v.%s=im.%s WHERE t.%s=%s %s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' GROUP BY v.%s",
                "cliente", "nombre", "alias", "id", "cantidad", "precio", "descuento", "porcentaje", "descuento",
                "valor", "cantidad", "precio", "descuento", "porcentaje", "descuento",
                AppConfig.getUsingCostoPromedio(context) ? "costo_promedio" : "costo", "transaccion",
                "transaccion_item", "id", "transaccion", "venta", "id", "id", "cliente", "cliente", "id", "impuesto",
                "impuesto", "id", "tipo", 10, operacion, desde, "fecha", "fecha", hasta, "cliente");

        // Writes the client SQL to logcat under the tag traza.
        Log.d("traza", SQL);
        return getGrupo(SQL);
    }

    /**
     * Purchases per provider. cantidad counts transactions, total sums cantidad*costo with the
     * compra tax, and ganancia sums cantidad*(precio - costo), each rounded per line; alias is the
     * provider's empresa.
     */
    public List<GrupoAtributoItem> getGrupoProvedores(String desde, String hasta, boolean sinMP) {
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);

        String SQL = String.format("SELECT c.%s as id,pr.%s as identificador,pr.%s as alias,COUNT(DISTINCT t.%s) as cantidad,SUM( ROUND(ti.%s*ti.%s*(1.0+IFNULL(im.%s,0.0)/100.0),2) ) as total,SUM( ROUND( ti.%s*(ti.%s-ti.%s),2 ) ) as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s c ON t.%s=c.%s JOIN %s pr ON c.%s=pr.%s LEFT JOIN %s im ON c.%s=im.%s  WHERE t.%s=%s %s AND '%s 00:00:00'<=t.%s AND t.%s<='%s 23:59:59' GROUP BY c.%s",
                "proveedor", "nombre", "empresa", "id", "cantidad", "costo", "valor", "cantidad", "precio", "costo",
                "transaccion", "transaccion_item", "id", "transaccion", "compra", "id", "id", "proveedor", "proveedor",
                "id", "impuesto", "impuesto", "id", "tipo", 20, operacion, desde, "fecha", "fecha", hasta,
                "proveedor");

        return getGrupo(SQL);

    }


    /**
     * Merma of prototipo 10 items per item: summed quantity and quantity times the chosen cost,
     * with ganancia 0.0.
     */
    public List<GrupoAtributoItem> getGrupoMermaProductos(String desde, String hasta) {
        String SQL = String.format("SELECT i.%s as id,i.%s as identificador,i.%s as alias,SUM(m.%s) as cantidad,SUM(m.%s*m.%s) as total,0.0 as ganancia FROM %s m JOIN %s i ON m.%s=i.%s WHERE i.%s=%s AND '%s 00:00:00'<=m.%s AND m.%s<='%s 23:59:59' GROUP BY i.%s",
                "id", "nombre", "clave", "cantidad", "cantidad",
                AppConfig.getUsingCostoPromedio(context) ? "costo_promedio" : "costo", "merma", "item", "producto",
                "id", "prototipo", 10, desde, "fecha", "fecha", hasta, "id");

        return getGrupo(SQL);

    }

    /**
     * The same merma figures for prototipo 15 items.
     */
    public List<GrupoAtributoItem> getGrupoMermaMateriaPrima(String desde, String hasta) {
        String SQL = String.format("SELECT i.%s as id,i.%s as identificador,i.%s as alias,SUM(m.%s) as cantidad,SUM(m.%s*m.%s) as total,0.0 as ganancia FROM %s m JOIN %s i ON m.%s=i.%s WHERE i.%s=%s AND '%s 00:00:00'<=m.%s AND m.%s<='%s 23:59:59' GROUP BY i.%s",
                "id", "nombre", "clave", "cantidad", "cantidad",
                AppConfig.getUsingCostoPromedio(context) ? "costo_promedio" : "costo", "merma", "item", "producto",
                "id", "prototipo", 15, desde, "fecha", "fecha", hasta, "id");

        return getGrupo(SQL);

    }

    /**
     * Payments in the range per forma de pago, broken down by transaction tipo. The inner query
     * rounds each payment to 2 decimals and sums per (forma_pago, tipo). The outer query collapses
     * each forma_pago into one row whose params column must be JSON array text of objects with
     * tipo and total keys, which is the form getGrupoTransaccion parses.
     */
    public List<GrupoAtributoMultipleItem> getGrupoFormaPago(String desde, String hasta) {
        String subSQL = String.format("SELECT tp.%s,fp.%s,SUM(ROUND(tp.%s,2)) as total,t.%s FROM %s tp JOIN %s t ON tp.%s=t.%s LEFT JOIN %s fp ON fp.%s=tp.%s WHERE '%s 00:00:00'<=tp.%s AND tp.%s<='%s 23:59:59'  GROUP BY tp.%s,t.%s ORDER BY fp.%s",
                "forma_pago", "nombre", "pago", "tipo", "transaccion_pago", "transaccion", "transaccion", "id",
                "forma_pago", "id", "forma_pago", desde, "fecha", "fecha", hasta, "forma_pago", "tipo", "nombre");


        String SQL = String.format("SELECT r.%s as id,r.%s as identificador,'' as alias,%s as params FROM (%s) r GROUP BY %s",
                "forma_pago", "nombre",
                Use.groupCatSql(Use.jn("total", "r", null), Use.jn("tipo", "r", null)), subSQL, "forma_pago");
        return getGrupoTransaccion(SQL);
    }

    /**
     * Sales when tipo is 10, or purchases of the given tipo otherwise, grouped per etiqueta. The
     * etiqueta join carries the te.tipo=10 test, so tags of other tipos and untagged transactions
     * get a NULL name and are removed by the outer IS NOT NULL.
     */
    public List<GrupoAtributoItem> getGrupoEtiquetas(String desde, String hasta, boolean sinMP, int tipo) {
        String operacion;
        if (sinMP)
            operacion = String.format("AND t.%s<>%s", "status", 900);
        else
            operacion = String.format("AND t.%s<>%s AND t.%s<>%s", "status", 900, "status", 200);


        // Per tag, cantidad counts distinct transactions and total sums the taxed line values
        // after both discounts and porcentaje. ganancia is the untaxed margin computed with the
        // costo column.
        String VENTA = String.format("SELECT te.%s as id,e.%s as identificador,'' as alias,COUNT(DISTINCT t.%s) as cantidad,SUM( ROUND( (1.0+IFNULL(im.%s,0.0)/100.0)*(1.0-v.%s/100.0)*ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0) ,2) ) as total,SUM( ROUND(ti.%s*(ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0)*(1.0-v.%s/100.0)-ti.%s),2) ) as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s v ON t.%s=v.%s LEFT JOIN %s te ON t.%s=te.%s LEFT JOIN %s e ON te.%s=e.%s AND te.%s=%s LEFT JOIN %s im ON v.%s=im.%s WHERE t.%s=%s %s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY te.%s,te.%s",
                "etiqueta", "nombre", "id", "valor", "descuento", "cantidad", "precio", "descuento", "porcentaje",
                "cantidad", "precio", "descuento", "porcentaje", "descuento", "costo", "transaccion",
                "transaccion_item", "id", "transaccion", "item", "item", "id", "venta", "id", "id",
                "transaccion_etiqueta", "id", "transaccion", "etiqueta", "etiqueta", "id", "tipo", 10,
                "impuesto", "impuesto", "id", "tipo", tipo, operacion, desde, "fecha", "fecha", hasta, "etiqueta",
                "tipo");


        // In the purchase version, total sums cantidad*costo reduced by the line descuento and
        // raised by the compra tax, and ganancia is 0.0.
        String COMPRA = String.format("SELECT te.%s as id,e.%s as identificador,'' as alias,COUNT(DISTINCT t.%s) as %s,SUM( ROUND( (1.0+IFNULL(im.%s,0.0)/100.0)*ti.%s*ti.%s*(1.0-ti.%s/100.0) ,2) ) as total,0.0 as ganancia FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s c ON t.%s=c.%s LEFT JOIN %s te ON t.%s=te.%s LEFT JOIN %s e ON te.%s=e.%s AND te.%s=%s LEFT JOIN %s im ON c.%s=im.%s WHERE t.%s=%s %s AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY te.%s,te.%s",
                "etiqueta", "nombre", "id", "cantidad", "valor", "cantidad", "costo", "descuento", "transaccion",
                "transaccion_item", "id", "transaccion", "item", "item", "id", "compra", "id", "id",
                "transaccion_etiqueta", "id", "transaccion", "etiqueta", "etiqueta", "id", "tipo", 10,
                "impuesto", "impuesto", "id", "tipo", tipo, operacion, desde, "fecha", "fecha", hasta, "etiqueta",
                "tipo");

        String SQL = String.format("SELECT id,identificador,alias,cantidad,total,ganancia FROM (%s) WHERE identificador IS NOT NULL ORDER BY identificador",
                tipo == 10 ? VENTA : COMPRA);

        return getGrupo(SQL);
    }


    /**
     * Employee summary for the range: attendance counts, nomina and comision payments, and sales
     * and purchases tagged to the employee. Five queries run and are merged in Java by employee
     * id. Employees come from the first query ordered by nombre, and any figure with no match
     * stays 0.
     */
    public List<EmpleadoResumen> getGrupoEmpleado(String desde, String hasta, boolean sinMP) {
        // Four correlated subqueries count the employee's empleado_asistencia rows in the range
        // for ASISTENCIA_TIPO, FALTA_TIPO, RETARDO_TIPO and OTRO_TIPO. The four money fields start
        // at 0.0 and are filled below.
        String sqlEmpleados = String.format("SELECT %s,%s,%s,(SELECT COUNT(*) FROM empleado_asistencia WHERE empleado_asistencia.empleado=empleado.id AND tipo=%s AND '%s 00:00:00'<=fecha AND fecha <='%s 23:59:59') as asistencia,(SELECT COUNT(*) FROM empleado_asistencia WHERE empleado_asistencia.empleado=empleado.id AND tipo=%s AND '%s 00:00:00'<=fecha  AND fecha <='%s 23:59:59') as falta,(SELECT COUNT(*) FROM empleado_asistencia WHERE empleado_asistencia.empleado=empleado.id AND tipo=%s AND '%s 00:00:00'<=fecha  AND fecha <='%s 23:59:59') as retardo,(SELECT COUNT(*) FROM empleado_asistencia WHERE empleado_asistencia.empleado=empleado.id AND tipo=%s AND '%s 00:00:00'<=fecha  AND fecha <='%s 23:59:59') as otro FROM %s ORDER BY %s ASC",
                "id", "nombre", "puesto", Asistencia.ASISTENCIA_TIPO, desde, hasta, Asistencia.FALTA_TIPO, desde, hasta,
                Asistencia.RETARDO_TIPO, desde, hasta, Asistencia.OTRO_TIPO, desde, hasta, "empleado", "nombre");

        List<EmpleadoResumen> eList = new ControllerDB<List<EmpleadoResumen>>(context).queryObject(sqlEmpleados, new ControllerDB.ResultQuery<List<EmpleadoResumen>>() {
            @Override
            public List<EmpleadoResumen> onResult(Cursor cursor) {
                List<EmpleadoResumen> lista = new ArrayList<>();

                do {
                    lista.add(new EmpleadoResumen(
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                            cursor.getString(cursor.getColumnIndexOrThrow("puesto")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("asistencia")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("falta")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("retardo")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("otro")),
                            0.0, 0.0, 0.0, 0.0));
                } while (cursor.moveToNext());

                return lista;
            }
        });

        // Sums payments on tipo 50 transactions dated in the range, per nomina employee.
        String sqlNomina = String.format("SELECT n.%s,SUM(tp.%s) as salario FROM %s t JOIN %s tp ON t.%s=tp.%s JOIN %s n ON t.%s=n.%s WHERE t.tipo=%s  AND '%s 00:00:00'<=t.%s  AND t.%s <='%s 23:59:59' GROUP BY n.%s ",
                "empleado", "pago", "transaccion", "transaccion_pago", "id", "transaccion", "nomina", "id", "id",
                50, desde, "fecha", "fecha", hasta, "empleado");
        HashMap<Long, Double> nomina = new ControllerDB<HashMap<Long, Double>>(context).queryObject(sqlNomina, new ControllerDB.ResultQuery<HashMap<Long, Double>>() {
            @Override
            public HashMap<Long, Double> onResult(Cursor cursor) {
                HashMap<Long, Double> map = new HashMap<>();
                do {
                    map.put(cursor.getLong(cursor.getColumnIndexOrThrow("empleado")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("salario")));
                } while (cursor.moveToNext());

                return map;
            }
        });

        // Sums payments on tipo 80 transactions dated in the range, per comision employee.
        String sqlComisiones = String.format("SELECT c.%s,SUM(tp.%s) as comision FROM %s t JOIN %s tp ON t.%s=tp.%s JOIN %s c ON t.%s=c.%s WHERE t.tipo=%s  AND '%s 00:00:00'<=t.%s  AND t.%s <='%s 23:59:59' GROUP BY c.%s ",
                "empleado", "pago", "transaccion", "transaccion_pago", "id", "transaccion", "comision", "id", "id",
                80, desde, "fecha", "fecha", hasta, "empleado");
        HashMap<Long, Double> comisiones = new ControllerDB<HashMap<Long, Double>>(context).queryObject(sqlComisiones, new ControllerDB.ResultQuery<HashMap<Long, Double>>() {
            @Override
            public HashMap<Long, Double> onResult(Cursor cursor) {
                HashMap<Long, Double> map = new HashMap<>();
                do {
                    map.put(cursor.getLong(cursor.getColumnIndexOrThrow("empleado")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("comision")));
                } while (cursor.moveToNext());

                return map;
            }
        });

        // Here sinMP true adds nothing and false excludes status 200. The fragment goes inside
        // (t.status<>900 ...), so status 900 is excluded either way.
        String operacion;
        if (sinMP)
            operacion = "";
        else
            operacion = String.format("AND t.%s<>%s", "status", 200);


        // Sales per tag for transaccion_etiqueta rows with te.tipo 20, keyed by te.etiqueta; total
        // applies the discounts, porcentaje and the venta tax, rounded per line.
        String sqlVenta = String.format("SELECT te.%s,SUM( ROUND((1.0+IFNULL(im.%s,0.0)/100.0)*(1.0-v.%s/100.0)*ti.%s*ti.%s*(1.0-ti.%s/100.0)*(1.0+ti.%s/100.0) ,2) ) as total FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s v ON t.%s=v.%s LEFT JOIN %s te ON t.%s=te.%s LEFT JOIN %s im ON v.%s=im.%s WHERE t.%s=%s AND te.%s=%s AND (t.%s<>%s %s) AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY te.%s",
                "etiqueta", "valor", "descuento", "cantidad", "precio", "descuento", "porcentaje", "transaccion",
                "transaccion_item", "id", "transaccion", "item", "item", "id", "venta", "id", "id",
                "transaccion_etiqueta", "id", "transaccion", "impuesto", "impuesto", "id", "tipo", 10, "tipo",
                20, "status", 900, operacion, desde, "fecha", "fecha", hasta, "etiqueta");

        HashMap<Long, Double> ventasE = new ControllerDB<HashMap<Long, Double>>(context).queryObject(sqlVenta, new ControllerDB.ResultQuery<HashMap<Long, Double>>() {
            @Override
            public HashMap<Long, Double> onResult(Cursor cursor) {
                HashMap<Long, Double> map = new HashMap<>();
                do {
                    map.put(cursor.getLong(cursor.getColumnIndexOrThrow("etiqueta")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")));
                } while (cursor.moveToNext());

                return map;
            }
        });


        //compras etiquetas

        String sqlCompra = String.format("SELECT te.%s,SUM( ROUND((1.0+IFNULL(im.%s,0.0)/100.0)*ti.%s*ti.%s,2) ) as total FROM %s t JOIN %s ti ON t.%s=ti.%s JOIN %s i ON ti.%s=i.%s LEFT JOIN %s c ON t.%s=c.%s LEFT JOIN %s te ON t.%s=te.%s LEFT JOIN %s im ON c.%s=im.%s WHERE t.%s=%s AND te.%s=%s AND (t.%s<>%s %s) AND '%s 00:00:00'<=%s AND %s<='%s 23:59:59' GROUP BY te.%s",
                "etiqueta", "valor", "cantidad", "costo", "transaccion", "transaccion_item", "id", "transaccion",
                "item", "item", "id", "compra", "id", "id", "transaccion_etiqueta", "id", "transaccion", "impuesto",
                "impuesto", "id", "tipo", 20, "tipo", 20, "status", 900, operacion, desde, "fecha",
                "fecha", hasta, "etiqueta");

        // Purchases per tag for te.tipo 20, keyed by te.etiqueta: cantidad*costo with the compra
        // tax, rounded per line.
        HashMap<Long, Double> comprasE = new ControllerDB<HashMap<Long, Double>>(context).queryObject(sqlCompra, new ControllerDB.ResultQuery<HashMap<Long, Double>>() {
            @Override
            public HashMap<Long, Double> onResult(Cursor cursor) {
                HashMap<Long, Double> map = new HashMap<>();
                do {
                    map.put(cursor.getLong(cursor.getColumnIndexOrThrow("etiqueta")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")));
                } while (cursor.moveToNext());

                return map;
            }
        });

        // ventasE and comprasE are keyed by etiqueta id and looked up with the employee id. A null
        // map or a missing key leaves the field at 0, so an employee with 3000 in nomina and no
        // comision gets salario 3000 and comision 0. A null eList is returned as is.
        if (eList != null)
            for (EmpleadoResumen item : eList) {
                Double s = nomina == null ? null : nomina.get(item.id);
                Double c = comisiones == null ? null : comisiones.get(item.id);
                Double vE = ventasE == null ? null : ventasE.get(item.id);
                Double cE = comprasE == null ? null : comprasE.get(item.id);

                item.salario = s == null ? 0 : s;
                item.ventas = vE == null ? 0 : vE;
                item.compras = cE == null ? 0 : cE;
                item.comision = c == null ? 0 : c;


            }

        return eList;
    }

    /**
     * Maps rows from getGrupoFormaPago into GrupoAtributoMultipleItem, turning the per-tipo totals
     * in params into ventas, compras, ingresos and gastos.
     */
    private List<GrupoAtributoMultipleItem> getGrupoTransaccion(String SQL) {
        return new ControllerDB<List<GrupoAtributoMultipleItem>>(context).queryObject(SQL, new ControllerDB.ResultQuery<List<GrupoAtributoMultipleItem>>() {
            @Override
            public List<GrupoAtributoMultipleItem> onResult(Cursor cursor) {
                List<GrupoAtributoMultipleItem> list = new ArrayList<>();
                do {
                    JSONArray array;
                    double ventas = 0;
                    double compras = 0;
                    double ingresos = 0;
                    double gastos = 0;
                    double prestamosRecibidos = 0;
                    double prestamosOtorgados = 0;
                    try {
                        array = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("params")));


                        // Tipos 10, 20, 30, 60 and 70 overwrite their variable, so a repeated tipo
                        // keeps the last total, while 40 and 50 are added together into gastos;
                        // any other tipo is ignored.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject param = array.getJSONObject(i);
                            int tipo = param.getInt("tipo");
                            switch (tipo) {
                                case 10:
                                    ventas = param.getDouble("total");
                                    break;
                                case 20:
                                    compras = param.getDouble("total");
                                    break;
                                case 70:
                                    prestamosRecibidos = param.getDouble("total");
                                    break;
                                case 60:
                                    prestamosOtorgados = param.getDouble("total");
                                    break;
                                case 40:
                                case 50:
                                    gastos += param.getDouble("total");
                                    break;
                                case 30:
                                    ingresos = param.getDouble("total");
                                    break;
                            }
                        }

                    } catch (JSONException e) {
                        // A row whose params cannot be parsed is skipped; continue still reaches
                        // the moveToNext test.
                        e.printStackTrace();
                        continue;
                    }

                    // Loan totals are netted: a negative balance is added to gastos as its
                    // absolute value, and a zero or positive one is added to ingresos. For
                    // example, 500 under tipo 60 and -800 under tipo 70 give -300, so gastos grows
                    // by 300.
                    double saldoPrestamos = prestamosOtorgados + prestamosRecibidos;
                    if (saldoPrestamos < 0) {
                        gastos += Math.abs(saldoPrestamos); //gasto
                    } else {
                        ingresos += saldoPrestamos; //ingreso extra
                    }


                    list.add(new GrupoAtributoMultipleItem(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("identificador")),
                            cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                            ventas, compras, ingresos, gastos));

                } while (cursor.moveToNext());
                return list;
            }
        });
    }

    /**
     * Shared mapper for the getGrupo* queries. It needs the columns id, identificador, alias,
     * cantidad, total and ganancia, while extra is optional: getColumnIndex returns -1 when the
     * query has no such column, which yields a null extra.
     */
    private List<GrupoAtributoItem> getGrupo(String SQL) {
        return new ControllerDB<List<GrupoAtributoItem>>(context).queryObject(SQL, new ControllerDB.ResultQuery<List<GrupoAtributoItem>>() {
            @Override
            public List<GrupoAtributoItem> onResult(Cursor cursor) {
                List<GrupoAtributoItem> list = new ArrayList<>();
                do {
                    list.add(new GrupoAtributoItem(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("identificador")),
                            cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("ganancia")),
                            cursor.getColumnIndex("extra") < 0 ? null : Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("extra")))));
                } while (cursor.moveToNext());
                return list;
            }
        });
    }
}
