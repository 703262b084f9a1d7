package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

/**
 * A write on a client run inside DbAccess.persistAll. Kind 0, the one in use, inserts it into
 * "cliente".
 */
public final class ClienteTransaction implements ControllerDB.RequestPersistencia {
    public final Cliente cliente;
    public final int kind;

    public ClienteTransaction(Cliente cliente, int kind) {
        this.cliente = cliente;
        this.kind = kind;
    }

    @Override
    public void onPersistencia(SQLiteDatabase db) {
        this.cliente.insertCliente(db);
    }
}
