/*
 * Persistence step for ControllerDB that adds or removes one transaction item on a Venta, using
 * the database it is given and passing along the sync flag and context.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

public final class VentaPersistenceRequest implements ControllerDB.RequestPersistencia {
    public final int mode;
    public final Venta venta;
    public final TransaccionItem transaccion;
    public final boolean sincronizar;
    public final Context context;

    public VentaPersistenceRequest(Venta venta, TransaccionItem transaccion, boolean sincronizar, Context context, int mode) {
        this.mode = mode;
        this.venta = venta;
        this.transaccion = transaccion;
        this.sincronizar = sincronizar;
        this.context = context;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        // Mode 0 saves the item; any other mode removes it, so a mode other than 0 never fails but
        // deletes.
        switch (this.mode) {
            case 0:
                this.venta.saveItem(this.transaccion, this.sincronizar, this.context, database);
                return;
            default:
                this.venta.removeItem(this.transaccion, this.sincronizar, this.context, database);
                return;
        }
    }
}
