/*
 * Carries one Cliente and an action code into a ControllerDB persistence callback, which runs that
 * action on the SQLiteDatabase it is given: 0 inserts the client, 1 deactivates it, and every
 * other code calls deactivateClienteVendedor.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

public final class ClientePersistenceRequest implements ControllerDB.RequestPersistencia {
    public final int type;
    public final Cliente cliente;

    public ClientePersistenceRequest(Cliente cliente, int type) {
        this.type = type;
        this.cliente = cliente;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        int type = this.type;
        Cliente cliente = this.cliente;
        switch (type) {
            case 0:
                cliente.insertCliente(database);
                return;
            case 1:
                cliente.deactivateCliente(database);
                return;
            // Negative codes and anything above 1 land here too.
            default:
                cliente.deactivateClienteVendedor(database);
                return;
        }
    }
}
