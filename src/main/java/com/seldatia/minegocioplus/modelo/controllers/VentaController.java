/*
 * Reads and writes sales in the app's SQLite database, with most methods opening their own
 * ControllerDB from the stored Context. Single-sale reads join transaccion and venta with their
 * tags, items and payments into one row. Its aggregate columns hold JSON text, which is parsed
 * back into a Venta. Local list reads return TransaccionInfo rows whose total is computed in SQL.
 * Sales stored as Gson JSON in venta_vendedor are listed, locked, paid and imported, and the
 * import matches each one through venta_vendedor_rel by referencia and cambio. Other methods purge
 * old sales into historico, keep preventas and record bulk payments.
 */
package com.seldatia.minegocioplus.modelo.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Preventa;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.FolioFormato;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;
import com.seldatia.minegocioplus.util.Use;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.gson.Gson;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.ItemRecord;

/**
 * Holds no state besides the Context. getVenta(SQLiteDatabase, String, boolean) and the two
 * statement helpers take the caller's open database, so they can run inside another method's
 * persistence callback, as importarVentasVendedor does.
 */
public class VentaController {

    /**
     * Callback for getVentasDetails. It receives that query's cursor, with one row per sale and
     * the columns selected there, including items and pagos as JSON text. The File it returns is
     * passed back as the method's result.
     */
    public static interface ListenerExportVentas {
        File exportVentas(Cursor cursor);
    }

    /**
     * Used to create a ControllerDB per call and to load string resources for import error
     * messages. It is also passed to the Cliente, Manufactura, Venta and Evento helpers that take
     * a Context.
     */
    private final Context context;

    public VentaController(Context c) {
        this.context = c;
    }

    /**
     * Loads one sale by transaccion id, with its client, tax, tags, items, payments and any
     * venta_vendedor_rel link, in a single query. Items are joined with inner JOINs, so a sale
     * without transaccion_item rows yields no row at all. The other relations are LEFT JOINs and
     * may be absent. Any failure while converting the row makes the callback return null.
     */
    public Venta getVenta(long id) {
        Venta venta;
        // Placeholders are filled strictly in order. The first five %s become t.id, t.fecha,
        // t.status, t.info and t.tipo, followed by the venta columns, the three Use.groupCatSql
        // expressions, the table and column names of each join, and the id in the WHERE. Adding a
        // column means adding a %s and an argument at the same position, or every later name
        // shifts. The e join matches only tipo-10 transaccion_etiqueta rows and the em join only
        // tipo-20 rows. The multiplied join rows are folded back into one by GROUP BY t.id.
        String query = String.format("SELECT t.%s,t.%s,t.%s,t.%s,t.%s,v.%s,v.%s," +
                        "v.%s,im.%s as nombreImpuesto,im.%s,v.%s,v.%s,v.%s,c.%s as nombreCliente," +
                        "c.%s,c.%s,c.%s,c.%s as infCliente,c.%s,vv.%s," +
                        "vv.%s," +
                        "%s as etiquetas," +
                        "%s as items, " +
                "%s as pagos " +
                "FROM %s t JOIN %s v ON t.%s=v.%s " +
                "LEFT JOIN %s c ON v.%s=c.%s " +
                "LEFT JOIN %s im ON v.%s=im.%s " +

                "LEFT JOIN %s te ON t.%s=te.%s " +
                "LEFT JOIN %s e ON te.%s=e.%s AND te.%s=%s " +
                "LEFT JOIN %s em ON te.%s=em.%s AND te.%s=%s " +

                "JOIN %s ti ON t.%s=ti.%s " +
                "JOIN %s i ON ti.%s=i.%s " +

                "LEFT JOIN %s pr ON i.%s=pr.%s " +
                "LEFT JOIN %s u ON pr.%s=u.%s " +

                "LEFT JOIN %s m ON i.%s=m.%s " +
                "LEFT JOIN %s um ON m.%s=um.%s " +

                "LEFT JOIN %s pa ON t.%s=pa.%s " +
                "LEFT JOIN %s f ON pa.%s=f.%s " +

                        "LEFT JOIN %s vv ON v.%s=vv.%s " +
                "WHERE t.%s=%s GROUP BY t.%s LIMIT 1",
                "id", "fecha", "status", "info", "tipo",
                "folio", "descuento", "impuesto",
                "nombre", "valor", "recibe", "cliente_temp", "cliente", "nombre",
                "alias", "telefono", "correo", "info", "direccion", "referencia",
                "cambio",
                Use.groupCatSql(Use.jn("id", "te", null),
                        Use.jn("etiqueta", "te", null),
                        Use.jsEscape("nombre", "e", null),
                        Use.jsEscape("nombre", "em", "empleado"),
                        Use.jn("tipo", "te", null)
                                ),
                Use.groupCatSql(Use.jn("id", "ti", null),
                        Use.jn("item", "ti", null),
                        Use.jsEscape("clave", "i", null),
                        Use.jsEscape("nombre", "i", "producto"),
                        Use.jsEscape("nombre", "u", "unidad_producto"),
                        Use.jn("costo", "ti", null),
                        Use.jn("costo_promedio", "ti", null),
                        Use.jn("precio", "ti", null),
                        Use.jn("cantidad", "ti", null),
                                Use.jn("prototipo", "ti", null),
                        Use.jsEscape("nombre", "um", "unidad_manufactura"),
                        Use.jn("descuento", "ti", null),
                        Use.jn("porcentaje", "ti", null)
                                ),
                Use.groupCatSql(
                        Use.jn("id", "pa", null),
                        Use.js("fecha", "pa", null),
                        Use.jn("forma_pago", "pa", "idFormaPago"),
                        Use.jsEscape("nombre", "f", "nombreFormaPago"),
                                Use.jn("pago", "pa", null)
                ),
                "transaccion", "venta", "id", "id",
                "cliente", "cliente", "id",
                "impuesto", "impuesto", "id",
                "transaccion_etiqueta", "id", "transaccion",
                "etiqueta", "etiqueta", "id", "tipo", 10,
                "empleado", "etiqueta", "id", "tipo", 20,
                "transaccion_item", "id", "transaccion",
                "item", "item", "id",
                "producto", "id", "id",
                "unidad", "unidad", "id",
                "manufactura", "id", "id",
                "unidad", "unidad", "id",
                "transaccion_pago", "id", "transaccion",
                "forma_pago", "forma_pago", "id",
                        "venta_vendedor_rel", "id", "ventas",
                        "id", id, "id"
                );

        ControllerDB<Venta> controller = new ControllerDB<>(context);
        // The callback reads the row the cursor is on without moving it. The Venta it builds, or
        // null, becomes this method's result.
        venta = controller.queryObject(query, new ControllerDB.ResultQuery<Venta>() {

            @Override
            public Venta onResult(Cursor cursor) {
                // All parse steps sit in one try. A JSON text that does not parse, a missing key
                // or a missing column prints the stack trace, and the callback returns null
                // instead of a partial Venta.
                try {
                    List<Etiqueta> etiquetas = null;
                    // The etiquetas column is a JSON array built by Use.groupCatSql. Its keys are
                    // id, etiqueta, nombre, empleado and tipo, the column names or aliases passed
                    // in the query.
                    String etiquetasJSON = cursor.getString(cursor.getColumnIndexOrThrow("etiquetas"));
                    JSONArray jsonEtiquetas = new JSONArray(etiquetasJSON);
                    etiquetas = new ArrayList<>();
                    for (int i = 0; i < jsonEtiquetas.length(); i++) {
                        JSONObject jsonObject = jsonEtiquetas.getJSONObject(i);
                        // When the sale has no tags, the LEFT JOIN leaves te.id null. That shows
                        // up as an element with a null id, which is skipped. An element is also
                        // skipped when neither the etiqueta name nor the empleado name is filled.
                        if(!jsonObject.isNull("id") && (!ValidarInput.isEmpty(jsonObject.getString("nombre")) || !ValidarInput.isEmpty(jsonObject.getString("empleado"))) ) {
                            int tipo = jsonObject.getInt("tipo");
                            long idEt = jsonObject.getLong("etiqueta");
                            // The name comes from the column matching the tag's kind. A tipo equal
                            // to Etiqueta.EMPLEADO_TIPO reads the empleado name; any other tipo
                            // reads the etiqueta name.
                            String nombre = tipo == Etiqueta.EMPLEADO_TIPO? jsonObject.getString("empleado") : jsonObject.getString("nombre");
                            Etiqueta etiqueta = new Etiqueta(idEt, nombre);
                            // The Etiqueta id is the catalog id (te.etiqueta). The referencia
                            // keeps the transaccion_etiqueta row id (te.id).
                            etiqueta.setReferencia(jsonObject.getLong("id"));
                            etiqueta.setTipo(tipo);
                            etiquetas.add(etiqueta);
                        }
                    }
                    List<TransaccionItem> items;
                    // Each element of the items array carries the transaccion_item values, plus
                    // the clave and the names taken from item, producto, manufactura and their
                    // unit rows.
                    String itemsJSON = cursor.getString(cursor.getColumnIndexOrThrow("items"));
                    JSONArray jsonItems = new JSONArray(itemsJSON);
                    items = new ArrayList<>();
                    for (int i = 0; i < jsonItems.length(); i++) {
                        JSONObject jsonObject = jsonItems.getJSONObject(i);
                        String clave = jsonObject.getString("clave");
                        String unidadProducto = jsonObject.getString("unidad_producto");
                        String unidadManufactura = jsonObject.getString("unidad_manufactura");
                        int prototipo = jsonObject.getInt("prototipo");
                        // For manufacture items, the unit shown is the manufactura's unit from the
                        // um join. Other items keep the producto's unit from the u join.
                        if(prototipo == ItemRecord.MANUFACTURA_PROTOTIPO){
                            unidadProducto = unidadManufactura;
                        }
                        // id is the transaccion_item row id, and idItem is the catalog item it
                        // points to. getVenta(SQLiteDatabase, String, boolean) later uses the
                        // former to find extra_item rows.
                        long id = jsonObject.getLong("id");
                        long idItem = jsonObject.getLong("item");
                        // Empty clave and unit strings, as ValidarInput.isEmpty judges them, are
                        // stored as null rather than as text.
                        clave = ValidarInput.isEmpty(clave)? null : clave;
                        unidadProducto = ValidarInput.isEmpty(unidadProducto)? null : unidadProducto;
                        String nombre = jsonObject.getString("producto");
                        double costo = jsonObject.getDouble("costo");
                        double costoProm = jsonObject.getDouble("costo_promedio");
                        double precio = jsonObject.getDouble("precio");
                        double cantidad = jsonObject.getDouble("cantidad");
                        double descuento = jsonObject.getDouble("descuento");
                        double porcentaje = jsonObject.getDouble("porcentaje");
                        // Arguments follow this order: row id, item id, clave, unit, name, then
                        // costo, costo_promedio, precio, cantidad, descuento, porcentaje and
                        // prototipo. This mirrors the keys read above.
                        TransaccionItem item = new TransaccionItem(id, idItem, clave, unidadProducto, nombre, costo, costoProm,
                                precio, cantidad, descuento, porcentaje, prototipo);
                        items.add(item);

                    }
                    List<TransaccionPago> pagos = new ArrayList<>();
                    String pagosJSON = cursor.getString(cursor.getColumnIndexOrThrow("pagos"));
                    JSONArray jsonPagos = new JSONArray(pagosJSON);
                    for (int i = 0; i < jsonPagos.length(); i++) {
                        JSONObject jsonObject = jsonPagos.getJSONObject(i);
                        // As with tags, a sale with no payment rows yields one element with a null
                        // id. It is skipped, so the list ends up empty instead of holding a blank
                        // payment.
                        if(!jsonObject.isNull("id")) {
                            Long idf = jsonObject.isNull("idFormaPago") ? null : jsonObject.getLong("idFormaPago");
                            long id = jsonObject.getLong("id");
                            String fecha = jsonObject.getString("fecha");
                            // A payment without forma_pago keeps a null FormaPago. Otherwise one
                            // is built from the id and the name joined from forma_pago.
                            FormaPago formaPago = idf == null ? null : new FormaPago(jsonObject.getLong("idFormaPago"), jsonObject.getString("nombreFormaPago"));
                            double pago = jsonObject.getDouble("pago");
                            TransaccionPago pagoEntity = new TransaccionPago(id, fecha, formaPago, pago);
                            pagos.add(pagoEntity);
                        }

                    }
                    // impuesto and cliente are nullable foreign keys. Reading them as Long keeps
                    // null apart from 0, and that decides below whether an Impuesto or a Cliente
                    // is built.
                    Long idImpuesto = cursor.isNull(cursor.getColumnIndexOrThrow("impuesto")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("impuesto"));
                    Long idCliente = cursor.isNull(cursor.getColumnIndexOrThrow("cliente")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("cliente"));
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    String fecha = cursor.getString(cursor.getColumnIndexOrThrow("fecha"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                    int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                    long folio = cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
                    // The Impuesto takes its name and valor from the joined impuesto row.
                    // nombreImpuesto is an alias that keeps the tax name apart from the item and
                    // client nombre columns.
                    Impuesto impuesto = idImpuesto == null ? null : new Impuesto(idImpuesto, cursor.getString(cursor.getColumnIndexOrThrow("nombreImpuesto")),cursor.getDouble(cursor.getColumnIndexOrThrow("valor")));
                    double descuento = cursor.getDouble(cursor.getColumnIndexOrThrow("descuento"));
                    // nombreCliente and infCliente are aliases that keep the client's nombre and
                    // info apart from the transaction's info and the tax's nombre in the same row.
                    Cliente cliente = idCliente == null ? null :
                                    new Cliente(idCliente, cursor.getString(cursor.getColumnIndexOrThrow("nombreCliente")),
                                            cursor.getString(cursor.getColumnIndexOrThrow("alias")), cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                                            cursor.getString(cursor.getColumnIndexOrThrow("correo")), cursor.getString(cursor.getColumnIndexOrThrow("infCliente")),
                                            cursor.getString(cursor.getColumnIndexOrThrow("direccion")));

                    // The Venta constructor takes payments before folio, and the impuesto before
                    // the sale discount, which is not the column order used above.
                    Venta venta = new Venta(id, fecha, status, info, tipo, pagos, folio, impuesto, descuento, cliente, items);
                    venta.setClienteTemp(cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp"))? null : cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp")));
                    venta.setEtiquetas(etiquetas);
                    // referencia and cambio come from the venta_vendedor_rel LEFT JOIN. Both are
                    // null when the sale has no link row, and cambio is read as a Long so that
                    // case stays null.
                    venta.setReferenciaGlobal(cursor.getString(cursor.getColumnIndexOrThrow("referencia")));
                    venta.setUpdate(cursor.isNull(cursor.getColumnIndexOrThrow("cambio"))? null :cursor.getLong(cursor.getColumnIndexOrThrow("cambio")));
                    // recibe stays null when the column is null instead of becoming 0.
                    venta.setRecibe(cursor.isNull(cursor.getColumnIndexOrThrow("recibe"))? null :cursor.getDouble(cursor.getColumnIndexOrThrow("recibe")));
                    return venta;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        });
        return venta;
    }


    /**
     * Looks up the local sale linked to a venta_vendedor referencia, using the caller's open
     * database. With full, it loads what getVenta(long) loads, except recibe and cliente_temp, and
     * also fills in the components of manufacture items. In the full branch any failure, including
     * no matching row, returns null.
     */
    public Venta getVenta(SQLiteDatabase db, String referencia, boolean full) {
        Venta venta = null;
        if(full) {
            // This query differs from the one in getVenta(long) in three places. recibe and
            // cliente_temp are not selected, venta_vendedor_rel is an inner JOIN, and the WHERE
            // filters on vv.referencia through a bound ? argument instead of a formatted id.
            String query = String.format("SELECT t.%s,t.%s,t.%s,t.%s,t.%s,v.%s,v.%s," +
                            "v.%s,im.%s as nombreImpuesto,im.%s,v.%s,c.%s as nombreCliente," +
                            "c.%s,c.%s,c.%s,c.%s as infCliente,c.%s,vv.%s," +
                            "vv.%s," +
                    "%s as etiquetas," +
                    "%s as items, " +
                    "%s as pagos " +
                    "FROM %s t JOIN %s v ON t.%s=v.%s " +
                    "LEFT JOIN %s c ON v.%s=c.%s " +
                    "LEFT JOIN %s im ON v.%s=im.%s " +

                    "LEFT JOIN %s te ON t.%s=te.%s " +
                    "LEFT JOIN %s e ON te.%s=e.%s AND te.%s=%s " +
                    "LEFT JOIN %s em ON te.%s=em.%s AND te.%s=%s " +

                    "JOIN %s ti ON t.%s=ti.%s " +
                    "JOIN %s i ON ti.%s=i.%s " +

                    "LEFT JOIN %s pr ON i.%s=pr.%s " +
                    "LEFT JOIN %s u ON pr.%s=u.%s " +

                    "LEFT JOIN %s m ON i.%s=m.%s " +
                    "LEFT JOIN %s um ON m.%s=um.%s " +

                    "LEFT JOIN %s pa ON t.%s=pa.%s " +
                    "LEFT JOIN %s f ON pa.%s=f.%s " +

                            "JOIN %s vv ON v.%s=vv.%s " +
                    "WHERE vv.%s=? GROUP BY t.%s LIMIT 1",
                    "id", "fecha", "status", "info", "tipo",
                    "folio", "descuento", "impuesto",
                    "nombre", "valor", "cliente", "nombre",
                    "alias", "telefono", "correo", "info", "direccion", "referencia",
                            "cambio",
                    Use.groupCatSql(Use.jn("id", "te", null),
                            Use.jn("etiqueta", "te", null),
                            Use.jsEscape("nombre", "e", null),
                            Use.jsEscape("nombre", "em", "empleado"),
                            Use.jn("tipo", "te", null)
                            ),
                    Use.groupCatSql(Use.jn("id", "ti", null),
                            Use.jn("item", "ti", null),
                            Use.jsEscape("clave", "i", null),
                            Use.jsEscape("nombre", "i", "producto"),
                            Use.jsEscape("nombre", "u", "unidad_producto"),
                            Use.jn("costo", "ti", null),
                            Use.jn("costo_promedio", "ti", null),
                            Use.jn("precio", "ti", null),
                            Use.jn("cantidad", "ti", null),
                            Use.jn("prototipo", "ti", null),
                            Use.jsEscape("nombre", "um", "unidad_manufactura"),
                            Use.jn("descuento", "ti", null),
                            Use.jn("porcentaje", "ti", null)
                            ),
                    Use.groupCatSql(
                            Use.jn("id", "pa", null),
                            Use.js("fecha", "pa", null),
                            Use.jn("forma_pago", "pa", "idFormaPago"),
                            Use.jsEscape("nombre", "f", "nombreFormaPago"),
                            Use.jn("pago", "pa", null)
                    ),
                    "transaccion", "venta", "id", "id",
                    "cliente", "cliente", "id",
                    "impuesto", "impuesto", "id",
                    "transaccion_etiqueta", "id", "transaccion",
                    "etiqueta", "etiqueta", "id", "tipo", 10,
                    "empleado", "etiqueta", "id", "tipo", 20,
                    "transaccion_item", "id", "transaccion",
                    "item", "item", "id",
                    "producto", "id", "id",
                    "unidad", "unidad", "id",
                    "manufactura", "id", "id",
                    "unidad", "unidad", "id",
                    "transaccion_pago", "id", "transaccion",
                    "forma_pago", "forma_pago", "id",
                            "venta_vendedor_rel", "id", "ventas",
                    "referencia",
                    "id"
                    );


            Cursor cursor = null;
            try {
                // The referencia is passed as a selection argument, so its text is bound rather
                // than formatted into the SQL.
                cursor = db.rawQuery(query, new String[]{referencia});

                // With no matching row, the first column read throws and the catch below returns
                // null. importarVentasVendedor treats that null as no local sale.
                cursor.moveToFirst();

                // The tag, item and payment parsing below follows the same rules as in
                // getVenta(long). Null-id elements from empty LEFT JOINs are skipped, and
                // manufacture items take the manufactura's unit.
                List<Etiqueta> etiquetas = null;
                String etiquetasJSON = cursor.getString(cursor.getColumnIndexOrThrow("etiquetas"));
                JSONArray jsonEtiquetas = new JSONArray(etiquetasJSON);
                etiquetas = new ArrayList<>();
                for (int i = 0; i < jsonEtiquetas.length(); i++) {
                    JSONObject jsonObject = jsonEtiquetas.getJSONObject(i);
                    if(!jsonObject.isNull("id") && (!ValidarInput.isEmpty(jsonObject.getString("nombre")) || !ValidarInput.isEmpty(jsonObject.getString("empleado"))) ) {
                        int tipo = jsonObject.getInt("tipo");
                        long idEt = jsonObject.getLong("etiqueta");
                        String nombre = tipo == Etiqueta.EMPLEADO_TIPO? jsonObject.getString("empleado") : jsonObject.getString("nombre");
                        Etiqueta etiqueta = new Etiqueta(idEt, nombre);
                        etiqueta.setReferencia(jsonObject.getLong("id"));
                        etiqueta.setTipo(tipo);
                        etiquetas.add(etiqueta);
                    }
                }
                List<TransaccionItem> items;
                String itemsJSON = cursor.getString(cursor.getColumnIndexOrThrow("items"));
                JSONArray jsonItems = new JSONArray(itemsJSON);
                items = new ArrayList<>();
                for (int i = 0; i < jsonItems.length(); i++) {
                    JSONObject jsonObject = jsonItems.getJSONObject(i);
                    String clave = jsonObject.getString("clave");
                    String unidadProducto = jsonObject.getString("unidad_producto");
                    String unidadManufactura = jsonObject.getString("unidad_manufactura");
                    int prototipo = jsonObject.getInt("prototipo");
                    if(prototipo == ItemRecord.MANUFACTURA_PROTOTIPO){
                        unidadProducto = unidadManufactura;
                    }
                    long id = jsonObject.getLong("id");
                    long idItem = jsonObject.getLong("item");
                    clave = ValidarInput.isEmpty(clave)? null : clave;
                    unidadProducto = ValidarInput.isEmpty(unidadProducto)? null : unidadProducto;
                    String nombre = jsonObject.getString("producto");
                    double costo = jsonObject.getDouble("costo");
                    double costoProm = jsonObject.getDouble("costo_promedio");
                    double precio = jsonObject.getDouble("precio");
                    double cantidad = jsonObject.getDouble("cantidad");
                    double descuento = jsonObject.getDouble("descuento");
                    double porcentaje = jsonObject.getDouble("porcentaje");
                    TransaccionItem item = new TransaccionItem(id, idItem, clave, unidadProducto, nombre, costo, costoProm,
                            precio, cantidad, descuento, porcentaje, prototipo);
                    items.add(item);

                }
                List<TransaccionPago> pagos = new ArrayList<>();
                String pagosJSON = cursor.getString(cursor.getColumnIndexOrThrow("pagos"));
                JSONArray jsonPagos = new JSONArray(pagosJSON);
                for (int i = 0; i < jsonPagos.length(); i++) {
                    JSONObject jsonObject = jsonPagos.getJSONObject(i);
                    if(!jsonObject.isNull("id")) {
                        Long idf = jsonObject.isNull("idFormaPago") ? null : jsonObject.getLong("idFormaPago");
                        long id = jsonObject.getLong("id");
                        String fecha = jsonObject.getString("fecha");
                        FormaPago formaPago = idf == null ? null : new FormaPago(jsonObject.getLong("idFormaPago"), jsonObject.getString("nombreFormaPago"));
                        double pago = jsonObject.getDouble("pago");
                        TransaccionPago pagoEntity = new TransaccionPago(id, fecha, formaPago, pago);
                        pagos.add(pagoEntity);
                    }

                }
                Long idImpuesto = cursor.isNull(cursor.getColumnIndexOrThrow("impuesto")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("impuesto"));
                Long idCliente = cursor.isNull(cursor.getColumnIndexOrThrow("cliente")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("cliente"));
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                String fecha = cursor.getString(cursor.getColumnIndexOrThrow("fecha"));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                long folio = cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
                Impuesto impuesto = idImpuesto == null ? null : new Impuesto(idImpuesto, cursor.getString(cursor.getColumnIndexOrThrow("nombreImpuesto")),cursor.getDouble(cursor.getColumnIndexOrThrow("valor")));
                double descuento = cursor.getDouble(cursor.getColumnIndexOrThrow("descuento"));
                Cliente cliente = idCliente == null ? null :
                        new Cliente(idCliente, cursor.getString(cursor.getColumnIndexOrThrow("nombreCliente")),
                                cursor.getString(cursor.getColumnIndexOrThrow("alias")), cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                                cursor.getString(cursor.getColumnIndexOrThrow("correo")), cursor.getString(cursor.getColumnIndexOrThrow("infCliente")),
                                cursor.getString(cursor.getColumnIndexOrThrow("direccion")));

                venta = new Venta(id, fecha, status, info, tipo, pagos, folio, impuesto, descuento, cliente, items);
                venta.setEtiquetas(etiquetas);
                venta.setReferenciaGlobal(cursor.getString(cursor.getColumnIndexOrThrow("referencia")));
                venta.setUpdate(cursor.getLong(cursor.getColumnIndexOrThrow("cambio")));

                // The main cursor is closed before the per-item extra_item queries open cursors of
                // their own.
                cursor.close();
                // Manufacture items also need their component rows. Each extra_item row whose
                // item_extra equals this transaccion_item id becomes a ManufacturaItem. It carries
                // the item id, cantidad, costo, costo_promedio and precio. The text fields get the
                // literal "..." and the int argument gets 0.
                for(TransaccionItem item : venta.getItems()){
                    if(item.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO){
                        Cursor c = db.query("extra_item",null, String.format("%s=%s","item_extra",item.getId()), null, null, null, null);
                        List<ManufacturaItem> itemsMG = new ArrayList<>();
                        // The do-while reads before advancing, so each manufacture item is
                        // expected to have at least one extra_item row. With none, the read throws
                        // and the method returns null through the catch.
                        c.moveToFirst();
                        do{
                            ManufacturaItem manufacturaItem = new ManufacturaItem(c.getLong(c.getColumnIndexOrThrow("item")),
                                    "...", "...", "...", 0,
                                    c.getDouble(c.getColumnIndexOrThrow("cantidad")), c.getDouble(c.getColumnIndexOrThrow("costo")), c.getDouble(c.getColumnIndexOrThrow("costo_promedio")),
                                    c.getDouble(c.getColumnIndexOrThrow("precio")));
                            itemsMG.add(manufacturaItem);
                        }while(c.moveToNext());
                        c.close();
                        item.setItems(itemsMG);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // The catch covers both the main row and the extra_item reads. It closes the main
                // cursor when one was opened, then returns null.
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
        }else{
            // only the local id of the linked sale is needed
            Cursor cursor = db.query("venta_vendedor_rel", new String[]{"ventas"}, String.format("%s=?", "referencia"), new String[]{referencia}, null, null, null);
            cursor.moveToFirst();
            long idVenta = cursor.getLong(cursor.getColumnIndexOrThrow("ventas"));
            cursor.close();
            // The non-full result carries only the local sale id read from ventas. Every other
            // constructor argument is zero or null, so only getId is meaningful on it.
            venta = new Venta(idVenta,null, 0, null, 0, null, 0, null, 0, null, null);
        }
        return venta;
    }




    /**
     * Same as getVentasInfo(filters, null), with no bound on the transaction id.
     */
    public List<TransaccionInfo> getVentasInfo(ContentValues filters){
        return getVentasInfo(filters, null);
    }

    /**
     * Lists tipo-10 sales as TransaccionInfo rows, highest id first, with a total computed in SQL.
     * The filter branches are tested in order, and only the first that matches builds the filter.
     * When idUltimo is given, only ids below it are kept, so a next page starts after the last row
     * shown. Branches that filter through a WITH table (forma_pago, etiqueta, empleado, clave,
     * item) apply idUltimo inside that table. The others apply it in the outer WHERE.
     */
    public List<TransaccionInfo> getVentasInfo(ContentValues filters, Long idUltimo) {
        // filtrar marks the paged branches. Their callback stops reading at 302 rows.
        boolean filtrar = false;
        // These four fragments are spliced into the final query. TEMP is an extra WITH table
        // ending in a comma, WE restricts the item-total WITH table to that table's transactions,
        // JOIN restricts t to it, and WC is appended to the outer WHERE.
        String WE = "";
        String WC = "";
        String TEMP = "";
        String JOIN = "";

        String limite = "";
        // WS2 bounds t.id in the outer query, and WC2 bounds transaccion inside a WITH table. For
        // example, idUltimo 812 adds "< 812" to one of them. It never ends up in both, because
        // every WITH branch clears WS2.
        String WS2 = idUltimo == null ? "" : String.format(" AND t.%s<%s", "id", idUltimo);
        String WC2 = idUltimo == null ? "" : String.format(" AND %s<%s", "transaccion", idUltimo);
        // For the id filter, the venta id must match, and the stored fecha with its dashes removed
        // must start with the given fecha. The filter value therefore has to be written without
        // dashes.
        if (filters.containsKey("id")) {
            WC = String.format("AND v.%s=%s AND REPLACE(t.%s,'-','') LIKE '%s'", "id", filters.getAsLong("id"), "fecha", filters.getAsString("fecha") + "%");
        } else if (filters.containsKey("status") && filters.containsKey("cliente")) {
            WC = String.format("AND t.%s=%s AND c.%s=%s", "status", filters.getAsInteger("status"), "id", filters.getAsLong("cliente"));
            limite = "LIMIT 1";
            WS2 = "";
        } else if (filters.containsKey("referencia")) {
            // Selects the local sales linked to that venta_vendedor id through venta_vendedor_rel.
            WC = String.format("AND v.%s IN (SELECT %s FROM %s WHERE %s='%s')"
                    , "id", "ventas", "venta_vendedor_rel", "referencia", filters.getAsString("referencia"));
        }else if(!filters.containsKey("status")){
            // Without a status key, the default cap is 1500 rows; the folio and fecha_inicial
            // branches and the optional limit key replace it.
            limite = "LIMIT 1500";
            if(filters.containsKey("fecha")){
                // Keeps sales whose fecha starts with the first ten characters of the filter
                // value. A shorter value makes substring throw.
                WC = String.format("AND t.%s LIKE '%s'", "fecha", filters.getAsString("fecha").substring(0,10) + "%");
            }else if(filters.containsKey("folio")){
                // A folio picks a single sale, so the result is capped at one row.
                WC = String.format("AND v.%s=%s", "folio", filters.getAsLong("folio"));
                limite = "LIMIT 1";
            } else if (filters.containsKey("cliente")) {
                // A cliente of 0 selects sales by cliente_temp, compared case-insensitively with
                // nombre after single quotes are doubled. Any other value matches the client id.
                // An optional limit key replaces the 1500 cap.
                WC = filters.getAsInteger("cliente") == 0 ? String.format("AND lower(v.%s)='%s'", "cliente_temp", filters.getAsString("nombre").toLowerCase().replace("'", "''"))
                        : String.format("AND c.%s=%s", "id", filters.getAsLong("cliente"));
                if (filters.containsKey("limit")) {
                    limite = String.format("LIMIT %s", filters.getAsString("limit"));
                }
            } else if (filters.containsKey("forma_pago")) {
                // For forma_pago, the WITH table pago_formapago holds up to 1500 distinct
                // transactions, highest first, that have a payment in that method, below idUltimo
                // when paging. Both the item totals and t are restricted to it. WS2 is cleared
                // because WC2 already carries the bound.
                TEMP = String.format("%s AS ( SELECT DISTINCT %s FROM %s WHERE  %s = %s %s ORDER BY %s DESC %s  ),",
                        "pago_formapago", "transaccion",
                        "transaccion_pago",  "forma_pago", filters.getAsLong("forma_pago"),
                        WC2, "transaccion","LIMIT 1500" );
                WE = String.format("WHERE ti.%s IN (SELECT %s FROM %s)",
                        "transaccion" ,"transaccion", "pago_formapago");
                JOIN = String.format("JOIN %s ui ON t.%s = ui.%s", "pago_formapago", "id", "transaccion");
                WS2 = "";
                filtrar = true;
            } else if (filters.containsKey("etiqueta")) {
                // For etiqueta, the WITH table takes the tipo-10 transaccion_etiqueta rows for
                // that tag, at most 1500 ordered by link id. It restricts the query the same way
                // as in the forma_pago branch.
                TEMP = String.format("%s AS ( SELECT %s FROM %s WHERE %s=%s AND %s=%s %s ORDER BY %s DESC %s  ),",
                        "transaccion_etiquetas", "transaccion",
                        "transaccion_etiqueta",  "etiqueta", filters.getAsString("etiqueta"),
                        "tipo", 10,
                        WC2, "id","LIMIT 1500" );
                WE = String.format("WHERE ti.%s IN (SELECT %s FROM %s)",
                        "transaccion" ,"transaccion", "transaccion_etiquetas");
                JOIN = String.format("JOIN %s ui ON t.%s = ui.%s", "transaccion_etiquetas", "id", "transaccion");
                WS2 = "";
                filtrar = true;
            } else if (filters.containsKey("info")) {
                // Substring search anywhere in t.info, with single quotes doubled.
                WC = String.format("AND t.%s LIKE '%s'", "info", "%" + filters.getAsString("info").replace("'", "''")+"%");
                filtrar = true;
            } else if (filters.containsKey("fecha_inicial")) {
                // fecha_inicial needs fecha_final as well. Both bounds are inclusive string
                // comparisons on t.fecha, and the empty limite returns every match.
                WC = String.format("AND '%s'<=t.%s AND t.%s<='%s'",filters.getAsString("fecha_inicial"), "fecha","fecha",filters.getAsString("fecha_final"));
                limite = "";
            } else if (filters.containsKey("empleado")) {
                // Works like the etiqueta branch, but uses the tipo-20 link rows, the ones the em
                // join reads employee names through.
                TEMP = String.format("%s AS ( SELECT %s FROM %s WHERE %s=%s AND %s=%s %s ORDER BY %s DESC %s),",
                        "transaccion_empleado_temp", "transaccion",
                        "transaccion_etiqueta",  "etiqueta", filters.getAsString("empleado"),
                        "tipo", 20,
                        WC2, "id","LIMIT 1500" );
                WE = String.format("WHERE ti.%s IN (SELECT %s FROM %s)",
                        "transaccion" ,"transaccion", "transaccion_empleado_temp");
                JOIN = String.format("JOIN %s ui ON t.%s = ui.%s", "transaccion_empleado_temp", "id", "transaccion");
                WS2 = "";
                filtrar = true;
            }  else if (filters.containsKey("clave")) {
                // The WITH table collects the transactions that hold an item with that clave,
                // found through the item join. The clave has its single quotes doubled.
                TEMP = String.format("%s AS (SELECT ti.%s FROM %s ti JOIN %s i ON ti.%s=i.%s WHERE i.%s='%s' %s ORDER BY ti.%s DESC %s),",
                        "transaccion_clave_items_temp", "transaccion",
                        "transaccion_item", "item", "item"
                        , "id", "clave",
                        filters.getAsString("clave").replace("'", "''"), WC2, "transaccion",
                        "LIMIT 1500" );
                WE = String.format("WHERE ti.%s IN (SELECT %s FROM %s)",
                        "transaccion" ,"transaccion", "transaccion_clave_items_temp");
                JOIN = String.format("JOIN %s ui ON t.%s = ui.%s", "transaccion_clave_items_temp", "id", "transaccion");
                WS2 = "";
                filtrar = true;
            } else if (filters.containsKey("item")) {
                // Keeps transactions that contain the given catalog item id.
                TEMP = String.format("%s AS ( SELECT %s FROM %s WHERE %s=%s %s ORDER BY %s DESC %s),",
                        "transaccion_items_temp", "transaccion",
                        "transaccion_item",  "item", filters.getAsInteger("item"),
                        WC2, "transaccion","LIMIT 1500" );
                WE = String.format("WHERE ti.%s IN (SELECT %s FROM %s)",
                        "transaccion" ,"transaccion", "transaccion_items_temp");
                JOIN = String.format("JOIN %s ui ON t.%s = ui.%s", "transaccion_items_temp", "id", "transaccion");
                WS2 = "";
                filtrar = true;
            }else {
                // When no key is recognised, the result is the highest-id tipo-10 sales, capped at
                // 1500 and paged by the callback.
                filtrar = true;
            }
        } else {
            // status alone returns every sale with that status, with no row cap and no callback
            // paging.
            WC = String.format("AND t.%s=%s", "status", filters.getAsInteger("status"));
        }
        // The WITH table items_transaccion_total sums each transaction's line amounts, each
        // rounded to two decimals. A line is precio × cantidad × (1 − descuento/100) × (1 +
        // porcentaje/100). total subtracts the rounded sale discount, then adds the rounded tax on
        // the discounted amount. Example: one line with precio 100, cantidad 2 and descuento 10
        // gives 180. Sale descuento 5 gives 180 − 9 = 171. Tax valor 16 gives 171 + 27.36 =
        // 198.36.
        String query = String.format("%s " +
                        " SELECT t.%s,t.%s,t.%s,t.%s,v.%s,v.%s,v.%s,c.%s AS nombreCliente,\n" +
                        "  '['|| GROUP_CONCAT( DISTINCT '{'|| '\"id\":'||IFNULL(pa.%s,'null')||','||'\"pago\":'||IFNULL(pa.%s,'null') || '}' ) ||']' as pagos,\n" +
                        "GROUP_CONCAT(DISTINCT f.%s) AS formaPago,\n" +
                        "  GROUP_CONCAT(\n" +
                        "    DISTINCT\n" +
                        "    COALESCE(e.%s, '') || COALESCE(em.%s, '')\n" +
                        "  ) AS etiquetas,\n" +
                        " tp.%s - ROUND( tp.%s * IFNULL(v.%s, 0.0)/100.0,2) + ROUND( (tp.%s - ROUND( tp.%s * IFNULL(v.%s, 0.0)/100.0,2)) * IFNULL(im.%s, 0.0)/100.0 ,2)  AS total FROM %s AS t\n" +
                " %s  JOIN %s             v  ON t.%s = v.%s\n" +
                "  LEFT JOIN %s      c  ON v.%s  = c.%s\n" +
                "  LEFT JOIN %s     im ON v.%s = im.%s\n" +
                "  LEFT JOIN %s tp ON t.%s = tp.%s\n" +
                "  LEFT JOIN %s     pa ON t.%s = pa.%s\n" +
                "  LEFT JOIN %s           f  ON pa.%s = f.%s\n" +
                "  LEFT JOIN %s te ON t.%s = te.%s\n" +
                "  LEFT JOIN %s             e  ON te.%s = e.%s AND te.%s = %s\n" +
                "  LEFT JOIN %s             em ON te.%s = em.%s AND te.%s = %s\n" +
                        "WHERE t.%s = %s %s %s GROUP BY t.%s ORDER BY t.%s DESC %s",
                String.format("WITH %s %s AS ( SELECT ti.%s AS id, SUM( ROUND( ti.%s * ti.%s * (1.0 - ti.%s/100.0) * (1.0 + ti.%s/100.0), 2)  ) AS %s  FROM %s AS ti %s GROUP BY ti.%s)", TEMP, "items_transaccion_total", "transaccion",
                        "precio", "cantidad", "descuento", "porcentaje", "items_subtotal",
                        "transaccion_item", WE, "transaccion"),
                "id", "fecha", "status", "info",
                "folio", "cliente_temp", "cliente", "nombre", "id", "pago", "nombre",
                "nombre", "nombre", "items_subtotal", "items_subtotal", "descuento",
                "items_subtotal", "items_subtotal", "descuento", "valor", "transaccion", JOIN,
                "venta", "id", "id", "cliente", "cliente", "id", "impuesto", "impuesto",
                "id", "items_transaccion_total", "id", "id", "transaccion_pago", "id",
                "transaccion", "forma_pago", "forma_pago", "id", "transaccion_etiqueta", "id",
                "transaccion", "etiqueta", "etiqueta", "id", "tipo",
                10, "empleado", "etiqueta", "id",
                "tipo", 20,
                "tipo", 10, WS2, WC, "id", "id", limite);

        // The anonymous callback can only capture an effectively final variable, and filtrar is
        // reassigned above.
        final boolean filtered = filtrar;
        ControllerDB<List<TransaccionInfo>> ctr = new ControllerDB<>(context);
        List<TransaccionInfo> ventas = ctr.queryObject(query, new ControllerDB.ResultQuery<List<TransaccionInfo>>() {
            @Override
            public List<TransaccionInfo> onResult(Cursor cursor) {
                List<TransaccionInfo> result = new ArrayList<>();
                // The loop reads the current row before advancing, so the cursor is expected to be
                // on the first row when onResult runs. In a paged branch with 1200 matches,
                // reading stops at row 302 and 301 rows are returned. With 250 matches, all 250
                // are returned. Unpaged branches read every row.
                do {
                    // The display name is the client's nombre when a client row is joined,
                    // otherwise cliente_temp, otherwise null.
                    String nombre = cursor.isNull(cursor.getColumnIndexOrThrow("nombreCliente")) ?
                            (cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp"))? null : cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp")))
                            : cursor.getString(cursor.getColumnIndexOrThrow("nombreCliente"));
                    // pagos is the text built in SQL with one {"id":..,"pago":..} object per
                    // distinct payment. formaPago holds the distinct method names joined by
                    // commas, and etiquetas holds the tag and employee names joined by commas.
                    TransaccionInfo tr = new TransaccionInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                            cursor.getString(cursor.getColumnIndexOrThrow("info")), cursor.getLong(cursor.getColumnIndexOrThrow("folio")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("cliente")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("cliente")),
                            nombre,
                            cursor.isNull(cursor.getColumnIndexOrThrow("formaPago")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("formaPago")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("etiquetas")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("etiquetas")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("pagos")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("pagos")));
                    result.add(tr);
                } while ((result.size() <= 301 || !filtered) && cursor.moveToNext());
                // the extra row read past the page size only marks that more rows exist
                if(result.size() > 301 && filtered){
                    result.remove(result.size()-1);
                }

                return result;
            }
        });

        return ventas;
    }


    /**
     * An alternative listing with the same filter keys as getVentasInfo but without a paging
     * bound. An inner query yields one row per sale and item, and the outer query sums those rows
     * per sale. Branches that set filtrar cap the inner query at 2500 rows, and their callback
     * returns at most 301 sales.
     */
    public List<TransaccionInfo> getVentasInfo2(ContentValues filters) {

        Log.d("traza","getVentasInfo2");
        boolean filtrar = false;
        String WC = "";
        // limite is applied inside the inner query, which has one row per sale and item. A cap of
        // 2500 therefore bounds sale-item rows rather than sales.
        String limite = "";
        if (filters.containsKey("id")) {
            WC = String.format("AND v.%s=%s AND REPLACE(t.%s,'-','') LIKE '%s'", "id", filters.getAsLong("id"), "fecha", filters.getAsString("fecha") + "%");
        } else if (filters.containsKey("status") && filters.containsKey("cliente")) {
            WC = String.format("AND t.%s=%s AND c.%s=%s", "status", filters.getAsInteger("status"), "id", filters.getAsLong("cliente"));
            limite = "LIMIT 1";
        } else if (filters.containsKey("referencia")) {
            WC = String.format("AND v.%s IN (SELECT %s FROM %s WHERE %s='%s')"
                    , "id", "ventas", "venta_vendedor_rel", "referencia", filters.getAsString("referencia"));
        }
        else if(!filters.containsKey("status")){
            if(filters.containsKey("fecha")){
                WC = String.format("AND t.%s LIKE '%s'", "fecha", filters.getAsString("fecha").substring(0,10) + "%");
            }else if(filters.containsKey("folio")){
                WC = String.format("AND v.%s=%s", "folio", filters.getAsLong("folio"));
            } else if (filters.containsKey("cliente")) {
                WC = filters.getAsInteger("cliente") == 0 ? String.format("AND lower(v.%s)='%s'", "cliente_temp", filters.getAsString("nombre").toLowerCase().replace("'", "''"))
                        : String.format("AND c.%s=%s", "id", filters.getAsLong("cliente"));
                if (filters.containsKey("limit")) {
                    limite = String.format("LIMIT %s", filters.getAsString("limit"));
                }
            } else if (filters.containsKey("forma_pago")) {
                // Here forma_pago, etiqueta, empleado, clave and item become IN subqueries on t.id
                // instead of WITH tables. The subqueries for forma_pago, etiqueta and empleado
                // take at most 2500 rows.
                WC = String.format("AND t.%s IN (SELECT DISTINCT %s FROM %s WHERE %s=%s ORDER BY %s DESC %s)",
                        "id", "transaccion",
                        "transaccion_pago", "forma_pago", filters.getAsLong("forma_pago"),
                        "transaccion","LIMIT 2500" );
                filtrar = true;
                limite = "LIMIT 2500";
            } else if (filters.containsKey("etiqueta")) {
                WC = String.format("AND t.%s IN (SELECT %s FROM %s WHERE %s=%s AND %s=%s ORDER BY %s DESC %s)",
                        "id", "transaccion",
                        "transaccion_etiqueta",  "etiqueta", filters.getAsString("etiqueta"),
                        "tipo", 10,  "id","LIMIT 2500" );
                filtrar = true;
                limite = "LIMIT 2500";
            } else if (filters.containsKey("info")) {
                WC = String.format("AND t.%s LIKE '%s'", "info", "%" + filters.getAsString("info").replace("'", "''")+"%");
                filtrar = true;
                limite = "LIMIT 2500";
            } else if (filters.containsKey("fecha_inicial")) {
                WC = String.format("AND '%s'<=t.%s AND t.%s<='%s'",filters.getAsString("fecha_inicial"), "fecha","fecha",filters.getAsString("fecha_final"));
            } else if (filters.containsKey("empleado")) {
                WC = String.format("AND t.%s IN (SELECT %s FROM %s WHERE %s=%s AND %s=%s ORDER BY %s DESC %s)",
                        "id", "transaccion",
                        "transaccion_etiqueta",  "etiqueta", filters.getAsString("empleado"),
                        "tipo", 20,  "id","LIMIT 2500" );
                filtrar = true;
                limite = "LIMIT 2500";
            }  else if (filters.containsKey("clave")) {
                limite = "LIMIT 2500";
                WC = String.format("AND t.%s IN (SELECT ti.%s FROM %s ti JOIN %s i ON ti.%s=i.%s WHERE i.%s='%s')",
                        "id", "transaccion",
                        "transaccion_item", "item", "item"
                        , "id", "clave",
                        filters.getAsString("clave").replace("'", "''"));
                filtrar = true;
            } else if (filters.containsKey("item")) {
                WC = String.format("AND t.%s IN (SELECT %s FROM %s WHERE %s=%s)",
                        "id", "transaccion",
                        "transaccion_item",  "item", filters.getAsInteger("item"));
                filtrar = true;
                limite = "LIMIT 2500";

            }else {
                filtrar = true;
                limite = "LIMIT 2500";
            }
        } else {
            WC = String.format("AND t.%s=%s", "status", filters.getAsInteger("status"));
        }
        // This total is computed differently from getVentasInfo. The summed rounded lines are
        // multiplied by (1 − descuento/100) and rounded, then multiplied by (1 + valor/100)
        // without rounding. Lines of 180 with descuento 5 and valor 16 give 171.00 × 1.16 = 198.36
        // in both methods. A subtotal of 10.01 with valor 16 gives 11.6116 here but 11.61 there.
        // formaPago, etiquetas and pagos are the same on every inner row of a sale, so the outer
        // query can take them from any of those rows.
        String query = String.format("SELECT %s,%s,%s,%s,%s,%s,%s,%s,%s,%s,ROUND( SUM( ROUND(%s*%s*(1.0-%s/100.0)*(1.0+%s/100.0),2) )*(1.0-IFNULL(%s,0.0)/100.0),2)*(1.0+IFNULL(%s,0.0)/100.0)  as total,%s FROM (%s) GROUP BY %s ORDER BY %s DESC",
                "id", "fecha", "status", "info",
                "folio", "cliente_temp", "cliente", "nombreCliente","formaPago","etiquetas",
                "precio", "cantidad", "descuento", "porcentaje",
                "descuentoTotal", "valor", "pagos",
                        String.format("SELECT t.%s,t.%s,t.%s,t.%s,v.%s,v.%s,v.%s as descuentoTotal,im.%s,v.%s,c.%s as nombreCliente,GROUP_CONCAT( DISTINCT f.%s) as formaPago,GROUP_CONCAT( DISTINCT IFNULL(e.%s,'')||IFNULL(em.%s,'')) as etiquetas,ti.%s,ti.%s,ti.%s,ti.%s,%s as pagos FROM %s t JOIN %s v ON t.%s=v.%s LEFT JOIN %s c ON v.%s=c.%s LEFT JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s im ON v.%s=im.%s LEFT JOIN %s pa ON t.%s=pa.%s LEFT JOIN %s f ON pa.%s=f.%s LEFT JOIN %s te ON t.%s=te.%s LEFT JOIN %s e ON te.%s=e.%s  AND te.%s=%s LEFT JOIN %s em ON te.%s=em.%s AND te.%s=%s WHERE %s t.%s = %s  %s GROUP BY t.%s,ti.%s ORDER BY t.%s DESC %s",
                                "id", "fecha", "status", "info",
                                "folio", "cliente_temp", "descuento", "valor",
                                "cliente", "nombre", "nombre", "nombre",
                                "nombre", "precio", "cantidad",
                                "descuento", "porcentaje",
                                Use.groupCatSql(Use.jn("id","pa", null),
                                        Use.jn("pago","pa", null)),
                                "transaccion", "venta",
                                "id", "id", "cliente",
                                "cliente", "id",
                                "transaccion_item",
                                "id", "transaccion",
                                "impuesto", "impuesto", "id",
                                "transaccion_pago", "id", "transaccion",
                                "forma_pago", "forma_pago", "id",
                                "transaccion_etiqueta", "id", "transaccion",
                                "etiqueta", "etiqueta", "id",
                                "tipo", 10,
                                "empleado", "etiqueta", "id",
                                "tipo", 20, "",
                                "tipo", 10, WC,
                        "id", "id", "id", limite),
                "id", "id");

        // This copy is captured by the callback, which needs an effectively final variable.
        final boolean filtered = filtrar;
        ControllerDB<List<TransaccionInfo>> ctr = new ControllerDB<>(context);
        List<TransaccionInfo> ventas = ctr.queryObject(query, new ControllerDB.ResultQuery<List<TransaccionInfo>>() {
            @Override
            public List<TransaccionInfo> onResult(Cursor cursor) {
                List<TransaccionInfo> result = new ArrayList<>();
                // The row handling and the 301-sale cap for filtered branches match the callback
                // of getVentasInfo.
                do {
                    String nombre = cursor.isNull(cursor.getColumnIndexOrThrow("nombreCliente")) ?
                            (cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp"))? null : cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp")))
                            : cursor.getString(cursor.getColumnIndexOrThrow("nombreCliente"));
                    TransaccionInfo tr = new TransaccionInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                            cursor.getString(cursor.getColumnIndexOrThrow("info")), cursor.getLong(cursor.getColumnIndexOrThrow("folio")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("cliente")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("cliente")),
                            nombre,
                            cursor.isNull(cursor.getColumnIndexOrThrow("formaPago")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("formaPago")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("etiquetas")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("etiquetas")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("pagos")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("pagos")));
                    result.add(tr);
                } while ((result.size() <= 301 || !filtered) && cursor.moveToNext());
                // the extra row read past the page size only marks that more rows exist
                if(result.size() > 301 && filtered){
                    result.remove(result.size()-1);
                }
                return result;
            }
        });

        return ventas;
    }




    /**
     * Adds up the totals of tipo-10 sales within an inclusive fecha range that have a tipo-20 tag
     * link to idEmpleado. Each sale's total is the sum of its rounded lines after the sale
     * discount, rounded again, with no tax applied.
     */
    public Double getVentasTotalEmpleado(long idEmpleado, String fechaInicial, String fechaFinal) {
        // filters combines the inclusive date range with an IN subquery over the employee's
        // tipo-20 transaccion_etiqueta rows. It is spliced into the inner WHERE after the tipo
        // check.
        String filters = String.format("AND '%s'<=t.%s AND t.%s<='%s' AND t.%s IN (SELECT %s FROM %s WHERE %s=%s AND %s=%s ORDER BY %s DESC )",
                fechaInicial, "fecha","fecha",fechaFinal,
                "id", "transaccion",
                "transaccion_etiqueta",  "etiqueta", idEmpleado,
                "tipo", 20,
                "id");
        String query = String.format("SELECT %s,%s,%s,%s,ROUND( SUM( ROUND(%s*%s*(1.0-%s/100.0)*(1.0+%s/100.0),2) )*(1.0-IFNULL(%s,0.0)/100.0),2)  as total,%s FROM (%s) GROUP BY %s ORDER BY %s DESC",
                "id", "fecha", "status", "etiquetas",
                "precio", "cantidad", "descuento", "porcentaje",
                "descuentoTotal", "pagos",
                String.format("SELECT t.%s,t.%s,t.%s,v.%s as descuentoTotal,im.%s,GROUP_CONCAT( DISTINCT IFNULL(e.%s,'')||IFNULL(em.%s,'')) as etiquetas,ti.%s,ti.%s,ti.%s,ti.%s,%s as pagos FROM %s t JOIN %s v ON t.%s=v.%s LEFT JOIN %s c ON v.%s=c.%s LEFT JOIN %s ti ON t.%s=ti.%s LEFT JOIN %s im ON v.%s=im.%s LEFT JOIN %s pa ON t.%s=pa.%s LEFT JOIN %s f ON pa.%s=f.%s LEFT JOIN %s te ON t.%s=te.%s LEFT JOIN %s e ON te.%s=e.%s  AND te.%s=%s LEFT JOIN %s em ON te.%s=em.%s AND te.%s=%s WHERE t.%s = %s  %s GROUP BY t.%s,ti.%s ORDER BY t.%s DESC",
                        "id", "fecha", "status", "descuento", "valor",
                        "nombre", "nombre","precio", "cantidad",
                        "descuento", "porcentaje",
                        Use.groupCatSql(Use.jn("id","pa", null), Use.jn("pago","pa", null)),
                        "transaccion", "venta",
                        "id", "id", "cliente",
                        "cliente", "id", "transaccion_item",
                        "id", "transaccion",
                        "impuesto", "impuesto", "id",
                        "transaccion_pago", "id", "transaccion",
                        "forma_pago", "forma_pago", "id",
                        "transaccion_etiqueta", "id", "transaccion",
                        "etiqueta", "etiqueta", "id",
                        "tipo", 10,
                        "empleado", "etiqueta", "id",
                        "tipo", 20,
                        "tipo", 10, filters
                        , "id", "id", "id"),
                "id", "id");

        ControllerDB<Double> ctr = new ControllerDB<>(context);
        Double result = ctr.queryObject(query, new ControllerDB.ResultQuery<Double>() {
            @Override
            public Double onResult(Cursor cursor) {
                // Sums the per-sale totals in Java; for example, sales of 171.00 and 50.00 give
                // 221.0. The current row is read before the cursor advances.
                double total = 0;
                do {
                    total += cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                } while (cursor.moveToNext());
                return total;
            }
        });
        return result;
    }

    /**
     * Runs a detail query with one row per tipo-10 sale, highest id first, and hands its cursor to
     * listener. values selects the sales: an inclusive fecha_inicial and fecha_final range,
     * otherwise a group of ids, otherwise all of them.
     */
    public File getVentasDetails(ContentValues values, final ListenerExportVentas listener) {
        // group is placed inside IN (...) exactly as given, so it must already be a SQL list of
        // ids such as 3,7,9.
        String filters = values.containsKey("fecha_inicial")? String.format("AND '%s'<=t.%s AND t.%s<='%s'",values.getAsString("fecha_inicial"), "fecha","fecha",values.getAsString("fecha_final"))
                : values.containsKey("group")? String.format("AND t.%s IN (%s)", "id", values.getAsString("group")) :"";
        // items is JSON text holding each item's cantidad, precio, descuento, porcentaje, name,
        // clave and unidad. The unidad join matches either the producto's or the manufactura's
        // unit. pagos holds the id and amount of each payment. Tag and employee names go into
        // etiquetas and method names into formaPago, each joined by commas.
        String query = String.format("SELECT t.%s,t.%s,t.%s,t.%s,v.%s,v.%s,v.%s as descuentoTotal,im.%s,im.%s as nombreImpuesto,v.%s,c.%s as nombreCliente," +
                        "GROUP_CONCAT( DISTINCT f.%s) as formaPago,GROUP_CONCAT( DISTINCT IFNULL(e.%s,'')||IFNULL(em.%s,'')) as etiquetas,%s as items,%s as pagos " +
                        "FROM %s t JOIN %s v ON t.%s=v.%s LEFT JOIN %s c ON v.%s=c.%s LEFT JOIN %s ti ON t.%s=ti.%s  LEFT JOIN %s i ON ti.%s=i.%s LEFT JOIN %s p ON i.%s=p.%s LEFT JOIN %s m ON i.%s=m.%s LEFT JOIN %s u ON " +
                        "(p.%s=u.%s OR m.%s=u.%s)   LEFT JOIN %s im ON v.%s=im.%s LEFT JOIN %s pa ON t.%s=pa.%s LEFT JOIN %s f ON pa.%s=f.%s " +
                        "LEFT JOIN %s te ON t.%s=te.%s LEFT JOIN %s e ON te.%s=e.%s  AND te.%s=%s LEFT JOIN %s em ON te.%s=em.%s AND te.%s=%s WHERE t.%s = %s %s GROUP BY t.%s ORDER BY t.%s DESC",
                "id", "fecha", "status", "info",
                "folio", "cliente_temp","descuento", "valor", "nombre",
                "cliente", "nombre", "nombre", "nombre","nombre",
                Use.groupCatSql(Use.jn("cantidad","ti", null), Use.jn("precio","ti", null),
                        Use.jn("descuento","ti", null), Use.jn("porcentaje","ti", null),
                        Use.jsEscape("nombre","i", null), Use.jsEscape("clave","i", null), Use.jsEscape("nombre","u", "unidad")),
                Use.groupCatSql(Use.jn("id","pa", null), Use.jn("pago","pa", null)),
                "transaccion",
                "venta",
                "id", "id", "cliente",
                "cliente", "id", "transaccion_item",
                "id", "transaccion", "item","item", "id",
                "producto", "id", "id",
                "manufactura", "id", "id",
                "unidad", "unidad", "id", "unidad", "id",
                "impuesto", "impuesto", "id", "transaccion_pago", "id",
                "transaccion", "forma_pago", "forma_pago", "id",
                "transaccion_etiqueta", "id", "transaccion",
                "etiqueta", "etiqueta", "id",
                "tipo", 10,
                "empleado", "etiqueta", "id",
                "tipo", 20,
                "tipo", 10, filters, "id", "id");

        ControllerDB<File> ctr = new ControllerDB<>(context);
        File result = ctr.queryObject(query, new ControllerDB.ResultQuery<File>(){

            @Override
            public File onResult(Cursor cursor) {
                // All reading of the cursor happens in the listener, inside this query callback.
                return listener.exportVentas(cursor);
            }
        });
        return result;
    }

    /**
     * Lists venta_vendedor rows, newest cambio first, by parsing each stored Venta JSON and
     * summarising it as a TransaccionInfo. status, cliente and referencia filter in SQL, while
     * fecha and a free-text client name are checked in Java after parsing. With getJSONVenta, each
     * entry keeps the raw JSON, which pagoParcialMasivaVendedor and confirmarDeudaMasivaVendedor
     * need.
     */
    public List<TransaccionInfo> getVentasVendedorInfo(final ContentValues filters, final boolean getJSONVenta){
        final Gson gson = new Gson();
        // These three buffers are reused for every row and cleared when the row starts. They are
        // final so the callback can use them.
        final StringBuilder etiquetas = new StringBuilder();
        final StringBuilder formas = new StringBuilder();
        final HashSet<String> pagosST = new HashSet<>();
        String WC = null;
        // Without any filter key, at most 200 rows are read. Each filter key below removes the
        // cap.
        String limite = "200";
        final SimpleNumeroFormato formato = SimpleNumeroFormato.getInstance();
        // WC is overwritten in order, so when several keys are present the last one wins:
        // referencia over cliente over status. A cliente key only counts when its value is not
        // empty.
        if(filters.containsKey("status")){
            WC = String.format("%s=%s", "status", filters.getAsInteger("status"));
            limite = null;
        }
        // Only the first ten characters of fecha are kept, and they are compared as a prefix of
        // each parsed sale's fecha.
        final String fecha = filters.containsKey("fecha")? filters.getAsString("fecha").substring(0, 10) : null;
        if(filters.containsKey("fecha")){
            limite = null;
        }
        String nombre = null;
        if(filters.containsKey("cliente")){
            // An empty cliente value means filtering by the nombre value instead, and that check
            // runs in Java on clienteTemp, not in SQL.
            if(ValidarInput.isEmpty(filters.getAsString("cliente"))){
                nombre = filters.getAsString("nombre");
            }else{
                WC = String.format("%s='%s'", "cliente", filters.getAsString("cliente"));
            }
            limite = null;
        }
        if(filters.containsKey("referencia")){
            WC = String.format("%s='%s'", "id", filters.getAsString("referencia"));
            limite = null;
        }
        ControllerDB<List<TransaccionInfo>> ctr = new ControllerDB<>(context);
        final String finalNombre = nombre;
        List<TransaccionInfo> result = ctr.queryObject("venta_vendedor",null, WC, "cambio DESC", limite, null,null, new ControllerDB.ResultQuery<List<TransaccionInfo>>() {
            @Override
            public List<TransaccionInfo> onResult(Cursor cursor) {
                List<TransaccionInfo> result = new ArrayList<>();
                do {
                    String json = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                    Venta venta = gson.fromJson(json, Venta.class);
                    // continue inside a do-while jumps to the loop condition, so moveToNext still
                    // runs for rows that are skipped.
                    if(fecha != null && !venta.getFecha().startsWith(fecha))continue;
                    // The name match is case-insensitive. A sale without clienteTemp is kept even
                    // when a name filter is set.
                    if(finalNombre != null && venta.getClienteTemp() != null && !finalNombre.toLowerCase().equals(venta.getClienteTemp().toLowerCase()))continue;
                    etiquetas.setLength(0);
                    formas.setLength(0);
                    pagosST.clear();
                    // Tag names are appended with a leading comma that substring(1) drops below.
                    // Tags a and b build ",a,b", which shows as "a,b".
                    if(venta.getEtiquetas() != null)
                    for(Etiqueta etiqueta : venta.getEtiquetas()){
                        etiquetas.append(",");
                        etiquetas.append(etiqueta.getNombre());
                    }
                    // pagos adds up every payment amount. pagosST collects the distinct method
                    // names, so their order in formas follows HashSet iteration and is not fixed.
                    double pagos = 0;
                    for(TransaccionPago pago : venta.getPagos()){
                        if(pago.getFormaPago() != null){
                            pagosST.add(pago.getFormaPago().getNombre());
                        }
                        pagos += pago.getPago();
                    }
                    for(String s : pagosST){
                        formas.append(",");
                        formas.append(s);
                    }
                    // total is computeTotal × (1 − discount rate), passed through getDoubleFormat.
                    // When a tax is set, it is then multiplied by (1 + tax decimal) and formatted
                    // again. For example, 180 with a rate of 0.05 gives 171, and a tax of 0.16
                    // then gives 198.36.
                    double total = formato.getDoubleFormat(venta.computeTotal() * (1.0 - venta.getDescuentoRate()));
                    if (venta.getImpuesto() != null) {
                        total = formato.getDoubleFormat(total * (venta.getImpuesto().getValorDecimal() + 1.0));
                    }
                    // This constructor also takes the paid amount and tipo. Its fifth argument is
                    // the row's cambio value, and the client id is left null.
                    TransaccionInfo tr = new TransaccionInfo(venta.getId(),venta.getFecha(),venta.getStatus(),venta.getInfo(),
                            cursor.getLong(cursor.getColumnIndexOrThrow("cambio")),
                            null, venta.getCliente() == null? venta.getClienteTemp() : venta.getCliente().getNombre(),
                            formas.toString().length()>1? formas.toString().substring(1) : "",
                            etiquetas.toString().length()>1? etiquetas.toString().substring(1) : "", total,pagos, venta.getTipo());
                    // idVendedor keeps the venta_vendedor id, and identificadorPerson keeps the
                    // raw cliente column. The vendor payment methods use them to find the row and
                    // to check that all selected sales share one client.
                    tr.idVendedor =  cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    tr.identificadorPerson = cursor.isNull(cursor.getColumnIndexOrThrow("cliente"))? null : cursor.getString(cursor.getColumnIndexOrThrow("cliente"));
                    if(getJSONVenta){
                        tr.jsonVentaVendedor = json;
                    }

                    result.add(tr);
                } while (cursor.moveToNext());
                return result;
            }
        });

        return result;
    }

    /**
     * Returns venta_vendedor sales in ascending cambio order, each rebuilt from its JSON, with the
     * row id as referenciaGlobal and cambio as the update value. filters may pick a single id, or
     * every row whose cambio is at least time. A null filters, or one with neither key, returns
     * all rows.
     */
    public List<Venta> getVentasVendedor(ContentValues filters) {
        String filtro = filters != null && filters.containsKey("id") ?
                String.format("WHERE v.%s='%s'", "id", filters.getAsString("id"))
                : filters != null && filters.containsKey("time") ?
                String.format("WHERE v.%s>=%s", "cambio", filters.getAsString("time"))
                : "";
        final Gson gson = new Gson();
        // cliente_vendedor is joined on v.cliente = c.id. Its info is aliased infoCliente to stay
        // apart from the sale's JSON info column.
        String query = String.format("SELECT v.%s,v.%s,v.%s,v.%s,v.%s,c.%s,c.%s,c.%s,c.%s,c.%s as infoCliente,c.%s" +
                        " FROM %s v" +
                        " LEFT JOIN %s c ON v.%s=c.%s %s ORDER BY v.%s ASC",
                "id", "cambio", "status","cliente", "info",
                "nombre", "alias", "telefono", "correo","info", "direccion",
                "venta_vendedor",
                "cliente_vendedor", "cliente", "id", filtro, "cambio");
        ControllerDB<List<Venta>> ctr = new ControllerDB<>(context);
        List<Venta> result = ctr.queryObject(query, new ControllerDB.ResultQuery<List<Venta>>() {
            @Override
            public List<Venta> onResult(Cursor cursor) {
                List<Venta> result = new ArrayList<>();
                do {
                    Venta venta = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("info")), Venta.class);
                    venta.setReferenciaGlobal(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                    venta.setUpdate(cursor.getLong(cursor.getColumnIndexOrThrow("cambio")));
                    // A client is attached only when the cliente_vendedor join found a row, which
                    // is tested through its nombre column.
                    if(!cursor.isNull(cursor.getColumnIndexOrThrow("nombre"))){
                        // The client gets id -1 and the row's cliente value as its referencia.
                        // importarVentasVendedor treats -1 as a client still to be matched to a
                        // local one, or inserted.
                        Cliente cliente = new Cliente(-1, cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                                cursor.isNull(cursor.getColumnIndexOrThrow("alias"))? null : cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                                cursor.isNull(cursor.getColumnIndexOrThrow("telefono"))? null : cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                                cursor.isNull(cursor.getColumnIndexOrThrow("correo"))? null : cursor.getString(cursor.getColumnIndexOrThrow("correo")),
                                cursor.isNull(cursor.getColumnIndexOrThrow("infoCliente"))? null : cursor.getString(cursor.getColumnIndexOrThrow("infoCliente")),
                                cursor.isNull(cursor.getColumnIndexOrThrow("direccion"))? null : cursor.getString(cursor.getColumnIndexOrThrow("direccion")));
                        cliente.setReferencia(cursor.getString(cursor.getColumnIndexOrThrow("cliente")));
                        venta.setCliente(cliente);
                        // Each payment event gets the client name, the sale's referencia as clave,
                        // and transaction type 10.
                        if(venta.getEventosPagos() != null){
                            for(Evento evento : venta.getEventosPagos()){
                                evento.setNombre(cliente.getNombre());
                                evento.setClave(venta.getReferenciaGlobal());
                                evento.setTipoTransaccion(10);
                            }
                        }
                    }
                    result.add(venta);
                } while (cursor.moveToNext());
                return result;
            }
        });

        return result;
    }

    /**
     * Deletes venta_vendedor rows whose cambio is earlier than midnight 100 days ago, unless their
     * status is 200. cambio is compared with Calendar milliseconds, so it is expected to hold
     * epoch milliseconds.
     */
    public void cleanHistoricoVendedor(){
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -100);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        final String where = String.format("%s<%s AND %s<>%s", "cambio", c.getTimeInMillis(), "status", 200);
        new ControllerDB<Boolean>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                db.delete("venta_vendedor", where, null);
            }
        });

        Log.d("traza", "finish clean");
    }

    /**
     * Purges tipo-10 sales older than a cutoff. For sales with status 100 or 300, the payment
     * total is added to the historico row before they are deleted. Status-900 sales are deleted
     * without adding anything. The cutoff is today's midnight moved by
     * AppConfig.HISTORICO_TIME_TRANSACCION months.
     */
    public void cleanHistorico(){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        // The cutoff text from FechaFormato.getFormatoSimple is compared with t.fecha as a string,
        // so both must share a format that sorts in date order.
        final String fecha = FechaFormato.getInstance().getFormatoSimple(cal);
        // Summarises the status 100 and 300 sales to purge. The inner query sums each sale's
        // rounded payments, and the outer one counts those sales and adds up their sums. Because
        // of the inner JOIN on transaccion_pago, a sale without payment rows is not counted.
        String query = String.format("SELECT COUNT(*) as num,SUM(ROUND(pagos,2)) as total FROM (SELECT SUM(ROUND(p.%s,2)) as pagos FROM %s t " +
                "JOIN %s p ON t.%s=p.%s WHERE t.%s=%s AND (t.%s=%s OR t.%s=%s) AND t.%s<'%s' GROUP BY t.%s)",
                "pago", "transaccion", "transaccion_pago",
                "id", "transaccion",
                "tipo", 10,
                "status", 100, "status", 300,
                "fecha", fecha,
                "id");

        ControllerDB<double[]> ctrResumen = new ControllerDB<>(context);
        double[] resumen = ctrResumen.queryObject(query, new ControllerDB.ResultQuery<double[]>() {

            @Override
            public double[] onResult(Cursor cursor) {
                // Returns the count first and the payment total second. The count is checked
                // against the number of deleted transactions.
                return new double[]{cursor.getDouble(cursor.getColumnIndexOrThrow("num"))
                        , cursor.getDouble(cursor.getColumnIndexOrThrow("total"))};
            }
        });

        // Nothing is deleted unless at least one sale was counted, and a null resumen skips the
        // purge as well.
        if (resumen != null && resumen[0] > 0) {

            ControllerDB<Boolean> ctrDelete = new ControllerDB<>(context);
            ctrDelete.persistenciaMultiple(new ControllerDB.RequestPersistencia() {
                @Override
                public void onPersistencia(SQLiteDatabase db) {
                    // Child rows are deleted first, because their WHERE finds the target
                    // transactions through a subquery on transaccion. Once the transaccion rows
                    // are gone, that subquery would match nothing.
                    String where = String.format(" %s IN (SELECT %s FROM %s WHERE %s=%s AND (%s=%s OR %s=%s) AND %s<'%s')",
                            "transaccion", "id", "transaccion",
                            "tipo", 10,
                            "status", 100,
                            "status", 300,
                            "fecha", fecha);
                    db.delete("transaccion_etiqueta", where, null);

                    db.delete("extra_item", where, null);

                    db.delete("transaccion_item", where, null);

                    db.delete("transaccion_pago", where, null);

                    where = String.format(" %s IN (SELECT %s FROM %s WHERE %s=%s AND (%s=%s OR %s=%s) AND %s<'%s')",
                            "id", "id", "transaccion",
                            "tipo", 10,
                            "status", 100,
                            "status", 300,
                            "fecha", fecha);

                    db.delete("venta", where, null);

                    where = String.format("%s=%s AND (%s=%s OR %s=%s) AND %s<'%s'",
                            "tipo", 10,
                            "status", 100,
                            "status", 300,
                            "fecha", fecha);
                    // The transaccion delete must remove exactly as many rows as were counted, so
                    // every purged sale needs at least one payment row. Otherwise the SQLException
                    // leaves the callback before historico is touched.
                    long delete = db.delete("transaccion", where, null);
                    if (delete != resumen[0]) {
                        throw new SQLException();
                    }

                    // Adds the purged payment total to the ventas column of the historico row with
                    // id AppConfig.ID_HISTORICO. The double is formatted into the SQL text.
                    String sql = String.format("UPDATE %s SET %s=%s+%s WHERE %s=%s", "historico",
                            "ventas", "ventas", resumen[1],
                            "id", AppConfig.ID_HISTORICO);
                    SQLiteStatement statement = db.compileStatement(sql);
                    int r = statement.executeUpdateDelete();
                    statement.close();

                    // If no row was updated, the historico row does not exist yet, so it is
                    // inserted with the total as its starting value.
                    if (r != 1) {
                        ContentValues values = new ContentValues();
                        values.put("id", AppConfig.ID_HISTORICO);
                        values.put("ventas", resumen[1]);
                        long post = db.insertOrThrow("historico", null, values);

                        if (post < 1) {
                            throw new SQLException();
                        }
                    }

                    where = String.format(" %s IN (SELECT %s FROM %s WHERE %s=%s AND %s=%s AND %s<'%s')",
                            "id", "id", "transaccion",
                            "tipo", 10,
                            "status", 900,
                            "fecha", fecha);

                    // Status-900 sales before the cutoff are then deleted from venta, and after
                    // that from transaccion, without adding anything to historico.
                    db.delete("venta", where, null);

                    where = String.format("%s=%s AND %s=%s AND %s<'%s'",
                            "tipo", 10,
                            "status", 900,
                            "fecha", fecha);
                    db.delete("transaccion", where, null);

                    Log.d("traza", "clean succes");
                }
            });
        }

        Log.d("traza", "finish clean");
    }

    /**
     * Stores a preventa's JSON under the given id with its alias. With CONFLICT_REPLACE, a row
     * that conflicts on a unique column, such as the same id, is replaced instead of making the
     * insert fail.
     */
    public void preventaSave(final long id, final String alias, final String preventa){
        new ControllerDB<Boolean>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {

                ContentValues values = new ContentValues();
                values.put("id", id);
                values.put("alias", alias);
                values.put("info", preventa);
                db.insertWithOnConflict("preventas", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }

    /**
     * Lists the preventas of one tipo, ordered by id, without parsing their JSON, so each Preventa
     * gets a null Venta.
     */
    public List<Preventa> getPreventasInfo(int tipo){
        final ControllerDB<List<Preventa>> ctr = new ControllerDB<>(context);
        return ctr.queryObject("preventas", null, String.format("%s=%s", "tipo", tipo), "id", null, null, null, new ControllerDB.ResultQuery<List<Preventa>>() {
            @Override
            public List<Preventa> onResult(Cursor cursor) {
                List<Preventa> result = new ArrayList<>();
                do{

                    Preventa preventa = new Preventa(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("alias")), null,
                            cursor.getInt(cursor.getColumnIndexOrThrow("tipo")));
                    result.add(preventa);
                }while(cursor.moveToNext());
                return result;
            }
        });
    }


    /**
     * Loads the preventas of one tipo together with their Venta. Gson is tried first. If it fails,
     * the stored JSON is read field by field with org.json, and a row that fails both ways is left
     * out of the result.
     */
    public List<Preventa> getPreventas(int tipo){
        final ControllerDB<List<Preventa>> ctr = new ControllerDB<>(context);
        return ctr.queryObject("preventas", null, String.format("%s=%s", "tipo", tipo), "id", null, null, null, new ControllerDB.ResultQuery<List<Preventa>>() {
            @Override
            public List<Preventa> onResult(Cursor cursor) {
                List<Preventa> result = new ArrayList<>();
                do{
                    try {
                        Preventa preventa = new Preventa(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                                new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("info")), Venta.class),
                                cursor.getInt(cursor.getColumnIndexOrThrow("tipo")));
                        result.add(preventa);
                    }catch(Exception ex){
                        ex.printStackTrace();
                        try {
                            String t = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                            JSONObject object = new JSONObject(t);
                            List<TransaccionPago> pagos = new ArrayList<>();
                            // getString gives the text of the array, which is parsed again.
                            // Payments use the same keys as the pagos JSON built in SQL, and
                            // elements with a null id are skipped.
                            String pagosJSON = object.getString("pagos");
                            JSONArray jsonPagos = new JSONArray(pagosJSON);
                            for (int i = 0; i < jsonPagos.length(); i++) {
                                JSONObject jsonObject = jsonPagos.getJSONObject(i);
                                if(!jsonObject.isNull("id")) {
                                    Long idf = jsonObject.isNull("idFormaPago") ? null : jsonObject.getLong("idFormaPago");
                                    long id = jsonObject.getLong("id");
                                    String fecha = jsonObject.getString("fecha");
                                    FormaPago formaPago = idf == null ? null : new FormaPago(jsonObject.getLong("idFormaPago"), jsonObject.getString("nombreFormaPago"));
                                    double pago = jsonObject.getDouble("pago");
                                    TransaccionPago pagoEntity = new TransaccionPago(id, fecha, formaPago, pago);
                                    pagos.add(pagoEntity);
                                }
                            }
                            // The nested impuesto, cliente and item objects are still read with
                            // Gson, while the header fields come from org.json getters.
                            Impuesto impuesto = object.isNull("impuesto")? null : new Gson().fromJson(object.getString("impuesto"), Impuesto.class);
                            Cliente cliente = object.isNull("cliente")? null : new Gson().fromJson(object.getString("cliente"), Cliente.class);
                            String itemsJSON = object.getString("items");
                            JSONArray jsonItems = new JSONArray(itemsJSON);
                            List<TransaccionItem> items = new ArrayList<>();
                            for(int i = 0; i < jsonItems.length(); i++){
                                TransaccionItem item = new Gson().fromJson(jsonItems.getString(i), TransaccionItem.class);
                                items.add(item);
                            }
                            // The rebuilt Venta gets only the constructor fields, so no tags,
                            // cliente_temp or recibe.
                            long idVenta = object.getLong("id");
                            String fecha = object.getString("fecha");
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            int tipoVenta = object.getInt("tipo");
                            long folio = object.getLong("folio");
                            double descuento = object.getDouble("descuento");

                            Venta venta = new Venta(idVenta, fecha, status, info, tipoVenta, pagos, folio, impuesto, descuento, cliente, items);
                            Preventa preventa = new Preventa(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("alias")), venta,
                                    cursor.getInt(cursor.getColumnIndexOrThrow("tipo")));
                            result.add(preventa);
                        }catch(Exception ex2){
                            ex2.printStackTrace();
                        }
                    }

                }while(cursor.moveToNext());
                return result;
            }
        });
    }

    /**
     * Loads one preventa by id with its Venta parsed by Gson. A parse error is not caught in this
     * callback.
     */
    public Preventa getPreventa(final long id){
        final ControllerDB<Preventa> ctr = new ControllerDB<>(context);
        return ctr.queryObject("preventas", null, String.format("%s=%s", "id", id), null, null, null, null, new ControllerDB.ResultQuery<Preventa>() {
            @Override
            public Preventa onResult(Cursor cursor) {
                return new Preventa(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                        new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("info")), Venta.class),
                        cursor.getInt(cursor.getColumnIndexOrThrow("tipo")));
            }
        });
    }

    /**
     * Removes every preventa row, whatever its tipo.
     */
    public void deletePreventas(){
        new ControllerDB<List<Preventa>>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                db.delete("preventas", null, null);
            }
        });
    }

    /**
     * Imports vendor sales into the local tables. It returns the accumulated per-sale error text,
     * which is empty when nothing failed, or the error_guardar string when persistenciaAvanzado
     * reports failure. Clients are matched to local ones first. Each sale is then classified by
     * its venta_vendedor_rel row and cambio, and its tags are refreshed, or it is updated, deleted
     * with stock restored, or inserted. The writes for each sale run between beginTransaction and
     * endTransaction.
     */
    public String importarVentasVendedor(Venta[] ventas, Empleado empleado){
        // Local clients are loaded once. A null list skips matching and leaves every incoming
        // client unmatched.
        List<Cliente> clientes = Cliente.listClientes(context, false, false);
        // Maps the referencia of each client inserted during this import to its new local id, so
        // later sales naming the same client reuse it instead of inserting another. An entry is
        // added only after that sale's transaction is marked successful.
        final HashMap<String,Long> outMap = new HashMap<>();
        if(clientes != null){
            for(Venta v : ventas){

                // Only clients with a referencia are matched. The first local client that shares
                // the referencia, the phone with spaces removed, the email ignoring case, or the
                // id encoded in the referencia gives its id and tipo to the incoming client.
                if(v.getCliente() != null && v.getCliente().getReferencia() != null) {
                    boolean sinTelefono = ValidarInput.isEmpty(v.getCliente().getTelefono());
                    boolean sinCorreo = ValidarInput.isEmpty(v.getCliente().getCorreo());
                    String[] ids;
                    for(Cliente c : clientes){
                        // A referencia that ends in 000 and whose text before the first # parses
                        // as a number names a local id directly; 42#5000 matches local client 42.
                        // ids is assigned inside the condition, and the && chain stops before
                        // using it when the suffix check fails.
                        boolean IDCliente = v.getCliente().getReferencia().endsWith("000") && (ids = v.getCliente().getReferencia().split("#")).length>0 && ValidarInput.isNumberParse(ids[0])&&
                                c.getId() == Long.parseLong(ids[0]);
                        // Phone and email are compared only when the incoming value is not empty;
                        // otherwise the ternaries give false.
                        if(v.getCliente().getReferencia().equals(c.getReferencia()) || (sinTelefono ? false :v.getCliente().getTelefono().replaceAll(" ", "").equals(c.getTelefono() == null ? null : c.getTelefono().replaceAll(" ", "")))
                                ||  ((sinCorreo ? false :v.getCliente().getCorreo().equalsIgnoreCase(c.getCorreo())))
                                || IDCliente ) {
                            v.getCliente().setId(c.getId());
                            v.getCliente().setTipo(c.getTipo());
                            break;
                        }
                    }
                }

            }
        }

        // values, ERRORES and folioFormato are shared by every sale in the callback. values is
        // cleared before each use.
        final ContentValues values = new ContentValues();
        final StringBuilder ERRORES = new StringBuilder();
        final FolioFormato folioFormato = FolioFormato.getInstance();
        // The boolean from persistenciaAvanzado decides which string is returned at the end.
        boolean success = new ControllerDB<Boolean>(context).persistenciaAvanzado(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                for(Venta tr : ventas) {
                    values.clear();
                    // The updates below set referencia to its own value, so no data changes. Their
                    // counts only show which case the stored link falls into.
                    values.put("referencia", tr.getReferenciaGlobal());

                    String[] referenciaArgs = new String[]{tr.getReferenciaGlobal()};
                    // The cases depend on how the stored cambio compares with the incoming update.
                    // WC0 applies when cambio is set and not older (incoming 400, stored 500). WC4
                    // applies when cambio is null. WC2 applies when the incoming copy is newer
                    // (incoming 600, stored 500). When none matches there is no link row, and the
                    // sale is inserted.
                    String WC0 = String.format("%s=? AND %s IS NOT NULL AND %s<=%s", "referencia", "cambio", tr.getUpdate(), "cambio");
                    String WC4 = String.format("%s=? AND %s IS NULL", "referencia", "cambio");
                    String WC2 = String.format("%s=? AND %s>%s", "referencia", tr.getUpdate(), "cambio");
                    int count = db.update("venta_vendedor_rel", values, WC0, referenciaArgs);
                    // The stored copy is as new as the incoming one, so only the tags are
                    // rewritten, with the employee tag added when an empleado is given.
                    if (count > 0) {
                        values.clear();
                        Log.d("traza", "update etiquetas <" + tr.getReferenciaGlobal() + " update:" + tr.getUpdate());
                        // The local sale is read through the same database handle. A null result
                        // means nothing is changed for this referencia.
                        Venta local = getVenta(db, tr.getReferenciaGlobal(), true);


                        if (local != null) {
                            Log.d("traza", "venta:" + local.getId());

                            // The importing employee is added to the incoming tag list as a
                            // tipo-20 tag, and the list is modified in place.
                            if (empleado != null) {
                                Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
                                etiqueta.setTipo(20);
                                if (tr.getEtiquetas() == null) {
                                    List<Etiqueta> es = new ArrayList<>();
                                    es.add(etiqueta);
                                    tr.setEtiquetas(es);
                                } else {
                                    tr.getEtiquetas().add(etiqueta);
                                }
                            }
                            try {
                                // The delete and inserts are marked successful only if every
                                // insert returns a row id.
                                db.beginTransaction();
                                // Existing tag links are deleted and the incoming ones inserted,
                                // so the local tags end up equal to the incoming list. A tag
                                // without a tipo leaves that column out of the insert.
                                String whereTransaccion = String.format("%s=%s", "transaccion", local.getId());
                                db.delete("transaccion_etiqueta", whereTransaccion, null);
                                if (tr.getEtiquetas() != null) {
                                    for (Etiqueta e : tr.getEtiquetas()) {

                                        values.clear();
                                        values.put("etiqueta", e.getId());
                                        if (e.getTipo() != null){
                                            values.put("tipo", e.getTipo());
                                        }
                                        values.put("transaccion", local.getId());
                                        long posted = db.insertOrThrow("transaccion_etiqueta", null, values);

                                        if (posted < 1) {
                                            throw new SQLException();
                                        }
                                    }
                                }

                                db.setTransactionSuccessful();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // The error line names the local folio, formatted by FolioFormato,
                                // and the incoming fecha.
                                ERRORES.append(String.format("%s: %s -> %s\n%s\n\n", context.getString(R.string.folio), folioFormato.formatoShow(local.getFolio()), tr.getFecha(),
                                        context.getString(R.string.error_importar_venta_update)));
                            }finally {
                                db.endTransaction();
                            }

                        }
                    }else {
                        // A link row whose cambio is null is reported as an error for that sale
                        // and skipped, whether or not the local sale can be loaded.
                        count = db.update("venta_vendedor_rel", values, WC4, referenciaArgs);
                        if (count > 0) {
                            Log.d("traza", "desvinculada <"+tr.getReferenciaGlobal() + " update:" + tr.getUpdate());
                            Venta local = getVenta(db, tr.getReferenciaGlobal(), true);
                            if (local == null) {
                                ERRORES.append(String.format("%s: %s\n%s\n\n", context.getString(R.string.fecha), tr.getFecha(),
                                        context.getString(R.string.error_actualizar_venta_vinculada)));
                            }
                            else{
                                ERRORES.append(String.format("%s: %s -> %s\n%s\n\n", context.getString(R.string.folio), folioFormato.formatoShow(local.getFolio()), tr.getFecha(),
                                        context.getString(R.string.error_actualizar_venta_vinculada)));
                            }
                            continue;
                        }
                        // The incoming copy is newer than the stored cambio. The local sale is
                        // then rewritten, or for status 900 handed to deleteAndRestoreStock. When
                        // the local sale cannot be loaded, nothing is done and no error is
                        // reported.
                        count = db.update("venta_vendedor_rel", values, WC2, referenciaArgs);
                        if (count > 0) {
                            Log.d("traza", "hacer cambio:"+tr.getReferenciaGlobal() + " update:" + tr.getUpdate());
                            Venta local = getVenta(db, tr.getReferenciaGlobal(), true);
                            if (local != null) {
                                // For status 900, when an empleado is given, the employee's name
                                // is appended to the info JSON's e entry, if that entry exists.
                                // info is then passed to deleteAndRestoreStock.
                                if (tr.getStatus() == 900) {
                                    db.beginTransaction();
                                    try {
                                        if (empleado != null) {
                                            try {
                                                JSONObject object = new JSONObject(tr.getInfo());
                                                if (object.has("e")) {
                                                    String e = object.getString("e");
                                                    // The separator is added only when e already has
                                                    // text. An empty e becomes just the name, and "A"
                                                    // becomes "A, " followed by the name.
                                                    e += String.format("%s%s", ValidarInput.isEmpty(e)?"":", ", empleado.getNombre());
                                                    object.put("e", e);
                                                }
                                                tr.setInfo(object.toString());
                                            }catch(Exception ex){
                                                ex.printStackTrace();
                                            }
                                        }
                                        // Afterwards the link's cambio is set to the incoming
                                        // update, so importing the same copy again matches the WC0
                                        // case.
                                        local.deleteAndRestoreStock(context, db, tr.getInfo());
                                        values.clear();
                                        values.put("cambio", tr.getUpdate());
                                        // Exactly one link row must point at this local sale;
                                        // otherwise the change is abandoned and reported.
                                        long posted = db.update("venta_vendedor_rel", values, String.format("%s=%s", "ventas", local.getId()), null);

                                        if(posted != 1){
                                            throw new SQLException();
                                        }
                                        db.setTransactionSuccessful();
                                    }catch(Exception ex){
                                        ex.printStackTrace();
                                        ERRORES.append(String.format("%s: %s -> %s\n%s\n\n", context.getString(R.string.folio), folioFormato.formatoShow(local.getFolio()), tr.getFecha(),
                                                context.getString(R.string.error_importar_venta_update)));
                                    }finally {
                                        db.endTransaction();
                                    }
                                } else {

                                    // Rewrites, in order: transaccion status and info; venta
                                    // impuesto, descuento and recibe; tags; the linked client when
                                    // it is a matched tipo-200 client; and payments. cambio is
                                    // advanced last.
                                    db.beginTransaction();
                                    try {

                                        values.clear();
                                        values.put("status", tr.getStatus());
                                        values.put("info", tr.getInfo());
                                        // Exactly the local transaccion row must change; otherwise
                                        // this sale is reported and skipped.
                                        long posted = db.update("transaccion", values, String.format("%s=%s", "id", local.getId()), null);

                                        if (posted < 1) {
                                            throw new SQLException();
                                        }

                                        values.clear();
                                        // An incoming sale without a tax leaves the stored
                                        // impuesto as it was, while a null recibe is written as
                                        // NULL.
                                        if (tr.getImpuesto() != null) {
                                            values.put("impuesto", tr.getImpuesto().getId());
                                        }
                                        values.put("descuento", tr.getDescuento());
                                        if(tr.getRecibe() == null) {
                                            values.putNull("recibe");
                                        }else{
                                            values.put("recibe", tr.getRecibe());
                                        }

                                        posted = db.update("venta", values, String.format("%s=%s", "id", local.getId()), null);
                                        if (posted < 1) {
                                            throw new SQLException();
                                        }

                                        if (empleado != null) {
                                            Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
                                            etiqueta.setTipo(20);
                                            if (tr.getEtiquetas() == null) {
                                                List<Etiqueta> es = new ArrayList<>();
                                                es.add(etiqueta);
                                                tr.setEtiquetas(es);
                                            } else {
                                                tr.getEtiquetas().add(etiqueta);
                                            }
                                        }

                                        String whereTransaccion = String.format("%s=%s", "transaccion", local.getId());
                                        // As in the WC0 case, the tag links are replaced by the
                                        // incoming list after the employee tag is added.
                                        db.delete("transaccion_etiqueta", whereTransaccion, null);
                                        if (tr.getEtiquetas() != null) {
                                            for (Etiqueta e : tr.getEtiquetas()) {
                                                values.clear();
                                                values.put("etiqueta", e.getId());
                                                if (e.getTipo() != null){
                                                    values.put("tipo", e.getTipo());
                                                }
                                                values.put("transaccion", local.getId());

                                                posted = db.insertOrThrow("transaccion_etiqueta", null, values);

                                                if (posted < 1) {
                                                    throw new SQLException();
                                                }
                                            }
                                        }

                                        // The local client row is overwritten with the incoming
                                        // fields only when the client was matched (id not -1) to a
                                        // local client of tipo 200.
                                        if(tr.getCliente() != null && tr.getCliente().getId() != -1 && tr.getCliente().getTipo() != null && tr.getCliente().getTipo() == 200){
                                            values.clear();
                                            values.put("nombre", tr.getCliente().getNombre());
                                            values.put("alias", tr.getCliente().getAlias());
                                            values.put("telefono", tr.getCliente().getTelefono());
                                            values.put("correo", tr.getCliente().getCorreo());
                                            values.put("info", tr.getCliente().getInfo());
                                            values.put("direccion", tr.getCliente().getDireccion() );
                                            db.update("cliente", values, String.format("%s=%s", "id", tr.getCliente().getId()), null);
                                        }


                                        // Payments are replaced wholesale. Every row for the sale
                                        // is deleted, and each incoming payment is inserted with
                                        // its own fecha. A null FormaPago leaves forma_pago out.
                                        db.delete("transaccion_pago", String.format("%s=%s", "transaccion", local.getId()), null);
                                        for (TransaccionPago pago : tr.getPagos()) {

                                            values.clear();
                                            values.put("transaccion", local.getId());
                                            values.put("fecha", pago.getFecha());
                                            if (pago.getFormaPago() != null) {
                                                values.put("forma_pago", pago.getFormaPago().getId());
                                            }
                                            values.put("pago", pago.getPago());
                                            posted = db.insertOrThrow("transaccion_pago", null, values);

                                            if (posted < 1) {
                                                throw new SQLException();
                                            }
                                        }

                                        values.clear();
                                        values.put("cambio", tr.getUpdate());
                                        posted = db.update("venta_vendedor_rel", values, String.format("%s=%s", "ventas", local.getId()), null);

                                        // Exactly one link row must be updated; otherwise the
                                        // whole rewrite for this sale is abandoned.
                                        if (posted != 1) {
                                            throw new SQLException();
                                        }

                                        db.setTransactionSuccessful();


                                    } catch (Exception ex) {
                                        ERRORES.append(String.format("%s: %s -> %s\n%s\n\n", context.getString(R.string.folio), folioFormato.formatoShow(local.getFolio()), tr.getFecha(),
                                                context.getString(R.string.error_importar_venta_update)));
                                        // continue inside the catch still runs the finally block,
                                        // so endTransaction is called before the next sale.
                                        continue;
                                    }finally {
                                        Log.d("traza", "endTransaction");
                                        db.endTransaction();
                                    }
                                }
                            }
                            // After the WC2 case, nothing else runs for this sale.
                            continue;
                        }




                        Log.d("traza", "insert: nueva transaccion");
                        // Manufactures are loaded for each sale that reaches this point, inactive
                        // first and then active, so an active entry replaces an inactive one with
                        // the same id. Imported manufacture items look up their costs here.
                        HashMap<Long, Manufactura> manufacturaHashMap = new HashMap<>();
                        List<Manufactura> manufacturasActivas = Manufactura.getAll(context, ItemRecord.ACTIVO_STATUS);
                        List<Manufactura> manufacturasInactivas = Manufactura.getAll(context, ItemRecord.INACTIVO_STATUS);
                        if(manufacturasInactivas != null)
                        for(Manufactura manufactura : manufacturasInactivas){
                            manufacturaHashMap.put(manufactura.getId(), manufactura);
                        }

                        if(manufacturasActivas != null)
                        for(Manufactura manufactura : manufacturasActivas){
                            manufacturaHashMap.put(manufactura.getId(), manufactura);
                        }
                        // Only sales whose status is not 900 are inserted. A status-900 sale
                        // without a local link is skipped without a message.
                        if(tr.getStatus() != 900) {
                            db.beginTransaction();
                            Log.d("traza", "insert: beginTransaction");
                            // message of the item that could not be imported, if any
                            String msg = null;
                            try {
                                values.clear();
                                values.put("fecha", tr.getFecha());
                                values.put("status", tr.getStatus());
                                values.put("info", tr.getInfo());
                                values.put("tipo", tr.getTipo());
                                // The new transaccion row id becomes the sale id, the venta id and
                                // the transaccion value of every child row.
                                long posted = db.insertOrThrow("transaccion", null, values);

                                if (posted < 1) {
                                    throw new SQLException();
                                }

                                long id = posted;
                                boolean nuevoCliente = false;

                                if (tr.getCliente() != null) {

                                    // A client inserted for an earlier sale in this import is
                                    // found by referencia in outMap and reused.
                                    Long idc = outMap.get(tr.getCliente().getReferencia());
                                    if(idc != null){
                                        tr.getCliente().setId(idc);
                                    }
                                    // A matched tipo-200 client has its local row refreshed from
                                    // the incoming data. An unmatched client (id -1) is inserted,
                                    // together with a cliente_vendedor_rel_2 row holding its
                                    // referencia and tipo 200. Any other matched client is used as
                                    // it is.
                                    if(tr.getCliente().getId() != -1 && tr.getCliente().getTipo() != null && tr.getCliente().getTipo() == 200){

                                        values.clear();
                                        values.put("nombre", tr.getCliente().getNombre());
                                        values.put("alias", tr.getCliente().getAlias());
                                        values.put("telefono", tr.getCliente().getTelefono());
                                        values.put("correo", tr.getCliente().getCorreo());
                                        values.put("info", tr.getCliente().getInfo());
                                        values.put("direccion", tr.getCliente().getDireccion() );
                                        db.update("cliente", values, String.format("%s=%s", "id", tr.getCliente().getId()), null);
                                    }
                                    else if (tr.getCliente().getId() == -1) {
                                        values.clear();
                                        values.put("nombre", tr.getCliente().getNombre());
                                        values.put("alias", tr.getCliente().getAlias());
                                        values.put("telefono", tr.getCliente().getTelefono());
                                        values.put("correo", tr.getCliente().getCorreo());
                                        values.put("info", tr.getCliente().getInfo());
                                        values.put("direccion", tr.getCliente().getDireccion() );
                                        // The new local id replaces -1 on the incoming client
                                        // before the venta row refers to it.
                                        long idCliente = db.insertOrThrow("cliente", null, values);
                                        tr.getCliente().setId(idCliente);

                                        // A failed insert throws a plain Exception, which the
                                        // catch below handles like any other failure.
                                        if(idCliente < 1)throw new Exception();

                                        values.clear();
                                        values.put("cliente", tr.getCliente().getId());
                                        values.put("referencia", tr.getCliente().getReferencia() );
                                        values.put("tipo", 200);
                                        idCliente = db.insertOrThrow("cliente_vendedor_rel_2", null, values);


                                        if (idCliente < 1) throw new Exception();
                                        nuevoCliente = true;
                                    }

                                }

                                values.clear();
                                // The venta row reuses the transaccion id, and the folio is the
                                // row id returned by this insert.
                                values.put("id", id);
                                if (tr.getImpuesto() != null) {
                                    values.put("impuesto", tr.getImpuesto().getId());
                                }
                                values.put("descuento", tr.getDescuento());
                                if (tr.getCliente() != null) {
                                    values.put("cliente", tr.getCliente().getId());
                                }
                                if(tr.getClienteTemp() != null){
                                    values.put("cliente_temp", tr.getClienteTemp());
                                }
                                if(tr.getRecibe() != null) {
                                    values.put("recibe", tr.getRecibe());
                                }
                                posted = db.insertOrThrow("venta", null, values);
                                if (posted < 1) {
                                    throw new SQLException();
                                }
                                SimpleNumeroFormato simpleNumeroFormato = SimpleNumeroFormato.getInstance();


                                long folio = posted;

                                double subTotal = 0;
                                // Each item is inserted according to its prototipo. Its line
                                // amount (quantity × price × the item's discount and percentage
                                // factors, formatted) is then added to subTotal. This happens even
                                // for an unlisted prototipo, which inserts nothing.
                                for(TransaccionItem item : tr.getItems()){
                                    switch(item.getPrototipo()){
                                        case ItemRecord.PRODUCTO_PROTOTIPO:

                                            // Product lines copy costo and costo_promedio from the
                                            // current producto row through INSERT ... SELECT.
                                            // Price, quantity and rates come from the incoming
                                            // item. A result below 1 is taken to mean that no
                                            // producto row matched.
                                            posted = insertOrThrow(db, String.format("INSERT INTO %s (%s,%s,%s,%s,%s,%s,%s,%s,%s) SELECT %s,%s,%s,%s,%s,%s,%s,%s,%s " +
                                                            "FROM %s WHERE %s=%s",
                                                    "transaccion_item", "transaccion", "item", "costo",
                                                    "costo_promedio", "precio", "cantidad", "descuento",
                                                    "porcentaje", "prototipo",
                                                    id, item.getItem(), "costo", "costo_promedio", item.getPrecio(), item.getCantidad(), item.getDescuento(),
                                                    item.getPorcentaje(), item.getPrototipo(),
                                                    "producto", "id", item.getItem()));
                                            if(posted < 1){
                                                msg = String.format("%s: %s\n%s: %s %s\n\n", context.getString(R.string.fecha), tr.getFecha(),
                                                        context.getString(R.string.producto), item.getNombre(), context.getString(R.string.error_elemento_eliminado));
                                                throw new SQLException();
                                            }
                                            // Product stock drops by the sold quantity; 10 minus 3
                                            // leaves 7. Exactly one producto row must change.
                                            String sqlProducto = String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s", "producto",
                                                    "cantidad", "cantidad", item.getCantidad(),
                                                    "id", item.getItem());

                                            int rProducto = updateOrThrow(db, sqlProducto);

                                            if (rProducto != 1) {
                                                throw new SQLException();
                                            }
                                            break;
                                        case ItemRecord.SERVICIO_PROTOTIPO:
                                            // Service lines take the servicio's costo for both
                                            // cost columns, and no stock changes.
                                            posted = insertOrThrow(db, String.format("INSERT INTO %s (%s,%s,%s,%s,%s,%s,%s,%s,%s) SELECT %s,%s,%s,%s,%s,%s,%s,%s,%s " +
                                                            "FROM %s WHERE %s=%s",
                                                    "transaccion_item", "transaccion", "item", "costo",
                                                    "costo_promedio", "precio", "cantidad", "descuento",
                                                    "porcentaje", "prototipo",
                                                    id, item.getItem(), "costo", "costo", item.getPrecio(), item.getCantidad(), item.getDescuento(),
                                                    item.getPorcentaje(), item.getPrototipo(),
                                                    "servicio", "id", item.getItem()));

                                            if(posted < 1){
                                                msg = String.format("%s: %s\n%s: %s %s\n\n", context.getString(R.string.fecha), tr.getFecha(),
                                                        context.getString(R.string.servicio), item.getNombre(), context.getString(R.string.error_elemento_eliminado));
                                                throw new SQLException();
                                            }

                                            break;
                                        case ItemRecord.MANUFACTURA_PROTOTIPO:
                                            // A manufacture item needs its component list. msg is
                                            // set ahead of time, so a missing manufactura or a
                                            // failed line insert reports this item. It is cleared
                                            // once the line is stored.
                                            if (item.getItems() == null || item.getItems().isEmpty()) {
                                                throw new SQLException();
                                            }
                                            msg = String.format("%s: %s\n%s: %s %s\n\n", context.getString(R.string.fecha), tr.getFecha(),
                                                    context.getString(R.string.manufactura), item.getNombre(), context.getString(R.string.error_elemento_eliminado));
                                            Log.d("traza", item.getItem()+ " " + item.getNombre() + " " + item.getPrecio() + " " + item.getCosto() + " " + item.getCostoPromedio() );
                                            // The manufactura must be in the map loaded above, and
                                            // its costo and costo_promedio go on the line.
                                            Manufactura manufactura = manufacturaHashMap.get(item.getItem());
                                            if (manufactura == null) throw new SQLException();
                                            values.clear();
                                            values.put("transaccion", id);
                                            values.put("item", item.getItem());
                                            values.put("costo", manufactura.getCosto());
                                            values.put("costo_promedio", manufactura.getCostoPromedio());
                                            values.put("precio", item.getPrecio());
                                            values.put("cantidad", item.getCantidad());
                                            values.put("descuento", item.getDescuento());
                                            values.put("porcentaje", item.getPorcentaje());
                                            values.put("prototipo", item.getPrototipo());
                                            // The line is inserted through ContentValues so the
                                            // returned row id can serve as item_extra on the
                                            // component rows.
                                            long idTransaccionItem = db.insertOrThrow("transaccion_item", null, values);
                                            if (idTransaccionItem < 1) {
                                                throw new SQLException();
                                            }
                                            msg = null;

                                            boolean updateManufactura = false;

                                            // This UPDATE rewrites info with itself and changes
                                            // one row only when the manufactura's cantidad is not
                                            // null. That result decides whether the manufactura's
                                            // stock is tracked.
                                            if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s WHERE %s=%s AND %s IS NOT NULL",
                                                    "manufactura", "info", "info", "id",
                                                    item.getItem(), "cantidad")) == 1) {
                                                updateManufactura = true;
                                            }
                                            if (updateManufactura) {
                                                // A tracked manufactura loses the sold quantity from
                                                // its own stock.
                                                if (updateOrThrow(db, String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s AND %s IS NOT NULL",
                                                        "manufactura", "cantidad", "cantidad", simpleNumeroFormato.getDoubleFormat(item.getCantidad()),
                                                        "id", item.getItem(), "cantidad")) != 1) {
                                                    throw new SQLException();
                                                }
                                            }

                                            // For a tracked manufactura, each non-service
                                            // component's producto stock drops by component
                                            // quantity × item quantity. For example, 2 per unit ×
                                            // 3 units removes 6.
                                            for (ManufacturaItem manufacturaItem : item.getItems()) {
                                                if (manufacturaItem.getPrototipo() != ItemRecord.SERVICIO_PROTOTIPO && updateManufactura) {

                                                    posted = updateOrThrow(db, String.format("UPDATE %s SET %s=%s-%s WHERE %s=%s",
                                                            "producto", "cantidad", "cantidad", simpleNumeroFormato.getDoubleFormat(manufacturaItem.getCantidad() * item.getCantidad()),
                                                            "id", manufacturaItem.getItem()));

                                                    if (posted != 1) {
                                                        throw new SQLException();
                                                    }
                                                }
                                                if (updateManufactura) {
                                                    // For a tracked manufactura, cantidad and
                                                    // costo_promedio come from its produccion entry for
                                                    // the component, and costo and precio from producto
                                                    // or servicio. IFNULL(p.x,1.0)*IFNULL(s.x,1.0) takes
                                                    // the value from whichever row exists; producto
                                                    // costo 12 with no servicio row gives 12 × 1.0 = 12.
                                                    posted = insertOrThrow(db, String.format("INSERT INTO %s (%s,%s,%s,%s,%s,%s,%s) SELECT %s,%s,%s,pro.%s," +
                                                                    "IFNULL(p.%s,1.0)*IFNULL(s.%s,1.0),pro.%s,IFNULL(p.%s,1.0)*IFNULL(s.%s,1.0) " +
                                                                    "FROM %s i  LEFT JOIN (SELECT %s,%s,%s FROM %s WHERE %s = %s) pro ON i.%s=pro.%s  " +
                                                                    "LEFT JOIN %s p ON i.%s=p.%s LEFT JOIN %s s ON i.%s=s.%s WHERE i.%s=%s",
                                                            "extra_item", "transaccion", "item",
                                                            "item_extra", "cantidad", "costo",
                                                            "costo_promedio", "precio",
                                                            id, manufacturaItem.getItem(), idTransaccionItem,
                                                            "cantidad", "costo", "costo",
                                                            "costo_promedio", "precio", "precio",
                                                            "item", "item", "cantidad",
                                                            "costo_promedio", "produccion", "manufactura", item.getItem(),
                                                            "id", "item",
                                                            "producto", "id", "id",
                                                            "servicio", "id", "id", "id", manufacturaItem.getItem()));

                                                } else {
                                                    // For an untracked manufactura, cantidad comes from
                                                    // the incoming component, and costs and price come
                                                    // from producto or servicio through the same IFNULL
                                                    // product. costo_promedio multiplies producto's
                                                    // costo_promedio by servicio's costo.
                                                    posted = insertOrThrow(db, String.format("INSERT INTO %s (%s,%s,%s,%s,%s,%s,%s) SELECT %s,%s,%s,%s," +
                                                                    "IFNULL(p.%s,1.0)*IFNULL(s.%s,1.0),IFNULL(p.%s,1.0)*IFNULL(s.%s,1.0),IFNULL(p.%s,1.0)*IFNULL(s.%s,1.0) " +
                                                                    "FROM %s i LEFT JOIN %s p ON i.%s=p.%s LEFT JOIN %s s ON i.%s=s.%s WHERE i.%s=%s",
                                                            "extra_item", "transaccion", "item",
                                                            "item_extra", "cantidad", "costo",
                                                            "costo_promedio", "precio",
                                                            id, manufacturaItem.getItem(), idTransaccionItem, manufacturaItem.getCantidad(),
                                                            "costo", "costo", "costo_promedio", "costo", "precio", "precio",
                                                            "item", "producto", "id", "id", "servicio", "id", "id", "id", manufacturaItem.getItem()));
                                                }
                                                // Without an extra_item row, the component was not
                                                // found in item, and the message names the
                                                // manufacture item.
                                                if (posted < 1) {
                                                    msg = String.format("%s: %s\n%s: %s %s\n\n", context.getString(R.string.fecha), tr.getFecha(),
                                                            context.getString(R.string.producto), item.getNombre(), context.getString(R.string.error_elemento_eliminado));
                                                    throw new SQLException();
                                                }
                                            }

                                            break;
                                        default:
                                            break;
                                    }

                                    subTotal += simpleNumeroFormato.getDoubleFormat(item.getCantidad() * item.getPrecio() * item.getFactorDescuento()
                                            * item.getFactorPorcentaje());
                                }

                                // The employee tag is appended as in the other cases, and then
                                // every tag is linked to the new sale.
                                if(empleado != null){
                                    Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
                                    etiqueta.setTipo(20);
                                    if(tr.getEtiquetas() == null) {
                                        List<Etiqueta> es = new ArrayList<>();
                                        es.add(etiqueta);
                                        tr.setEtiquetas(es);
                                    }else {
                                        tr.getEtiquetas().add(etiqueta);
                                    }
                                }

                                if(tr.getEtiquetas() != null){
                                    for(Etiqueta e : tr.getEtiquetas()){
                                        values.clear();
                                        values.put("etiqueta", e.getId());
                                        if(e.getTipo()!=null){
                                            values.put("tipo", e.getTipo());
                                        }
                                        values.put("transaccion", id);
                                        posted = db.insertOrThrow("transaccion_etiqueta", null, values);

                                        if (posted < 1) {
                                            throw new SQLException();
                                        }
                                    }
                                }

                                // For a status other than 100, payments are stored only when the
                                // first one is positive. An empty list, or a first payment of 0,
                                // stores none.
                                if (tr.getStatus() != 100) {
                                    boolean newCero = tr.getPagos().isEmpty() || (tr.getPagos().get(0).getPago()<=0);
                                    if (!newCero) {
                                        for (TransaccionPago pago : tr.getPagos()) {
                                            values.clear();
                                            values.put("transaccion", id);
                                            values.put("fecha", pago.getFecha());
                                            if (pago.getFormaPago() != null){
                                                // This UPDATE rewrites nombre with itself only to
                                                // test whether the forma_pago exists locally. When
                                                // it does not, the payment is stored without a
                                                // method.
                                                String sql = String.format("UPDATE %s SET %s=%s WHERE %s=%s", "forma_pago", "nombre", "nombre", "id", pago.getFormaPago().getId());
                                                int r = updateOrThrow(db, sql);
                                                if(r > 0) {
                                                    values.put("forma_pago", pago.getFormaPago().getId());
                                                }
                                            }
                                            values.put("pago", pago.getPago());
                                            posted = db.insertOrThrow("transaccion_pago", null, values);

                                            if (posted < 1) {
                                                throw new SQLException();
                                            }
                                        }
                                    }
                                }else{
                                    // For status 100, a missing payment is created. When there is
                                    // a single payment, its amount becomes the total computed from
                                    // subTotal; with two or more, the incoming amounts are kept.
                                    // Example: subTotal 180 at a discount rate of 0.05 loses 9,
                                    // giving 171, and a tax decimal of 0.16 adds 27.36, giving
                                    // 198.36.
                                    values.clear();
                                    if(tr.getPagos().isEmpty()){
                                        tr.getPagos().add(new TransaccionPago(-1, tr.getFecha(), null, 0));
                                    }
                                    if(tr.getPagos().size()<2){
                                        double total = subTotal;

                                        double d = simpleNumeroFormato.getDoubleFormat(tr.getDescuentoRate() * total);
                                        total -= d;

                                        if (tr.getImpuesto() != null) {
                                            d = simpleNumeroFormato.getDoubleFormat(tr.getImpuesto().getValorDecimal() * total);
                                            total += d;

                                        }
                                        tr.getPagos().get(0).setPago(total);
                                    }
                                    for(TransaccionPago pago : tr.getPagos()){
                                        // Amounts of zero or less are skipped, and each stored
                                        // payment is dated with the sale's fecha rather than its
                                        // own.
                                        if(pago.getPago()<=0)continue;
                                        values.clear();
                                        values.put("transaccion", id);
                                        values.put("fecha", tr.getFecha());
                                        if (pago.getFormaPago() != null){
                                            String sql = String.format("UPDATE %s SET %s=%s WHERE %s=%s", "forma_pago", "nombre", "nombre", "id", pago.getFormaPago().getId());
                                            int r = updateOrThrow(db, sql);
                                            if(r > 0) {
                                                values.put("forma_pago", pago.getFormaPago().getId());
                                            }
                                        }
                                        values.put("pago", pago.getPago());
                                        posted = db.insertOrThrow("transaccion_pago", null, values);

                                        if(posted < 1){
                                            throw new SQLException();
                                        }
                                    }
                                    values.clear();
                                }

                                // id and folio are written back onto the incoming Venta before the
                                // link row records its referencia and cambio.
                                tr.setFolio(folio);
                                tr.setId(id);
                                values.clear();
                                values.put("ventas", tr.getId());
                                values.put("referencia", tr.getReferenciaGlobal());
                                values.put("cambio", tr.getUpdate());
                                // Once the link row exists, a later import of this referencia
                                // takes the WC0, WC4 or WC2 paths instead of inserting again.
                                posted = db.insertOrThrow("venta_vendedor_rel", null, values);

                                if(posted < 1){
                                    throw new SQLException();
                                }

                                db.setTransactionSuccessful();
                                // The new client's id is shared through outMap only after the
                                // transaction is marked successful.
                                if(nuevoCliente) {
                                    outMap.put(tr.getCliente().getReferencia(), tr.getCliente().getId());
                                }
                                Log.d("traza", "insert final");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // A failure without a specific message gets the generic one that
                                // names the sale's fecha.
                                if (msg == null) {
                                    msg = String.format("%s: %s\n%s\n\n", context.getString(R.string.fecha), tr.getFecha(), context.getString(R.string.error_importar_venta_agregar));
                                }
                                ERRORES.append(msg);
                            } finally {
                                Log.d("traza", "endTransaction");
                                db.endTransaction();
                            }
                        }
                    }
                }
            }
        });

        // ERRORES is empty when every sale was handled; otherwise it lists the sales that were
        // not.
        if (success) {

            return ERRORES.toString();
        } else {
            return context.getString(R.string.error_guardar);
        }

    }

    /**
     * Calls lockEditItems on each sale and stores the re-serialized JSON back in its
     * venta_vendedor row. Each update must hit exactly one row, or the callback throws. A null
     * list counts as success.
     */
    public boolean lockEditVentasVendedor(final List<Venta> ventas){
        if(ventas == null)return true;
        final ContentValues values = new ContentValues();
        final Gson gson = new Gson();
        boolean success = new ControllerDB<Boolean>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                for(Venta v : ventas) {
                    values.clear();
                    v.lockEditItems();
                    values.put("info", gson.toJson(v));
                    // The row is matched on its id, which holds the sale's referenciaGlobal.
                    long r = db.update("venta_vendedor", values, String.format("%s=?", "id"), new String[]{v.getReferenciaGlobal()});

                    if (r != 1) {
                        throw new SQLException();
                    }
                }
            }
        });

        return success;
    }


    /**
     * Runs a compiled UPDATE or DELETE and returns the number of changed rows. A count of zero
     * does not throw, so callers check the count themselves.
     */
    protected int updateOrThrow(SQLiteDatabase db, String sql){
        SQLiteStatement statement = db.compileStatement(sql);
        int r = statement.executeUpdateDelete();
        statement.close();
        return r;
    }

    /**
     * Runs a compiled INSERT and returns the new row id. Callers treat a value below 1 as no row
     * inserted.
     */
    protected long insertOrThrow(SQLiteDatabase db, String sql){
        SQLiteStatement statement = db.compileStatement(sql);
        long r = statement.executeInsert();
        statement.close();
        return r;
    }

    /**
     * Settles every sale in confirmar: it inserts a payment for the remaining balance, sets status
     * 300 and deletes the sale's tipo-3 evento rows. All sales must share the first one's
     * idIdentificador. It then adds an optional partial payment of aliquidar to liquidarParcial.
     * An empty confirmar records only the partial payment.
     */
    public boolean pagoParcialMasivo(final List<TransaccionInfo> confirmar, final TransaccionInfo liquidarParcial, final double aliquidar, final String fecha, final FormaPago formaPago){
        final Long idCli = confirmar.size()>0? confirmar.get(0).idIdentificador : null;
        final ContentValues values = new ContentValues();
        final SimpleNumeroFormato formato = SimpleNumeroFormato.getInstance();
        return new ControllerDB<Boolean>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                for(TransaccionInfo t : confirmar){
                    // A sale belonging to another client throws out of the callback and ends the
                    // loop.
                    if(!Objects.equals(idCli, t.idIdentificador))throw new SQLException();

                    values.clear();
                    values.put("transaccion", t.id);
                    values.put("fecha", fecha);
                    if(formaPago != null) {
                        values.put("forma_pago", formaPago.getId());
                    }
                    // The payment is the remaining balance, total minus the amount already paid;
                    // for example, 198.36 − 50 = 148.36.
                    values.put("pago", formato.getDoubleFormat(t.total - t.getPagos()));

                    long r = db.insertOrThrow("transaccion_pago", null, values);

                    if (r < 1) {
                        throw new SQLException();
                    }

                    values.clear();
                    values.put("status", 300);
                    // status 300 is set only after the payment row exists, and either step failing
                    // throws out of the callback.
                    r = db.update("transaccion", values, String.format("%s=%s", "id", t.id), null);
                    if (r < 1) {
                        throw new SQLException();
                    }
                    db.delete("evento", String.format("%s=%s AND %s=%s", "tipo", 3, "referencia", t.id), null);
                }

                if(liquidarParcial != null && aliquidar>0){
                    values.clear();
                    values.put("transaccion", liquidarParcial.id);
                    values.put("fecha", fecha);
                    // The partial payment writes an explicit NULL forma_pago when no method is
                    // given, while the full payments above leave the column out.
                    if(formaPago == null) {
                        values.putNull("forma_pago");
                    }else{
                        values.put("forma_pago", formaPago.getId());
                    }
                    values.put("pago", aliquidar);

                    long r = db.insertOrThrow("transaccion_pago", null, values);

                    if (r < 1) {
                        throw new SQLException();
                    }
                }
            }
        });
    }

    /**
     * Performs the same settlement as the loop in pagoParcialMasivo, without the partial payment.
     * ventas must not be empty, because its first element gives the client to compare against.
     */
    public boolean confirmarDeudaMasiva(final List<TransaccionInfo> ventas, final String fecha, final FormaPago formaPago){

        final Long idCli = ventas.get(0).idIdentificador;
        final ContentValues values = new ContentValues();
        final SimpleNumeroFormato formato = SimpleNumeroFormato.getInstance();
        return new ControllerDB<Boolean>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                for(TransaccionInfo t : ventas){
                    if(!Objects.equals(idCli, t.idIdentificador))throw new SQLException();
                    values.clear();
                    values.put("transaccion", t.id);
                    values.put("fecha", fecha);
                    if(formaPago != null) {
                        values.put("forma_pago", formaPago.getId());
                    }
                    values.put("pago", formato.getDoubleFormat(t.total - t.getPagos()));

                    long r = db.insertOrThrow("transaccion_pago", null, values);

                    if (r < 1) {
                        throw new SQLException();
                    }

                    values.clear();
                    values.put("status", 300);
                    r = db.update("transaccion", values, String.format("%s=%s", "id", t.id), null);
                    if (r < 1) {
                        throw new SQLException();
                    }

                    db.delete("evento", String.format("%s=%s AND %s=%s", "tipo", 3, "referencia", t.id), null);

                }
            }
        });
    }


    /**
     * Vendor-side counterpart of pagoParcialMasivo. Each venta_vendedor JSON gets a new payment
     * for the balance and status 300, and its cambio is set from the clock. Every entry must share
     * a non-null identificadorPerson and carry jsonVentaVendedor, as returned by
     * getVentasVendedorInfo with getJSONVenta; otherwise the callback throws.
     */
    public boolean pagoParcialMasivaVendedor(final List<TransaccionInfo> confirmar, final TransaccionInfo liquidarParcial, final double aliquidar, final String fecha, final FormaPago formaPago){
        final String idCli = confirmar.size()>0? confirmar.get(0).identificadorPerson : null;
        final SimpleNumeroFormato formato = SimpleNumeroFormato.getInstance();
        final Gson gson = new Gson();
        return new ControllerDB<Boolean>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                // Payment ids and cambio values come from the clock. Starting from time T, the
                // first sale gets payment id T+3 and cambio T+6, and the second gets T+9 and T+12,
                // so each sale's cambio is distinct and increasing.
                long timeToUpdate = System.currentTimeMillis();
                for(TransaccionInfo t : confirmar){


                    if(idCli != null && idCli.equals(t.identificadorPerson) && !ValidarInput.isEmpty(t.jsonVentaVendedor)) {
                        Venta venta = gson.fromJson(t.jsonVentaVendedor, Venta.class);
                        // The balance is total minus the amount already paid, formatted; for
                        // example, 198.36 − 50 = 148.36.
                        venta.getPagos().add(new TransaccionPago(timeToUpdate+3, fecha, formaPago, formato.getDoubleFormat(t.total - t.getPagos())));
                        venta.setStatus(300);
                        List<Evento> eventos = venta.getEventosPagos();
                        // Payment events are removed from the stored JSON. Once the row is
                        // updated, their notifications are cancelled.
                        venta.setEventosPagos(null);
                        timeToUpdate+=6;
                        // The JSON is embedded as an SQL string literal, so its single quotes are
                        // doubled.
                        String sql = String.format("UPDATE %s SET %s=%s, %s=%s, %s='%s' WHERE %s='%s'", "venta_vendedor", "cambio", timeToUpdate,
                                "status", 300, "info", gson.toJson(venta).replace("'", "''"), "id", t.idVendedor);
                        // Exactly one venta_vendedor row must have the id held in idVendedor.
                        int r = updateOrThrow(db, sql);
                        if (r != 1) {
                            throw new SQLException();
                        }
                        if(eventos != null) {
                            for (Evento evento : eventos) {
                                evento.cancelNotification(context);
                            }
                        }
                    }else {
                        throw new SQLException();
                    }
                }

                // The partial payment reuses the last timeToUpdate without advancing it. After two
                // sales ending at T+12, it gets payment id T+15 and cambio T+18. Its status and
                // events are left unchanged.
                if(liquidarParcial != null && aliquidar>0){


                    Venta venta = gson.fromJson(liquidarParcial.jsonVentaVendedor, Venta.class);
                    venta.getPagos().add(new TransaccionPago(timeToUpdate+3, fecha, formaPago, formato.getDoubleFormat(aliquidar)));
                    String sql = String.format("UPDATE %s SET %s=%s, %s='%s' WHERE %s='%s'", "venta_vendedor", "cambio", timeToUpdate+6,
                            "info", gson.toJson(venta).replace("'", "''"), "id", liquidarParcial.idVendedor);

                    int r = updateOrThrow(db, sql);

                    if (r != 1) {
                        throw new SQLException();
                    }
                }
            }
        });

    }

    /**
     * Works like the loop of pagoParcialMasivaVendedor, without a partial payment. ventas must not
     * be empty, because its first element gives the client to compare against.
     */
    public boolean confirmarDeudaMasivaVendedor(final List<TransaccionInfo> ventas, final String fecha, final FormaPago formaPago){

        final String idCli = ventas.get(0).identificadorPerson;
        final SimpleNumeroFormato formato = SimpleNumeroFormato.getInstance();
        final Gson gson = new Gson();
        return new ControllerDB<Boolean>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                long timeToUpdate = System.currentTimeMillis();
                for(TransaccionInfo t : ventas){

                    if(idCli != null && idCli.equals(t.identificadorPerson) && !ValidarInput.isEmpty(t.jsonVentaVendedor)) {
                        Venta venta = gson.fromJson(t.jsonVentaVendedor, Venta.class);
                        Log.d("traza", t.idVendedor);
                        venta.getPagos().add(new TransaccionPago(timeToUpdate+3, fecha, formaPago, formato.getDoubleFormat(t.total - t.getPagos())));
                        venta.setStatus(300);
                        List<Evento> eventos = venta.getEventosPagos();
                        venta.setEventosPagos(null);
                        timeToUpdate+=6;
                        String sql = String.format("UPDATE %s SET %s=%s, %s=%s, %s='%s' WHERE %s='%s'", "venta_vendedor", "cambio", timeToUpdate,
                                "status", 300, "info", gson.toJson(venta).replace("'", "''"), "id", t.idVendedor);
                        Log.d("traza", sql);

                        int r = updateOrThrow(db, sql);
                        if (r != 1) {
                            throw new SQLException();
                        }

                        if(eventos != null) {
                            for (Evento evento : eventos) {
                                evento.cancelNotification(context);
                            }
                        }
                    }else {
                        throw new SQLException();
                    }
                }
            }
        });
    }

}
