package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Proveedor;

/**
 * Kind 1 deactivates the supplier (status 200), for one that purchases, quotes or loans keep from
 * being deleted. Changing no row counts as failure.
 */
public final class ProveedorOperation implements ControllerDB.RequestPersistencia {
    public final Proveedor proveedor;
    public final int kind;

    public ProveedorOperation(Proveedor proveedor, int kind) {
        this.proveedor = proveedor;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("status", 200);
        if (db.update("proveedor", cv, SharedUtils.concatLong(proveedor.getId(), "id="), null) < 1) {
            RowMapperDispatcher.throwSqlError();
        }
    }
}
