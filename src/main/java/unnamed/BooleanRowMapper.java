package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the purchase list (ReportQueries.queryTransactions): one TransaccionInfo per purchase with
 * its supplier, payment methods, tags, total and the payments JSON. The cursor must already sit
 * on a row. With limit set, a list longer than the 3000-row cap drops its last (oldest) entry.
 */
public final class BooleanRowMapper implements ControllerDB.ResultQuery {
    public final boolean limit;
    public final int kind;

    public BooleanRowMapper(boolean limit, int kind) {
        this.limit = limit;
        this.kind = kind;
    }

    @Override
    public Object onResult(Cursor cursor) {
        List<TransaccionInfo> list = new ArrayList<>();
        do {
            list.add(new TransaccionInfo(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                    cursor.getString(cursor.getColumnIndexOrThrow("info")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("folio")),
                    cursor.isNull(cursor.getColumnIndexOrThrow("proveedor")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("proveedor")),
                    cursor.isNull(cursor.getColumnIndexOrThrow("nombreProveedor")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("nombreProveedor")),
                    cursor.isNull(cursor.getColumnIndexOrThrow("formaPago")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("formaPago")),
                    cursor.isNull(cursor.getColumnIndexOrThrow("etiquetas")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("etiquetas")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                    cursor.isNull(cursor.getColumnIndexOrThrow("pagos")) ? null : cursor.getString(cursor.getColumnIndexOrThrow("pagos"))));
        } while (cursor.moveToNext());
        if (list.size() > 3000 && limit) {
            list.remove(list.size() - 1);
        }
        return list;
    }
}
