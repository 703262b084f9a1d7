package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Evento;

/**
 * True when the "evento" rows read still hold a payment event (tipo 3) of the transaction, so a
 * payment reminder whose event was removed (paid, edited or deleted) is not shown.
 */
public final class ReferenceCheck implements ControllerDB.ResultQuery {
    public final long referencia;

    public ReferenceCheck(long referencia) {
        this.referencia = referencia;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        do {
            if (cursor.getInt(cursor.getColumnIndexOrThrow("tipo")) == Evento.PAGO_TIPO
                    && cursor.getLong(cursor.getColumnIndexOrThrow("referencia")) == referencia)
                return true;
        } while (cursor.moveToNext());
        return false;
    }
}
