package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;

/**
 * Reads a query result that is not a list of models; kind picks the shape. The cursor is already
 * on its first row.
 */
public final class CursorReader implements ControllerDB.ResultQuery {
    public final int kind;

    public CursorReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        switch (this.kind) {
            case 12:
                // {num, total} of the one summary row.
                return new double[]{cursor.getDouble(cursor.getColumnIndexOrThrow("num")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("total"))};
            default: {
                // The sum of the total column over every row (the sales of a commission period).
                double total = 0.0;
                do {
                    total += cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                } while (cursor.moveToNext());
                return total;
            }
        }
    }
}
