package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

/**
 * A sale put aside before it is charged, a row of preventas (id, alias, info with the Venta as
 * JSON, tipo). venta is null when only the list of aliases was read.
 */
public class Preventa {
    public static final String TAG = "preventas";

    private final long id;
    private String alias;
    private final Venta venta;
    private final int tipo;

    public Preventa(long id, String alias, Venta venta, int tipo) {
        this.id = id;
        this.alias = alias;
        this.venta = venta;
        this.tipo = tipo;
    }

    public boolean delete(Context context) {
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            if (db.delete(TAG, "id=?", new String[]{String.valueOf(id)}) != 1) throw new SQLException();
        });
    }

    /**
     * The alias changes in memory only after its row was updated.
     */
    public boolean updateAlias(Context context, String alias) {
        ContentValues cv = new ContentValues();
        cv.put("alias", alias);
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            if (db.update(TAG, cv, "id=?", new String[]{String.valueOf(id)}) != 1) throw new SQLException();
            this.alias = alias;
        });
    }

    public long getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public Venta getVenta() {
        return venta;
    }

    public int getTipo() {
        return tipo;
    }
}
