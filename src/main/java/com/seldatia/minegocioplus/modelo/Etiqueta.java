/*
 * Maps a label row of the etiqueta table to an object that can be listed, created, renamed and
 * deleted through ControllerDB, shown in a SimpleSelectItem picker and passed between Android
 * components as a Parcelable. transaccionItem chooses among save, update and delete according to
 * which of its arguments are null. Each of those runs its SQL inside a persistenciaMultiple
 * callback and changes the object's fields only after the statement succeeds. referencia and tipo
 * are not written by save or update; they travel only through the parcel, and tipo takes part,
 * with id, in equality.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.Modelo;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;

import java.util.ArrayList;
import java.util.List;

public class Etiqueta extends Modelo implements SimpleSelectItem, Parcelable {
    private long id;
    private String nombre;

    public static final String TAG = "etiqueta";

    /**
     * delete uses NORMAL_TIPO to limit which transaccion_etiqueta links it removes; equals and
     * hashCode compare tipo against these values.
     */
    public static final int NORMAL_TIPO = 10;
    public static final int EMPLEADO_TIPO = 20;

    /**
     * Boxed so a parcel can carry an unset value; writeSerializable and readSerializable
     * round-trip null for both referencia and tipo.
     */
    private Long referencia;
    private Integer tipo;

    /**
     * An id of -1 marks a label not yet inserted; save refuses any other value.
     */
    public Etiqueta(long id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public Etiqueta() {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in CREATOR.createFromParcel: id, nombre,
        // referencia, tipo.
        dest.writeLong(id);
        dest.writeString(nombre);
        dest.writeSerializable(referencia);
        dest.writeSerializable(tipo);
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


    @Override
    public boolean save(Context context) {
        // Only a new label (id -1) is inserted; a label that already has an id returns false
        // without touching the database.
        if (id != -1) return false;

        return (new ControllerDB<>(context)).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                ContentValues values = new ContentValues();
                values.put("nombre", nombre);
                // insertOrThrow raises on failure instead of returning -1, so id is overwritten
                // only with a real row id.
                id = (db.insertOrThrow(TAG, null, values));
            }
        });
    }

    @Override
    public boolean delete(Context context) {
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            // Links of NORMAL_TIPO for this label are removed before the label itself, and their
            // count is not checked, so a label with no links still goes on to the next step.
            db.delete("transaccion_etiqueta", String.format("%s=%s AND %s=%s", "etiqueta", id, "tipo", NORMAL_TIPO), null);
            // Zero deleted rows means the id does not exist; throwing SQLException inside the
            // callback is how failure reaches persistenciaMultiple, and nombre then keeps its
            // value.
            if (db.delete(TAG, String.format("%s=%s", "id", id), null) <= 0) throw new SQLException();
            nombre = null;
        });
    }

    public boolean update(Context context, String nombre) {
        String cond = String.format("%s=%s", "id", id);
        ContentValues contentValues = new ContentValues();
        contentValues.put("nombre", nombre);

        return (new ControllerDB<>(context)).persistenciaMultiple(new ControllerDB.RequestPersistencia() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                // The field is assigned only after at least one row was updated, so a failed
                // rename leaves the object as it was.
                if (db.update(TAG, contentValues, cond, null) <= 0) throw new SQLException();
                Etiqueta.this.nombre = nombre;
            }
        });
    }

    /**
     * Chooses the action from the arguments: item null with text creates a label named text, item
     * with text renames item to text, and item without text deletes item. Returns the new or
     * changed item on success, and null when the operation fails or both arguments are null. item
     * must be an Etiqueta or the cast throws ClassCastException.
     */
    @Override
    public SimpleSelectItem transaccionItem(Context context, SimpleSelectItem item, String text) {
        boolean isOk = true;
        if (item == null && text != null) {
            Etiqueta etiqueta = new Etiqueta(-1, text);
            isOk = etiqueta.save(context);
            if (isOk) return etiqueta;
        } else if (item != null && text != null) {
            isOk = ((Etiqueta) item).update(context, text);
            if (isOk) return item;
        } else if (item != null) {
            isOk = ((Etiqueta) item).delete(context);
            if (isOk) return item;
        }
        return null;
    }

    /**
     * Rows come back ordered by nombre with only id and nombre filled; tipo and referencia stay
     * null in every returned label.
     */
    public static List<Etiqueta> getAll(Context context) {
        return (new ControllerDB<>(context)).queryObject(
                TAG,
                null,
                null,
                "nombre", null, null, null, new ControllerDB.ResultQuery<List<Etiqueta>>() {
                    @Override
                    public List<Etiqueta> onResult(Cursor cursor) {
                        List<Etiqueta> lista = new ArrayList<>();
                        // The do-while reads the current row before advancing, so the callback
                        // relies on the cursor already sitting on the first row.
                        do {
                            lista.add(new Etiqueta(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    cursor.getString(cursor.getColumnIndexOrThrow("nombre"))));
                        } while (cursor.moveToNext());
                        return lista;
                    }
                });
    }

    public static final Creator<Etiqueta> CREATOR = new Creator<Etiqueta>() {
        @Override
        public Etiqueta createFromParcel(Parcel in) {
            Etiqueta etiqueta = new Etiqueta(in.readLong(), in.readString());
            etiqueta.setReferencia((Long) in.readSerializable());
            etiqueta.setTipo((Integer) in.readSerializable());
            return etiqueta;
        }

        @Override
        public Etiqueta[] newArray(int size) {
            return new Etiqueta[size];
        }
    };

    public Long getReferencia() {
        return referencia;
    }

    public void setReferencia(Long referencia) {
        this.referencia = referencia;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<SimpleSelectItem> getAllItem(Context context) {
        final List<Etiqueta> etiquetas = getAll(context);
        if (etiquetas == null) return null;
        return new ArrayList<>(etiquetas);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != this.getClass()) return false;
        Etiqueta item = (Etiqueta) o;
        // Two labels are equal when id matches and tipo matches, with two null tipos counting as
        // equal; nombre and referencia are ignored. For example, id 4 with tipo 10 differs from id
        // 4 with tipo null.
        return item.getId() == id && ((tipo == null && item.getTipo() == null) || (tipo != null && item.getTipo() != null && tipo.intValue() == item.getTipo().intValue()));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int and mixes in tipo, consistent with equals: id 5 with
        // tipo 10 gives 31*5+10 = 165, and a null tipo adds 0.
        int result = (int) (id ^ (id >>> 32));
        return 31 * result + (tipo != null ? tipo.intValue() : 0);
    }
}
