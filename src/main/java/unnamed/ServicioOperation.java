package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;

/**
 * Deletes an item with its own row: kind 0 a service (servicio), kind 1 a product or raw material
 * (producto), kind 2 a manufacture with its component rows (manufactura). An item that is referenced elsewhere, or no longer there, fails, so the caller can
 * offer to deactivate it instead.
 */
public final class ServicioOperation implements ControllerDB.RequestPersistencia {
    public final ItemRecord item;
    public final int kind;

    public ServicioOperation(ItemRecord item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        if (kind == 2) {
            db.delete("manufactura_item", SharedUtils.concatLong(item.id, "manufactura="), null);
        }
        db.delete(kind == 0 ? "servicio" : kind == 1 ? "producto" : "manufactura", SharedUtils.concatLong(item.id, "id="), null);
        if (item.deleteItem(db) < 1) {
            RowMapperDispatcher.throwSqlError();
        }
    }
}
