/*
 * Turns one legacy cursor into a list of documents, reading rows in order and starting a new
 * document whenever the folio changes. For that reason the query must return each document's line
 * rows next to each other. The id counters are one-element arrays shared with the caller and
 * incremented in place, so ids keep rising across several mappers. Lines go through
 * VentaRetroMapper.item, and any line it returns null for is dropped.
 */
package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Documents of the legacy database during the import of an old backup, one form per constructor.
 * Kind 1: the quotations (cotizacion joined with cotizacion_producto, one row per line) as
 * Cotizacion tipo 10. Kind 2: the purchase orders ("pedido", their lines in the "json" list) as
 * Cotizacion tipo 20 with their supplier. Kind 3: the purchases (compra_pedido joined with
 * compra_producto) as Compra, each with the next transaction id; purchaseMap gets old folio -> new
 * id for the payment events. Quotations and orders share the ids of quoteIds. Lines are resolved
 * as in VentaRetroMapper.item.
 */
public final class OrderRowMapper implements DB_MiNegocioRetro.RequestSearchObject {
    public final int kind;
    /**
     * quoteIds[0] holds the last id handed out; each quotation or order takes ++quoteIds[0].
     */
    public final int[] quoteIds;
    /**
     * transactionIds[0] holds the last transaction id given; each purchase takes the next one.
     */
    public final long[] transactionIds;
    public final HashMap purchaseMap;
    public final HashMap servicios;
    public final HashMap productos;
    public final long[] itemIds;
    public final List units;
    /**
     * Only kind 2 reads this list, to attach each order's supplier.
     */
    public final ArrayList proveedores;
    public final CallbackHub hub;

    /**
     * Quotation form: keeps the given kind and carries the service map, so quotation lines can
     * resolve services as well as products.
     */
    public OrderRowMapper(int[] quoteIds, CallbackHub hub, HashMap servicios, long[] itemIds, HashMap productos, List units, int kind) {
        this(kind, quoteIds, null, null, servicios, productos, itemIds, units, null, hub);
    }

    /**
     * Purchase-order form: the kind is fixed at 2, with no service map and with the supplier list.
     */
    public OrderRowMapper(CallbackHub hub, HashMap productos, long[] itemIds, List units, int[] quoteIds, ArrayList proveedores) {
        this(2, quoteIds, null, null, null, productos, itemIds, units, proveedores, hub);
    }

    /**
     * Purchase form: no quoteIds, so it must not be used with kinds 1 or 2.
     */
    public OrderRowMapper(CallbackHub hub, long[] transactionIds, HashMap purchaseMap, HashMap productos, long[] itemIds, List units, int kind) {
        this(kind, null, transactionIds, purchaseMap, null, productos, itemIds, units, null, hub);
    }

    /**
     * Fields that the chosen form does not need stay null, so kind must match the public
     * constructor that was used.
     */
    private OrderRowMapper(int kind, int[] quoteIds, long[] transactionIds, HashMap purchaseMap, HashMap servicios, HashMap productos, long[] itemIds, List units, ArrayList proveedores, CallbackHub hub) {
        this.kind = kind;
        this.quoteIds = quoteIds;
        this.transactionIds = transactionIds;
        this.purchaseMap = purchaseMap;
        this.servicios = servicios;
        this.productos = productos;
        this.itemIds = itemIds;
        this.units = units;
        this.proveedores = proveedores;
        this.hub = hub;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        ArrayList documentos = new ArrayList();
        // With -1 as the starting value, the first row opens a new document unless its own folio
        // is -1.
        long folioActual = -1;
        List items = null;
        do {
            long folio = cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
            // Only purchase rows have an hora column; the other kinds build the date with no time.
            String fecha = VentaRetroMapper.fecha(cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                    kind == 3 ? cursor.getString(cursor.getColumnIndexOrThrow("hora")) : null);
            String info = cursor.getString(cursor.getColumnIndexOrThrow("info_adicional"));
            // An order keeps all its lines as JSON in a single row, so each row is a whole
            // document and the folio grouping is skipped by the continue.
            if (kind == 2) {
                items = new ArrayList();
                try {
                    // Malformed JSON throws and is only logged; lines parsed before the failure
                    // are kept, and the order is still added. Missing keys give a price or
                    // quantity of 0.
                    JSONArray lineas = new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("json")));
                    for (int i = 0; i < lineas.length(); i++) {
                        JSONObject linea = lineas.getJSONObject(i);
                        // Order lines are resolved with tipo 1 and no service map, so they can
                        // only match products.
                        Object item = VentaRetroMapper.item(linea.optString("nombre"), 1, linea.optDouble("p_compra", 0),
                                linea.optDouble("p_venta", 0), linea.optDouble("cantidad", 0), productos, null, itemIds, units);
                        if (item != null)
                            items.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Cotizacion orden = new Cotizacion(++quoteIds[0], fecha, VentaRetroMapper.fecha(cursor.getString(cursor.getColumnIndexOrThrow("fecha_caducidad")), null),
                        null, 0, info, 20, items);
                // When no supplier in proveedores has this id, the order gets a null supplier.
                orden.setProveedor(proveedor(cursor.getLong(cursor.getColumnIndexOrThrow("id_proveedor"))));
                documentos.add(orden);
                continue;
            }
            // Folios 7, 7, 9 give two documents, the first with two lines and the second with one.
            // The items list is the same object held by the document, so later lines still land in
            // it.
            if (folio != folioActual) {
                folioActual = folio;
                items = new ArrayList();
                if (kind == 3) {
                    // With transactionIds[0] at 41, this purchase gets id 42 and purchaseMap maps
                    // folio 7 to 42.
                    long id = ++transactionIds[0];
                    purchaseMap.put(folio, id);
                    int status = VentaRetroMapper.status(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                    long idProveedor = cursor.getLong(cursor.getColumnIndexOrThrow("id_proveedor"));
                    // The payments are rebuilt from the status, the pagos text, the date, the
                    // payment method and the total. A supplier with only its id and name is
                    // attached only when id_proveedor is positive.
                    documentos.add(new Compra(id, fecha, status, info, 20,
                            VentaRetroMapper.pagos(status, cursor.getString(cursor.getColumnIndexOrThrow("pagos")), fecha,
                                    VentaRetroMapper.formaPago(cursor), cursor.getDouble(cursor.getColumnIndexOrThrow("total"))),
                            folio, null, idProveedor > 0 ? new Proveedor(idProveedor, cursor.getString(cursor.getColumnIndexOrThrow("nombre_proveedor")), null, null, null, null, null) : null,
                            items));
                } else {
                    Cotizacion cotizacion = new Cotizacion(++quoteIds[0], fecha,
                            VentaRetroMapper.fecha(cursor.getString(cursor.getColumnIndexOrThrow("fecha_caducidad")), null), null, 0, info, 10, items);
                    long idCliente = cursor.getLong(cursor.getColumnIndexOrThrow("id_cliente"));
                    String nombreCliente = cursor.getString(cursor.getColumnIndexOrThrow("nombre_cliente"));
                    // A positive client id gives a client holding only its id and name; otherwise
                    // a non-empty name becomes a temporary client, and an empty one leaves no
                    // client.
                    if (idCliente > 0)
                        cotizacion.setCliente(new Cliente(idCliente, nombreCliente, null, null, null, null, null));
                    else if (!StringUtils.isEmpty(nombreCliente))
                        cotizacion.setClienteTemp(nombreCliente);
                    documentos.add(cotizacion);
                }
            }
            // Purchase lines are always tipo 1, while quotation lines take the row's own tipo.
            Object item = VentaRetroMapper.item(cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                    kind == 3 ? 1 : cursor.getInt(cursor.getColumnIndexOrThrow("tipo")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("p_compra")), cursor.getDouble(cursor.getColumnIndexOrThrow("p_venta")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")), productos, servicios, itemIds, units);
            if (item != null)
                items.add(item);
        } while (cursor.moveToNext());
        return documentos;
    }

    /**
     * Linear search that returns null when the list is null or no supplier has the id, for example
     * an id of 0.
     */
    private Proveedor proveedor(long id) {
        if (proveedores != null)
            for (Object proveedor : proveedores)
                if (((Proveedor) proveedor).getId() == id)
                    return (Proveedor) proveedor;
        return null;
    }
}
