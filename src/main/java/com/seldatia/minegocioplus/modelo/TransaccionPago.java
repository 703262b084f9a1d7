package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;

/**
 * One payment of a transaction, a row of transaccion_pago (transaccion, fecha, forma_pago, pago).
 * Report lists reuse it with the transaction folio in id.
 */
public class TransaccionPago implements Parcelable {
    public static final String TAG = "transaccion_pago";
    public static final Creator<TransaccionPago> CREATOR = new Creator<TransaccionPago>() {
        @Override
        public TransaccionPago createFromParcel(Parcel in) {
            // Read in the order writeToParcel writes: id, fecha, formaPago, pago.
            return new TransaccionPago(in.readLong(), in.readString(), in.readParcelable(FormaPago.class.getClassLoader()), in.readDouble());
        }

        @Override
        public TransaccionPago[] newArray(int size) {
            return new TransaccionPago[size];
        }
    };

    private long id;
    private String fecha;
    private FormaPago formaPago;
    private double pago;
    /**
     * Transaction the row belongs to, set by save before insertInto runs.
     */
    private transient long transaccion;

    public TransaccionPago(long id, String fecha, FormaPago formaPago, double pago) {
        this.id = id;
        this.fecha = fecha;
        this.formaPago = formaPago;
        this.pago = pago;
    }

    /**
     * Inserts the payment (id -1) or rewrites its row, for the given transaction.
     */
    public boolean save(Context context, long transaccion) {
        this.transaccion = transaccion;
        return new ControllerDB<>(context).persistenciaMultiple(this::insertInto);
    }

    /**
     * insertInto for the given transaction inside a transaction already open; a failure throws.
     */
    public boolean save(SQLiteDatabase db, long transaccion) {
        this.transaccion = transaccion;
        insertInto(db);
        return true;
    }

    public void insertInto(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("transaccion", transaccion);
        cv.put("fecha", fecha);
        if (formaPago != null) cv.put("forma_pago", formaPago.getId());
        else cv.putNull("forma_pago");
        cv.put("pago", pago);
        if (id == AppConfig.NEW_OBJECT) {
            // The new row id replaces -1 only after the insert succeeded.
            id = db.insertOrThrow(TAG, null, cv);
        } else if (db.update(TAG, cv, "id=?", new String[]{String.valueOf(id)}) != 1) {
            throw new SQLException();
        }
    }

    public boolean delete(Context context) {
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            if (db.delete(TAG, "id=?", new String[]{String.valueOf(id)}) != 1) throw new SQLException();
        });
    }

    public boolean updateFormaPago(Context context, FormaPago formaPago) {
        return new ControllerDB<>(context).persistenciaMultiple(db -> updateWithFormaPago(new ContentValues(), formaPago, db));
    }

    /**
     * A null formaPago clears the column. The field changes only when exactly one row was updated.
     */
    public void updateWithFormaPago(ContentValues cv, FormaPago formaPago, SQLiteDatabase db) {
        cv.clear();
        if (formaPago != null) cv.put("forma_pago", formaPago.getId());
        else cv.putNull("forma_pago");
        if (db.update(TAG, cv, "id=?", new String[]{String.valueOf(id)}) != 1) throw new SQLException();
        this.formaPago = formaPago;
    }

    /**
     * Rewrites the amount of the stored row; true only when exactly one row changed, and only then
     * the field changes too.
     */
    public boolean updatePago(double pago, SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("pago", pago);
        if (db.update(TAG, cv, "id=?", new String[]{String.valueOf(id)}) != 1) return false;
        this.pago = pago;
        return true;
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

    public FormaPago getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(FormaPago formaPago) {
        this.formaPago = formaPago;
    }

    public double getPago() {
        return pago;
    }

    public void setPago(double pago) {
        this.pago = pago;
    }

    /**
     * A stored payment equals any copy with its id, so an edited copy finds the stored one in a
     * list (indexOf). Unsaved payments (id -1) are equal only to themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransaccionPago)) return false;
        return id != AppConfig.NEW_OBJECT && id == ((TransaccionPago) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(fecha);
        dest.writeParcelable(formaPago, flags);
        dest.writeDouble(pago);
    }
}
