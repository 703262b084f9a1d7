/*
 * Handles every click on the multi-item sale screen by view id, each branch ending in its own
 * return. Branches either change the sale held by the adapter (`state.venta`) and then refresh it,
 * or open a dialog or picker whose callback finishes the change. Row views carry their list
 * position as an Integer tag, and that position is used to index `venta.getItems()`. Before any
 * branch runs, a visible search field is cleared and the keyboard hidden, except when the quantity
 * buttons are clicked.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class VentaMultipleClickListener implements View.OnClickListener {
    /**
     * Adapter that owns the sale, the pickers and the fragment. Callbacks created here receive
     * `this` so they can reach it later.
     */
    public final VentaItemsAdapter state;

    public VentaMultipleClickListener(VentaItemsAdapter state) {
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        VentaItemsAdapter state = this.state;
        // Both pickers are read up front but only used by the date and time branches.
        TimePickerDialog timePickerDialog = state.timePickerDialog;
        DatePickerDialog datePickerDialog = state.datePickerDialog;
        VentaMultipleAdd fragment = state.fragment;
        int i;
        int i2;
        // Any click other than the quantity buttons closes the search field and the keyboard
        if (fragment.searchField.getVisibility() == View.VISIBLE && viewId != R.id.btnMas && viewId != R.id.btnMenos) {
            fragment.searchField.getText().clear();
            fragment.searchField.clearFocus();
            // The input manager can be null, and hiding the keyboard is skipped then. A failure to
            // hide it is only printed, so the click is still handled.
            InputMethodManager inputMethodManager = fragment.inputManager;
            if (inputMethodManager != null) {
                try {
                    inputMethodManager.hideSoftInputFromWindow(fragment.searchField.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (viewId == R.id.btnRemove) {
            int position = (Integer) v.getTag();
            // A position tag that no longer fits the list causes a full refresh and an error toast
            // instead of a removal.
            if (position >= state.venta.getItems().size()) {
                state.notifyDataSetChanged();
                Toast.makeText(fragment.activity, R.string.error_accion, Toast.LENGTH_LONG).show();
                return;
            }
            // The item is removed before notifyItemRemoved and notifyItemRangeChanged run, so the
            // latter gets the old size, which is the new size plus one. For example, removing
            // position 2 from 5 items leaves 4 items, and notifyItemRangeChanged receives (2, 5).
            state.venta.getItems().remove(position);
            state.notifyItemRemoved(position);
            state.notifyItemRangeChanged(position, state.venta.getItems().size() + 1);
            // Removing the last item passes the sale wrapper to `nuevaVenta`.
            if (state.venta.getItems().size() == 0) {
                state.nuevaVenta(state.ventaWrapper);
                return;
            }
            return;
        }
        if (viewId == R.id.labCantidad) {
            int position = (Integer) v.getTag();
            TransaccionItem item = state.venta.getItems().get(position);
            NumberIncrementModal cantidadDialog = fragment.cantidadDialog;
            // The position is stored on the dialog so the result, delivered to `state`, can be
            // matched to this row.
            cantidadDialog.setTag(position);
            cantidadDialog.show(item.getCantidad(), state);
            return;
        }
        if (viewId == R.id.contentCosto) {
            Activity activity = fragment.activity;
            // The lock preference defaults to false. When `requiresBiometricPrompt` returns true,
            // the user can only pick from the listed prices. Otherwise the item dialog in the else
            // path opens.
            boolean requiresBiometric = AppUtils.requiresBiometricPrompt(activity, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("bloquearEditarPrecioVenta", false));
            if (requiresBiometric) {
                int position = (Integer) v.getTag();
                TransaccionItem item = state.venta.getItems().get(position);
                // Items with prototipo 30 only get an alert in both paths of this branch.
                if (item.getPrototipo() == 30) {
                    Mensaje.alert(fragment.activity, R.string.sin_precios_adicionales_2, null);
                    return;
                }
                List precios = item.getPrecioAdicionals();
                if (precios == null || precios.size() == 0) {
                    Mensaje.alert(fragment.activity, R.string.sin_precios_adicionales, null);
                    return;
                }
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.activity);
                // The base price is `precioRef` when it is set, otherwise `precio`.
                double precioBase = item.getPrecioRef() == null ? item.getPrecio() : item.getPrecioRef();
                alertBuilder.setTitle(R.string.precios);
                // First option is the base price, followed by each additional price
                String[] opciones = new String[precios.size() + 1];
                // Each option is the label, "\n\r", `sucursalId` and the formatted price joined
                // together, so the price appears on a second line.
                opciones[0] = MiscUtils.concatFour(fragment.getString(R.string.precio), "\n\r", fragment.sucursalId, fragment.decimalFormats.decimalFormat.format(precioBase));
                for (i = 0; i < precios.size(); i++) {
                    PriceAdjustment precio = (PriceAdjustment) precios.get(i);
                    // A flat adjustment is added to the base and any other adjustment multiplies
                    // it. For example, with a base of 100, a flat value of 15 shows 115 and a
                    // multiplier of 1.2 shows 120.
                    if (precio.isFlat) {
                        double d = precio.value;
                        String alias = precio.label;
                        if (StringUtils.isEmpty(alias)) {
                            alias = fragment.getString(R.string.sin_alias);
                        }
                        String sucursalId = fragment.sucursalId;
                        NumberFormats numberFormats = fragment.decimalFormats;
                        opciones[i + 1] = MiscUtils.concatFour(alias, "\n\r", sucursalId, numberFormats.decimalFormat.format(precioBase + d));
                    } else {
                        double c = precio.getMultiplier();
                        String alias = precio.label;
                        if (StringUtils.isEmpty(alias)) {
                            alias = fragment.getString(R.string.sin_alias);
                        }
                        String sucursalId = fragment.sucursalId;
                        NumberFormats numberFormats = fragment.decimalFormats;
                        opciones[i + 1] = MiscUtils.concatFour(alias, "\n\r", sucursalId, numberFormats.decimalFormat.format(c * precioBase));
                    }
                }
                // Dialog index 0 is the base price, and index i+1 maps to `precios.get(i)`. The
                // listener gets the base, the row and the list so it can resolve the choice.
                alertBuilder.setItems(opciones, new PriceChoiceListener(this, item, precioBase, position, precios, 3));
                alertBuilder.create().show();
                return;
            }
            int position = (Integer) v.getTag();
            TransaccionItem item = state.venta.getItems().get(position);
            if (item.getPrototipo() == 30) {
                Mensaje.alert(fragment.activity, R.string.sin_precios_adicionales_2, null);
                return;
            } else {
                fragment.comprobanteDialog.showItem(item, new PriceDialogListener(this, item, position, 7));
                return;
            }
        }
        if (viewId == R.id.checkImpuesto) {
            CheckBox checkBox = (CheckBox) v;
            if (checkBox.isChecked()) {
                Impuesto defaultTax = fragment.wrapPanel.impuesto;
                // With no default tax, the box is unchecked again and the tax panel is populated.
                // The checkbox goes to the callback, which decides whether it ends up checked.
                if (defaultTax == null) {
                    checkBox.setChecked(false);
                    fragment.wrapPanel.populate(new DispatchCallback(16, this, checkBox));
                    return;
                }
                // The tax-active setting is saved on every toggle, in step with the tax set on the
                // sale.
                SettingsStore.setTaxActive(fragment.activity, true);
                state.venta.setImpuesto(defaultTax);
            } else {
                SettingsStore.setTaxActive(fragment.activity, false);
                state.venta.setImpuesto(null);
            }
            // Each branch that changes the whole sale ends with this call, which recomputes and
            // refreshes the view from `state.venta`.
            MiscUtils.setSaleItemCountAlt(state.venta, state);
            return;
        }
        if (viewId == R.id.checkDescuento) {
            CheckBox checkBox = (CheckBox) v;
            if (checkBox.isChecked()) {
                // The box stays unchecked until the discount dialog's callback, which holds the
                // checkbox, handles the result. The dialog receives the current sale total as its
                // base.
                checkBox.setChecked(false);
                fragment.descuentoDialog.show(state.venta.computeTotal(), null, new PlayerHolder(11, this, checkBox, false), null);
                return;
            } else {
                // The discount is cleared, so no stale discount remains on the sale.
                state.venta.setDescuento(0.0d);
                MiscUtils.setSaleItemCountAlt(state.venta, state);
                return;
            }
        }
        if (viewId == R.id.checkCredito) {
            // Status is 200 when credit is checked and 100 otherwise. Payments are cleared on
            // every toggle, so none recorded under the other status remain.
            state.venta.setStatus(((CheckBox) v).isChecked() ? 200 : 100);
            state.venta.getPagos().clear();
            MiscUtils.setSaleItemCountAlt(state.venta, state);
            return;
        }
        if (viewId == R.id.chipImpuesto) {
            // Each VentaActionCallback number (0 here, then 1 to 3 below) selects which result
            // handler runs.
            fragment.wrapPanel.populate(new VentaActionCallback(this, 0));
            return;
        }
        if (viewId == R.id.chipDescuento) {
            // The dialog opens with the current discount, and it gets two callbacks: one for
            // action 1 and one for action 2.
            fragment.descuentoDialog.show(state.venta.computeTotal(), state.venta.getDescuento(), new VentaActionCallback(this, 1), new VentaActionCallback(this, 2));
            return;
        }
        if (viewId == R.id.btnAddFormaPago) {
            fragment.formaPagoPicker.show(state.numberListener);
            return;
        }
        if (viewId == R.id.labCliente) {
            fragment.clientePicker.open(state.ventaListener);
            return;
        }
        if (viewId == R.id.labInfo) {
            // `inventarioDialog` is shared with the template-alias branch below. Every use
            // therefore sets the lines, hint, text style, input type and maximum length before
            // showing it.
            fragment.inventarioDialog.setLines(3);
            fragment.inventarioDialog.setHint(fragment.getString(R.string.info_adicional));
            fragment.inventarioDialog.setTextNormal();
            fragment.inventarioDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            fragment.inventarioDialog.setTextLenght(fragment.getResources().getInteger(R.integer.infoLength));
            fragment.inventarioDialog.show(state.venta.getInfo(), new VentaActionCallback(this, 3));
            return;
        }
        if (viewId == R.id.labPago) {
            // The dialog edits the first payment when one exists and otherwise opens with null.
            fragment.pagoInicialDialog.showForEdit(state.venta.getPagos().size() > 0 ? state.venta.getPagos().get(0) : null, new CallbackHub(9, this), null);
            return;
        }
        if (viewId == R.id.labFecha) {
            Calendar cal = Calendar.getInstance();
            // When the sale date cannot be parsed into a Date, the pickers start from the current
            // date and time.
            Date date = fragment.dateFormats.parse(state.venta.getFecha());
            if (date != null) {
                cal.setTime(date);
            }
            // The month is zero-based, which is what DatePicker expects.
            datePickerDialog.getDatePicker().updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
            return;
        }
        if (viewId == R.id.labHora) {
            Calendar cal = Calendar.getInstance();
            Date date = fragment.dateFormats.parse(state.venta.getFecha());
            if (date != null) {
                cal.setTime(date);
            }
            // The hour uses the 24-hour field, so 3 PM is passed as 15.
            timePickerDialog.updateTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
            timePickerDialog.show();
            return;
        }
        if (viewId == R.id.labDescuento) {
            int position = (Integer) v.getTag();
            TransaccionItem item = state.venta.getItems().get(position);
            // The item's discount is offered against its total at the current price. The same
            // callback type is given for both dialog outcomes.
            double subtotal = PriceCalculator.computeItemTotal(item, item.getPrecio());
            fragment.descuentoDialog.show(subtotal, item.getDescuento(), new ItemDescuentoCallback(this, item, position), new ItemDescuentoCallback(this, item, position));
            return;
        }
        if (viewId == R.id.btnRemoveCliente) {
            state.venta.setCliente(null);
            state.venta.setClienteTemp(null);
            MiscUtils.setSaleItemCountAlt(state.venta, state);
            return;
        }
        if (viewId == R.id.btnAddEtiqueta) {
            // A sale holds at most MAX_ETIQUETAS etiquetas, and a null list counts as none.
            if (state.venta.getEtiquetas() != null && state.venta.getEtiquetas().size() >= AppConfig.MAX_ETIQUETAS) {
                Toast.makeText(fragment.activity, R.string.max_etiquetas, Toast.LENGTH_SHORT).show();
                return;
            } else {
                fragment.etiquetaPicker.show(state.etiquetaListener);
                return;
            }
        }
        if (viewId == R.id.btnAddEmpleado) {
            // Adding an employee is limited by the same etiquetas count and maximum as adding an
            // etiqueta.
            if (state.venta.getEtiquetas() != null && state.venta.getEtiquetas().size() >= AppConfig.MAX_ETIQUETAS) {
                Toast.makeText(fragment.activity, R.string.max_etiquetas, Toast.LENGTH_SHORT).show();
                return;
            } else {
                fragment.empleadoPicker.show(state.empleadoListener);
                return;
            }
        }
        if (viewId == R.id.labProgramarPagos) {
            // This tag holds a Double, unlike the Integer position tags on row views.
            fragment.notaDialog.showForEvents((Double) v.getTag(), state.venta.getEventosPagos(), state);
            return;
        }
        if (viewId == R.id.btnInfo) {
            int position = (Integer) v.getTag();
            TransaccionItem item = state.venta.getItems().get(position);
            int prototipo = item.getPrototipo();
            // The item's prototipo picks the lookup: a producto from the list, a servicio, or a
            // manufactura. Any other prototipo gives null, and nothing is shown.
            ItemRecord catalogoItem = prototipo != ItemRecord.PRODUCTO_PROTOTIPO ? prototipo != ItemRecord.SERVICIO_PROTOTIPO ? prototipo != ItemRecord.MANUFACTURA_PROTOTIPO ? null : fragment.catalogoSheet.findManufacturaById(item.getItem()) : fragment.catalogoSheet.findServicioById(item.getItem()) : fragment.catalogoSheet.findProductoInListById(item.getItem());
            if (catalogoItem != null) {
                fragment.impuestoDialog.show(catalogoItem);
                return;
            }
            return;
        }
        if (viewId == R.id.btnEtiquetaHelp) {
            Mensaje.alert(fragment.activity, R.string.etiquetas_ayuda, null);
            return;
        }
        if (viewId == R.id.btnMas) {
            int position = (Integer) v.getTag();
            TransaccionItem item = state.venta.getItems().get(position);
            item.setCantidad(item.getCantidad() + 1.0d);
            state.notifyItemChanged(position);
            MiscUtils.setSaleItemCountAlt(state.venta, state);
            return;
        }
        if (viewId == R.id.btnMenos) {
            int position = (Integer) v.getTag();
            TransaccionItem item = state.venta.getItems().get(position);
            double cantidad = item.getCantidad();
            // The quantity only goes down when the result stays above zero. For example, 2.5
            // becomes 1.5, while 1 or 0.5 stays as it is.
            if (cantidad - 1.0d > 0.0d) {
                item.setCantidad(item.getCantidad() - 1.0d);
                state.notifyItemChanged(position);
                MiscUtils.setSaleItemCountAlt(state.venta, state);
                return;
            }
            return;
        }
        if (viewId == R.id.labTagStatus) {
            int position = (Integer) v.getTag();
            TransaccionItem item = state.venta.getItems().get(position);
            // The stock message is only shown when the inventory quantity is known.
            if (item.getCantidadInventario() == null) {
                return;
            }
            // The message lists the quantity being sold, followed by the inventory quantity, both
            // in the fragment's decimal format.
            Mensaje.alert(fragment.activity, PriceCalculator.appendAll("\n", fragment.getString(R.string.venta), ":#", fragment.decimalFormats.decimalFormat.format(item.getCantidad()), SharedUtils.concat5(fragment.getString(R.string.sin_existencia_sub), "\n\n", fragment.getString(R.string.inventario), ": #", fragment.decimalFormats.decimalFormat.format(item.getCantidadInventario().doubleValue()))), null);
            return;
        }
        if (viewId == R.id.btnInfoCliente) {
            // Case 29 of the async task works with the client object stored in this view's tag.
            new AppAsyncTask(29, state, (Cliente) v.getTag()).execute(new Void[0]);
            return;
        }
        if (viewId == R.id.labCanjearCupon) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
            builder.setTitle(R.string.cupon);
            // Two options are shown, write a coupon (index 0) and scan one (index 1). The chosen
            // index goes to case 21 of the handler.
            builder.setItems(new String[]{fragment.getString(R.string.escribir_cupon), fragment.getString(R.string.escanear_cupon)}, new DialogClickHandler2(21, this));
            builder.create().show();
            return;
        }
        if (viewId == R.id.btnPrecioAdicional) {
            // Number of price columns: the base price plus the most additional prices of any item
            int max = 0;
            for (TransaccionItem item : state.venta.getItems()) {
                // Items with a null list are skipped, but an empty list still counts as 1. For
                // example, items with 0, 2 and null additional prices give max = 3.
                if (item.getPrecioAdicionals() != null && item.getPrecioAdicionals().size() + 1 > max) {
                    max = item.getPrecioAdicionals().size() + 1;
                }
            }
            // `max` is below 1 only when the sale has no items or every item's list is null.
            if (max < 1) {
                Mensaje.alert(fragment.activity, R.string.sin_precios_adicionales_2, null);
                return;
            }
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.activity);
            String[] precios = new String[max];
            for (i2 = 0; i2 < max; i2++) {
                // Index 0 gets an empty suffix, so with max = 3 the labels are the word for
                // precio, then that word followed by 1, then by 2.
                precios[i2] = String.format("%s %s", fragment.getString(R.string.precio), i2 == 0 ? "" : Integer.valueOf(i2));
            }
            alertBuilder.setTitle(R.string.precios_adicionales);
            alertBuilder.setItems(precios, new MultiClickListener(24, this));
            alertBuilder.create().show();
            return;
        }
        if (viewId == R.id.viewRefFocus) {
            Log.d("traza", "oclick ref view");
            return;
        }
        if (viewId == R.id.checkVentaGuardar) {
            CheckBox cb = (CheckBox) v;
            if (cb.isChecked()) {
                fragment.inventarioDialog.setLines(1);
                fragment.inventarioDialog.setHint(fragment.getString(R.string.alias_identificar_plantilla));
                fragment.inventarioDialog.setTextNormal();
                fragment.inventarioDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                fragment.inventarioDialog.setTextLenght(fragment.getResources().getInteger(R.integer.normalLength));
                fragment.inventarioDialog.show(null, new CallbackAdapter2(13, this));
                // `guardarVenta` becomes true as soon as the alias dialog opens, before any alias
                // is entered. Unchecking resets it and also clears `searchText`.
                state.guardarVenta = true;
            } else {
                state.guardarVenta = false;
                state.searchText = null;
            }
            MiscUtils.setSaleItemCountAlt(state.venta, state);
            return;
        }
        if (viewId == R.id.btnHelpPlantilla) {
            Mensaje.alert(fragment.activity, R.string.help_plantilla_venta, null);
        } else if (viewId == R.id.img) {
            Intent intent = new Intent(fragment.activity, DetailActivity.class);
            int position = (Integer) v.getTag();
            TransaccionItem item = state.venta.getItems().get(position);
            intent.putExtra("fragment", 231);
            // The image file is looked up by the item's image name in JPG format. It is passed to
            // DetailActivity along with the "fragment" extra of 231.
            intent.putExtra("image", ImageFileUtils.findImageFile(fragment.activity, ImageTools.JPG_FORMAT, item.getImagenName()));
            fragment.startActivity(intent);
        }
    }
}
