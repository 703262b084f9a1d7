/*
 * Single click handler for the sale-editing screen. It switches on the clicked view's id and works
 * on the adapter's Venta model and its host VentaAdd fragment. Row controls carry their item
 * position as the view tag. Most branches change the sale and then call MiscUtils.setSaleItemCount
 * to refresh it. The rest open dialogs or pickers, handing them callbacks built around this
 * listener or the adapter.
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
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class VentaAddClickListener implements View.OnClickListener {
    /**
     * Adapter that holds the sale model, the host fragment, the date and time pickers, and the
     * helper listeners. Every branch reads its state from here.
     */
    public final DocumentoAdapter presenter;

    public VentaAddClickListener(DocumentoAdapter documentoAdapter) {
        this.presenter = documentoAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the price-list branch for contentCosto uses this.
        double precioBase;
        int id = view.getId();
        DocumentoAdapter adapter = this.presenter;
        TimePickerDialog timePickerDialog = adapter.timePicker;
        DatePickerDialog datePickerDialog = adapter.datePicker;
        // adapter.host must be a VentaAdd, or this cast throws before any branch runs.
        VentaAdd ventaAdd = (VentaAdd) adapter.host;
        int visibility = ventaAdd.searchField.getVisibility();
        // Used only as the loop counter in the btnPrecioAdicional branch.
        int i = 0;
        // A visible search field is cleared and closed on any click except the
        // +/- buttons, so quantity taps leave the search open.
        if (visibility == View.VISIBLE && id != R.id.btnMas && id != R.id.btnMenos) {
            ventaAdd.searchField.getText().clear();
            ventaAdd.searchField.clearFocus();
            InputMethodManager inputMethodManager = ventaAdd.inputMethodManager;
            if (inputMethodManager != null) {
                // If hiding the keyboard fails, the error is only printed and the click is still
                // handled.
                try {
                    inputMethodManager.hideSoftInputFromWindow(ventaAdd.searchField.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Set only by the btnInfo branch, and stays null when the item type matches no catalog
        // lookup.
        ItemRecord itemRecord = null;
        if (id == R.id.btnRemove) {
            // The row's tag must be an Integer position.
            int posicion = ((Integer) view.getTag()).intValue();
            FirebaseCrashlytics.getInstance().setCustomKey("VentaAdd", "adapter_remove");
            // The position is checked against the current list, because an earlier removal can
            // leave a row's tag out of date. In that case a toast is shown and every row is
            // rebound.
            if (posicion < ((Venta) adapter.model).getItems().size()) {
                ((Venta) adapter.model).getItems().remove(posicion);
                adapter.notifyItemRemoved(posicion);
                // Rows from the removed position onward are rebound so their position tags shift
                // down. For example, removing position 1 from 5 items leaves 4 and rebinds a range
                // of 5 starting at 1.
                adapter.notifyItemRangeChanged(posicion, ((Venta) adapter.model).getItems().size() + 1);
                if (((Venta) adapter.model).getItems().size() == 0) {
                    // Removing the last item makes the adapter call initVenta.
                    adapter.initVenta();
                }
            } else {
                Toast.makeText(ventaAdd.activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.labCantidad) {
            int posicion = ((Integer) view.getTag()).intValue();
            // Unlike removal, this lookup has no bounds check on the tag.
            TransaccionItem transaccionItem = ((Venta) adapter.model).getItems().get(posicion);
            NumberIncrementModal inputDialog = ventaAdd.cantidadInput;
            inputDialog.setTag(Integer.valueOf(posicion));
            inputDialog.show(transaccionItem.getCantidad(), adapter);
        } else {
            if (id == R.id.contentCosto) {
                Activity activity = ventaAdd.activity;
                // The quick price editor in cambioView opens only when no biometric prompt is
                // required and the catalog is loaded. Otherwise the code falls through to the
                // price-list dialog below. The lock preference defaults to false.
                if (!AppUtils.requiresBiometricPrompt(activity, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("bloquearEditarPrecioVenta", false)) && ventaAdd.catalogoReady) {
                    int posicion = ((Integer) view.getTag()).intValue();
                    TransaccionItem transaccionItem = ((Venta) adapter.model).getItems().get(posicion);
                    // Items of the MANUFACTURA type have no extra prices, so an alert is shown and
                    // nothing else happens.
                    if (transaccionItem.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO) {
                        Mensaje.alert(ventaAdd.activity, R.string.sin_precios_adicionales_2, null);
                        return;
                    } else {
                        ventaAdd.cambioView.showItem(transaccionItem, new PriceDialogListener(this, transaccionItem, posicion, 6));
                        return;
                    }
                }
                int posicion = ((Integer) view.getTag()).intValue();
                TransaccionItem transaccionItem = ((Venta) adapter.model).getItems().get(posicion);
                if (transaccionItem.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO) {
                    Mensaje.alert(ventaAdd.activity, R.string.sin_precios_adicionales_2, null);
                    return;
                }
                List list = transaccionItem.getPrecioAdicionals();
                if (list != null && list.size() != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ventaAdd.activity);
                    // getPrecioRef is a boxed value. When it is set, it overrides getPrecio as the
                    // base that every option is computed from.
                    if (transaccionItem.getPrecioRef() == null) {
                        precioBase = transaccionItem.getPrecio();
                    } else {
                        precioBase = transaccionItem.getPrecioRef();
                    }
                    builder.setTitle(R.string.precios);
                    DecimalFormat decimalFormat = ventaAdd.formatter.decimalFormat;
                    // Slot 0 holds the base price, and each additional price k takes slot k+1.
                    String[] opciones = new String[list.size() + 1];
                    opciones[0] = MiscUtils.concatFour(ventaAdd.getString(R.string.precio), "\n\r", ventaAdd.currencyCode, decimalFormat.format(precioBase));
                    for (int indice = 0; indice < list.size(); indice++) {
                        PriceAdjustment priceAdjustment = (PriceAdjustment) list.get(indice);
                        // A flat adjustment is added to the base, and any other adjustment is
                        // multiplied with it. For example, with a base of 100, a flat 15 shows 115
                        // and a multiplier of 1.2 shows 120.
                        if (priceAdjustment.isFlat) {
                            int entrada = indice + 1;
                            String alias = priceAdjustment.label;
                            // An empty label is shown as the sin_alias string.
                            if (StringUtils.isEmpty(alias)) {
                                alias = ventaAdd.getString(R.string.sin_alias);
                            }
                            opciones[entrada] = MiscUtils.concatFour(alias, "\n\r", ventaAdd.currencyCode, ventaAdd.formatter.decimalFormat.format(priceAdjustment.value + precioBase));
                        } else {
                            int entrada = indice + 1;
                            String alias = priceAdjustment.label;
                            if (StringUtils.isEmpty(alias)) {
                                alias = ventaAdd.getString(R.string.sin_alias);
                            }
                            opciones[entrada] = MiscUtils.concatFour(alias, "\n\r", ventaAdd.currencyCode, ventaAdd.formatter.decimalFormat.format(priceAdjustment.getMultiplier() * precioBase));
                        }
                    }
                    builder.setItems(opciones, new PriceChoiceListener(this, transaccionItem, precioBase, posicion, list, 2));
                    builder.create().show();
                    return;
                }
                // Reached when the item's additional-price list is null or empty.
                Mensaje.alert(ventaAdd.activity, R.string.sin_precios_adicionales, null);
            } else if (id == R.id.checkImpuesto) {
                CheckBox checkBox = (CheckBox) view;
                // Android toggles a CheckBox before calling onClick, so isChecked is already the
                // new state.
                if (checkBox.isChecked()) {
                    Impuesto impuesto = ventaAdd.accionesControl.impuesto;
                    // With no tax loaded yet, the box is unchecked and accionesControl is asked to
                    // load one. The callback gets this listener and the box.
                    if (impuesto == null) {
                        checkBox.setChecked(false);
                        ventaAdd.accionesControl.populate(new DispatchCallback(14, this, checkBox));
                        return;
                    } else {
                        // The tax-active setting is stored, and then the tax is applied to the
                        // sale.
                        SettingsStore.setTaxActive(ventaAdd.activity, true);
                        ((Venta) adapter.model).setImpuesto(impuesto);
                        MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
                        return;
                    }
                }
                // Unchecking stores the tax as inactive and removes the tax from the sale.
                SettingsStore.setTaxActive(ventaAdd.activity, false);
                ((Venta) adapter.model).setImpuesto(null);
                MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
            } else if (id == R.id.checkDescuento) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    // Checking the box does not apply a discount directly. The box is reset, any
                    // coupon is removed, and the discount dialog opens with the sale total and no
                    // current discount. The callback gets the box.
                    checkBox.setChecked(false);
                    ((Venta) adapter.model).setCupon(null);
                    ventaAdd.descuentoView.show(((Venta) adapter.model).computeTotal(), null, new PlayerHolder(10, this, checkBox, false), null);
                    return;
                }
                ((Venta) adapter.model).setDescuento(0.0d);
                MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
            } else if (id == R.id.checkCredito) {
                CheckBox checkCredito = (CheckBox) view;
                int status;
                // 200 marks a credit sale, 100 a regular one
                if (checkCredito.isChecked()) {
                    status = 200;
                } else {
                    status = 100;
                }
                ((Venta) adapter.model).setStatus(status);
                ((Venta) adapter.model).getPagos().clear();
                MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
            } else if (id == R.id.chipImpuesto) {
                // Loads the tax options and passes a callback created with 0.
                ventaAdd.accionesControl.populate(new VentaActionCallback(this, 0));
            } else if (id == R.id.chipDescuento) {
                // Opens the discount dialog with the current total and discount. It gets two
                // VentaActionCallback instances, told apart only by the integers 1 and 2.
                ventaAdd.descuentoView.show(((Venta) adapter.model).computeTotal(), ((Venta) adapter.model).getDescuento(), new VentaActionCallback(this, 1), new VentaActionCallback(this, 2));
            } else if (id == R.id.btnAddFormaPago) {
                // The adapter's pickerHelper must be a CallbackAdapter2 for this cast.
                ventaAdd.formaPagoList.show((CallbackAdapter2) adapter.pickerHelper);
            } else if (id == R.id.labCliente) {
                // The adapter's dialogHelper must be a VariantHandler for this cast.
                ventaAdd.clienteManager.open((VariantHandler) adapter.dialogHelper);
            } else if (id == R.id.labInfo) {
                // The same precioInput dialog also serves the template alias in checkVentaGuardar
                // with other settings. That is why lines, hint, input type and length are all
                // reset here before show.
                ventaAdd.precioInput.setLines(3);
                ventaAdd.precioInput.setHint(ventaAdd.getString(R.string.info_adicional));
                ventaAdd.precioInput.setTextNormal();
                ventaAdd.precioInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                ventaAdd.precioInput.setTextLenght(ventaAdd.getResources().getInteger(R.integer.infoLength));
                ventaAdd.precioInput.show(((Venta) adapter.model).getInfo(), new VentaActionCallback(this, 3));
            } else if (id == R.id.labPago) {
                // Edits the first payment when one exists. Otherwise it passes null.
                ventaAdd.pagoInicialView.showForEdit(((Venta) adapter.model).getPagos().size() > 0 ? ((Venta) adapter.model).getPagos().get(0) : null, new CallbackHub(7, this), null);
            } else if (id == R.id.labFecha) {
                Calendar instance = Calendar.getInstance();
                // If the stored date cannot be parsed, the calendar keeps the current time.
                Date date = ventaAdd.dateFormatter.parse(((Venta) adapter.model).getFecha());
                if (date != null) {
                    instance.setTime(date);
                }
                // The month is zero-based, as DatePicker expects.
                datePickerDialog.getDatePicker().updateDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            } else if (id == R.id.labHora) {
                Calendar instance = Calendar.getInstance();
                Date date = ventaAdd.dateFormatter.parse(((Venta) adapter.model).getFecha());
                if (date != null) {
                    instance.setTime(date);
                }
                // HOUR_OF_DAY gives the 0-23 hour.
                timePickerDialog.updateTime(instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE));
                timePickerDialog.show();
            } else if (id == R.id.labDescuento) {
                int posicion = ((Integer) view.getTag()).intValue();
                TransaccionItem transaccionItem = ((Venta) adapter.model).getItems().get(posicion);
                // The item discount dialog gets the item total at its current price and its
                // existing discount. Two separate PrecioPorcentajeHandler instances are passed,
                // each bound to the same item and position.
                ventaAdd.descuentoView.show(PriceCalculator.computeItemTotal(transaccionItem, transaccionItem.getPrecio()), transaccionItem.getDescuento(), new PrecioPorcentajeHandler(this, transaccionItem, posicion), new PrecioPorcentajeHandler(this, transaccionItem, posicion));
            } else if (id == R.id.btnRemoveCliente) {
                ((Venta) adapter.model).setCliente(null);
                ((Venta) adapter.model).setClienteTemp(null);
                MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
            } else if (id == R.id.btnAddEtiqueta) {
                // A sale holds at most MAX_ETIQUETAS labels; a null list counts as none.
                if (((Venta) adapter.model).getEtiquetas() != null && ((Venta) adapter.model).getEtiquetas().size() >= AppConfig.MAX_ETIQUETAS) {
                    Toast.makeText(ventaAdd.activity, R.string.max_etiquetas, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ventaAdd.etiquetaList.show((DelegatingListener2) adapter.listenerSelectQty);
                    return;
                }
            } else if (id == R.id.btnAddEmpleado) {
                // Adding an employee checks the same etiquetas limit as adding a label.
                if (((Venta) adapter.model).getEtiquetas() != null && ((Venta) adapter.model).getEtiquetas().size() >= AppConfig.MAX_ETIQUETAS) {
                    Toast.makeText(ventaAdd.activity, R.string.max_etiquetas, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ventaAdd.empleadoList.show((TaggedCallbackAdapter) adapter.listenerSelectItem);
                    return;
                }
            } else if (id == R.id.labProgramarPagos) {
                // Here the tag is a Double amount, not a row position. It is passed with the
                // sale's payment events.
                ventaAdd.impuestoPicker.showForEvents(((Double) view.getTag()).doubleValue(), ((Venta) adapter.model).getEventosPagos(), adapter);
            } else if (id == R.id.btnInfo) {
                int posicion = ((Integer) view.getTag()).intValue();
                TransaccionItem transaccionItem = ((Venta) adapter.model).getItems().get(posicion);
                // The item is looked up in the catalog list that matches its type. Any other type
                // leaves itemRecord null, so no dialog opens.
                int prototipo = transaccionItem.getPrototipo();
                if (prototipo != ItemRecord.PRODUCTO_PROTOTIPO) {
                    if (prototipo != ItemRecord.SERVICIO_PROTOTIPO) {
                        if (prototipo == ItemRecord.MANUFACTURA_PROTOTIPO) {
                            itemRecord = ventaAdd.catalogoBottomSheet.findManufacturaById(transaccionItem.getItem());
                        }
                    } else {
                        itemRecord = ventaAdd.catalogoBottomSheet.findServicioById(transaccionItem.getItem());
                    }
                } else {
                    itemRecord = ventaAdd.catalogoBottomSheet.findProductoInListById(transaccionItem.getItem());
                }
                if (itemRecord != null) {
                    ventaAdd.cuponInput.show(itemRecord);
                }
            } else if (id == R.id.btnEtiquetaHelp) {
                Mensaje.alert(ventaAdd.activity, R.string.etiquetas_ayuda, null);
            } else if (id == R.id.btnMas) {
                int posicion = ((Integer) view.getTag()).intValue();
                TransaccionItem transaccionItem = ((Venta) adapter.model).getItems().get(posicion);
                // The quantity is a double, and + always adds exactly 1.
                transaccionItem.setCantidad(transaccionItem.getCantidad() + 1.0d);
                adapter.notifyItemChanged(posicion);
                MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
            } else if (id == R.id.btnMenos) {
                int posicion = ((Integer) view.getTag()).intValue();
                TransaccionItem transaccionItem = ((Venta) adapter.model).getItems().get(posicion);
                // Minus is applied only when the result stays above zero. For example, 1 cannot go
                // to 0, but 1.5 can go to 0.5.
                if (transaccionItem.getCantidad() - 1.0d > 0.0d) {
                    transaccionItem.setCantidad(transaccionItem.getCantidad() - 1.0d);
                    adapter.notifyItemChanged(posicion);
                    MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
                }
            } else if (id == R.id.labTagStatus) {
                int posicion = ((Integer) view.getTag()).intValue();
                TransaccionItem transaccionItem = ((Venta) adapter.model).getItems().get(posicion);
                // The stock message appears only when the item has an inventory quantity.
                if (transaccionItem.getCantidadInventario() != null) {
                    Mensaje.alert(ventaAdd.activity, PriceCalculator.appendAll("\n", ventaAdd.getString(R.string.venta), ":#", ventaAdd.formatter.decimalFormat.format(transaccionItem.getCantidad()), SharedUtils.concat5(ventaAdd.getString(R.string.sin_existencia_sub), "\n\n", ventaAdd.getString(R.string.inventario), ": #", ventaAdd.formatter.decimalFormat.format(transaccionItem.getCantidadInventario()))), null);
                }
            } else if (id == R.id.btnInfoCliente) {
                // The tag on this view is a Cliente, which is handed to a background task created
                // with 25 and the adapter.
                new AppAsyncTask(25, adapter, (Cliente) view.getTag()).execute(new Void[0]);
            } else if (id == R.id.labCanjearCupon) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ventaAdd.activity);
                builder.setTitle(R.string.cupon);
                // Offers two choices, typing or scanning a coupon. DialogClickHandler2 receives
                // the chosen index.
                builder.setItems(new String[]{ventaAdd.getString(R.string.escribir_cupon), ventaAdd.getString(R.string.escanear_cupon)}, new DialogClickHandler2(20, this));
                builder.create().show();
            } else if (id == R.id.btnPrecioAdicional) {
                // one entry for the base price plus one per additional price of the richest item
                int cantidadPrecios = 0;
                for (TransaccionItem transaccionItem : ((Venta) adapter.model).getItems()) {
                    // Items with a null list are skipped. For example, lists of sizes 2 and 0 give
                    // cantidadPrecios 3.
                    if (transaccionItem.getPrecioAdicionals() != null && transaccionItem.getPrecioAdicionals().size() + 1 > cantidadPrecios) {
                        cantidadPrecios = transaccionItem.getPrecioAdicionals().size() + 1;
                    }
                }
                // cantidadPrecios stays 0 only when no item has a non-null list of additional prices.
                if (cantidadPrecios < 1) {
                    Mensaje.alert(ventaAdd.activity, R.string.sin_precios_adicionales_2, null);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(ventaAdd.activity);
                String[] opciones = new String[cantidadPrecios];
                // i is still 0 here, because it was only declared on entry.
                while (i < cantidadPrecios) {
                    // Entry 0 gets an empty suffix. Example with cantidadPrecios = 3: "Precio ", "Precio 1",
                    // "Precio 2", with the word taken from the string resource.
                    opciones[i] = String.format("%s %s", ventaAdd.getString(R.string.precio), i == 0 ? "" : Integer.valueOf(i));
                    i++;
                }
                builder.setTitle(R.string.precios_adicionales);
                builder.setItems(opciones, new MultiClickListener(22, this));
                builder.create().show();
            } else if (id == R.id.viewRefFocus) {
                // Only writes a debug log entry.
                Log.d("traza", "oclick ref view");
            } else if (id == R.id.checkVentaGuardar) {
                // Checking opens a one-line alias input. plantillaChecked becomes true at once,
                // before any alias is entered.
                if (((CheckBox) view).isChecked()) {
                    ventaAdd.precioInput.setLines(1);
                    ventaAdd.precioInput.setHint(ventaAdd.getString(R.string.alias_identificar_plantilla));
                    ventaAdd.precioInput.setTextNormal();
                    ventaAdd.precioInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    ventaAdd.precioInput.setTextLenght(ventaAdd.getResources().getInteger(R.integer.normalLength));
                    ventaAdd.precioInput.show(null, new CallbackAdapter2(11, this));
                    adapter.plantillaChecked = true;
                } else {
                    // Unchecking also discards any pending alias text.
                    adapter.plantillaChecked = false;
                    adapter.pendingText = null;
                }
                // The refresh runs on both check and uncheck.
                MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
            } else if (id == R.id.btnHelpPlantilla) {
                Mensaje.alert(ventaAdd.activity, R.string.help_plantilla_venta, null);
            } else if (id == R.id.img) {
                // Opens DetailActivity with the fixed fragment extra. The image path is resolved
                // from the item's image name in JPG format.
                Intent intent = new Intent(ventaAdd.activity, DetailActivity.class);
                int posicion = ((Integer) view.getTag()).intValue();
                TransaccionItem transaccionItem = ((Venta) adapter.model).getItems().get(posicion);
                intent.putExtra("fragment", 231);
                intent.putExtra("image", ImageFileUtils.findImageFile(ventaAdd.activity, ImageTools.JPG_FORMAT, transaccionItem.getImagenName()));
                ventaAdd.startActivity(intent);
            }
        }
    }
}
