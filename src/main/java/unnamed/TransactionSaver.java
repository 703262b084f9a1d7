/*
 * ControllerDB persistence callback for a period transaction group stored in three tables:
 * transaccion, comision and transaccion_pago. Operation 0 deletes the group's rows, starting with
 * the payments. Any other operation inserts a transaccion row, then a comision row with the same
 * id, then the first payment, and writes the new ids back to the object. After any step that
 * affects no row, RowMapperDispatcher.throwSqlException is called and the method returns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB$RequestPersistencia;

public final class TransactionSaver implements ControllerDB$RequestPersistencia  {
    public final int operation;
    public final PeriodTransactionGroup transaction;

    public TransactionSaver(PeriodTransactionGroup transaction, int operation) {
        this.operation = operation;
        this.transaction = transaction;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        int operation = this.operation;
        PeriodTransactionGroup periodTransactionGroup = this.transaction;
        switch (operation) {
            case 0:
                String idStr = String.valueOf(periodTransactionGroup.id);
                String paymentTable = "transaccion_pago";
                String conditionTransaccion = "transaccion=".concat(idStr);
                // Each delete must remove at least one row before the next one runs: first
                // payments by transaccion, then comision and transaccion by id. A group with no
                // payment rows stops at the first check.
                if (database.delete(paymentTable, conditionTransaccion, null) >= 1) {
                    if (database.delete("comision", "id=" + idStr, null) >= 1) {
                        if (database.delete("transaccion", "id=" + idStr, null) < 1) {
                            RowMapperDispatcher.throwSqlException();
                            return;
                        }
                        return;
                    }
                    RowMapperDispatcher.throwSqlException();
                    return;
                }
                RowMapperDispatcher.throwSqlException();
                return;
            default:
                ContentValues contentValues = new ContentValues();
                // insertOrThrow returns the new row id; that id becomes the comision id and the
                // payment's transaccion value.
                contentValues.put("fecha", periodTransactionGroup.fecha);
                contentValues.put("status", Integer.valueOf(periodTransactionGroup.status));
                contentValues.put("info", periodTransactionGroup.info);
                contentValues.put("tipo", Integer.valueOf(periodTransactionGroup.tipo));
                long insertOrThrow = database.insertOrThrow("transaccion", null, contentValues);
                if (insertOrThrow >= 1) {
                    // The same ContentValues is cleared and reused, so columns from the previous
                    // insert don't carry into the next table.
                    contentValues.clear();
                    contentValues.put("id", Long.valueOf(insertOrThrow));
                    contentValues.put("empleado", Long.valueOf(periodTransactionGroup.employee.getId()));
                    contentValues.put("fecha_inicial", periodTransactionGroup.fechaInicial);
                    contentValues.put("fecha_final", periodTransactionGroup.fechaFinal);
                    contentValues.put("valor", Double.valueOf(periodTransactionGroup.valor));
                    if (database.insertOrThrow("comision", null, contentValues) >= 1) {
                        contentValues.clear();
                        contentValues.put("transaccion", Long.valueOf(insertOrThrow));
                        contentValues.put("fecha", periodTransactionGroup.fecha);
                        // Only pagos.get(0) is saved, so pagos must hold at least one entry. A
                        // payment with a null forma de pago leaves the forma_pago column out of
                        // the row.
                        if (periodTransactionGroup.pagos.get(0).getFormaPago() != null) {
                            contentValues.put("forma_pago", Long.valueOf(periodTransactionGroup.pagos.get(0).getFormaPago().getId()));
                        }
                        contentValues.put("pago", Double.valueOf(periodTransactionGroup.pagos.get(0).getMonto()));
                        long insertOrThrow2 = database.insertOrThrow("transaccion_pago", null, contentValues);
                        if (insertOrThrow2 >= 1) {
                            // The ids on the object are set only after all three inserts succeed,
                            // so a failed step leaves both id and the payment id as they were.
                            periodTransactionGroup.id = insertOrThrow;
                            periodTransactionGroup.pagos.get(0).setId(insertOrThrow2);
                            return;
                        } else {
                            RowMapperDispatcher.throwSqlException();
                            return;
                        }
                    }
                    RowMapperDispatcher.throwSqlException();
                    return;
                }
                RowMapperDispatcher.throwSqlException();
                return;
        }
    }
}
