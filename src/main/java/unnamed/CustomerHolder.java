/*
 * Turns a query cursor into a list of row objects, with kind choosing the row shape. Both branches
 * read with do-while until moveToNext returns false. Each branch therefore reads the current row
 * before moving, so the caller must not pass an empty cursor.
 */
package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Cupon;

import java.util.ArrayList;

/**
 * Row mapper; kind picks the rows read. The cursor is already on its first row. Kind 11 reads the
 * inventory movements (fecha, item, info, clave, nombre); any other kind reads "cupon" rows.
 */
public class CustomerHolder implements ControllerDB.ResultQuery {
    public final int kind;

    public CustomerHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object onResult(Cursor cursor) {
        // The raw list holds ReportHelper objects for kind 11 and Cupon objects for every other
        // kind; callers cast its elements to match.
        ArrayList list = new ArrayList();
        switch (this.kind) {
            case 11:
                do {
                    list.add(new ReportHelper(cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("item")),
                            cursor.getString(cursor.getColumnIndexOrThrow("info")),
                            cursor.getString(cursor.getColumnIndexOrThrow("clave")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombre"))));
                } while (cursor.moveToNext());
                return list;
            default:
                do {
                    // referencia can be SQL NULL. isNull turns that into a null Long, where
                    // getLong alone would yield a number.
                    int referencia = cursor.getColumnIndexOrThrow("referencia");
                    list.add(new Cupon(cursor.getString(cursor.getColumnIndexOrThrow("valor")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("descuento")),
                            cursor.getString(cursor.getColumnIndexOrThrow("info")),
                            cursor.isNull(referencia) ? null : cursor.getLong(referencia),
                            cursor.getInt(cursor.getColumnIndexOrThrow("status"))));
                } while (cursor.moveToNext());
                return list;
        }
    }
}
