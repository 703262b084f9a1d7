package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.biometric.BiometricFragment;
import androidx.biometric.FingerprintDialogFragment;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.datastore.core.CorruptionHandler;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.webkit.Profile;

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
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;
import com.seldatia.minegocioplus.view.ScannerStartTask;
import com.google.android.datatransport.runtime.dagger.Lazy;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.resources.CancelableFontCallback;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.SharedSessionRepository;
import com.google.firebase.sessions.dagger.internal.Factory;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.InternalCache;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

public class DispatchHolder implements
        OnApplyWindowInsetsListener,
        Observer,
        InternalCache,
        CancelableFontCallback.ApplyFont,
        AutoCompleteItemAdapter.CheckSaltoLineaListener,
        ProveedorModal.SetProveedorResult,
        SimpleSelectItemModal.OnItemListener,
        SuccessContinuation,
        AccessibilityViewCommand,
        Factory,
        BluetoothConnections.StateBluetooth,
        com.google.android.datatransport.runtime.dagger.internal.Factory,
        Lazy,
        BarcodeCallback,
        ManufacturaByCategoriaModal.OnSelectProducto,
        ShapeAppearancePathProvider.PathListener,
        ClienteModal.SetClienteResult,
        Profile,
        Mensaje.ConfirmCheckListener,
        CorruptionHandler,
        SimpleTextoModal.OnTextDone {

    public static volatile DispatchHolder instance;
    public final int kind;
    public final Object target;
    /**
     * Methods that switch on kind use it to pick a branch. Every method casts target to the type
     * it expects, so calling a method on a holder built with another target type throws
     * ClassCastException.
     */
    public DispatchHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always kind 10. The name argument is not stored.
     */
    public DispatchHolder(CrashHandlerTask task, String name) {
        this.kind = 10;
        this.target = task;
    }

    /**
     * Builds its own target. Kind 1 gets a node provider chosen by API level (26 and up), 11 a
     * state flow starting uninitialized, and 26 an empty ArrayList. Any other kind gets an empty
     * HashSet.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new NodeProviderApi26(this) : new NodeProviderCompat(this);
                break;
            case 11:
                target = new AtomicStateFlow(UnInitializedState.INSTANCE);
                break;
            case 26:
                target = new ArrayList();
                break;
            default:
                target = new HashSet<>();
                break;
        }
    }


    /**
     * Clears the form, then fills it from the chosen product. The unit is set only when present,
     * and the category only when present with an id above 0.
     */
    @Override
    public void SetOnSelectProducto(Manufactura producto) {
        var myActivity = (ManufacturaAdd) target;
        myActivity.clearForm();
        producto.loadDetails(myActivity.activity);
        myActivity.nameEditText.setText(producto.getNombre());
        myActivity.codeEditText.setText(producto.getCodigo());
        if(producto.getUnidad()!=null) {
            myActivity.unitSelector.setText(producto.getUnidad().getItemText());
            myActivity.unitSelector.setTag(producto.getUnidad());
        }
        if(producto.getCategoria()!=null && producto.getCategoria().getId() > 0L) {
            myActivity.categorySelector.setText(producto.getCategoria().getItemText());
            myActivity.categorySelector.setTag(producto.getCategoria());
        }
        myActivity.infoEditText.setText(producto.getInfo());
        var adapter = myActivity.itemsAdapter;
        adapter.items = producto.getItems();
        adapter.refresh();
        // Increase type 20 shows the currency symbol, and any other type shows "%". The raw type
        // and amount are kept in the tags.
        myActivity.percentageTypeLabel.setText(producto.getTipoAumento() == 20? myActivity.currencySymbol:"%");
        myActivity.percentageTypeLabel.setTag(producto.getTipoAumento());
        TextView percentageView = myActivity.percentageLabel;
        // Only positive amounts get a "+"; zero has no prefix.
        String prefix = producto.getAumento() > 0.0 ? "+" : "";
        MiscUtils.setJoinedText(prefix, ((DecimalFormat) myActivity.currencyFormatter.currencyFormat).format(producto.getAumento()), percentageView);
        myActivity.percentageLabel.setTag(producto.getAumento());
        myActivity.hintAddItemLabel.setVisibility(View.GONE);
        myActivity.priceContainer.setVisibility(View.VISIBLE);
        myActivity.updateTotals();
        myActivity.nameEditText.requestFocus();
    }

    
    public NodeInfo lookupLayout(int i) {
        return null;
    }

    @Override
    public void apply(Typeface typeface) {
        var helper = (TypefaceTextHelper) target;
        if (helper.setTypeface(typeface)) {
            helper.recalculate(false);
        }

    }

    
    public NodeInfo lookupLayoutByIndex(int i) {
        return null;
    }

    @Override
    public void barcodeResult(BarcodeResult barcodeResult) {
        // Kind 17 feeds the bottom-sheet reader, and every other kind feeds the continuous scanner
        // activity. Scans with null text are ignored.
        switch (kind){
            case 17: {
                var sheetView = (LectorBottomSheetView) target;
                if (barcodeResult.getText() != null) {
                    sheetView.beepManager.playBeepSoundAndVibrate();
                    // Each scan replaces the stored task reference with a new task.
                    sheetView.scanTask = new ScannerStartTask(sheetView, barcodeResult.getText());
                    sheetView.scanTask.execute();
                }
                break;
            }

            default: {
                var scannerActivity = (ScannerContinuousActivity) target;
                if (barcodeResult.getText() != null) {
                    scannerActivity.barcodeView.setStatusText(barcodeResult.getText());
                    scannerActivity.beepManager.playBeepSoundAndVibrate();
                    scannerActivity.scanTask = new DispatchTask(21, scannerActivity, barcodeResult.getText(), false);
                    scannerActivity.scanTask.execute();
                }
                break;
            }
        }

    }

    @Override
    public void possibleResultPoints(List list) {

    }

    
    public CacheState getCurrentState() {

        return (CacheState)((AtomicStateFlow)target).getValue();
    }

    @Override
    public void chekedSaltoLinea(AutoCompleteItem autoCompleteItem) {
        var myactivity = (CompraAdd) target;
        // The search input is cleared whether or not an item was found.
        myactivity.searchInput.getText().clear();
        // A null item means no match and shows a toast.
        if (autoCompleteItem != null) {
            Producto producto = (Producto) autoCompleteItem;
            // Type 10 is added as a product and type 15 as raw material, each with quantity 1.
            // Other types are ignored.
            if (producto.getTipo() == 10)
                myactivity.addProducto(producto, 1d);
            else if (producto.getTipo() == 15)
                myactivity.addMateriaPrima(producto, 1d);
        }else {
            Toast.makeText(myactivity.activity,R.string.no_encontro, Toast.LENGTH_SHORT).show();

        }

    }

    
    public boolean handleRequest(int i, int i1, Bundle bundle) {
        return false;
    }

    @Override
    public void disabledBluetoothListener() {
        var myactivity = (PrintPreviewDialog) target;
        // The platform's request-enable action, started without waiting for a result.
        Intent enableAdapter = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        myactivity.activity.startActivity(enableAdapter);
    }

    /**
     * Applies an edited payment method to the first payment with the same id, then refreshes. With
     * no match nothing is refreshed.
     */
    @Override
    public void editItem(SimpleSelectItem simpleSelectItem) {
        var myactivity = (CompraDetail) target;
        if (!myactivity.compra.getPagos().isEmpty()) {
            var item = (FormaPago) simpleSelectItem;
            for (TransaccionPago pago : (List<TransaccionPago>) myactivity.compra.getPagos()) {
                if (pago.getFormaPago() != null && pago.getFormaPago().getId() == item.getId()) {
                    pago.setFormaPago(item);
                    myactivity.refreshFormasPago();
                    break;
                }
            }
        }

    }

    
    /**
     * Lock-free update: reads the current state, picks the next one and retries until
     * compareAndSet succeeds, so a concurrent writer's change is never lost. An uninitialized or
     * final state is always replaced. A data state is replaced only by a strictly newer version:
     * with current version 3, new version 4 replaces it, while new version 3 or 2 keeps it. A
     * read-exception state is kept, and any other state type throws.
     */
    public void updateState(CacheState newState) {
        AtomicStateFlow state = (AtomicStateFlow) target;
        Object old;
        CacheState next;
        do {
            old = state.getValue();
            CacheState current = (CacheState) old;
            if (current instanceof FinalState || ObjectChecks.areEqual(current, UnInitializedState.INSTANCE)) {
                next = newState;
            } else if (current instanceof DataState) {
                // Only move forward to a newer version
                next = newState.version > current.version ? newState : current;
            } else if (current instanceof ReadExceptionState) {
                next = current;
            } else {
                throw new UnhandledStateException();
            }
        } while (!state.compareAndSet(old, next));

    }

    @Override
    public void importCliente() {

    }

    @Override
    public void importContact() {
        // Kind 8 reaches the purchase screen through the click dispatcher's adapter, and other
        // kinds reach the loan form. Both use request code 220.
        switch (kind){
            case 8: {
                var clickDispatcher = (ClickDispatcher) target;
                var adapter = (DocumentoAdapter) clickDispatcher.target;
                DialogUtils.pickContact((CompraAdd) adapter.listenerSelectItem, 220);
                break;
            }

            default: {
                var prestamoAdd = (PrestamoAdd) target;
                DialogUtils.pickContact(prestamoAdd, 220);
                break;
            }
        }

    }

    @Override
    public void supportBluetoothListener(Set set) {
        var dialog = (PrintPreviewDialog) target;
        // The stored scale setting (default 1) is mapped with bounds 0.3 and 1.9. Density defaults
        // to 165 when unset.
        final float escala = CommonUtils.scale(PreferencesProvider.get(dialog.activity).getInt("escalaImpresora", 1), 1f, 0.3f, 1.9f);
        final int densidadImpresora = PreferencesProvider.get(dialog.activity).getInt("intensidadImpresora", 165);
        final int printDriver = SettingsStore.getPrintDriver(dialog.activity);
        Activity activity = dialog.activity;
        // The logo file name depends on the ticket mode: mode 200 looks for "logo_vendedor", any
        // other mode for "logo".
        boolean logotipo = ImageFileUtils.findImage(activity, 1, SettingsStore.getTicketMode(activity) == 200 ? "logo_vendedor" : "logo") != null;
        ComponentWrapper wrapper = new ComponentWrapper(18, this);
        // The first preview image is decoded up front, so both the warning path and the print path
        // receive it. An empty image list throws here.
        final Bitmap bitmapt = BitmapFactory.decodeFile(((File) dialog.getImageFiles().get(0)).getAbsolutePath());
        String adress = SettingsStore.getPrinterAddress(dialog.activity);

        if (StringUtils.isEmpty(adress)) {
            // No printer address saved yet
            DialogUtils.showMessage(dialog.getContext(), R.string.print_bluetooth_beta,
                    new PrintConfirmListener(this, set, bitmapt, escala, logotipo, densidadImpresora, printDriver, wrapper, 0));
            return;
        }
        BluetoothDevice device = null;
        // The saved address must match a device in the given set, and the first match wins.
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            BluetoothDevice bt = (BluetoothDevice) iterator.next();
            if (adress.equals(bt.getAddress())) {
                device = bt;
                break;
            }
        }
        if (device == null) {
            // A saved address with no matching device shows the pairing instructions and prints
            // nothing.
            DialogUtils.showMessage(dialog.activity, R.string.inst_emparejar_impresora, null);
            return;
        }
        // Progress is shown before the print thread starts, and the wrapper built above goes to
        // that thread.
        dialog.progressDialog.show();
        new BitmapPrintThread(device, bitmapt, escala, densidadImpresora, printDriver, wrapper).start();
    }

    @Override
    public void selectCliente(Cliente cliente, boolean b) {
        var activity = (PrestamoList) target;
        // Filters are cleared first, so only the client id and tipo 60 apply to the reload.
        activity.filterValues.clear();
        activity.filterValues.put("nombre", cliente.getId());
        activity.filterValues.put("tipo", 60);
        activity.loadData();

    }

    @Override
    public void listenerDone(boolean b) {
        var rentaAdd = (RentaAdd) target;
        // A checked box stores the skip-confirm setting before saving. The save runs either way.
        if (b) {
            SettingsStore.saveSkipConfirm(rentaAdd.activity);
        }
        rentaAdd.save();

    }

    @Override
    public void notSupportBluetoothListener() {
       var dialog = (PrintPreviewDialog) target;
       DialogUtils.showMessage(dialog.activity, R.string.bluetooth_no_disponible, null);
    }

    /**
     * A payment method already used by one of the payments is ignored.
     */
    @Override
    public void selectItem(SimpleSelectItem simpleSelectItem) {
        CompraDetail activity = (CompraDetail) target;
        var item = (FormaPago) simpleSelectItem;
        for (TransaccionPago pago : (List<TransaccionPago>) activity.compra.getPagos()) {
            if (pago.getFormaPago() != null && pago.getFormaPago().getId() == item.getId()) {
                return;
            }
        }
        // A single payment without a method takes this one in place. If that update fails, an
        // error toast is shown and nothing else changes.
        if (activity.compra.getPagos().size() == 1 && ((TransaccionPago) activity.compra.getPagos().get(0)).getFormaPago() == null) {
            if(((TransaccionPago) activity.compra.getPagos().get(0)).updateFormaPago(activity.activity, item)) {
                activity.refreshFormasPago();
                return;
            }else
                Toast.makeText(activity.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        } else {
            // Otherwise a copy of the payments plus a new zero-amount payment with id -1 goes to
            // the split dialog. The purchase's own list is not changed here.
            ArrayList pagos = new ArrayList<>(activity.compra.getPagos());
            pagos.add(new TransaccionPago(-1L, activity.compra.getId(), (FormaPago) simpleSelectItem, 0.0));
            new PagoSplitDialog(activity.activity).show(pagos, activity.compra.getTotal(), new CompraDetailListener(activity));
        }

    }


    @Override
    public void selectProveedor(Proveedor proveedor) {
        switch (kind){
            case 8: {
                var clickDispatcher = (ClickDispatcher) target;
                var adapter = (DocumentoAdapter) clickDispatcher.target;
                var model = (CompraModel) adapter.model;
                model.proveedor = proveedor;
                // Refreshes the position equal to the item count, which is one past the last item
                // row.
                adapter.notifyItemChanged(model.items.size());
                break;
            }

            default: {
                var prestamoAdd = (PrestamoAdd) target;
                prestamoAdd.contactSelect.setText(proveedor.getNombre());
                prestamoAdd.contactSelect.setTag(proveedor);
                break;
            }
        }

    }

    @Override
    public void setOnTextDone(String str) {
        var detail = (ServicioDetail) target;
          // Non-numeric input is ignored.
          if(StringUtils.isNumber(str)){
              double  doubleValue = detail.formatter.round(Double.parseDouble(str));
              String  formatString = ((DecimalFormat) detail.formatter.plainFormat).format(doubleValue);
              // Prices are compared as formatted text, so a value that formats the same as the
              // current price is not saved.
              if(!formatString.equals(((DecimalFormat) detail.formatter.plainFormat).format(detail.servicio.getPrecio()))){
                  Servicio servicio = detail.servicio;
                  Activity activity = detail.activity;
                  // The shown price is updated only when the write succeeds. Otherwise an error
                  // message appears and the old price stays.
                  if(new DbAccess(activity).execute(new ServicioPersistenceRequest(servicio, activity, doubleValue, 0))){
                      MiscUtils.setJoinedEditText(detail.priceLabel, ((DecimalFormat) detail.formatter.currencyFormat).format(detail.servicio.getPrecio()), detail.priceEdit);
                  }else
                      DialogUtils.showMessage(detail.activity, R.string.error_guardar, null);

              }

          }

    }

    @Override
    public void listenerCancel(boolean action) {
        // Cancel also stores the setting when checked, but never saves.
        if(action)
            SettingsStore.saveSkipConfirm(((RentaAdd)target).activity);

    }
    /**
     * Each profile getter checks multi-profile support on every call and throws when it is absent.
     */
    @Override
    public CookieManager getCookieManager() {
        if (WebFeatures.MULTI_PROFILE.isSupportedByWebView()) {
            return ((ProfileBoundaryInterface)target).getCookieManager();
        }
        throw WebFeatures.getUnsupportedOperationException();
    }
    @Override
    public GeolocationPermissions getGeolocationPermissions() {
        if (WebFeatures.MULTI_PROFILE.isSupportedByWebView()) {
            return ((ProfileBoundaryInterface)target).getGeoLocationPermissions();
        }
        throw WebFeatures.getUnsupportedOperationException();
    }

    @Override
    public String getName() {
        if (WebFeatures.MULTI_PROFILE.isSupportedByWebView()) {
            return ((ProfileBoundaryInterface)target).getName();
        }
        throw WebFeatures.getUnsupportedOperationException();
    }


    @Override
    public ServiceWorkerController getServiceWorkerController() {
        if (WebFeatures.MULTI_PROFILE.isSupportedByWebView()) {
            return ((ProfileBoundaryInterface)target).getServiceWorkerController();
        }
        throw WebFeatures.getUnsupportedOperationException();
    }

    @Override
    public WebStorage getWebStorage() {
        if (WebFeatures.MULTI_PROFILE.isSupportedByWebView()) {
            return ((ProfileBoundaryInterface)target).getWebStorage();
        }
        throw WebFeatures.getUnsupportedOperationException();
    }

    /**
     * The continuation is unused, and the function's result is returned directly.
     */
    @Override
    public Object handleCorruption(DataCorruptionException exception, Continuation continuation) {
        return ((Function1) target).invoke(exception);
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        var drawerLayout = (DrawerLayout) target;
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    @Override
    public Task then(Object appSettings) {
        AppSettings settings = (AppSettings) appSettings;
        final com.google.firebase.crashlytics.internal.common.c crashlyticsCore = ((CrashHandlerTask) target).controller;
        // Null settings give a completed task with a null result, so the chain goes on without
        // sending reports. Otherwise the result completes when both tasks do.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        return Tasks.whenAll(crashlyticsCore.h(), crashlyticsCore.m.g(null, (WorkerExecutor) crashlyticsCore.e.u));
    }

    @Override
    public void onChanged(Object obj) {
        switch (kind){
            case 3: {
                BiometricError authresult = (BiometricError) obj;
                BiometricFragment myfragment = (BiometricFragment) target;
                if (authresult != null) {
                    int errorCode = authresult.code;
                    CharSequence errorMessage = authresult.message;

                    // Unknown error codes are reported as vendor errors
                    switch (errorCode) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            break;
                        // Code 6 is not listed, so it is also turned into 8.
                        default:
                            errorCode = 8;
                            break;
                    }

                    Context context = myfragment.getContext();
                    int sdk = Build.VERSION.SDK_INT;
                    handled: {
                        // Lockout may fall back to the device credential on older versions
                        if (sdk < 29 && (errorCode == 7 || errorCode == 9) && context != null) {
                            KeyguardManager keyguardManager = KeyguardUtils.getKeyguardManager(context);
                            if ((keyguardManager == null ? false : KeyguardUtils.isDeviceSecure(keyguardManager))
                                    && AuthenticatorUtils.allowsDeviceCredential(myfragment.u.getAllowedAuthenticators())) {
                                myfragment.j();
                                // Leaving the block here skips all error display and goes straight
                                // to clearing the pending error.
                                break handled;
                            }
                        }
                        if (myfragment.i()) {
                            if (errorMessage == null) {
                                errorMessage = DialogUtils.getErrorMessage(myfragment.getContext(), errorCode);
                            }
                            BiometricState biometricState = myfragment.u;
                            // Code 5 always dismisses the fragment. The error is forwarded first
                            // only when canceledFrom is 0 or 3.
                            if (errorCode == 5) {
                                int canceledFrom = biometricState.canceledFrom;
                                if (canceledFrom == 0 || canceledFrom == 3) {
                                    myfragment.l(errorCode, errorMessage);
                                }
                                myfragment.dismiss();
                            } else {
                                if (biometricState.errorShown) {
                                    myfragment.k(errorCode, errorMessage);
                                } else {
                                    myfragment.n(errorMessage);

                                    final Handler handler = myfragment.t;
                                    final BiometricRunnable runnable = new BiometricRunnable(myfragment, errorCode, errorMessage, 1);
                                    // The runnable runs 2000 ms after the message is shown. On API
                                    // 28, devices whose model starts with one of the configured
                                    // prefixes run it at once.
                                    int delayMillis = 2000;
                                    Context context2 = myfragment.getContext();
                                    if (context2 != null) {
                                        final String model = Build.MODEL;
                                        if (sdk == 28 && model != null) {
                                            final String[] prefixes = context2.getResources().getStringArray(R.array.hide_fingerprint_instantly_prefixes);
                                            for (String prefix : prefixes)
                                                if (model.startsWith(prefix)) {
                                                    delayMillis = 0;
                                                    break;
                                                }
                                        }
                                    }
                                    handler.postDelayed(runnable, delayMillis);
                                }
                                // Once an error has been shown, later errors skip the message and
                                // the delay and go straight to k.
                                myfragment.u.errorShown = true;
                            }
                        } else {
                            // The fallback text is the default message followed by the code, so
                            // code 8 appends " 8".
                            myfragment.k(errorCode, errorMessage == null
                                    ? myfragment.getString(R.string.default_error_msg) + " " + errorCode
                                    : errorMessage);
                        }
                    }

                    // Clear the pending error
                    var authResultHolder = myfragment.u;
                    var errorData = authResultHolder.errorData;
                    // The holder is created on demand so the clear below always has an observable
                    // to write null into.
                    if (errorData == null) {
                        errorData = new ObservableValue();
                        authResultHolder.errorData = errorData;
                    }

                    BiometricState.updateValue(errorData, null);
                }
                break;
            }

            default: {
                Drawable icon = null;
                FingerprintDialogFragment myfragment2 = (FingerprintDialogFragment) target;
                Integer state = (Integer) obj;
                Handler handler = myfragment2.J;
                ResetErrorRunnable resetErrorRunnable = myfragment2.K;
                // Any pending reset is removed first, so a reset scheduled for an earlier state
                // cannot overwrite this one. A new reset is posted 2000 ms after every change.
                handler.removeCallbacks(resetErrorRunnable);
                int newState = state;

                if (myfragment2.O != null) {
                    int prevState = myfragment2.L.dialogState;
                    Context context = myfragment2.getContext();
                    if (context == null) {
                        Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
                    } else {
                        int iconRes = R.drawable.fingerprint_dialog_fp_icon;
                        // Only the transitions 0→1, 1→2, 2→1 and 1→3 get an icon. Any other pair
                        // leaves both the icon and the stored dialogState unchanged.
                        if (prevState == 0 && newState == 1) {
                            icon = context.getDrawable(iconRes);
                        } else if (prevState == 1 && newState == 2) {
                            icon = context.getDrawable(R.drawable.fingerprint_dialog_error);
                        } else if (prevState == 2 && newState == 1 || prevState == 1 && newState == 3) {
                            icon = context.getDrawable(iconRes);
                        }
                    }
                    if (icon != null) {
                        myfragment2.O.setImageDrawable(icon);
                        // Only 1→2 and 2→1 animate. The first test never excludes either of those
                        // pairs.
                        if ((prevState != 0 || newState != 1)
                                && (prevState == 1 && newState == 2 || prevState == 2 && newState == 1)) {
                            DrawableAnimations.start(icon);
                        }
                        myfragment2.L.dialogState = newState;
                    }
                }

                TextView helpView = myfragment2.P;
                if (helpView != null) {
                    // State 2 uses color M and every other state uses N.
                    helpView.setTextColor(newState == 2
                            ? myfragment2.M
                            : myfragment2.N);
                }

                handler.postDelayed(resetErrorRunnable, 2000L);
                break;
            }
        }

    }

    /**
     * Keeps the action mode bar's side margins clear of the system bars, and replaces the top
     * inset with 0 when the bar is shown without overlay. The insets are rebuilt only when the top
     * value changed, then dispatched to the view's own handler.
     */
    @Override
    public InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper newInsets) {
        InsetsWrapper result = newInsets;
        int oldTop = newInsets.getSystemWindowInsetTop();
        var myinset = (ActivityDelegate) target;
        int top = newInsets.getSystemWindowInsetTop();
        View modeView = myinset.actionModeView;
        if (modeView != null && modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) myinset.actionModeView.getLayoutParams();
            boolean changed = false;
            if (myinset.actionModeView.isShown()) {
                if (myinset.systemInsetsRect == null) {
                    myinset.systemInsetsRect = new Rect();
                    myinset.localInsetsRect = new Rect();
                }
                Rect systemInsets = myinset.systemInsetsRect;
                Rect localInsets = myinset.localInsetsRect;
                systemInsets.set(newInsets.getSystemWindowInsetLeft(), newInsets.getSystemWindowInsetTop(),
                        newInsets.getSystemWindowInsetRight(), newInsets.getSystemWindowInsetBottom());
                InsetValues systemBars = newInsets.impl.getInsets(2);
                ViewGroup subDecor = myinset.subDecor;
                changed = true;
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewApi29.computeSystemWindowInsets(systemInsets, localInsets, subDecor);
                } else {
                    // Look up the hidden method once
                    if (!ViewUtils.methodLookedUp) {
                        // The flag is set before the lookup, so a missing method is never searched
                        // for again and later calls just skip the invoke.
                        ViewUtils.methodLookedUp = true;
                        try {
                            ViewUtils.computeFitSystemWindowsMethod = View.class
                                    .getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!ViewUtils.computeFitSystemWindowsMethod.isAccessible()) {
                                ViewUtils.computeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = ViewUtils.computeFitSystemWindowsMethod;
                    if (method != null) {
                        try {
                            method.invoke(subDecor, systemInsets, localInsets);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                // Each margin is the system bar inset minus what the decor already fits, clamped
                // at 0. For example, bar left 48 and local left 16 gives a left margin of 32,
                // while local left 60 gives 0.
                InsetValues adjusted = InsetValues.of(Math.max(0, systemBars.left - localInsets.left),
                        Math.max(0, systemBars.top - localInsets.top), Math.max(0, systemBars.right - localInsets.right),
                        Math.max(0, systemBars.bottom - localInsets.bottom));
                int rightInset = adjusted.right;
                int leftInset = adjusted.left;
                // Equal margins reset changed, so setLayoutParams and the layout request it
                // triggers are skipped.
                if (layoutParams.leftMargin == leftInset && layoutParams.rightMargin == rightInset) {
                    changed = false;
                } else {
                    layoutParams.leftMargin = leftInset;
                    layoutParams.rightMargin = rightInset;
                }
                ActionBarContextView contextView = myinset.actionModeView;
                contextView.N = systemInsets.left - leftInset;
                contextView.O = systemInsets.top;
                contextView.P = systemInsets.right - rightInset;
                contextView.k();
                // Without overlay the action mode bar takes the top inset, so the top passed on
                // becomes 0.
                if (!myinset.overlayActionMode && systemInsets.top > 0) {
                    top = 0;
                }
            }
            if (changed) {
                myinset.actionModeView.setLayoutParams(layoutParams);
            }
        }
        if (oldTop != top) {
            int left = newInsets.getSystemWindowInsetLeft();
            int right = newInsets.getSystemWindowInsetRight();
            int bottom = newInsets.getSystemWindowInsetBottom();

            int sdk = Build.VERSION.SDK_INT;
            InsetsBuilderImpl builder;
            // The builder is chosen by API level. Each one starts from the incoming insets, and
            // only the system window insets are replaced.
            if (sdk >= 36) {
                builder = new InsetsBuilderApi36(newInsets);
            } else if (sdk >= 35) {
                builder = new InsetsBuilderApi35(newInsets);
            } else if (sdk >= 34) {
                builder = new InsetsBuilderApi34(newInsets);
            } else if (sdk >= 31) {
                builder = new InsetsBuilderApi31(newInsets);
            } else if (sdk >= 30) {
                builder = new InsetsBuilderApi30(newInsets);
            } else if (sdk >= 29) {
                builder = new InsetsBuilderApi29(newInsets);
            } else {
                builder = new InsetsBuilderLegacy(newInsets);
            }
            builder.setSystemWindowInsets(InsetValues.of(left, top, right, bottom));
            result = builder.build();
        }

        WindowInsets platformInsets = result.toWindowInsets();
        if (platformInsets != null) {
            WindowInsets applied = view.onApplyWindowInsets(platformInsets);
            // The wrapper is rebuilt only when the view changed the insets. Otherwise the prepared
            // result is returned as is.
            if (!applied.equals(platformInsets)) {
                result = InsetsWrapper.fromWindowInsets(view, applied);
            }
        }
        return result;
    }

    @Override
    public void trackResponse(CacheStrategy strategy) {
        synchronized ((HttpCache) target) {

        }

    }

    /**
     * Only GET responses are stored. Methods that invalidate the cache remove the entry instead.
     * Returns null whenever nothing is written.
     */
    @Override
    public CacheRequest put(HttpResponse2 httpResponse) {
        var mycache = (HttpCache) target;

        HttpRequest request = httpResponse.request;
        String requestMethod = request.method;
        // A failure to remove is ignored, and nothing is stored for this method.
        if (PermissionCompat.invalidatesCache(requestMethod)) {
            try {
                mycache.remove(request);
            } catch (IOException ignored) {
            }
        } else if (requestMethod.equals("GET")) {
            // A vary on every header can never be matched
            if (!VaryHeaders.varyFields(httpResponse.headers).contains("*")) {
                CacheEntry entry = new CacheEntry(httpResponse);
                DiskEditor editor = null;
                try {
                    // Uses the same URL hash key as get. A null editor stores nothing, and null is
                    // returned.
                    editor = mycache.diskCache.edit(-1L,
                            ByteStrings.encodeUtf8(request.url.text).digest("MD5").hex());
                    if (editor != null) {
                        entry.writeTo(editor);
                        // The returned request holds the open editor, and whoever uses it must
                        // commit or abort it.
                        return new CacheRequestImpl(mycache, editor);
                    }
                } catch (IOException e) {
                    // Aborting discards the partly written entry.
                    if (editor != null) {
                        editor.abort();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks up the entry keyed by the hex MD5 of the request URL. Returns null on a miss, on any
     * read or parse failure, or when the stored URL, method or any Vary header value differs from
     * the request.
     */
    @Override
    public HttpResponse2 get(HttpRequest request) {
        var mycache = (HttpCache) target;

        String key = ByteStrings.encodeUtf8(request.url.text).digest("MD5").hex();
        DiskCacheSnapshot snapshot;
        try {
            snapshot = mycache.diskCache.get(key);
            if (snapshot == null) {
                return null;
            }
        } catch (IOException e) {
            // Give up because the cache cannot be read.
            return null;
        }

        CacheEntry entry;
        HeaderList varyHeaders;
        String requestMethod;
        String url;
        try {
            entry = new CacheEntry(snapshot.sources[0]);
            varyHeaders = entry.varyHeaders;
            requestMethod = entry.requestMethod;
            url = entry.url;
        } catch (IOException e) {
            // The snapshot is still open here and no response body owns it yet, so it is closed
            // before giving up.
            CipherSuiteUtil.closeQuietly(snapshot);
            return null;
        }

        HeaderList responseHeaders = entry.responseHeaders;
        responseHeaders.get("Content-Type");
        String contentLength = responseHeaders.get("Content-Length");
        DateFormatter requestBuilder = new DateFormatter(14);
        requestBuilder.url(url);
        requestBuilder.method(requestMethod, null);
        requestBuilder.headers = varyHeaders.newBuilder();
        HttpRequest cacheRequest = requestBuilder.build();

        ResponseBuilder responseBuilder = new ResponseBuilder();
        responseBuilder.request = cacheRequest;
        responseBuilder.protocol = entry.protocol;
        responseBuilder.code = entry.code;
        responseBuilder.message = entry.message;
        responseBuilder.headers = responseHeaders.newBuilder();
        // From here the response body owns the snapshot, so closing the body releases it.
        responseBuilder.body = new ResponseBodyWrapper(snapshot, contentLength);
        responseBuilder.handshake = entry.handshake;
        responseBuilder.sentRequestAtMillis = entry.sentRequestMillis;
        responseBuilder.receivedResponseAtMillis = entry.receivedResponseMillis;
        HttpResponse2 response = responseBuilder.build();

        if (url.equals(request.url.text) && requestMethod.equals(request.method)) {
            boolean varyMatches = true;
            Iterator iterator = VaryHeaders.varyFields(response.headers).iterator();
            while (iterator.hasNext()) {
                String field = (String) iterator.next();
                if (!CipherSuiteUtil.equal(varyHeaders.values(field), request.headers.values(field))) {
                    varyMatches = false;
                    break;
                }
            }
            if (varyMatches) {
                return response;
            }
        }

        // A mismatched entry is discarded by closing its body, which also releases the snapshot.
        CipherSuiteUtil.closeQuietly(response.body);
        return null;
    }
    @Override
    public void remove(HttpRequest request) throws FileNotFoundException {
        ((HttpCache)target).remove(request);
    }
    /**
     * Rewrites the stored entry with the network response's metadata, using the cached snapshot's
     * key and sequence number. A null editor or an IOException leaves the stored entry unchanged.
     */
    @Override
    public void update(HttpResponse2 cached, HttpResponse2 network) {
        CacheEntry entry = new CacheEntry(network);
        DiskCacheSnapshot snapshot = ((ResponseBodyWrapper) cached.body).snapshot;
        DiskEditor editor = null;
        try {
            editor = snapshot.cache.edit(snapshot.sequenceNumber, snapshot.key);
            if (editor != null) {
                entry.writeTo(editor);
                editor.commit();
                return;
            }
        } catch (IOException e) {
            if (editor != null) {
                editor.abort();
            }
        }
    }

    @Override
    public void trackConditionalCacheHit() {
        synchronized ((HttpCache) target) {

        }

    }
    @Override
    public Object get() {
        // Kind 13 builds a new logger on each call, and 16 returns the stored target itself. Other
        // kinds fetch the repository from the provider on each call and wrap it.
        switch (kind) {
            case 13: {
                Provider sessionLifecycleServiceBinder =
                        (Provider) ((DispatchState) target).target;
                return new TransportSessionLogger(sessionLifecycleServiceBinder);
            }

            case 16:
                return target;

            default: {
                SharedSessionRepository repository =
                        (SharedSessionRepository) ((com.google.firebase.sessions.dagger.internal.Provider) target).get();
                return new SessionLifecycleCallbacks(repository);
            }
        }
    }

    @Override
    public void onEdgePathCreated(PathBuilder pathBuilder, Matrix matrix, int edgeIndex) {
        var myshape = (ShapePathState) target;
        // Edge flags are offset by 4 so they sit past the corner flags, which use the plain corner
        // index.
        myshape.incompatibleShadowOps.set(edgeIndex + 4, false);
        ShadowOperation[] edgeShadows = myshape.edgeShadows;
        // The pending shadow is finished before the operations are copied, so the copy includes
        // it. The matrix and list are copied so later reuse by the builder does not change the
        // stored operation.
        pathBuilder.finishShadow(pathBuilder.endShadowAngle);
        Matrix transform = new Matrix(matrix);
        ArrayList operations = new ArrayList<>(pathBuilder.shadowOperations);
        edgeShadows[edgeIndex] = new CombinedShadowOperation(operations, transform);
    }

    @Override
    public void onCornerPathCreated(PathBuilder pathBuilder, Matrix matrix, int cornerIndex) {
        var myshape = (ShapePathState) target;
        myshape.incompatibleShadowOps.set(cornerIndex, false);
        ShadowOperation[] cornerShadows = myshape.cornerShadows;
        pathBuilder.finishShadow(pathBuilder.endShadowAngle);
        Matrix transform = new Matrix(matrix);
        ArrayList operations = new ArrayList<>(pathBuilder.shadowOperations);
        cornerShadows[cornerIndex] = new CombinedShadowOperation(operations, transform);
    }
}
