package com.seldatia.minegocioplus.modelo;

import android.content.Context;

import java.util.List;

import unnamed.SaleRecord;

/**
 * Base of the transactions saved through ControllerDB (Venta, Compra, Renta, Comision): the shared
 * transaccion fields come from SaleRecord, each kind writes its own rows in save.
 */
public abstract class Transaccion extends SaleRecord {

    public Transaccion(long id, String fecha, int status, String info, int tipo, List<TransaccionPago> pagos) {
        super(id, fecha, status, info, tipo, pagos);
    }

    public abstract boolean save(Context context);
}
