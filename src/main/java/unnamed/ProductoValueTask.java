/*
 * Persistence request: when the database layer calls onPersistencia, the held value is written as
 * the product's reserve through updateReserva with that database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Producto;

/**
 * Writes the reserve (kind 1) of a product.
 */
public final class ProductoValueTask implements ControllerDB.RequestPersistencia {
    public final Producto producto;
    public final double value;
    public final int kind;

    public ProductoValueTask(Producto producto, double value, int kind) {
        this.producto = producto;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        producto.updateReserva(value, db);
    }
}
