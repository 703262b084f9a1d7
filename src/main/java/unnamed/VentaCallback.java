/*
 * Handles the outcomes of sale workflows: confirming a new sale, cancelling a stored sale inside
 * an open SQLite database, changing a sale's discount percentage and editing its additional info.
 * The confirm, discount and info paths split on AppConfig.VENDEDOR_MODO. In that mode the sale
 * goes out through prepareAndSend or sendSale; otherwise it is written locally through saveNew,
 * DbAccess.persistAll or updateInfo. Failures end in a Mensaje alert or a Toast, and the sendSale
 * paths put the changed fields back before reporting. onPersistencia works on the database it is
 * handed and reports mismatched row counts through RowMapperDispatcher.throwSqlError.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.view.View;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.ConfirmarVentaModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves several callbacks, and kind picks the behaviour. In confirmVentaListaner, kind
 * 3 expects payload Venta and target VentaAdd; any other kind expects target VentaMultipleAdd. In
 * onPersistencia, kind 0 expects target SaleReceipt and payload Context; any other kind expects
 * target Venta. The discount and info answers (kind 5) expect target VentaDetail. A wrong pairing
 * fails with ClassCastException.
 */
public final class VentaCallback implements ControllerDB.RequestPersistencia, ConfirmarVentaModal.OnConfirmVenta,
        PrecioPorcentajeModal.ListenerDonePrecioPorcentaje, PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje, SimpleTextoModal.OnTextDone {
    /**
     * Selects the behaviour in confirmVentaListaner and onPersistencia; the discount and info
     * methods ignore it and always cast target to VentaDetail.
     */
    public final int kind;
    public final Object target;
    /**
     * The sale to confirm, or the Context that onPersistencia uses to cancel notifications and
     * read strings; null for the VentaDetail constructor.
     */
    public final Object payload;
    /**
     * In confirmVentaListaner, a true flag stores null as recibe. In onPersistencia kind 0 it
     * chooses returning stock over writing merma rows, and other kinds pass it on to cancelSale.
     */
    public final boolean flag;

    /**
     * VentaDetail's discount and info answers (kind 5).
     */
    public VentaCallback(VentaDetail detail) {
        // Only target is read for kind 5, so payload and flag get neutral values.
        this.kind = 5;
        this.target = detail;
        this.payload = null;
        this.flag = false;
    }

    @Override // com.seldatia.minegocioplus.modal.ConfirmarVentaModal.OnConfirmVenta
    public void confirmVentaListaner(Double recibe) {
        switch (this.kind) {
            case 3:
                Venta venta = (Venta) this.payload;
                // recibe is kept only when flag is false and the screen has usingCambioCliente
                // set; in every other case null is stored, whatever the modal passed.
                venta.setRecibe(!this.flag && ((VentaAdd) this.target).usingCambioCliente ? recibe : null);
                VentaAdd ventaAdd = (VentaAdd) this.target;
                if (ventaAdd.tipoUsuario == AppConfig.VENDEDOR_MODO) {
                    // prepareAndSend reports success as a boolean; on false only the error alert
                    // runs, and the adapter is not reset.
                    if (venta.prepareAndSend(ventaAdd.activity)) {
                        // True only when the arguments exist and their cotizacion entry is a
                        // Cotizacion; the quote is then persisted with 1, and a DismissListener of
                        // kind 0 is set on the notifier.
                        if (!(ventaAdd.getArguments() == null || !(ventaAdd.getArguments().getParcelable("cotizacion") instanceof Cotizacion))) {
                            Cotizacion cotizacion = (Cotizacion) ventaAdd.getArguments().getParcelable("cotizacion");
                            Activity activity = ventaAdd.activity;
                            new DbAccess(activity).persistAll(new CotizacionPersistenceRequest(cotizacion, 1));
                            ventaAdd.guardadoNotifier.setOnDismissListener(new DismissListener(ventaAdd, 0));
                        }
                        ventaAdd.itemsAdapter.initVenta();
                        // showDocument is given the payload venta rather than anything read back
                        // from the adapter after initVenta.
                        ventaAdd.guardadoNotifier.showDocument(ventaAdd.activity, venta);

                        // email stays null when there is no client or the client's mail is empty.
                        ventaAdd.guardadoNotifier.email = venta.getCliente() == null || StringUtils.isEmpty(venta.getCliente().getCorreo()) ? null : venta.getCliente().getCorreo();
                    } else {
                        Mensaje.alert(ventaAdd.activity, R.string.error_guardar, null);
                    }
                } else if (venta.saveNew(ventaAdd.activity)) {
                    DocumentoAdapter documentoAdapter = ventaAdd.itemsAdapter;
                    TransaccionPlantilla plantilla = null;
                    // A template is built only when plantillaChecked is set: each item becomes a
                    // JSON object whose p, i and c keys hold prototipo, item and cantidad.
                    if (documentoAdapter.plantillaChecked) {
                        JSONArray itemsArray = new JSONArray();
                        try {
                            for (TransaccionItem transaccionItem : ((Venta) documentoAdapter.model).getItems()) {
                                JSONObject itemObject = new JSONObject();
                                itemObject.put("p", transaccionItem.getPrototipo());
                                itemObject.put("i", transaccionItem.getItem());
                                itemObject.put("c", transaccionItem.getCantidad());
                                itemsArray.put(itemObject);
                            }
                        } catch (Exception e) {
                            // Any failure drops the whole array, so no template is saved; for
                            // example, a NaN cantidad makes JSONObject.put throw JSONException.
                            e.printStackTrace();
                            itemsArray = null;
                        }
                        if (itemsArray != null) {
                            plantilla = new TransaccionPlantilla(-1L, ((Venta) documentoAdapter.model).getCliente(), documentoAdapter.pendingText, 10, itemsArray);
                        }
                    }
                    if (plantilla != null) {
                        Log.d("traza", "ventaPlantilla");
                        ventaAdd.plantillaVentaLabel.setVisibility(View.VISIBLE);
                        plantilla.save(ventaAdd.activity);
                    }
                    // A non-empty cupon is recorded through a VentaAction that carries folio,
                    // cupon and 1.
                    if (!StringUtils.isEmpty(venta.getCupon())) {
                        Activity activity = ventaAdd.activity;
                        new DbAccess(activity).persistAll(new VentaAction(venta.getFolio(), venta.getCupon(), 1));
                    }
                    // When the arguments hold a Cotizacion, the quote is persisted with 2 and
                    // DismissListener kind 1 is set; control then continues to the reset below.
                    if (!(ventaAdd.getArguments() == null || !(ventaAdd.getArguments().getParcelable("cotizacion") instanceof Cotizacion))) {
                        Cotizacion cotizacion = (Cotizacion) ventaAdd.getArguments().getParcelable("cotizacion");
                        Activity activity = ventaAdd.activity;
                        new DbAccess(activity).persistAll(new CotizacionPersistenceRequest(cotizacion, 2));
                        ventaAdd.guardadoNotifier.setOnDismissListener(new DismissListener(ventaAdd, 1));
                    } else if (!(ventaAdd.getArguments() == null || !(ventaAdd.getArguments().getParcelable("venta") instanceof TransaccionItem))) {
                        int indexOf = venta.getItems().indexOf((TransaccionItem) ventaAdd.getArguments().getParcelable("venta"));
                        Intent intent = new Intent();
                        intent.putExtra("venta", indexOf >= 0 ? venta.getItems().get(indexOf).getCantidad() : 0.0d);
                        ventaAdd.activity.setResult(Activity.RESULT_OK, intent);
                        // finish followed by return skips the reset, the reload and the receipt
                        // below, since the activity is closing.
                        ventaAdd.activity.finish();
                        return;
                    }
                    // Reset, reload and then show the saved sale; this runs whenever the arguments
                    // hold no TransaccionItem.
                    ventaAdd.itemsAdapter.initVenta();
                    ventaAdd.loadVentaAsync(null);
                    ventaAdd.guardadoNotifier.showDocument(ventaAdd.activity, venta);

                    ventaAdd.guardadoNotifier.email = venta.getCliente() == null || StringUtils.isEmpty(venta.getCliente().getCorreo()) ? null : venta.getCliente().getCorreo();
                } else {
                    Mensaje.alert(ventaAdd.activity, R.string.error_guardar, null);
                }
                return;
            default:
                Venta venta2 = (Venta) this.payload;
                // Same recibe rule as kind 3, but it reads usaCambioCliente on VentaMultipleAdd.
                venta2.setRecibe(!this.flag && ((VentaMultipleAdd) this.target).usaCambioCliente ? recibe : null);
                VentaMultipleAdd ventaMultipleAdd = (VentaMultipleAdd) this.target;
                // The same split as in the kind 3 case: seller mode sends, and other values save
                // locally.
                if (ventaMultipleAdd.tipoVenta == AppConfig.VENDEDOR_MODO) {
                    if (venta2.prepareAndSend(ventaMultipleAdd.activity)) {
                        VentaItemsAdapter ventaItemsAdapter = ventaMultipleAdd.ventaAdapter;
                        // The adapter's current sale is handed to nuevaVenta before the receipt is
                        // shown.
                        ventaItemsAdapter.nuevaVenta(ventaItemsAdapter.getVentaActual());
                        ventaMultipleAdd.ventaSavedNotifier.showDocument(ventaMultipleAdd.activity, venta2);

                        ventaMultipleAdd.ventaSavedNotifier.email = venta2.getCliente() == null || StringUtils.isEmpty(venta2.getCliente().getCorreo()) ? null : venta2.getCliente().getCorreo();
                    } else {
                        Mensaje.alert(ventaMultipleAdd.activity, R.string.error_guardar, null);
                    }
                } else if (venta2.saveNew(ventaMultipleAdd.activity)) {
                    VentaItemsAdapter ventaItemsAdapter = ventaMultipleAdd.ventaAdapter;
                    TransaccionPlantilla plantillaMultiple = null;
                    // guardarVenta takes the place of plantillaChecked here, and searchText
                    // becomes the template text; the JSON layout and the rule for a failed build
                    // match kind 3.
                    if (ventaItemsAdapter.guardarVenta) {
                        JSONArray itemsArray = new JSONArray();
                        try {
                            for (TransaccionItem transaccionItem : ventaItemsAdapter.venta.getItems()) {
                                JSONObject itemObject = new JSONObject();
                                itemObject.put("p", transaccionItem.getPrototipo());
                                itemObject.put("i", transaccionItem.getItem());
                                itemObject.put("c", transaccionItem.getCantidad());
                                itemsArray.put(itemObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            itemsArray = null;
                        }
                        if (itemsArray != null) {
                            plantillaMultiple = new TransaccionPlantilla(-1L, ventaItemsAdapter.venta.getCliente(), ventaItemsAdapter.searchText, 10, itemsArray);
                        }
                    }
                    if (plantillaMultiple != null) {
                        Log.d("traza", "ventaPlantilla");
                        ventaMultipleAdd.plantillaVentaLabel.setVisibility(View.VISIBLE);
                        plantillaMultiple.save(ventaMultipleAdd.activity);
                    }
                    if (!StringUtils.isEmpty(venta2.getCupon())) {
                        Activity activity = ventaMultipleAdd.activity;
                        new DbAccess(activity).persistAll(new VentaAction(venta2.getFolio(), venta2.getCupon(), 1));
                    }
                    // Unlike kind 3, this kind has no quote or returned-item handling: the adapter
                    // goes through nuevaVenta, loadPreventa reloads with null and true, and the
                    // receipt is shown.
                    VentaItemsAdapter ventaAdapter = ventaMultipleAdd.ventaAdapter;
                    ventaAdapter.nuevaVenta(ventaAdapter.getVentaActual());
                    ventaMultipleAdd.loadPreventa(null, true);
                    ventaMultipleAdd.ventaSavedNotifier.showDocument(ventaMultipleAdd.activity, venta2);

                    ventaMultipleAdd.ventaSavedNotifier.email = venta2.getCliente() == null || StringUtils.isEmpty(venta2.getCliente().getCorreo()) ? null : venta2.getCliente().getCorreo();
                } else {
                    Mensaje.alert(ventaMultipleAdd.activity, R.string.error_guardar, null);
                }
                return;
        }
    }

    @Override // com.seldatia.minegocioplus.db.ControllerDB.RequestPersistencia
    public void onPersistencia(SQLiteDatabase database) {
        // Kind 0 cancels a receipt inside the given database. Any count mismatch calls
        // RowMapperDispatcher.throwSqlError() and returns, so later steps are not run.
        switch (this.kind) {
            case 0:
                SaleReceipt receipt = (SaleReceipt) this.target;
                Context context = (Context) this.payload;
                boolean flag = this.flag;
                String idText = String.valueOf(receipt.id);
                // The number of tipo 3 event rows deleted is not checked, so having no matching
                // rows is fine.
                database.delete("evento", "referencia=" + idText + " AND tipo=3", null);
                List<Evento> eventosPagos = receipt.eventosPagos;
                // Notifications are cancelled from the in-memory eventosPagos list; a null list
                // skips this step.
                if (eventosPagos != null) {
                    for (Evento evento : eventosPagos) {
                        evento.cancelNotification(context);
                    }
                }
                // The number of payment rows deleted must equal the size of the in-memory pagos
                // list; for example, 2 loaded payments against 3 rows in the table raises the SQL
                // error.
                if (database.delete("transaccion_pago", "transaccion=" + idText, null) != receipt.pagos.size()) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                // One ContentValues is reused for every merma row and cleared before each fill.
                ContentValues contentValues = new ContentValues();
                Iterator it = receipt.items.iterator();
                while (it.hasNext()) {
                    TransaccionItem transaccionItem = (TransaccionItem) it.next();
                    // Only items with prototipo 10 affect stock. With flag set, the quantity goes
                    // back to producto. Otherwise a merma row records the loss. A finished rental
                    // (300) already returned its stock in finalizar.
                    if (transaccionItem.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO && receipt.status != 300) {
                        if (flag) {
                            // return the stock and recompute the weighted average cost
                            SQLiteStatement compileStatement = database.compileStatement("UPDATE producto SET cantidad=cantidad+" + transaccionItem.getCantidad() + ",costo_promedio= CASE WHEN cantidad<0.0 THEN " + transaccionItem.getCostoPromedio() + " ELSE (costo_promedio*cantidad + " + (transaccionItem.getCantidad() * transaccionItem.getCostoPromedio()) + ")/(cantidad+" + transaccionItem.getCantidad() + ") END WHERE id=" + transaccionItem.getItem());
                            int executeUpdateDelete = compileStatement.executeUpdateDelete();
                            compileStatement.close();
                            if (executeUpdateDelete != 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        } else {
                            contentValues.clear();
                            contentValues.put("producto", Long.valueOf(transaccionItem.getItem()));
                            contentValues.put("fecha", receipt.fecha);
                            contentValues.put("cantidad", Double.valueOf(transaccionItem.getCantidad()));
                            contentValues.put("costo", Double.valueOf(transaccionItem.getCosto()));
                            contentValues.put("costo_promedio", Double.valueOf(transaccionItem.getCostoPromedio()));
                            // info joins the eliminar and venta strings with a space.
                            // insertOrThrow throws SQLException on failure, and a returned row id
                            // below 1 is also treated as an error.
                            contentValues.put("info", context.getString(R.string.eliminar) + " " + context.getString(R.string.venta));
                            if (database.insertOrThrow("merma", null, contentValues) < 1) {
                                RowMapperDispatcher.throwSqlError();
                                return;
                            }
                        }
                    }
                    // Every item row is deleted whatever its prototipo, and each delete must
                    // remove exactly one row.
                    if (database.delete("transaccion_item", "id=" + transaccionItem.getId(), null) != 1) {
                        RowMapperDispatcher.throwSqlError();
                        return;
                    }
                }
                ContentValues transaccionValues = new ContentValues();
                // The transaccion row is kept and marked with status 900 and the receipt's info
                // instead of being deleted; at least one row must update.
                transaccionValues.put("status", 900);
                transaccionValues.put("info", receipt.info);
                if (database.update("transaccion", transaccionValues, "id=" + idText, null) < 1) {
                    RowMapperDispatcher.throwSqlError();
                    return;
                }
                return;
            // Other kinds hand the whole cancellation to Venta.cancelSale, passing the same
            // database, the payload Context and flag.
            default:
                ((Venta) this.target).cancelSale((Context) this.payload, this.flag, database);
                return;
        }
    }

    /**
     * A new discount for the sale of VentaDetail. As with the tax, the new total must stay above
     * what a credit sale has paid; a paid sale moves its first payment to the new total.
     */
    @Override
    public void donePrecioPorcentaje(double porcentaje) {
        VentaDetail detail = (VentaDetail) this.target;
        Venta venta = detail.venta;
        // Example: a total of 200 at 10 percent gives nuevoTotal = 200 − round(20). Tax is then
        // added as round(nuevoTotal × decimal), so it is taken from the discounted amount, not
        // from total.
        double total = venta.computeTotal();
        double nuevoTotal = total - detail.numberFormats.round(porcentaje / 100 * total);
        if (venta.getImpuesto() != null) {
            nuevoTotal += detail.numberFormats.round(nuevoTotal * venta.getImpuesto().getValorDecimal());
        }
        // Example: a status 200 sale with 190 already paid cannot take a discount that brings the
        // total to 180, or to exactly 190.
        if (venta.getStatus() == 200 && nuevoTotal <= venta.getPagosTotal()) {
            Mensaje.alert(detail.activity, R.string.total_menor_pagos, null);
            return;
        }
        if (detail.userMode != AppConfig.VENDEDOR_MODO) {
            // Outside seller mode the change is stored locally with PersistenceRequest(venta,
            // porcentaje, nuevoTotal, 1), and this branch leaves the in-memory venta untouched.
            if (new DbAccess(detail.activity).persistAll(new PersistenceRequest(venta, porcentaje, nuevoTotal, 1))) {
                detail.refreshTotals();
            } else {
                Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The old descuento and first payment are kept so a failed send can restore them; get(0)
        // needs at least one payment, or it throws IndexOutOfBoundsException.
        double descuento = venta.getDescuento();
        double pago = venta.getPagos().get(0).getPago();
        venta.setDescuento(porcentaje);
        // Only status 100 moves its first payment to the new total; other statuses keep their
        // payments as they are.
        if (venta.getStatus() == 100) {
            venta.getPagos().get(0).setPago(nuevoTotal);
        }
        if (venta.sendSale(detail.activity)) {
            detail.refreshTotals();
            detail.updateDateLabel();
            return;
        }
        // The send failed, so both changes are undone and the in-memory sale matches its state
        // before the discount.
        venta.setDescuento(descuento);
        if (venta.getStatus() == 100) {
            venta.getPagos().get(0).setPago(pago);
        }
        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deletePrecioPorcentaje() {
        // Removing the discount reuses the same path with 0 percent, so the total is still
        // recomputed with tax and the same payment check applies.
        donePrecioPorcentaje(0.0);
    }

    /**
     * The additional info of the sale of VentaDetail.
     */
    @Override
    public void setOnTextDone(String text) {
        VentaDetail detail = (VentaDetail) this.target;
        Venta venta = detail.venta;
        // The label shows sin_informacion for empty text, but the raw text, which may be empty, is
        // what gets stored or sent.
        String shown = StringUtils.isEmpty(text) ? detail.getString(R.string.sin_informacion) : text;
        // Seller mode sets info and sends; on failure the old info is put back and the label stays
        // unchanged.
        if (detail.userMode == AppConfig.VENDEDOR_MODO) {
            String info = venta.getInfo();
            venta.setInfo(text);
            if (venta.sendSale(detail.activity)) {
                detail.infoEdit.setText(shown);
                detail.updateDateLabel();
            } else {
                venta.setInfo(info);
                Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Other modes store the text through updateInfo and alert on failure, with nothing to roll
        // back.
        if (venta.updateInfo(detail.activity, text)) {
            detail.infoEdit.setText(shown);
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }

    /**
     * General form used for the confirm and persistence callbacks; the class comment lists the
     * target and payload each kind expects.
     */
    public VentaCallback(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }
}
