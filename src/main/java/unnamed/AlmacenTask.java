package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Almacen;

/**
 * Database work of one Almacen: as a persistence request it inserts the warehouse, as a query
 * result it reads the warehouse's stock rows.
 */
public final class AlmacenTask implements ControllerDB.RequestPersistencia, ControllerDB.ResultQuery {
    public final Almacen almacen;

    public AlmacenTask(Almacen almacen) {
        this.almacen = almacen;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        this.almacen.insert(database);
    }

    @Override
    public final Object onResult(Cursor cursor) {
        return this.almacen.readProductos(cursor);
    }
}
