/*
 * Turns a cursor over joined sale and client rows into a list of Venta objects, one per row. Each
 * sale comes from the JSON in info, then takes the row's id, its change time and, when a client
 * name is present, a Cliente plus client details on its payment events.
 */
package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of venta_vendedor joined with cliente_vendedor: the sale is read from the JSON in info, and
 * takes the row's id as global reference, cambio as update time and the client of the joined row.
 */
public final class GsonCursorMapper implements ControllerDB.ResultQuery {
    public final Gson gson;
    public final int kind;

    public GsonCursorMapper(Gson gson, int kind) {
        this.gson = gson;
        this.kind = kind;
    }

    @Override
    public Object onResult(Cursor cursor) {
        List<Venta> result = new ArrayList<>();
        // The do-while reads the current row before moving, so the caller must pass a cursor
        // already on its first row.
        do {
            Venta venta = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("info")), Venta.class);
            // Must come before the payment loop, which copies this reference into each event as
            // its key.
            venta.setReferenciaGlobal(cursor.getString(cursor.getColumnIndexOrThrow("id")));
            venta.setUpdate(cursor.getLong(cursor.getColumnIndexOrThrow("cambio")));
            // A null nombre means no client columns, so the sale stays without a client and its
            // events untouched.
            if (!cursor.isNull(cursor.getColumnIndexOrThrow("nombre"))) {
                // The client gets id -1, and its reference comes from the cliente column below.
                Cliente cliente = new Cliente(-1, cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                        cursor.isNull(cursor.getColumnIndexOrThrow("alias")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("alias")),
                        cursor.isNull(cursor.getColumnIndexOrThrow("telefono")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                        cursor.isNull(cursor.getColumnIndexOrThrow("correo")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("correo")),
                        cursor.isNull(cursor.getColumnIndexOrThrow("infoCliente")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("infoCliente")),
                        cursor.isNull(cursor.getColumnIndexOrThrow("direccion")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("direccion")));
                cliente.setReferencia(cursor.getString(cursor.getColumnIndexOrThrow("cliente")));
                venta.setCliente(cliente);
                // For example, a sale with two payments gives both events the client's name, the
                // row id as key and transaction type 10.
                if (venta.getEventosPagos() != null) {
                    for (Evento evento : venta.getEventosPagos()) {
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
}
