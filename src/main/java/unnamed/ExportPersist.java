package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;

import org.json.JSONObject;

/**
 * Writes the business info that DbAccess.exportConfig gathered as row 20 of the "json" table,
 * replacing the row already there.
 */
public final class ExportPersist implements ControllerDB.RequestPersistencia {
    public final int kind;
    public final JSONObject info;

    public ExportPersist(DbAccess dbAccess, JSONObject info, int kind) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", 20);
        contentValues.put("info", this.info.toString());
        db.insertWithOnConflict("json", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
