/*
 * Handed to LoadCategoriasTask as its ResultThread by VentaItemAdapter.onClick and
 * ItemEditFlow.onDeleteFormasPagoListner. finishThread picks the catalog search by the item's
 * prototipo, looks up the entry by the item's catalog id, and opens the item in itemManager with
 * the adapter.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import unnamed.ItemRecord;
import unnamed.PriceAdjustment;

/**
 * Runs after categories load. It refreshes the item's price adjustments from its catalog entry,
 * then opens the item in itemManager.
 */
public final class ItemDeleteTask implements VentaDetail.ResultThread {
    public final VentaItemAdapter adapter;
    public final TransaccionItem item;

    public ItemDeleteTask(final VentaItemAdapter adapter, final TransaccionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void finishThread() {
        final VentaDetail detail = adapter.detail;
        // Only products and services are refreshed; other prototipos keep the adjustments they
        // already have.
        if (item.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
            final Producto product = detail.productSearch.findById(item.getItem());
            // A missing catalog entry or null JSON leaves the current adjustments in place rather
            // than clearing them.
            if (product != null && product.getPreciosAdicionalJson() != null) {
                item.setPrecioAdicionals(PriceAdjustment.listFromJson(product.getPreciosAdicionalJson()));
            }
        } else if (item.getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO) {
            final Servicio service = (Servicio) detail.serviceSearch.findById(item.getItem());
            if (service != null && service.getPreciosAdicionalJson() != null) {
                item.setPrecioAdicionals(PriceAdjustment.listFromJson(service.getPreciosAdicionalJson()));
            }
        }
        // Runs on every path, whether or not a lookup succeeded.
        detail.itemManager.show(item, adapter);
    }
}
