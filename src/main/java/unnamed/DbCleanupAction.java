/*
 * Persistence action that deletes rows from one of three tables, chosen by kind: coupons or
 * inventory movements dated before value, or seller-sale rows that match value used as a raw where
 * clause.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seldatia.minegocioplus.db.ControllerDB;

public final class DbCleanupAction implements ControllerDB.RequestPersistencia {
    public static final DbCleanupAction FOLD;
    public static final DbCleanupAction HINGE;

    static {
        FOLD = new DbCleanupAction("FOLD", 0);
        HINGE = new DbCleanupAction("HINGE", 0);
    }

    public final int kind;
    public final String value;

    public DbCleanupAction(String rawString, int kind) {
        this.kind = kind;
        this.value = rawString;
    }

    @Override
    public void onPersistencia(SQLiteDatabase mydb) {
        switch (kind) {
            case 1:
                // The date is bound as a query argument, so value is compared as text and is never
                // spliced into the SQL.
                mydb.delete("cupon", "fecha<?", new String[] {value});
                return;
            case 2:
                Log.d("traza", "fecha<'" + value + "'");
                mydb.delete("movimiento_inventario", "fecha<?", new String[] {value});
                return;
            default:
                // The value is the complete where clause here.
                mydb.delete("venta_vendedor", value, null);
                return;
        }
    }

    @Override
    public String toString() {
        // Kind 0 returns the stored string; any other kind falls back to Object's default text.
        switch (kind) {
            default:
                return super.toString();
            case 0:
                return value;
        }
    }
}
