package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;

import java.util.ArrayList;

/**
 * Row mapper that needs a Context. Kind 1 reads daily totals (id, fecha, total) as chart entries
 * labelled suma. Kind 2 reads one legacy "config" row and returns its json text.
 */
public final class ContextRowMapper implements ControllerDB.ResultQuery, DB_MiNegocioRetro.RequestSearchObject {
    public final Context context;
    public final int kind;

    public ContextRowMapper(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        ArrayList<ChartEntry> entries = new ArrayList<>();
        // The cursor is already on its first row.
        do {
            entries.add(new ChartEntry(cursor.getString(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                    context.getString(R.string.suma), null, cursor.getDouble(cursor.getColumnIndexOrThrow("total")), null));
        } while (cursor.moveToNext());
        return entries;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("json"));
    }
}
