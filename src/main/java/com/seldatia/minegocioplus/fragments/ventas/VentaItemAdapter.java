/*
 * Lists a sale's items and starts their editing. getView binds one row per TransaccionItem and
 * tags the edit button with its item; onClick opens the item through LoadCategoriasTask and
 * ItemDeleteTask, or first asks about removing payment forms. The edit modal reports back through
 * deleteResultItemEditTransaccion and doneResultItemEditTransaccion, which refuse changes in
 * estado 300 and, for existing items outside estado 100, changes that would drop the total to or
 * below what is paid. In VENDEDOR_MODO they save through updateItemInList; otherwise deletions
 * reach detail.deleteItem through ItemEditFlow and edits pass ItemEditFlow's checks to
 * confirmItemChange and saveItem.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ItemEditVentaModal;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.ArrayList;
import java.util.List;

import unnamed.PriceCalculator;
import unnamed.ItemDialogClickListener;
import unnamed.ItemRecord;
import unnamed.MiscUtils;
import unnamed.SharedUtils;
import unnamed.StringUtils;
import androidx.appcompat.app.AlertDialog;

public final class VentaItemAdapter extends BaseAdapter implements View.OnClickListener, ItemEditVentaModal.OnResultItemEditTransaccion {

    /**
     * Used both as the zero for comparisons and as the quantity that marks an item for removal.
     */
    public static final int ZERO_VALUE = 0;
    public final VentaDetail detail;
    /**
     * Raw list of TransaccionItem supplied from outside; getCount treats null as empty, but
     * getItem and getView expect it set.
     */
    public List items;

    public VentaItemAdapter(final VentaDetail detail) {
        this.detail = detail;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(final int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public boolean isEnabled(final int position) {
        // Rows are not selectable; only the edit button in each row reacts to clicks.
        return false;
    }

    @Override
    public View getView(int position, View view, final ViewGroup viewGroup) {
        // Recycled row views are rebound in full below, including every visibility, so no state
        // carries over from a previous item.
        if (view == null) {
            view = SharedUtils.inflateLayout(viewGroup, R.layout.item_venta_item_simple, null, false);
        }
        final TransaccionItem item = (TransaccionItem) items.get(position);
        final TextView labCantidad = (TextView) view.findViewById(R.id.labCantidad);
        final TextView nombre = (TextView) view.findViewById(R.id.labNombre);
        final TextView unidad = (TextView) view.findViewById(R.id.labUnidad);
        final TextView descuentoProvedor = (TextView) view.findViewById(R.id.labDescuento);
        final TextView labPrecioInicial = (TextView) view.findViewById(R.id.labPrecioInicial);
        final TextView labClave = (TextView) view.findViewById(R.id.labClave);
        labClave.setText(item.getClave() == null ? detail.getString(R.string.sin_clave) : item.getClave());
        nombre.setText(item.getNombre());
        unidad.setText(item.getUnidad() == null ? detail.getString(R.string.sin_unidad) : item.getUnidad());
        labCantidad.setText("#" + detail.numberFormats.decimalFormat.format(item.getCantidad()));
        // Unit price after computeItemTotal times the discount factor. Example: if
        // computeItemTotal gives 50 and the factor is 0.9, the row shows 45 as cost and, with
        // cantidad 3, 135 as subtotal.
        final double costs = PriceCalculator.computeItemTotal(item, item.getPrecio()) * item.getFactorDescuento();
        final TextView labCosto = (TextView) view.findViewById(R.id.labCosto);
        final TextView subtotal = (TextView) PriceCalculator.setTextAndFindView(detail.currency, detail.numberFormats.decimalFormat.format(costs), labCosto, view, R.id.labSubtotal);

        subtotal.setText(detail.currency + detail.numberFormats.decimalFormat.format(costs * item.getCantidad()));
        // The discount shows as "-X%" and the price before the factor is struck through.
        if (item.getDescuento() > ZERO_VALUE) {
            descuentoProvedor.setVisibility(View.VISIBLE);
            labPrecioInicial.setVisibility(View.VISIBLE);
            final SpannableString spannableString = new SpannableString(PriceCalculator.concat2(detail.currency, detail.numberFormats.decimalFormat.format(PriceCalculator.computeItemTotal(item, item.getPrecio()))));
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 0);
            MiscUtils.setConcatTextThree("-", detail.numberFormats.decimalFormat.format(item.getDescuento()), "%", descuentoProvedor);
            labPrecioInicial.setText(spannableString);
        } else {
            // Clears and hides both labels so a recycled row doesn't keep a previous item's
            // discount.
            descuentoProvedor.setText("");
            labPrecioInicial.setText("");
            descuentoProvedor.setVisibility(View.GONE);
            labPrecioInicial.setVisibility(View.GONE);
        }
        // Icon beside the name, chosen by item type.
        final int nameResource;
        switch (item.getPrototipo()) {
            case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                nameResource = 2131230928;
                unidad.setVisibility(View.VISIBLE);
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                nameResource = 2131230921;
                unidad.setVisibility(View.VISIBLE);
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                nameResource = 2131230966;
                // INVISIBLE hides the unit for services but keeps its space in the row.
                unidad.setVisibility(View.INVISIBLE);
                break;
            default:
                nameResource = 2131231096;
                unidad.setVisibility(View.VISIBLE);
                break;
        }
        nombre.setCompoundDrawablesWithIntrinsicBounds(nameResource, 0, 0, 0);
        final ImageButton b = (ImageButton) view.findViewById(R.id.btnEditItem);

        // The edit button shows only in estados 100 and 200. Later calls override earlier ones:
        // with userMode 200, only blockEditItems decides.
        if (detail.venta.getStatus() == 100 || detail.venta.getStatus() == 200) {
            b.setVisibility(View.VISIBLE);
            // The tag is how onClick finds the row's item.
            b.setTag(item);
            b.setOnClickListener(this);
            // Hidden only when the sale has an update, a non-empty global reference and userMode
            // 100.
            b.setVisibility((detail.venta.getUpdate() == null || StringUtils.isEmpty(detail.venta.getReferenciaGlobal()) || detail.userMode != AppConfig.ADMINISTRADOR_MODO) ? View.VISIBLE : View.GONE);
            if (detail.userMode == AppConfig.VENDEDOR_MODO) {
                b.setVisibility((detail.venta.getBlockEditItems() != null && detail.venta.getBlockEditItems()) ? View.GONE : View.VISIBLE);
            }
        } else {
            b.setVisibility(View.GONE);
        }
        // Even positions use color a and odd ones color b.
        view.setBackgroundColor(position % 2 == ZERO_VALUE ? detail.activity.getColor(R.color.filled_box_item_background_color_a) : detail.activity.getColor(R.color.filled_box_item_background_color_b));
        return view;
    }

    @Override
    public void onClick(final View view) {
        final TransaccionItem item = (TransaccionItem) view.getTag();
        // In estado 100 with more than one payment, the user first confirms the
        // eliminar_formas_pago_modificacion message and ItemDialogClickListener (mode 0) handles
        // the answer; otherwise categories load and ItemDeleteTask opens the item.
        if (detail.venta.getStatus() == 100 && detail.venta.getPagos().size() > 1) {
            Mensaje.confirm(detail.activity, null, detail.getString(R.string.eliminar_formas_pago_modificacion), new ItemDialogClickListener(this, item, 0), null);
        } else {
            final ItemDeleteTask listener = new ItemDeleteTask(this, item);
            new LoadCategoriasTask(detail, listener).execute();
        }
    }

    @Override
    public void deleteResultItemEditTransaccion(final TransaccionItem item) {
        if(detail.venta.getStatus() == 300)
        {
            Mensaje.alert(detail.activity, R.string.pagado_credito_no_editar, null);
        }else {
            // A sale must keep at least one item, so deleting from a one-item sale is refused.
            if (detail.venta.getItems().size() < 2) {
                Mensaje.alert(detail.activity, R.string.error_minimo_elementos, null);
            } else if (detail.userMode == AppConfig.VENDEDOR_MODO) {
                final TransaccionItem currentItem = detail.itemManager.getItemReferencia();

                // New items and estado 100 sales skip the payment check; quantity zero makes
                // updateItemInList remove the row or, when it is not in the list, do nothing.
                if (item.getId() == AppConfig.NEW_OBJECT || detail.venta.getStatus() == 100) {
                    item.setCantidad(ZERO_VALUE);
                    updateItemInList(item, currentItem);
                } else {
                    double subtotal = detail.venta.computeTotal();
                    double iva = (detail.venta.getImpuesto() == null ? 1 : detail.venta.getImpuesto().getValorDecimal() + 1);
                    final double totalPagos = detail.venta.getPagosTotal();
                    final double itemRow = detail.numberFormats.round(PriceCalculator.computeItemTotal(item, item.getCantidad() * item.getPrecio()) * item.getFactorDescuento());
                    // Subtotal without this row. Example: subtotal 200 minus a row of 50 gives
                    // 150; with no discount or tax, payments of 160 trigger the alert, while
                    // payments of 140 let the row be removed.
                    subtotal -= itemRow;

                    if (detail.numberFormats.round(subtotal * (1 - detail.venta.getDescuentoRate()) * iva) > totalPagos) {
                        item.setCantidad(ZERO_VALUE);
                        updateItemInList(item, currentItem);
                    } else {
                        Mensaje.alert(detail.activity, R.string.total_menor_pagos, null);
                    }
                }
            } else if (item.getId() == AppConfig.NEW_OBJECT || detail.venta.getStatus() == 100) {
                // Other user modes delete through ItemEditFlow after the extras load; it calls
                // detail.deleteItem for both mode 0 and mode 1.
                final ItemEditFlow listener = new ItemEditFlow(this, item, 0);
                new LoadItemExtrasTask(detail, listener).execute();
            } else {
                double subtotal = detail.venta.computeTotal();
                double iva = (detail.venta.getImpuesto() == null ? 1 : detail.venta.getImpuesto().getValorDecimal() + 1);
                final double totalPagos = detail.venta.getPagosTotal();
                final double itemRow = detail.numberFormats.round(PriceCalculator.computeItemTotal(item, item.getCantidad() * item.getPrecio()) * item.getFactorDescuento());
                subtotal -= itemRow;

                if (detail.numberFormats.round(subtotal * (1 - detail.venta.getDescuentoRate()) * iva) > totalPagos) {
                    final ItemEditFlow listener = new ItemEditFlow(this, item, 1);
                    new LoadItemExtrasTask(detail, listener).execute();
                } else {
                    Mensaje.alert(detail.activity, R.string.total_menor_pagos, null);
                }
            }
        }
    }

    @Override
    public void doneResultItemEditTransaccion(final TransaccionItem item) {
        Log.d("traza", "edit");

        if(detail.venta.getStatus() == 300)
        {
            Mensaje.alert(detail.activity, R.string.pagado_credito_no_editar, null);
        }else {
            // In VENDEDOR_MODO the edit is saved directly; other modes run ItemEditFlow (mode 2)
            // after categories load, which adds the catalog price and cost check.
            if (detail.userMode == AppConfig.VENDEDOR_MODO) {

                final TransaccionItem currentItem = detail.itemManager.getItemReferencia();

                if (item.getId() == AppConfig.NEW_OBJECT || detail.venta.getStatus() == 100) {
                    updateItemInList(item, currentItem);
                } else {

                    double subtotal = detail.venta.computeTotal();
                    double iva = (detail.venta.getImpuesto() == null ? 1 : detail.venta.getImpuesto().getValorDecimal() + 1);
                    final double oldRow = detail.numberFormats.round(PriceCalculator.computeItemTotal(currentItem, currentItem.getCantidad() * currentItem.getPrecio()) * currentItem.getFactorDescuento());
                    final double totalPagos = detail.venta.getPagosTotal();
                    final double newSubtotal = detail.numberFormats.round(PriceCalculator.computeItemTotal(item, item.getCantidad() * item.getPrecio()) * item.getFactorDescuento());
                    // Same replacement as ItemEditFlow.finishThread: remove the reference row's
                    // rounded total, add the edited one, then apply discount and tax.
                    subtotal = subtotal - oldRow + newSubtotal;

                    if (detail.numberFormats.round(subtotal * (1 - detail.venta.getDescuentoRate()) * iva) > totalPagos) {
                        updateItemInList(item, currentItem);
                    } else {
                        Mensaje.alert(detail.activity, R.string.total_menor_pagos, null);
                    }
                }
            } else {
                final ItemEditFlow listener = new ItemEditFlow(this, item, 2);
                new LoadCategoriasTask(detail, listener).execute();
            }
        }
    }

    // Replaces, adds or removes the item, saves the sale and rolls back on failure.
    public final void updateItemInList(TransaccionItem item, TransaccionItem currentItem) {
        // The copy and the first payment's amount are kept so a failed save can be rolled back; in
        // estado 100 the sale must have at least one payment.
        final List old = new ArrayList(detail.venta.getItems());
        double oldTotalPagado = detail.venta.getStatus() == 100 ? detail.venta.getPagos().get(0).getPago() : 0;
        // The reference item is the entry to replace or remove; a negative index means it is not
        // in the list.
        int index = detail.venta.getItems().indexOf(currentItem);

        if (index < ZERO_VALUE) {
            if (item.getCantidad() > 0) {
                detail.venta.getItems().add(item);
            } else {
                // Zero quantity for an item not in the list changes nothing, so the method returns
                // without saving.
                return;
            }
        } else if (item.getCantidad() > 0) {
            detail.venta.getItems().set(index, item);
        } else {
            detail.venta.getItems().remove(index);
        }
        if (detail.venta.getStatus() == 100) {
            // In estado 100 the first payment is reset to the new full total. Example: items 100,
            // discount rate 0.1, tax 0.16 give 100 × 0.9 × 1.16 = 104.4.
            double totalVenta = detail.venta.computeTotal() * (1 - detail.venta.getDescuentoRate());
            final double iva = detail.venta.getImpuesto() != null ? detail.venta.getImpuesto().getValorDecimal() : 0.0;
            totalVenta *= (iva + 1);
            List<TransaccionPago> pagos = detail.venta.getPagos();
            pagos.get(0).setPago(totalVenta);
        }
        if (detail.venta.sendSale(detail.activity)) {
            detail.refreshTotals();
            detail.updateDateLabel();
        } else {
            // Restores the copied list and the first payment so the in-memory sale matches its
            // state before the change.
            detail.venta.setItems(old);
            if (detail.venta.getStatus() == 100) {
                List<TransaccionPago> pagos = detail.venta.getPagos();
                pagos.get(0).setPago(oldTotalPagado);
            }
            Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
    }

    public final void confirmItemChange(final TransaccionItem item, final TransaccionItem currentItem) {
        // The limit only applies to new items; editing an existing one is allowed at the limit. At
        // exactly MAX_ITEMS_TRANSACCION items a new one is refused.
        if (detail.venta.getItems().size() >= AppConfig.MAX_ITEMS_TRANSACCION && item.getId() == AppConfig.NEW_OBJECT) {
            Mensaje.alert(detail.activity, R.string.max_items, null);
        } else if (item.getPrototipo() != ItemRecord.SERVICIO_PROTOTIPO && item.getCantidad() < currentItem.getCantidad()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(detail.activity);
            dialog.setMessage(R.string.productos_quitan_venta);
            dialog.setItems(new String[]{detail.getString(R.string.devolucion_inevntario), detail.getString(R.string.perdida_inevntario)}, new ItemDialogClickListener(this, item, 1));
            dialog.create().show();
        } else {
            saveItem(item, true);
        }
    }

    public final void saveItem(final TransaccionItem newItem, final boolean postToServer) {
        // Totals refresh and the done toast shows only when persistNewItem returns true.
        if (detail.venta.persistNewItem(detail.activity, newItem, postToServer)) {
            detail.refreshTotals();
            Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }
}
