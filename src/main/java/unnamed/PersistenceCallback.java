/*
 * Runs one database operation inside a ControllerDB persistence request, given the open
 * SQLiteDatabase. The constructor fixes an operation code and up to three arguments.
 * onPersistencia casts model and the arguments to the types that code needs, then calls the
 * model's own method with the database. Only case 4 writes through the database directly.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Unidad;

import java.util.List;
import com.seldatia.minegocioplus.modelo.TransaccionProduccion;

/**
 * Database work run inside a persistence request; {@code type} selects the operation
 * applied to {@code model}.
 */
public final class PersistenceCallback implements ControllerDB.RequestPersistencia {
    public final int type;
    public final SettingsStore model;
    public final Object secondArg;
    public final Object firstArg;
    public final Object thirdArg;

    /**
     * Builds the transfer operation, code 0. The item list goes to secondArg and the destination
     * to firstArg, which matches how case 0 reads them.
     */
    public PersistenceCallback(Almacen origin, List items, Almacen destination, Context context) {
        this.type = 0;
        this.model = origin;
        this.secondArg = items;
        this.firstArg = destination;
        this.thirdArg = context;
    }

    /**
     * The caller must pass the argument types that the chosen case casts to; any code outside 0 to
     * 4 is treated as a Unidad update.
     */
    public PersistenceCallback(SettingsStore model, Object firstArg, Object secondArg, Object thirdArg, int i) {
        this.type = i;
        this.model = model;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override // com.seldatia.minegocioplus.db.ControllerDB.RequestPersistencia
    public final void onPersistencia(SQLiteDatabase database) {
        int i = this.type;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        SettingsStore model = this.model;
        switch (i) {
            case 0:
                ((Almacen) model).transferirProductos((List) secondArg, (Almacen) firstArg, (Context) thirdArg, database);
                return;
            case 1:
                ((Almacen) model).update((ContentValues) firstArg, (String) secondArg, (String) thirdArg, database);
                return;
            case 2:
                ((Manufactura) model).saveItems((ContentValues) firstArg, (List) secondArg, (Context) thirdArg, database);
                return;
            case 3:
                ((Manufactura) model).saveAmounts((TransaccionProduccion) firstArg, (CallbackHub) secondArg, (ContentValues) thirdArg, database);
                return;
            case 4:
                CategoryItem categoryItem = (CategoryItem) model;
                ContentValues contentValues = (ContentValues) firstArg;
                String whereClause = (String) secondArg;
                String newName = (String) thirdArg;
                // whereArgs is null, so whereClause must carry its values inline. The in-memory
                // name changes only when at least one tran_categoria row was updated; otherwise
                // throwSqlError is called and the name stays as it was.
                if (database.update("tran_categoria", contentValues, whereClause, null) > 0) {
                    categoryItem.name = newName;
                    return;
                } else {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
            default:
                ((Unidad) model).update((ContentValues) firstArg, (String) secondArg, (String) thirdArg, database);
                return;
        }
    }
}
