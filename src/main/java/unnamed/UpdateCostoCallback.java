/*
 * Holds the arguments of a cost update until the persistence controller calls onPersistencia with
 * an open database, and nothing is written before that call.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Producto;

/**
 * Persistence request of Producto.tryUpdateCosto: writes the new cost, and the average cost too
 * when updateCostoPromedio is set.
 */
public final class UpdateCostoCallback implements ControllerDB.RequestPersistencia {
    public final Producto producto;
    public final Context context;
    public final double costo;
    public final boolean updateCostoPromedio;

    public UpdateCostoCallback(Producto producto, Context context, double costo, boolean updateCostoPromedio) {
        this.producto = producto;
        this.context = context;
        this.costo = costo;
        this.updateCostoPromedio = updateCostoPromedio;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        // Passing the supplied database lets the product write through the controller's handle
        // instead of obtaining one of its own.
        this.producto.updateCosto(this.context, this.costo, this.updateCostoPromedio, database);
    }
}
