package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;

import java.util.ArrayList;
import java.util.List;

/**
 * What every transaction shares: the transaccion row (id, fecha, status, info, tipo), its payments,
 * its tags and its scheduled payment events. Sales, purchases, rentals, loans and the rest extend it.
 */
public abstract class SaleRecord {
    public long id;
    public String fecha;
    public int status;
    public String info;
    public int tipo;
    public List<TransaccionPago> pagos;
    public List<Etiqueta> etiquetas;
    public List<Evento> eventosPagos;

    public SaleRecord(long id, String fecha, int status, String info, int tipo, List pagos) {
        this.id = id;
        this.fecha = fecha;
        this.status = status;
        this.info = info;
        this.tipo = tipo;
        this.pagos = pagos;
    }

    /**
     * Runs an UPDATE (or DELETE) and returns how many rows it changed; a failing statement throws.
     */
    public int updateOrThrow(SQLiteDatabase db, String sql) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * Links a tag to this stored transaction (a transaccion_etiqueta row). The in-memory list gets
     * the tag only after the row was inserted.
     */
    public boolean addEtiqueta(Context context, Etiqueta etiqueta) {
        return new DbAccess(context).persistAll(db -> {
            ContentValues cv = new ContentValues();
            cv.put("transaccion", id);
            cv.put("etiqueta", etiqueta.getId());
            if (etiqueta.getTipo() != null) cv.put("tipo", etiqueta.getTipo());
            db.insertOrThrow("transaccion_etiqueta", null, cv);
            if (etiquetas == null) etiquetas = new ArrayList<>();
            etiquetas.add(etiqueta);
        });
    }

    /**
     * Rewrites the note (info) of the stored transaction; the field changes only when its row
     * was updated.
     */
    public boolean updateInfo(Context context, String info) {
        return new DbAccess(context).persistAll(db -> {
            ContentValues cv = new ContentValues();
            cv.put("info", info);
            if (db.update("transaccion", cv, "id=?", new String[]{String.valueOf(id)}) != 1) {
                RowMapperDispatcher.throwSqlError();
            }
            this.info = info;
        });
    }

    /**
     * Sum of the payments, each rounded to two decimals as they are shown.
     */
    public double getPagosTotal() {
        double total = 0.0;
        if (pagos == null) return total;
        for (TransaccionPago pago : pagos) {
            total += CallbackHub.getInstance().roundTwoDecimals(pago.getPago());
        }
        return total;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getTipo() {
        return tipo;
    }

    public List<TransaccionPago> getPagos() {
        return pagos;
    }

    public void setPagos(List pagos) {
        this.pagos = pagos;
    }

    public List<Etiqueta> getEtiquetas() {
        return etiquetas;
    }

    public void setEtiquetas(List etiquetas) {
        this.etiquetas = etiquetas;
    }

    public List<Evento> getEventosPagos() {
        return eventosPagos;
    }

    public void setEventosPagos(List eventosPagos) {
        this.eventosPagos = eventosPagos;
    }
}
