/*
 * Carries the follow-up work for several rental flows, chosen by which interface method is called
 * and by kind. After a delay task, sleepViewSuccesListener imports a contact and hands the client
 * to RentaAdd or RentaDetail. As a ResultThread, finishThread validates and saves an edited
 * TransaccionItem from a RentaItemAdapter. When a quantity increase meets a changed cost, it asks
 * for confirmation through PriceChangeListener instead. target and payload are untyped, so each
 * path casts them to the types it expects.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;


import unnamed.CallbackAdapter3;
import unnamed.DbAccess;
import unnamed.ItemRecord;
import unnamed.NumberFormats;
import unnamed.PriceChangeListener;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;
import com.seldatia.minegocioplus.util.Mensaje;

public final class RentaActionCallback implements RentaAdd.SleepViewSuccesListener,
        RentaDetail.SleepViewSuccesListener, RentaDetail.ResultThread  {

    /**
     * 0 means a RentaAdd target with an Intent payload; any other value means a
     * ContactResultCallback target with its ActivityResult, which is what ContactResultCallback
     * builds with kind 1.
     */
    public final int kind;
    public final Object target;
    public final Parcelable payload;

    public RentaActionCallback(Object target, Parcelable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void sleepViewSuccesListener() {
        switch (kind) {
            case 0: {
                RentaAdd mRentaDetail = (RentaAdd) target;
                Intent mIntent = (Intent) payload;
                Cliente cliente = new ImportarContactoAgenda(mRentaDetail.activity, mIntent.getData()).getCliente1();
                // A null client from the import is treated as a failure and reported with an alert
                // instead of being selected.
                if (cliente != null) {
                    mRentaDetail.selectCliente(cliente);
                } else {
                    Mensaje.alert(mRentaDetail.activity, R.string.error_guardar, null);
                }
                break;
            }
            default: {
                ContactResultCallback resultCallback = (ContactResultCallback) target;
                ActivityResult result = (ActivityResult) payload;
                RentaDetail rentaDetail = resultCallback.detail;
                Cliente cliente = new ImportarContactoAgenda(rentaDetail.activity, result.getData().getData()).getCliente1();
                if (cliente != null) {
                    rentaDetail.saveCliente(cliente);
                } else {
                    Mensaje.alert(
                            rentaDetail.activity, R.string.error_guardar, null);
                }
                break;
            }
        }
    }

    @Override
    public void finishThread() {
        RentaItemAdapter itemAdapter = (RentaItemAdapter) target;
        TransaccionItem mItem = (TransaccionItem) payload;
        RentaDetail detail = itemAdapter.detail;
        TransaccionItem mEditItem = detail.addItemDialog.getItemReferencia();
        // A new item only takes the sub-items of the dialog's reference item and skips the cost
        // checks below.
        if (mItem.getId() == AppConfig.NEW_OBJECT) {
            mItem.setItems(mEditItem.getItems());
        } else if (mItem.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
            Producto mProducto = detail.productoDb.findById(mItem.getItem());
            boolean costoIsChanged = mProducto != null;
            if (costoIsChanged) {
                // The check only applies when quantity grows. For example, a reference quantity of
                // 2 edited to 3 goes on to the cost comparison, while 3 edited to 2 saves
                // directly.
                costoIsChanged = mEditItem.getCantidad() < mItem.getCantidad();
                if (costoIsChanged) {
                    // Costs are compared as formatted text, so differences hidden by the
                    // formatter's precision count as equal. A mismatch in either the cost or the
                    // average cost marks the cost as changed.
                    costoIsChanged = !(detail.numberFormatter.decimalFormat.format(mProducto.getCosto()).equals
                            (detail.numberFormatter.decimalFormat.format(mItem.getCosto())) &&
                            detail.numberFormatter.decimalFormat.format(mProducto.getCostoPromedio()).equals
                                    (detail.numberFormatter.decimalFormat.format(mItem.getCostoPromedio())));
                }
            }
            if (costoIsChanged) {
                Mensaje.confirm(detail.activity, null, detail.getString(R.string
                                .aumento_no_permitido_diferente_Costo),
                        new PriceChangeListener(itemAdapter, mItem, mEditItem, mProducto,
                                0), null);
                // Returning here skips the save below; what follows depends on the
                // PriceChangeListener given to the confirmation, where kind 0 carries a product
                // and kind 1 a service.
                return;
            }
        } else if (mItem.getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO) {
            Servicio mServicio = (Servicio) detail.servicioDb.findById(mItem.getItem());
            // For services, the stored cost is compared against the item's cost, using the same
            // formatted-text rule.
            boolean costoIsChanged = mServicio != null;
            if (costoIsChanged) {
                costoIsChanged = mEditItem.getCantidad() < mItem.getCantidad();
                if (costoIsChanged) {
                    costoIsChanged = !detail.numberFormatter.decimalFormat.format(mServicio.getCosto()).equals
                            (detail.numberFormatter.decimalFormat.format(mItem.getCosto()));
                }
            }
            if (costoIsChanged) {
                Mensaje.confirm(detail.activity, null, detail.getString(R.string
                                .aumento_no_permitido_diferente_Costo),
                        new PriceChangeListener(itemAdapter, mItem, mEditItem, mServicio,
                                1), null);
                return;
            }
        }
        // The item limit only blocks new items; edits to existing items are saved even when the
        // rental is at the limit.
        if (detail.renta.items.size() >= AppConfig.MAX_ITEMS_TRANSACCION && mItem.getId() == AppConfig.NEW_OBJECT) {
            Mensaje.alert(detail.activity, R.string.max_items, null);
        } else {
            // persistAll reports success as a boolean. The rental totals are refreshed and a
            // confirmation toast is shown only on success.
            if (new DbAccess(detail.activity).persistAll(new CallbackAdapter3(4, detail.renta, mItem))) {
                detail.refreshTotals();
                Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
            } else {
                Mensaje.alert(detail.activity, R.string.error_guardar, null);
            }
        }
    }
}
