/*
 * Reads, creates, deletes and renames rows of table unidad (id, nombre) and offers them as
 * SimpleSelectItem entries, parceled as id then nombre. transaccionItem picks the write from which
 * of item and concepto are null and runs it through DbAccess.persistAll. The static save and both
 * update methods take an open SQLiteDatabase and throw SQLException when the write misses; the
 * in-memory nombre changes only after the write returned.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.DbAccess;
import unnamed.DispatchCallback;
import unnamed.MiscUtils;
import unnamed.SettingsStore;

/**
 * Unit of measure stored in table unidad and offered as a selectable item, like Categoria.
 */
public class Unidad extends SettingsStore implements SimpleSelectItem, Parcelable {

    private long id;
    private String nombre;

    public static final Creator<Unidad> CREATOR = new Creator<Unidad>() {
        @Override
        public Unidad createFromParcel(Parcel in) {
            return new Unidad(in.readLong(), in.readString());
        }

        @Override
        public Unidad[] newArray(int size) {
            return new Unidad[size];
        }
    };

    public Unidad(long id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public Unidad() {
    }

    /**
     * All units ordered by name; null when there are none.
     */
    public static List<Unidad> listAll(Context context) {
        return (List<Unidad>) new DbAccess(context).queryTableObject("unidad", null, null, "nombre", null,
                cursor -> {
                    List<Unidad> unidades = new ArrayList<>();
                    // A do-while reads the current row before it moves, so the callback relies on
                    // queryTableObject handing over a cursor already on its first row.
                    do {
                        unidades.add(new Unidad(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("nombre"))));
                    } while (cursor.moveToNext());
                    return unidades;
                });
    }

    //INSERTA LA UNIDAD EN LA BASE DADA (importación)
    public static Unidad save(String nombre, SQLiteDatabase db) {
        // insertOrThrow throws instead of returning -1, so the returned unit always carries the
        // new row id.
        return new Unidad(db.insertOrThrow("unidad", null, MiscUtils.contentValuesOf("nombre", nombre)), nombre);
    }

    @Override
    public final String getItemText() {
        return this.nombre;
    }

    @Override
    public final List<SimpleSelectItem> getAllItem(Context context) {
        final List<Unidad> unidades = Unidad.listAll(context);
        if (unidades == null) return null;

        // A List<Unidad> is not a List<SimpleSelectItem>, so the units are copied into a new list
        // of the wider type; a null list is passed on as null.
        return new ArrayList<>(unidades);
    }

    /**
     * Null item plus text creates, item plus text renames, item alone deletes. Returns the affected
     * unit, or null when the write fails.
     */
    @Override
    public final SimpleSelectItem transaccionItem(Context context, SimpleSelectItem item, String concepto) {
        if (item == null && concepto != null) {
            // A one-element array is used because the lambda cannot assign a local variable; it
            // holds the inserted unit once persistAll reports success.
            Unidad[] nueva = new Unidad[1];
            if (new DbAccess(context).persistAll(db -> nueva[0] = Unidad.save(concepto, db))) {
                return nueva[0];
            }

        } else if (item != null && concepto != null) {
            if (new DbAccess(context).persistAll(new DispatchCallback(9, item, concepto))) {
                return item;
            }

        } else if (item != null) {
            Unidad unidad = (Unidad) item;
            if (new DbAccess(context).persistAll(db -> {
                // Deleting zero rows throws SQLException inside the callback. nombre is set to
                // null only after a row was removed, so a deleted unit then gives a null item
                // text.
                if (db.delete("unidad", "id=?", new String[]{String.valueOf(unidad.id)}) <= 0) throw new SQLException();
                unidad.nombre = null;
            })) {
                return unidad;
            }
        }

        // Also reached when item and concepto are both null, in which case nothing is written.
        return null;
    }

    //RENOMBRA LA UNIDAD
    public final void update(SQLiteDatabase db, String newNombre) {
        if (db.update("unidad", MiscUtils.contentValuesOf("nombre", newNombre), "id=?", new String[]{String.valueOf(id)}) <= 0)
            throw new SQLException();
        // nombre changes only after at least one row was updated, so a failed rename leaves the
        // object as it was.
        nombre = newNombre;
    }

    //where lleva su valor, como en Almacen.update
    public final void update(ContentValues cv, String where, String newNombre, SQLiteDatabase db) {
        // where is run with null arguments. nombre takes newNombre rather than the value in cv, so
        // the caller must put the same name in both.
        if (db.update("unidad", cv, where, null) <= 0) throw new SQLException();
        nombre = newNombre;
    }

    public final long getId() {
        return this.id;
    }

    public final String getNombre() {
        return this.nombre;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Order must match the reader in CREATOR: id first, then nombre.
        dest.writeLong(this.id);
        dest.writeString(this.nombre);
    }

}
