package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Empleado;

/**
 * Kind 1 deletes the employee; kind 2 deactivates it (status 200) when it has records that keep
 * it from being deleted. Changing no row counts as failure.
 */
public final class EmpleadoOperation implements ControllerDB.RequestPersistencia {
    public final Empleado empleado;
    public final int kind;

    public EmpleadoOperation(Empleado empleado, int kind) {
        this.empleado = empleado;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        String where = SharedUtils.concatLong(empleado.getId(), "id=");
        ContentValues cv = new ContentValues();
        cv.put("status", 200);
        if ((kind == 1 ? db.delete("empleado", where, null) : db.update("empleado", cv, where, null)) < 1) {
            RowMapperDispatcher.throwSqlError();
        }
    }
}
