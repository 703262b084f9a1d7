package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;

import java.util.ArrayList;

/**
 * Daily totals of the balance chart (id, fecha, total) as chart entries labelled suma. When the
 * query also gives a costo column (sales), it becomes the second value, labelled check.
 */
public final class PurchaseRowMapper implements ControllerDB.ResultQuery {
    public final Context context;
    public final int kind;

    public PurchaseRowMapper(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object onResult(Cursor cursor) {
        ArrayList<ChartEntry> entries = new ArrayList<>();
        boolean withCost = cursor.getColumnIndex("costo") >= 0;
        do {
            entries.add(new ChartEntry(cursor.getString(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")), context.getString(R.string.suma),
                    withCost ? context.getString(R.string.check) : null,
                    cursor.getDouble(cursor.getColumnIndexOrThrow("total")),
                    withCost ? cursor.getDouble(cursor.getColumnIndexOrThrow("costo")) : null));
        } while (cursor.moveToNext());
        return entries;
    }
}
