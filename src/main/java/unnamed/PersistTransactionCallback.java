package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One class implements two unrelated callbacks. The four fields take different types in each:
 * SaleReceipt, TransaccionItem, flag and Context for persistence; ScheduledSender,
 * TaskCompletionSource, flag and ReportPayload for scheduling.
 */
public final class PersistTransactionCallback implements ControllerDB.RequestPersistencia, TransportScheduleCallback {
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

        // Only items of type 10 touch stock or shrinkage. Every other type goes straight to
        // deletion.
        if (payload.getPrototipo() == 10) {
            if (this.updateStock) {
                final double quantity = payload.getCantidad();
                final double unitCost = payload.getCosto();
                final double addedQuantity = payload.getCantidad();
                final double fallbackCost = payload.getCosto();
                final double divisorQuantity = payload.getCantidad();
                final long productId = payload.getItem();
                // SQL reads old column values on the right side, so the CASE uses stock as it was
                // before the increase. Example: stock 10 at average 5, adding 2 at cost 8 gives
                // stock 12 and average (50+16)/12 = 5.5. Negative stock resets the average to the
                // unit cost.
                final StringBuilder sb = SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad+", addedQuantity, ",costo_promedio= CASE WHEN cantidad<0.0 THEN ");
                sb.append(fallbackCost);
                SharedUtils.appendDouble(sb, " ELSE (costo_promedio*cantidad + ", unitCost * quantity, ")/(cantidad+");
                // Any count other than exactly one updated row counts as a failure.
                if (controller.updateOrThrow(sqLiteDatabase, SharedUtils.appendLong(sb.append(divisorQuantity), ") END WHERE id=", productId)) != 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
            }
            else {
                // Without a stock update, the quantity is recorded as shrinkage instead, with cost
                // used for both cost and average.
                contentValues.clear();
                contentValues.put("producto", payload.getItem());
                contentValues.put("fecha", controller.fecha);
                contentValues.put("cantidad", payload.getCantidad());
                contentValues.put("costo", payload.getCosto());
                contentValues.put("costo_promedio", payload.getCosto());
                contentValues.put("info", context.getString(R.string.eliminar) + " " + context.getString(R.string.renta));
                // insertOrThrow already throws on SQL errors. This check also rejects a row id
                // below 1.
                if (sqLiteDatabase.insertOrThrow("merma", null, contentValues) < 1L) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
            }
        }
        // Every path ends by deleting the item row. The in-memory list changes only when exactly
        // one row was deleted, so the list stays in step with the table.
        if (sqLiteDatabase.delete("transaccion_item", SharedUtils.concatLong(payload.getId(), "id="), null) == 1) {
            controller.items.remove(payload);
            return;
        }

        RowMapperDispatcher.throwSqlError();
    }

    @Override
    public void onSchedule(final Exception exception) {
        final ScheduledSender controller = (ScheduledSender) this.controller;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
        final ReportPayload context = (ReportPayload) this.context;

        // A scheduling error fails the task and skips the wait.
        if (exception != null) {
            taskCompletionSource.trySetException(exception);
            return;
        }

        // Here the flag only decides whether to wait before completing.
        if (!this.updateStock) {
            taskCompletionSource.trySetResult(context);
            return;
        }

        // The await's return value is ignored, so the result is set even when the two seconds run
        // out first.
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        new Thread(new DispatchRunnable(15, controller, countDownLatch)).start();
        final ExecutorService executor = TransportExecutors.SHARED;

        // Waits up to two seconds without giving up on interrupts; the interrupt flag is restored afterwards
        boolean interrupted = false;
        try {
            long remainingNanos = 2000000000L;
            final long deadline = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                    break;
                }
                catch (final InterruptedException ex) {
                    interrupted = true;
                    // Recomputing from the fixed deadline keeps the total wait at two seconds
                    // across repeated interrupts. A negative remainder makes await return at once.
                    remainingNanos = deadline - System.nanoTime();
                }
            }
        }
        finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        taskCompletionSource.trySetResult(context);
    }
}
