/*
 * Carries three untyped slots, first, second and third, whose types depend on which callback runs
 * and, for database work, on kind. onPersistencia receives an SQLiteDatabase and writes sales,
 * purchase payments, loans, rentals, payment settlements or pre-sales, or hands the slots to a
 * model's own update method. On a bad row count or id it calls RowMapperDispatcher.throwSqlError
 * and stops. The same class also answers a payment event edit dialog, a password prompt and a Task
 * continuation, and each of these reads the slots in its own order.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AdapterView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.modal.ProgramarPagosAddModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PersistenceAction2 implements ControllerDB.RequestPersistencia, Continuation, SimpleTextoModal.OnTextDone, ProgramarPagosAddModal.OnResultPagoEvento {
    // Selects which operation onPersistencia runs; the other callbacks ignore it.
    public final int kind;
    /**
     * For kind 0, first holds the Compra, second the payment list and third a reusable
     * ContentValues. The other kinds and callbacks read the slots with their own casts, so a wrong
     * constructor order fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 13 has no case in the switch, so this constructor selects the default branch, which
     * rewrites the info column of each sale in the list.
     */
    public PersistenceAction2(final List list, final ContentValues contentValues, final Gson gson) {
        this.kind = 13;
        this.second = list;
        this.third = contentValues;
        this.first = gson;
    }

    @Override
    public final void onPersistencia(final SQLiteDatabase sqLiteDatabase) {
        switch (kind) {
            // Any kind without its own case, 13 included, lands here. Each sale is stored as Gson
            // JSON, and each update must touch exactly one row. With two sales where the second id
            // has no row, the first is already written when the error is raised.
            default:
                final List ventas = (List) second;
                final ContentValues contentValues = (ContentValues) third;
                final Gson gson = (Gson) first;
                for (final Venta venta : (List<Venta>) ventas) {
                    // The ContentValues is reused, so clearing drops keys left by the caller or
                    // the last sale and each update sets only info.
                    contentValues.clear();
                    venta.lockEditItems();
                    contentValues.put("info", gson.toJson((Object) venta));
                    if (sqLiteDatabase.update("venta_vendedor", contentValues, SharedUtils.concat3Strings("id='", venta.getReferenciaGlobal(), "'"), (String[]) null) != 1) {
                        RowMapperDispatcher.throwSqlError();
                        break;
                    }
                }
                return;
            case 0:
                final Compra compraModel = (Compra) first;
                final List pagos = (List) second;
                final ContentValues pagosValues = (ContentValues) third;
                // Stored payments are replaced. The deleted row count must equal the number of
                // payments in pagos that have a row id. For example, 3 stored in memory but 2 in
                // the table is a failure, and nothing is inserted.
                if (sqLiteDatabase.delete("transaccion_pago", SharedUtils.concatLong(compraModel.id, "transaccion="), (String[]) null) != countStoredPagos(compraModel.pagos)) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                for (final TransaccionPago transaccionPago : (List<TransaccionPago>) pagos) {
                    // Payments of zero or less are not stored, but they stay in pagos and so end
                    // up in compraModel.pagos without an id.
                    if (transaccionPago.getPago() <= 0.0) {
                        continue;
                    }
                    // Clearing is needed because forma_pago is put only when present; without it,
                    // a payment lacking a form would inherit the previous payment's form.
                    pagosValues.clear();
                    pagosValues.put("transaccion", Long.valueOf(compraModel.id));
                    pagosValues.put("fecha", compraModel.fecha);
                    if (transaccionPago.getFormaPago() != null) {
                        pagosValues.put("forma_pago", Long.valueOf(transaccionPago.getFormaPago().getId()));
                    }
                    pagosValues.put("pago", Double.valueOf(transaccionPago.getPago()));
                    final long pagoId = sqLiteDatabase.insertOrThrow("transaccion_pago", (String) null, pagosValues);
                    // Each stored payment gets its new row id at once, so if a later insert fails,
                    // the earlier payments already carry ids.
                    if (pagoId >= 1L) {
                        transaccionPago.setId(pagoId);
                    } else {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                }
                // The new list replaces compraModel.pagos only after every positive payment has
                // been inserted.
                compraModel.pagos = pagos;
                return;
            case 1:
                // A new loan writes three tables in order: the transaccion parent, then prestamo
                // keyed by the same id, then the first payment. Every child row refers to
                // transaccionId.
                final LoanItem loanItem = (LoanItem) first;
                final ContentValues prestamoValues = (ContentValues) third;
                final Context context = (Context)second;
                prestamoValues.put("fecha", loanItem.fecha);
                prestamoValues.put("status", Integer.valueOf(loanItem.status));
                prestamoValues.put("info", loanItem.info);
                prestamoValues.put("tipo", Integer.valueOf(loanItem.tipo));
                // insertOrThrow throws SQLException on failure; the check below also rejects a
                // non-positive id.
                final long transaccionId = sqLiteDatabase.insertOrThrow("transaccion", (String) null, prestamoValues);
                if (transaccionId < 1L) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                prestamoValues.clear();
                prestamoValues.put("id", Long.valueOf(transaccionId));
                final Object contact = loanItem.contact;
                if (contact != null) {
                    // A contact that is not a Cliente is cast to Proveedor, so any other type
                    // throws ClassCastException.
                    prestamoValues.put("nombre", Long.valueOf(contact instanceof Cliente ? ((Cliente) contact).getId() : ((Proveedor) contact).getId()));
                }
                prestamoValues.put("total", Double.valueOf(loanItem.amount));
                prestamoValues.put("interes", Double.valueOf(loanItem.interestRate));
                if (sqLiteDatabase.insertOrThrow("prestamo", (String) null, prestamoValues) < 1L) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                FormaPago formaPago = null;
                // A loan needs at least one payment. With none, the error comes after the
                // transaccion and prestamo rows are written.
                if (loanItem.pagos.size() <= 0) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                prestamoValues.clear();
                if (loanItem.pagos.size() > 0) {
                    formaPago = loanItem.pagos.get(0).getFormaPago();
                }
                prestamoValues.put("transaccion", Long.valueOf(transaccionId));
                prestamoValues.put("fecha", loanItem.fecha);
                if (formaPago != null) {
                    prestamoValues.put("forma_pago", Long.valueOf(formaPago.getId()));
                }
                // Only the first payment is stored; any further entries in loanItem.pagos are
                // ignored here.
                prestamoValues.put("pago", Double.valueOf(loanItem.pagos.get(0).getPago()));
                if (sqLiteDatabase.insertOrThrow("transaccion_pago", (String) null, prestamoValues) < 1L) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                // Payment events are written only when status is 200. Each one points back to the
                // loan through referencia and, once it has an id, gets a notification scheduled
                // under the current database name.
                if (loanItem.status == 200 && loanItem.eventosPagos != null) {
                    for (final Evento evento : loanItem.eventosPagos) {
                        prestamoValues.clear();
                        prestamoValues.put("tipo", Integer.valueOf(evento.getTipo()));
                        prestamoValues.put("fecha", evento.getFecha());
                        prestamoValues.put("referencia", Long.valueOf(transaccionId));
                        prestamoValues.put("info", evento.getInfo());
                        prestamoValues.put("pago", evento.getPago());
                        evento.setId(sqLiteDatabase.insertOrThrow("evento", (String) null, prestamoValues));
                        evento.setReferencia(transaccionId);
                        if (evento.getId() >= 1L) {
                            evento.scheduleNotification(context, SettingsStore.getDatabaseName(context));
                        } else {
                            RowMapperDispatcher.throwSqlError();
                            return;
                        }
                    }
                }
                return;
            case 2:
                final SaleReceipt renta = (SaleReceipt) first;
                final Cliente cliente = (Cliente) second;
                final String nota = (String) third;
                // Sets the rental's client and free-text note. A null client or an empty note
                // stores NULL, so a note "" writes NULL while renta.note keeps "". The object
                // changes only when some row was updated.
                final ContentValues rentaValues = new ContentValues();
                if (cliente == null) {
                    rentaValues.putNull("cliente");
                } else {
                    rentaValues.put("cliente", Long.valueOf(cliente.getId()));
                }
                if (StringUtils.isEmpty(nota)) {
                    rentaValues.putNull("cliente_temp");
                } else {
                    rentaValues.put("cliente_temp", nota);
                }
                if (sqLiteDatabase.update("renta", rentaValues, SharedUtils.concatLong(renta.id, "id="), (String[]) null) > 0) {
                    renta.client = cliente;
                    renta.note = nota;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            case 3:
                // Records a payment that settles a sale: the payment is inserted, the transaccion
                // is marked with status 300, then its tipo 3 events are dropped. The object is
                // updated last, so a failed insert or status update leaves it untouched.
                final SaleRecord transaccion = (SaleRecord) first;
                final TransaccionPago transaccionPago = (TransaccionPago) second;
                final Context context2 = (Context) third;
                final ContentValues pagoValues = new ContentValues();
                pagoValues.put("transaccion", Long.valueOf(transaccion.id));
                pagoValues.put("fecha", transaccionPago.getFecha());
                if (transaccionPago.getFormaPago() != null) {
                    pagoValues.put("forma_pago", Long.valueOf(transaccionPago.getFormaPago().getId()));
                }
                pagoValues.put("pago", Double.valueOf(transaccionPago.getPago()));
                final long pagoId = sqLiteDatabase.insertOrThrow("transaccion_pago", (String) null, pagoValues);
                if (pagoId < 1L) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                pagoValues.clear();
                pagoValues.put("status", Integer.valueOf(300));
                if (sqLiteDatabase.update("transaccion", pagoValues, SharedUtils.concatLong(transaccion.id, "id="), (String[]) null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                // The delete count is not checked, so a sale with no pending events still passes.
                // Notifications are cancelled for every event still held in memory.
                sqLiteDatabase.delete("evento", SharedUtils.concatLong(transaccion.id, "tipo=3 AND referencia="), (String[]) null);
                if (transaccion.eventosPagos != null) {
                    for (final Evento evento : transaccion.eventosPagos) {
                        evento.cancelNotification(context2);
                    }
                }
                transaccion.status = 300;
                transaccionPago.setId(pagoId);
                transaccion.pagos.add(transaccionPago);
                return;
            // Cases 6, 10, 11 and 12 delegate to the model's own update method. Each casts the
            // slots in the order that method takes, with third as the ContentValues except in case
            // 12, where it is a String.
            case 6:
                ((Merma)first).updateInfo((ContentValues)third, sqLiteDatabase, (String)second);
                return;
            case 8:
                final PreSaleRecord preSaleRecord = (PreSaleRecord) first;
                final ContentValues preventaValues = (ContentValues) third;
                final String alias = (String) second;
                // The caller fills preventaValues. alias is set only when exactly one row
                // changed.
                if (sqLiteDatabase.update("preventas", preventaValues, SharedUtils.concatLong(preSaleRecord.id, "id="), (String[]) null) == 1) {
                    preSaleRecord.alias = alias;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            case 10:
                ((TransaccionPago) first).updateWithFormaPago((ContentValues)third, (FormaPago) second, sqLiteDatabase);
                return;
            case 11:
                ((Venta)first).updatePagos((List)second, (ContentValues)third, sqLiteDatabase);
                return;
            case 12:
                ((Venta)first).updateCliente((Cliente)second, (String)third, sqLiteDatabase);
                return;
        }
    }

    /**
     * Counts the payments already stored, meaning those with an id above zero. Ids [5, 0, 7] give
     * 2, and an empty list gives 0.
     */
    static int countStoredPagos(final List<TransaccionPago> pagos) {
        int count = 0;
        for (final TransaccionPago pago : pagos) {
            if (pago.getId() > 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void setOnDonePagoEvento(final String fecha, final double valor, final String info) {
        // Replaces the event in the list by an edited copy, so a sale that still holds the old
        // event keeps it until save, then re-sorts before notifying, so the list redraws in the
        // new order before totals are recomputed.
        final ProgramarPagosDialog programarPagosDialog = (ProgramarPagosDialog) this.first;
        final Evento evento = (Evento) this.second;
        final AdapterView adapterView = (AdapterView) this.third;
        // The copy keeps id, tipo and referencia; only fecha, info and pago take the dialog's
        // values.
        final Evento editado = new Evento(evento.getId(), evento.getTipo(), fecha, evento.getReferencia(), info);
        editado.setPago(valor);
        final PaymentEventAdapter paymentEventAdapter = (PaymentEventAdapter)adapterView.getAdapter();
        // indexOf matches by equals. If the event is no longer in items it returns -1, and set
        // throws IndexOutOfBoundsException.
        paymentEventAdapter.items.set(paymentEventAdapter.items.indexOf(evento), editado);
        Collections.sort(paymentEventAdapter.items, new SortComparator(6));
        paymentEventAdapter.notifyDataSetChanged();
        programarPagosDialog.updateTotals(true);
    }

    @Override
    public void setOnTextDone(final String text) {
        // first is the dialog, second the expected password and third the section to open. An
        // empty entry, or one not exactly equal to the password including case, shows the
        // incorrect-password alert and does not open the section.
        final Dialog dialog = (PasswordDialog) this.first;
        final String password = (String) this.second;
        final PasswordAccessModal.AccessSection accessSection = (PasswordAccessModal.AccessSection) this.third;
        if (StringUtils.isEmpty(text) || !text.equals(password)) {
            Mensaje.alert(dialog.getContext(), R.string.password_incorrecto, null);
            return;
        }
        accessSection.accessSectionLstener();
    }

    @Override
    public Object then(final Task task) {
        // Forwards a task's outcome to the shared completion source. Because the trySet calls do
        // nothing once a result or exception has landed, later outcomes have no effect.
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
        final AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
        final CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) this.third;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        }
        else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        else if (atomicBoolean.getAndSet(true)) {
            // A task that neither succeeded nor failed counts as cancelled. getAndSet returns the
            // old flag, so the first such task only sets it and the second cancels the token: two
            // cancelled tasks are needed.
            cancellationTokenSource.cancel();
        }
        // Returns an already completed task with a null result, so any continuation chained after
        // this one can proceed at once.
        return Tasks.forResult((Object)null);
    }

    /**
     * Takes ContentValues in third and the other object in second, which is the layout that cases
     * 0, 1, 6, 8, 10 and 11 read.
     */
    public PersistenceAction2(final Object first, final ContentValues contentValues, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.third = contentValues;
        this.second = second;
    }

    /**
     * Stores the slots as given, for callbacks whose slot types differ from the ContentValues
     * layout.
     */
    public PersistenceAction2(final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
