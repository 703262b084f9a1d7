/*
 * Hands ControllerDB one delete on venta_vendedor, which runs when the controller calls
 * onPersistencia with the open database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;

/**
 * Seller-mode housekeeping (AppAsyncTask 27): deletes the seller sales that match where.
 */
public final class CleanupTransaction implements ControllerDB.RequestPersistencia {
    public final String where;
    /**
     * Stored, but onPersistencia never reads it.
     */
    public final int kind;

    public CleanupTransaction(String where, int kind) {
        this.where = where;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        // where is the whole clause with no bound arguments; SQLiteDatabase.delete with a null
        // where removes every row.
        db.delete("venta_vendedor", where, null);
    }
}
