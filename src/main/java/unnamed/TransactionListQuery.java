/*
 * Callback for a ControllerDB query that turns the result cursor into an ArrayList of Asistencia
 * records, built from the id, fecha, tipo and info columns.
 */
package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Asistencia;

import java.util.ArrayList;

/**
 * Builds one Asistencia per cursor row. Every record gets this query's ownerId, not a value
 * read from the row.
 */
public final class TransactionListQuery implements ControllerDB.ResultQuery {
    public final long ownerId;

    public TransactionListQuery(long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * The do-while reads the current row before calling moveToNext, so the cursor must already sit
     * on its first row. Each column is looked up by name on every row, and a missing column throws
     * IllegalArgumentException.
     */
    @Override
    public final Object onResult(Cursor cursor) {
        ArrayList<Asistencia> records = new ArrayList<>();
        do {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            String fecha = cursor.getString(cursor.getColumnIndexOrThrow("fecha"));
            int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
            String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
            records.add(new Asistencia(id, fecha, this.ownerId, tipo, info));
        } while (cursor.moveToNext());
        return records;
    }
}
