/*
 * Persistence request that DbAccess's persistAll runs with the open database. It passes the held
 * text to one of the product's update methods, chosen by kind.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Producto;

/**
 * Writes a text field of a product: kind 0 its additional prices (JSON), kind 1 its info.
 */
public final class ProductoTextTask implements ControllerDB.RequestPersistencia {
    public final Producto producto;
    public final String text;
    public final int kind;

    public ProductoTextTask(Producto producto, String text, int kind) {
        this.producto = producto;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        // Any kind other than 0, not only 1, writes the info.
        if (kind == 0) {
            producto.updatePreciosAdicionalJson(db, text);
        } else {
            producto.updateInfo(db, text);
        }
    }
}
