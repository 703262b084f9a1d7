/*
 * A single click listener serves many screens: the kind given at construction picks a branch, and
 * that branch casts target to the screen or holder it needs. Most branches read their row data
 * from the clicked view's tag, so the tag set when the row is bound must match the kind. Kind 0
 * switches catalog category tabs and refills the item list. Kind 6 handles every control in a
 * quotation item row. Several kinds open a payment dialog whose mode depends on a status of 200.
 * Any kind without its own case goes to the default branch, which expects a VentaDetail target.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaDetail;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioAdd;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoDetail;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.TransaccionProduccion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class CatalogClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0, 1, 2, 4, 5, 6, 8, 9, 10, 13, 14, 15, 16, 17 and 19
     * have their own case, and every other value runs the sale-payment default.
     */
    public final int kind;
    /**
     * The object each branch casts to its own type. It must match kind, or the cast throws
     * ClassCastException on the first click.
     */
    public final Object target;

    public CatalogClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The tapped tab's tag is its index. Index 0 is the all-items tab, and any index i
                // from 1 up reads category i - 1, so tab 3 reads category 2.
                CatalogSheetHolder holder = (CatalogSheetHolder) this.target;
                int i = ((Integer) view.getTag()).intValue();
                CategoryAdapter tabAdapter = holder.presenter;
                // The old tab is repainted before selectedPosition moves, and the new tab after it.
                // Reversing this order would leave two tabs drawn as selected.
                tabAdapter.notifyItemChanged(tabAdapter.selectedPosition);
                tabAdapter.selectedPosition = i;
                tabAdapter.notifyItemChanged(i);
                CatalogoBottomSheetView v = tabAdapter.sheet;
                View contenedorBusqueda = v.categoryList;
                CatalogoAdapter itemAdapter = v.itemAdapter;
                CatalogoBottomSheetView owner = (CatalogoBottomSheetView) itemAdapter.owner;
                if (i == 0) {
                    itemAdapter.items = itemAdapter.filteredList;
                } else {
                    // The first element of filteredList decides which catalog the sheet shows:
                    // products, raw materials or manufactures, checked in that order. An empty
                    // filteredList or a null category source matches no branch, so items keeps its
                    // previous list.
                    if (owner.productos != null && itemAdapter.filteredList.size() > 0 && (itemAdapter.filteredList.get(0) instanceof Producto) && ((ItemRecord) itemAdapter.filteredList.get(0)).getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
                        // Stock filtering applies only when the
                        // "productos_existencias_transaccion" flag in the "config" preferences is
                        // on and the sheet is neither a purchase nor in vendor mode.
                        boolean soloExistencias = owner.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("productos_existencias_transaccion", false) && !owner.isCompra && !owner.isVendedor;
                        CategoriaProducto categoriaProducto = owner.productos.get(i - 1);
                        List productos = categoriaProducto.getProductos();
                        // A category whose product list is null leaves the adapter with a null
                        // items list.
                        if (productos == null) {
                            itemAdapter.items = null;
                        } else if (soloExistencias) {
                            // Keeps only products with a quantity above zero. Quantities 3, 0 and
                            // -1.5 keep just the first. An empty result still replaces items, and
                            // a short toast says there is no stock.
                            ArrayList enExistencia = new ArrayList();
                            for (Producto producto : (List<Producto>) productos) {
                                if (producto.getCantidad() > 0.0d) {
                                    enExistencia.add(producto);
                                }
                            }
                            itemAdapter.items = enExistencia;
                            if (enExistencia.isEmpty()) {
                                Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.productos) + ": " + owner.getContext().getString(R.string.sin_existencia_sub), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A new list is built, so the adapter's items list is a separate list
                            // object from the category's own list.
                            itemAdapter.items = new ArrayList(productos);
                        }
                    } else if (owner.materiaPrimas != null && itemAdapter.filteredList.size() > 0 && (itemAdapter.filteredList.get(0) instanceof Producto) && ((ItemRecord) itemAdapter.filteredList.get(0)).getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
                        List productos = owner.materiaPrimas.get(i - 1).getProductos();
                        // Raw-material and manufacture tabs show the category's whole list with no
                        // stock filter. A null list leaves items null.
                        itemAdapter.items = productos == null ? null : new ArrayList(productos);
                    } else if (owner.manufacturas != null && itemAdapter.filteredList.size() > 0 && (itemAdapter.filteredList.get(0) instanceof Manufactura)) {
                        List productos = owner.manufacturas.get(i - 1).getProductos();
                        itemAdapter.items = productos == null ? null : new ArrayList(productos);
                    }
                }
                // Rebinds every row, because the items list may have been swapped for one of a
                // different length.
                itemAdapter.notifyDataSetChanged();
                // The TRUE tag on categoryList is set only around the clear() call and reset to
                // null straight after, so it is visible only while the search text is being
                // emptied by a tab switch.
                contenedorBusqueda.setTag(Boolean.TRUE);
                v.searchText.getText().clear();
                contenedorBusqueda.setTag(null);
                return;
            }
            case 1: {
                // The holder's presenter owner is the catalog sheet, and the tapped view's tag is
                // the record the user picked.
                CatalogoBottomSheetView sheet = (CatalogoBottomSheetView) ((TransaccionHolder) this.target).presenter.owner;
                ItemRecord record = (ItemRecord) view.getTag();
                // Hands the record to the sheet with -1 as the first argument.
                sheet.notifyItemSelected(-1, record);
                return;
            }
            case 2: {
                // Flips the tapped group's expanded flag, then copies the new value onto the first
                // row in the adapter list with the same identifier.
                FilterHolder holder = (FilterHolder) this.target;
                ReportGroup item = (ReportGroup) view.getTag();
                item.expanded = !item.expanded;
                ItemListAdapter adapter = holder.list;
                ArrayList items = (ArrayList) adapter.items;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    ReportGroup selectableRow = (ReportGroup) items.get(i);
                    if (selectableRow.identifier == item.identifier) {
                        selectableRow.expanded = item.expanded;
                        // The whole list is refreshed whether or not a matching row was found.
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                adapter.notifyDataSetChanged();
                return;
            }
            case 4: {
                // Copies the tapped view's solid background color onto the target view. A
                // background that is not a ColorDrawable, including null, changes nothing.
                View targetView = (View) this.target;
                Drawable background = view.getBackground();
                if (background instanceof ColorDrawable) {
                    targetView.setBackgroundColor(((ColorDrawable) background).getColor());
                    return;
                }
                return;
            }
            case 5: {
                // Purchase payments open for editing only while the purchase status is 200. Any
                // other status opens the same payment read-only, and the title is set in both
                // cases.
                CompraDetail detail = (CompraDetail) this.target;
                TransaccionPago transaccionPago = (TransaccionPago) view.getTag();
                detail.pagoDialog.setTitle(detail.getString(R.string.agregar_pago));
                if (detail.compra.getStatus() == 200) {
                    detail.pagoDialog.showForEdit(transaccionPago, detail, detail.compra.getFecha());
                    return;
                } else {
                    detail.pagoDialog.showReadOnly(transaccionPago, detail, detail.compra.getFecha());
                    return;
                }
            }
            case 6: {
                // The row holder's adapter owns the quote and the fragment, and the id of the
                // clicked view selects one of the actions below.
                CotizacionItemHolder itemHolder = (CotizacionItemHolder) this.target;
                CotizacionItemsAdapter listener = itemHolder.adapter;
                int id = view.getId();
                // Adapter position of the holder, or -1 when it is not bound to an adapter.
                // Stale clicks are dropped below.
                int position = itemHolder.getBindingAdapterPosition();
                if (position == -1) {
                    return;
                }
                CotizacionAdd fragment_cotizacion_add = listener.fragment;
                // Any tap other than + or - clears the open quantity input and
                // hides the keyboard. The + and - buttons leave it open.
                if (fragment_cotizacion_add.searchInput.getVisibility() == View.VISIBLE && id != R.id.btnMas && id != R.id.btnMenos) {
                    fragment_cotizacion_add.searchInput.getText().clear();
                    fragment_cotizacion_add.searchInput.clearFocus();
                    InputMethodManager inputMethodManager = fragment_cotizacion_add.inputManager;
                    if (inputMethodManager != null) {
                        // A failure to hide the keyboard is only printed, so the click still goes
                        // on to its action.
                        try {
                            inputMethodManager.hideSoftInputFromWindow(fragment_cotizacion_add.searchInput.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A quote that has an id other than -1 must keep at least one item. A quote
                // without an id may drop to zero items, which resets it.
                if (id == R.id.btnRemove) {
                    if (listener.cotizacion.getId() != -1 && listener.cotizacion.getItems().size() == 1) {
                        Mensaje.alert(fragment_cotizacion_add.activity, R.string.minimo_elementos, null);
                        return;
                    } else {
                        // A position at or past the end of the list means the adapter and the list
                        // are out of step. Nothing is removed: an error toast shows and every row
                        // is rebound.
                        if (position >= listener.cotizacion.getItems().size()) {
                            Toast.makeText(fragment_cotizacion_add.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                            listener.notifyDataSetChanged();
                            return;
                        }
                        listener.cotizacion.getItems().remove(position);
                        listener.notifyItemRemoved(position);
                        // Rebinds from the removed position through size + 1 rows so the later
                        // rows pick up their new positions. Removing position 1 from 4 items
                        // leaves 3 and refreshes the range (1, 4).
                        listener.notifyItemRangeChanged(position, listener.cotizacion.getItems().size() + 1);
                        if (listener.cotizacion.getItems().size() == 0) {
                            listener.resetCotizacion();
                            return;
                        }
                        return;
                    }
                }
                if (id == R.id.btnInfo) {
                    TransaccionItem transaccionItem = listener.cotizacion.getItems().get(position);
                    ItemRecord record = null;
                    // prototipo picks the catalog to search. Any other value leaves record null,
                    // and nothing is shown.
                    int prototipo = transaccionItem.getPrototipo();
                    if (prototipo == ItemRecord.PRODUCTO_PROTOTIPO) {
                        record = fragment_cotizacion_add.catalogoSheet.findProductoInListById(transaccionItem.getItem());
                    } else if (prototipo == ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
                        record = fragment_cotizacion_add.catalogoSheet.findMateriaPrimaById(transaccionItem.getItem());
                    } else if (prototipo == ItemRecord.SERVICIO_PROTOTIPO) {
                        record = fragment_cotizacion_add.catalogoSheet.findServicioById(transaccionItem.getItem());
                    } else if (prototipo == ItemRecord.MANUFACTURA_PROTOTIPO) {
                        record = fragment_cotizacion_add.catalogoSheet.findManufacturaById(transaccionItem.getItem());
                    }
                    if (record != null) {
                        // Only a record found in its catalog is shown. An id missing from the
                        // catalog shows nothing.
                        fragment_cotizacion_add.syncHelper.show(record);
                        return;
                    }
                    return;
                }
                if (id == R.id.labCantidad) {
                    TransaccionItem transaccionItem = listener.cotizacion.getItems().get(position);
                    // The row position is stored as the dialog's tag before it opens with the
                    // current quantity and the adapter as its listener.
                    fragment_cotizacion_add.cantidadDialog.setTag(position);
                    fragment_cotizacion_add.cantidadDialog.show(transaccionItem.getCantidad(), listener);
                    return;
                }
                // The cost label has three paths: free decimal entry for tipo 20, a fixed price
                // list when price editing is locked, and otherwise the item price dialog.
                if (id == R.id.labCosto) {
                    TransaccionItem transaccionItem = listener.cotizacion.getItems().get(position);
                    // For tipo 20 the cost is typed freely on a decimal numeric keypad.
                    if (listener.tipo == 20) {
                        // The fragment's whatsappDialog instance is reconfigured as a one-line
                        // decimal field, limited to the numberLength resource. It is prefilled
                        // with the price in inputFormat, and ItemEditCallback receives the result
                        // for this row.
                        SimpleTextoModal descuentoDialog = fragment_cotizacion_add.whatsappDialog;
                        descuentoDialog.setTextNormal();
                        descuentoDialog.setLines(1);
                        descuentoDialog.setHint(fragment_cotizacion_add.getString(R.string.costo));
                        descuentoDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        descuentoDialog.setTextLenght(fragment_cotizacion_add.getResources().getInteger(R.integer.numberLength));
                        NumberFormats formats = fragment_cotizacion_add.configLoader;
                        double precio = transaccionItem.getPrecio();
                        descuentoDialog.show(formats.inputFormat.format(precio), new ItemEditCallback(itemHolder, transaccionItem, position));
                        return;
                    }
                    Activity activity = fragment_cotizacion_add.activity;
                    // When requiresBiometricPrompt returns true for the
                    // "bloquearEditarPrecioVenta" preference (default false), the price cannot be
                    // typed, and the user may only pick the base price or one of the item's extra
                    // prices.
                    if (AppUtils.requiresBiometricPrompt(activity, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("bloquearEditarPrecioVenta", false))) {
                        if (transaccionItem.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO) {
                            Mensaje.alert(fragment_cotizacion_add.activity, R.string.sin_precios_adicionales_2, null);
                            return;
                        }
                        List preciosAdicionals = transaccionItem.getPrecioAdicionals();
                        if (preciosAdicionals == null || preciosAdicionals.isEmpty()) {
                            Mensaje.alert(fragment_cotizacion_add.activity, R.string.sin_precios_adicionales, null);
                            return;
                        }
                        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(fragment_cotizacion_add.activity);
                        // The reference price, when set, is the base for every option; otherwise
                        // the current price is.
                        double precio = transaccionItem.getPrecioRef() == null ? transaccionItem.getPrecio() : transaccionItem.getPrecioRef();
                        materialAlertDialogBuilder.setTitle(R.string.precios);
                        // Slot 0 holds the base price, and extra price i goes in slot i + 1, so
                        // two extras give three entries.
                        String[] strArr = new String[preciosAdicionals.size() + 1];
                        strArr[0] = MiscUtils.concatFour(fragment_cotizacion_add.getString(R.string.precio), "\n\r", fragment_cotizacion_add.currencyCode, fragment_cotizacion_add.configLoader.decimalFormat.format(precio));
                        for (int i = 0; i < preciosAdicionals.size(); i++) {
                            PriceAdjustment precioAdicional = (PriceAdjustment) preciosAdicionals.get(i);
                            // A flat extra price is added to the base, and any other one
                            // multiplies the base by getMultiplier(). With a base of 100, a flat
                            // value of 15 lists 115, and a multiplier of 1.2 lists 120.
                            if (precioAdicional.isFlat) {
                                int slot = i + 1;
                                // When StringUtils.isEmpty reports the label empty, the sin_alias
                                // string is used instead.
                                String etiqueta = StringUtils.isEmpty(precioAdicional.label) ? fragment_cotizacion_add.getString(R.string.sin_alias) : precioAdicional.label;
                                String moneda = fragment_cotizacion_add.currencyCode;
                                NumberFormats formats = fragment_cotizacion_add.configLoader;
                                double d = precioAdicional.value + precio;
                                strArr[slot] = MiscUtils.concatFour(etiqueta, "\n\r", moneda, formats.decimalFormat.format(d));
                            } else {
                                int slot = i + 1;
                                String etiqueta = StringUtils.isEmpty(precioAdicional.label) ? fragment_cotizacion_add.getString(R.string.sin_alias) : precioAdicional.label;
                                String moneda = fragment_cotizacion_add.currencyCode;
                                NumberFormats formats = fragment_cotizacion_add.configLoader;
                                double multiplier = precioAdicional.getMultiplier() * precio;
                                strArr[slot] = MiscUtils.concatFour(etiqueta, "\n\r", moneda, formats.decimalFormat.format(multiplier));
                            }
                        }
                        // The listener gets the base price, the row position and the list of extra
                        // prices, so it can map the chosen entry back to this row.
                        materialAlertDialogBuilder.setItems(strArr, new PriceChoiceListener(itemHolder, transaccionItem, precio, position, preciosAdicionals, 0));
                        materialAlertDialogBuilder.create().show();
                        return;
                    }
                    // With editing unlocked, manufactured items get only an alert. Other items
                    // open the price dialog with a PriceDialogListener bound to this row.
                    if (transaccionItem.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO) {
                        Mensaje.alert(fragment_cotizacion_add.activity, R.string.sin_precios_adicionales_2, null);
                        return;
                    }
                    fragment_cotizacion_add.printHelper.showItem(transaccionItem, new PriceDialogListener(itemHolder, transaccionItem, position, 1));
                    return;
                }
                if (id == R.id.labDescuento) {
                    TransaccionItem transaccionItem = listener.cotizacion.getItems().get(position);
                    // The discount dialog starts from the current price and discount, and it gets
                    // two separate ItemEditCallback instances for this row.
                    fragment_cotizacion_add.descuentoInput.show(transaccionItem.getPrecio(), transaccionItem.getDescuento(), new ItemEditCallback(itemHolder, transaccionItem, position), new ItemEditCallback(itemHolder, transaccionItem, position));
                    return;
                }
                if (id == R.id.btnMas) {
                    TransaccionItem transaccionItem = listener.cotizacion.getItems().get(position);
                    // Adds one to the quantity, rebinds the row and then reports the quote through
                    // reportQuoteSize.
                    transaccionItem.setCantidad(transaccionItem.getCantidad() + 1.0d);
                    listener.notifyItemChanged(position);
                    PriceCalculator.reportQuoteSize(listener.cotizacion, listener);
                    return;
                }
                if (id == R.id.btnMenos) {
                    TransaccionItem transaccionItem = listener.cotizacion.getItems().get(position);
                    // Decreases only while the result stays above zero. A quantity of 2.5 becomes
                    // 1.5, while 1 or 0.5 stays unchanged.
                    if (transaccionItem.getCantidad() - 1.0d > 0.0d) {
                        transaccionItem.setCantidad(transaccionItem.getCantidad() - 1.0d);
                        listener.notifyItemChanged(position);
                        PriceCalculator.reportQuoteSize(listener.cotizacion, listener);
                        return;
                    }
                    return;
                }
                if (id == R.id.btnPrecioAdicional) {
                    // numPrecios becomes the longest list of extra prices plus one for the base. Items
                    // with a null list are skipped. For example, lists of 2 and 3 give 4 options:
                    // Precio, then Precio 1 to Precio 3.
                    int numPrecios = 0;
                    for (TransaccionItem next : listener.cotizacion.getItems()) {
                        if (next.getPrecioAdicionals() != null && next.getPrecioAdicionals().size() + 1 > numPrecios) {
                            numPrecios = next.getPrecioAdicionals().size() + 1;
                        }
                    }
                    Activity activity = fragment_cotizacion_add.activity;
                    // numPrecios is 0 only when every item's list is null. An empty list still yields the
                    // single base option.
                    if (numPrecios < 1) {
                        Mensaje.alert(activity, R.string.sin_precios_adicionales_2, null);
                        return;
                    }
                    AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(activity);
                    String[] strArr = new String[numPrecios];
                    for (int i = 0; i < numPrecios; i++) {
                        // Labels follow the "%s %s" format. Slot 0 has an empty second part and so
                        // ends in a space, and later slots append their number.
                        strArr[i] = String.format("%s %s", fragment_cotizacion_add.getString(R.string.precio), i == 0 ? "" : Integer.valueOf(i));
                    }
                    materialAlertDialogBuilder.setTitle(R.string.precios_adicionales);
                    // The chosen index goes to a MultiClickListener of kind 6 that holds this
                    // row's holder.
                    materialAlertDialogBuilder.setItems(strArr, new MultiClickListener(6, itemHolder));
                    materialAlertDialogBuilder.create().show();
                    return;
                }
                if (id == R.id.img) {
                    // Opens DetailActivity with fragment code 231 and the image file that
                    // ImageFileUtils finds for the item's image name in JPG format.
                    Intent intent = new Intent(fragment_cotizacion_add.activity, DetailActivity.class);
                    TransaccionItem transaccionItem = listener.cotizacion.getItems().get(position);
                    intent.putExtra("fragment", 231);
                    intent.putExtra("image", ImageFileUtils.findImageFile(fragment_cotizacion_add.activity, ImageTools.JPG_FORMAT, transaccionItem.getImagenName()));
                    fragment_cotizacion_add.startActivity(intent);
                    return;
                }
                // Any other id does nothing beyond clearing the open quantity input above.
                return;
            }
            case 8: {
                ((EscannerExternoModal) this.target).dismiss();
                return;
            }
            case 9: {
                // The tapped view's tag is the production event. Its timestamp is loaded into a
                // Calendar so the display format can render it.
                ManufacturaDetail detail = (ManufacturaDetail) this.target;
                TransaccionProduccion manufacturaEvento = (TransaccionProduccion) view.getTag();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(manufacturaEvento.fecha);
                AlertDialog.Builder materialMessageDialog = new AlertDialog.Builder(detail.actividad);
                // The message is the event date, then " -> #", then the quantity in decimalFormat.
                String concat3 = PriceCalculator.concat3(DateFormatter.getInstance().displayFormat.format(calendar.getTime()), " -> #", detail.formatos.decimalFormat.format(manufacturaEvento.cantidad));
                materialMessageDialog.setMessage(concat3);
                materialMessageDialog.setPositiveButton(R.string.aceptar, null);
                // Accept only closes the dialog. Delete runs ProduccionRemoveClickListener for
                // this event on this detail screen.
                materialMessageDialog.setNegativeButton(R.string.eliminar, new ProduccionRemoveClickListener(detail, manufacturaEvento, 0));
                materialMessageDialog.create().show();
                return;
            }
            case 10: {
                MateriaPrimaDetail detail = (MateriaPrimaDetail) this.target;
                // The tag is the row index into caducidadAdapter. The modal gets the event, that
                // index and the detail screen as its callback.
                int pos = ((Integer) view.getTag()).intValue();
                Evento modelo = detail.caducidadAdapter.getItem(pos);
                detail.caducidadModal.show(modelo, pos, detail);
                return;
            }
            case 13: {
                PriceEditDialog precioDialog = (PriceEditDialog) this.target;
                // The tag is the row index of the chosen extra price, which goes to the dialog's
                // listener before the dialog is dismissed.
                int position = ((Integer) view.getTag()).intValue();
                precioDialog.listener.resultPrecioEditTransaccion((PriceAdjustment) precioDialog.adapter.items.get(position));
                precioDialog.dismiss();
                return;
            }
            case 14: {
                PrestamoDetail detail = (PrestamoDetail) this.target;
                // Loan payments open for editing only at status 200. At any other status a message
                // shows and no dialog opens.
                if (detail.prestamo.getStatus() == 200) {
                    detail.pagoPresenter.setTitle(detail.getString(R.string.agregar_pago));
                    TransaccionPago transaccionPago = (TransaccionPago) view.getTag();
                    detail.pagoPresenter.showForEdit(transaccionPago, detail, detail.prestamo.getFecha());
                    return;
                } else {
                    Mensaje.alert(detail.activity, R.string.transaccion_confirmada_pagos, null);
                    return;
                }
            }
            case 15: {
                RentaDetail detail = (RentaDetail) this.target;
                // Rental payments follow the same rule as loans: status 200 opens them for
                // editing, and any other status only shows a message.
                if (detail.renta.getStatus() == 200) {
                    TransaccionPago transaccionPago = (TransaccionPago) view.getTag();
                    detail.addPagoDialog.setTitle(detail.getString(R.string.agregar_pago));
                    detail.addPagoDialog.showForEdit(transaccionPago, detail, detail.renta.getFecha());
                    return;
                }
                Mensaje.alert(detail.activity, R.string.transaccion_confirmada_pagos, null);
                return;
            }
            case 16: {
                ServicioAdd add = (ServicioAdd) this.target;
                // The tag is the index of the extra price. The percentage dialog needs the typed
                // sale price as its base, so that text must pass StringUtils.isNumeric.
                int position = ((Integer) view.getTag()).intValue();
                PriceAdjustment precioAdicional = (PriceAdjustment) add.listaAdapter.items.get(position);
                if (add.txtVenta.getText() != null && StringUtils.isNumeric(add.txtVenta.getText().toString())) {
                    add.precioPorcentajeBase.show(Double.parseDouble(add.txtVenta.getText().toString()), precioAdicional, new AddItemCallback(add, position), new AddItemCallback(add, position));
                    return;
                } else {
                    // A sale price that is not numeric, including an empty one, shows a prompt to
                    // add a price and moves focus to the sale price field.
                    Activity activity = add.activity;
                    PriceCalculator.showConfirmDialog(add.getString(R.string.agregar), " ", add.getString(R.string.precio), activity, null);
                    add.txtVenta.requestFocus();
                    return;
                }
            }
            case 17: {
                ServicioDetail detail = (ServicioDetail) this.target;
                int position = ((Integer) view.getTag()).intValue();
                // The stored service price is the base here, so no text check is needed before the
                // percentage dialog opens.
                PriceAdjustment precioAdicional = (PriceAdjustment) detail.priceAdapter.items.get(position);
                detail.precioPorcentaje.show(detail.servicio.getPrecio(), precioAdicional, new ServiceItemCallback(detail, position), new ServiceItemCallback(detail, position));
                return;
            }
            case 19: {
                TranExtraDetail detail = (TranExtraDetail) this.target;
                // Extra transactions follow the same rule: status 200 opens the payment for
                // editing, and any other status only shows a message.
                if (detail.modelo.getStatus() == 200) {
                    detail.dialogoPago.setTitle(detail.getString(R.string.agregar_pago));
                    TransaccionPago transaccionPago = (TransaccionPago) view.getTag();
                    detail.dialogoPago.showForEdit(transaccionPago, detail, detail.modelo.getFecha());
                    return;
                }
                Mensaje.alert(detail.actividad, R.string.transaccion_confirmada_pagos, null);
                return;
            }
            default: {
                // Every kind without its own case, such as 3, 7, 11, 12 or 18, lands here and
                // needs a VentaDetail target.
                VentaDetail detail = (VentaDetail) this.target;
                // A sale whose userMode is not 200 still opens its payments, read-only unless the
                // venta status is 200. A userMode of 200 with any other venta status only shows a
                // message.
                if (detail.userMode != AppConfig.VENDEDOR_MODO) {
                    TransaccionPago transaccionPago = (TransaccionPago) view.getTag();
                    detail.paymentDialog.setTitle(detail.getString(R.string.agregar_pago));
                    if (detail.venta.getStatus() == 200) {
                        detail.paymentDialog.showForEdit(transaccionPago, detail, detail.venta.getFecha());
                        return;
                    } else {
                        detail.paymentDialog.showReadOnly(transaccionPago, detail, detail.venta.getFecha());
                        return;
                    }
                } else if (detail.venta.getStatus() == 200) {
                    TransaccionPago transaccionPago = (TransaccionPago) view.getTag();
                    detail.paymentDialog.setTitle(detail.getString(R.string.agregar_pago));
                    detail.paymentDialog.showForEdit(transaccionPago, detail, detail.venta.getFecha());
                    return;
                } else {
                    Mensaje.alert(detail.activity, R.string.transaccion_confirmada_pagos, null);
                    return;
                }
            }
        }
    }
}
