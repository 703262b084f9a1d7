package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Servicio;

/**
 * Writes a new cost (kind 0) or a new price (every other kind) of amount for servicio through the
 * database the caller supplies.
 */
public final class ServicioPersistenceRequest implements ControllerDB.RequestPersistencia {
    public final int kind;
    public final double amount;
    public final Context context;
    public final Servicio servicio;

    public ServicioPersistenceRequest(Servicio servicio, Context context, double d, int i) {
        this.kind = i;
        this.servicio = servicio;
        this.context = context;
        this.amount = d;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        switch (this.kind) {
            case 0:
                this.servicio.updateCosto(this.context, this.amount, database);
                return;
            default:
                this.servicio.updatePrecio(this.context, this.amount, database);
                return;
        }
    }
}
