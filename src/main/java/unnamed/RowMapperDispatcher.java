/*
 * Turns database query cursors into model objects and tests products against a stock filter, with
 * an int kind fixed at construction that picks the branch in both onResult and onMatch. Every
 * onResult branch except 17 and 21 reads the current row before moving, so the cursor must already
 * sit on a row. Several branches also parse JSON text columns into payment, item or production
 * lists. The static helpers each build a message and throw a specific runtime exception without
 * returning normally.
 */
package unnamed;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.FiltroMatch;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.ItemTransaccionProduccion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RowMapperDispatcher implements ControllerDB.ResultQuery, FiltroMatch {

    // Selects which mapping each instance performs.
    public final int kind;

    public RowMapperDispatcher(int i) {
        this.kind = i;
    }

    public static void throwSqlError() {
        throw new SQLException();
    }

    /**
     * Message is the prefix followed by the two sizes, e.g. ("Bad size ", 3, 4) gives "Bad size
     * 3x4".
     */
    public static void throwSizeError(int i, int i2, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(i).append('x').append(i2).toString());
    }

    public static void throwConcatenated(Object obj, Object obj2, Object obj3, Throwable th) {
        String e;
        // String concatenation prints a null argument as "null", e.g. (null, ":", 5) gives
        // "null:5".
        e = "" + obj + obj2 + obj3;
        throw new IllegalStateException(e, th);
    }

    public static void throwWithSuffix(Object obj, String str) {
        String s = new StringBuilder(str).append(obj).toString();
        throw new IllegalStateException(s);
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwJoinedThree(String str, Object obj, Object obj2, Object obj3) {
        String s = new StringBuilder(str).append(obj).append(obj2).append(obj3).toString();
        throw new IllegalStateException(s);
    }

    public static void throwJoinedFour(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    public static void throwWithCause(String str, Throwable th) {
        throw new IllegalStateException(str, th);
    }

    /**
     * The builder passed in is changed in place before the throw, so a caller reusing it sees the
     * appended value.
     */
    public static void throwFromBuilder(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwArgumentFromBuilder(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    @Override
    public boolean onMatch(ItemRecord sellable) {
        // Each kind casts to Producto, so any other ItemRecord throws ClassCastException. A
        // product matches when its quantity is at or below its reserve, e.g. cantidad 2 and
        // reserva 5 gives true, and cantidad 6 gives false.
        switch (this.kind) {
            case 19:
                Producto producto = (Producto) sellable;
                return producto.getCantidad() <= producto.getReserva();
            default:
                Producto producto2 = (Producto) sellable;
                return producto2.getCantidad() <= producto2.getReserva();
        }
    }

    @Override
    public Object onResult(Cursor cursor) {
        switch (this.kind) {
            case 4:
                ArrayList mermas = new ArrayList();
                // do/while reads the current row before moving, so the first row is never skipped;
                // a missing column throws IllegalArgumentException from getColumnIndexOrThrow.
                do {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    long productoId = cursor.getLong(cursor.getColumnIndexOrThrow("producto"));
                    String fecha = cursor.getString(cursor.getColumnIndexOrThrow("fecha"));
                    double cantidad = cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad"));
                    double costoPromedio = cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio"));
                    double costo = cursor.getDouble(cursor.getColumnIndexOrThrow("costo"));
                    String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
                    Merma merma = new Merma(id, productoId, fecha, cantidad, costoPromedio, costo, info);
                    // clave, nomUnidad and nomProducto are filled in after construction from extra
                    // columns in the joined query.
                    merma.setClave(cursor.getString(cursor.getColumnIndexOrThrow("clave")));
                    merma.setUnidad(cursor.getString(cursor.getColumnIndexOrThrow("nomUnidad")));
                    merma.setNombre(cursor.getString(cursor.getColumnIndexOrThrow("nomProducto")));
                    mermas.add(merma);
                } while (cursor.moveToNext());
                return mermas;
            case 15:
                // A NULL pagos column leaves the payment list empty instead of failing the JSON
                // parse.
                String pagosJson = cursor.isNull(cursor.getColumnIndexOrThrow("pagos")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("pagos"));
                ArrayList pagos = new ArrayList();
                if (pagosJson != null) {
                    try {
                        JSONArray pagosArray = new JSONArray(pagosJson);
                        for (int index = 0; index < pagosArray.length(); index++) {
                            JSONObject pagoJson = pagosArray.getJSONObject(index);
                            // Math.abs stores each amount as positive whatever its stored sign,
                            // e.g. -150.0 becomes 150.0. A null idFormaPago leaves the payment
                            // with no payment method.
                            pagos.add(new TransaccionPago(pagoJson.getLong("id"), pagoJson.getString("fecha"), pagoJson.isNull("idFormaPago") ? null : new FormaPago(pagoJson.getLong("idFormaPago"), pagoJson.getString("forma_pago")), Math.abs(pagoJson.getDouble("pago"))));
                        }
                    } catch (JSONException e) {
                        // A JSON error stops the loop but keeps every payment added before the bad
                        // entry.
                        e.printStackTrace();
                        Log.d("traza", "error json pagos prestamo");
                    }
                }
                int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                String clienteNombre = cursor.getString(cursor.getColumnIndexOrThrow("cliente"));
                String contraparte = cursor.getString(cursor.getColumnIndexOrThrow("proveedor"));
                // A non-empty customer name wins over the supplier. Otherwise the supplier is
                // used, and an empty supplier becomes null. Example: cliente "" and proveedor "X"
                // gives "X".
                if (!StringUtils.isEmpty(clienteNombre)) {
                    contraparte = clienteNombre;
                } else if (StringUtils.isEmpty(contraparte)) {
                    contraparte = null;
                }
                // Collections.min needs at least one payment and throws NoSuchElementException on
                // an empty list. The chosen payment is removed before LoanItem is built, so it is
                // held only in loanItem.payment and not also in the remaining list.
                TransaccionPago transaccionPago = (TransaccionPago) Collections.min(pagos, new PagoSortComparator(27));
                pagos.remove(transaccionPago);
                LoanItem loanItem = new LoanItem(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getInt(cursor.getColumnIndexOrThrow("status")), cursor.getString(cursor.getColumnIndexOrThrow("info")), tipo, pagos, contraparte, cursor.getDouble(cursor.getColumnIndexOrThrow("total")), cursor.getDouble(cursor.getColumnIndexOrThrow("interes")));
                loanItem.payment = transaccionPago;
                return loanItem;
            case 16:
                // A unit or category is built only when both its id and its name are non-NULL. If
                // either is NULL, the product gets null for it.
                Unidad unidad = (cursor.isNull(cursor.getColumnIndexOrThrow("unidad")) || cursor.isNull(cursor.getColumnIndexOrThrow("nomUnidad"))) ? null : new Unidad(cursor.getLong(cursor.getColumnIndexOrThrow("unidad")), cursor.getString(cursor.getColumnIndexOrThrow("nomUnidad")));
                Categoria categoria = (cursor.isNull(cursor.getColumnIndexOrThrow("categoria")) || cursor.isNull(cursor.getColumnIndexOrThrow("nomCategoria"))) ? null : new Categoria(cursor.getLong(cursor.getColumnIndexOrThrow("categoria")), cursor.getString(cursor.getColumnIndexOrThrow("nomCategoria")));
                return new Producto(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("clave")), cursor.getString(cursor.getColumnIndexOrThrow("nombre")), cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio")), cursor.getDouble(cursor.getColumnIndexOrThrow("costo")), cursor.getDouble(cursor.getColumnIndexOrThrow("precio")), cursor.getString(cursor.getColumnIndexOrThrow("precios_adicional_json")), cursor.getString(cursor.getColumnIndexOrThrow("info")), cursor.getInt(cursor.getColumnIndexOrThrow("status")), unidad, categoria, cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")), cursor.getDouble(cursor.getColumnIndexOrThrow("reserva")), cursor.getInt(cursor.getColumnIndexOrThrow("prototipo")));
            case 17:
                return Producto.fromCursorList(cursor);
            case 18:
                // Reads only the current row and returns the int boxed as an Integer.
                return cursor.getInt(cursor.getColumnIndexOrThrow("total"));
            case 21:
                Log.d("traza", "" + cursor.getCount());
                // Reads no columns, so this branch works on an empty cursor too. It returns true
                // for one or more rows.
                return Boolean.valueOf(cursor.getCount() > 0);
            case 25:
                SaleReceipt saleReceipt = null;
                try {
                    JSONArray itemsArray = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("items")));
                    ArrayList items = new ArrayList();
                    for (int itemIndex = 0; itemIndex < itemsArray.length(); itemIndex++) {
                        JSONObject itemJson = itemsArray.getJSONObject(itemIndex);
                        String clave = itemJson.getString("clave");
                        String unidadProducto = itemJson.getString("unidad_producto");
                        int prototipo = itemJson.getInt("prototipo");
                        long itemId = itemJson.getLong("id");
                        long item = itemJson.getLong("item");
                        // Empty clave and unit strings are stored as null, so "" and a missing
                        // value look the same afterwards.
                        if (StringUtils.isEmpty(clave)) {
                            clave = null;
                        }
                        if (StringUtils.isEmpty(unidadProducto)) {
                            unidadProducto = null;
                        }
                        String producto = itemJson.getString("producto");
                        double costo = itemJson.getDouble("costo");
                        double costoPromedio = itemJson.getDouble("costo_promedio");
                        double precio = itemJson.getDouble("precio");
                        double cantidad = itemJson.getDouble("cantidad");
                        double descuento = itemJson.getDouble("descuento");
                        double porcentaje = itemJson.getDouble("porcentaje");
                        TransaccionItem transaccionItem = new TransaccionItem(itemId, item, clave, unidadProducto, producto, costo, costoPromedio, precio, cantidad, descuento, porcentaje, prototipo);
                        items.add(transaccionItem);
                    }
                    ArrayList receiptPagos = new ArrayList();
                    JSONArray pagosArray = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("pagos")));
                    for (int pagoIndex = 0; pagoIndex < pagosArray.length(); pagoIndex++) {
                        JSONObject pagoJson = pagosArray.getJSONObject(pagoIndex);
                        // Payment entries whose id is JSON null are skipped, so the receipt holds
                        // only entries that have an id.
                        if (!pagoJson.isNull("id")) {
                            receiptPagos.add(new TransaccionPago(pagoJson.getLong("id"), pagoJson.getString("fecha"), pagoJson.isNull("idFormaPago") ? null : Long.valueOf(pagoJson.getLong("idFormaPago")) == null ? null : new FormaPago(pagoJson.getLong("idFormaPago"), pagoJson.getString("nombreFormaPago")), pagoJson.getDouble("pago")));
                        }
                    }
                    // Tax and customer objects are built only when their id column is non-NULL.
                    // Their other columns are read only in that case.
                    Long impuestoId = cursor.isNull(cursor.getColumnIndexOrThrow("impuesto")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("impuesto"));
                    Long clienteId = cursor.isNull(cursor.getColumnIndexOrThrow("cliente")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("cliente"));
                    SaleReceipt receipt = new SaleReceipt(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getInt(cursor.getColumnIndexOrThrow("status")), cursor.getString(cursor.getColumnIndexOrThrow("info")), receiptPagos, cursor.getLong(cursor.getColumnIndexOrThrow("folio")), impuestoId != null ? new Impuesto(impuestoId.longValue(), cursor.getString(cursor.getColumnIndexOrThrow("nombreImpuesto")), cursor.getDouble(cursor.getColumnIndexOrThrow("valor"))) : null, cursor.getDouble(cursor.getColumnIndexOrThrow("descuento")), clienteId != null ? new Cliente(clienteId.longValue(), cursor.getString(cursor.getColumnIndexOrThrow("nombreCliente")), cursor.getString(cursor.getColumnIndexOrThrow("alias")), cursor.getString(cursor.getColumnIndexOrThrow("telefono")), cursor.getString(cursor.getColumnIndexOrThrow("correo")), cursor.getString(cursor.getColumnIndexOrThrow("infCliente")), cursor.getString(cursor.getColumnIndexOrThrow("direccion"))) : null, items);
                    receipt.note = cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp"));
                    return receipt;
                } catch (Exception e) {
                    e.printStackTrace();
                    return saleReceipt;
                }
            case 26:
                long num;
                int count = 0;
                do {
                    num = cursor.getLong(cursor.getColumnIndexOrThrow("num"));
                    count++;
                    if (!cursor.moveToNext()) {
                        break;
                    }
                } while (count < 121);
                return Long.valueOf(num);
            case 27:
                HashMap labelTotals = new HashMap();
                do {
                    // HashMap.put lets a repeated label overwrite the earlier total, e.g. rows
                    // ("A", 10) then ("A", 5) leave "A" mapped to 5.0.
                    labelTotals.put(cursor.getString(cursor.getColumnIndexOrThrow("etiqueta")), Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("total"))));
                } while (cursor.moveToNext());
                return labelTotals;
            case 28:
                HashMap labelSums = new HashMap();
                do {
                    labelSums.put(cursor.getString(cursor.getColumnIndexOrThrow("etiqueta")), Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("total"))));
                } while (cursor.moveToNext());
                return labelSums;
            default:
                // Groups production rows by manufactura id. Each row's unit cost is the sum, over
                // its JSON items, of v times c, passed through roundTwoDecimals. The row total is
                // cantidad times that unit cost, passed through the same helper.
                HashMap rows = new HashMap();
                Gson gson = new Gson();
                CallbackHub instance = CallbackHub.getInstance();
                try {
                    do {
                        Long manufacturaId = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("manufactura")));
                        // Read as a double, so a stored 2.5 counts as 2.5.
                        double cantidadProducida = cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad"));
                        ItemTransaccionProduccion[] produccionItems = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_info")), ItemTransaccionProduccion[].class);
                        double costoUnitario = 0.0d;
                        int length = produccionItems.length;
                        for (int produccionIndex = 0; produccionIndex < length; produccionIndex++) {
                            ItemTransaccionProduccion produccionItem = produccionItems[produccionIndex];
                            // Example before the helper: items with v=2, c=1.5 and v=4, c=0.5 add
                            // 3.0 and 2.0, giving a unit cost of 5.0.
                            costoUnitario += instance.roundTwoDecimals(produccionItem.v * produccionItem.c);
                        }
                        double costoTotal = instance.roundTwoDecimals(cantidadProducida * costoUnitario);
                        // A repeated id adds to the stored group, e.g. rows for id 7 with cantidad
                        // 2 and 3 leave cantidad 5, with their totals summed. Name and clave come
                        // from the first row seen for that id.
                        if (rows.containsKey(manufacturaId)) {
                            GrupoAtributoItem row = (GrupoAtributoItem) rows.get(manufacturaId);
                            row.cantidad += cantidadProducida;
                            row.total += costoTotal;
                        } else {
                            rows.put(manufacturaId, new GrupoAtributoItem(manufacturaId.longValue(), cursor.getString(cursor.getColumnIndexOrThrow("nombre")), cursor.getString(cursor.getColumnIndexOrThrow("clave")), cantidadProducida, costoTotal, 0.0d));
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                // The list follows HashMap iteration order, so groups come back in no set order.
                return new ArrayList(rows.values());
        }
    }

}
