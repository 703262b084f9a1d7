/*
 * Base record for catalog entries stored in the item table, identified by id and classified by
 * prototipo (product, raw material, service or manufacture) and by status (active or inactive).
 * Changes to name, key and status each run one UPDATE inside a ControllerDB persistenciaMultiple
 * callback and set the field only after a row was affected. The SQLiteDatabase overloads of save,
 * saveMigrar and delete work on a database the caller already holds, while the Context overloads
 * of save and delete just return false. deleteOrDesactivar removes a batch of items with their
 * subtype rows and deactivates those it cannot remove.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.Modelo;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class Item extends Modelo {
    protected long id;
    protected String clave;
    protected String nombre;
    protected int status;
    protected int prototipo;

    public static final int PRODUCTO_PROTOTIPO = 10;
    public static final int MATERIA_PRIMA_PROTOTIPO = 15;
    public static final int SERVICIO_PROTOTIPO = 20;
    public static final int MANUFACTURA_PROTOTIPO = 30;

    public static final int ACTIVO_STATUS = 1;
    public static final int INACTIVO_STATUS = 2;

    /**
     * Nothing is validated here; deleteOrDesactivar recognises only the *_PROTOTIPO constants, and
     * any other prototipo deletes just the item row.
     */
    public Item(long id, String nombre, String clave, int status, int prototipo) {
        this.id = id;
        this.nombre = nombre;
        this.clave = clave;
        this.status = status;
        this.prototipo = prototipo;
    }

    /**
     * Lets the database assign the id and returns it, without storing it in the id field;
     * insertOrThrow raises instead of returning -1.
     */
    protected long save(SQLiteDatabase db) {
        final ContentValues values = new ContentValues();
        values.put("nombre", nombre);
        values.put("clave", clave);
        values.put("status", status);
        values.put("prototipo", prototipo);
        return db.insertOrThrow("item", null, values);
    }

    /**
     * Inserts with the object's existing id; unlike save, db.insert returns -1 on a constraint
     * failure instead of throwing, and that -1 drives the retry loop.
     */
    protected long saveMigrar(SQLiteDatabase db) {
        final ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("nombre", nombre);
        values.put("clave", clave);
        values.put("status", status);
        values.put("prototipo", prototipo);
        long val = db.insert("item", null, values);
        int i = 1;
        // si el nombre ya existe, se reintenta con un sufijo numérico
        while (val < 0 && i < 10) {
            // Each retry builds on the original nombre, giving "name 1" through "name 9"; after
            // nine failed retries -1 is returned, and the field nombre itself never changes.
            values.put("nombre", nombre + " " + i++);
            val = db.insert("item", null, values);
            Log.d("traza", "val:" + i);
        }
        return val;
    }

    @Override
    public boolean save(Context context) {
        return false;
    }

    public boolean updateNombre(Context context, String name) {
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            // The id is formatted into the WHERE clause as a plain number.
            String cond = String.format("%s=%s", "id", id);
            ContentValues contentValues = new ContentValues();
            contentValues.put("nombre", name);
            // Zero updated rows throws, so persistenciaMultiple reports failure and the field
            // keeps its old value.
            if (db.update("item", contentValues, cond, null) <= 0)
                throw new SQLException();
            nombre = name;
        });
    }

    @Override
    public boolean delete(Context context) {
        return false;
    }

    /**
     * Returns the number of deleted rows, 0 when the id does not exist; subtype rows are left
     * untouched.
     */
    public int delete(SQLiteDatabase db) {
        return db.delete("item", String.format("%s=%s", "id", id), null);
    }

    /**
     * Only marks the item as INACTIVO_STATUS; the row and its subtype rows stay in place.
     */
    public boolean desactivar(Context context) {
        return (new ControllerDB<>(context)).persistenciaMultiple(
                db -> {
                    String cond = String.format("%s=%s", "id", id);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("status", INACTIVO_STATUS);
                    if (db.update("item", contentValues, cond, null) <= 0)
                        throw new SQLException();
                    status = INACTIVO_STATUS;
                }
        );
    }

    public boolean activar(Context context) {
        return (new ControllerDB<>(context)).persistenciaMultiple(
                db -> {
                    String cond = String.format("%s=%s", "id", id);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("status", ACTIVO_STATUS);
                    if (db.update("item", contentValues, cond, null) <= 0)
                        throw new SQLException();
                    status = ACTIVO_STATUS;
                }
        );
    }

    public boolean updateClave(Context context, String clave) {
        return (new ControllerDB<>(context)).persistenciaMultiple(
                db -> {
                    String cond = String.format("%s=%s", "id", id);
                    ContentValues contentValues = new ContentValues();
                    // An empty key is stored as SQL NULL instead of an empty string, while the
                    // field keeps the value that was passed in.
                    if (ValidarInput.isEmpty(clave))
                        contentValues.putNull("clave");
                    else
                        contentValues.put("clave", clave);
                    if (db.update("item", contentValues, cond, null) <= 0)
                        throw new SQLException();
                    this.clave = clave;
                }
        );
    }


    /**
     * Unordered list of every item with only the base columns; no subtype data is loaded.
     */
    public static List<Item> getAllShort(Context context) {
        return (new ControllerDB<>(context)).queryObject(
                "item",
                null, null, null, null, null, null, cursor -> {
                    List<Item> items = new ArrayList<>();
                    do {
                        items.add(new Item(
                                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                                cursor.getString(cursor.getColumnIndexOrThrow("clave")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("prototipo"))
                        ));
                    } while (cursor.moveToNext());
                    return items;
                });
    }

    public static Long getInactivo(Context context, String clave, String nombre, int prototipo) {
        // nombre and clave are both escaped with sqlEscapeString; an empty clave drops the OR
        // part.
        String condClave = ValidarInput.isEmpty(clave) ? "" : String.format("OR %s=%s", "clave", DatabaseUtils.sqlEscapeString(clave));
        // SQL gives AND precedence over OR, so when a key is present the filter reads (prototipo
        // and nombre match) OR clave matches.
        return (new ControllerDB<>(context)).queryObject(
                "item",
                new String[]{"id", "status"},
                String.format("%s=%s AND %s=%s %s", "prototipo", prototipo, "nombre", DatabaseUtils.sqlEscapeString(nombre), condClave),
                null,
                null,
                null, null,
                cursor -> {
                    // Reads only the row the cursor is on: an active match gives null, and an
                    // inactive one gives its id.
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    if (status == ACTIVO_STATUS) return null;
                    return cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                });
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPrototipo() {
        return prototipo;
    }

    public void setPrototipo(int prototipo) {
        this.prototipo = prototipo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so an Item and a subclass instance with the same id are not equal.
        if (o == null || getClass() != o.getClass()) return false;
        Item item = (Item) o;
        return id == item.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Runs one transaction per item, so a failure affects only that item. Returns the names, one
     * per line, of the items that could be neither deleted nor deactivated, or an empty string
     * when every item was handled.
     */
    public static String deleteOrDesactivar(Context context, List<Producto> items) {
        final StringBuilder msg = new StringBuilder();
        final ContentValues cv = new ContentValues();
        cv.put("status", Item.INACTIVO_STATUS);

        new ControllerDB<>(context).persistenciaAvanzado(new ControllerDB.RequestPersistenciaAvanzado() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                for (Producto item : items) {
                    long id = item.id;
                    String cond = String.format("%s=%s", "id", id);
                    boolean eliminado = false;
                    try {
                        db.beginTransaction();
                        // Subtype rows go first; for services and products a missing subtype row
                        // is not an error.
                        switch (item.prototipo) {
                            case Item.SERVICIO_PROTOTIPO:
                                db.delete("servicio", cond, null);
                                break;
                            case PRODUCTO_PROTOTIPO:
                            case MATERIA_PRIMA_PROTOTIPO:
                                db.delete("producto", cond, null);
                                break;
                            case MANUFACTURA_PROTOTIPO:
                                // A manufacture needs at least one component row in
                                // manufactura_item; otherwise the delete is aborted and the item
                                // falls back to deactivation.
                                if (db.delete("manufactura_item", String.format("%s=%s", "manufactura", id), null) < 1)
                                    throw new SQLException();
                                db.delete("manufactura", cond, null);
                                break;
                        }
                        // A failure here, such as a constraint error raised by SQLite, ends in the
                        // catch block with eliminado still false.
                        db.delete("item", cond, null);
                        db.setTransactionSuccessful();
                        eliminado = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Without setTransactionSuccessful this rolls back the subtype deletes as
                        // well; the deactivation that follows counts anything other than exactly
                        // one updated row as failure.
                        db.endTransaction();
                    }
                    // si no se pudo eliminar, se desactiva fuera de la transacción fallida
                    if (!eliminado && db.update("item", cv, cond, null) != 1) msg.append(item.nombre).append("\n");
                }
            }
        });

        return msg.toString();
    }
}
