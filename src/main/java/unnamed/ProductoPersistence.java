/*
 * Runs one product write against an open SQLite database. It either updates the product or deletes
 * it together with its almacen_producto rows.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Producto;

public final class ProductoPersistence implements ControllerDB.RequestPersistencia {
    public final Producto producto;
    // 0 deletes the product, any other value saves it
    public final int mode;

    public ProductoPersistence(Producto producto, int n) {
        mode = n;
        this.producto = producto;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        switch (mode) {
            default:
                this.producto.update(database);
                return;
            case 0:
                // The product row is removed first. If no row matched the id, throwSqlError is
                // called and nothing else is touched.
                if (database.delete("producto", SharedUtils.concatLong(producto.id, "id="), null) > 0) {
                    if (this.producto.deleteItem(database) == 1) {
                        // Link rows are deleted only after deleteItem reports exactly 1. Their
                        // count is not checked, so a product with no links still succeeds.
                        database.delete("almacen_producto", SharedUtils.concatLong(producto.id, "producto="), null);
                        return;
                    }
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                RowMapperDispatcher.throwSqlError();
                return;
        }
    }
}
