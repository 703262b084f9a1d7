package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.seldatia.minegocioplus.db.ControllerDB;

/**
 * Discount coupon, a row of "cupon" keyed by its code (valor). descuento is a percentage;
 * referencia is the sale it was redeemed in. status: 300 redeemed, 400 active and assigned, 500
 * active.
 */
public class Cupon {
    private final String valor;
    private final String fecha;
    private final double descuento;
    private final String info;
    private final Long referencia;
    private int status;

    public Cupon(String valor, String fecha, double descuento, String info, Long referencia, int status) {
        this.valor = valor;
        this.fecha = fecha;
        this.descuento = descuento;
        this.info = info;
        this.referencia = referencia;
        this.status = status;
    }

    public boolean delete(Context context) {
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            if (db.delete("cupon", "valor=?", new String[]{this.valor}) != 1) {
                throw new SQLException();
            }
        });
    }

    /**
     * The field changes only when the row was updated.
     */
    public boolean updateStatus(Context context, int status) {
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            ContentValues cv = new ContentValues();
            cv.put("status", status);
            if (db.update("cupon", cv, "valor=?", new String[]{this.valor}) != 1) {
                throw new SQLException();
            }
            this.status = status;
        });
    }

    public String getValor() {
        return valor;
    }

    public String getFecha() {
        return fecha;
    }

    public double getDescuento() {
        return descuento;
    }

    public String getInfo() {
        return info;
    }

    public Long getReferencia() {
        return referencia;
    }

    public int getStatus() {
        return status;
    }
}
