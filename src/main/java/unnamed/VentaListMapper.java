package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the transaction lists as TransaccionInfo. Kind 7 reads sales (folio, client, payment forms,
 * tags, total and the payments as JSON); kind 6 reads extra income and expenses (category, total
 * and the sum paid); kind 3 reads loans (person, total with interest and the sum paid). A
 * filtered read stops after 301 rows: the extra row only tells that more exist and is dropped.
 */
public final class VentaListMapper implements ControllerDB.ResultQuery {
    public final boolean filtered;
    public final int kind;

    public VentaListMapper(boolean filtered, int kind) {
        this.filtered = filtered;
        this.kind = kind;
    }

    @Override
    public Object onResult(Cursor cursor) {
        List<TransaccionInfo> result = new ArrayList<>();
        do {
            switch (kind) {
                case 3:
                    // A loan: the person is the client (tipo 60) or the supplier (tipo 70) named by
                    // prestamo.nombre, and the total carries the interest, as the loan detail shows it.
                    // The payments leave out the lent amount itself (the loan's first payment row).
                    result.add(new TransaccionInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                            cursor.getString(cursor.getColumnIndexOrThrow("info")), 0L,
                            cursor.isNull(cursor.getColumnIndexOrThrow("nombre")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("nombre")),
                            cursor.getString(cursor.getColumnIndexOrThrow(cursor.getInt(cursor.getColumnIndexOrThrow("tipo")) == 70 ? "proveedor" : "cliente")),
                            cursor.getString(cursor.getColumnIndexOrThrow("forma_pago")), null,
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")) * (1.0 + cursor.getDouble(cursor.getColumnIndexOrThrow("interes")) / 100.0),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("pago")) - cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("tipo"))));
                    break;
                case 6:
                    result.add(new TransaccionInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                            cursor.getString(cursor.getColumnIndexOrThrow("info")), 0L,
                            cursor.isNull(cursor.getColumnIndexOrThrow("categoria")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("categoria")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombreCategoria")),
                            cursor.getString(cursor.getColumnIndexOrThrow("forma_pago")), null,
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")), cursor.getDouble(cursor.getColumnIndexOrThrow("pago")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("tipo"))));
                    break;
                default:
                    String nombre = cursor.isNull(cursor.getColumnIndexOrThrow("nombreCliente")) ?
                            (cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp")))
                            : cursor.getString(cursor.getColumnIndexOrThrow("nombreCliente"));
                    result.add(new TransaccionInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")), cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                            cursor.getString(cursor.getColumnIndexOrThrow("info")), cursor.getLong(cursor.getColumnIndexOrThrow("folio")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("cliente")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("cliente")),
                            nombre,
                            cursor.isNull(cursor.getColumnIndexOrThrow("formaPago")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("formaPago")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("etiquetas")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("etiquetas")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                            cursor.isNull(cursor.getColumnIndexOrThrow("pagos")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("pagos"))));
            }
        } while ((result.size() <= 301 || !filtered) && cursor.moveToNext());
        if (result.size() > 301 && filtered) {
            result.remove(result.size() - 1);
        }
        return result;
    }
}
