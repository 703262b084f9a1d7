/*
 * Deferred database write run by ControllerDB through onPersistencia with an open SQLiteDatabase.
 * Kind 0 sets a manufacture item's quantity directly in manufactura_item. Kind 1 passes a Double
 * discount to the sale, and any other kind passes an Impuesto tax to the sale. The owner, amount
 * and payload are captured at construction, and their types must match the kind.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

public final class PersistenceRequest implements ControllerDB.RequestPersistencia
{
    /**
     * Selects the branch in onPersistencia and decides how owner and payload are cast.
     */
    public final int kind;
    public final Object owner;
    public final double amount;
    public final Object payload;
    
    /**
     * Always gives kind 0, so the owner is a Manufactura and the payload is its item.
     */
    public PersistenceRequest(final Manufactura owner, final double amount, final ManufacturaItem payload) {
        this.kind = 0;
        this.owner = owner;
        this.amount = amount;
        this.payload = payload;
    }
    
    /**
     * The caller picks kind: 1 for a Double discount payload, other values for an Impuesto
     * payload.
     */
    public PersistenceRequest(final Venta owner, final Object payload, final double amount, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.amount = amount;
    }
    
    @Override
    public final void onPersistencia(final SQLiteDatabase sqLiteDatabase) {
        final double amount = this.amount;
        final Object payload = this.payload;
        switch (this.kind) {
            case 0: {
                final Manufactura manufactura = (Manufactura)this.owner;
                final ManufacturaItem manufacturaItem = (ManufacturaItem)payload;
                final ContentValues contentValues2 = new ContentValues();
                contentValues2.put("cantidad", Double.valueOf(amount));
                // Exactly one row must change. Only then is the in-memory cantidad updated, so the
                // object stays in step with the table. Zero or several matched rows go to
                // throwSqlError instead.
                if (sqLiteDatabase.update("manufactura_item", contentValues2, "manufactura=" + manufactura.id + " AND item=" + manufacturaItem.getItem(), (String[])null) == 1) {
                    manufacturaItem.setCantidad(amount);
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            }
            case 1: {
                ((Venta)this.owner).updateDescuento((Double)payload, amount, sqLiteDatabase);
                return;
            }
            // Reached for every kind other than 0 and 1.
            default: {
                final Impuesto impuesto2 = (Impuesto)payload;
                ((Venta)this.owner).updateImpuesto(impuesto2, amount, sqLiteDatabase);
                return;
            }
        }
    }
}
