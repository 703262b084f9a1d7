package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Servicio;

/**
 * Persistence request of ServicioDetail's info dialog. Kind 0, the one it uses, writes the text
 * as the service's info.
 */
public final class ServicioUpdater implements ControllerDB.RequestPersistencia {
    public final Servicio servicio;
    public final String text;
    public final int kind;

    public ServicioUpdater(Servicio servicio, String text, int kind) {
        this.servicio = servicio;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        this.servicio.updateInfo(database, this.text);
    }
}
