/*
 * Reads rentals from the local SQL database through ControllerDB. A rental is a transaccion row of
 * tipo 90 joined with its renta row. getRentasInfo turns the keys of a ContentValues into one
 * WHERE fragment and an optional LIMIT, then wraps the per-item query in an outer query that sums
 * item totals, and maps each row to a TransaccionInfo summary. getRenta loads one rental by id as
 * a single row whose items and payments arrive as JSON array text, then parses them into the lists
 * of a full Renta. Both methods build SQL with String.format and pass a cursor-reading lambda to
 * ControllerDB.queryObject.
 */
package com.seldatia.minegocioplus.modelo.controllers;

import android.content.ContentValues;
import android.content.Context;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.Renta;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.Use;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RentaController {
    /**
     * Context handed to every ControllerDB created here; it is the only state the controller
     * keeps.
     */
    private final Context context;

    public RentaController(Context context){
        this.context = context;
    }

    // Duplica las comillas simples para usar el texto dentro de un literal SQL
    private static String escaparSql(String texto){
        // A null input comes back as null; every other value has each single quote doubled.
        return texto == null ? null : texto.replace("'", "''");
    }

    /**
     * Only the first matching key in the chain below decides the filter, so a map holding both
     * folio and cliente filters by folio alone. With no recognised key it lists the rentals from
     * the newest 121 folios that have items. Returns one TransaccionInfo per rental, ordered by id
     * descending.
     */
    public List<TransaccionInfo> getRentasInfo(ContentValues info){
        // Set by the branches that cap the query at 1000 rows; it later allows the last entry of
        // an oversized list to be dropped.
        boolean limitVisitas=false;
        Long formaPago;
        String filtroRenta = "";
        String limit = "", info_where = "";

        if(info.containsKey("id")){  // Si viene id la devuelvo directamente
            // Matches the id and also a date prefix compared against t.fecha with its dashes
            // stripped, so the caller's fecha is expected without dashes, in a compact yyyyMMdd
            // form.
            info_where = String.format("AND r.%s=%s AND REPLACE(t.%s,'-','') LIKE '%s'", "id", info.getAsLong("id"), "fecha", (escaparSql(info.getAsString("fecha"))+"%"));
        }else if(info.containsKey("status") && info.containsKey("cliente")) {
            info_where = String.format("AND t.%s=%s AND c.%s=%s", "status", info.getAsInteger("status"), "id", info.getAsLong("cliente"));
            // Limits the inner query to its first row, which under ORDER BY t.id DESC belongs to
            // the newest matching rental.
            limit = "LIMIT 1";
        } else if(info.containsKey("status")){
            info_where = String.format("AND t.%s=%s", "status", info.getAsInteger("status"));
        } else if(info.containsKey("fecha")){
            // Keeps only the first ten characters of fecha, so any time part is ignored and every
            // rental whose date starts with them matches.
            info_where = String.format("AND t.%s LIKE '%s'", "fecha", (escaparSql(info.getAsString("fecha").substring(0,10))+"%"));
        } else if(info.containsKey("folio")){
            info_where = String.format("AND r.%s=%s", "folio", info.getAsLong("folio"));
        } else if(info.containsKey("cliente")){
            // A cliente of 0 means no registered client; the search then compares the free-text
            // cliente_temp with the nombre value, both lowercased, so nombre 'abc' matches a
            // stored 'ABC'.
            if(info.getAsInteger("cliente") == 0){
                info_where = String.format("AND lower(r.%s)='%s'", "cliente_temp", escaparSql(info.getAsString("nombre").toLowerCase()));
            }else{
                info_where = String.format("AND c.%s=%s", "id", info.getAsLong("cliente"));
            }
            // Only this branch honours a caller-supplied limit, inserted after LIMIT as given.
            if(info.containsKey("limit")){
                limit = String.format("LIMIT %s", info.getAsString("limit"));
            }
        } else if(info.containsKey("forma_pago")){
            formaPago = info.getAsLong("forma_pago");
            // Selects rentals with at least one payment row using that payment method; DISTINCT
            // keeps a rental paid several times with the same method from repeating in the
            // subquery.
            info_where = String.format("AND t.%s IN (SELECT DISTINCT %s FROM %s WHERE %s=%s)", "id", "transaccion", "transaccion_pago", "forma_pago", formaPago);
            limit = "LIMIT 1000"; // Descara mayor a ese numero
            limitVisitas = true;
        } else if(info.containsKey("info")){
            // Substring search: the value is wrapped in % on both sides, so 'abc' matches any info
            // containing abc.
            info_where = String.format("AND t.%s LIKE '%s'", "info", "%"+escaparSql(info.getAsString("info"))+"%");
            limit = "LIMIT 1000"; // Descara mayor a ese numero
            limitVisitas = true;
        } else if(info.containsKey("fecha_inicial")){
            // Inclusive range compared as text, so both bounds must use t.fecha's string format
            // for the ordering to hold.
            info_where = String.format("AND '%s'<=t.%s AND t.%s<='%s'", escaparSql(info.getAsString("fecha_inicial")), "fecha"
                    , "fecha", escaparSql(info.getAsString("fecha_final")));
            limitVisitas = false;
            limit = "";
        }else if(info.containsKey("clave")){
            // Rentals containing an item whose clave equals the given text, found by joining
            // transaction items to the item table.
            info_where = String.format("AND t.%s IN (SELECT ti.%s FROM %s ti JOIN %s i ON ti.%s=i.%s WHERE i.%s='%s')",
                    "id", "transaccion",
                    "transaccion_item",
                    "item",
                    "item", "id",
                    "clave", escaparSql(info.getAsString("clave")));
            limit = "LIMIT 1000"; // Descara mayor a ese numero
            limitVisitas = true;
        } else if(info.containsKey("item")){
            // Like the clave case, but it matches the item id directly without joining the item
            // table.
            info_where = String.format("AND t.%s IN (SELECT %s FROM %s WHERE %s=%s)", "id", "transaccion", "transaccion_item", "item", info.getAsInteger("item"));
            limit = "LIMIT 1000"; // Descara mayor a ese numero
            limitVisitas = true;
        }else{ // muestro todas las rentas
            // Distinct folios that have at least one item, newest first, up to 1000 of them.
            String queryMinimoFolio = "SELECT folio as num FROM renta r"  +
                    " JOIN transaccion t ON r.id=t.id" +
                    " JOIN transaccion_item ti ON t.id=ti.transaccion" +
                    " GROUP BY folio ORDER BY folio DESC LIMIT 1000";

            ControllerDB<Long> dbController = new ControllerDB<>(context);
            // Walks at most 121 folios and returns the last one reached, which becomes the lower
            // folio bound. With folios 500 down to 1 the 121st row gives 380; with only 50 folios
            // the oldest of them is used. The loop reads before moving, so it relies on the cursor
            // already sitting on the first row.
            Long folio = dbController.queryObject(queryMinimoFolio, c -> {
                long minimoFolio;
                int count=0;
                do {
                    minimoFolio = c.getLong(c.getColumnIndexOrThrow("num"));
                    count++;
                } while (c.moveToNext() && count < 121 );
                return minimoFolio;
            });

            // When no folio is found the string stays empty and the WHERE clause starts directly
            // with t.tipo. Otherwise it ends in AND so it can prefix that condition.
            filtroRenta = folio == null ? "" : String.format("r.%s>=%s AND", "folio", folio);
            limit = "LIMIT 1000"; // Descara mayor a ese numero
            limitVisitas = true;
        }

        // Inner query with one row per rental and item (GROUP BY t.id, ti.id). Each row carries
        // the item's price, quantity, discount and percentage, the rental discount and tax value,
        // a distinct comma list of payment method names and a payments summary. Left joins keep
        // rentals without a client, items, tax or payments.
        String query = String.format("SELECT t.%s,t.%s,t.%s,t.%s,r.%s,r.%s,r.%s as descuentoTotal,im.%s,r.%s,c.%s as nombreCliente,GROUP_CONCAT( DISTINCT f.%s) as formaPago,ti.%s,ti.%s,ti.%s,ti.%s,%s as pagos FROM %s t" +
                        " JOIN %s r ON t.%s=r.%s" +
                        " LEFT JOIN %s c ON r.%s=c.%s" +
                        " LEFT JOIN %s ti ON t.%s=ti.%s" +
                        " LEFT JOIN %s im ON r.%s=im.%s" +
                        " LEFT JOIN %s pa ON t.%s=pa.%s" +
                        " LEFT JOIN %s f ON pa.%s=f.%s" +
                        " WHERE %s t.%s = %s  %s" +
                        " GROUP BY t.%s,ti.%s" +
                        " ORDER BY t.%s DESC %s"
                , "id", "fecha", "status", "info", "folio", "cliente_temp", "descuento", "valor",
                "cliente", "nombre", "nombre", "precio", "cantidad", "descuento", "porcentaje",
                Use.groupCatSql(Use.jn("id", "pa", null), Use.jn("pago", "pa", null)),
                "transaccion",
                "renta", "id", "id",
                "cliente", "cliente", "id",
                "transaccion_item", "id", "transaccion",
                "impuesto", "impuesto", "id",
                "transaccion_pago", "id", "transaccion",
                "forma_pago", "forma_pago", "id",
                filtroRenta, "tipo", 90, info_where,
                "id", "id",
                "id", limit);

        // Outer query that collapses the item rows into one per rental. Each item is rounded to
        // two decimals as precio*cantidad with its discount and percentage applied. The sum is
        // reduced by the rental discount, rounded, and then raised by the tax value. Example:
        // precio 100, cantidad 2, descuento 10 gives 180; a rental discount of 5 gives 171; a tax
        // valor of 16 gives 198.36. A null rental discount or tax counts as 0.
        query = String.format("SELECT %s,%s,%s,%s,%s,%s,%s,%s,%s,ROUND( SUM( ROUND(%s*%s*(1.0-%s/100.0)*(1.0+%s/100.0),2) )*(1.0-IFNULL(%s,0.0)/100.0),2)*(1.0+IFNULL(%s,0.0)/100.0)  as total,%s FROM (%s) GROUP BY %s ORDER BY %s DESC",
                "id", "fecha", "status", "info", "folio", "cliente_temp", "cliente", "nombreCliente", "formaPago",
                "precio", "cantidad", "descuento", "porcentaje", "descuentoTotal",
                "valor", "pagos", query,
                "id", "id");

        ControllerDB<List<TransaccionInfo>> ventaXclienteXformaPago = new ControllerDB<>(context);
        // Effectively final copy, needed because the lambda cannot capture the reassigned
        // limitVisitas.
        boolean finalLimitVisitas = limitVisitas;
        return ventaXclienteXformaPago.queryObject(query, c -> {
            List<TransaccionInfo> rentas = new ArrayList<>();
            do {
                String nombreCliente;
                // Prefers the registered client's name, falls back to the free-text cliente_temp,
                // and otherwise uses null.
                nombreCliente = !c.isNull(c.getColumnIndexOrThrow("nombreCliente")) ? c.getString(c.getColumnIndexOrThrow("nombreCliente")) :
                        (!c.isNull(c.getColumnIndexOrThrow("cliente_temp")) ? c.getString(c.getColumnIndexOrThrow("cliente_temp")) : null);
                // The total comes from the outer query's computed column, so it already includes
                // discounts and tax.
                TransaccionInfo renta = new TransaccionInfo(c.getLong(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("fecha")),
                        c.getInt(c.getColumnIndexOrThrow("status")),
                        c.getString(c.getColumnIndexOrThrow("info")),
                        c.getLong(c.getColumnIndexOrThrow("folio")),
                        c.isNull(c.getColumnIndexOrThrow("cliente")) ? null : c.getLong(c.getColumnIndexOrThrow("cliente")),
                        nombreCliente,
                        c.isNull(c.getColumnIndexOrThrow("formaPago")) ? null : c.getString(c.getColumnIndexOrThrow("formaPago")),
                        null,
                        c.getDouble(c.getColumnIndexOrThrow("total")),
                        !c.isNull(c.getColumnIndexOrThrow("pagos")) ? c.getString(c.getColumnIndexOrThrow("pagos")) : null);

                renta.tipo = 90; // Renta
                rentas.add(renta);
            } while (c.moveToNext());

            // Only one entry is removed, the last one in descending id order, and only from a
            // list longer than the 1000-row cap.
            if (rentas.size() > 1000 && finalLimitVisitas) {
                rentas.remove(rentas.size()-1);
            }

            return rentas;
        });
    }

    /**
     * Returns the full rental for id, or null when any column or JSON value fails to read. Items
     * are joined with inner joins, so a rental with no items produces no row.
     */
    public Renta getRenta(long id){
        // JSON array text with one object per item row. The parsing loop below reads the keys
        // named here, with the third argument supplying the renamed keys producto and
        // unidad_producto.
        String items = Use.groupCatSql(Use.jn("id", "ti", null), Use.jn("item", "ti", null),
                Use.jsEscape("clave", "i", null), Use.jsEscape("nombre", "i", "producto"),
                Use.jsEscape("nombre", "u", "unidad_producto"),
                Use.jn("costo", "ti", null), Use.jn("costo_promedio", "ti", null), Use.jn("precio", "ti", null),
                Use.jn("cantidad", "ti", null), Use.jn("prototipo", "ti", null), Use.jn("descuento", "ti", null),
                Use.jn("porcentaje", "ti", null));

        // Payments JSON. Because transaccion_pago is left-joined, a rental without payments still
        // produces an object, and its id is null.
        String pagos = Use.groupCatSql(Use.jn("id", "pa", null), Use.js("fecha", "pa", null), Use.jn("forma_pago", "pa", "idFormaPago"), Use.jsEscape("nombre", "f", "nombreFormaPago"), Use.jn("pago", "pa", null));

        // Single-row query grouped by t.id. Client and tax columns are aliased (nombreCliente,
        // infCliente, nombreImpuesto) so they don't collide with t.info or with each other's
        // nombre in the cursor.
        String query = String.format("SELECT t.%s,t.%s,t.%s,t.%s,t.%s,r.%s,r.%s,r.%s," +
                        "im.%s as %s,im.%s," +
                        "r.%s,r.%s," +
                        "c.%s as %s,c.%s,c.%s,c.%s,c.%s as %s,c.%s," +
                        "%s as %s, %s as %s" +
                        " FROM %s t" +
                        " JOIN %s r ON t.%s=r.%s" +
                        " LEFT JOIN %s c ON r.%s=c.%s" +
                        " LEFT JOIN %s im ON r.%s=im.%s" +
                        " JOIN %s ti ON t.%s=ti.%s" +
                        " JOIN %s i ON ti.%s=i.%s" +
                        " LEFT JOIN %s pr ON i.%s=pr.%s" +
                        " LEFT JOIN %s u ON pr.%s=u.%s" +
                        " LEFT JOIN %s pa ON t.%s=pa.%s" +
                        " LEFT JOIN %s f ON pa.%s=f.%s" +
                        " WHERE t.%s=%s" +
                        " GROUP BY t.%s LIMIT 1"
                , "id", "fecha", "status", "info", "tipo",
                "folio", "descuento", "impuesto",
                "nombre", "nombreImpuesto", "valor",
                "cliente_temp", "cliente",
                "nombre", "nombreCliente", "alias", "telefono", "correo", "info", "infCliente", "direccion",
                items, "items", pagos, "pagos",
                "transaccion", "renta", "id", "id",
                "cliente", "cliente", "id",
                "impuesto", "impuesto", "id",
                "transaccion_item", "id", "transaccion",
                "item", "item", "id",
                "producto", "id", "id",
                "unidad", "unidad", "id",
                "transaccion_pago", "id", "transaccion",
                "forma_pago", "forma_pago", "id",
                "id", id,
                "id");

        ControllerDB<Renta> ventaDB= new ControllerDB<>(context);
        return ventaDB.queryObject(query, c -> {
            try{
                List<TransaccionItem> itemList = new ArrayList<>();

                String itemsRenta = c.getString(c.getColumnIndexOrThrow("items"));
                JSONArray jsonArrayItems = new JSONArray(itemsRenta);

                TransaccionItem itemRenta;
                JSONObject jsonObjectItem;
                String clave, unidad, producto;
                long idRentaItem, itemId;
                double costo, costoPromedio, precio, cantidad, porcentaje, descuento;
                int prototipo;
                for(int i=0; i<jsonArrayItems.length(); i++){
                    jsonObjectItem = jsonArrayItems.getJSONObject(i);

                    clave = jsonObjectItem.getString("clave");
                    unidad = jsonObjectItem.getString("unidad_producto");
                    prototipo = jsonObjectItem.getInt("prototipo");
                    idRentaItem = jsonObjectItem.getLong("id");
                    itemId = jsonObjectItem.getLong("item");

                    // An empty clave or unit is kept as null rather than as an empty string.
                    clave = ValidarInput.isEmpty(clave) ? null : clave;
                    unidad = ValidarInput.isEmpty(unidad) ? null : unidad;

                    producto = jsonObjectItem.getString("producto");
                    costo = jsonObjectItem.getDouble("costo");
                    costoPromedio = jsonObjectItem.getDouble("costo_promedio");
                    precio = jsonObjectItem.getDouble("precio");
                    cantidad = jsonObjectItem.getDouble("cantidad");
                    descuento = jsonObjectItem.getDouble("descuento");
                    porcentaje = jsonObjectItem.getDouble("porcentaje");

                    itemRenta = new TransaccionItem(idRentaItem, itemId, clave, unidad, producto, costo, costoPromedio, precio, cantidad, descuento, porcentaje, prototipo);

                    itemList.add(itemRenta);
                }

                List<TransaccionPago> transaccionPagoList = new ArrayList<>();
                String pagosRenta = c.getString(c.getColumnIndexOrThrow("pagos"));
                JSONArray jsonArrayPagos = new JSONArray(pagosRenta);
                JSONObject jsonObjectPago;
                long idPago;
                String fecha;
                FormaPago formaPago;
                Long idForma;
                double pago;
                for(int i=0; i<jsonArrayPagos.length(); i++){
                    jsonObjectPago = jsonArrayPagos.getJSONObject(i);

                    // Skips the placeholder object that the left join produces when there is no
                    // payment.
                    if(jsonObjectPago.isNull("id")) continue;

                    // A payment without a method keeps formaPago null instead of building a
                    // FormaPago.
                    idForma = jsonObjectPago.isNull("idFormaPago") ? null : jsonObjectPago.getLong("idFormaPago");

                    idPago = jsonObjectPago.getLong("id");
                    fecha = jsonObjectPago.getString("fecha");
                    formaPago = idForma == null ? null : new FormaPago(jsonObjectPago.getLong("idFormaPago"), jsonObjectPago.getString("nombreFormaPago"));

                    pago = jsonObjectPago.getDouble("pago");

                    transaccionPagoList.add(new TransaccionPago(idPago, fecha, formaPago, pago));
                }

                // impuesto and cliente are nullable keys; the related Impuesto and Cliente are
                // built only when they are present, reading the aliased columns.
                Long impuesto = c.isNull(c.getColumnIndexOrThrow("impuesto")) ? null : c.getLong(c.getColumnIndexOrThrow("impuesto"));
                Long cliente = c.isNull(c.getColumnIndexOrThrow("cliente")) ? null : c.getLong(c.getColumnIndexOrThrow("cliente"));
                Renta renta = new Renta(c.getLong(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("fecha")),
                        c.getInt(c.getColumnIndexOrThrow("status")),
                        c.getString(c.getColumnIndexOrThrow("info")),
                        transaccionPagoList,
                        c.getLong(c.getColumnIndexOrThrow("folio")),
                        impuesto ==null ? null : new Impuesto(impuesto, c.getString(c.getColumnIndexOrThrow("nombreImpuesto")), c.getDouble(c.getColumnIndexOrThrow("valor"))),
                        c.getDouble(c.getColumnIndexOrThrow("descuento")),
                        cliente ==null ? null : new Cliente(cliente,
                                c.getString(c.getColumnIndexOrThrow("nombreCliente")),
                                c.getString(c.getColumnIndexOrThrow("alias")),
                                c.getString(c.getColumnIndexOrThrow("telefono")),
                                c.getString(c.getColumnIndexOrThrow("correo")),
                                c.getString(c.getColumnIndexOrThrow("infCliente")),
                                c.getString(c.getColumnIndexOrThrow("direccion"))),
                        itemList);
                // cliente_temp is set after construction and may be present alongside a null
                // Cliente.
                renta.setClienteTemp(c.isNull(c.getColumnIndexOrThrow("cliente_temp")) ? null : c.getString(c.getColumnIndexOrThrow("cliente_temp")));

                return renta;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        });

    }
}
