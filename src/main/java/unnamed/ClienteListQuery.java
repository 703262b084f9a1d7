package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

/**
 * Reads the customer rows of a query: kind 0 from cliente, kind 1 from cliente_vendedor (keyed by
 * referencia). fullInfo also reads direccion and info.
 */
public final class ClienteListQuery implements ControllerDB.ResultQuery {
    public final boolean fullInfo;
    public final int kind;

    public ClienteListQuery(boolean fullInfo, int kind) {
        this.fullInfo = fullInfo;
        this.kind = kind;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        return kind == 0 ? Cliente.listFromCursor(fullInfo, cursor) : Cliente.listFromCursorByReference(fullInfo, cursor);
    }
}
