/*
 * Runs inside the database handle that ControllerDB supplies. It writes payments for a group of
 * transactions and for one optional extra entry. For each entry it inserts a transaccion_pago row
 * for the outstanding balance, sets the transaccion row's status to 300 and deletes the evento
 * rows of tipo 3 that reference it. An entry outside the expected group stops everything through
 * RowMapperDispatcher.throwSqlError. The one shared ContentValues is cleared before every insert
 * and update.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class TransactionPaymentWriter implements ControllerDB.RequestPersistencia {
    public final ArrayList entries;
    public final Long groupId;
    public final ContentValues values;
    public final String date;
    public final FormaPago paymentMethod;
    public final CallbackHub callbackHub;
    public final TransaccionInfo extraEntry;
    public final double extraAmount;

    public TransactionPaymentWriter(ArrayList entries, Long groupId, ContentValues values, String date, FormaPago paymentMethod, CallbackHub callbackHub, TransaccionInfo extraEntry, double extraAmount) {
        this.entries = entries;
        this.groupId = groupId;
        this.values = values;
        this.date = date;
        this.paymentMethod = paymentMethod;
        this.callbackHub = callbackHub;
        this.extraEntry = extraEntry;
        this.extraAmount = extraAmount;
    }

    @Override // com.seldatia.minegocioplus.db.ControllerDB.RequestPersistencia
    public final void onPersistencia(SQLiteDatabase database) {
        long transactionId;
        Iterator it = this.entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TransaccionInfo entry = (TransaccionInfo) it.next();
            transactionId = entry.id;
            Long expectedGroupId = this.groupId;
            // Objects.equals lets a null groupId match entries whose idIdentificador is null. The
            // first mismatching entry returns, which also skips the remaining entries and the
            // extra payment.
            if (Objects.equals(expectedGroupId, entry.idIdentificador)) {
                ContentValues contentValues = this.values;
                String paymentDate = this.date;
                // The values are shared across iterations, so clearing them keeps the previous
                // entry's status key out of this insert.
                contentValues.clear();
                contentValues.put("transaccion", Long.valueOf(transactionId));
                contentValues.put("fecha", paymentDate);
                FormaPago formaPago = this.paymentMethod;
                // With no payment method, the column is left out of this insert, whereas the extra
                // payment below writes an explicit null.
                if (formaPago != null) {
                    contentValues.put("forma_pago", Long.valueOf(formaPago.getId()));
                }
                // The payment is the remaining balance: a total of 50 with 20 already paid gives
                // 30 before rounding to two decimals.
                contentValues.put("pago", Double.valueOf(this.callbackHub.roundTwoDecimals(entry.total - entry.getPagos())));
                // A returned row id below 1 is treated as a failed insert.
                if (database.insertOrThrow("transaccion_pago", null, contentValues) < 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                contentValues.clear();
                contentValues.put("status", (Integer) 300);
                // Zero updated rows means the transaction id was not found, which is treated as an
                // error.
                if (database.update("transaccion", contentValues, "id=" + transactionId, null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                // The delete result is not checked, so a transaction with no matching events
                // passes silently.
                database.delete("evento", SharedUtils.concatLong(transactionId, "tipo=3 AND referencia="), null);
            } else {
                RowMapperDispatcher.throwSqlError();
                return;
            }
        }
        TransaccionInfo lastEntry = this.extraEntry;
        if (lastEntry != null) {
            double amount = extraAmount;
            // The extra payment is written only for a positive amount; zero or a negative amount
            // skips it.
            if (amount > 0.0d) {
                transactionId = lastEntry.id;
                ContentValues extraValues = values;
                String extraDate = date;
                extraValues.clear();
                extraValues.put("transaccion", Long.valueOf(transactionId));
                extraValues.put("fecha", extraDate);
                FormaPago extraPaymentMethod = paymentMethod;
                if (extraPaymentMethod == null) {
                    extraValues.putNull("forma_pago");
                } else {
                    extraValues.put("forma_pago", Long.valueOf(extraPaymentMethod.getId()));
                }
                // Unlike the per-entry payments, this amount is stored as given, without rounding.
                extraValues.put("pago", Double.valueOf(amount));
                if (database.insertOrThrow("transaccion_pago", null, extraValues) < 1) {
                    RowMapperDispatcher.throwSqlError();
                }
            }
        }
    }
}
