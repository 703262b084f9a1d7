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

/**
 * Callback object with three untyped slots. What first, second and third hold depends on which
 * interface method is called and, for onPersistencia, on kind. A slot holding the wrong type fails
 * with ClassCastException at the cast.
 */
public final class PersistenceAction2 implements ControllerDB.RequestPersistencia, Continuation, SimpleTextoModal.OnTextDone, ProgramarPagosAddModal.OnResultPagoEvento {
    // Selects which operation onPersistencia runs; the other callbacks ignore it.
    public final int kind;
    /**
     * Slot contents differ per callback; each method's casts define what it expects.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 13, which onPersistencia handles in its default branch: second is a list of
     * Venta, third a ContentValues, first a Gson.
     */
    public PersistenceAction2(final List list, final ContentValues contentValues, final Gson gson) {
        this.kind = 13;
        this.second = list;
        this.third = contentValues;
        this.first = gson;
    }

    @Override
    public final void onPersistencia(final SQLiteDatabase sqLiteDatabase) {
        // Any kind without its own case, including 13, runs the default branch. Every failure path
        // calls throwSqlException and then stops the branch.
        final int kind = this.kind;
        final Object first = this.first;
        final Object third = this.third;
        final Object second = this.second;
        switch (kind) {
            default:
                final List list = (List) second;
                final ContentValues contentValues = (ContentValues) third;
                final Gson gson = (Gson) first;
                // One ContentValues is reused and cleared for each row. Each Venta is locked
                // before it is serialized into "info". Each update must change exactly one row,
                // matched by referenciaGlobal. An empty list updates nothing.
                for (final Venta venta : (List<Venta>) list) {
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
                final List list2 = (List) second;
                final ContentValues contentValues2 = (ContentValues) third;
                // Stored payments are replaced. The deleted row count must equal the number of
                // payments in pagos that have a row id. For example, 3 stored in memory but 2 in
                // the table is a failure, and nothing is inserted.
                if (sqLiteDatabase.delete("transaccion_pago", SharedUtils.concatLong(compraModel.id, "transaccion="), (String[]) null) != countStoredPagos(compraModel.pagos)) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                for (final TransaccionPago transaccionPago : (List<TransaccionPago>) list2) {
                    // Payments of zero or less are not stored, but they stay in list2 and so end
                    // up in compraModel.pagos without an id.
                    if (transaccionPago.getPago() <= 0.0) {
                        continue;
                    }
                    // Clearing each time keeps a forma_pago from the previous payment out of a row
                    // that has none.
                    contentValues2.clear();
                    contentValues2.put("transaccion", Long.valueOf(compraModel.id));
                    contentValues2.put("fecha", compraModel.fecha);
                    if (transaccionPago.getFormaPago() != null) {
                        contentValues2.put("forma_pago", Long.valueOf(transaccionPago.getFormaPago().getId()));
                    }
                    contentValues2.put("pago", Double.valueOf(transaccionPago.getPago()));
                    final long insertOrThrow = sqLiteDatabase.insertOrThrow("transaccion_pago", (String) null, contentValues2);
                    // insertOrThrow returns the new row id; anything below 1 counts as failure.
                    if (insertOrThrow >= 1L) {
                        transaccionPago.setId(insertOrThrow);
                    } else {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                }
                // The list is swapped only after every insert has succeeded.
                compraModel.pagos = list2;
                return;
            case 1:
                // A new loan writes three tables in order: the transaccion parent, then prestamo
                // keyed by the same id, then the first payment. Every child row refers to
                // insertOrThrow2.
                final LoanItem loanItem = (LoanItem) first;
                final ContentValues contentValues3 = (ContentValues) third;
                final Context context = (Context)second;
                contentValues3.put("fecha", loanItem.fecha);
                contentValues3.put("status", Integer.valueOf(loanItem.status));
                contentValues3.put("info", loanItem.info);
                contentValues3.put("tipo", Integer.valueOf(loanItem.tipo));
                final long insertOrThrow2 = sqLiteDatabase.insertOrThrow("transaccion", (String) null, contentValues3);
                if (insertOrThrow2 < 1L) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                contentValues3.clear();
                contentValues3.put("id", Long.valueOf(insertOrThrow2));
                final Object contact = loanItem.contact;
                if (contact != null) {
                    // A non-null contact must be a Cliente or a Proveedor; any other type fails
                    // the cast.
                    contentValues3.put("nombre", Long.valueOf(contact instanceof Cliente ? ((Cliente) contact).getId() : ((Proveedor) contact).getId()));
                }
                contentValues3.put("total", Double.valueOf(loanItem.amount));
                contentValues3.put("interes", Double.valueOf(loanItem.interestRate));
                if (sqLiteDatabase.insertOrThrow("prestamo", (String) null, contentValues3) < 1L) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                FormaPago formaPago = null;
                // At least one payment is required. Only the first payment is stored.
                if (loanItem.pagos.size() <= 0) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                contentValues3.clear();
                if (loanItem.pagos.size() > 0) {
                    formaPago = loanItem.pagos.get(0).getFormaPago();
                }
                contentValues3.put("transaccion", Long.valueOf(insertOrThrow2));
                contentValues3.put("fecha", loanItem.fecha);
                if (formaPago != null) {
                    contentValues3.put("forma_pago", Long.valueOf(formaPago.getId()));
                }
                contentValues3.put("pago", Double.valueOf(loanItem.pagos.get(0).getPago()));
                if (sqLiteDatabase.insertOrThrow("transaccion_pago", (String) null, contentValues3) < 1L) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                // Payment events are stored only for status 200. Each event's notification is
                // scheduled right after its row is inserted. The first failed insert stops the
                // loop, so notifications for earlier events stay scheduled.
                if (loanItem.status == 200 && loanItem.eventosPagos != null) {
                    for (final Evento evento : loanItem.eventosPagos) {
                        contentValues3.clear();
                        contentValues3.put("tipo", Integer.valueOf(evento.getTipo()));
                        contentValues3.put("fecha", evento.getFecha());
                        contentValues3.put("referencia", Long.valueOf(insertOrThrow2));
                        contentValues3.put("info", evento.getInfo());
                        contentValues3.put("pago", evento.getPago());
                        evento.setId(sqLiteDatabase.insertOrThrow("evento", (String) null, contentValues3));
                        evento.setReferencia(insertOrThrow2);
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
                final String s2 = (String) third;
                final ContentValues contentValues4 = new ContentValues();
                // A missing client and an empty note are stored as SQL NULL. The in-memory fields
                // change only if at least one row was updated.
                if (cliente == null) {
                    contentValues4.putNull("cliente");
                } else {
                    contentValues4.put("cliente", Long.valueOf(cliente.getId()));
                }
                if (StringUtils.isEmpty(s2)) {
                    contentValues4.putNull("cliente_temp");
                } else {
                    contentValues4.put("cliente_temp", s2);
                }
                if (sqLiteDatabase.update("renta", contentValues4, SharedUtils.concatLong(renta.id, "id="), (String[]) null) > 0) {
                    renta.client = cliente;
                    renta.note = s2;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            case 3:
                final SaleRecord transaccion = (SaleRecord) first;
                final TransaccionPago transaccionPago2 = (TransaccionPago) second;
                final Context context2 = (Context) third;
                // Settles a transaction in order: insert the payment, set status 300, delete the
                // tipo 3 events, cancel notifications. Each failure returns before the object is
                // touched.
                final ContentValues contentValues5 = new ContentValues();
                contentValues5.put("transaccion", Long.valueOf(transaccion.id));
                contentValues5.put("fecha", transaccionPago2.getFecha());
                if (transaccionPago2.getFormaPago() != null) {
                    contentValues5.put("forma_pago", Long.valueOf(transaccionPago2.getFormaPago().getId()));
                }
                contentValues5.put("pago", Double.valueOf(transaccionPago2.getPago()));
                final long insertOrThrow3 = sqLiteDatabase.insertOrThrow("transaccion_pago", (String) null, contentValues5);
                if (insertOrThrow3 < 1L) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                contentValues5.clear();
                contentValues5.put("status", Integer.valueOf(300));
                if (sqLiteDatabase.update("transaccion", contentValues5, SharedUtils.concatLong(transaccion.id, "id="), (String[]) null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                // The delete count is not checked, since having no tipo 3 events is valid.
                sqLiteDatabase.delete("evento", SharedUtils.concatLong(transaccion.id, "tipo=3 AND referencia="), (String[]) null);
                if (transaccion.eventosPagos != null) {
                    for (final Evento evento2 : transaccion.eventosPagos) {
                        // Notifications are cancelled for every entry in eventosPagos, not only
                        // tipo 3.
                        evento2.cancelNotification(context2);
                    }
                }
                transaccion.status = 300;
                transaccionPago2.setId(insertOrThrow3);
                transaccion.pagos.add(transaccionPago2);
                return;
            case 6:
                ((Merma)first).updateInfo((ContentValues)third, sqLiteDatabase, (String)second);
                return;
            case 8:
                final PreSaleRecord preSaleRecord = (PreSaleRecord) first;
                final ContentValues contentValues6 = (ContentValues) third;
                final String s3 = (String) second;
                // The caller fills contentValues6. alias is set only when exactly one row
                // changed.
                if (sqLiteDatabase.update("preventas", contentValues6, SharedUtils.concatLong(preSaleRecord.id, "id="), (String[]) null) == 1) {
                    preSaleRecord.alias = s3;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            // Kinds 10 to 12 hand the database and slots to the model objects; slot order differs
            // per kind.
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
        // Edits the event in place, then re-sorts before notifying, so the list redraws in the new
        // order before totals are recomputed.
        final ProgramarPagosDialog programarPagosDialog = (ProgramarPagosDialog) this.first;
        final Evento evento = (Evento) this.second;
        final AdapterView adapterView = (AdapterView) this.third;
        evento.setFecha(fecha);
        evento.setPago(valor);
        evento.setInfo(info);
        final PaymentEventAdapter paymentEventAdapter = (PaymentEventAdapter)adapterView.getAdapter();
        Collections.sort(paymentEventAdapter.items, new SortComparator(6));
        paymentEventAdapter.notifyDataSetChanged();
        programarPagosDialog.updateTotals(true);
    }

    @Override
    public void setOnTextDone(final String text) {
        // Access is granted only on a non-empty text equal to second. Otherwise a message is shown
        // and the listener is not called.
        final Dialog dialog = (PasswordDialog) this.first;
        final String s = (String) this.second;
        final PasswordAccessModal.AccessSection accessSection = (PasswordAccessModal.AccessSection) this.third;
        if (StringUtils.isEmpty(text) || !text.equals(s)) {
            Mensaje.alert(dialog.getContext(), R.string.password_incorrecto, null);
            return;
        }
        accessSection.accessSectionLstener();
    }

    @Override
    public Object then(final Task task) {
        // Copies the outcome into the completion source. trySet leaves an already-completed source
        // unchanged.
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
            cancellationTokenSource.cancel();
        }
        // Always returns an already-completed task with a null result.
        return Tasks.forResult((Object)null);
    }

    /**
     * Parameter order differs from field order: the ContentValues goes into third and the third
     * argument into second.
     */
    public PersistenceAction2(final Object first, final ContentValues contentValues, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.third = contentValues;
        this.second = second;
    }

    /**
     * General form; the slots must match what the chosen kind casts them to.
     */
    public PersistenceAction2(final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
