/*
 * Prepares the item stored in a view's tag before the add-item dialog opens. It refreshes the
 * item's additional price list and reference price from the product or service catalog, then shows
 * RentaDetail's addItemDialog for the holder.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import android.view.View;

import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import unnamed.ItemRecord;
import unnamed.PriceAdjustment;

public final class ItemTagUpdater implements RentaDetail.ResultThread {

    public final RentaItemAdapter holder;
    public final View view;

    public ItemTagUpdater(RentaItemAdapter holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void finishThread() {
        RentaDetail detail = holder.detail;
        TransaccionItem mItem = (TransaccionItem) view.getTag();
        // Items whose catalog entry is missing or has no extra-price JSON keep their existing
        // prices, and other prototypes go straight to the dialog.
        if (mItem.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
            Producto mProducto = detail.productoDb.findById(mItem.getItem());
            if (mProducto != null && mProducto.getPreciosAdicionalJson() != null) {
                mItem.setPrecioAdicionals(PriceAdjustment.listFromJson(
                        mProducto.getPreciosAdicionalJson()));
                mItem.setPrecioRef(mProducto.getPrecio());
            }
        } else if (mItem.getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO) {
            Servicio mServicio = (Servicio) detail.servicioDb.findById(mItem.getItem());
            if (mServicio != null && mServicio.getPreciosAdicionalJson() != null) {
                mItem.setPrecioAdicionals(PriceAdjustment.listFromJson(
                        mServicio.getPreciosAdicionalJson()));
                // A service's reference price is its best additional price applied to its base
                // price, or null when it has no best additional price.
                mItem.setPrecioRef(mServicio.getMejorPrecioAdicional() == null ? null : mServicio.getMejorPrecioAdicional().applyTo(mServicio.getPrecio()));
            }
        }
        detail.addItemDialog.show(mItem, holder);
    }
}
