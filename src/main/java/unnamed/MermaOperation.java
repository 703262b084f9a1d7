package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Merma;

/**
 * Kind 0 deletes a merma and gives its quantity back to the product's stock.
 */
public final class MermaOperation implements ControllerDB.RequestPersistencia {
    public final Merma merma;
    public final int kind;

    public MermaOperation(Merma merma, int kind) {
        this.merma = merma;
        this.kind = kind;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        merma.deleteAndRevertStock(db);
    }
}
