package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.seldatia.minegocioplus.modelo.gsn.Venta;

/**
 * A pre-sale of VentaMultipleAdd: a sale kept open under an alias, one row of "preventas". Same
 * record as modelo.Preventa, with the sale and alias open to the screen.
 */
public final class PreSaleRecord {
    public final long id;
    public String alias;
    public final Venta venta;
    public final int tipo;

    public PreSaleRecord(long id, String alias, Venta venta, int tipo) {
        this.id = id;
        this.alias = alias;
        this.venta = venta;
        this.tipo = tipo;
    }

    /**
     * Stores the pre-sale, replacing the row with its id.
     */
    public void save(Activity activity) {
        new DbAccess(activity).persistAll(new DelegatingListener(8, this));
    }

    public boolean delete(Context context) {
        return new DbAccess(context).persistAll(db -> {
            if (db.delete("preventas", "id=?", new String[]{String.valueOf(id)}) != 1) throw new SQLException();
        });
    }

    /**
     * The alias changes in memory only after its row was updated.
     */
    public boolean updateAlias(Context context, String alias) {
        ContentValues values = new ContentValues();
        values.put("alias", alias);
        return new DbAccess(context).persistAll(db -> {
            if (db.update("preventas", values, "id=?", new String[]{String.valueOf(id)}) != 1) throw new SQLException();
            this.alias = alias;
        });
    }
}
