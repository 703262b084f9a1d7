/*
 * Reads and maintains purchase records, stored as transaccion rows joined one-to-one with compra
 * rows in the local SQLite database. Each method builds its SQL as formatted text and hands it to
 * ControllerDB with a lambda that maps the cursor or runs the writes. getCompra assembles one
 * purchase with its tags, items, payments, tax and supplier from JSON arrays aggregated in SQL.
 * getComprasInfo returns summary rows selected by a single argument key, with totals computed in
 * SQL. cleanHistorico deletes old purchases and adds their payments to one historico row. The
 * methods share only the Context and need no particular call order.
 */
package com.seldatia.minegocioplus.modelo.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.Use;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompraController {
    /**
     * Android context handed to every ControllerDB created here; it is the only state the
     * controller holds.
     */
    private final Context context;

    public CompraController(Context context) {
        this.context = context;
    }

    public Compra getCompra(final long idTransaccion){
        // Each of the three aggregated columns is parsed below as a JSON array. The keys read
        // there (id, etiqueta, nombre, empleado, tipo for tags) are the names and aliases listed
        // here, so renaming one needs the matching change in the parser.
        String colsEtiquetas=Use.groupCatSql(
                Use.jn("id","te",null),
                Use.jn("etiqueta","te",null),
                Use.jsEscape("nombre","e",null),
                Use.jsEscape("nombre","em","empleado"),
                Use.jn("tipo","te",null)
        );
        // Item keys read by the parser: id, item, clave, producto, unidad, costo, costo_promedio,
        // precio, cantidad, prototipo.
        String colsItems=Use.groupCatSql(
                Use.jn("id","ti",null),
                Use.jn("item","ti",null),
                Use.jsEscape("clave","i",null),
                Use.jsEscape("nombre","i","producto"),
                Use.jsEscape("nombre","u","unidad"),
                Use.jn("costo","ti",null),
                Use.jn("costo_promedio","ti",null),
                Use.jn("precio","ti",null),
                Use.jn("cantidad","ti",null),
                Use.jn("prototipo","ti",null)

        );
        // Payment keys read by the parser: id, fecha, idFormaPago, nombreFormaPago, pago;
        // forma_pago is aliased so it does not clash with the payment id.
        String colsPagos= Use.groupCatSql(
                Use.jn("id","pa",null),
                Use.js("fecha","pa",null),
                Use.jn("forma_pago","pa","idFormaPago"),
                Use.jsEscape("nombre","f","nombreFormaPago"),
                Use.jn("pago","pa",null)

        );
        // GROUP BY t.id folds the join fan-out into one row, so 2 tag rows, 3 items and 2 payments
        // give 12 joined rows but one result. Inner joins on transaccion_item, item and producto
        // mean a purchase with no items yields no row. The left joins for tags and payments
        // instead leave entries with a null id, which the parser skips. Tags join etiqueta only
        // when tipo is 10 and empleado only when tipo is 20, so at most one of the two names is
        // filled per tag. idTransaccion is formatted as a long number.
        String querySelect=String.format(
                "SELECT t.%s,t.%s,t.%s,t.%s,c.%s,c.%s,im.%s as nombreImpuesto,im.%s,c.%s,p.%s as nombreProveedor,p.%s,p.%s,p.%s,p.%s as infProveedor,p.%s, %s as etiquetas,%s as items, %s as pagos" +
                        " FROM %s t JOIN %s c ON t.%s=c.%s " +
                        "LEFT JOIN %s p ON c.%s=p.%s " +
                        "LEFT JOIN %s im ON c.%s=im.%s " +
                        "LEFT JOIN %s te ON t.%s=te.%s " +
                        "LEFT JOIN %s e ON te.%s=e.%s AND te.%s=%s " +
                        "LEFT JOIN %s em ON te.%s=em.%s AND te.%s=%s " +
                        "JOIN %s ti ON t.%s=ti.%s " +
                        "JOIN %s i ON ti.%s=i.%s " +
                        "JOIN %s pr ON i.%s=pr.%s " +
                        "LEFT JOIN %s u ON pr.%s=u.%s " +
                        "LEFT JOIN %s pa ON t.%s=pa.%s " +
                        "LEFT JOIN %s f ON pa.%s=f.%s " +
                        "WHERE t.%s=%s GROUP BY t.%s LIMIT 1",
                "id",
                "fecha",
                "status",
                "info",
                "folio",
                "impuesto",
                "nombre",
                "valor",
                "proveedor",
                "nombre",
                "empresa",
                "telefono",
                "correo",
                "info",
                "direccion",
                colsEtiquetas,
                colsItems,
                colsPagos,

                "transaccion",
                "compra",
                "id",
                "id",

                "proveedor",
                "proveedor",
                "id",

                "impuesto",
                "impuesto",
                "id",

                "transaccion_etiqueta",
                "id",
                "transaccion",

                "etiqueta",
                "etiqueta",
                "id",
                "tipo",
                10,

                "empleado",
                "etiqueta",
                "id",
                "tipo",
                20,

                "transaccion_item",
                "id",
                "transaccion",

                "item",
                "item",
                "id",

                "producto",
                "id",
                "id",

                "unidad",
                "unidad",
                "id",


                "transaccion_pago",
                "id",
                "transaccion",

                "forma_pago",
                "forma_pago",
                "id",

                "id", idTransaccion,
                "id"
        );
        ControllerDB<Compra> controllerDB=new ControllerDB<Compra>(context);
        // The lambda maps the cursor's current row. Any exception while parsing the JSON columns
        // or reading a column is caught below, and the method then returns null.
        return controllerDB.queryObject(querySelect, cursor -> {
            try {
                JSONArray jsonArray=new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("etiquetas")));
                List<Etiqueta> etiquetaList=new ArrayList<>();
                for (int i=0; i<jsonArray.length(); i++){
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    // A null id means the left join found no transaccion_etiqueta row, so there
                    // are no tags to add.
                    if (!jsonObject.isNull("id")){
                        // A tag is kept only when one of the two joined names is non-empty. A tipo
                        // other than 10 or 20 matches neither join and is dropped here.
                        if (!ValidarInput.isEmpty(jsonObject.getString("nombre")) || !ValidarInput.isEmpty(jsonObject.getString("empleado"))){
                            int tipo=jsonObject.getInt("tipo");
                            // Tipo 20 takes its display name from the empleado join; every other
                            // tipo uses the etiqueta name.
                            Etiqueta etiqueta=new Etiqueta(
                                    jsonObject.getLong("etiqueta"),
                                    tipo==20? jsonObject.getString("empleado") :jsonObject.getString("nombre")
                            );
                            // The transaccion_etiqueta row id is stored as the reference, and the
                            // etiqueta id goes into the constructor.
                            etiqueta.setReferencia(jsonObject.getLong("id"));
                            etiqueta.setTipo(tipo);
                            etiquetaList.add(etiqueta);
                        }
                    }
                }

                jsonArray=new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("items")));
                List<TransaccionItem> itemList=new ArrayList<>();
                for (int i=0; i< jsonArray.length(); i++){
                    JSONObject jsonItem=jsonArray.getJSONObject(i);
                    String clave=jsonItem.getString("clave");
                    String unidad=jsonItem.getString("unidad");
                    // Empty clave or unidad text is turned into null before it reaches the item.
                    TransaccionItem transaccionItem=new TransaccionItem(
                            jsonItem.getLong("id"),
                            jsonItem.getLong("item"),
                            ValidarInput.isEmpty(clave)? null:clave,
                            ValidarInput.isEmpty(unidad)? null:unidad,
                            jsonItem.getString("producto"),
                            jsonItem.getDouble("costo"),
                            jsonItem.getDouble("costo_promedio"),
                            jsonItem.getDouble("precio"),
                            jsonItem.getDouble("cantidad"),
                            0.0, 0.0,
                            jsonItem.getInt("prototipo")
                    );
                    itemList.add(transaccionItem);
                }

                List<TransaccionPago> pagoList=new ArrayList<>();
                jsonArray=new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("pagos")));
                for (int i=0; i<jsonArray.length(); i++){
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    // A null id means the purchase has no payment rows, so no payment is created.
                    if (!jsonObject.isNull("id")){
                        // A payment without forma_pago gets a null FormaPago rather than an object
                        // with an empty name.
                        Long idFormaPago=jsonObject.isNull("idFormaPago")? null: jsonObject.getLong("idFormaPago");
                        TransaccionPago transaccionPago=new TransaccionPago(
                                jsonObject.getLong("id"),
                                jsonObject.getString("fecha"),
                                idFormaPago==null? null: new FormaPago(jsonObject.getLong("idFormaPago"), jsonObject.getString("nombreFormaPago")),
                                jsonObject.getDouble("pago")
                        );
                        pagoList.add(transaccionPago);
                    }
                }

                // Tax and supplier objects are built only when the compra row references them.
                // Otherwise their joined columns are ignored and null is passed.
                Long idImpuesto=cursor.isNull(cursor.getColumnIndexOrThrow("impuesto"))?null:cursor.getLong(cursor.getColumnIndexOrThrow("impuesto"));
                Long idProveedor=cursor.isNull(cursor.getColumnIndexOrThrow("proveedor"))? null:cursor.getLong(cursor.getColumnIndexOrThrow("proveedor"));
                Compra compra=new Compra(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                        cursor.getString(cursor.getColumnIndexOrThrow("info")),
                        20,
                        pagoList,

                        cursor.getLong(cursor.getColumnIndexOrThrow("folio")),
                        idImpuesto==null? null :new Impuesto(
                                idImpuesto,
                                cursor.getString(cursor.getColumnIndexOrThrow("nombreImpuesto")),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("valor"))
                        ),
                        idProveedor==null? null : new Proveedor(
                                idProveedor,
                                cursor.getString(cursor.getColumnIndexOrThrow("nombreProveedor")),
                                cursor.getString(cursor.getColumnIndexOrThrow("empresa")),
                                cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                                cursor.getString(cursor.getColumnIndexOrThrow("correo")),
                                cursor.getString(cursor.getColumnIndexOrThrow("infProveedor")),
                                cursor.getString(cursor.getColumnIndexOrThrow("direccion"))
                        ),
                        itemList
                );
                compra.setEtiquetas(etiquetaList);
                return compra;
            }catch (Exception e){
                // Errors are only printed; the caller sees null, which is the same result it would
                // see for a purchase that cannot be read.
                e.printStackTrace();
                return null;
            }
        });
    }

    /**
     * Only one filter applies per call: id is checked first, then the else-if chain in order, so a
     * call with both status and fecha filters by status alone.
     */
    public List<TransaccionInfo> getComprasInfo(ContentValues args){
        // condicion always starts with AND because it is appended after WHERE t.tipo=20. Left
        // empty, it selects every purchase. limitar marks the filters whose result list is trimmed
        // after reading.
        String condicion="", limit="";
        boolean limitar=false;
        if (args.containsKey("id")){
            // Matches the compra id together with a date prefix. Dashes are removed from t.fecha
            // before the LIKE, so the fecha argument must be given without dashes. Single quotes
            // are doubled to keep the text inside the SQL string literal.
            condicion=String.format("AND c.%s=%s AND REPLACE(t.%s,'-','') LIKE '%s'",
                    "id",
                    args.getAsLong("id"),
                    "fecha",
                    String.valueOf(args.getAsString("fecha")).replace("'", "''")+"%"
            );
        }else {
            if (args.containsKey("status")){
                condicion=String.format("AND t.%s=%s",
                        "status",
                        args.getAsInteger("status")
                );
            }else if (args.containsKey("fecha")){
                // The fecha argument must be at least 10 characters long, or substring throws;
                // only its first 10 characters are used as a LIKE prefix.
                condicion=String.format("AND t.%s LIKE '%s'",
                        "fecha",
                        args.getAsString("fecha").substring(0, 10).replace("'", "''")+"%"
                );
            }  else if (args.containsKey("folio")){
                    condicion=String.format("AND c.%s=%s",
                            "folio",
                            args.getAsLong("folio")
                    );
            }else if (args.containsKey("proveedor")){
                condicion=String.format("AND p.%s=%s",
                        "id",
                        args.getAsLong("proveedor")
                );
                // Only the proveedor filter takes a caller-supplied limit, and it applies only
                // when a limit key is present.
                Long limitValor=args.containsKey("limit")? args.getAsLong("limit"):null;
                limit=limitValor!=null? String.format("LIMIT %s",limitValor):"";
            }else if (args.containsKey("forma_pago")){
                // Purchases paid at least once with the given forma_pago. The subquery itself
                // stops at 3000 distinct transaction ids.
                condicion=String.format(
                        "AND t.%s IN (SELECT DISTINCT %s FROM %s WHERE %s=%s %s)",
                        "id",
                        "transaccion",
                        "transaccion_pago",
                        "forma_pago",
                        args.getAsLong("forma_pago"),
                        "LIMIT 3000"
                );
                limitar=true;
                limit="LIMIT 3000";
            }else if (args.containsKey("etiqueta")){
                // Uses the newest 3000 links to the tag, by link id, with tipo 10.
                condicion=String.format(
                        "AND t.%s IN (SELECT %s FROM %s WHERE %s=%s AND %s=%s ORDER BY %s DESC %s)",
                        "id",
                        "transaccion",
                        "transaccion_etiqueta",
                        "etiqueta",
                        args.getAsLong("etiqueta"),
                        "tipo",
                        10,
                        "id",
                        "LIMIT 3000"
                );
                limitar=true;
                limit="LIMIT 3000";
            }else if (args.containsKey("empleado")){
                // Same as the tag filter, but with tipo 20 links.
                condicion=String.format(
                        "AND t.%s IN (SELECT %s FROM %s WHERE %s=%s AND %s=%s ORDER BY %s DESC %s)",
                        "id",
                        "transaccion",
                        "transaccion_etiqueta",
                        "etiqueta",
                        args.getAsLong("empleado"),
                        "tipo",
                        20,
                        "id",
                        "LIMIT 3000"
                );
                limitar=true;
                limit="LIMIT 3000";
            } else if (args.containsKey("info")){
                // Substring match anywhere in info, with single quotes doubled.
                condicion=String.format("AND t.%s LIKE '%s'",
                        "info",
                        "%"+String.valueOf(args.getAsString("info")).replace("'", "''")+"%"
                );
                limitar=true;
                limit="LIMIT 3000";
            }else if (args.containsKey("fecha_inicial")){
                // Both bounds are inclusive text comparisons on fecha. This branch caps the query
                // but leaves limitar false, so the list is never trimmed afterwards.
                condicion=String.format("AND '%s'<=t.%s AND t.%s<='%s'",
                        String.valueOf(args.getAsString("fecha_inicial")).replace("'", "''"),
                        "fecha",
                        "fecha",
                        String.valueOf(args.getAsString("fecha_final")).replace("'", "''")
                );
                limit="LIMIT 3000";
            }else if (args.containsKey("clave")){
                // Purchases containing at least one item whose clave equals the argument exactly.
                condicion=String.format("AND t.%s IN (SELECT ti.%s FROM %s ti JOIN %s i ON ti.%s=i.%s WHERE i.%s='%s')",
                        "id",
                        "transaccion",
                        "transaccion_item",
                        "item",
                        "item",
                        "id",
                        "clave",
                        String.valueOf(args.getAsString("clave")).replace("'", "''")
                );
                limitar=true;
                limit="LIMIT 3000";
            }else if (args.containsKey("item")){
                // Purchases containing the item with this id.
                condicion=String.format("AND t.%s IN (SELECT %s FROM %s WHERE %s=%s)",
                        "id",
                        "transaccion",
                        "transaccion_item",
                        "item",
                        args.getAsInteger("item")
                );
                limitar=true;
                limit="LIMIT 3000";
            }else {
                // With no recognised key, the newest 3000 grouped rows are read.
                limit="LIMIT 3000";
                limitar=true;
            }

        }
        String queryString=String.format("SELECT %s,%s,%s,%s,%s,%s,%s,%s,%s,SUM(ROUND(%s*%s,2))*(1.0+IFNULL(%s,0.0)/100.0) as total,%s " +
                        "FROM (%s) GROUP BY %s ORDER BY %s DESC",
                "id",
                "fecha",
                "status",
                "info",
                "folio",
                "proveedor",
                "nombreProveedor",
                "formaPago",
                "etiquetas",
                "costo",
                "cantidad",
                "valor",
                "pagos",

                String.format(
                        "SELECT t.%s,t.%s,t.%s,t.%s,c.%s,c.%s,p.%s as nombreProveedor,im.%s,GROUP_CONCAT( DISTINCT f.%s) as formaPago,GROUP_CONCAT( DISTINCT IFNULL(e.%s,'')||IFNULL(em.%s,'')) as etiquetas,ti.%s,ti.%s,%s as pagos" +
                                " FROM %s t JOIN %s c ON t.%s=c.%s" +
                                " LEFT JOIN %s p ON c.%s=p.%s" +
                                " LEFT JOIN %s ti ON t.%s=ti.%s" +
                                " LEFT JOIN %s im ON c.%s=im.%s" +
                                " LEFT JOIN %s pa ON t.%s=pa.%s" +
                                " LEFT JOIN %s f ON pa.%s=f.%s" +
                                " LEFT JOIN %s te ON t.%s=te.%s" +
                                " LEFT JOIN %s e ON te.%s=e.%s AND te.%s=%s" +
                                " LEFT JOIN %s em ON te.%s=em.%s AND te.%s=%s" +
                                " WHERE t.%s=%s %s GROUP BY t.%s,ti.%s ORDER BY t.%s DESC %s",
                        "id",
                        "fecha",
                        "status",
                        "info",
                        "folio",
                        "proveedor",
                        "nombre",
                        "valor",
                        "nombre",
                        "nombre",
                        "nombre",
                        "costo",
                        "cantidad",
                        Use.groupCatSql(
                                Use.jn("id","pa",null),
                                Use.jn("pago","pa",null)
                        ),
                        "transaccion",
                        "compra",
                        "id",
                        "id",
                        "proveedor",
                        "proveedor",
                        "id",
                        "transaccion_item",
                        "id",
                        "transaccion",
                        "impuesto",
                        "impuesto",
                        "id",
                        "transaccion_pago",
                        "id",
                        "transaccion",
                        "forma_pago",
                        "forma_pago",
                        "id",
                        "transaccion_etiqueta",
                        "id",
                        "transaccion",
                        "etiqueta",
                        "etiqueta",
                        "id",
                        "tipo",
                        10,
                        "empleado",
                        "etiqueta",
                        "id",
                        "tipo",
                        20,
                        "tipo",
                        20,
                        condicion,
                        "id",
                        "id",
                        "id",
                        limit
                ),
                "id",
                "id"
        );

        // The lambda can only capture an effectively final variable, so limitar is copied here.
        boolean finalLimitar = limitar;
        return new ControllerDB<List<TransaccionInfo>>(context).queryObject(queryString, cursor -> {
            List<TransaccionInfo> transaccionInfoList = new ArrayList<>();
            // The loop reads the current row before advancing, so it expects the cursor to arrive
            // already on the first row.
            do{
                long id=cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                String fecha=cursor.getString(cursor.getColumnIndexOrThrow("fecha"));
                int status=cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                String info=cursor.getString(cursor.getColumnIndexOrThrow("info"));

                long folio=cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
                Long idProveedor=cursor.isNull(cursor.getColumnIndexOrThrow("proveedor"))? null : cursor.getLong(cursor.getColumnIndexOrThrow("proveedor"));
                String nombreProveedor=cursor.isNull(cursor.getColumnIndexOrThrow("nombreProveedor")) ? null: cursor.getString(cursor.getColumnIndexOrThrow("nombreProveedor"));
                String nombreFormaPago=cursor.isNull(cursor.getColumnIndexOrThrow("formaPago"))? null :cursor.getString(cursor.getColumnIndexOrThrow("formaPago"));
                String etiquetas=cursor.isNull(cursor.getColumnIndexOrThrow("etiquetas"))?null:cursor.getString(cursor.getColumnIndexOrThrow("etiquetas"));
                double total=cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                String pagos=cursor.isNull(cursor.getColumnIndexOrThrow("pagos")) ? null: cursor.getString(cursor.getColumnIndexOrThrow("pagos"));

                TransaccionInfo transaccionInfo=new TransaccionInfo(
                        id, fecha, status, info, folio, idProveedor, nombreProveedor, nombreFormaPago, etiquetas, total, pagos
                );
                transaccionInfoList.add(transaccionInfo);
            }while (cursor.moveToNext());
            // The trim only applies to filters that set limitar. A list longer than the 3000-row
            // cap loses its last entry, which is the lowest id because of the id DESC order.
            if (transaccionInfoList.size()>3000 && finalLimitar){
                transaccionInfoList.remove(transaccionInfoList.size()-1);
            }
            return transaccionInfoList;
        });
    }

    /**
     * Every step below uses the same cutoff text, so the count and the deletes select the same
     * transactions.
     */
    public void cleanHistorico(){
        // compras anteriores a 24 meses: se eliminan y sus pagos se acumulan en el historico
        Calendar calendar=Calendar.getInstance();
        // The cutoff is now shifted by the configured number of months, then set to the start of
        // that day. It is formatted as text and compared with fecha as a string.
        calendar.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        String strFechaIni=FechaFormato.getInstance().getFormatoSimple(calendar);
        // Counts purchase transactions with status 100 or 300 before the cutoff and sums their
        // payments, each rounded to 2 places. The inner join means only transactions with at least
        // one payment row are counted.
        String query=String.format("SELECT COUNT(*) as num,SUM(ROUND(pagos,2)) as total FROM (SELECT SUM(ROUND(p.%s,2)) as pagos FROM %s t JOIN %s p ON t.%s=p.%s WHERE t.%s=%s AND (t.%s=%s OR t.%s=%s) AND t.%s<'%s' GROUP BY t.%s)",
                "pago",
                "transaccion",
                "transaccion_pago",
                "id",
                "transaccion",
                "tipo",
                20,
                "status",
                100,
                "status",
                300,
                "fecha",
                strFechaIni,
                "id"
        );
        double[] resultado=new ControllerDB<double[]>(context).queryObject(query, cursor -> {
            double num=cursor.getDouble(cursor.getColumnIndexOrThrow("num"));
            double total=cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
            return new double[]{num, total};
        });
        // Nothing is deleted unless the count found at least one transaction. A null result from
        // the query skips cleaning too.
        if ((resultado!=null)&& (resultado[0]>0)){
            new ControllerDB<>(context).persistenciaMultiple(db -> {
                // The child tables are cleared first because their IN subqueries read transaccion.
                // If transaccion were deleted earlier, these subqueries would match nothing.
                String inTransacciones=String.format(" %s IN (SELECT %s FROM %s WHERE %s=%s AND (%s=%s OR %s=%s) AND %s<'%s')",
                        "transaccion",
                        "id",
                        "transaccion",
                        "tipo",
                        20,
                        "status",
                        100,
                        "status",
                        300,
                        "fecha",
                        strFechaIni
                );
                db.delete("transaccion_etiqueta", inTransacciones, null);
                db.delete("transaccion_item", inTransacciones, null);
                db.delete("transaccion_pago", inTransacciones, null);
                String inCompras=String.format(" %s IN (SELECT %s FROM %s WHERE %s=%s AND (%s=%s OR %s=%s) AND %s<'%s')",
                        "id",
                        "id",
                        "transaccion",
                        "tipo",
                        20,
                        "status",
                        100,
                        "status",
                        300,
                        "fecha",
                        strFechaIni
                );
                db.delete("compra", inCompras, null);
                String inTransaccion=String.format("%s=%s AND (%s=%s OR %s=%s) AND %s<'%s'",
                        "tipo",
                        20,
                        "status",
                        100,
                        "status",
                        300,
                        "fecha",
                        strFechaIni
                );
                // The number of deleted transaccion rows must equal the counted number. Otherwise
                // the lambda throws SQLException instead of updating historico.
                int items=db.delete("transaccion", inTransaccion, null);
                if (items!=resultado[0]){
                    throw new SQLException();
                }
                // Adds the summed payments to the existing historico row. The double is formatted
                // straight into the SQL text.
                String strUpdate=String.format("UPDATE %s SET %s=%s+%s WHERE %s=%s",
                        "historico", "compras",
                        "compras", resultado[1], "id",
                        AppConfig.ID_HISTORICO
                );
                SQLiteStatement stm=db.compileStatement(strUpdate);
                int result=stm.executeUpdateDelete();
                stm.close();
                // If no row was updated, the historico row is created with the summed payments. A
                // failed insert throws.
                if (result!=1){
                    ContentValues cv=new ContentValues();
                    cv.put("id", AppConfig.ID_HISTORICO);
                    cv.put("compras", resultado[1]);
                    if (db.insertOrThrow("historico", null, cv)<1){
                        throw new SQLException();
                    }
                }
                // Purchases with status 900 before the cutoff lose their compra and transaccion
                // rows. Their payments are not added to historico, and the child-table deletes
                // above do not cover them.
                String inComprasNoliquidadas=String.format(" %s IN (SELECT %s FROM %s WHERE %s=%s AND %s=%s AND %s<'%s')",
                        "id",
                        "id",
                        "transaccion",
                        "tipo",
                        20,
                        "status",
                        900,
                        "fecha",
                        strFechaIni
                );
                db.delete("compra", inComprasNoliquidadas, null);
                String inTransaccionNoliquidada=String.format("%s=%s AND %s=%s AND %s<'%s'",
                        "tipo",
                        20,
                        "status",
                        900,
                        "fecha",
                        strFechaIni
                );
                db.delete("transaccion", inTransaccionNoliquidada, null);
                Log.d("traza", "clean succes");
            });
        }
        // Logged on every call, whether or not anything was deleted.
        Log.d("traza", "finish clean");
    }

}
