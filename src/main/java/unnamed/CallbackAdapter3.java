/*
 * Dispatches callbacks from dialogs, database work, a network response, rewarded ads and printing
 * to the object held in receiver, with argument supplying the extra value each callback needs.
 * Each callback casts both values to the types it expects, so a mismatched pair fails with
 * ClassCastException only when the callback fires. onPersistencia receives an open SQLiteDatabase
 * and, per type, inserts, updates or deletes rows. Where a case changes the in-memory model, it
 * does so only after the affected-row count checks out, and it calls
 * RowMapperDispatcher.throwSqlError otherwise. The remaining callbacks refresh lists, show toasts
 * or confirmations, post UI work, or run two deferred handlers in turn.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;


import com.android.volley.Response;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.ClientConnectThread;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.modal.AlamaceTransferenciaModal;
import com.seldatia.minegocioplus.modal.ExportQRConfigModal;
import com.seldatia.minegocioplus.modal.ImpuestoModal;
import com.seldatia.minegocioplus.modal.MasivaEliminacionModal;
import com.seldatia.minegocioplus.modal.MultipleFormaPagoModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaSelectModal;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.TranExtra;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Shared implementation of several callback interfaces; {@code type} selects the behaviour
 * where one interface is used in more than one place.
 */
public final class CallbackAdapter3 implements ControllerDB.RequestPersistencia, AlamaceTransferenciaModal.AlmacenDoneListaner, AlamaceTransferenciaModal.AlmacenMasivoDoneListaner, MultipleFormaPagoModal.MultipleFormaPagoListener, ImpuestoModal.ImpuestoResult, ClientConnectThread.PrintUpdate, ProductoByCategoriaSelectModal.OnSelectProductos, OnUserEarnedRewardListener, Response.Listener, Deferred.DeferredHandler {

    /**
     * Chooses the branch in onPersistencia, setImpuesto and doneSelectProducto; the other
     * callbacks ignore it.
     */
    public final int type;

    /**
     * Object the callback acts on: usually a fragment, model, activity or handler, but in
     * onPersistencia case 8 a plain String passed to Almacen.delete.
     */
    public final Object receiver;

    /**
     * Extra value, cast per callback; in the discount and tax cases of onPersistencia it may be
     * null, which is stored as 0 or as SQL NULL respectively.
     */
    public final Object argument;

    /**
     * No checks are made here; a wrong type or pairing surfaces only in the cast inside the
     * callback.
     */
    public CallbackAdapter3(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    /** Same as the other constructor, with the two values given in the other order. */
    public CallbackAdapter3(int type, Object argument, Object receiver, boolean reversed) {
        this.type = type;
        this.argument = argument;
        this.receiver = receiver;
    }

    /**
     * Finishes a single transfer: receiver is the AlmacenHome screen and argument the
     * InventoryItem that was moved.
     */
    @Override
    public final void onAlmacenDoneListaner(Double d) {
        AlmacenHome almacenHome = (AlmacenHome) this.receiver;
        InventoryItem item = (InventoryItem) this.argument;
        // A null amount means the transfer failed, so only an alert is shown and the item keeps
        // its quantity; otherwise the amount is added (quantity 5 and d 3 give 8) and the adapter
        // is told to redraw.
        if (d == null) {
            Mensaje.alert(almacenHome.requireActivity(), R.string.error_transferencia_alamacen, null);
        } else {
            item.quantity = d + item.quantity;
            almacenHome.productAdapter.notifyDataSetChanged();
            Toast.makeText(almacenHome.requireActivity(), R.string.done_guardar, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After a bulk transfer, the whole product list of the Almacen in argument is reloaded instead
     * of patching single rows, then a saved toast is shown; false shows the transfer error alert.
     */
    @Override
    public final void onAlmacenMasivoDoneListaner(boolean z) {
        AlmacenHome almacenHome = (AlmacenHome) this.receiver;
        Almacen almacen = (Almacen) this.argument;
        if (z) {
            almacenHome.loadProducts(almacen);
            Toast.makeText(almacenHome.requireActivity(), R.string.done_guardar, Toast.LENGTH_SHORT).show();
            return;
        }
        Mensaje.alert(almacenHome.requireActivity(), R.string.error_transferencia_alamacen, null);
    }

    /**
     * Runs the receiver's handler and then the argument's with the same provider; if the first
     * throws, the second never runs.
     */
    @Override
    public final void handle(Provider provider) {
        Deferred.DeferredHandler first = (Deferred.DeferredHandler) this.receiver;
        Deferred.DeferredHandler second = (Deferred.DeferredHandler) this.argument;
        first.handle(provider);
        second.handle(provider);
    }

    /**
     * Volley success callback: receiver supplies the Context, and argument is the callback told
     * when the response has been handled.
     */
    @Override
    public final void onResponse(Object obj) {
        BillingReporter driveBackupManager = (BillingReporter) this.receiver;
        MainActivityCallbacks mainActivityCallbacks = (MainActivityCallbacks) this.argument;
        Context context = driveBackupManager.context;
        // The body is parsed as a JSON object; a non-String body, invalid JSON or a missing status
        // key lands in the catch, which only logs.
        try {
            JSONObject jSONObject = new JSONObject((String) obj);
            int status = jSONObject.getInt("status");
            // Only status 200 or 205 stores msg in private shared preferences (mode 0) and logs a
            // Firebase Analytics event; any other status changes nothing.
            if (status == 200 || status == 205) {
                String string = jSONObject.getString("msg");
                context.getSharedPreferences("system_64x", 0).edit().putString("type_buffer_64_32", string).apply();
                Bundle bundle = new Bundle();
                bundle.putString("buffer_check08_event", "launch");
                FirebaseAnalytics.getInstance(context).logEvent("log_buffer_check08_path", bundle);
            }
        } catch (Exception e) {
            Log.d("traza", "Error cath buffer");
            e.printStackTrace();
        }
        // Reached on success, on other statuses and on caught errors alike, so the caller always
        // gets true and carries on.
        mainActivityCallbacks.result(true);
    }

    /**
     * Runs the database step chosen by type against the database handed in by ControllerDB; each
     * case reads its inputs from receiver and argument as cast below.
     */
    @Override
    public final void onPersistencia(SQLiteDatabase database) {
        switch (this.type) {
            // Moves every line of the Compra in receiver into the Almacen in argument, then
            // records that Almacen on the compra row.
            case 0: {
                Compra compraModel = (Compra) this.receiver;
                Almacen almacen = (Almacen) this.argument;
                Almacen origen = compraModel.almacen;
                // A purchase without a warehouse uses a placeholder Almacen with id -1 as the
                // source of each transfer.
                if (origen == null) {
                    origen = new Almacen(-1L, "");
                }
                List items = compraModel.getItems();
                int size = items.size();
                int i = 0;
                // Each line becomes an InventoryItem keyed by the target's id, carrying the line's
                // item, quantity, name, unit and key.
                while (i < size) {
                    TransaccionItem transaccionItem = (TransaccionItem) items.get(i);
                    i++;
                    origen.transferirProducto(database, almacen, new InventoryItem(almacen.getId(), transaccionItem.getItem(), transaccionItem.getCantidad(), transaccionItem.getNombre(), transaccionItem.getUnidad(), transaccionItem.getClave()));
                }
                ContentValues values = new ContentValues();
                // Id -1 stands for no warehouse: it is written as SQL NULL, and the model's
                // almacen becomes null rather than the placeholder.
                if (almacen.getId() == -1L) {
                    values.putNull("almacen");
                } else {
                    values.put("almacen", Long.valueOf(almacen.getId()));
                }
                // Exactly one compra row must change; otherwise the error path runs and the model
                // keeps its old almacen.
                if (database.update("compra", values, SharedUtils.concatLong(compraModel.id, "id="), null) == 1) {
                    compraModel.almacen = almacen.getId() == -1L ? null : almacen;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            }
            // Deletes a loan: its tipo 3 events, their pending notifications, its payments, the
            // prestamo row and finally the transaccion row, so dependent rows go before the
            // parent.
            case 1: {
                SaleRecord record = (LoanItem) this.receiver;
                Context context = (Context) this.argument;
                String id = String.valueOf(record.id);
                // The event delete count is not checked, so a loan without such events still
                // proceeds; notifications are cancelled from the in-memory eventosPagos list, not
                // from the deleted rows.
                database.delete("evento", SharedUtils.concat3Strings("referencia=", id, " AND tipo=3"), null);
                List<Evento> eventosPagos = record.eventosPagos;
                if (eventosPagos != null) {
                    for (Evento evento : eventosPagos) {
                        evento.cancelNotification(context);
                    }
                }
                // Each later delete must remove at least one row, and the chain stops at the first
                // that does not; a loan with no payment rows therefore hits the error before its
                // prestamo and transaccion rows are touched.
                if (database.delete("transaccion_pago", "transaccion=" + id, null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                } else if (database.delete("prestamo", "id=" + id, null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                } else if (database.delete("transaccion", "id=" + id, null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            }
            // Sets the discount of a renta row; a null discount is stored and mirrored as 0.
            case 2: {
                SaleReceipt saleReceipt = (SaleReceipt) this.receiver;
                Double descuento = (Double) this.argument;
                ContentValues values = new ContentValues();
                if (descuento == null) {
                    values.put("descuento", Double.valueOf(0.0d));
                } else {
                    values.put("descuento", descuento);
                }
                String where = SharedUtils.concatLong(saleReceipt.id, "id=");
                // A receipt whose status is not 200 goes straight to the error path without
                // touching the database; discountPercent changes only when at least one row was
                // updated.
                if (saleReceipt.status != 200) {
                    RowMapperDispatcher.throwSqlError();
                } else if (database.update("renta", values, where, null) > 0) {
                    saleReceipt.discountPercent = descuento != null ? descuento.doubleValue() : 0.0d;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            }
            // Same pattern as the discount case, for the tax of a renta row.
            case 3: {
                SaleReceipt saleReceipt = (SaleReceipt) this.receiver;
                Impuesto impuesto = (Impuesto) this.argument;
                ContentValues values = new ContentValues();
                // A null tax clears the column to SQL NULL and leaves tax null on the receipt.
                if (impuesto == null) {
                    values.putNull("impuesto");
                } else {
                    values.put("impuesto", Long.valueOf(impuesto.getId()));
                }
                String where = SharedUtils.concatLong(saleReceipt.id, "id=");
                if (saleReceipt.status != 200) {
                    RowMapperDispatcher.throwSqlError();
                } else if (database.update("renta", values, where, null) > 0) {
                    saleReceipt.tax = impuesto;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            }
            // Saves one line of the receipt: a line with id -1 is inserted, and any other id
            // replaces the matching entry in items; the same values serve both paths.
            case 4: {
                SaleReceipt saleReceipt = (SaleReceipt) this.receiver;
                TransaccionItem transaccionItem = (TransaccionItem) this.argument;
                List items = saleReceipt.items;
                ContentValues values = new ContentValues();
                values.put("transaccion", Long.valueOf(saleReceipt.id));
                values.put("item", Long.valueOf(transaccionItem.getItem()));
                values.put("costo", Double.valueOf(transaccionItem.getCosto()));
                values.put("costo_promedio", Double.valueOf(transaccionItem.getCostoPromedio()));
                values.put("precio", Double.valueOf(transaccionItem.getPrecio()));
                values.put("cantidad", Double.valueOf(transaccionItem.getCantidad()));
                values.put("descuento", Double.valueOf(transaccionItem.getDescuento()));
                values.put("porcentaje", Double.valueOf(transaccionItem.getPorcentaje()));
                values.put("prototipo", Integer.valueOf(transaccionItem.getPrototipo()));
                // Insert path. For a product line the stock is lowered by the line quantity
                // (cantidad 10 and a line of 2 leave 8), and exactly one producto row must change.
                // The new row id is set and the line appended only after both steps succeed.
                if (transaccionItem.getId() == -1L) {
                    long insertOrThrow = database.insertOrThrow("transaccion_item", null, values);
                    if (insertOrThrow < 1L) {
                        RowMapperDispatcher.throwSqlError();
                    } else {
                        if (transaccionItem.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
                            SQLiteStatement statement = SharedUtils.compileAppended(SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad-", transaccionItem.getCantidad(), " WHERE id="), transaccionItem.getItem(), database);
                            int updated = statement.executeUpdateDelete();
                            statement.close();
                            if (updated != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        }
                        transaccionItem.setId(insertOrThrow);
                        items.add(transaccionItem);
                    }
                } else {
                    // indexOf uses TransaccionItem.equals to find the stored copy; when none
                    // matches, the error path runs and nothing is written.
                    int indexOf = items.indexOf(transaccionItem);
                    if (indexOf < 0) {
                        RowMapperDispatcher.throwSqlError();
                    } else {
                        TransaccionItem previous = (TransaccionItem) items.get(indexOf);
                        // Stock is adjusted only when the stored entry is a product line; the old
                        // quantity is returned before the new one is taken, so a changed quantity
                        // nets out (2 back, then 5 out, lowers stock by 3).
                        if (previous.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
                            // Put the previous quantity back into stock and recompute the average cost
                            double costoTotal = previous.getCantidad() * previous.getCostoPromedio();
                            // Worked example: a previous line of 2 at average 5 gives costoTotal
                            // 10. With stock 8 at average 6, the update sets cantidad 10 and
                            // costo_promedio (6*8+10)/(8+2)=5.8, since SQLite evaluates the
                            // right-hand side on the old row. A negative stock resets the average
                            // to 5.
                            StringBuilder builder = SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad+", previous.getCantidad(), ",costo_promedio= CASE WHEN cantidad<0 THEN ");
                            builder.append(previous.getCostoPromedio());
                            SharedUtils.appendDouble(builder, " ELSE (costo_promedio*cantidad + ", costoTotal, ")/(cantidad+");
                            if (saleReceipt.updateOrThrow(database, SharedUtils.appendLong(builder.append(previous.getCantidad()), ") END WHERE id=", previous.getItem())) != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                            SQLiteStatement statement = SharedUtils.compileAppended(SharedUtils.concatDouble("UPDATE producto SET cantidad=cantidad-", transaccionItem.getCantidad(), " WHERE id="), transaccionItem.getItem(), database);
                            int updated = statement.executeUpdateDelete();
                            statement.close();
                            if (updated != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        }
                        // The transaccion_item row must match exactly one id; only then is the
                        // list slot replaced by the new object.
                        if (database.update("transaccion_item", values, SharedUtils.concatLong(transaccionItem.getId(), "id="), null) != 1) {
                            RowMapperDispatcher.throwSqlError();
                        } else {
                            items.set(indexOf, transaccionItem);
                        }
                    }
                }
                return;
            }
            // Deletes a TranExtra record the same way as the loan case, with tran_extra in place
            // of prestamo.
            case 5: {
                SaleRecord record = (TranExtra) this.receiver;
                Context context = (Context) this.argument;
                String id = String.valueOf(record.id);
                database.delete("evento", SharedUtils.concat3Strings("referencia=", id, " AND tipo=3"), null);
                List<Evento> eventosPagos = record.eventosPagos;
                if (eventosPagos != null) {
                    for (Evento evento : eventosPagos) {
                        evento.cancelNotification(context);
                    }
                }
                // Stricter than the loan case: the deleted payment rows must equal pagos.size().
                // Two payments in memory but three rows removed goes to the error path, while zero
                // payments with zero rows passes.
                if (database.delete("transaccion_pago", "transaccion=" + id, null) != record.pagos.size()) {
                    RowMapperDispatcher.throwSqlError();
                } else if (database.delete("tran_extra", "id=" + id, null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                } else if (database.delete("transaccion", "id=" + id, null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            }
            // Marks the transaccion row with status 200, then saves the payment in argument under
            // the same id; the model's status becomes 200 only when both succeed.
            case 6: {
                SaleRecord saleRecord = (SaleRecord) this.receiver;
                TransaccionPago transaccionPago = (TransaccionPago) this.argument;
                ContentValues values = new ContentValues();
                values.put("status", Integer.valueOf(200));
                // If the status update changes no row, the payment is never saved.
                if (database.update("transaccion", values, SharedUtils.concatLong(saleRecord.id, "id="), null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                } else if (transaccionPago.save(database, saleRecord.id)) {
                    saleRecord.status = 200;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            }
            // Stores the String in argument as the info column and mirrors it on the record only
            // when at least one row changed.
            case 7: {
                SaleRecord saleRecord = (SaleRecord) this.receiver;
                String info = (String) this.argument;
                if (database.update("transaccion", MiscUtils.contentValuesOf("info", info), SharedUtils.concatLong(saleRecord.id, "id="), null) > 0) {
                    saleRecord.info = info;
                } else {
                    RowMapperDispatcher.throwSqlError();
                }
                return;
            }
            // Here argument holds the Almacen and receiver the String handed to its delete.
            case 8:
                ((Almacen) this.argument).delete(database, (String) this.receiver);
                return;
            // Stores the JSON object in argument, encoded with DialogUtils.encode, as json row 15,
            // then rewrites one marker row in movimiento_inventario.
            case 14: {
                DbAccess dbAccess = (DbAccess) this.receiver;
                JSONObject jSONObject = (JSONObject) this.argument;
                ContentValues values = new ContentValues();
                values.put("id", Integer.valueOf(15));
                values.put("info", DialogUtils.encode(jSONObject.toString()));
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row 15
                // is overwritten instead of failing the insert.
                database.insertWithOnConflict("json", null, values, 5);
                // Deleting first leaves at most one movimiento_inventario row with this item value
                // after the insert below.
                database.delete("movimiento_inventario", "item='TEST-:Fol#28037'", null);
                values.clear();
                // values is cleared and reused, so none of the json columns carry over into this
                // row.
                values.put("fecha", DateFormatter.getInstance().format(Calendar.getInstance()));
                values.put("item", "TEST-:Fol#28037");
                // info joins the encoded current time in milliseconds, the value
                // SettingsStore.getSystemVr64 returns for this context and a random number from 0
                // to 999, with two fixed separators and a trailing space.
                values.put("info", PriceCalculator.joinToBuilder(DialogUtils.encode("" + System.currentTimeMillis()), "&#&:", DialogUtils.encode("" + SettingsStore.getSystemVr64(dbAccess.context)), "@x&=", DialogUtils.encode("" + new SecureRandom().nextInt(1000))).append(" ").toString());
                database.insertWithOnConflict("movimiento_inventario", null, values, 5);
                return;
            }
            // Delegates to the Empleado in receiver with the Double amount in argument.
            case 17:
                ((Empleado) this.receiver).saveAmount((Double) this.argument, database);
                return;
            // Deletes events of tipo 1 or 2 dated before the Calendar in argument, formatted by
            // the DateFormatter in receiver.
            case 19: {
                DateFormatter formatter = (DateFormatter) this.receiver;
                Calendar calendar = (Calendar) this.argument;
                // The comparison is on text, so it follows date order only as far as dateFormat's
                // output sorts that way.
                database.delete("evento", SharedUtils.concat3Strings("(tipo=1 OR tipo=2) AND fecha<'", formatter.dateFormat.format(calendar.getTime()), "'"), null);
                return;
            }
            case 24:
                ((Manufactura) this.receiver).saveCategory((Categoria) this.argument, database);
                return;
            case 25:
                ((Manufactura) this.receiver).saveText(database, (String) this.argument);
                return;
            // Any type not matched above ends here, so an unexpected type is cast to Manufactura
            // and Unidad.
            default:
                ((Manufactura) this.receiver).saveUnit((Unidad) this.argument, database);
                return;
        }
    }

    /**
     * Adds the ad reward to the counter SettingsStore keeps for the activity and hands the new
     * total to the listener; a stored 3 and a reward of 2 save and report 5.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        MainActivity mainActivity = (MainActivity) this.receiver;
        ReportesRewardListener reportesRewardListener = (ReportesRewardListener) this.argument;
        int current = SettingsStore.getSystemVr64(mainActivity);
        int amount = rewardItem.getAmount() + current;
        SettingsStore.saveSystemVr64(mainActivity, amount);
        reportesRewardListener.onEarnedRewardListaner(amount);
    }

    /**
     * Views may only be touched on the main thread, so the update number and progress dialog are
     * wrapped in a TaskRunnable and posted through the Configuracion activity's runOnUiThread.
     */
    @Override
    public final void printUpdateListener(Integer num) {
        ActionModeCallback actionModeCallback = (ActionModeCallback) this.receiver;
        ProgressDialog progressDialog = (ProgressDialog) this.argument;
        ((Configuracion) actionModeCallback.fragment).activity.runOnUiThread(new TaskRunnable(0, actionModeCallback, num, progressDialog));
    }

    /**
     * Applies a chosen tax: type 13 targets the purchase form and any other type the quotation
     * items list. Both first turn the tax setting on and tick the CheckBox.
     */
    @Override
    public final void setImpuesto(Impuesto impuesto) {
        ClickDispatcher handler = (ClickDispatcher) this.receiver;
        CompoundButton button = (CheckBox) this.argument;
        switch (this.type) {
            case 13: {
                DocumentoAdapter documentoAdapter = (DocumentoAdapter) handler.target;
                SettingsStore.setTaxEnabled(((CompraAdd) documentoAdapter.host).activity, true);
                button.setChecked(true);
                Compra compraModel = (Compra) documentoAdapter.model;
                compraModel.setImpuesto(impuesto);
                // The position equal to the item count, such as 3 for three items, is the row
                // redrawn after the tax changes.
                documentoAdapter.notifyItemChanged(compraModel.getItems().size());
                return;
            }
            // Quotation path: the adapter is reached through the FooterHolder target, and
            // PriceCalculator.reportQuoteSize is called with the updated quotation and adapter.
            default: {
                CotizacionItemsAdapter cotizacionItemsAdapter = ((FooterHolder) handler.target).adapter;
                SettingsStore.setTaxEnabled(cotizacionItemsAdapter.fragment.activity, true);
                button.setChecked(true);
                cotizacionItemsAdapter.cotizacion.setImpuesto(impuesto);
                PriceCalculator.reportQuoteSize(cotizacionItemsAdapter.cotizacion, cotizacionItemsAdapter);
                return;
            }
        }
    }

    /**
     * Stores the chosen payment list on the Compra in receiver, then shows a confirmation whose
     * handler is a CompraAddClickListener bound to the CompraAdd in argument.
     */
    @Override
    public final void setMultipleFormaPagoListener(List list) {
        CompraAdd compraAdd = (CompraAdd) this.argument;
        ((Compra) this.receiver).setPagos(list);
        Mensaje.confirm(compraAdd.activity, compraAdd.getString(R.string.confirmar), null, new CompraAddClickListener(compraAdd, 0), null);
    }

    /**
     * Both branches collect, across every category in list, the products whose tag is Boolean
     * true; a null or false tag is skipped, and a tag of another type fails the cast.
     */
    @Override
    public final void doneSelectProducto(List list) {
        switch (this.type) {
            case 20: {
                ExportQRConfigModal qrExportDialog = (ExportQRConfigModal) this.receiver;
                ExportQRConfigModal.SelectResultConfigExportQR resultListener = (ExportQRConfigModal.SelectResultConfigExportQR) this.argument;
                ArrayList selected = new ArrayList<>();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    for (Producto producto : ((CategoriaProducto) it.next()).getProductos()) {
                        if (producto.getTag() != null && (Boolean) producto.getTag()) {
                            selected.add(producto);
                        }
                    }
                }
                // With nothing selected, no dialog opens; otherwise the products and result
                // listener are set on the export dialog before show.
                if (!selected.isEmpty()) {
                    qrExportDialog.products = selected;
                    qrExportDialog.resultListener = resultListener;
                    qrExportDialog.show();
                }
                return;
            }
            default: {
                Context context = (Context) this.receiver;
                MasivaEliminacionModal.EliminacionMasivaListener listener = (MasivaEliminacionModal.EliminacionMasivaListener) this.argument;
                ArrayList selected = new ArrayList<>();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    for (Producto producto : ((CategoriaProducto) it.next()).getProductos()) {
                        if (producto.getTag() != null && (Boolean) producto.getTag()) {
                            selected.add(producto);
                        }
                    }
                }
                // An empty selection shows nothing; otherwise a confirmation shows the count (four
                // products end that line with ": 4"), and DialogClickHandler receives the
                // selection and listener.
                if (!selected.isEmpty()) {
                    String eliminar = context.getString(R.string.eliminar);
                    String elementos = context.getString(R.string.elementos);
                    int size = selected.size();
                    Mensaje.confirm(context, null, MiscUtils.appendTwo("\n\n", context.getString(R.string.eliminacion_masiva_elementos), new StringBuilder().append(eliminar).append(" ").append(elementos).append(": ").append(size)), new DialogClickHandler(2, context, selected, listener), null);
                }
                return;
            }
        }
    }
}
