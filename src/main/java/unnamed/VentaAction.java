package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;

/**
 * Marks the coupon of a saved sale as redeemed (status 300) in the sale with that folio. Exactly
 * one coupon row must change.
 */
public final class VentaAction implements ControllerDB.RequestPersistencia {
    public final long folio;
    public final String cupon;
    public final int kind;

    public VentaAction(long folio, String cupon, int kind) {
        this.folio = folio;
        this.cupon = cupon;
        this.kind = kind;
    }

    @Override
    public void onPersistencia(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("status", 300);
        values.put("referencia", folio);
        if (db.update("cupon", values, "valor=?", new String[]{cupon}) != 1) {
            RowMapperDispatcher.throwSqlError();
        }
    }
}
