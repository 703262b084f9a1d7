package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.CategoryItem;

/**
 * Extra income (tipo 30) or expense (tipo 40): the transaccion row, its "tran_extra" row with the
 * category (a tran_categoria row) and the total, its payments and its scheduled payments.
 */
public class TranExtra extends Transaccion {
    public CategoryItem categoria;
    public double total;

    public TranExtra(long id, String fecha, int status, String info, int tipo, List<TransaccionPago> pagos, CategoryItem categoria, double total) {
        super(id, fecha, status, info, tipo, pagos);
        this.categoria = categoria;
        this.total = total;
    }

    /**
     * Names of the forms of payment of the positive payments, each once, joined by ", "; null when
     * no payment has one.
     */
    public String getFormaPagoText() {
        Set<String> nombres = new LinkedHashSet<>();
        for (TransaccionPago pago : pagos) {
            if (pago.getFormaPago() != null && pago.getPago() > 0) nombres.add(pago.getFormaPago().getNombre());
        }
        return nombres.isEmpty() ? null : String.join(", ", nombres);
    }

    /**
     * Only an unsaved record (id -1) is inserted, all rows in one transaction (a failed insert
     * throws and rolls back); the ids are set only when every insert succeeds.
     */
    @Override
    public boolean save(Context context) {
        if (this.id != AppConfig.NEW_OBJECT) {
            return false;
        }
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            ContentValues cv = new ContentValues();
            cv.put("fecha", this.fecha);
            cv.put("status", this.status);
            cv.put("info", this.info);
            cv.put("tipo", this.tipo);
            long id = db.insertOrThrow("transaccion", null, cv);

            cv.clear();
            cv.put("id", id);
            cv.put("categoria", this.categoria.id);
            cv.put("total", this.total);
            db.insertOrThrow("tran_extra", null, cv);

            long[] idPagos = new long[this.pagos == null ? 0 : this.pagos.size()];
            for (int i = 0; i < idPagos.length; i++) {
                TransaccionPago pago = this.pagos.get(i);
                cv.clear();
                cv.put("transaccion", id);
                cv.put("fecha", pago.getFecha());
                if (pago.getFormaPago() != null) {
                    cv.put("forma_pago", pago.getFormaPago().getId());
                }
                cv.put("pago", pago.getPago());
                idPagos[i] = db.insertOrThrow("transaccion_pago", null, cv);
            }
            if (this.eventosPagos != null) {
                Evento.insertAll(context, db, id, this.eventosPagos);
            }
            this.id = id;
            for (int i = 0; i < idPagos.length; i++) {
                this.pagos.get(i).setId(idPagos[i]);
            }
        });
    }
}
