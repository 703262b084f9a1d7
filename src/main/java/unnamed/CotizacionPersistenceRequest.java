package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB.RequestPersistencia;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;

/**
 * Runs one write on a Cotizacion. Mode 0 saves it with its items, mode 1 deletes its seller-mode
 * row (cotizacion_vendedor), and any other value deletes it with its items.
 */
public final class CotizacionPersistenceRequest implements RequestPersistencia {
    public final int mode;
    public final Cotizacion cotizacion;

    public CotizacionPersistenceRequest(Cotizacion cotizacion, int i) {
        this.mode = i;
        this.cotizacion = cotizacion;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        int i = this.mode;
        Cotizacion cotizacion = this.cotizacion;
        // An unexpected mode value falls through to delete and does not fail.
        if (i == 0) {
            cotizacion.saveWithItems(database);
        } else if (i == 1) {
            cotizacion.deleteVendedorRow(database);
        } else {
            cotizacion.deleteFromDatabase(database);
        }
    }
}
