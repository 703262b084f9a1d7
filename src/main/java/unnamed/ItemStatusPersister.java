/*
 * Persistence callback that sets one row of the "item" table to active or inactive. The in-memory
 * ItemRecord status changes only after the update succeeds. kind 0 activates. Any other kind
 * deactivates, and for a product or raw-material prototype it also deletes the item's rows from
 * almacen_producto. When the update fails, RowMapperDispatcher.throwSqlError is called instead.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;

public final class ItemStatusPersister implements ControllerDB.RequestPersistencia {

    public final int kind;
    public final ItemRecord item;

    public ItemStatusPersister(int kind, ItemRecord item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        int kind = this.kind;
        ItemRecord item = this.item;
        switch (kind) {
            case 0 -> {
                String restriccion = SharedUtils.concatLong(item.id, "id=");
                ContentValues values = new ContentValues();
                values.put("status", ItemRecord.ACTIVO_STATUS);
                // Activation accepts any positive row count, while deactivation below needs
                // exactly one: if 2 rows match the id, activation succeeds but deactivation goes
                // to throwSqlError.
                if (database.update("item", values, restriccion, null) > 0) {
                    item.status = ItemRecord.ACTIVO_STATUS;
                }
                else {
                    RowMapperDispatcher.throwSqlError();
                }
            }
            default -> {
                String restriccion = SharedUtils.concatLong(item.id, "id=");
                ContentValues values = new ContentValues();
                values.put("status", ItemRecord.INACTIVO_STATUS);
                if (database.update("item", values, restriccion, null) == 1) {
                    item.status = ItemRecord.INACTIVO_STATUS;
                    int prototipo = item.prototipo;
                    if (prototipo == ItemRecord.PRODUCTO_PROTOTIPO || prototipo == ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
                        restriccion = SharedUtils.concatLong(item.id, "producto=");
                        // This delete runs only after the status update succeeded; its row count
                        // is not checked, so an item with no stock rows is fine.
                        database.delete("almacen_producto", restriccion, null);
                    }
                }
                else {
                    RowMapperDispatcher.throwSqlError();
                }
            }
        }
    }
}
