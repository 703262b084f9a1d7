/*
 * Closes a rental inside a ControllerDB persistence callback that supplies the open
 * SQLiteDatabase. It first marks the rental's transaccion row with status 300. It then adds each
 * product line's quantity back to its producto row while blending the average cost, deletes the
 * rental's type-3 evento rows, and cancels the notifications of its in-memory payment events. A
 * failed update calls RowMapperDispatcher.throwSqlError and returns before any later step runs.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

/**
 * Kind 0 finishes an open rental: status 300, every product's quantity back to producto (with the
 * weighted average cost, as a returned sale), and its scheduled payment events removed.
 */
public final class InvoiceSaveAction implements ControllerDB.RequestPersistencia {
    public final int kind;
    public final SaleReceipt renta;
    public final Context context;

    public InvoiceSaveAction(SaleReceipt renta, Context context, int kind) {
        this.kind = kind;
        this.renta = renta;
        this.context = context;
    }

    @Override
    public void onPersistencia(SQLiteDatabase db) {
        // The switch has only a default branch, so every kind value runs the same steps.
        switch (kind) {
            default:
                ContentValues values = new ContentValues();
                values.put("status", 300);
                // Fewer than one updated row means no transaccion row matched the rental id, and
                // the products are then left untouched.
                if (db.update("transaccion", values, SharedUtils.concatLong(renta.id, "id="), null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                for (TransaccionItem item : renta.items) {
                    // Only lines with the product prototype change stock; lines of any other
                    // prototype are skipped.
                    if (item.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
                        // SQLite reads the old cantidad in every SET expression. With old stock 4
                        // at cost 10 and 2 returned at cost 13, the new cost is (10*4 + 26)/(4+2)
                        // = 11. If the old stock is below zero, the line's cost replaces it.
                        StringBuilder sb = SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad+", item.getCantidad(), ",costo_promedio= CASE WHEN cantidad<0.0 THEN ");
                        sb.append(item.getCostoPromedio());
                        SharedUtils.appendDouble(sb, " ELSE (costo_promedio*cantidad + ", item.getCantidad() * item.getCostoPromedio(), ")/(cantidad+");
                        if (renta.updateOrThrow(db, SharedUtils.appendLong(sb.append(item.getCantidad()), ") END WHERE id=", item.getItem())) != 1) {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                }
                db.delete("evento", SharedUtils.concatLong(renta.id, "tipo=3 AND referencia="), null);
                // A null eventosPagos list only skips the cancelling; the evento rows are already
                // deleted.
                if (renta.eventosPagos != null) {
                    for (Evento evento : renta.eventosPagos) {
                        evento.cancelNotification(context);
                    }
                }
                // The status in memory changes only after every step succeeded.
                renta.status = 300;
        }
    }
}
