/*
 * Deletes one transaction item from the database and from the in-memory receipt, first accounting
 * for its stock. For a product item it either adds the item's quantity to the product with a new
 * weighted average cost, or records it in merma. Items of other prototypes skip that step.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

/**
 * The four fields hold SaleReceipt, TransaccionItem, flag and Context for persistence.
 */
public final class PersistTransactionCallback implements ControllerDB.RequestPersistencia {
    public final Object controller;
    public final Object payload;
    public final boolean updateStock;
    public final Object context;

    public PersistTransactionCallback(final Object controller, final Object payload, final boolean updateStock, final Object context) {
        this.controller = controller;
        this.payload = payload;
        this.updateStock = updateStock;
        this.context = context;
    }

    @Override
    public void onPersistencia(final SQLiteDatabase sqLiteDatabase) {
        final SaleReceipt controller = (SaleReceipt) this.controller;
        final TransaccionItem payload = (TransaccionItem) this.payload;
        final Context context = (Context) this.context;
        final ContentValues contentValues = new ContentValues();

        if (payload.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
            if (this.updateStock) {
                final double quantity = payload.getCantidad();
                final double unitCost = payload.getCosto();
                final double addedQuantity = payload.getCantidad();
                final double fallbackCost = payload.getCosto();
                final double divisorQuantity = payload.getCantidad();
                final long productId = payload.getItem();
                // Builds UPDATE producto SET cantidad=cantidad+q, costo_promedio = CASE WHEN
                // cantidad<0.0 THEN c ELSE (costo_promedio*cantidad + c*q)/(cantidad+q) END WHERE
                // id=productId. SQL evaluates the right-hand sides on the old row, so stock 3 at
                // average 4 with q=2 and c=10 becomes 5 at (12+20)/5 = 6.4, while a negative stock
                // resets the average to c.
                final StringBuilder sb = SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad+", addedQuantity, ",costo_promedio= CASE WHEN cantidad<0.0 THEN ");
                sb.append(fallbackCost);
                SharedUtils.appendDouble(sb, " ELSE (costo_promedio*cantidad + ", unitCost * quantity, ")/(cantidad+");
                // Exactly one product row must change; any other count calls throwSqlError and
                // returns before the item row is deleted.
                if (controller.updateOrThrow(sqLiteDatabase, SharedUtils.appendLong(sb.append(divisorQuantity), ") END WHERE id=", productId)) != 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
            }
            else {
                // Without a stock update, the quantity is recorded as shrinkage instead, with the
                // item's cost and average cost.
                contentValues.clear();
                contentValues.put("producto", payload.getItem());
                contentValues.put("fecha", controller.fecha);
                contentValues.put("cantidad", payload.getCantidad());
                contentValues.put("costo", payload.getCosto());
                contentValues.put("costo_promedio", payload.getCostoPromedio());
                contentValues.put("info", context.getString(R.string.eliminar) + " " + context.getString(R.string.renta));
                // insertOrThrow returns the new row id, so a value below 1 is handled as a failed
                // insert.
                if (sqLiteDatabase.insertOrThrow("merma", null, contentValues) < 1L) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
            }
        }
        // The receipt's items list is changed only after the delete removed exactly one row, so
        // the list stays in step with the table.
        if (sqLiteDatabase.delete("transaccion_item", SharedUtils.concatLong(payload.getId(), "id="), null) == 1) {
            controller.items.remove(payload);
            return;
        }

        RowMapperDispatcher.throwSqlError();
    }
}
