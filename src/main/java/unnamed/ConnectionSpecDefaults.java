package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;

/**
 * The waste of an item in the item history report: quantity and cost of the current row.
 */
public final class ConnectionSpecDefaults implements ControllerDB.ResultQuery {
    public final int kind;

    public ConnectionSpecDefaults(int kind) {
        this.kind = kind;
    }

    @Override
    public Object onResult(Cursor cursor) {
        return new Double[]{cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("costo"))};
    }
}
