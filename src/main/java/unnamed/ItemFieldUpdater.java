/*
 * ControllerDB persistence callback that rewrites one text column of the item row chosen by the
 * record's id. Operation 0 writes clave and any other value writes nombre. The in-memory
 * ItemRecord changes only if the update touches at least one row; otherwise
 * RowMapperDispatcher.throwSqlError is called.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;

public final class ItemFieldUpdater implements ControllerDB.RequestPersistencia {
    public final int operation;
    public final ItemRecord item;
    public final String value;

    /**
     * The third argument is stored as operation, so the caller's field number selects the column
     * that onPersistencia writes.
     */
    public ItemFieldUpdater(ItemRecord item, String value, int field) {
        this.operation = field;
        this.item = item;
        this.value = value;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        int type = this.operation;
        String value = this.value;
        ItemRecord record = this.item;
        switch (type) {
            case 0:
                String where = SharedUtils.concatLong(record.id, "id=");

                ContentValues values = new ContentValues();
                // A value that StringUtils.isEmpty accepts is written as SQL NULL, yet on success
                // record.clave is still set to the value as given.
                if (StringUtils.isEmpty(value)) {
                    values.putNull("clave");
                } else {
                    values.put("clave", value);
                }
                if (db.update("item", values, where, null) > 0) {
                    record.clave = value;
                    return;
                }
                RowMapperDispatcher.throwSqlError();
                return;
            default:
                String condition = PriceCalculator.concatPair("id=", String.valueOf(record.id));

                ContentValues values2 = MiscUtils.contentValuesOf("nombre", value);
                if (db.update("item", values2, condition, null) > 0) {
                    record.nombre = value;
                    return;
                }
                RowMapperDispatcher.throwSqlError();
                return;
        }
    }
}
