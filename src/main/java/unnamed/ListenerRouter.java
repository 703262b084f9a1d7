package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.preference.Preference;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoList;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioAdd;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoAdd;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoList;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.ItemModal;
import com.seldatia.minegocioplus.modal.NegociosModal;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Cupon;
import com.seldatia.minegocioplus.modelo.Negocio;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Single callback object for many unrelated screens: the kind chosen at construction decides which
 * branch of each interface method runs and what concrete type the target must hold, so the pair
 * (kind, target) must always be created together and match, or the casts inside the methods fail
 * with ClassCastException.
 */
public final class ListenerRouter implements
        MenuItemCompat.OnActionExpandListener, SimpleSelectItemModal.OnItemListener, PagoModal.SetOnPago,
        BluetoothConnections.DevicesBluetooth, ClienteModal.SetClienteResult, ControllerDB.RequestPersistencia,
        DB_MiNegocioRetro.RequestSearchList, NegociosModal.NegociosChangeListener,
        ProveedorModal.SetProveedorResult, ItemModal.OnSelectItem {
    /**
     * Shared instance created lazily by getInstance; it is a plain static field with no locking.
     */
    public static ListenerRouter instance;

    /**
     * Selects the branch taken by the switch statements below; for example kind 7 routes printer
     * selection to the settings screen, while any kind without its own case falls to the default
     * branch of each method.
     */
    public final int kind;

    /**
     * Owner or state the callbacks act on; its type depends on kind, for example a DecimalFormat
     * for kind 16, a HashMap for kind 17, or a fragment, dialog or adapter for the listener kinds.
     */
    public Object target;

    // Kind 16 formats numbers with five digits, kind 17 keeps float values per view.
    public ListenerRouter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                // The decimal separator is fixed to '.' so the output does not follow the device
                // locale.
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setDecimalSeparator('.');
                // The pattern pads integers to at least five digits without capping them, so 42
                // becomes "00042" and 123456 stays "123456".
                this.target = new DecimalFormat("00000", symbols);
                break;
            case 17:
                this.target = new HashMap<>();
                break;
        }
    }

    /**
     * The target is stored as given; every callback later casts it to the type its kind expects,
     * so callers must pass the matching owner.
     */
    public ListenerRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    private void onReset() {
    }



    /**
     * Builds a kind 16 instance on first use, so the shared object always carries the five digit
     * DecimalFormat that formatCount relies on.
     */
    public static ListenerRouter getInstance() {
        ListenerRouter current = instance;
        if (current == null) {
            current = new ListenerRouter(16);
            instance = current;
        }
        return current;
    }

    @Override
    public void OnPago(TransaccionPago transaccionPago) {

        // Kind for this callback must carry a CompraDetail target.
        CompraDetail compraDetail = ((CompraDetail) this.target);

        // addPago reports success as a boolean; on false nothing is refreshed and no dialog is
        // shown.
        if (compraDetail.compra.addPago(compraDetail.activity, transaccionPago)) {
            // Totals are refreshed before the share dialog opens, so the purchase shown reflects
            // the new payment.
            compraDetail.refreshTotals();
            String share_msg =  compraDetail.getString(R.string.deuda_confirmada);
            // The share dialog puts the provider's phone, when there is one, into its WhatsApp link.
            SuccessTransactionDialog dialogCompartir = new SuccessTransactionDialog(SettingsStore.getThemeColor(compraDetail.activity), compraDetail, share_msg);
            dialogCompartir.showDocument(compraDetail.activity, compraDetail.compra);
        }

    }

    @Override
    public void OnPagoRemove(TransaccionPago transaccionPago) {

    }

    @Override
    public void SetOnSelectItem(ItemRecord inventoryItem) {
        ServicioAdd servicioAdd = (ServicioAdd) this.target;
        // The form is cleared before the chosen service's values are copied in, so state not
        // overwritten below does not survive from a previous entry.
        servicioAdd.clearForm();
        Servicio servicio = (Servicio) inventoryItem;
        servicioAdd.txtNombre.setText(servicio.getNombre());
        // Sale and cost prices go through the screen's input formatter so they appear in the same
        // format the user types.
        servicioAdd.txtVenta.setText(servicioAdd.formateador.inputFormat.format(servicio.getPrecio()));
        servicioAdd.txtCompra.setText(servicioAdd.formateador.inputFormat.format(servicio.getCosto()));
        servicioAdd.txtClave.setText(servicio.getClave());
        servicioAdd.txtInfo.setText(servicio.getInfo());
        servicioAdd.txtNombre.requestFocus();
    }

    /**
     * Looks up the per-view map in the HashMap target and returns element 0 of the float array
     * stored under key. Any missing view, missing key, null array or empty array yields NaN.
     * Example: a view mapped to {"x": [2.5, 3.0]} gives 2.5 for "x" and NaN for "y". Callers must
     * test the result with Float.isNaN, since NaN never equals itself.
     */
    public float getFirstValue(String key, View view) {
        HashMap values = (HashMap) this.target;
        if (values.containsKey(view)) {
            HashMap map = (HashMap) values.get(view);
            if (map != null && map.containsKey(key)) {
                float[] floats = (float[]) map.get(key);
                if (floats != null && floats.length > 0) {
                    return floats[0];
                }
            }
        }
        return Float.NaN;
    }

    @Override
    public void deviceBluetoothSelect(BluetoothDevice bluetoothDevice) {
        switch (this.kind) {
            case 7: {
                // Kind 7 target holds the settings fragment and the printer Preference whose
                // summary shows the chosen device.
                ActionModeCallback holder = (ActionModeCallback) this.target;
                Configuracion configuracion = (Configuracion) holder.fragment;
                if (bluetoothDevice == null) {
                    Mensaje.alert(configuracion.activity, R.string.inst_emparejar_impresora, null);
                } else {
                    Bundle bundle = DescriptorBuilder.bundleOf("printb_event", "launch");
                    FirebaseAnalytics.getInstance(configuracion.activity).logEvent("log_printb", bundle);
                    // The device address is stored so later prints can reuse this printer.
                    SettingsStore.setPrinterAddress(configuracion.activity, bluetoothDevice.getAddress());
                    Preference preference = (Preference) holder.argument;
                    String name = bluetoothDevice.getName();
                    // TextUtils.equals accepts nulls on either side, and the summary is rewritten
                    // only when the device name actually differs.
                    if (!TextUtils.equals(name, preference.getSummary())) {
                        preference.setSummary(name);
                    }
                }
                break;
            }
            default: {
                // Default target is a print job whose bluetooth field wraps the file share dialog
                // that hosts the progress display.
                PrintDialogClickListener printJob = (PrintDialogClickListener) this.target;
                FileShareDialog controller = (FileShareDialog) ((DispatchHolder) printJob.bluetooth).target;
                if (bluetoothDevice == null) {
                    Mensaje.alert(controller.hostActivity, R.string.inst_emparejar_impresora, null);
                } else {
                    Bundle bundle = DescriptorBuilder.bundleOf("printb_event", "launch");
                    FirebaseAnalytics.getInstance(controller.hostActivity).logEvent("log_printb", bundle);
                    SettingsStore.setPrinterAddress(controller.hostActivity, bluetoothDevice.getAddress());
                    // The progress dialog is shown before printing starts, and the bitmap with its
                    // scale, intensity and driver settings is sent on a separate thread so the UI
                    // thread is not blocked.
                    controller.progressDialog.show();
                    new BitmapPrintThread(bluetoothDevice, printJob.bitmap, printJob.scale, printJob.intensity, printJob.printDriver, printJob.printUpdate).start();
                }
                break;
            }
        }
    }

    @Override
    public void editItem(SimpleSelectItem simpleSelectItem) {
        switch (this.kind) {
            case 4: {
                SelectTextView selectTextView = ((CommissionDialog) this.target).formaPagoView;
                FormaPago selected = (FormaPago) selectTextView.getTag();
                if (selected != null) {
                    FormaPago formaPago = (FormaPago) simpleSelectItem;
                    // Ids are compared instead of objects, so an edited copy still matches the
                    // selection.
                    if (selected.getId() == formaPago.getId()) {
                        if (formaPago.getNombre() == null) {
                            selectTextView.clear();
                            selectTextView.setTag(null);
                        } else {
                            selectTextView.setText(formaPago.getNombre());
                            selectTextView.setTag(formaPago);
                        }
                    }
                }
                return;
            }
            case 5: {
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                DocumentoAdapter holder = (DocumentoAdapter) this.target;
                if (((Compra) holder.model).getEtiquetas() != null && ((Compra) holder.model).getEtiquetas().size() > 0) {
                    // indexOf relies on Etiqueta equality, and a tag not attached to this purchase
                    // is ignored.
                    int index = ((Compra) holder.model).getEtiquetas().indexOf(etiqueta);
                    if (index > -1) {
                        // A null name removes the tag from the item, otherwise the edited tag
                        // replaces it. Either way the footer row is refreshed afterwards.
                        if (etiqueta.getNombre() == null) {
                            ((Compra) holder.model).getEtiquetas().remove(index);
                        } else {
                            ((Compra) holder.model).getEtiquetas().set(index, etiqueta);
                        }
                        // Position items.size() is the row right after the last item row.
                        holder.notifyItemChanged(((Compra) holder.model).items.size());
                    }
                }
                return;
            }
            case 22: {
                PrestamoAdd prestamoAdd = (PrestamoAdd) this.target;
                if (prestamoAdd.formaPagoSet.getTag() != null) {
                    long selectedId = ((FormaPago) prestamoAdd.formaPagoSet.getTag()).getId();
                    FormaPago formaPago = (FormaPago) simpleSelectItem;
                    if (selectedId == formaPago.getId()) {
                        if (formaPago.getNombre() == null) {
                            prestamoAdd.formaPagoSet.clear();
                            prestamoAdd.formaPagoSet.setTag(null);
                        } else {
                            // Kind 22 shows the item's generic display text rather than the
                            // payment method name.
                            prestamoAdd.formaPagoSet.setText(simpleSelectItem.getItemText());
                            prestamoAdd.formaPagoSet.setTag(simpleSelectItem);
                        }
                    }
                }
                return;
            }
            default: {
                SalarioDialog paymentForm = (SalarioDialog) this.target;
                FormaPago formaPago = (FormaPago) simpleSelectItem;
                SelectTextView selectTextView = paymentForm.formaPagoView;
                FormaPago selected = (FormaPago) selectTextView.getTag();
                // If nothing is selected or a different method was edited, the view is left
                // unchanged.
                if (selected != null && selected.getId() == formaPago.getId()) {
                    if (formaPago.getNombre() == null) {
                        selectTextView.clear();
                        selectTextView.setTag(null);
                        return;
                    } else {
                        selectTextView.setText(formaPago.getNombre());
                        selectTextView.setTag(formaPago);
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void importCliente() {
        switch (this.kind) {
            case 8:
                IntentComun.importContact(((FooterHolder) ((ClickDispatcher) this.target).target).adapter.fragment, AppConfig.REQUEST_CONTACTO);
                break;
            case 9:
                break;
            default:
                // Without READ_CONTACTS, only the permission request is launched; the picker is
                // not opened in this call.
                if (ContextCompat.checkSelfPermission(((RentaDetail) this.target).activity, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                    ((RentaDetail) this.target).permissionLauncher.launch("android.permission.READ_CONTACTS", null);
                    break;
                } else {
                    Context context = ((RentaDetail) this.target).activity;

                    // Asks for a contact picker on the contacts directory type.
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("vnd.android.cursor.dir/contact");
                    // resolveActivity returning null means no installed app can handle the pick,
                    // so the intent is dropped and an error toast is shown instead.
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        intent = null;
                    }
                    if (intent != null) {
                        ((RentaDetail) this.target).contactPickerLauncher.launch(intent, null);
                        break;
                    }else {
                        Toast.makeText(((RentaDetail) this.target).activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
        }
    }

    @Override
    public void importContact() {
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        switch (this.kind) {
            case 3:
                ClienteList clienteList = (ClienteList) this.target;
                int clienteExpanded = clienteList.searchView.getTag() != null ? 1 : 0;
                if (clienteExpanded != 0) {
                    ((InputMethodManager) clienteList.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(clienteList.searchView.getWindowToken(), 0);
                    // The 400 ms delay gives the keyboard time to close before the posted runnable
                    // runs.
                    clienteList.searchView.postDelayed(new SwitchRunnable(8, this), 400L);
                }
                return clienteExpanded == 0 || !clienteList.searchView.hasFocus();
            case 13:
                EmpleadoList empleadoList = (EmpleadoList) this.target;
                int empleadoExpanded = empleadoList.searchView.getTag() != null ? 1 : 0;
                if (empleadoExpanded != 0) {
                    ((InputMethodManager) empleadoList.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(empleadoList.searchView.getWindowToken(), 0);
                    empleadoList.searchView.postDelayed(new SwitchRunnable(17, this), 400L);
                }
                return empleadoExpanded == 0 || !empleadoList.searchView.hasFocus();
            default:
                ProductoList productoList = (ProductoList) this.target;
                int productoExpanded = productoList.searchView.getTag() != null ? 1 : 0;
                if (productoExpanded != 0) {
                    ((InputMethodManager) productoList.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(productoList.searchView.getWindowToken(), 0);
                    // Clearing the tag after the delay means a later collapse takes the unflagged
                    // path and goes through.
                    productoList.searchView.postDelayed(() -> productoList.searchView.setTag(null), 400L);
                }
                return productoExpanded == 0 || !productoList.searchView.hasFocus();
        }
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        switch (this.kind) {
            case 3:
                ((ClienteList) this.target).searchView.setTag(Boolean.TRUE);
                return true;
            case 13:
                ((EmpleadoList) this.target).searchView.setTag(Boolean.TRUE);
                return true;
            default:
                ((ProductoList) this.target).searchView.setTag(Boolean.TRUE);
                return true;
        }
    }

    @Override
    public void onPersistencia(SQLiteDatabase database) {
        // The coupon's value, as a string, is the delete key; exactly one row must be removed, and
        // zero or several rows go to RowMapperDispatcher.throwSqlError.
        if (database.delete("cupon", "valor=?", new String[]{String.valueOf(((Cupon) target).getValor())}) == 1) {
            return;
        }
        RowMapperDispatcher.throwSqlError();
    }
    @Override
    public List requestBDList(Cursor cursor) {
        int tipo;
        String categoria;
        ArrayList arrayList = new ArrayList();
        do {
            long id = ++((int[]) this.target)[0];
            categoria = cursor.getString(cursor.getColumnIndexOrThrow("categoria"));
            // Tipo 1 maps to 10; any other stored value maps to 20.
            tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo")) == 1 ? 10 : 20;
            arrayList.add(new CategoryItem(tipo, id, categoria));

        } while (cursor.moveToNext());
        return arrayList;
    }

    @Override
    public void selectCliente(Cliente cliente, boolean confirm) {
        switch (this.kind) {
            case 8:
                FooterHolder footerHolder = (FooterHolder) ((ClickDispatcher) this.target).target;
                if (footerHolder.adapter.fragment.userType == AppConfig.VENDEDOR_MODO) {
                    if (cliente.getId() == 0) {
                        footerHolder.adapter.cotizacion.setCliente(null);
                        footerHolder.adapter.cotizacion.setClienteTemp(cliente.getNombre());
                        // The quote's size is reported to the adapter after each change to its
                        // client.
                        PriceCalculator.reportQuoteSize(footerHolder.adapter.cotizacion, footerHolder.adapter);
                    } else if (confirm) {
                        footerHolder.adapter.cotizacion.setCliente(cliente);
                        footerHolder.adapter.cotizacion.setClienteTemp(null);
                        PriceCalculator.reportQuoteSize(footerHolder.adapter.cotizacion, footerHolder.adapter);
                    } else {
                        footerHolder.adapter.fragment.selectCliente(cliente);
                    }
                } else if (cliente.getId() == 0) {
                    footerHolder.adapter.cotizacion.setCliente(null);
                    footerHolder.adapter.cotizacion.setClienteTemp(cliente.getNombre());
                    PriceCalculator.reportQuoteSize(footerHolder.adapter.cotizacion, footerHolder.adapter);
                } else if (confirm) {
                    footerHolder.adapter.cotizacion.setCliente(cliente);
                    footerHolder.adapter.cotizacion.setClienteTemp(null);
                    PriceCalculator.reportQuoteSize(footerHolder.adapter.cotizacion, footerHolder.adapter);
                } else {
                    footerHolder.adapter.fragment.selectCliente(cliente);
                }


                break;
            case 9:
                ArrayList arrayList = new ArrayList();
                CotizacionList cotizacionList = (CotizacionList) this.target;
                ProductAdapter listAdapter = cotizacionList.listAdapter;
                // Confirmed selection keeps quotes whose person id equals the client id; otherwise
                // only quotes with no person id are kept, and only for an unsaved client (id 0)
                // whose name matches ignoring case. Example: an unsaved client "Ana" keeps a quote
                // with a null person id and persona "ana".
                if (confirm) {
                    Iterator it = listAdapter.products.iterator();
                    while (it.hasNext()) {
                        CotizacionController.CotizacionInfo clienteCotizacion = (CotizacionController.CotizacionInfo) it.next();
                        if (clienteCotizacion.idPersona != null && clienteCotizacion.idPersona.longValue() == cliente.getId()) {
                            arrayList.add(clienteCotizacion);
                        }
                    }
                } else {
                    Iterator it = listAdapter.products.iterator();
                    while (it.hasNext()) {
                        CotizacionController.CotizacionInfo clienteCotizacion = (CotizacionController.CotizacionInfo) it.next();
                        if (clienteCotizacion.idPersona == null && cliente.getId() == 0 && clienteCotizacion.persona.equalsIgnoreCase(cliente.getNombre())) {
                            arrayList.add(clienteCotizacion);
                        }
                    }
                }
                // The filtered list replaces the adapter's items, so an empty match empties the
                // list.
                cotizacionList.listAdapter.setItems(arrayList);
                break;
            default:
                RentaDetail rentaDetail = (RentaDetail) this.target;
                // For a rental, an unsaved client is shared by name only and a confirmed client by
                // object; either share failing shows the save error, and an unconfirmed saved
                // client goes to saveCliente.
                if (cliente.getId() == 0) {
                    if (rentaDetail.renta.shareWithClient(rentaDetail.activity, null, cliente.getNombre())) {
                        rentaDetail.refreshTotals();
                        break;
                    } else {
                        Mensaje.alert(rentaDetail.activity, R.string.error_guardar, null);
                        break;
                    }
                } else if (confirm) {
                    if (rentaDetail.renta.shareWithClient(rentaDetail.activity, cliente, null)) {
                        rentaDetail.refreshTotals();
                        break;
                    } else {
                        Mensaje.alert(rentaDetail.activity, R.string.error_guardar, null);
                        break;
                    }
                } else {
                    rentaDetail.saveCliente(cliente);
                    break;
                }
        }
    }

    @Override
    public void selectItem(SimpleSelectItem simpleSelectItem) {
        switch (this.kind) {
            case 4:
                FormaPago formaPago = (FormaPago) simpleSelectItem;
                SelectTextView selectTextView = ((CommissionDialog) this.target).formaPagoView;
                selectTextView.setText(formaPago.getNombre());
                selectTextView.setTag(formaPago);
                break;
            case 5:
                DocumentoAdapter holder = (DocumentoAdapter) this.target;
                // The tag list is created on first use, so a purchase without tags can still take
                // one.
                if (((Compra) holder.model).getEtiquetas() == null) {
                    ((Compra) holder.model).setEtiquetas(new ArrayList());
                }
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                // Duplicate tags are skipped via contains, and the row is refreshed only when a
                // tag was actually added.
                if (!((Compra) holder.model).getEtiquetas().contains(etiqueta)) {
                    ((Compra) holder.model).getEtiquetas().add(etiqueta);
                    holder.notifyItemChanged(((Compra) holder.model).items.size());
                    break;
                }
                break;
            case 22:
                PrestamoAdd prestamoAdd = (PrestamoAdd) this.target;
                prestamoAdd.formaPagoSet.setText(simpleSelectItem.getItemText());
                prestamoAdd.formaPagoSet.setTag(simpleSelectItem);
                break;
            default:
                SalarioDialog paymentForm = (SalarioDialog) this.target;
                FormaPago formaPagoSalario = (FormaPago) simpleSelectItem;
                SelectTextView selectTextViewSalario = paymentForm.formaPagoView;
                selectTextViewSalario.setText(formaPagoSalario.getNombre());
                selectTextViewSalario.setTag(formaPagoSalario);
                break;
        }
    }

    @Override
    public void selectProveedor(Proveedor proveedor) {
        PrestamoList prestamoList = (PrestamoList) this.target;
        prestamoList.filterValues.clear();
        prestamoList.filterValues.put("nombre", Long.valueOf(proveedor.getId()));
        prestamoList.filterValues.put("tipo", 70);
        prestamoList.loadData();
    }

    @Override
    public void succesChange(Negocio business) {
        MainActivity mainActivity = (MainActivity) this.target;
        String dbName = business.getBaseDatos();
        // A business without a database name gets a new one built from the current time in
        // milliseconds, for example 12345 gives "bd_12345_xxmn.db", and the employee table is then
        // queried for rows with status 100, ordered by name.
        if (dbName == null) {
            dbName = "bd_" + System.currentTimeMillis() + "_xxmn.db";
            SettingsStore.setDatabaseName(mainActivity, dbName);
            new DbAccess(mainActivity).queryTableObject("empleado", null, "status=100", "nombre", null, new CursorRowParser(8));
        } else {
            SettingsStore.setDatabaseName(mainActivity, business.getBaseDatos());
        }
        SettingsStore.setBusinessName(mainActivity, business.getNombre());
        // The activity is recreated so it starts again with the newly stored database and business
        // name.
        mainActivity.recreate();
    }

    @Override
    public void succesEdit(Negocio business, String name) {
        MainActivity mainActivity = (MainActivity) this.target;
        String editedDbName = business.getBaseDatos();
        // The current database name is saved so it can be restored after the business name is
        // written while the edited business's database name is the stored one.
        String databaseName = SettingsStore.getDatabaseName(mainActivity);
        SettingsStore.setDatabaseName(mainActivity, editedDbName);
        SettingsStore.setBusinessName(mainActivity, name);
        SettingsStore.setDatabaseName(mainActivity, databaseName);
        // Only an edit to the business now in use recreates the activity; other edits leave the
        // screen as is.
        if (Objects.equals(databaseName, editedDbName)) {
            mainActivity.recreate();
        }

    }


    @Override
    public void succesRemove(Negocio business) {
        // The listener receives the database name of the business to delete.
        Context context = (MainActivity) this.target;
        // Deletion is confirmed first, with the name of the business being deleted as the dialog title.
        Mensaje.confirm(context, business.getNombre(),
                context.getString(R.string.eliminar_informacion_desc),
                new ActionDialogListener(3, (Object) context, business.getBaseDatos()), null);
    }

    /**
     * Needs a DecimalFormat target, as built for kind 16 and by getInstance; for example 7 becomes
     * "00007".
     */
    public String formatCount(long value) {
        return ((DecimalFormat) this.target).format(value);
    }
}
