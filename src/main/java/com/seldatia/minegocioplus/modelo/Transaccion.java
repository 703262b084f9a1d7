package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.seldatia.minegocioplus.db.ControllerDB;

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

    /**
     * The payment that settles the debt: its transaccion_pago row, status 300 (credit paid) and
     * the scheduled payments (eventos tipo 3) removed with their alarms, in one transaction. The
     * fields change only when it succeeded.
     */
    public boolean addPago(Context context, TransaccionPago pago) {
        if (!new ControllerDB<>(context).persistenciaMultiple(db -> {
            ContentValues cv = new ContentValues();
            cv.put("status", 300);
            if (db.update("transaccion", cv, "id=?", new String[]{String.valueOf(id)}) != 1) throw new SQLException();
            db.delete("evento", "referencia=? AND tipo=3", new String[]{String.valueOf(id)});
            cv.clear();
            cv.put("transaccion", id);
            cv.put("fecha", pago.getFecha());
            if (pago.getFormaPago() != null) cv.put("forma_pago", pago.getFormaPago().getId());
            cv.put("pago", pago.getPago());
            pago.setId(db.insertOrThrow("transaccion_pago", null, cv));
        })) return false;
        if (eventosPagos != null) {
            for (Evento evento : eventosPagos) evento.cancelNotification(context);
        }
        eventosPagos = null;
        pagos.add(pago);
        status = 300;
        return true;
    }
}
