package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Merma;

/**
 * Persistence request of a new Merma. Kind 1, the one Merma.insertIfNew uses, stores the record
 * and takes its quantity from the product's stock.
 */
public final class RecordCheck implements ControllerDB.RequestPersistencia {
    public final Merma merma;
    public final int kind;

    public RecordCheck(Merma merma, int kind) {
        this.merma = merma;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        this.merma.insertAndDeductStock(database);
    }
}
