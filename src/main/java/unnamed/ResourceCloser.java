package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;

import java.util.HashMap;

/**
 * Sums per employee of the employees report, keyed by employee id as text (as the report task looks
 * them up, like its sales and purchases sums): kind 12 the salaries paid
 * (column salario), any other kind the commissions paid (column comision). The cursor must
 * already sit on a row.
 */
public final class ResourceCloser implements ControllerDB.ResultQuery {
    public final int kind;

    public ResourceCloser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object onResult(Cursor cursor) {
        String column = this.kind == 12 ? "salario" : "comision";
        HashMap<String, Double> map = new HashMap<>();
        do {
            map.put(cursor.getString(cursor.getColumnIndexOrThrow("empleado")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow(column)));
        } while (cursor.moveToNext());
        return map;
    }
}
