package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

/**
 * Database write for one customer that needs one text argument. Kind 10 inserts the customer in
 * cliente_vendedor under the key in arg, kind 9 deletes from cliente and kind 1 from
 * cliente_vendedor, with arg as the where clause.
 */
public final class ClienteArgTransaction implements ControllerDB.RequestPersistencia {
    public final Cliente cliente;
    public final String arg;
    public final int kind;

    public ClienteArgTransaction(Cliente cliente, String arg, int kind) {
        this.cliente = cliente;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        switch (kind) {
            case 10:
                cliente.insertClienteVendedor(database, arg);
                return;
            case 9:
                cliente.deleteFromCliente(database, arg);
                return;
            default:
                cliente.deleteFromClienteVendedor(database, arg);
        }
    }
}
