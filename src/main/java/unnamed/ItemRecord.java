package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

/**
 * One row of the item table. equals and hashCode use only id, so records with the same id but
 * different names are equal. Changing id with setId while the record sits in a hash set makes it
 * unfindable.
 */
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

    public static Long findItemId(String clave, int i, Context context, String str) {
        // An empty clave adds no clause; otherwise the escaped value is appended as "OR
        // clave=...". SQL binds AND before OR, so "prototipo=10 AND nombre='a' OR clave='k'" also
        // matches a row with that clave and any prototipo.
        clave = StringUtils.isEmpty(clave) ? "" : PriceCalculator.concatPair("OR clave=", DatabaseUtils.sqlEscapeString(clave));
        return (Long) new DbAccess(context).queryTableObject("item", new String[]{"id", "status"}, new StringBuilder("prototipo=").append(i).append(" AND nombre=").append(DatabaseUtils.sqlEscapeString(str)).append(" ").append(clave).toString(), null, null, new MultiTypeHelper(16));
    }

    public final boolean existsWithClave(Context context, String str) {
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

    public final boolean insertItem(Context context) {
        return new DbAccess(context).persistAll(new ItemStatusPersister(0, this));
    }

    public final int deleteItem(SQLiteDatabase database) {
        // Returns the number of rows deleted, which is 0 when no row has this id.
        return database.delete("item", SharedUtils.concatLong(this.id, "id="), null);
    }

    public final boolean updateItem(Context context) {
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
     * id is left out so SQLite assigns it. insertOrThrow throws SQLException on a constraint
     * failure instead of returning -1.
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
     * Keeps the given id. While insert returns -1, it retries with the suffixes " 1" to " 9". Each
     * suffix replaces the previous one, so the names tried are "x", "x 1", "x 2" and so on. After
     * ten failed attempts it returns -1.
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

    public final boolean existsWithNombre(Context context, String str) {
        return new DbAccess(context).persistAll(new ItemFieldUpdater(this, str, 0));
    }

}
