/*
 * Writes one product value inside the database session the caller opens: onPersistencia receives
 * the SQLiteDatabase and passes it, with the context and value, to the product's own update
 * method.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Producto;

/**
 * Writes the quantity (kind 0) or the average cost (kind 1) of a product.
 */
public final class ProductoActivityValueTask implements ControllerDB.RequestPersistencia {
    public final Producto producto;
    public final Context context;
    public final double value;
    public final int kind;

    public ProductoActivityValueTask(Producto producto, Context context, double value, int kind) {
        this.producto = producto;
        this.context = context;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        // Any kind other than 0 writes the average cost.
        if (kind == 0) {
            producto.updateCantidad(context, value, db);
        } else {
            producto.updateCostoPromedio(context, value, db);
        }
    }
}
