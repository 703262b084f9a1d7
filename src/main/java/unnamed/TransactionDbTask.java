/*
 * Writes one payroll transaction through the SQLiteDatabase passed to onPersistencia by the
 * persistence controller. Deletion removes rows from three tables, all keyed by the transaction's
 * id. Insertion first creates the "transaccion" row and reuses its generated id as the key for the
 * "nomina" and "transaccion_pago" rows. Any step that affects no row calls
 * RowMapperDispatcher.throwSqlError.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB.RequestPersistencia;
import com.seldatia.minegocioplus.modelo.Nomina;

/**
 * Persists a payroll transaction: mode 0 deletes it, any other mode inserts it.
 */
public final class TransactionDbTask implements RequestPersistencia {

    public final int mode;
    public final Nomina transaction;

    public TransactionDbTask(Nomina transaction, int mode) {
        this.mode = mode;
        this.transaction = transaction;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        switch (this.mode) {
            case 0:
                String id = String.valueOf(transaction.id);
                // Child rows go first, the payment row and then the payroll row, before the parent
                // row. Each delete runs only if the previous one removed at least one row, so a
                // transaction without a payment row reaches throwSqlError with nothing deleted.
                if (database.delete("transaccion_pago", "transaccion=" + id, null) >= 1) {
                    if (database.delete("nomina", "id=" + id, null) >= 1) {
                        if (database.delete("transaccion", "id=" + id, null) < 1)
                            RowMapperDispatcher.throwSqlError();
                    } else RowMapperDispatcher.throwSqlError();
                } else RowMapperDispatcher.throwSqlError();
                break;

            default:
                ContentValues contentValues = new ContentValues();
                contentValues.put("fecha", transaction.fecha);
                contentValues.put("status", transaction.status);
                contentValues.put("info", transaction.info);
                contentValues.put("tipo", transaction.tipo);
                final long lastTransactionId = database.insertOrThrow("transaccion", null, contentValues);
                if (lastTransactionId >= 1) {
                    contentValues.clear();
                    // The payroll row shares the transaction's id. For example, if the
                    // "transaccion" insert returns 17, the "nomina" row gets id 17 and the payment
                    // row gets transaccion=17.
                    contentValues.put("id", lastTransactionId);
                    contentValues.put("empleado", transaction.empleado.getId());
                    final long lastEmployeeTransactionId = database.insertOrThrow("nomina", null, contentValues);
                    if (lastEmployeeTransactionId >= 1) {
                        contentValues.clear();
                        contentValues.put("transaccion", lastTransactionId);
                        contentValues.put("fecha", transaction.fecha);
                        // Only the first payment is stored, so pagos must hold at least one
                        // element. When the payment has no form of payment, forma_pago is left out
                        // of the insert.
                        if (transaction.pagos.get(0).getFormaPago() != null)
                            contentValues.put("forma_pago", transaction.pagos.get(0).getFormaPago().getId());
                        contentValues.put("pago", transaction.pagos.get(0).getPago());
                        final long lastTransactionPayId = database.insertOrThrow("transaccion_pago", null, contentValues);
                        if (lastTransactionPayId >= 1) {
                            // Generated ids are copied back into the model only after all three
                            // inserts have returned a positive id.
                            transaction.id = lastTransactionId;
                            transaction.pagos.get(0).setId(lastTransactionPayId);
                        } else
                            RowMapperDispatcher.throwSqlError();
                    } else
                        RowMapperDispatcher.throwSqlError();
                } else RowMapperDispatcher.throwSqlError();

        }
    }

}
