/*
 * Carries one sale item through the steps after it is changed in the edit modal, using three
 * VentaDetail callbacks. postLoadItemExtra is called by LoadItemExtrasTask and deletes the item.
 * finishThread, the callback given to LoadCategoriasTask, checks the edited item against its
 * catalog entry and then against what has been paid before handing the change to
 * VentaItemAdapter.confirmItemChange. It reads itemManager's reference item, so that must still
 * hold the item being edited. onDeleteFormasPagoListner starts the load-then-open path that
 * VentaItemAdapter.onClick uses.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.Iterator;
import java.util.List;

import unnamed.PriceCalculator;
import unnamed.ConfirmChangeListener;
import unnamed.ItemRecord;

public final class ItemEditFlow implements VentaDetail.OnPostLoadItemExtra, VentaDetail.ResultThread, VentaDetail.DeleteFormasPagoListner {
    public final VentaItemAdapter adapter;
    public final TransaccionItem item;
    /**
     * 0 and 1 come from the adapter's delete path and 2 from its done path; postLoadItemExtra
     * calls deleteItem for every value.
     */
    public final int mode;

    public ItemEditFlow(final VentaItemAdapter adapter, final TransaccionItem item, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void postLoadItemExtra() {
        switch (mode) {
            case 0:
                adapter.detail.deleteItem(item);
                break;
            default:
                adapter.detail.deleteItem(item);
                break;
        }
    }

    @Override
    public void finishThread() {
        final VentaDetail detail = adapter.detail;
        final TransaccionItem newItem = this.item;
        // The reference item is the entry updateItemInList later finds in venta's list, so it
        // holds the values before the edit.
        final TransaccionItem currentItem = detail.itemManager.getItemReferencia();

        // An item with id -1 takes the extras of the item being edited.
        if (newItem.getId() == -1L) {
            newItem.setItems(currentItem.getItems());
        } else {
            final boolean blockHigherCost;
            Producto p = null;
            Servicio s = null;
            Manufactura m = null;
            if (newItem.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
               p = detail.productSearch.findById(newItem.getItem());
                // Blocks only when the product exists, the quantity grows and its catalog price or
                // cost differs from the item's stored reference price or cost. Values are compared
                // as decimalFormat strings, so differences the format does not show count as
                // equal.
                blockHigherCost = p != null && currentItem.getCantidad() < newItem.getCantidad() && (!detail.numberFormats.decimalFormat
                        .format(p.getPrecio()).equals(detail.numberFormats.decimalFormat.format(newItem.getPrecioRef())) ||
                        !detail.numberFormats.decimalFormat.format(p.getCosto()).equals(detail.numberFormats.decimalFormat.format(newItem.getCosto())));
            } else if (newItem.getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO) {
                s = (Servicio) detail.serviceSearch.findById(newItem.getItem());
                // Services compare price only; cost is not checked.
                blockHigherCost = s != null && currentItem.getCantidad() < newItem.getCantidad() &&
                        !detail.numberFormats.decimalFormat.format(s.getPrecio()).equals(detail.numberFormats.decimalFormat.format(newItem.getPrecioRef()));
            } else if (newItem.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO) {
                // Look up the manufactura with the item's catalog id in every category.
                final long catalogoId = newItem.getItem();
                final List categorias = detail.manufacturaSearch.categorias;
                if (categorias != null) {
                    search:
                    for (CategoriaManufactura categoria : (List<CategoriaManufactura>) categorias) {
                        if (categoria.getProductos() != null) {
                            final Iterator iterator = categoria.getProductos().iterator();
                            while (iterator.hasNext()) {
                                final Manufactura candidate = (Manufactura) iterator.next();
                                if (candidate.getId() == catalogoId) {
                                    m = candidate;
                                    // The label ends both loops at the first manufactura whose id
                                    // matches.
                                    break search;
                                }
                            }
                        }
                    }
                }
                if(m != null){
                    // Both component lists are loaded so their sizes can be compared below.
                    m.cargarItems(detail.activity);
                }
                currentItem.loadItems(detail.activity);
                // Example: reference quantity 2, new quantity 3, same price and cost, but the
                // catalog manufactura has 4 components and the reference item 3, so the change is
                // blocked.
                blockHigherCost = m != null && currentItem.getCantidad() < newItem.getCantidad() && (!detail.numberFormats.decimalFormat
                        .format(m.getPrecio()).equals(detail.numberFormats.decimalFormat.format(newItem.getPrecioRef())) ||
                        !detail.numberFormats.decimalFormat.format(m.getCosto()).equals(detail.numberFormats.decimalFormat.format(newItem.getCosto())) ||
                        m.getItems().size() != currentItem.getItems().size()
                );
            } else {
                blockHigherCost = false;
            }
            if (blockHigherCost) {
                // Each branch that can set blockHigherCost to true also requires its own p, s or m
                // to be non-null while the others stay null, so exactly one confirm dialog opens,
                // with type code 2, 3 or 4.
                if (p != null) {
                    final Producto finalItem = p;
                    Mensaje.confirm(detail.activity, null, detail.getString(R.string.aumento_no_permitido_diferente_Costo), new ConfirmChangeListener(adapter, newItem, currentItem, finalItem, 2), null);
                } else if (s != null) {
                    final Servicio finalItem = s;
                    Mensaje.confirm(detail.activity, null, detail.getString(R.string.aumento_no_permitido_diferente_Costo), new ConfirmChangeListener(adapter, newItem, currentItem, finalItem, 3), null);
                } else  if (m != null) {
                    final Manufactura finalItem = m;
                    Mensaje.confirm(detail.activity, null, detail.getString(R.string.aumento_no_permitido_diferente_Costo), new ConfirmChangeListener(adapter, newItem, currentItem, finalItem, 4), null);
                }
                // Neither the payment check nor confirmItemChange runs here; what follows is up to
                // ConfirmChangeListener.
                return;
            }
        }
        // Items with id -1 and sales with estado 100 skip the payment check.
        if (newItem.getId() != -1L && detail.venta.getStatus() != 100) {
            double subtotal = detail.venta.computeTotal();
            // Tax multiplier: 1 without an impuesto, otherwise 1 plus getValorDecimal(), e.g. 0.16
            // gives 1.16.
            double iva = (detail.venta.getImpuesto() == null ? 1 : detail.venta.getImpuesto().getValorDecimal() + 1);
            final double oldRow = detail.numberFormats.round(PriceCalculator.computeItemTotal(currentItem, currentItem.getCantidad() * currentItem.getPrecio()) * currentItem.getFactorDescuento());
            final double totalPagos = detail.venta.getPagosTotal();
            final double newSubtotal = detail.numberFormats.round(PriceCalculator.computeItemTotal(newItem, newItem.getCantidad() * newItem.getPrecio()) * newItem.getFactorDescuento());
            // Swaps the old row total for the new one. Example: subtotal 100, old row 20, new row
            // 30 gives 110; with discount rate 0.1 and multiplier 1.16 the total is 110 × 0.9 ×
            // 1.16 = 114.84, so payments of 120 lead to the alert.
            subtotal = subtotal - oldRow + newSubtotal;

            // The new total must stay above what has already been paid.
            if (detail.numberFormats.round(subtotal * (1 - detail.venta.getDescuentoRate()) * iva) > totalPagos) {
                adapter.confirmItemChange(newItem, currentItem);
            } else {
                // A total equal to the payments also ends here, since the check is strictly
                // greater.
                Mensaje.alert(detail.activity, R.string.total_menor_pagos, null);
            }
        } else {
            adapter.confirmItemChange(newItem, currentItem);
        }
    }

    @Override
    public void onDeleteFormasPagoListner() {
        // Loads categories, then lets ItemDeleteTask refresh price adjustments and open the item.
        final ItemDeleteTask listener = new ItemDeleteTask(adapter, item);
        new LoadCategoriasTask(adapter.detail, listener).execute();
    }
}
