package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;

import java.util.List;

/**
 * Kind 0 writes a product's price and its link to the cost (null unlinks it, see
 * Producto.updatePrecio). Kind 1 takes value units of a manufactured item out of its stock as
 * lost (merma); its components are not returned.
 */
public final class SaveProductoTask implements ControllerDB.RequestPersistencia {
    public final int kind;
    public final Object item;
    public final Context context;
    public final double value;
    public final Object extra;

    public SaveProductoTask(Producto producto, Context context, double precio, EmptyNamedValue vinculo) {
        this.kind = 0;
        this.item = producto;
        this.context = context;
        this.value = precio;
        this.extra = vinculo;
    }

    public SaveProductoTask(Manufactura manufactura, List items, double cantidad, Context context) {
        this.kind = 1;
        this.item = manufactura;
        this.context = context;
        this.value = cantidad;
        this.extra = items;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        if (kind == 0) {
            ((Producto) item).updatePrecio(context, value, (EmptyNamedValue) extra, db);
            return;
        }
        Manufactura manufactura = (Manufactura) item;
        double restante = (manufactura.getCantidad() == null ? 0.0 : manufactura.getCantidad()) - value;
        ContentValues cv = new ContentValues();
        cv.put("cantidad", restante);
        if (db.update("manufactura", cv, "id=?", new String[]{String.valueOf(manufactura.getId())}) <= 0) {
            RowMapperDispatcher.throwSqlError();
        }
        manufactura.setCantidad(restante);
    }
}
