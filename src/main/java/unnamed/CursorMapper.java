/*
 * Turns database cursor rows into sale-related model objects and values, with one kind code per
 * instance choosing which mapping onResult runs. Kind 10 rebuilds a full Venta from a row whose
 * etiquetas, items and pagos columns hold JSON arrays. Kind 1 and the default kind walk every
 * remaining row into lists, while kinds 0, 12 and 13 read single values or totals. The same object
 * also acts as a persistence step that empties the preventas table and as schedule and content
 * callbacks that do nothing. Static helpers cast values or build messages and throw, including a
 * checked GeneralSecurityException raised through sneakyThrow.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioFocusRequest;
import android.view.WindowInsets;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance keeps one behaviour, chosen by kind, for onResult; the other callbacks ignore
 * it.
 */
public final class CursorMapper implements ControllerDB.ResultQuery, TransportScheduleCallback,
        ControllerDB.RequestPersistencia, OnReceiveContentViewBehavior {
    /**
     * Read only by onResult: 10, 1, 0, 12 and 13 select their own mappings, and any other value
     * selects the PreSaleRecord list. The field is final, so one instance always maps the same
     * way.
     */
    public final int kind;

    public CursorMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Plain cast: null passes through as null, and any other value that is not an ApkChecksum
     * throws ClassCastException.
     */
    public static ApkChecksum toApkChecksum(Object value) {
        return (ApkChecksum) value;
    }

    /**
     * Same cast pattern as toApkChecksum, for AudioFocusRequest.
     */
    public static AudioFocusRequest toAudioFocusRequest(Object value) {
        return (AudioFocusRequest) value;
    }

    /**
     * Returns the shared platform constant rather than building new insets.
     */
    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    /**
     * The leading "" forces string concatenation, so null parts print as "null". The message order
     * is prefix, detail, expected, the fixed text, then actual: prefix "f", detail ": ", expected
     * 2 and actual 3 give "f: 2 parameters found 3". It never returns normally.
     */
    public static void throwParameterCountMismatch(Object prefix, int expected, Object detail, int actual) {
        throw new IllegalArgumentException("" + prefix + detail + expected + " parameters found " + actual);
    }

    /**
     * The message is prefix followed by the string form of file; the method only exits by
     * throwing.
     */
    public static void throwFileNotFound(Object file, String prefix) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(prefix).append(file).toString());
    }

    /**
     * format is not interpreted: first and second are appended directly after it, so "a", 1, 2
     * yields the message "a12".
     */
    public static void throwIllegalArgument(String format, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(format).append(first).append(second).toString());
    }

    /**
     * Builds the same prefix-then-name message as throwFileNotFound and throws.
     */
    public static void throwMissingFile(Object fileName, String prefix) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(prefix).append(fileName).toString());
    }

    /**
     * GeneralSecurityException is checked, and sneakyThrow rethrows it without a throws clause
     * here, so callers receive it undeclared. The outer throw is never reached because sneakyThrow
     * never returns; it only lets the statement type-check.
     */
    public static void throwSecurityException(String message) {
        throw sneakyThrow(new GeneralSecurityException(message));
    }

    /**
     * The message is prefix then value; the method always throws IllegalStateException.
     */
    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * A null where clause removes every row, so each call empties preventas.
     */
    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        db.delete("preventas", null, null);
    }

    /**
     * Returns the payload unchanged, so none of the content is consumed here.
     */
    @Override
    public ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        return payload;
    }

    /**
     * Ignores the scheduling result, including any exception.
     */
    @Override
    public void onSchedule(Exception exception) {}

    /**
     * The result type depends on kind, and callers must cast it: 10 gives a Venta or null, 1 an
     * ArrayList of ManufacturaItem, 0 a String or null, 12 a two-element double[], 13 a boxed
     * Double, and any other kind an ArrayList of PreSaleRecord. None of the cases moves to the
     * first row, so the cursor must already sit on a valid row.
     */
    @Override
    public final Object onResult(Cursor cursor) {
        // The default label comes before cases 12 and 13, but matching is by value and the default
        // block returns, so nothing falls through into them.
        switch(kind) {
            case 10:
                // All of kind 10 runs in one try: a missing column, malformed JSON or an absent
                // key anywhere prints the stack trace and yields null instead of a partial Venta.
                try {
                    String data = cursor.getString(cursor.getColumnIndexOrThrow("etiquetas"));
                    final JSONArray aux = new JSONArray(data);
                    final ArrayList<Etiqueta> union = new ArrayList<>();
                    for (int i=0; i<aux.length(); i++) {
                        JSONObject object = aux.getJSONObject(i);
                        // Entries with a null id are skipped, and so are entries whose nombre and
                        // empleado are both empty.
                        if(!object.isNull("id")) {
                            if (StringUtils.isEmpty(object.getString("nombre")) && StringUtils.isEmpty(object.getString("empleado")))
                                continue;
                            // For EMPLEADO_TIPO the label text comes from empleado; for any other
                            // tipo it comes from nombre.
                            final int tipo = object.getInt("tipo");
                            Etiqueta label = new Etiqueta(
                                    object.getLong("etiqueta"),
                                    (tipo == Etiqueta.EMPLEADO_TIPO?(object.getString("empleado")):(object.getString("nombre")))
                            );
                            // The entry's id becomes the label's referencia, while its etiqueta
                            // key was passed to the constructor as the label's id.
                            label.setReferencia(object.getLong("id"));
                            label.setTipo(tipo);
                            union.add(label);
                        }
                    }
                    String itemsData = cursor.getString(cursor.getColumnIndexOrThrow("items"));
                    JSONArray itemsArray = new JSONArray(itemsData);
                    ArrayList<TransaccionItem> itemsT = new ArrayList<>();
                    // Every item entry is kept, with no null-id skip as for labels and payments,
                    // so a null id makes getLong throw and the whole sale comes back null.
                    for (int i=0; i<itemsArray.length(); i++) {
                        JSONObject aux_obj = itemsArray.getJSONObject(i);
                        long idT = aux_obj.getLong("id");
                        long item = aux_obj.getLong("item");
                        String clave = aux_obj.getString("clave");
                        String unidadProducto = aux_obj.getString("unidad_producto");
                        String unidadManufactura = aux_obj.getString("unidad_manufactura");
                        int prototipo = aux_obj.getInt("prototipo");
                        // For a manufacture the unit is taken from unidad_manufactura. An empty
                        // clave or unit is stored as null.
                        if (prototipo == ItemRecord.MANUFACTURA_PROTOTIPO) unidadProducto = unidadManufactura;
                        itemsT.add(new TransaccionItem(
                                idT, item,
                                StringUtils.isEmpty(clave) ? null : clave,
                                StringUtils.isEmpty(unidadProducto) ? null : unidadProducto,
                                aux_obj.getString("producto"),
                                aux_obj.getDouble("costo"),
                                aux_obj.getDouble("costo_promedio"),
                                aux_obj.getDouble("precio"),
                                aux_obj.getDouble("cantidad"),
                                aux_obj.getDouble("descuento"),
                                aux_obj.getDouble("porcentaje"),
                                prototipo
                        ));
                    }
                    final String pagos = cursor.getString(cursor.getColumnIndexOrThrow("pagos"));
                    JSONArray pagosArray = new JSONArray(pagos);
                    ArrayList<TransaccionPago> pagosDB = new ArrayList<>();
                    // Payments with a null id are dropped. A payment gets a FormaPago only when
                    // idFormaPago is not null; otherwise that argument is null.
                    for (int i=0; i<pagosArray.length(); i++) {
                        JSONObject pago = pagosArray.getJSONObject(i);
                        if (pago.isNull("id")) continue;
                        Long idFormaPago = (pago.isNull("idFormaPago") ? null : pago.getLong("idFormaPago"));
                        pagosDB.add(new TransaccionPago(
                                pago.getLong("id"),
                                pago.getString("fecha"),
                                (idFormaPago == null ? null : new FormaPago(
                                        pago.getLong("idFormaPago"),
                                        pago.getString("nombreFormaPago")
                                )),
                                pago.getDouble("pago")
                        ));
                    }
                    // The nullable id columns are checked first, so a SQL NULL becomes a null
                    // Impuesto or Cliente instead of whatever getLong would read from NULL.
                    Long impuestoID = (cursor.isNull(cursor.getColumnIndexOrThrow("impuesto")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("impuesto")));
                    Long clienteID = (cursor.isNull(cursor.getColumnIndexOrThrow("cliente")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("cliente")));
                    // The nombreImpuesto, valor and client columns are read only when the matching
                    // id is present; descuento is the row's own discount column.
                    Venta venta = new Venta(
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                            cursor.getString(cursor.getColumnIndexOrThrow("info")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                            pagosDB,
                            cursor.getLong(cursor.getColumnIndexOrThrow("folio")),
                            (impuestoID == null ? null : new Impuesto(
                                    impuestoID,
                                    cursor.getString(cursor.getColumnIndexOrThrow("nombreImpuesto")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("valor"))
                            )),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("descuento")),
                            (clienteID == null ? null : new Cliente(
                                    clienteID,
                                    cursor.getString(cursor.getColumnIndexOrThrow("nombreCliente")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("correo")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("infCliente")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("direccion"))
                            )),
                            itemsT
                    );
                    // These optional fields are set after construction: cliente_temp, cambio and
                    // recibe stay null when their columns are NULL, while referencia is read as
                    // is.
                    venta.setClienteTemp(cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp")));
                    venta.setEtiquetas(union);
                    venta.setReferenciaGlobal(cursor.getString(cursor.getColumnIndexOrThrow("referencia")));
                    venta.setUpdate(cursor.isNull(cursor.getColumnIndexOrThrow("cambio")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("cambio")));
                    venta.setRecibe(cursor.isNull(cursor.getColumnIndexOrThrow("recibe")) ? null : cursor.getDouble(cursor.getColumnIndexOrThrow("recibe")));
                    return venta;
                }catch (Exception e) {
                    e.printStackTrace();
                }return null;
            case 1:
                // Builds one ManufacturaItem per row from item, cantidad, costo, costo_promedio
                // and precio. The three text arguments are always "..." and the int argument is
                // always 0.
                final ArrayList<ManufacturaItem> list = new ArrayList<>();
                do {
                    list.add(new ManufacturaItem(
                            cursor.getLong(cursor.getColumnIndexOrThrow("item")),
                            "...", "...", "...",
                            0,
                            cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("precio"))
                    ));
                }while (cursor.moveToNext());
                // The list keeps row order and leaves the cursor past the last row.
                return list;
            case 0:
                // tipo 30 and 40 return categoria, tipo 20 returns proveedor, tipo 10 returns
                // cliente, and any other tipo returns null.
                int type = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                return (type == 40 || type == 30 ? cursor.getString(cursor.getColumnIndexOrThrow("categoria"))
                        : (type == 20 ? cursor.getString(cursor.getColumnIndexOrThrow("proveedor"))
                        : (type == 10 ? cursor.getString(cursor.getColumnIndexOrThrow("cliente")) : null)));
            default: {
            // Collects one PreSaleRecord for each row whose info JSON either path can read. A row
            // that fails both paths is only logged, so the list can be shorter than the row count.
            final ArrayList<PreSaleRecord> base = new ArrayList<>();
            do {
                try {
                    // First attempt: Gson maps the whole info column into a Venta in one step.
                    base.add(new PreSaleRecord(
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                            new Gson().fromJson(
                                    cursor.getString(cursor.getColumnIndexOrThrow("info")),
                                    Venta.class
                            ),
                            cursor.getInt(cursor.getColumnIndexOrThrow("tipo"))
                    ));
                }catch (Exception e) {
                    e.printStackTrace();
                    // Fall back to parsing the stored sale JSON field by field
                    try {
                        // Reparses info with org.json. Payments are built by hand as in kind 10,
                        // while impuesto, cliente and each item go through Gson.
                        String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                        JSONObject object = new JSONObject(info);
                        final ArrayList<TransaccionPago> pagosDB = new ArrayList<>();
                        // getString also accepts a nested array and returns its JSON text, which
                        // JSONArray then parses again; the same holds for items below.
                        String pagos = object.getString("pagos");
                        JSONArray pagosArray = new JSONArray(pagos);
                        for (int i = 0; i<pagosArray.length(); i++) {
                            JSONObject pago = pagosArray.getJSONObject(i);
                            if (pago.isNull("id")) continue;
                            Long idFormaPago = (pago.isNull("idFormaPago") ? null : pago.getLong("idFormaPago"));
                            pagosDB.add(new TransaccionPago(
                                    pago.getLong("id"),
                                    pago.getString("fecha"),
                                    (idFormaPago == null ? null : new FormaPago(
                                            pago.getLong("idFormaPago"),
                                            pago.getString("nombreFormaPago")
                                    )),
                                    pago.getDouble("pago")
                            ));
                        }
                        // A JSON null for impuesto or cliente gives a null object; otherwise the
                        // nested value is read back as text and mapped by Gson.
                        Impuesto impuesto = (object.isNull("impuesto") ? null : new Gson().fromJson(object.getString("impuesto"), Impuesto.class));
                        Cliente cliente = (object.isNull("cliente") ? null : new Gson().fromJson(object.getString("cliente"), Cliente.class));
                        String items = object.getString("items");
                        JSONArray itemsArray = new JSONArray(items);
                        final ArrayList<TransaccionItem> itemsDB = new ArrayList<>();
                        for (int i=0; i<itemsArray.length(); i++) itemsDB.add(new Gson().fromJson(itemsArray.getString(i), TransaccionItem.class));
                        // Only the constructor fields are filled here; none of the setters used in
                        // kind 10 are called.
                        Venta venta = new Venta(
                                object.getLong("id"),
                                object.getString("fecha"),
                                object.getInt("status"),
                                object.getString("info"),
                                object.getInt("tipo"),
                                pagosDB,
                                object.getLong("folio"),
                                impuesto,
                                object.getDouble("descuento"),
                                cliente,
                                itemsDB
                        );
                        // The record's id, alias and tipo come from the cursor row, not from the
                        // info JSON.
                        base.add(new PreSaleRecord(
                                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                                venta,
                                cursor.getInt(cursor.getColumnIndexOrThrow("tipo"))
                        ));
                    }catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }while (cursor.moveToNext());
            return base;
        }
            case 12:
                // Reads num and total from the current row only and returns them as {num, total};
                // the cursor does not move.
                double num=cursor.getDouble(cursor.getColumnIndexOrThrow("num")), total=cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                return new double[]{num, total};
            case 13:
                // Sums total from the current row through the last: rows of 10.5 and 4.5 give
                // 15.0, returned boxed as a Double.
                double suma = 0;
                do {
                    suma += cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                }while (cursor.moveToNext());
                return suma;
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
