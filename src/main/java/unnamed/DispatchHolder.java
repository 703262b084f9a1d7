/*
 * Adapts many unrelated callback interfaces onto host objects by holding one host in target and
 * casting it to whatever type each callback expects. The int kind picks between two hosts where a
 * callback serves two callers: barcode results go to a bottom-sheet reader or to a
 * continuous-scanner activity, and contact import and supplier selection go either to a document
 * adapter reached through a ClickDispatcher or to a loan form. Every method casts target without
 * checking, so a holder built with the wrong kind or target type throws ClassCastException on its
 * first callback. The Bluetooth callbacks come from a share dialog and drive printing of its
 * rendered PDF pages.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.ScannerContinuousActivity;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoAdd;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoList;
import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.ManufacturaByCategoriaModal;
import com.seldatia.minegocioplus.modal.MultipleFormaPagoModal;
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;
import com.seldatia.minegocioplus.view.ScannerStartTask;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public class DispatchHolder implements
        AutoCompleteItemAdapter.CheckSaltoLineaListener,
        ProveedorModal.SetProveedorResult,
        SimpleSelectItemModal.OnItemListener,
        AccessibilityViewCommand,
        BluetoothConnections.StateBluetooth,
        BarcodeCallback,
        ManufacturaByCategoriaModal.OnSelectProducto,
        ClienteModal.SetClienteResult,
        Mensaje.ConfirmCheckListener,
        CorruptionHandler,
        SimpleTextoModal.OnTextDone {

    public static volatile DispatchHolder instance;
    /**
     * Selects the branch in the methods that switch on it: 8 and 17 have their own cases, 26 only
     * affects the one-argument constructor, and any other value takes the default branch.
     */
    public final int kind;
    /**
     * Host that receives every callback; its required type depends on which interface method fires
     * and, for some methods, on kind.
     */
    public final Object target;
    public DispatchHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds its own target. Kind 26 gets an empty ArrayList. Any other kind gets an empty
     * HashSet.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                target = new ArrayList();
                break;
            default:
                target = new HashSet<>();
                break;
        }
    }


    /**
     * Fills the manufacturing form from the chosen record. clearForm runs first so a record
     * without a unit or category does not keep the previous selection's values.
     */
    @Override
    public void SetOnSelectProducto(Manufactura producto) {
        var myActivity = (ManufacturaAdd) target;
        myActivity.clearForm();
        // Items are loaded through the activity before adapter.items reads them further down.
        producto.cargarItems(myActivity.mActivity);
        myActivity.txtNombre.setText(producto.getNombre());
        myActivity.txtClave.setText(producto.getClave());
        if(producto.getUnidad()!=null) {
            myActivity.labUnidad.setText(producto.getUnidad().getItemText());
            myActivity.labUnidad.setTag(producto.getUnidad());
        }
        // A category is applied only with a positive id, so an id of 0 leaves the cleared label in
        // place.
        if(producto.getCategoria()!=null && producto.getCategoria().getId() > 0L) {
            myActivity.labCategoria.setText(producto.getCategoria().getItemText());
            myActivity.labCategoria.setTag(producto.getCategoria());
        }
        myActivity.txtInfo.setText(producto.getInfo());
        var adapter = myActivity.adapter;
        adapter.items = producto.getItems();
        adapter.refresh();
        // Type 20 shows the currency symbol and any other type shows a percent sign; the tag keeps
        // the raw type code.
        myActivity.labTagPorcentaje.setText(producto.getTipoPorcentaje() == 20? myActivity.currencySymbol:"%");
        myActivity.labTagPorcentaje.setTag(producto.getTipoPorcentaje());
        TextView percentageView = myActivity.labPorcentaje;
        // Only positive values get a plus sign: 5.0 shows as "+5" in the form's decimal format,
        // while -5.0 already carries its minus sign and 0.0 gets no prefix.
        String prefix = producto.getPorcentaje() > 0.0 ? "+" : "";
        SharedUtils.setConcatenatedText(prefix, myActivity.decimalFormat.decimalFormat.format(producto.getPorcentaje()), percentageView);
        myActivity.labPorcentaje.setTag(producto.getPorcentaje());
        myActivity.labHintAddItem.setVisibility(View.GONE);
        myActivity.contentPrecio.setVisibility(View.VISIBLE);
        // Totals are recomputed only after the items, type and percentage have all been set.
        myActivity.updateTotales();
        myActivity.txtNombre.requestFocus();
    }

    @Override
    public void barcodeResult(BarcodeResult barcodeResult) {
        // Kind 17 feeds the bottom-sheet reader and every other kind feeds the continuous-scanner
        // activity.
        switch (kind){
            case 17: {
                var sheetView = (LectorBottomSheetView) target;
                // A result with null text is ignored, so there is no beep and no task.
                if (barcodeResult.getText() != null) {
                    sheetView.beepManager.playBeepSoundAndVibrate();
                    // Each scan creates a new task and replaces the reference to the previous one.
                    sheetView.scanTask = new ScannerStartTask(sheetView, barcodeResult.getText());
                    sheetView.scanTask.execute();
                }
                break;
            }

            default: {
                var scannerActivity = (ScannerContinuousActivity) target;
                if (barcodeResult.getText() != null) {
                    scannerActivity.scannerView.setStatusText(barcodeResult.getText());
                    scannerActivity.beepManager.playBeepSoundAndVibrate();
                    scannerActivity.asyncTask = new AppAsyncTask(21, scannerActivity, barcodeResult.getText(), false);
                    scannerActivity.asyncTask.execute();
                }
                break;
            }
        }

    }

    /**
     * Candidate points are ignored; only decoded results are acted on.
     */
    @Override
    public void possibleResultPoints(List list) {

    }

    @Override
    public void chekedSaltoLinea(ItemRecord autoCompleteItem) {
        var myactivity = (CompraAdd) target;
        // The search box is cleared whether or not a match was found.
        myactivity.searchInput.getText().clear();
        if (autoCompleteItem != null) {
            // The prototype code decides whether the record is added as a product or as raw
            // material, each with quantity 1; any other prototype is dropped without a message.
            Producto producto = (Producto) autoCompleteItem;
            if (producto.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO)
                myactivity.addProducto(producto, 1d);
            else if (producto.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO)
                myactivity.addMateriaPrima(producto, 1d);
        }else {
            Toast.makeText(myactivity.activity,R.string.no_encontro, Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void disabledBluetoothListener() {
        var myactivity = (FileShareDialog) target;
        // Opens the system prompt that asks the user to turn Bluetooth on; startActivity is used,
        // so no result comes back here.
        Intent enableAdapter = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        myactivity.hostActivity.startActivity(enableAdapter);
    }

    @Override
    public void editItem(SimpleSelectItem simpleSelectItem) {
        var myactivity = (CompraDetail) target;
        // Replaces the payment method on the first payment whose method has the same id, then
        // refreshes the list; if nothing matches, nothing changes.
        if (!myactivity.compra.getPagos().isEmpty()) {
            var item = (FormaPago) simpleSelectItem;
            for (TransaccionPago pago : myactivity.compra.getPagos()) {
                if (pago.getFormaPago() != null && pago.getFormaPago().getId() == item.getId()) {
                    pago.setFormaPago(item);
                    myactivity.refreshFormasPago();
                    break;
                }
            }
        }

    }

    @Override
    public void importCliente() {

    }

    @Override
    public void importContact() {
        switch (kind){
            case 8: {
                // For kind 8 the host is two levels down: the ClickDispatcher's target is a
                // DocumentoAdapter, and its select-item listener is the purchase form that
                // receives the contact result.
                var clickDispatcher = (ClickDispatcher) target;
                var adapter = (DocumentoAdapter) clickDispatcher.target;
                IntentComun.importContact((CompraAdd) adapter.listenerSelectItem, AppConfig.REQUEST_CONTACTO);
                break;
            }

            default: {
                var prestamoAdd = (PrestamoAdd) target;
                IntentComun.importContact(prestamoAdd, AppConfig.REQUEST_CONTACTO);
                break;
            }
        }

    }

    @Override
    public void supportBluetoothListener(Set set) {
        var dialog = (FileShareDialog) target;
        // The stored scale setting (default 1) goes through PriceCalculator.lerp with the
        // constants shown; print density defaults to 165.
        final float escala = PriceCalculator.lerp(PreferenceManager.getDefaultSharedPreferences(dialog.hostActivity).getInt("escalaImpresora", 1), 1f, 0.3f, 1.9f);
        final int densidadImpresora = PreferenceManager.getDefaultSharedPreferences(dialog.hostActivity).getInt("intensidadImpresora", 165);
        final int printDriver = SettingsStore.getPrintDriver(dialog.hostActivity);
        Activity activity = dialog.hostActivity;
        // A logo is printed only if a PNG logo file exists, named "logo_vendedor" in seller ticket
        // mode and "logo" otherwise.
        boolean logotipo = ImageFileUtils.findImageFile(activity, ImageTools.PNG_FORMAT, SettingsStore.getTicketMode(activity) == AppConfig.VENDEDOR_MODO ? "logo_vendedor" : "logo") != null;
        ComponentWrapper wrapper = new ComponentWrapper(18, this);
        ArrayList<File> imagenes = dialog.renderPdfPages();
        // If rendering returns null, an error is shown and nothing is printed.
        if (imagenes == null) {
            Mensaje.alert(dialog.hostActivity, R.string.error_accion, null);
            return;
        }
        final Bitmap bitmapt = BitmapFactory.decodeFile(imagenes.get(0).getAbsolutePath());
        String adress = SettingsStore.getPrinterAddress(dialog.hostActivity);

        if (StringUtils.isEmpty(adress)) {
            // No printer address saved yet
            Mensaje.alert(dialog.getContext(), R.string.print_bluetooth_beta,
                    new PrintDialogClickListener(this, set, bitmapt, escala, logotipo, densidadImpresora, printDriver, wrapper, 0));
            return;
        }
        BluetoothDevice device = null;
        // Looks for the bonded device whose address equals the saved one and stops at the first
        // match.
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            BluetoothDevice bt = (BluetoothDevice) iterator.next();
            if (adress.equals(bt.getAddress())) {
                device = bt;
                break;
            }
        }
        // A saved printer that is not among the bonded devices gets pairing instructions instead
        // of a print.
        if (device == null) {
            Mensaje.alert(dialog.hostActivity, R.string.inst_emparejar_impresora, null);
            return;
        }
        // The progress dialog is shown before the print thread starts, so the UI thread is not
        // blocked while the bitmap is sent.
        dialog.progressDialog.show();
        new BitmapPrintThread(device, bitmapt, escala, densidadImpresora, printDriver, wrapper).start();
    }

    @Override
    public void selectCliente(Cliente cliente, boolean b) {
        var activity = (PrestamoList) target;
        // All earlier filters are discarded; only the client id under "nombre" and a type of 60
        // remain before the reload. The boolean argument is not used.
        activity.filterValues.clear();
        activity.filterValues.put("nombre", cliente.getId());
        activity.filterValues.put("tipo", 60);
        activity.loadData();

    }

    @Override
    public void listenerDone(boolean b) {
        var rentaAdd = (RentaAdd) target;
        // A checked box stores the skip-confirmation preference, and the rental is saved either
        // way.
        if (b) {
            SettingsStore.saveSkipConfirm(rentaAdd.activity);
        }
        rentaAdd.saveRenta();

    }

    @Override
    public void notSupportBluetoothListener() {
       var dialog = (FileShareDialog) target;
       Mensaje.alert(dialog.hostActivity, R.string.bluetooth_no_disponible, null);
    }

    @Override
    public void selectItem(SimpleSelectItem simpleSelectItem) {
        CompraDetail activity = (CompraDetail) target;
        var item = (FormaPago) simpleSelectItem;
        // A method that already appears on any payment is ignored.
        for (TransaccionPago pago : activity.compra.getPagos()) {
            if (pago.getFormaPago() != null && pago.getFormaPago().getId() == item.getId()) {
                return;
            }
        }
        // A purchase whose single payment has no method gets the chosen method directly; a toast
        // reports a failed update, and the list is refreshed only on success.
        if (activity.compra.getPagos().size() == 1 && activity.compra.getPagos().get(0).getFormaPago() == null) {
            if(activity.compra.getPagos().get(0).updateFormaPago(activity.activity, item)) {
                activity.refreshFormasPago();
                return;
            }else
                Toast.makeText(activity.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        } else {
            // Otherwise a copy of the payments gets a new entry (id -1, purchase date, amount 0),
            // and the split-payment modal opens with the purchase total. The purchase's own list
            // is not altered here.
            ArrayList pagos = new ArrayList<>(activity.compra.getPagos());
            pagos.add(new TransaccionPago(-1L, activity.compra.getFecha(), (FormaPago) simpleSelectItem, 0.0));
            new MultipleFormaPagoModal(activity.activity).show(pagos, activity.compra.getTotal(), new CompraDetailListener(activity));
        }

    }


    @Override
    public void selectProveedor(Proveedor proveedor) {
        switch (kind){
            case 8: {
                var clickDispatcher = (ClickDispatcher) target;
                var adapter = (DocumentoAdapter) clickDispatcher.target;
                var model = (Compra) adapter.model;
                model.proveedor = proveedor;
                // Notifies position items.size(), the row just after the last item; with 3 items
                // that is position 3.
                adapter.notifyItemChanged(model.items.size());
                break;
            }

            default: {
                var prestamoAdd = (PrestamoAdd) target;
                // The loan form shows the supplier's name and keeps the object itself in the tag
                // for later use.
                prestamoAdd.contactoSet.setText(proveedor.getNombre());
                prestamoAdd.contactoSet.setTag(proveedor);
                break;
            }
        }

    }

    @Override
    public void setOnTextDone(String str) {
        var detail = (ServicioDetail) target;
          // Non-numeric text is ignored with no message.
          if(StringUtils.isNumeric(str)){
              double  doubleValue = detail.numberFormats.round(Double.parseDouble(str));
              String  formatString = detail.numberFormats.inputFormat.format(doubleValue);
              // Costs are compared as formatted text, so a value that formats the same as the
              // current cost is not saved.
              if(!formatString.equals(detail.numberFormats.inputFormat.format(detail.servicio.getCosto()))){
                  Servicio servicio = detail.servicio;
                  Activity activity = detail.activity;
                  // The shown cost is updated only when the write succeeds. Otherwise an error
                  // message appears and the old cost stays.
                  if(new DbAccess(activity).persistAll(new ServicioPersistenceRequest(servicio, activity, doubleValue, 0))){
                      // The field is redrawn from servicio.getCosto(), not from doubleValue.
                      MiscUtils.setConcatEditText(detail.currency, detail.numberFormats.decimalFormat.format(detail.servicio.getCosto()), detail.costoField);
                  }else
                      Mensaje.alert(detail.activity, R.string.error_guardar, null);

              }

          }

    }

    @Override
    public void listenerCancel(boolean action) {
        // Cancelling only records the skip-confirmation choice; the rental is not saved.
        if(action)
            SettingsStore.saveSkipConfirm(((RentaAdd)target).activity);

    }

    @Override
    public Object handleCorruption(CorruptionException exception, Continuation continuation) {
        // Delegates to the wrapped function with the exception and returns its result as the
        // replacement data; the continuation is not used.
        return ((Function1) target).invoke(exception);
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        var drawerLayout = (DrawerLayout) target;
        // Closes the drawer with animation unless it is closed or locked open (lock mode 2);
        // returning false tells the accessibility framework the action was not handled.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }
}
