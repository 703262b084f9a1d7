/*
 * Maps database and JSON work onto one small class whose int kind, fixed at construction, chooses
 * what each interface method does. As a Gson ObjectConstructor it returns an empty collection, and
 * as a Firebase ComponentRegistrarProcessor it passes components through. As a persistence
 * callback it deletes rows, and as a result callback it turns the cursor into a flag, numbers, a
 * map, a string or a model. Every method switches on the same kind, so one value decides all of
 * them at once; the DbAccess constructor fixes kind 6.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.CotizacionItem;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DbFactory implements ControllerDB.ResultQuery, ComponentRegistrarProcessor, ControllerDB.RequestPersistencia, ObjectConstructor {
    /**
     * Selector for every switch in the class; it is final, so an instance keeps one behaviour for
     * its whole lifetime.
     */
    public final int kind;

    /**
     * The argument is not stored. Kind 6 gives a LinkedHashMap from construct, the row deletions
     * in onPersistencia and the CotizacionItem list branch in onResult.
     */
    public DbFactory(DbAccess dbAccess) {
        this.kind = 6;
    }

    /**
     * Each throw helper below always throws and never returns normally. Messages are plain
     * concatenations, so a null argument appears as the text "null"; for example
     * throwIllegalState("bad ", 1, 2) throws with message "bad 12".
     */
    public static void throwJsonIOException(Object obj, String prefix) {
        throw new JsonIOException(prefix + obj);
    }

    public static void throwIllegalState(String prefix, Object a, Object b) {
        throw new IllegalStateException(prefix + a + b);
    }

    public static void throwIllegalArgument(String prefix, Object a, Object b, Object c) {
        throw new IllegalArgumentException(prefix + a + b + c);
    }

    /**
     * The format string and args follow String.format rules, so a mismatch between them raises its
     * own formatting exception before the IllegalArgumentException is reached.
     */
    public static void throwFormatted(String fmt, Object[] args) {
        String message = String.format(fmt, args);
        throw new IllegalArgumentException(message);
    }

    /**
     * The id is appended to the caller's builder, so that builder is changed even though the
     * method never returns.
     */
    public static void throwFromBuilder(StringBuilder sb, Object id) {
        sb.append(id);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * The only helper with a checked exception, so callers must declare or catch IOException.
     */
    public static void throwIOException(Object obj, String prefix) throws IOException {
        throw new IOException(prefix + obj);
    }

    /**
     * Kinds 10 to 16 each give a new collection. Every other kind, including 6, gives a
     * LinkedHashMap.
     */
    @Override
    public Object construct() {
        switch (this.kind) {
            case 10:
                return new TreeMap();
            case 11:
                return new ConcurrentHashMap();
            case 12:
                return new ConcurrentSkipListMap();
            case 13:
                return new ArrayList();
            case 14:
                return new LinkedHashSet();
            case 15:
                return new TreeSet();
            case 16:
                return new ArrayDeque();
            default:
                return new LinkedHashMap();
        }
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        switch (this.kind) {
            case 6:
                // Removes inventory movement rows whose item column equals this exact literal,
                // then empties the json table entirely; matching no rows in either table is not
                // treated as an error here.
                db.delete("movimiento_inventario", "item='TEST-:Fol#28037'", null);
                db.delete("json", null, null);
                return;
            default:
                // Today's date with hour, minute and second set to zero; the milliseconds keep
                // their current value.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                // The cutoff is formatted with the shared DateFormatter pattern and compared as
                // text in SQL, so a quote counts as expired when its expiry string sorts before
                // today's string.
                SimpleDateFormat simpleDateFormat = DateFormatter.getInstance().dateFormat;
                StringBuilder sb = new StringBuilder("transaccion IN (SELECT id FROM cotizacion WHERE fecha_caducidad<'");
                sb.append(simpleDateFormat.format(calendar.getTime()));
                sb.append("')");
                // Items are deleted first because their WHERE clause selects quote ids from
                // cotizacion; deleting the quotes first would leave that subquery empty and the
                // items in place.
                int delete = db.delete("cotizacion_item", sb.toString(), null);
                // If no items were removed, the quotes are left alone and RowMapperDispatcher.throwSqlError is called.
                // It is also called when items were removed but no quote was.
                if (delete >= 1) {
                    // The second delete reuses the same calendar, so both statements compare
                    // against the identical cutoff string.
                    StringBuilder sb2 = new StringBuilder("fecha_caducidad<'");
                    sb2.append(simpleDateFormat.format(calendar.getTime()));
                    sb2.append("'");
                    if (db.delete("cotizacion", sb2.toString(), null) < 1) {
                        RowMapperDispatcher.throwSqlError();
                    }
                    return;
                }
                RowMapperDispatcher.throwSqlError();
        }
    }

    @Override
    public final Object onResult(Cursor cursor) {
        // Kinds 4, 5, 8 and 20 read only the row the cursor is already on, so the caller must have
        // moved it onto a row; kind 1 only counts rows.
        int kind = this.kind;
        switch (kind) {
            case 1:
                // Logs the row count under the tag "traza"; the result is TRUE for one or more
                // rows and FALSE for zero.
                Log.d("traza", "" + cursor.getCount());
                return cursor.getCount() <= 0 ? Boolean.FALSE : Boolean.TRUE;
            case 4:
                // Returns {num, total} from the current row, in that order.
                return new double[]{cursor.getDouble(cursor.getColumnIndexOrThrow("num")), cursor.getDouble(cursor.getColumnIndexOrThrow("total"))};
            case 5:
                try {
                    // Tags come from a JSON array column; an entry is kept only if its id is
                    // present and either its nombre or its empleado is non-empty.
                    JSONArray etiquetasJson = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("etiquetas")));
                    ArrayList etiquetas = new ArrayList();
                    for (int i = 0; i < etiquetasJson.length(); i++) {
                        JSONObject etiquetaJson = etiquetasJson.getJSONObject(i);
                        if (!etiquetaJson.isNull("id") && (!StringUtils.isEmpty(etiquetaJson.getString("nombre")) || !StringUtils.isEmpty(etiquetaJson.getString("empleado")))) {
                            int tipo = etiquetaJson.getInt("tipo");
                            // Employee-type tags take their text from empleado and all others from
                            // nombre; the etiqueta value goes into the constructor and the entry's
                            // id into setReferencia.
                            Etiqueta etiqueta = new Etiqueta(etiquetaJson.getLong("etiqueta"), tipo == Etiqueta.EMPLEADO_TIPO ? etiquetaJson.getString("empleado") : etiquetaJson.getString("nombre"));
                            etiqueta.setReferencia(etiquetaJson.getLong("id"));
                            etiqueta.setTipo(tipo);
                            etiquetas.add(etiqueta);
                        }
                    }
                    JSONArray itemsJson = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("items")));
                    ArrayList items = new ArrayList();
                    for (int i = 0; i < itemsJson.length(); i++) {
                        JSONObject itemJson = itemsJson.getJSONObject(i);
                        String clave = itemJson.getString("clave");
                        String unidad = itemJson.getString("unidad");
                        // Empty clave or unidad become null; the two 0.0 values fill the slots
                        // that the quote branch fills with descuento and porcentaje.
                        items.add(new TransaccionItem(itemJson.getLong("id"), itemJson.getLong("item"), StringUtils.isEmpty(clave) ? null : clave, StringUtils.isEmpty(unidad) ? null : unidad, itemJson.getString("producto"), itemJson.getDouble("costo"), itemJson.getDouble("costo_promedio"), itemJson.getDouble("precio"), itemJson.getDouble("cantidad"), 0.0d, 0.0d, itemJson.getInt("prototipo")));
                    }
                    ArrayList pagos = new ArrayList();
                    JSONArray pagosJson = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("pagos")));
                    for (int i = 0; i < pagosJson.length(); i++) {
                        JSONObject pagoJson = pagosJson.getJSONObject(i);
                        // Payments with a null id are skipped, and a payment whose idFormaPago is
                        // null gets no FormaPago.
                        if (!pagoJson.isNull("id")) {
                            Long idFormaPago = pagoJson.isNull("idFormaPago") ? null : Long.valueOf(pagoJson.getLong("idFormaPago"));
                            pagos.add(new TransaccionPago(pagoJson.getLong("id"), pagoJson.getString("fecha"), idFormaPago == null ? null : new FormaPago(pagoJson.getLong("idFormaPago"), pagoJson.getString("nombreFormaPago")), pagoJson.getDouble("pago")));
                        }
                    }
                    // The impuesto and proveedor columns are nullable; a null id yields a null
                    // object and the related name columns are then not read.
                    Long idImpuesto = cursor.isNull(cursor.getColumnIndexOrThrow("impuesto")) ? null : Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("impuesto")));
                    Long idProveedor = cursor.isNull(cursor.getColumnIndexOrThrow("proveedor")) ? null : Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("proveedor")));
                    // The warehouse is built only when both almacen and alias are non-null; the 20
                    // is passed unchanged to Compra.
                    Compra compraModel = new Compra(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getInt(cursor.getColumnIndexOrThrow("status")), cursor.getString(cursor.getColumnIndexOrThrow("info")), 20, pagos, cursor.getLong(cursor.getColumnIndexOrThrow("folio")), idImpuesto == null ? null : new Impuesto(idImpuesto.longValue(), cursor.getString(cursor.getColumnIndexOrThrow("nombreImpuesto")), cursor.getDouble(cursor.getColumnIndexOrThrow("valor"))), idProveedor == null ? null : new Proveedor(idProveedor.longValue(), cursor.getString(cursor.getColumnIndexOrThrow("nombreProveedor")), cursor.getString(cursor.getColumnIndexOrThrow("empresa")), cursor.getString(cursor.getColumnIndexOrThrow("telefono")), cursor.getString(cursor.getColumnIndexOrThrow("correo")), cursor.getString(cursor.getColumnIndexOrThrow("infProveedor")), cursor.getString(cursor.getColumnIndexOrThrow("direccion"))), items, !cursor.isNull(cursor.getColumnIndexOrThrow("almacen")) && !cursor.isNull(cursor.getColumnIndexOrThrow("alias")) ? new Almacen(cursor.getLong(cursor.getColumnIndexOrThrow("almacen")), cursor.getString(cursor.getColumnIndexOrThrow("alias"))) : null);
                    compraModel.setEtiquetas(etiquetas);
                    return compraModel;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 7:
                HashMap hashMap = new HashMap();
                // The do-while reads the current row before advancing, so the cursor must already
                // be on the first row, and on an empty cursor the first read fails. A repeated id
                // keeps the info of the last row that has it.
                do {
                    hashMap.put(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("id"))), cursor.getString(cursor.getColumnIndexOrThrow("info")));
                } while (cursor.moveToNext());
                return hashMap;
            case 8:
                // Reads only the info column from the current row.
                return cursor.getString(cursor.getColumnIndexOrThrow("info"));
            case 20:
                try {
                    // Tax, client and supplier are each null when their id column is null; client
                    // and supplier contact fields come from separately aliased columns.
                    Impuesto impuesto = cursor.isNull(cursor.getColumnIndexOrThrow("impuesto")) ? null : new Impuesto(cursor.getLong(cursor.getColumnIndexOrThrow("impuesto")), cursor.getString(cursor.getColumnIndexOrThrow("nombreImpuesto")), cursor.getDouble(cursor.getColumnIndexOrThrow("valor")));
                    Cliente cliente = cursor.isNull(cursor.getColumnIndexOrThrow("cliente")) ? null : new Cliente(cursor.getLong(cursor.getColumnIndexOrThrow("cliente")), cursor.getString(cursor.getColumnIndexOrThrow("nombreCliente")), cursor.getString(cursor.getColumnIndexOrThrow("alias")), cursor.getString(cursor.getColumnIndexOrThrow("tc")), cursor.getString(cursor.getColumnIndexOrThrow("cc")), cursor.getString(cursor.getColumnIndexOrThrow("cf")), cursor.getString(cursor.getColumnIndexOrThrow("dc")));
                    Proveedor proveedor = cursor.isNull(cursor.getColumnIndexOrThrow("proveedor")) ? null : new Proveedor(cursor.getLong(cursor.getColumnIndexOrThrow("proveedor")), cursor.getString(cursor.getColumnIndexOrThrow("nombreProveedor")), cursor.getString(cursor.getColumnIndexOrThrow("empresa")), cursor.getString(cursor.getColumnIndexOrThrow("tp")), cursor.getString(cursor.getColumnIndexOrThrow("cp")), cursor.getString(cursor.getColumnIndexOrThrow("pfo")), cursor.getString(cursor.getColumnIndexOrThrow("dp")));
                    JSONArray itemsJson = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("items")));
                    ArrayList items = new ArrayList();
                    for (int i = 0; i < itemsJson.length(); i++) {
                        JSONObject itemJson = itemsJson.getJSONObject(i);
                        String clave = itemJson.getString("clave");
                        String unidad = itemJson.getString("unidad_producto");
                        String unidadManufactura = itemJson.getString("unidad_manufactura");
                        int prototipo = itemJson.getInt("prototipo");
                        // Manufactured items take their unit from unidad_manufactura and all
                        // others from unidad_producto. For example, prototipo equal to
                        // MANUFACTURA_PROTOTIPO with unidad_manufactura "kg" gives the unit "kg".
                        if (prototipo == ItemRecord.MANUFACTURA_PROTOTIPO) {
                            unidad = unidadManufactura;
                        }
                        // The single precio fills all three price slots that the purchase branch
                        // fills with costo, costo_promedio and precio.
                        double precio = itemJson.getDouble("precio");
                        items.add(new TransaccionItem(itemJson.getLong("id"), itemJson.getLong("item"), StringUtils.isEmpty(clave) ? null : clave, StringUtils.isEmpty(unidad) ? null : unidad, itemJson.getString("producto"), precio, precio, precio, itemJson.getDouble("cantidad"), itemJson.getDouble("descuento"), itemJson.getDouble("porcentaje"), prototipo));
                    }
                    Cotizacion cotizacion = new Cotizacion(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getString(cursor.getColumnIndexOrThrow("fecha_caducidad")), impuesto, cursor.getDouble(cursor.getColumnIndexOrThrow("descuento")), cursor.getString(cursor.getColumnIndexOrThrow("info")), cursor.getInt(cursor.getColumnIndexOrThrow("tipo")), items);
                    cotizacion.setCliente(cliente);
                    // cliente_temp stays null when its column is null, whether or not a Cliente
                    // was built.
                    cotizacion.setClienteTemp(cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp")));
                    cotizacion.setProveedor(proveedor);
                    return cotizacion;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            default:
                // Collects one CotizacionItem per row from the current row onward, with a null
                // unit and a 0.0 discount; the same first-row precondition as kind 7 applies.
                ArrayList itemsCotizacion = new ArrayList();
                do {
                    itemsCotizacion.add(new CotizacionItem(cursor.getLong(cursor.getColumnIndexOrThrow("item")), cursor.getString(cursor.getColumnIndexOrThrow("clave")), null, cursor.getString(cursor.getColumnIndexOrThrow("nombre")), cursor.getDouble(cursor.getColumnIndexOrThrow("precio")), cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")), 0.0d, cursor.getInt(cursor.getColumnIndexOrThrow("prototipo"))));
                } while (cursor.moveToNext());
                return itemsCotizacion;
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list unchanged.
        return componentRegistrar.getComponents();
    }

    /**
     * The kind picks the branches above; a value not matched falls to each switch's default.
     */
    public DbFactory(int i) {
        this.kind = i;
    }
}
