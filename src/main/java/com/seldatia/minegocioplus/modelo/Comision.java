/*
 * Stores an employee commission as a transaction spread over three tables. save inserts the base
 * "transaccion" row, then a "comision" row sharing its id with the employee, the date range and
 * the percentage, then the first payment in "transaccion_pago". delete removes the same rows in
 * reverse order. Each step throws SQLException inside persistenciaMultiple when nothing is written
 * or deleted.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;

import java.util.List;

public class Comision extends Transaccion{
    private Empleado empleado;
    public String fechaInicial;
    public String fechaFinal;
    public double porcentaje;

    public Comision(long id, String info, String fecha, List<TransaccionPago> pagos, Empleado empleado, String fechaInicial, String fechaFinal,double porcentaje) {
        // The fixed 100 and 80 go to the Transaccion constructor, and save later writes them out
        // as status and tipo.
        super(id, info, 100, fecha, 80, pagos);
        this.empleado = empleado;
        this.fechaInicial = fechaInicial;
        this.fechaFinal = fechaFinal;
        this.porcentaje = porcentaje;
    }

    @Override
    public boolean save(Context context) {
        // Only an object still marked AppConfig.NEW_OBJECT is inserted; any other id returns
        // false, so no duplicate is written.
        if(this.id != AppConfig.NEW_OBJECT){
            return false;
        }
        return (new ControllerDB(context)).persistenciaMultiple((db) -> {
            ContentValues cv = new ContentValues();
            cv.put("fecha", this.fecha);
            cv.put("status", this.status);
            cv.put("info", this.info);
            cv.put("tipo", this.tipo);
            long id = db.insertOrThrow("transaccion", null, cv);
            if (id < 1) {
                throw new SQLException();
            }

            cv.clear();
            // The "comision" row reuses the transaction's generated id as its own key, and
            // porcentaje is stored in the "valor" column.
            cv.put("id", id);
            cv.put("empleado",this.empleado.getId());
            cv.put("fecha_inicial",this.fechaInicial);
            cv.put("fecha_final",this.fechaFinal);
            cv.put("valor",this.porcentaje);
            if((db.insertOrThrow("comision",null,cv)) < 1){
                throw new SQLException();
            }

            cv.clear();
            cv.put("transaccion", id);
            cv.put("fecha", this.fecha);
            // Only the first payment in pagos is stored, so pagos must not be empty. Its
            // forma_pago column is left unset when it has no payment form.
            if (this.pagos.get(0).getFormaPago() != null) {
                cv.put("forma_pago", this.pagos.get(0).getFormaPago().getId());
            }
            cv.put("pago", this.pagos.get(0).getPago());
            long idPago = db.insertOrThrow("transaccion_pago", null, cv);
            if (idPago < 1) {
                throw new SQLException();
            }
            // Both ids are assigned only after all three inserts succeed, so a failure leaves the
            // object marked as new.
            this.id = id;
            this.pagos.get(0).setId(idPago);
        });
    }

    public boolean delete(Context context) {
        if(this.id == AppConfig.NEW_OBJECT){
            return false;
        }
        return (new ControllerDB(context))
                .persistenciaMultiple((db) ->{
                    String id = String.valueOf(this.id);
                    // Payment and comision rows are removed before the base transaction row. Each
                    // delete must remove at least one row, so a commission with no stored payment
                    // throws before anything else is deleted.
                    if( (db.delete("transaccion_pago",String.format("%s=%s","transaccion",id),null)) < 1){
                        throw new SQLException();
                    }

                    if( (db.delete("comision",String.format("%s=%s","id",id),null)) < 1){
                        throw new SQLException();
                    }

                    if( (db.delete("transaccion",String.format("%s=%s","id",id),null)) < 1){
                        throw new SQLException();
                    }
                });
    }

    public Empleado getEmpleado() {
        return empleado;
    }

    public void setEmpleado(Empleado empleado) {
        this.empleado = empleado;
    }

    public String getFechaFinal() {
        return fechaFinal;
    }

    public String getFechaInicial() {
        return fechaInicial;
    }

    public double getPorcentaje() {
        return porcentaje;
    }

}
