package unnamed;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;

/**
 * Deletes a transaction with its payments and its own row: kind 1 a loan (prestamo), kind 5 an
 * extra income or expense (tran_extra). The transaction row must go, or it fails.
 */
public final class RecordOperation implements ControllerDB.RequestPersistencia {
    public final int kind;
    public final SaleRecord record;
    public final Activity activity;

    public RecordOperation(int kind, SaleRecord record, Activity activity) {
        this.kind = kind;
        this.record = record;
        this.activity = activity;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        long id = record.getId();
        db.delete("transaccion_pago", SharedUtils.concatLong(id, "transaccion="), null);
        db.delete(kind == 1 ? "prestamo" : "tran_extra", SharedUtils.concatLong(id, "id="), null);
        if (db.delete("transaccion", SharedUtils.concatLong(id, "id="), null) != 1) {
            RowMapperDispatcher.throwSqlError();
        }
    }
}
