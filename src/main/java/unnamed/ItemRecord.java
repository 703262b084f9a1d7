/*
 * Represents one row of the item table and runs its SQL: status and prototipo hold the named
 * constants, direct writes take a SQLiteDatabase, and name, key and status changes go through
 * DbAccess.persistAll with a persister object. equals and hashCode use only id, so two instances
 * of the same class with equal ids match whatever their other fields. deleteOrDesactivar handles
 * many products at once, deleting each with its type-specific rows or else marking it inactive.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Producto;

import java.util.List;
import java.util.Objects;

public class ItemRecord extends SettingsStore {

    public static final int ACTIVO_STATUS = 1;
    public static final int INACTIVO_STATUS = 2;
    public static final int MANUFACTURA_PROTOTIPO = 30;
    public static final int MATERIA_PRIMA_PROTOTIPO = 15;
    public static final int SERVICIO_PROTOTIPO = 20;
    protected String clave;
    public static final int PRODUCTO_PROTOTIPO = 10;
    protected long id;
    protected int prototipo;
    protected int status;
    protected String nombre;

    public ItemRecord(int status, int prototipo, long id, String nombre, String clave) {
        this.id = id;
        this.nombre = nombre;
        this.clave = clave;
        this.status = status;
        this.prototipo = prototipo;

    }

    /**
     * Builds the filter prototipo=i AND nombre='str' and, only when clave is non-empty, appends a
     * clause built from "OR clave=" and the escaped key; both values pass through sqlEscapeString
     * before entering the SQL.
     */
    public static Long findItemId(String clave, int i, Context context, String str) {
        clave = StringUtils.isEmpty(clave) ? "" : PriceCalculator.concatPair("OR clave=", DatabaseUtils.sqlEscapeString(clave));
        return (Long) new DbAccess(context).queryTableObject("item", new String[]{"id", "status"}, new StringBuilder("prototipo=").append(i).append(" AND nombre=").append(DatabaseUtils.sqlEscapeString(str)).append(" ").append(clave).toString(), null, null, new MultiTypeHelper(16));
    }

    public final boolean updateNombre(Context context, String str) {
        return new DbAccess(context).persistAll(new ItemFieldUpdater(this, str, 1));
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || !(obj == null || getClass() != obj.getClass()) && this.id == ((ItemRecord) obj).id;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id);
    }

    /**
     * enable and disable differ only in the mode given to ItemStatusPersister, 0 here and 1 in
     * disable.
     */
    public final boolean enable(Context context) {
        return new DbAccess(context).persistAll(new ItemStatusPersister(0, this));
    }

    public final int deleteItem(SQLiteDatabase database) {
        return database.delete("item", SharedUtils.concatLong(this.id, "id="), null);
    }

    public final boolean disable(Context context) {
        return new DbAccess(context).persistAll(new ItemStatusPersister(1, this));
    }

    public final String getClave() {
        return this.clave;
    }

    public long getId() {
        return this.id;
    }

    public final String getNombre() {
        return this.nombre;
    }

    public final int getPrototipo() {
        return this.prototipo;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * The id column is left out so the database assigns it; insertOrThrow raises SQLException on
     * failure, and the new row id is returned without being stored in id.
     */
    public final long insertRow(SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("nombre", this.nombre);
        contentValues.put("clave", this.clave);
        contentValues.put("status", this.status);
        contentValues.put("prototipo", this.prototipo);
        return database.insertOrThrow("item", null, contentValues);
    }

    /**
     * Keeps this.id and, while insert returns -1, retries with the name suffixed " 1" through "
     * 9", so at most ten attempts are made and -1 comes back if all fail.
     */
    public final long insertWithRenamedRetry(SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", this.id);
        contentValues.put("nombre", this.nombre);
        contentValues.put("clave", this.clave);
        contentValues.put("status", this.status);
        contentValues.put("prototipo", this.prototipo);
        long insert = database.insert("item", null, contentValues);
        int i = 1;
        while (insert < 0 && i < 10) {
            contentValues.put("nombre", this.nombre + " " + i);
            i++;
            PriceCalculator.logDebug(i, "val:", "traza");
            insert = database.insert("item", null, contentValues);
        }
        return insert;
    }

    public final void setId(long j) {
        this.id = j;
    }

    public final boolean updateClave(Context context, String str) {
        return new DbAccess(context).persistAll(new ItemFieldUpdater(this, str, 0));
    }

    public static String deleteOrDesactivar(Context context, List<Producto> items) {
        final StringBuilder msg = new StringBuilder();
        final ContentValues cv = new ContentValues();
        cv.put("status", INACTIVO_STATUS);

        new ControllerDB<>(context).persistenciaAvanzado(new ControllerDB.RequestPersistenciaAvanzado() {
            @Override
            public void onPersistencia(SQLiteDatabase db) {
                // Each product gets its own transaction, so a failure rolls back only that
                // product's deletes.
                for (Producto item : items) {
                    long id = item.id;
                    // e.g. id 42 gives the condition id=42, used for the item table and the type
                    // table alike.
                    String cond = String.format("%s=%s", "id", id);
                    boolean eliminado = false;
                    try {
                        db.beginTransaction();
                        // Services delete from servicio, products and raw materials from producto,
                        // manufactured items from manufactura_item then manufactura; any other
                        // prototype deletes only the item row.
                        switch (item.prototipo) {
                            case SERVICIO_PROTOTIPO:
                                db.delete("servicio", cond, null);
                                break;
                            case PRODUCTO_PROTOTIPO:
                            case MATERIA_PRIMA_PROTOTIPO:
                                db.delete("producto", cond, null);
                                break;
                            case MANUFACTURA_PROTOTIPO:
                                // A manufactured item with no manufactura_item rows throws, so the
                                // transaction is never marked successful and the later status
                                // update runs instead.
                                if (db.delete("manufactura_item", String.format("%s=%s", "manufactura", id), null) < 1)
                                    throw new SQLException();
                                db.delete("manufactura", cond, null);
                                break;
                        }
                        db.delete("item", cond, null);
                        db.setTransactionSuccessful();
                        eliminado = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Without setTransactionSuccessful, endTransaction rolls back every delete
                        // made for this product.
                        db.endTransaction();
                    }
                    // si no se pudo eliminar, se desactiva fuera de la transacción fallida
                    if (!eliminado && db.update("item", cv, cond, null) != 1) msg.append(item.nombre).append("\n");
                }
            }
        });

        // Holds one name per line for items whose status update did not change exactly one row, or
        // is empty when none failed.
        return msg.toString();
    }
}
