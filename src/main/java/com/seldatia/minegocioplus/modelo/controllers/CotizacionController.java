/*
 * Reads and prunes quotes held in two forms: relational rows in cotizacion and cotizacion_item,
 * joined to the tax, client, supplier, item, product, manufacture and unit tables, and JSON rows
 * in cotizacion_vendedor whose info column holds a Gson-serialized Cotizacion. Every method builds
 * a table query or raw SQL, hands it to ControllerDB.queryObject, and turns the cursor into lists,
 * a full Cotizacion or an exported File inside a ResultQuery callback. The only state shared
 * between methods is the Context used to open each ControllerDB, so the methods can be called in
 * any order.
 */
package com.seldatia.minegocioplus.modelo.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.CotizacionItem;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;
import com.seldatia.minegocioplus.util.Use;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.ItemRecord;

public class CotizacionController {

    /**
     * Passed to every ControllerDB created here; it is the only instance state.
     */
    private final Context context;

    public CotizacionController(Context context) {
        this.context = context;
    }

    /**
     * Deletes cotizacion_vendedor rows whose expiry date is already past. It first collects their
     * ids in one query, then removes them inside a single persistenciaMultiple callback.
     */
    public void cleanCotizacionVendedor(){
        Gson gson=new Gson();
        List<Long> deletes = new ControllerDB<List<Long>>(context)
                .queryObject("cotizacion_vendedor", null, null,
                        null, null, null, null, new ControllerDB.ResultQuery<List<Long>>() {
                            @Override
                            public List<Long> onResult(Cursor cursor) {
                                // Ids of expired rows. Deletion is deferred until the cursor has
                                // been fully read.
                                List<Long> deletes = new ArrayList<>();
                                String fechaActual;
                                // Today at midnight, formatted the same way as the stored dates so
                                // the two strings can be compared.
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.HOUR_OF_DAY, 0);
                                c.set(Calendar.MINUTE, 0);
                                c.set(Calendar.SECOND, 0);
                                fechaActual = FechaFormato.getInstance().getFormatoSimple(c);
                                // The do-while reads the current row before advancing, so it
                                // relies on the cursor already sitting on the first row when
                                // onResult runs.
                                do {
                                    Cotizacion cotizacion=gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("info")),
                                            Cotizacion.class);
                                    // This is a string comparison, so the order depends on the
                                    // text format that getFormatoSimple produces and that
                                    // fechaCaducidad stores. A quote that expires today compares
                                    // equal and is kept; only strictly earlier dates are deleted.
                                    if (fechaActual.compareTo(cotizacion.getFechaCaducidad()) > 0) {
                                        deletes.add(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                                    }
                                } while (cursor.moveToNext());
                                return deletes;
                            }
                        });
        // queryObject can yield null; a null or empty list skips opening a write transaction.
        if (deletes != null && deletes.size() > 0) {
            new ControllerDB<Long>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
                @Override
                public void onPersistencia(SQLiteDatabase db) {
                    for (Long id : deletes) {
                        // Builds a where clause such as "id=42" from the Long id, one delete per
                        // expired row.
                        db.delete("cotizacion_vendedor", String.format("%s=%s", "id", id), null);
                    }
                }
            });
        }
    }

    /**
     * Flat, immutable summary row for quote lists. Both producers fill it: getCotizacionInfo from
     * SQL and getCotizacionVendedorInfo from JSON. idPersona and persona refer to the supplier
     * when tipo is 20 and to the client otherwise. total already includes the discounts and tax.
     */
    public static class CotizacionInfo {
        public final long id;
        public final String fecha, fechaCaducidad, persona, info;
        public final Long idPersona;
        public final int tipo;
        public final double total;

        public CotizacionInfo(long id, String fecha, String fechaCaducidad, Long idPersona, String persona, String info, int tipo, double total) {
            this.id = id;
            this.fecha = fecha;
            this.fechaCaducidad=fechaCaducidad;
            this.idPersona = idPersona;
            this.persona = persona;
            this.info = info;
            this.tipo = tipo;
            this.total = total;
        }
    }

    public List<CotizacionInfo> getCotizacionInfo(final int tipo) {
        String sql = String.format("SELECT c.%s,c.%s,c.%s,cl.%s as nombreCliente,c.%s,c.%s as idCliente,p.%s as nombreProveedor,c.%s as idProveedor,c.%s," +
                        "ROUND(SUM(ROUND(ci.%s*ci.%s*(1.0 - ci.%s/100.0 ),2) )* ( 1.0-c.%s/100.0 ),2) *(1.0+IFNULL(im.%s,0.0)/100.0) as total" +
                        " FROM %s c JOIN %s ci ON c.%s=ci.%s" +
                        " LEFT JOIN %s im ON c.%s=im.%s" +
                        " LEFT JOIN %s p ON c.%s=p.%s" +
                        " LEFT JOIN %s cl ON c.%s=cl.%s" +
                        " WHERE c.%s=%s" +
                        " GROUP BY c.%s" +
                        " ORDER BY c.%s DESC"
                , "id", "fecha", "fecha_caducidad", "nombre", "cliente_temp", "cliente", "nombre",
                "proveedor", "info", "cantidad", "precio", "descuento", "descuento", "valor",
                "cotizacion", "cotizacion_item", "id", "transaccion",
                "impuesto", "impuesto", "id",
                "proveedor", "proveedor", "id",
                "cliente", "cliente", "id",
                "tipo", tipo,
                "id",
                "fecha");
        // The tipo argument is formatted straight into the WHERE clause as an int.
        return new ControllerDB<List<CotizacionInfo>>(context)
                .queryObject(sql, new ControllerDB.ResultQuery<List<CotizacionInfo>>() {
            @Override
            public List<CotizacionInfo> onResult(Cursor cursor) {
                List<CotizacionInfo> list = new ArrayList<>();
                do {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    String fecha = cursor.getString(cursor.getColumnIndexOrThrow("fecha"));
                    String fechaCaducidad=cursor.getString(cursor.getColumnIndexOrThrow("fecha_caducidad"));
                    Long idPersona = null;
                    // tipo 20 toma el proveedor en lugar del cliente
                    if (tipo == 20) {
                        if (!cursor.isNull(cursor.getColumnIndexOrThrow("idProveedor"))) {
                            idPersona = cursor.getLong(cursor.getColumnIndexOrThrow("idProveedor"));
                        }
                    } else {
                        if (!cursor.isNull(cursor.getColumnIndexOrThrow("idCliente"))) {
                            idPersona = cursor.getLong(cursor.getColumnIndexOrThrow("idCliente"));
                        }
                    }
                    String persona;
                    if(tipo==20){
                        persona=cursor.getString(cursor.getColumnIndexOrThrow("nombreProveedor"));
                    }else {
                        // A free-text client name in cliente_temp takes precedence over the joined
                        // client name. When it is NULL, the name from the cliente table is used,
                        // which can itself be NULL under the LEFT JOIN.
                        String sqlPersona = "cliente_temp";
                        if (cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp"))) {
                            sqlPersona = "nombreCliente";
                        }
                        persona = cursor.getString(cursor.getColumnIndexOrThrow(sqlPersona));
                    }
                    String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                    double total = cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                    list.add(new CotizacionInfo(id, fecha,fechaCaducidad,idPersona, persona, info, tipo, total));
                } while (cursor.moveToNext());
                return list;
            }
        });
    }

    /**
     * Builds the same summary rows for cotizacion_vendedor from the deserialized JSON, newest id
     * first. Totals are computed in Java, not SQL.
     */
    public List<CotizacionInfo> getCotizacionVendedorInfo(ContentValues item) {
        SimpleNumeroFormato simpleNumeroFormato = SimpleNumeroFormato.getInstance();
        Gson gson=new Gson();
        return new ControllerDB<List<CotizacionInfo>>(context)
                .queryObject("cotizacion_vendedor", null, null, "id DESC",
                        null, null, null, new ControllerDB.ResultQuery<List<CotizacionInfo>>() {
                            @Override
                            public List<CotizacionInfo> onResult(Cursor cursor) {
                                List<CotizacionInfo> list = new ArrayList<>();
                                do {
                                    Cotizacion cotizacion=gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("info")),
                                            Cotizacion.class);
                                    // The quote discount is applied to the subtotal and the result
                                    // passed through getDoubleFormat. The tax multiplier is
                                    // applied after that, and the result goes through
                                    // getDoubleFormat again. Example: subtotal 100, discount
                                    // fraction 0.1 and tax 0.16 give 90 and then 104.4.
                                    double subtotal=cotizacion.computeSubtotal();
                                    double total=simpleNumeroFormato.getDoubleFormat(subtotal*(1-cotizacion.getDescuentoFraction()));
                                    if(cotizacion.getImpuesto()!=null){
                                        total=simpleNumeroFormato.getDoubleFormat(total*(1+cotizacion.getImpuesto().getValorDecimal()));
                                    }
                                    // The id comes from the table row, not the JSON. With no
                                    // linked client, idPersona is null and persona falls back to
                                    // clienteTemp.
                                    CotizacionInfo cotizacionInfo=new CotizacionInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                            cotizacion.getFecha(),cotizacion.getFechaCaducidad(),cotizacion.getCliente()==null?null:cotizacion.getCliente().getId(),
                                            cotizacion.getCliente()==null?cotizacion.getClienteTemp():cotizacion.getCliente().getNombre(),
                                            cotizacion.getInfo(),cotizacion.getTipo(),total);
                                    list.add(cotizacionInfo);
                                } while (cursor.moveToNext());
                                return list;
                            }
                        });
    }

    /**
     * Loads one relational quote with its tax, client, supplier and item lines, or null if nothing
     * matches. The inner JOINs on cotizacion_item and item mean a quote without items also yields
     * no row. GROUP BY c.id collapses the joined item rows into one row, and groupCatSql supplies
     * the aggregate column that is later read back as a JSON array.
     */
    public Cotizacion getCotizacion(long id) {
        // Each entry names a column and its table alias. The third argument, where present, is the
        // JSON key under which the column appears, for example "producto" for i.nombre. The keys
        // read back below must match these.
        String unidadItemSql = Use.groupCatSql(new String[]{Use.jn("id", "ci", null),
                Use.jn("item", "ci", null),
                Use.jsEscape("clave", "i", null),
                Use.jsEscape("nombre", "i", "producto"),
                Use.jsEscape("nombre", "u", "unidad_producto"),
                Use.jn("precio", "ci", null),
                Use.jn("cantidad", "ci", null),
                Use.jn("descuento", "ci", null),
                Use.jn("porcentaje", "ci", null),
                Use.jn("prototipo", "ci", null),
                Use.jsEscape("nombre", "um", "unidad_manufactura")});
        // c.info is selected unaliased while cl.info and p.info are aliased as cf and pfo. This is
        // why the "info" column read later resolves to the quote's own info.
        String sql = String.format("SELECT c.%s,c.%s,c.%s,c.%s,im.%s as nombreImpuesto,im.%s,c.%s,c.%s,c.%s, c.%s,cl.%s nombreCliente,c.%s,cl.%s,cl.%s as tc,cl.%s as cc,cl.%s as dc,cl.%s as cf,c.%s,p.%s nombreProveedor,p.%s,p.%s as tp,p.%s as cp,p.%s as dp,p.%s as pfo,%s as items" +
                        " FROM %s c" +
                        " JOIN %s ci ON c.%s=ci.%s" +
                        " LEFT JOIN %s im ON c.%s=im.%s" +
                        " LEFT JOIN %s cl ON c.%s=cl.%s" +
                        " LEFT JOIN %s p ON c.%s=p.%s" +
                        " JOIN %s i ON ci.%s=i.%s" +
                        " LEFT JOIN %s pr ON i.%s=pr.%s" +
                        " LEFT JOIN %s u ON pr.%s=u.%s" +
                        " LEFT JOIN %s m ON i.%s=m.%s" +
                        " LEFT JOIN %s um ON m.%s=um.%s" +
                        " WHERE c.%s=%s" +
                        " GROUP BY c.%s" +
                        " LIMIT 1"
                , "id", "fecha", "fecha_caducidad", "impuesto", "nombre", "valor",
                "descuento", "info", "tipo", "cliente", "nombre", "cliente_temp", "alias",
                "telefono", "correo", "direccion", "info", "proveedor", "nombre", "empresa",
                "telefono", "correo", "direccion", "info", unidadItemSql,
                "cotizacion", "cotizacion_item", "id", "transaccion",
                "impuesto", "impuesto", "id",
                "cliente", "cliente", "id",
                "proveedor", "proveedor", "id",
                "item", "item", "id",
                "producto", "id", "id",
                "unidad", "unidad", "id",
                "manufactura", "id", "id",
                "unidad", "unidad", "id",
                "id", id,
                "id");
        // Any failure while mapping, such as a missing column or malformed items JSON, is caught.
        // It is printed and the method returns null instead of a partial quote.
        return new ControllerDB<Cotizacion>(context).queryObject(sql, new ControllerDB.ResultQuery<Cotizacion>() {
            @Override
            public Cotizacion onResult(Cursor cursor) {
                try {
                    // Tax, client and supplier are each null when their id column is NULL, which
                    // the LEFT JOINs allow.
                    Impuesto impuesto=cursor.isNull(cursor.getColumnIndexOrThrow("impuesto"))?null:new Impuesto(cursor.getLong(cursor.getColumnIndexOrThrow("impuesto")),cursor.getString(cursor.getColumnIndexOrThrow("nombreImpuesto")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("valor")));
                    Cliente cliente=cursor.isNull(cursor.getColumnIndexOrThrow("cliente"))?null:new Cliente(cursor.getLong(cursor.getColumnIndexOrThrow("cliente")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombreCliente")),cursor.getString(cursor.getColumnIndexOrThrow("alias")),cursor.getString(cursor.getColumnIndexOrThrow("tc")),
                            cursor.getString(cursor.getColumnIndexOrThrow("cc")),cursor.getString(cursor.getColumnIndexOrThrow("cf")),cursor.getString(cursor.getColumnIndexOrThrow("dc")));
                    Proveedor proveedor=cursor.isNull(cursor.getColumnIndexOrThrow("proveedor"))?null:new Proveedor(cursor.getLong(cursor.getColumnIndexOrThrow("proveedor")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombreProveedor")),cursor.getString(cursor.getColumnIndexOrThrow("empresa")),cursor.getString(cursor.getColumnIndexOrThrow("tp")),
                            cursor.getString(cursor.getColumnIndexOrThrow("cp")),cursor.getString(cursor.getColumnIndexOrThrow("pfo")),cursor.getString(cursor.getColumnIndexOrThrow("dp")));
                    JSONArray jsonArray = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("items")));
                    List<TransaccionItem> transaccionItems = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJson = jsonArray.getJSONObject(i);
                        // getString throws when a key is absent from the object, and the outer
                        // catch turns that into a null quote.
                        String clave = itemJson.getString("clave");
                        String unidad = itemJson.getString("unidad_producto");
                        String unidadM = itemJson.getString("unidad_manufactura");
                        int prototipo=itemJson.getInt("prototipo");
                        // prototipo 30 toma la unidad de la manufactura
                        if (prototipo == ItemRecord.MANUFACTURA_PROTOTIPO) {
                            unidad = unidadM;
                        }
                        // The one stored price is passed three times to TransaccionItem. Empty
                        // clave or unit strings are turned into null.
                        double precio=itemJson.getDouble("precio");
                        TransaccionItem transaccionItem = new TransaccionItem(itemJson.getLong("id"), itemJson.getLong("item"),
                                ValidarInput.isEmpty(clave) ? null : clave, ValidarInput.isEmpty(unidad) ? null : unidad,
                                itemJson.getString("producto"), precio,precio,precio,itemJson.getDouble("cantidad"),
                                itemJson.getDouble("descuento"),itemJson.getDouble("porcentaje"), prototipo);
                        transaccionItems.add(transaccionItem);
                    }
                    // The Cotizacion constructor takes only the core fields and lines. Client,
                    // free-text client and supplier are set afterwards, with cliente_temp kept
                    // null when the column is NULL.
                    Cotizacion cotizacion=new Cotizacion(cursor.getLong(cursor.getColumnIndexOrThrow("id")),cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha_caducidad")),impuesto,cursor.getDouble(cursor.getColumnIndexOrThrow("descuento")),
                            cursor.getString(cursor.getColumnIndexOrThrow("info")),cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),transaccionItems);
                    cotizacion.setCliente(cliente);
                    cotizacion.setClienteTemp(cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp"))?null:cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp")));
                    cotizacion.setProveedor(proveedor);
                    return cotizacion;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;

            }
        });
    }

    /**
     * Callback that turns the detail cursor into a File; the File it returns is passed back as the
     * method's result.
     */
    public interface ListenerExportCotizaciones {
        public File exportCotizaciones(Cursor cursor);
    }

    /**
     * Runs the same detail query as getCotizacion for every quote of one tipo and hands the cursor
     * to the listener. The listener must read the cursor during the callback, because only its
     * File leaves the method.
     */
    public File getCotizacioneDetails(ListenerExportCotizaciones listener, int tipo) {
        String unidadItemSql = Use.groupCatSql(new String[]{Use.jn("id", "ci", null),
                Use.jn("item", "ci", null),
                Use.jsEscape("clave", "i", null),
                Use.jsEscape("nombre", "i", "producto"),
                Use.jsEscape("nombre", "u", "unidad_producto"),
                Use.jn("precio", "ci", null),
                Use.jn("cantidad", "ci", null),
                Use.jn("descuento", "ci", null),
                Use.jn("porcentaje", "ci", null),
                Use.jn("prototipo", "ci", null),
                Use.jsEscape("nombre", "um", "unidad_manufactura")});
        // The SELECT and the joins mirror getCotizacion. The only differences are the WHERE on
        // tipo and the absence of LIMIT, so there is one row per quote.
        String sql = String.format("SELECT c.%s,c.%s,c.%s,c.%s,im.%s as nombreImpuesto,im.%s,c.%s,c.%s,c.%s," +
                        " c.%s,cl.%s as nombreCliente,c.%s,cl.%s,cl.%s as tc,cl.%s as cc,cl.%s as dc,cl.%s as cf,c.%s," +
                        "p.%s as nombreProveedor,p.%s,p.%s as tp,p.%s as cp,p.%s as dp,p.%s as pfo,%s as items" +
                        " FROM %s c" +
                        " JOIN %s ci ON c.%s=ci.%s" +
                        " LEFT JOIN %s im ON c.%s=im.%s" +
                        " LEFT JOIN %s cl ON c.%s=cl.%s" +
                        " LEFT JOIN %s p ON c.%s=p.%s" +
                        " JOIN %s i ON ci.%s=i.%s" +
                        " LEFT JOIN %s pr ON i.%s=pr.%s" +
                        " LEFT JOIN %s u ON pr.%s=u.%s" +
                        " LEFT JOIN %s m ON i.%s=m.%s" +
                        " LEFT JOIN %s um ON m.%s=um.%s" +
                        " WHERE c.%s=%s" +
                        " GROUP BY c.%s"
                , "id", "fecha", "fecha_caducidad", "impuesto", "nombre", "valor",
                "descuento", "info", "tipo", "cliente", "nombre", "cliente_temp", "alias",
                "telefono", "correo", "direccion", "info", "proveedor", "nombre", "empresa",
                "telefono", "correo", "direccion", "info", unidadItemSql,
                "cotizacion", "cotizacion_item", "id", "transaccion",
                "impuesto", "impuesto", "id",
                "cliente", "cliente", "id",
                "proveedor", "proveedor", "id",
                "item", "item", "id",
                "producto", "id", "id",
                "unidad", "unidad", "id",
                "manufactura", "id", "id",
                "unidad", "unidad", "id",
                "tipo", tipo,
                "id");
        return new ControllerDB<File>(context).queryObject(sql, new ControllerDB.ResultQuery<File>() {
            @Override
            public File onResult(Cursor cursor) {
                return listener.exportCotizaciones(cursor);
            }
        });
    }

    /**
     * Deserializes vendor quotes from cotizacion_vendedor. It returns one quote when id is given
     * and all rows when id is null, in the table's natural order.
     */
    public List<Cotizacion> getCotizacionVendedor(Long id) {
        Gson gson = new Gson();
        String where = null;
        if (id != null) {
            where = String.format("%s=%s", "id", id);
        }
        return new ControllerDB<List<Cotizacion>>(context)
                .queryObject("cotizacion_vendedor", null, where, null, null, null, null, new ControllerDB.ResultQuery<List<Cotizacion>>() {
            @Override
            public List<Cotizacion> onResult(Cursor cursor) {
                List<Cotizacion> cotizaciones = new ArrayList<>();
                do {
                    Cotizacion cotizacion = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("info")), Cotizacion.class);
                    // Overwrites whatever id the JSON carried with the row id, so callers can
                    // later address this exact row.
                    cotizacion.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    cotizaciones.add(cotizacion);
                } while (cursor.moveToNext());
                return cotizaciones;
            }
        });
    }

    /**
     * Aggregates the item lines of all relational quotes of one tipo into one CotizacionItem per
     * item, ordered by total value descending. Quantities are summed. Value is summed per line
     * after both the line and quote discounts, rounded per line. Example: 3×10 with a 10% quote
     * discount gives 27.00, and 2×10 at 50% gives 10.00, so the item shows cantidad 5 and precio
     * 37.
     */
    public List<CotizacionItem> getProductosResumen(final int tipo) {
        // The summed value is aliased as precio. ORDER BY precio therefore sorts by this total
        // rather than by a unit price.
        String sql = String.format("SELECT ci.%s,SUM(ci.%s) as %s,SUM(ROUND(ci.%s*ci.%s*(1.0-ci.%s/100.0)*(1.0-c.%s/100.0),2)) as %s,ci.%s,i.%s,i.%s FROM %s ci" +
                        " JOIN %s c ON ci.%s=c.%s" +
                        " JOIN %s i ON ci.%s=i.%s" +
                        " WHERE c.%s=%s" +
                        " GROUP BY ci.%s" +
                        " ORDER BY %s DESC",
                "item", "cantidad", "cantidad", "cantidad", "precio",
                "descuento", "descuento", "precio", "prototipo", "clave",
                "nombre", "cotizacion_item", "cotizacion", "transaccion", "id",
                "item", "item", "id", "tipo", tipo, "item", "precio");
        return new ControllerDB<List<CotizacionItem>>(context).queryObject(sql, new ControllerDB.ResultQuery<List<CotizacionItem>>() {
            @Override
            public List<CotizacionItem> onResult(Cursor cursor) {
                List<CotizacionItem> list = new ArrayList<>();
                do {
                    // The aggregated value goes into the price argument and the summed quantity
                    // into the quantity argument. No unit is set, and 0.0 is passed in the
                    // argument that follows the quantity.
                    CotizacionItem item = new CotizacionItem(cursor.getLong(cursor.getColumnIndexOrThrow("item")), cursor.getString(cursor.getColumnIndexOrThrow("clave")), null,
                            cursor.getString(cursor.getColumnIndexOrThrow("nombre")), cursor.getDouble(cursor.getColumnIndexOrThrow("precio"))
                            , cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")), 0.0, cursor.getInt(cursor.getColumnIndexOrThrow("prototipo")));
                    list.add(item);
                } while (cursor.moveToNext());
                return list;
            }
        });
    }
}
