/*
 * Maps a tax row of the impuesto table, holding a name and a percentage value, to a Parcelable
 * object. One constructor loads the row with the highest id, save inserts a new tax only when id
 * equals AppConfig.NEW_OBJECT, and delete always returns false.
 */
package com.seldatia.minegocioplus.modelo.gsn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.Modelo;

public class Impuesto extends Modelo implements Parcelable {
    private long id;
    private String nombre;
    private double valor;

    public static final String TAG = "impuesto";

    public Impuesto(long id, String nombre, double valor) {
        this.id = id;
        this.nombre = nombre;
        this.valor = valor;
    }

    /**
     * The write order must match CREATOR.createFromParcel: id, nombre, valor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nombre);
        dest.writeDouble(valor);
    }

    /**
     * Fetches the newest tax by ordering on id descending with limit 1 and copies its fields;
     * throws a plain Exception when the query yields null.
     */
    public Impuesto(Context context) throws Exception {
        Impuesto impuesto = (new ControllerDB<Impuesto>(context)).queryObject(
                TAG,
                null,
                null,
                "id DESC", "1", null, null, new ControllerDB.ResultQuery<Impuesto>() {
                    @Override
                    public Impuesto onResult(Cursor cursor) {
                        return new Impuesto(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                                cursor.getDouble(cursor.getColumnIndexOrThrow("valor")));
                    }
                });
        if (impuesto == null) throw new Exception();
        this.id = impuesto.getId();
        this.nombre = impuesto.getNombre();
        this.valor = impuesto.getValor();
    }

    @Override
    public boolean save(Context context) {
        if (id != AppConfig.NEW_OBJECT) return false;
        return new ControllerDB<>(context).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("nombre", nombre);
                contentValues.put("valor", valor);

                long id = db.insertOrThrow(TAG, null, contentValues);
                // Besides the exception insertOrThrow raises, a non-positive id is rejected before
                // it is stored in the object.
                if (id <= 0) throw new SQLException();
                Impuesto.this.id = id;
            }
        });
    }

    @Override
    public boolean delete(Context context) {
        return false;
    }

    public long getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public double getValor() {
        return valor;
    }

    /**
     * Converts valor from a percent to a fraction: 16 gives 0.16.
     */
    public double getValorDecimal() {
        return valor / 100;
    }

    public static final Creator<Impuesto> CREATOR = new Creator<Impuesto>() {
        @Override
        public Impuesto createFromParcel(Parcel in) {
            return new Impuesto(in.readLong(), in.readString(), in.readDouble());
        }

        @Override
        public Impuesto[] newArray(int size) {
            return new Impuesto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
