package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Servicio;

/**
 * Writes a text field of a service: kind 1 its additional prices (JSON), any other kind its info.
 */
public final class SaveTextRunnable implements ControllerDB.RequestPersistencia {
    public final Servicio servicio;
    public final String text;
    public final int kind;

    public SaveTextRunnable(Servicio servicio, String text, int kind) {
        this.servicio = servicio;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        if (kind == 1) {
            servicio.updatePreciosAdicionalJson(db, text);
        } else {
            servicio.updateInfo(db, text);
        }
    }
}
