/*
 * Maps a payment-method row of the forma_pago table to an object that can be listed, looked up,
 * created, renamed and deleted through ControllerDB, offered in a SimpleSelectItem picker and sent
 * as a Parcelable. transaccionItem dispatches to save, update or delete depending on which
 * arguments are null. Each of those changes the object's fields inside the persistenciaMultiple
 * callback only after its SQL succeeds. getInstanceVendedor reads payment methods from the seller
 * information returned by AppConfig instead of from the local table.
 */
package com.seldatia.minegocioplus.modelo;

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
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FormaPago extends Modelo implements SimpleSelectItem, Parcelable {
    private long id;
    private String nombre;

    public static final String TAG = "forma_pago";

    /**
     * An id of -1 marks an unsaved payment method; save inserts only in that case.
     */
    public FormaPago(long id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public FormaPago() {

    }

    /**
     * Reads the fields in the same order writeToParcel writes them: id, then nombre.
     */
    public FormaPago(Parcel in) {
        id = in.readLong();
        nombre = in.readString();
    }

    public static final Creator<FormaPago> CREATOR = new Creator<FormaPago>() {
        @Override
        public FormaPago createFromParcel(Parcel in) {
            return new FormaPago(in);
        }

        @Override
        public FormaPago[] newArray(int size) {
            return new FormaPago[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nombre);
    }

    @Override
    public boolean save(Context context) {
        // A payment method that already has an id returns false without any database call.
        if (id != -1) return false;

        return (new ControllerDB<>(context)).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                ContentValues values = new ContentValues();
                values.put("nombre", nombre);
                // insertOrThrow raises on failure, so id changes only to a real row id.
                id = (db.insertOrThrow(TAG, null, values));
            }
        });
    }


    public boolean update(Context context, String nombre) {
        String cond = String.format("%s=%s", "id", id);
        ContentValues contentValues = new ContentValues();
        contentValues.put("nombre", nombre);

        return (new ControllerDB<>(context)).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                // No matched row throws SQLException so persistenciaMultiple sees the failure; the
                // in-memory nombre changes only after the update succeeds.
                if (db.update(TAG, contentValues, cond, null) <= 0) throw new SQLException();
                FormaPago.this.nombre = nombre;
            }
        });
    }

    @Override
    public boolean delete(Context context) {
        String cond = String.format("%s=%s", "id", id);
        return (new ControllerDB<>(context)).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                // Deleting nothing counts as failure; on success nombre is cleared while id keeps
                // its value.
                if (db.delete(TAG, cond, null) <= 0) throw new SQLException();
                FormaPago.this.nombre = null;
            }
        });
    }


    public long getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    @Override
    public String getItemText() {
        return nombre;
    }

    /**
     * item null with text creates a payment method, item with text renames item, and item alone
     * deletes it. Returns the resulting item on success, or null on failure or when both arguments
     * are null; item must be a FormaPago or the cast throws.
     */
    @Override
    public SimpleSelectItem transaccionItem(Context context, SimpleSelectItem item, String text) {
        boolean isOk = true;
        if (item == null && text != null) {
            FormaPago formaPago = new FormaPago(-1, text);
            isOk = formaPago.save(context);
            if (isOk) return formaPago;
        } else if (item != null && text != null) {
            isOk = ((FormaPago) item).update(context, text);
            if (isOk) return item;
        } else if (item != null) {
            isOk = ((FormaPago) item).delete(context);
            if (isOk) return item;
        }
        return null;
    }

    /**
     * Looks up a single row by id with limit "1" and builds the object from its id and nombre
     * columns.
     */
    public static FormaPago getInstance(Context context, long idPago) {
        return (new ControllerDB<>(context)).queryObject(
                TAG,
                null,
                String.format("%s=%s", "id", idPago),
                null, "1", null, null, new ControllerDB.ResultQuery<FormaPago>() {
                    @Override
                    public FormaPago onResult(Cursor cursor) {
                        return new FormaPago(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("nombre")));
                    }
                });
    }

    public static FormaPago getInstanceVendedor(Context context, long idPago) {
        Gson gson = new Gson();
        // The seller information is a JSON string; Gson yields null for null or empty input, which
        // the next check turns into a null return.
        JsonObject jsonObject = gson.fromJson(AppConfig.getInfoVendedor(context), JsonObject.class);
        if (jsonObject == null || jsonObject.get("forma_pago") == null
                || jsonObject.get("forma_pago").isJsonNull()) return null;
        // forma_pago holds a JSON array encoded as a string, so it is read with getAsString and
        // decoded a second time into FormaPago objects whose id and nombre Gson fills by field
        // name.
        FormaPago[] pagos = gson.fromJson(jsonObject.get("forma_pago").getAsString(), FormaPago[].class);
        if (pagos == null) return null;
        // Linear search that returns the first entry whose id matches, or null when none does.
        for (FormaPago formaPago : pagos) {
            if (formaPago.getId() == idPago) return formaPago;
        }
        return null;
    }

    /**
     * Returns every payment method ordered by nombre.
     */
    public static List<FormaPago> getAll(Context context) {
        return (new ControllerDB<>(context)).queryObject(
                TAG,
                null,
                null,
                "nombre",
                null,
                null,
                null, new ControllerDB.ResultQuery<List<FormaPago>>() {
                    @Override
                    public List<FormaPago> onResult(Cursor cursor) {
                        List<FormaPago> lista = new ArrayList<>();
                        // The do-while reads the current row first, relying on the cursor already
                        // being positioned on the first row.
                        do {
                            lista.add(new FormaPago(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("nombre"))));
                        } while (cursor.moveToNext());
                        return lista;
                    }
                });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<SimpleSelectItem> getAllItem(Context context) {
        final List<FormaPago> formaPagos = getAll(context);
        if (formaPagos == null) return null;
        return new ArrayList<>(formaPagos);
    }
}
