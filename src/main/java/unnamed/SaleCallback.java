package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

/**
 * Writes a seller's sale to venta_vendedor. Built with a ContentValues it inserts the row
 * (Venta.prepareAndSend); built with the client's direccion and info it updates the row and puts
 * them back on the client (Venta.sendSale).
 */
public final class SaleCallback implements ControllerDB.RequestPersistencia {
    public final Venta venta;
    public final ContentValues values;
    public final String referencia;
    public final long cambio;
    public final String info;
    public final String datosCliente;
    public final String datosClienteExtra;

    public SaleCallback(Venta venta, long cambio, String info, String datosCliente, String datosClienteExtra) {
        this.venta = venta;
        this.values = null;
        this.referencia = null;
        this.cambio = cambio;
        this.info = info;
        this.datosCliente = datosCliente;
        this.datosClienteExtra = datosClienteExtra;
    }

    public SaleCallback(Venta venta, ContentValues values, String referencia, long cambio, String info) {
        this.venta = venta;
        this.values = values;
        this.referencia = referencia;
        this.cambio = cambio;
        this.info = info;
        this.datosCliente = null;
        this.datosClienteExtra = null;
    }

    @Override // com.seldatia.minegocioplus.db.ControllerDB.RequestPersistencia
    public void onPersistencia(SQLiteDatabase db) {
        if (values != null) {
            venta.insertVendedorRelation(values, referencia, cambio, info, db);
        } else {
            venta.updateCambioVendedor(cambio, info, datosCliente, datosClienteExtra, db);
        }
    }
}
