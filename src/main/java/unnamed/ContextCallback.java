package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Evento;

/**
 * Database work of one Evento with its alarm. Kind 0 (insertIfNew) stores the event and schedules
 * its notification; kind 1 (updateInDatabase, used when an event is removed from a list) deletes
 * the row and cancels the notification.
 */
public final class ContextCallback implements ControllerDB.RequestPersistencia {
    public final int kind;
    public final Evento evento;
    public final Context context;

    public ContextCallback(Evento evento, Context context, int kind) {
        this.kind = kind;
        this.evento = evento;
        this.context = context;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        switch (this.kind) {
            case 0:
                this.evento.insertWithNotification(this.context, database);
                return;
            default:
                this.evento.deleteFromDatabase(this.context, database);
                return;
        }
    }
}
