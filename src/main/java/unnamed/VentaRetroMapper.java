package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The legacy sales (venta joined with venta_producto, one row per line, ordered by folio) as Venta
 * during the import of an old backup. Each sale takes the next transaction id of transactionIds
 * and keeps its folio; salesMap gets old folio -> new id for the payment events. Lines name their
 * product or service (tipo 2) only; a name no longer in the catalogue becomes an inactive product.
 * The static helpers are shared with the other legacy mappers.
 */
public final class VentaRetroMapper implements DB_MiNegocioRetro.RequestSearchObject {
    public final CallbackHub hub;
    public final long[] transactionIds;
    public final HashMap etiquetas;
    public final HashMap salesMap;
    public final HashMap servicios;
    public final long[] itemIds;
    public final HashMap productos;
    public final List units;

    public VentaRetroMapper(CallbackHub hub, long[] transactionIds, HashMap etiquetas, HashMap salesMap, HashMap servicios, long[] itemIds, HashMap productos, List units) {
        this.hub = hub;
        this.transactionIds = transactionIds;
        this.etiquetas = etiquetas;
        this.salesMap = salesMap;
        this.servicios = servicios;
        this.itemIds = itemIds;
        this.productos = productos;
        this.units = units;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        ArrayList ventas = new ArrayList();
        long folioActual = -1;
        List items = null;
        do {
            long folio = cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
            if (folio != folioActual) {
                folioActual = folio;
                long id = ++transactionIds[0];
                salesMap.put(folio, id);
                String fecha = fecha(cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getString(cursor.getColumnIndexOrThrow("hora")));
                int status = status(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                long idCliente = cursor.getLong(cursor.getColumnIndexOrThrow("id_cliente"));
                String nombreCliente = cursor.getString(cursor.getColumnIndexOrThrow("nombre_cliente"));
                items = new ArrayList();
                Venta venta = new Venta(id, fecha, status, cursor.getString(cursor.getColumnIndexOrThrow("direccion")), 10,
                        pagos(status, cursor.getString(cursor.getColumnIndexOrThrow("pagos")), fecha, formaPago(cursor),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("total"))),
                        folio, null, 0, idCliente > 0 ? new Cliente(idCliente, nombreCliente, null, null, null, null, null) : null, items);
                if (idCliente <= 0 && !StringUtils.isEmpty(nombreCliente))
                    venta.setClienteTemp(nombreCliente);
                String etiqueta = cursor.getString(cursor.getColumnIndexOrThrow("etiqueta"));
                if (etiquetas != null && !StringUtils.isEmpty(etiqueta)) {
                    ArrayList lista = new ArrayList();
                    for (String nombre : etiqueta.split(",")) {
                        Long idEtiqueta = (Long) etiquetas.get(nombre.trim());
                        if (idEtiqueta != null) {
                            Etiqueta e = new Etiqueta(idEtiqueta, nombre.trim());
                            e.setTipo(10);
                            lista.add(e);
                        }
                    }
                    venta.setEtiquetas(lista);
                }
                ventas.add(venta);
            }
            TransaccionItem item = item(cursor.getString(cursor.getColumnIndexOrThrow("nombre")), cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("p_compra")), cursor.getDouble(cursor.getColumnIndexOrThrow("p_venta")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")), productos, servicios, itemIds, units);
            if (item != null)
                items.add(item);
        } while (cursor.moveToNext());
        return ventas;
    }

    /**
     * The legacy tables keep the date and the time apart; the stored form joins them
     * (yyyy-MM-dd HH:mm:ss). A date that already has its time is kept.
     */
    public static String fecha(String fecha, String hora) {
        if (fecha == null || fecha.length() > 10)
            return fecha;
        return fecha + " " + (StringUtils.isEmpty(hora) ? "00:00:00" : hora);
    }

    /**
     * Legacy status 1 is paid (100), 2 on credit (200); any other is cancelled (300).
     */
    public static int status(int status) {
        return status == 1 ? 100 : status == 2 ? 200 : 300;
    }

    /**
     * The payment method of the row: columns id_forma_pago and fp (its name); none when 0.
     */
    public static FormaPago formaPago(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id_forma_pago"));
        return id > 0 ? new FormaPago(id, cursor.getString(cursor.getColumnIndexOrThrow("fp"))) : null;
    }

    /**
     * A paid document gets one payment of its total; the others keep the payments of their legacy
     * "pagos" list (amount "pago", date "fecha"), none when the list cannot be read.
     */
    public static List pagos(int status, String json, String fecha, FormaPago formaPago, double total) {
        ArrayList pagos = new ArrayList();
        if (status == 100) {
            pagos.add(new TransaccionPago(-1, fecha, formaPago, total));
            return pagos;
        }
        try {
            JSONArray lista = new JSONArray(json);
            for (int i = 0; i < lista.length(); i++) {
                JSONObject pago = lista.optJSONObject(i);
                if (pago != null)
                    pagos.add(new TransaccionPago(-1, fecha(pago.optString("fecha", fecha), null), formaPago, pago.optDouble("pago", 0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pagos;
    }

    /**
     * A legacy line as a transaction item: the service (tipo 2) or product of that name; a name not
     * found becomes a new inactive product with the next item id. Null when there is no catalogue
     * to add it to.
     */
    public static TransaccionItem item(String nombre, int tipo, double costo, double precio, double cantidad, HashMap productos, HashMap servicios, long[] itemIds, List units) {
        ItemRecord record = tipo == 2 && servicios != null ? (Servicio) servicios.get(nombre) : null;
        if (record == null && productos != null) {
            record = (Producto) productos.get(nombre);
            if (record == null) {
                record = new Producto(++itemIds[0], null, nombre, costo, costo, precio, null, null, ItemRecord.INACTIVO_STATUS,
                        units == null || units.isEmpty() ? null : (Unidad) units.get(0), null, 0, 0, ItemRecord.PRODUCTO_PROTOTIPO);
                productos.put(nombre, record);
            }
        }
        if (record == null)
            return null;
        String unidad = record instanceof Producto && ((Producto) record).getUnidad() != null ? ((Producto) record).getUnidad().getNombre() : null;
        return new TransaccionItem(-1, record.getId(), record.getClave(), unidad, nombre, costo, costo, precio, cantidad, 0, 0,
                record instanceof Servicio ? ItemRecord.SERVICIO_PROTOTIPO : ItemRecord.PRODUCTO_PROTOTIPO);
    }
}
