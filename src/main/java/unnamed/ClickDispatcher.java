/*
 * Routes clicks from several list screens to one handler chosen by the integer kind fixed at
 * construction, casting the stored target to the host type that kind expects. A kind paired with
 * the wrong target type fails with ClassCastException on the first click, and any kind not in the
 * switch does nothing. Most handlers read the row position from the clicked view's tag, change the
 * host's model, then notify the adapter at that row and at index items.size(), the row just past
 * the last item. Input that needs a dialog is passed on through a new callback object holding this
 * dispatcher and a sub-code, so the result comes back through those classes rather than here.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaAdd;
import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Comision;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Nomina;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.material.textfield.TextInputEditText;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// Shared click listener: `kind` selects which handler runs, `target` is the object it acts on.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector read on every click. The switch in onClick handles 1, 4, 5, 6, 7, 8, 9, 10,
     * 14, 16 and 18, and any other value leaves the click ignored.
     */
    public final int kind;
    /**
     * Host object whose fields each handler reads. Its type must match kind: DrawerToggleListener
     * for 1, DocumentoAdapter for 4, FooterHolder for 5, ItemListAdapter for 6 to 9,
     * MateriaPrimaAdd for 10, ProgramarPagosHost for 14, ListPriceState for 16 and ColorAdapter
     * for 18.
     */
    public final Object target;

    // Clicks inside the rental items list.
    private final void handleItemClick(View view) {
        // Reached only through kind 16. The pickers, fragment and model are read once from the
        // adapter so every branch below works on the same objects.
        ListPriceState adapter = (ListPriceState) this.target;
        TimePickerDialog timePicker = adapter.timePickerDialog;
        DatePickerDialog datePicker = adapter.datePickerDialog;
        RentaAdd rentaFragment = adapter.rentaFragment;
        SaleReceipt compra = adapter.renta;
        // The view id picks the branch. Row views carry their position as an Integer tag, so
        // unboxing a view with no tag would throw NullPointerException.
        int id = view.getId();
        if (id == R.id.btnRemove) {
            // A tag can point past the list end if rows shifted before a rebind. That case shows
            // an error toast and rebinds everything so the tags match the positions again.
            final int posRem = (int) view.getTag();
            if (posRem < compra.items.size()) {
                compra.items.remove(posRem);
                adapter.notifyItemRemoved(posRem);
                // The range starts at the removed index and runs to the row past the end, so the
                // rows that moved up get rebound with their new position tags. For example,
                // removing index 1 of 4 leaves 3 items and rebinds 4 rows starting at 1.
                adapter.notifyItemRangeChanged(posRem, compra.items.size() + 1);
                // Removing the last item resets the rental through initRenta rather than leaving
                // an empty list.
                if (compra.items.size() == 0) adapter.initRenta();
            } else {
                Toast.makeText(rentaFragment.activity, R.string.error_accion, Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.labCantidad) {
            final Integer position = (Integer) view.getTag();
            final TransaccionItem itemCompra = compra.items.get(position);
            // The position is stored on the dialog so its result can be applied to the right item.
            // The adapter itself receives that result.
            rentaFragment.cantidadDialog.setTag(position);
            rentaFragment.cantidadDialog.show(itemCompra.getCantidad(), adapter);
        } else if (id == R.id.contentCosto) {
            // Which path runs depends on AppUtils.requiresBiometricPrompt given the stored flag,
            // which defaults to false. The first path offers only the item's fixed extra prices,
            // and the other opens ventaHelper's free price editor with PriceDialogListener.
            if (AppUtils.requiresBiometricPrompt(rentaFragment.activity, PreferenceManager.getDefaultSharedPreferences(rentaFragment.activity).getBoolean("bloquearEditarPrecioVenta", false))) {
                int posItem = (int) view.getTag();
                final TransaccionItem item = compra.items.get(posItem);
                // Items of prototype 30 (manufactured, looked up through findManufacturaById) get a
                // message instead of a price choice in both branches.
                if (item.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO) {
                    Mensaje.alert(rentaFragment.activity, R.string.sin_precios_adicionales_2, null);
                    return;
                }
                List<PriceAdjustment> precioAdicionals = item.getPrecioAdicionals();
                if (precioAdicionals == null || precioAdicionals.size() == 0) {
                    Mensaje.alert(rentaFragment.activity, R.string.sin_precios_adicionales, null);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(rentaFragment.activity);
                // The base price is precioRef when set, otherwise precio. Every label below is
                // computed from this one value.
                final double precioSinImpuestos = item.getPrecioRef() == null ? item.getPrecio() : item.getPrecioRef();
                builder.setTitle(R.string.precios);
                // Index 0 holds the base price and index i + 1 holds adjustment i, so two
                // adjustments give three labels.
                String[] labels = new String[precioAdicionals.size() + 1];
                labels[0] = MiscUtils.concatFour(rentaFragment.getString(R.string.precio), "\n\r", rentaFragment.storeCode, rentaFragment.decimalFormatter.decimalFormat.format(precioSinImpuestos));
                for (int i = 0; i < precioAdicionals.size(); i++) {
                    PriceAdjustment pa = precioAdicionals.get(i);
                    // A flat adjustment adds its value and any other kind multiplies the base.
                    // With a base of 100, a flat value of 15 shows 115, while a multiplier of 1.1
                    // shows 110.
                    if (pa.isFlat) {
                        labels[i + 1] = MiscUtils.concatFour(StringUtils.isEmpty(pa.label) ? rentaFragment.getString(R.string.sin_alias) : pa.label, "\n\r", rentaFragment.storeCode, rentaFragment.decimalFormatter.decimalFormat.format(precioSinImpuestos + pa.value));
                    } else {
                        labels[i + 1] = MiscUtils.concatFour(StringUtils.isEmpty(pa.label) ? rentaFragment.getString(R.string.sin_alias) : pa.label, "\n\r", rentaFragment.storeCode, rentaFragment.decimalFormatter.decimalFormat.format(pa.getMultiplier() * precioSinImpuestos));
                    }
                }
                // The listener receives the same list and base as the labels, so the picked index
                // maps back: 0 means the base and i means adjustment i - 1.
                builder.setItems(labels, new PriceChoiceListener(this, item, precioSinImpuestos, posItem, precioAdicionals, 1));
                builder.create().show();
            } else {
                int posItem = (int) view.getTag();
                final TransaccionItem item = compra.items.get(posItem);
                if (item.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO) {
                    Mensaje.alert(rentaFragment.activity, R.string.sin_precios_adicionales_2, null);
                    return;
                }
                // Sub-code 4 tells PriceDialogListener which kind of price edit to finish for this
                // item and position.
                rentaFragment.ventaHelper.showItem(item, new PriceDialogListener(ClickDispatcher.this, item, posItem, 4));
            }
        } else if (id == R.id.checkImpuesto) {
            CheckBox cb = (CheckBox) view;
            // The checkbox has already toggled by the time onClick runs, so isChecked gives the
            // new state the user asked for.
            if (cb.isChecked()) {
                Impuesto imp = rentaFragment.impuestoHelper.impuesto;
                // With no tax configured, the box is unchecked and the tax picker opens.
                // DispatchCallback 5 keeps the checkbox so the choice can be finished later.
                if (imp == null) {
                    cb.setChecked(false);
                    rentaFragment.impuestoHelper.populate(new DispatchCallback(5, ClickDispatcher.this, cb));
                    return;
                }
                SettingsStore.setTaxActive(rentaFragment.activity, true);
                compra.tax = imp;
                // The tax affects the row after the last item, so only that row is redrawn.
                adapter.notifyItemChanged(compra.items.size());
            } else {
                SettingsStore.setTaxActive(rentaFragment.activity, false);
                compra.tax = null;
                adapter.notifyItemChanged(compra.items.size());
            }
        } else if (id == R.id.checkDescuento) {
            CheckBox cbDesc = (CheckBox) view;
            if (cbDesc.isChecked()) {
                // The box stays unchecked until a discount is confirmed, and ValueChangeListener
                // handles the result. The dialog starts from the current subtotal with no preset
                // discount.
                cbDesc.setChecked(false);
                double subtotal = compra.computeSubtotal();
                rentaFragment.descuentoField.show(subtotal, null, new ValueChangeListener(ClickDispatcher.this), null);
            } else {
                // Unchecking removes the discount by setting the percentage to zero rather than
                // deleting it.
                compra.discountPercent = 0.0d;
                adapter.notifyItemChanged(compra.items.size());
            }
        } else if (id == R.id.btnEditImpuesto) {
            rentaFragment.impuestoHelper.populate(new ValueChangeListener(ClickDispatcher.this));
        } else if (id == R.id.btnEditDescuento) {
            double subtotalEdit = compra.computeSubtotal();
            // Editing passes the current percentage as the starting value and gives a separate
            // ValueChangeListener for each of the dialog's two callbacks.
            rentaFragment.descuentoField.show(subtotalEdit, compra.discountPercent, new ValueChangeListener(ClickDispatcher.this), new ValueChangeListener(ClickDispatcher.this));
        } else if (id == R.id.labCliente) {
            rentaFragment.clienteFinder.open(adapter.bindItemEvent);
        } else if (id == R.id.labInfo) {
            rentaFragment.precioDialog.setInputType(InputType.TYPE_CLASS_PHONE);
            rentaFragment.precioDialog.setHint(rentaFragment.getString(R.string.info_adicional));
            rentaFragment.precioDialog.setTextNormal();
            rentaFragment.precioDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // The text length cap comes from the infoLength integer resource, and the dialog opens
            // prefilled with the rental's current info.
            rentaFragment.precioDialog.setTextLenght(rentaFragment.getResources().getInteger(R.integer.infoLength));
            rentaFragment.precioDialog.show(compra.getInfo(), new ValueChangeListener(ClickDispatcher.this));
        } else if (id == R.id.checkPago) {
            CheckBox checkBox = (CheckBox) view;
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                // The checkbox tag holds the amount offered as the initial payment. The box stays
                // unchecked until MultiListenerHolder 27 handles the result.
                rentaFragment.pagoInicialField.showWithAmount((Double) checkBox.getTag(), new MultiListenerHolder(27, ClickDispatcher.this), null);
            } else {
                // Unchecking removes every recorded payment, not just the first one.
                compra.getPagos().clear();
                adapter.notifyItemChanged(compra.items.size());
            }
        } else if (id == R.id.labFecha) {
            Calendar calendar = Calendar.getInstance();
            // If the stored date cannot be parsed, parse returns null and the picker opens on the
            // current date.
            Date date = rentaFragment.appConfig.parse(compra.getFecha());
            if (date != null) {
                calendar.setTime(date);
            }
            datePicker.getDatePicker().updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePicker.show();
        } else if (id == R.id.labHora) {
            Calendar calendarTime = Calendar.getInstance();
            Date dateTime = rentaFragment.appConfig.parse(compra.getFecha());
            if (dateTime != null) {
                calendarTime.setTime(dateTime);
            }
            // HOUR_OF_DAY gives the 0 to 23 hour, matching what a TimePickerDialog expects.
            timePicker.updateTime(calendarTime.get(Calendar.HOUR_OF_DAY), calendarTime.get(Calendar.MINUTE));
            timePicker.show();
        } else if (id == R.id.labDescuento) {
            int posId = (int) view.getTag();
            final TransaccionItem itemId = compra.items.get(posId);
            // The base for an item discount is that item's own total at its current price, not the
            // subtotal of the whole rental.
            double subtotalId = PriceCalculator.computeItemTotal(itemId, itemId.getPrecio());
            rentaFragment.descuentoField.show(subtotalId, itemId.getDescuento(), new DiscountListener(ClickDispatcher.this, itemId, posId), new DiscountListener(ClickDispatcher.this, itemId, posId));
        } else if (id == R.id.btnRemoveCliente) {
            // Removing the client also clears the note.
            compra.client = null;
            compra.note = null;
            adapter.notifyItemChanged(compra.items.size());
        } else if (id == R.id.btnInfo) {
            int posInfo = (int) view.getTag();
            final TransaccionItem item = compra.items.get(posInfo);
            ItemRecord find = null;
            // The prototype picks the catalogue lookup. Any other value, or an item not
            // found, leaves find null and nothing opens.
            switch (item.getPrototipo()) {
                case ItemRecord.PRODUCTO_PROTOTIPO:
                    find = rentaFragment.catalogoSheet.findProductoInListById(item.getItem());
                    break;
                case ItemRecord.SERVICIO_PROTOTIPO:
                    find = rentaFragment.catalogoSheet.findServicioById(item.getItem());
                    break;
                case ItemRecord.MANUFACTURA_PROTOTIPO:
                    find = rentaFragment.catalogoSheet.findManufacturaById(item.getItem());
                    break;
            }
            // find stays null for an unknown prototype or an id missing from the catalogue, and
            // then nothing opens.
            if (find != null) {
                rentaFragment.fieldSelector.show(find);
            }
        } else if (id == R.id.btnMas) {
            int posMas = (int) view.getTag();
            final TransaccionItem itemMas = compra.items.get(posMas);
            // Each tap adds exactly 1 with no upper bound. The item row and the row past the end
            // both redraw.
            itemMas.setCantidad(itemMas.getCantidad() + 1);
            adapter.notifyItemChanged(posMas);
            adapter.notifyItemChanged(compra.items.size());
        } else if (id == R.id.btnMenos) {
            int posMenos = (int) view.getTag();
            final TransaccionItem itemMenos = compra.items.get(posMenos);
            // Quantity never drops below 1 here. Going from 2 gives 1, but at 1 the test 0 > 0
            // fails and nothing changes.
            if (itemMenos.getCantidad() - 1 > 0) {
                itemMenos.setCantidad(itemMenos.getCantidad() - 1);
                adapter.notifyItemChanged(posMenos);
                adapter.notifyItemChanged(compra.items.size());
            }
        } else if (id == R.id.labTagStatus) {
            int posTag = (int) view.getTag();
            final TransaccionItem itemTag = compra.items.get(posTag);
            // The alert shows the quantity being sold against the stock count, and only when the
            // item has a stock count.
            if (itemTag.getCantidadInventario() != null) {
                Mensaje.alert(rentaFragment.activity, PriceCalculator.appendAll("\n", rentaFragment.getString(R.string.venta), ":#", rentaFragment.decimalFormatter.decimalFormat.format(itemTag.getCantidad()), SharedUtils.concat5(rentaFragment.getString(R.string.sin_existencia_sub), "\n\n", rentaFragment.getString(R.string.inventario), ": #", rentaFragment.decimalFormatter.decimalFormat.format((double) itemTag.getCantidadInventario()))), null);
            }
        } else if (id == R.id.btnInfoCliente) {
            Cliente cliente = (Cliente) view.getTag();
            // AppAsyncTask runs with code 17, the adapter and the client taken from the button's
            // tag.
            AppAsyncTask infoTask = new AppAsyncTask(17, adapter, cliente);
            infoTask.execute(new Void[0]);
        } else if (id == R.id.btnPrecioAdicional) {
            // size ends as the largest adjustment count plus one across all items. Items with 2
            // and 0 adjustments give 3, and items whose list is null are skipped.
            List<TransaccionItem> itemsPA = (List<TransaccionItem>) compra.items;
            int size = 0;
            for (TransaccionItem itemPA : itemsPA) {
                if (itemPA.getPrecioAdicionals() != null && itemPA.getPrecioAdicionals().size() + 1 > size) {
                    size = itemPA.getPrecioAdicionals().size() + 1;
                }
            }
            // size stays 0 only when every item's list is null. An empty list alone already gives
            // 1.
            if (size < 1) {
                Mensaje.alert(rentaFragment.activity, R.string.sin_precios_adicionales_2, null);
                return;
            }
            AlertDialog.Builder builderPA = new AlertDialog.Builder(rentaFragment.activity);
            String[] labels = new String[size];
            for (int i = 0; i < size; i++) {
                // Label 0 gets an empty suffix and each later label gets its index. That index is
                // also what MultiClickListener 15 receives when the user picks one.
                labels[i] = String.format("%s %s", rentaFragment.getString(R.string.precio), (i == 0 ? "" : i));
            }
            builderPA.setTitle(R.string.precios_adicionales);
            builderPA.setItems(labels, new MultiClickListener(15, ClickDispatcher.this));
            builderPA.create().show();
        } else if (id == R.id.viewRefFocus) {
            Log.d("traza", "oclick ref view");
        } else if (id == R.id.img) {
            Intent intent = new Intent(rentaFragment.activity, DetailActivity.class);
            int posImg = (int) view.getTag();
            TransaccionItem itemImg = compra.items.get(posImg);
            // DetailActivity receives a fixed fragment code and the JPG file ImageFileUtils finds
            // for the item's image name.
            intent.putExtra("fragment", 231);
            intent.putExtra("image", ImageFileUtils.findImageFile(rentaFragment.activity, ImageTools.JPG_FORMAT, itemImg.getImagenName()));
            rentaFragment.startActivity(intent);
        } else if (id == R.id.labProgramarPagos) {
            Double pagoInicial = (Double) view.getTag();
            // The initial payment comes from the view tag. The rental's scheduled payment events
            // are edited in place, with the adapter as the callback.
            rentaFragment.extraField.showForEvents(pagoInicial, compra.getEventosPagos(), adapter);
        }
    }

    @Override
    public final void onClick(View view) {
        // Each case returns once its handler finishes, so no case falls into the next.
        switch(this.kind) {
            case 1: {
                // The drawer to toggle belongs to the DrawerToggleListener held as the target.
                DrawerLayout drawerLayout = ((DrawerToggleListener)this.target).drawerLayout;
                int lockModeLeft = drawerLayout.getDrawerLockMode(GravityCompat.START);
                boolean isDrawerOpenLeft = drawerLayout.isDrawerVisible(GravityCompat.START);
                // A visible drawer closes unless it is locked open. Otherwise the drawer opens
                // unless it is locked closed, so a locked drawer never changes state here.
                if (isDrawerOpenLeft && lockModeLeft != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                } else {
                    if (lockModeLeft != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) drawerLayout.openDrawer(GravityCompat.START);
                    return;
                }
            }
            case 4: {
                int id = view.getId();
                // Purchase item list: the adapter supplies the model, pickers and listeners, and
                // its host must be a CompraAdd.
                DocumentoAdapter adp = (DocumentoAdapter)this.target;
                final MultiListenerHolder listenerDialog = (MultiListenerHolder)adp.listenerSelectItem;
                final TimePickerDialog timePicker = adp.timePicker;
                final DatePickerDialog datePicker = adp.datePicker;

                final CompraAdd compra = (CompraAdd)adp.host;
                // Any click except the quantity buttons clears the search box and hides the
                // keyboard. Quantity taps leave the search open, and a failure to hide the
                // keyboard is only printed.
                if (compra.searchInput.getVisibility() == View.VISIBLE && (id != R.id.btnMas && id != R.id.btnMenos)) {
                    compra.searchInput.getText().clear();
                    compra.searchInput.clearFocus();
                    if (null != compra.inputManager) {
                        try {
                            compra.inputManager.hideSoftInputFromWindow(compra.searchInput.getWindowToken(),0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (id == R.id.btnRemove) {
                    // Unlike the rental path, the tag is used without a range check, and the
                    // purchase is reset through initCompra once it is empty.
                    int posRem = (int) view.getTag();
                    ((Compra) adp.model).getItems().remove(posRem);
                    adp.notifyItemRemoved(posRem);
                    adp.notifyItemRangeChanged(posRem, ((Compra) adp.model).getItems().size() + 1);
                    if (((Compra) adp.model).getItems().size() == 0) adp.initCompra();
                } else if (id == R.id.labCantidad) {

                    final Integer position = (Integer) view.getTag();
                    final TransaccionItem itemCompra = ((Compra) adp.model).getItems().get(position);
                    // The shared pagoDialog is reused for quantity. The position tag and title are
                    // set on every open so a previous use cannot leak into this one.
                    compra.pagoDialog.setTag(position);
                    compra.pagoDialog.setTitulo(compra.getString(R.string.cantidad));
                    compra.pagoDialog.show(itemCompra.getCantidad(), adp);

                } else if (id == R.id.labCosto) {

                    final int position = (int) view.getTag();
                    final TransaccionItem item = ((Compra) adp.model).getItems().get(position);
                    // The cost dialog lives in compra.dbHelper. Its fields and listener are filled
                    // before show, so the dialog reflects this item.
                    CostoDialog costoDialog = compra.dbHelper;
                    double costo = item.getCosto();
                    double precio = item.getPrecio();
                    int prototipo = item.getPrototipo();
                    Double vinculo = item.getVinculoCostoPrecio();
                    // ActionDispatcher2 with sub-code 0 receives the edited cost and price for
                    // this item and position.
                    ActionDispatcher2 costoListener = new ActionDispatcher2(ClickDispatcher.this, item, position, 0);
                    TextView vinculoView = costoDialog.vinculoLabel;
                    vinculoView.setTag(vinculo);
                    TextView costoView = costoDialog.costoLabel;
                    NumberFormat format = costoDialog.formats.inputFormat;
                    costoView.setText(format.format(costo));
                    TextInputEditText precioInput = costoDialog.precioInput;
                    precioInput.setText(format.format(precio));
                    costoDialog.listener = costoListener;
                    // Raw-material items have no sale price, so the price input is hidden for
                    // them.
                    costoDialog.precioLayout.setVisibility(prototipo == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? View.GONE : View.VISIBLE);
                    // With no cost-price link the price is typed freely. With a link the price is
                    // computed from the cost and the input is locked.
                    if (vinculo == null) {
                        vinculoView.setVisibility(View.INVISIBLE);
                        precioInput.setEnabled(true);
                    } else {
                        vinculoView.setVisibility(View.VISIBLE);
                        // For a cost of 80, a link of 25 gives (0.25 + 1) * 80 = 100 and a link of
                        // -15 gives 15 + 80 = 95. A link of exactly 0 takes the second form and
                        // gives 80.
                        precioInput.setEnabled(false);
                        // A positive link is a percentage over cost, a negative one a fixed amount
                        precioInput.setText(format.format(vinculo.doubleValue() > 0.0 ? (vinculo.doubleValue() / 100.0 + 1.0) * costo
                                : Math.abs(vinculo.doubleValue()) + costo));
                    }
                    costoDialog.show();

                } else if (id == R.id.checkCredito) {

                    ((Compra) adp.model).setStatus(((CheckBox) view).isChecked() ? 200 : 100);
                    // The row after the last item is redrawn once the status changes.
                    adp.notifyItemChanged(((Compra) adp.model).getItems().size());

                } else if (id == R.id.chipImpuesto) {

                    // ImpuestoTextCallback with sub-code 0 applies the tax chosen through
                    // ticketPrinter's picker.
                    compra.ticketPrinter.populate(new ImpuestoTextCallback(ClickDispatcher.this, 0));

                } else if (id == R.id.checkImpuesto) {

                    CheckBox cb = (CheckBox) view;
                    if (cb.isChecked()) {
                        Impuesto imp = compra.ticketPrinter.impuesto;
                        if (imp == null) {
                            cb.setChecked(false);
                            // CallbackAdapter3 13 keeps the checkbox so it can be set once a tax
                            // is picked.
                            compra.ticketPrinter.populate(new CallbackAdapter3(13, ClickDispatcher.this, cb));

                        } else {
                            SettingsStore.setTaxActive(compra.activity, true);
                            Compra model = (Compra) adp.model;
                            model.setImpuesto(imp);
                            adp.notifyItemChanged(model.getItems().size());
                        }
                    } else {
                        SettingsStore.setTaxActive(compra.activity, false);
                        Compra model = (Compra) adp.model;
                        model.setImpuesto(null);
                        adp.notifyItemChanged(model.getItems().size());
                    }

                } else if (id == R.id.labFecha) {

                    Calendar calendar = Calendar.getInstance();
                    // The date is read through the session's parser. A null result leaves the
                    // calendar on the current time.
                    Date date = compra.sesion.parse(((Compra) adp.model).getFecha());
                    if (date != null) {
                        calendar.setTime(date);
                    }
                    datePicker.getDatePicker().updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    datePicker.show();

                } else if (id == R.id.labHora) {

                    Calendar calendar = Calendar.getInstance();
                    Date date = compra.sesion.parse(((Compra) adp.model).getFecha());
                    if (date != null) {
                        calendar.setTime(date);
                    }
                    timePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                    timePicker.show();

                } else if (id == R.id.labProveedor) {

                    // DispatchHolder 8 receives the chosen supplier.
                    compra.proveedorSelector.open(new DispatchHolder(8, ClickDispatcher.this));

                } else if (id == R.id.labFormaPago) {

                    // The payment-method selector reports to the adapter's shared listener.
                    // btnAddFormaPago opens it the same way.
                    compra.formaPagoSelector.show(listenerDialog);

                } else if (id == R.id.labInfo) {

                    compra.etiquetaDialog.setTextNormal();
                    compra.etiquetaDialog.setInputType(InputType.TYPE_CLASS_PHONE);
                    compra.etiquetaDialog.setHint(compra.getString(R.string.info_adicional));
                    compra.etiquetaDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    compra.etiquetaDialog.setTextLenght(compra.getResources().getInteger(R.integer.infoLength));
                    compra.etiquetaDialog.show(((Compra) adp.model).getInfo(), new ImpuestoTextCallback(ClickDispatcher.this, 1));

                } else if (id == R.id.btnAddEtiqueta) {
                    // Once the purchase has five or more labels, a toast is shown instead of the
                    // selector. A null label list counts as room to add.
                    if (((Compra) adp.model).getEtiquetas() != null && ((Compra) adp.model).getEtiquetas().size() >= 5) {
                        Toast.makeText(compra.activity, R.string.max_etiquetas, Toast.LENGTH_SHORT).show();
                    } else {
                        // The label selector reports to the adapter's dialogHelper, which must be
                        // a ListenerRouter.
                        compra.etiquetaSelector.show((ListenerRouter) adp.dialogHelper);
                    }
                } else if (id == R.id.btnAddEmpleado) {

                    if (((Compra) adp.model).getEtiquetas() != null && ((Compra) adp.model).getEtiquetas().size() >= 5) {
                        Toast.makeText(compra.activity, R.string.max_etiquetas, Toast.LENGTH_SHORT).show();
                    } else {
                        compra.empleadoSelector.show((DelegatingListener2) adp.listenerSelectQty);
                    }
                } else if (id == R.id.labProgramarPagos) {

                    Double pagoInicial = (Double) view.getTag();
                    compra.almacenSelector.showForEvents(pagoInicial, ((Compra) adp.model).getEventosPagos(), adp);

                } else if (id == R.id.labPago) {

                    // The dialog edits the first recorded payment when there is one and otherwise
                    // starts a new one. CallbackDispatcher 7 receives the result.
                    compra.pagoInicialDialog.showForEdit(((Compra) adp.model).getPagos().size() > 0 ? ((Compra) adp.model).getPagos().get(0) : null, new CallbackDispatcher(7, ClickDispatcher.this), null);

                } else if (id == R.id.btnRemoveProveedor) {

                    Compra model = (Compra) adp.model;
                    model.setProveedor(null);
                    adp.notifyItemChanged(model.getItems().size());

                } else if (id == R.id.btnAddFormaPago) {

                    compra.formaPagoSelector.show(listenerDialog);

                } else if (id == R.id.btnInfo) {
                    int pos = (int) view.getTag();
                    TransaccionItem item = ((Compra) adp.model).getItems().get(pos);
                    // A product prototype is looked up in the product list, and every other
                    // prototype is looked up as raw material. A null result opens nothing.
                    Producto p = item.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO ? compra.catalogoSheet.findProductoInListById(item.getItem()) : compra.catalogoSheet.findMateriaPrimaById(item.getItem());
                    if (p != null) {
                        compra.unidadSelector.show(p);
                    }

                } else if (id == R.id.btnEtiquetaHelp) {

                    Mensaje.alert(compra.activity, R.string.etiquetas_ayuda, null);

                } else if (id == R.id.btnMas) {

                    int posMas = (int) view.getTag();
                    TransaccionItem itemMas = ((Compra) adp.model).getItems().get(posMas);
                    itemMas.setCantidad(itemMas.getCantidad() + 1);
                    adp.notifyItemChanged(posMas);
                    adp.notifyItemChanged(((Compra) adp.model).getItems().size());

                } else if (id == R.id.btnMenos) {

                    int posMenos = (int) view.getTag();
                    TransaccionItem itemMenos = ((Compra) adp.model).getItems().get(posMenos);

                    if (itemMenos.getCantidad() - 1 > 0) {

                        itemMenos.setCantidad(itemMenos.getCantidad() - 1);
                        adp.notifyItemChanged(posMenos);
                        adp.notifyItemChanged(((Compra) adp.model).getItems().size());
                    }

                } else if (id == R.id.viewRefFocus) {

                    Log.d("traza", "oclick ref view");

                } else if (id == R.id.checkCompraPlantilla) {

                    // Checking the template box asks for an alias through ImpuestoTextCallback 2
                    // and sets plantillaChecked. Unchecking clears both the flag and any pending
                    // text, and the row redraws either way.
                    if (((CheckBox) view).isChecked()) {

                        compra.etiquetaDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                        compra.etiquetaDialog.setHint(compra.getString(R.string.alias_identificar_plantilla));
                        compra.etiquetaDialog.setTextNormal();
                        compra.etiquetaDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        compra.etiquetaDialog.setTextLenght(compra.getResources().getInteger(R.integer.normalLength));

                        compra.etiquetaDialog.show(null, new ImpuestoTextCallback(ClickDispatcher.this, 2));
                        adp.plantillaChecked = true;
                    } else {

                        adp.plantillaChecked = false;
                        adp.pendingText = null;
                    }
                    adp.notifyItemChanged(((Compra) adp.model).getItems().size());

                } else if (id == R.id.btnHelpPlantilla) {

                    Mensaje.alert(compra.activity, R.string.help_plantilla_compra, null);

                } else if (id == R.id.img) {

                    Intent intent = new Intent(compra.activity, DetailActivity.class);
                    int posImg = (int) view.getTag();
                    TransaccionItem itemImg = ((Compra) adp.model).getItems().get(posImg);
                    intent.putExtra("fragment", 231);
                    intent.putExtra("image", ImageFileUtils.findImageFile(compra.activity, ImageTools.JPG_FORMAT, itemImg.getImagenName()));
                    compra.startActivity(intent);

                } else if (id == R.id.btnCaducidad) {

                    int pos = (int) view.getTag();
                    TransaccionItem item = ((Compra) adp.model).getItems().get(pos);
                    AlertDialog.Builder b = new AlertDialog.Builder(compra.activity);
                    b.setTitle(R.string.caducidad);
                    // The two options are add and remove expiry. ItemHolder 2 receives the chosen
                    // index together with the item.
                    b.setItems(new String[]{PriceCalculator.concat3(compra.getString(R.string.agregar), " ", compra.getString(R.string.caducidad)), PriceCalculator.concat3(compra.getString(R.string.eliminar), " ", compra.getString(R.string.caducidad))},
                            new ItemHolder(2, ClickDispatcher.this, item));
                    b.show();
                } else if (id == R.id.labAlmacen) {
                    // The selector is built on the first click and kept on the fragment, so later
                    // clicks reuse the same instance.
                    if (compra.impuestoSelector == null)
                        compra.impuestoSelector = new SimpleSelectItemModal(compra.activity, compra.getString(R.string.almacen), new Almacen());
                    // ComponentWrapper 9 receives the chosen warehouse.
                    compra.impuestoSelector.show(new ComponentWrapper(9, ClickDispatcher.this));
                } else if (id == R.id.btnRemoveAlmacen) {
                    Compra model = (Compra) adp.model;
                    // Clearing the warehouse only changes the model and the row past the end; the
                    // items are left as they are.
                    model.almacen = null;
                    adp.notifyItemChanged(model.getItems().size());
                } else if (id == R.id.btnHelpAlamcen) {
                    Mensaje.alert(compra.activity, R.string.instruccion_almacen_compras, null);
                }

                return;
            }
            case 5: {
                // Quote item list: the target is a FooterHolder whose adapter supplies the
                // fragment, the quote and the date picker.
                int itemId = view.getId();
                // Locate the adapter  ...
                final CotizacionItemsAdapter pliList = ((FooterHolder)this.target).adapter;
                // Any visible search is cleared before handling, with no exception for particular
                // buttons as in kind 4.
                if (pliList.fragment.searchInput.getVisibility() == View.VISIBLE) {
                    pliList.fragment.searchInput.getText().clear();
                    pliList.fragment.searchInput.clearFocus();
                    if (null != pliList.fragment.inputManager) {
                        try {
                            pliList.fragment.inputManager.hideSoftInputFromWindow(pliList.fragment.searchInput.getWindowToken(),0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // ...  identify the clicked item ...
                if (itemId == R.id.chipImpuesto) {
                    // Each CotizacionChoiceListener sub-code, 0 to 5, tells the listener which
                    // quote field the dialog result belongs to.
                    pliList.fragment.actionButtons.populate(new CotizacionChoiceListener(this, 0));
                } else if (itemId == R.id.checkImpuesto) {
                    CheckBox cb = (CheckBox) view;
                    if (cb.isChecked()) {
                        Impuesto imp = pliList.fragment.actionButtons.impuesto;
                        if (imp == null) {
                            cb.setChecked(false);
                            // CallbackAdapter3 16 keeps the checkbox so it can be set after a tax
                            // is picked.
                            pliList.fragment.actionButtons.populate(new CallbackAdapter3(16, ClickDispatcher.this, cb));
                        } else {
                            SettingsStore.setTaxActive(pliList.fragment.activity, true);
                            pliList.cotizacion.setImpuesto(imp);
                            // Each change to the quote is followed by this refresh through
                            // PriceCalculator.reportQuoteSize.
                            PriceCalculator.reportQuoteSize(pliList.cotizacion, pliList);
                        }

                    } else {
                        SettingsStore.setTaxActive(pliList.fragment.activity, false);
                        pliList.cotizacion.setImpuesto(null);
                        PriceCalculator.reportQuoteSize(pliList.cotizacion, pliList);
                    }
                } else if (itemId == R.id.labFecha) {
                    Calendar calendar = Calendar.getInstance();
                    // The date comes from userSession's parser and falls back to today when it
                    // cannot be read.
                    Date date = pliList.fragment.userSession.parse(pliList.cotizacion.getFecha());
                    if (date != null) {
                        calendar.setTime(date);
                    }
                    pliList.datePickerDialog.getDatePicker().updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    pliList.datePickerDialog.show();
                } else if (itemId == R.id.labPersona) {
                    // A quote whose tipo is 20 picks the person from lookupHelper with
                    // ComponentWrapper 12. Any other tipo uses clienteRepository with
                    // ListenerRouter 8.
                    if (pliList.cotizacion.getTipo() == 20) {
                        pliList.fragment.lookupHelper.open(new ComponentWrapper(12, ClickDispatcher.this));
                    } else {
                        pliList.fragment.clienteRepository.open(new ListenerRouter(8, ClickDispatcher.this));
                    }
                } else if (itemId == R.id.labInfo) {
                    pliList.fragment.whatsappDialog.setTextNormal();
                    pliList.fragment.whatsappDialog.setInputType(InputType.TYPE_CLASS_PHONE);
                    pliList.fragment.whatsappDialog.setHint(pliList.fragment.getString(R.string.info_adicional));
                    pliList.fragment.whatsappDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    pliList.fragment.whatsappDialog.setTextLenght(pliList.fragment.getResources().getInteger(R.integer.infoLength));

                    // The info dialog is capped at infoLength and prefilled with the quote's info.
                    // Sub-code 1 stores the edited text.
                    pliList.fragment.whatsappDialog.show(pliList.cotizacion.getInfo(), new CotizacionChoiceListener(ClickDispatcher.this, 1));
                } else if (itemId == R.id.btnRemovePersona) {
                    pliList.cotizacion.setCliente(null);
                    PriceCalculator.reportQuoteSize(pliList.cotizacion, pliList);
                } else if (itemId == R.id.checkDescuento) {
                    CheckBox cb = (CheckBox) view;
                    if (cb.isChecked()) {
                        // The box stays unchecked until a discount is confirmed, and sub-codes 2
                        // and 3 handle the dialog's two outcomes.
                        cb.setChecked(false);
                        double total = pliList.cotizacion.computeSubtotal();
                        pliList.fragment.descuentoInput.show(total, pliList.cotizacion.getDescuento(),
                                new CotizacionChoiceListener(ClickDispatcher.this, 2),
                                new CotizacionChoiceListener(ClickDispatcher.this, 3));

                    } else {
                        // Unchecking sets the discount to zero and refreshes the quote.
                        pliList.cotizacion.setDescuento(0.0);
                        PriceCalculator.reportQuoteSize(pliList.cotizacion, pliList);
                    }
                } else if (itemId == R.id.chipDescuento) {
                    // The chip opens the same discount dialog as the checkbox but routes its
                    // results to sub-codes 4 and 5.
                    double total = pliList.cotizacion.computeSubtotal();
                    pliList.fragment.descuentoInput.show(total, pliList.cotizacion.getDescuento(),
                            new CotizacionChoiceListener(ClickDispatcher.this, 4),
                            new CotizacionChoiceListener(ClickDispatcher.this, 5));

                } else if (itemId == R.id.btnHelpVencimiento) {
                    Mensaje.alert(pliList.fragment.activity, R.string.help_fecha_vencimiento, null);
                } else if (itemId == R.id.btnPrecioAdicional) {

                    // Same sizing as the rental path: the largest adjustment count plus one.
                    // MultiClickListener 7 receives the picked index.
                    int size = 0;
                    for (TransaccionItem x : pliList.cotizacion.getItems()) {
                        if (x.getPrecioAdicionals() != null && x.getPrecioAdicionals().size() + 1 > size) {
                            size = x.getPrecioAdicionals().size() + 1;
                        }
                    }
                    if (size < 1) {
                        Mensaje.alert(pliList.fragment.activity, R.string.sin_precios_adicionales_2, null);
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(pliList.fragment.activity);
                    String[] labels = new String[size];
                    for (int i = 0; i < size; i++) {
                        labels[i] = String.format("%s %s", pliList.fragment.getString(R.string.precio), (i == 0 ? "" : i));
                    }
                    builder.setTitle(R.string.precios_adicionales);
                    builder.setItems(labels, new MultiClickListener(7, ClickDispatcher.this));
                    builder.create().show();

                } else if (itemId == R.id.viewRefFocus) {
                    Log.d("traza", "oclick ref view");
                }
                return;
            }
            case 6: {
                // The tag holds the payroll entry, and the list owner must be an EmpleadoDetail
                // whose salary dialog loads that receipt.
                Nomina seleccionado = (Nomina)view.getTag();
                EmpleadoDetail x = (EmpleadoDetail)((ItemListAdapter)this.target).owner;
                x.salarioDialog.loadRecibo(seleccionado, x);
                return;
            }
            case 7: {
                // The tag holds the commission entry, shown through the owner's commission dialog.
                Comision r = (Comision)view.getTag();
                EmpleadoDetail y = (EmpleadoDetail)((ItemListAdapter)this.target).owner;
                y.comisionDialog.bindCommission(r, y);
                return;
            }
            case 8: {
                ItemListAdapter my = (ItemListAdapter)this.target;
                // The list owner must be a ManufacturaAdd, whose quantity dialog and
                // onItemsChanged hook are used below.
                ManufacturaAdd host = (ManufacturaAdd)my.owner;
                int viewId = view.getId();
                if (viewId == R.id.labCantidad) {
                    Integer index = (Integer) view.getTag();
                    ManufacturaItem item = (ManufacturaItem) my.items.get(index);
                    host.qtyDialog.setTitulo(host.getString(R.string.cantidad));
                    host.qtyDialog.setTag(index);
                    // The index set as the dialog tag lets the adapter, which receives the result,
                    // update the right row.
                    host.qtyDialog.show(item.getCantidad(), my);
                } else if (viewId == R.id.btnRemove) {
                    int pos = (int) view.getTag();
                    // Removal happens at once. The full refresh rebinds every position tag, and
                    // onItemsChanged lets the host react to the shorter list.
                    my.items.remove(pos);
                    my.notifyItemRemoved(pos);
                    my.notifyDataSetChanged();
                    host.onItemsChanged();
                }
                return;
            }
            case 9: {
                ItemListAdapter ap = (ItemListAdapter)this.target;
                ManufacturaDetail mn = (ManufacturaDetail)ap.owner;
                int viewId = view.getId();
                if (viewId == R.id.labCantidad) {
                    Integer index = (Integer) view.getTag();
                    ManufacturaItem item = (ManufacturaItem) ap.items.get(index);
                    mn.cantidadDialog.setTag(index);
                    // Quantity edits go through the detail screen's dialog, with the row index
                    // stored as its tag.
                    mn.cantidadDialog.show(item.getCantidad(), ap);
                } else if (viewId == R.id.btnRemove) {
                    // On the detail screen, removal waits for confirmation. ActionDialogListener 8
                    // keeps the clicked view so its position tag can be read afterwards.
                    Mensaje.confirm(mn.actividad, null, mn.getString(R.string.eliminar_elemento), new ActionDialogListener(8, ClickDispatcher.this, view), null);
                }
                return;
            }
            case 10: {
                // Obtenemos las propiedades del Item
                int index = (Integer) view.getTag();
                // The tag is the row index in caducidadAdapter. The picker gets the event, its
                // index and the host, so the edit can be written back.
                MateriaPrimaAdd mp = (MateriaPrimaAdd)this.target;
                Evento evento = mp.caducidadAdapter.getItem(index);
                mp.caducidadPicker.show(evento, index, mp);
                return;
            }
            case 14: {
                ProgramarPagosHost adapter = (ProgramarPagosHost)this.target;
                ProgramarPagosAdapter pga = adapter.adapter;
                if (view.getId() == R.id.btnRecordatorio) {
                    // The reminder callback is optional and is skipped when unset. A payment tap
                    // goes straight to pagoListener with the event from the tag.
                    if (pga.recordatorioListener != null) {
                        pga.recordatorioListener.onRecordatorioListener((Evento) view.getTag());
                    }
                } else if (view.getId() == R.id.labPago) {
                    pga.pagoListener.onPagoEventoListener((Evento) view.getTag());
                }
                return;
            }
            case 16:
                // Rental list clicks are handled in handleItemClick.
                this.handleItemClick(view);
                return;
            case 18: {
                ColorAdapter colorAdapter = (ColorAdapter)this.target;
                // The tag stores the selected colour, and the list is refreshed so the selection
                // shows.
                colorAdapter.selectedPosition = (Integer) view.getTag();
                // The whole list redraws, so the previously selected row also loses its highlight.
                colorAdapter.notifyDataSetChanged();
                return;
            }
        }
        
    }

    /**
     * No check ties kind to the type of obj. Callers must pass the pair that the matching case in
     * onClick casts to.
     */
    public ClickDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}
