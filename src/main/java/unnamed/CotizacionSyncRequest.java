package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;

import java.util.List;

/**
 * Seller mode: deletes the stored quotes whose ids are given (the expired ones).
 */
public final class CotizacionSyncRequest implements ControllerDB.RequestPersistencia {
    public final List ids;

    public CotizacionSyncRequest(List ids) {
        this.ids = ids;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        for (Object id : ids) {
            db.delete("cotizacion_vendedor", "id=?", new String[]{String.valueOf(id)});
        }
    }
}
