/*
 * Proveedor maps a supplier onto the "proveedor" table. save inserts a new supplier, saveMigrar
 * inserts one during an import on the caller's database, and delete removes a row by id. All three
 * inserts and deletes rely on valores, which builds the column set and stores an empty phone or
 * mail as NULL. isContactoDisponible can check phone and mail against stored rows before a save.
 * getAll reads active suppliers, and instances travel as Parcels in the field order that
 * writeToParcel uses.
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
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelCreator;

/**
 * Supplier, a row of "proveedor". telefono and correo are UNIQUE in the table, so an empty one is
 * stored as NULL (two NULLs never clash, two '' do).
 */
public class Proveedor extends Modelo implements Parcelable {
    public static final String TAG = "proveedor";
    /**
     * This creator must read the fields back in the exact order writeToParcel writes them.
     */
    public static final Creator<Proveedor> CREATOR = new ParcelCreator(23);

    private long id;
    private String nombre;
    private String empresa;
    private String telefono;
    private String correo;
    private String info;
    private String direccion;

    public Proveedor(long id, String nombre, String empresa, String telefono, String correo, String info, String direccion) {
        this.id = id;
        this.nombre = nombre;
        this.empresa = empresa;
        this.telefono = telefono;
        this.correo = correo;
        this.info = info;
        this.direccion = direccion;
    }

    /**
     * Only an unsaved supplier (id -1) is inserted. False also when the phone or mail is already
     * registered.
     */
    @Override
    public boolean save(Context context) {
        if (this.id != AppConfig.NEW_OBJECT) {
            return false;
        }
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            // insertOrThrow throws on a UNIQUE clash of telefono or correo, so a duplicate contact
            // leaves the block here before any id is assigned.
            long id = db.insertOrThrow(TAG, null, valores(new ContentValues()));
            if (id <= 0) {
                throw new SQLException();
            }
            // The id is set only after the row exists, so a failed save leaves id at -1 and the
            // same object can be saved again.
            this.id = id;
        });
    }

    /**
     * Fails (false) when the supplier is still referenced by a purchase, quote or loan.
     */
    @Override
    public boolean delete(Context context) {
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            // Deleting zero rows, as with an unknown id, is raised as an exception, so it fails
            // the same way a blocked delete does.
            if (db.delete(TAG, "id=?", new String[]{String.valueOf(this.id)}) <= 0) {
                throw new SQLException();
            }
        });
    }

    /**
     * Import (backup or CSV): the caller's db and reused cv; the stored id is kept when positive.
     */
    public boolean saveMigrar(SQLiteDatabase db, ContentValues cv) {
        // The caller reuses cv across rows, so clearing it first drops the previous row's values,
        // including its id.
        cv.clear();
        // An id of 0 or -1 is left out so SQLite assigns a new one. A positive id is written so
        // the row keeps the same id it had in the source.
        if (this.id > 0) {
            cv.put("id", this.id);
        }
        // Unlike insertOrThrow, insert returns -1 on a clash, so a duplicate id or contact gives
        // false and leaves this.id unchanged.
        long id = db.insert(TAG, null, valores(cv));
        if (id <= 0) {
            return false;
        }
        this.id = id;
        return true;
    }

    private ContentValues valores(ContentValues cv) {
        cv.put("nombre", this.nombre);
        cv.put("empresa", this.empresa);
        cv.put("telefono", ValidarInput.isEmpty(this.telefono) ? null : this.telefono);
        cv.put("correo", ValidarInput.isEmpty(this.correo) ? null : this.correo);
        cv.put("info", this.info);
        cv.put("direccion", this.direccion);
        return cv;
    }

    /**
     * True when no stored supplier has this phone or this mail (empty ones are not compared).
     */
    public boolean isContactoDisponible(Context context) {
        // The WHERE clause is built only from non-empty fields. With both fields set, the query
        // reads "telefono=? OR correo=?" and its arguments follow in the same order.
        List<String> campos = new ArrayList<>();
        List<String> valores = new ArrayList<>();
        if (!ValidarInput.isEmpty(this.telefono)) {
            campos.add("telefono=?");
            valores.add(this.telefono);
        }
        if (!ValidarInput.isEmpty(this.correo)) {
            campos.add("correo=?");
            valores.add(this.correo);
        }
        // With neither phone nor mail set, there is nothing that could clash.
        if (campos.isEmpty()) {
            return true;
        }
        // The result is kept in a one-element array because the lambda cannot assign to a local
        // variable.
        boolean[] disponible = {false};
        boolean leido = new ControllerDB<>(context).persistenciaAvanzado(db -> {
            try (Cursor cursor = db.query(TAG, new String[]{"id"}, String.join(" OR ", campos),
                    valores.toArray(new String[0]), null, null, null, "1")) {
                disponible[0] = cursor.getCount() == 0;
            }
        });
        // If the query could not run, the contact is reported as unavailable rather than
        // available.
        return leido && disponible[0];
    }

    /**
     * Active suppliers (status 100) by name; infoCompleto adds info and direccion. Null when there
     * are none.
     */
    public static List<Proveedor> getAll(Context context, boolean infoCompleto) {
        // A null column list selects every column. info and direccion are read only when
        // infoCompleto is true, because getColumnIndexOrThrow would throw on a column that was not
        // selected.
        String[] columnas = infoCompleto ? null : new String[]{"id", "nombre", "empresa", "telefono", "correo"};
        return new ControllerDB<List<Proveedor>>(context).queryObject(TAG, columnas, "status=100",
                "nombre", null, null, null, cursor -> {
                    List<Proveedor> list = new ArrayList<>();
                    // The do-while reads the current row before moving on, so the first row must
                    // already be selected when the callback runs.
                    do {
                        list.add(new Proveedor(
                                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                                cursor.getString(cursor.getColumnIndexOrThrow("empresa")),
                                cursor.getString(cursor.getColumnIndexOrThrow("telefono")),
                                cursor.getString(cursor.getColumnIndexOrThrow("correo")),
                                infoCompleto ? cursor.getString(cursor.getColumnIndexOrThrow("info")) : null,
                                infoCompleto ? cursor.getString(cursor.getColumnIndexOrThrow("direccion")) : null));
                    } while (cursor.moveToNext());
                    return list;
                });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as ParcelCreator reads it.
        dest.writeLong(id);
        dest.writeString(nombre);
        dest.writeString(empresa);
        dest.writeString(telefono);
        dest.writeString(correo);
        dest.writeString(info);
        dest.writeString(direccion);
    }

    public long getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getEmpresa() {
        return empresa;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getCorreo() {
        return correo;
    }

    public String getInfo() {
        return info;
    }

    public String getDireccion() {
        return direccion;
    }
}
