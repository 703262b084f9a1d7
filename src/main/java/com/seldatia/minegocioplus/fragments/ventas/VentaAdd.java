/*
 * Builds and saves a sale on screen, with items added from the catalog bottom sheet, the
 * autocomplete search, barcode scanners and saved templates. All items, client, payments and
 * coupon live in the Venta held by the DocumentoAdapter, and every add path ends in one of its add
 * calls. Android runs the lifecycle in order: onAttach stores the activity, onCreateView builds
 * the dialogs and reads settings, onViewCreated wires views and creates the Handler, and
 * onViewStateRestored loads the sale. Saving runs from the menu through validateAndSave, which
 * checks the coupon, works out the total and checks client and payments before guardarVenta opens
 * the confirm dialog. onSaveInstanceState writes the sale into the Bundle, and loadVentaAsync
 * reads it back.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter;
import com.seldatia.minegocioplus.interfaces.PressBackAdminListener;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.InfoItemModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modal.TransaccionPlantillaModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import com.seldatia.minegocioplus.modal.ConfirmarVentaModal;
import com.seldatia.minegocioplus.modal.MultipleFormaPagoModal;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import com.seldatia.minegocioplus.util.NumeroFormato;
import unnamed.AppUtils;
import unnamed.DateFormatter;
import unnamed.PriceAdjustment;
import unnamed.VentaCallback;
import unnamed.ItemRecord;
import unnamed.ItemHolder;
import unnamed.PaymentCallback;
import unnamed.PriceEditDialog;
import unnamed.DocumentoAdapter;
import unnamed.DelegatingListener2;
import unnamed.SuccessTransactionDialog;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.Coupon;
import unnamed.BackgroundLoader;
import unnamed.OptionListener;
import unnamed.ScanActionListener;
import unnamed.VariantHandler;
import unnamed.ItemClickRouter;
import unnamed.MiscUtils;
import unnamed.VentaLoadTask;
import unnamed.SharedUtils;
import unnamed.ManufacturaSaveTask;
import unnamed.PagoDialog;
import unnamed.DelayedRunnable2;
import unnamed.ClienteDialog;
import unnamed.DbResultAdapter;
import unnamed.DbAccess;
import unnamed.CursorRowParser;
import unnamed.FallbackListener;
import unnamed.PriceCalculator;
import unnamed.ImpuestoDialog;
import unnamed.FocusChangeRouter;
import unnamed.CallbackHub;
import unnamed.VentaRepository;
import unnamed.ProgramarPagosDialog;
import unnamed.DispatchRunnable;
import unnamed.SettingsStore;

/**
 * Screen for making one sale. It also receives template picks, camera scan results and catalog
 * events through the interfaces it implements.
 */
public class VentaAdd extends Fragment implements View.OnClickListener, PressBackAdminListener, TransaccionPlantillaModal.PlantillaSelect, LectorBottomSheetView.OnResultScanner, CatalogoBottomSheetView.ItemSelectCatalogoBottomSheet {

    /**
     * Set in onAttach and cleared in onDetach, so it only holds a value while the fragment is
     * attached. Nearly every dialog and settings call uses it.
     */
    public Activity activity;
    /**
     * Owns the Venta being built. getVenta() and the model field both reach the sale, and the list
     * rows are drawn from it.
     */
    public DocumentoAdapter itemsAdapter;
    public RecyclerView itemsRecycler;

    public NumberIncrementModal cantidadInput;
    public SimpleTextoModal precioInput;
    public ImpuestoDialog accionesControl;
    public SimpleSelectItemModal formaPagoList, etiquetaList, empleadoList;
    public ClienteDialog clienteManager;
    public PrecioPorcentajeModal descuentoView;
    public TransaccionPlantillaModal plantillaLoader;
    public ClienteDialog plantillaClienteDialog;
    public InputMethodManager inputMethodManager;
    /**
     * A scan that arrives while progressDialog is showing is stored here instead of being searched
     * at once.
     */
    public AtomicReference pendingScanResult;

    /**
     * Built in onCreateView from the stored numeric format. Rounds the discount and tax amounts in
     * validateAndSave and formats the quantities in the stock warning.
     */
    public NumberFormats formatter;
    public DateFormatter dateFormatter;
    public String currencyCode;

    /**
     * tipoUsuario is compared with VENDEDOR_MODO to lock editing and hide controls, and with
     * ADMINISTRADOR_MODO to turn on the stock check before saving. interfazTipo picks the scanner
     * path in launchScanner.
     */
    public int tipoUsuario, interfazTipo;
    /**
     * All four are read from settings in onCreateView. useScanDialog and continuousScanner steer
     * launchScanner.
     */
    public boolean useScanDialog, continuousScanner, usingCambioCliente, precioEditable;
    public VentaRepository ventaHelper;

    public LectorBottomSheetView lectorBottomSheet;
    public CatalogoBottomSheetView catalogoBottomSheet;
    public ProgramarPagosDialog impuestoPicker;
    public PagoDialog pagoInicialView;
    public ConfirmarVentaModal pagoDialog;
    public PriceEditDialog cambioView;
    public EscannerExternoModal scanDialog;
    public SuccessTransactionDialog guardadoNotifier;

    public ViewGroup controlContainer, searchContainer;
    public ViewGroup hintContainer;
    public TextView plantillaVentaLabel, plantillaClienteLabel;

    public AutoCompleteTextView searchField;
    public InfoItemModal cuponInput;

    public ProgressDialog progressDialog;
    public VentaLoadTask loadTask;
    /**
     * Both are set to true in onViewCreated.
     */
    public boolean hintVisible, catalogoReady;

    /**
     * Created in onViewCreated and used for the 500 ms delayed calls in hideLector and showLector.
     * onDestroy clears its queue.
     */
    public Handler handler;
    /**
     * Density-scaled padding sizes, worked out at the end of onViewCreated.
     */
    public int paddingSmall, paddingLarge;

    /**
     * Shows a short toast naming the added item, with "-clave" added only when the item has a key.
     * It then starts another scan through the stored barcode setting, so a scan-and-add path can
     * go on to the next code.
     */
    public void showItemAdded(ItemRecord item) {
        if (item != null) {
            Toast.makeText(
                    activity,
                    MiscUtils.concatFour(getString(R.string.se_agrego), ": ", item.getNombre(), StringUtils.isEmpty(item.getClave()) ? "" : "-" + item.getClave()),
                    Toast.LENGTH_SHORT
            ).show();
        }
        // This runs even when item is null, so the scan restarts without a toast.
        SettingsStore.startBarcodeScan(activity, new ScanActionListener(this, 0));
    }

    /**
     * touch=true delays the close by 500 ms through the Handler, and false collapses the sheet at
     * once. Either way the list's bottom padding goes back to the standard dimension, so rows are
     * no longer held up by the sheet's height.
     */
    public void hideLector(boolean touch) {
        if (lectorBottomSheet.isExpanded()) {
            if (touch) {
                // The delay only applies when the sheet is expanded. onDestroy drops it if it has
                // not run yet.
                handler.postDelayed(new DelayedRunnable2(15, this), 500);
            } else {
                lectorBottomSheet.collapse();
            }
        }
        itemsRecycler.setPadding(itemsRecycler.getPaddingLeft(), itemsRecycler.getPaddingTop(), itemsRecycler.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.height_padding_bottom_transaccion));
    }

    /**
     * Opens the camera scanner sheet. With touch=true the open is posted through the Handler 500
     * ms later. With touch=false it opens now, and a null callback means this fragment gets the
     * results through resultScanListener.
     */
    public void showLector(boolean touch, LectorBottomSheetView.OnResultScanner callback) {
        if (touch) {
            handler.postDelayed(new DispatchRunnable(20, this, callback), 500);
        } else {
            LectorBottomSheetView target = lectorBottomSheet;
            LectorBottomSheetView.OnResultScanner scanner = callback != null ? callback : this;
            target.show(scanner);
        }
        // Pads the list's bottom by the sheet's height so the last rows stay visible above it.
        // onConfigurationChanged resets that height to 0.
        itemsRecycler.setPadding(itemsRecycler.getPaddingLeft(), itemsRecycler.getPaddingTop(), itemsRecycler.getPaddingRight(), lectorBottomSheet.getHeightShow());
    }

    /**
     * Opens DetailActivity so a new catalog item can be created. type picks the value of the
     * "fragment" extra and clears the matching list in the catalog sheet. onActivityResult reloads
     * the sale when request 4747 returns, which fills the catalog again.
     */
    public void openCatalogoDetail(int type) {
        Intent intent = new Intent(activity, DetailActivity.class);
        switch (type) {
            case ItemRecord.PRODUCTO_PROTOTIPO:
                intent.putExtra("fragment", 200);
                catalogoBottomSheet.setProductos(null);
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                intent.putExtra("fragment", 207);
                catalogoBottomSheet.setServicios(null);
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                intent.putExtra("fragment", 212);
                catalogoBottomSheet.setManufacturas(null);
                break;
        }
        // An unknown type still starts the activity, with no "fragment" extra and no list cleared.
        startActivityForResult(intent, 4747);
    }

    /**
     * Picks the scan path. The external scanner dialog wins first, then GO_SCANNER_TIPO, then
     * the continuous camera sheet, and last the one-shot code scanner.
     */
    public void launchScanner() {
        if (useScanDialog) {
            scanDialog.show(continuousScanner, new ScanActionListener(this, 1));
        } else {
            if (interfazTipo == AppConfig.GO_SCANNER_TIPO) {
                SettingsStore.startBarcodeScan(activity, new ScanActionListener(this, 2));
            } else {
                if (continuousScanner) {
                    // Without camera permission the request goes out, and
                    // onRequestPermissionsResult opens the sheet once PERMISO_CAMARA is granted.
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, AppConfig.PERMISO_CAMARA);
                    } else {
                        showLector(true, null);
                    }
                } else {
                    IntentComun.initScan(this);
                }
            }
        }
    }

    /**
     * Checks the sale and sends it on to be saved. A set coupon must match exactly one row for
     * today's date. An empty item list is refused. The total is cut by the rounded discount and
     * raised by the rounded tax. Status 200 also needs a client and a first payment below the
     * total. Every failed check shows an alert and returns without saving.
     */
    public void validateAndSave() {
        Venta venta = itemsAdapter.getVenta();
        if (!StringUtils.isEmpty(venta.getCupon())) {
            Log.d("traza", "validar cupon");
            ContentValues values = new ContentValues();
            values.put("valor", venta.getCupon());
            values.put("fecha", dateFormatter.format(Calendar.getInstance()));
            List coupons = Coupon.queryCoupons(activity, values);
            // Both zero matches and more than one match are refused. A null result counts as no
            // match.
            if (coupons == null || coupons.size() != 1) {
                Mensaje.alert(activity, R.string.error_canjear_cupon, null);
                return;
            }
        }

        // computeTotal runs before the empty check, so it is called even on an empty sale, whose
        // result is then dropped.
        double subtotal = venta.computeTotal();
        boolean processPago = false;
        if (venta.getItems().isEmpty()) {
            Mensaje.alert(activity, R.string.campos_obligatorios, null);
            return;
        }
        // Example: a subtotal of 100 with a discount rate of 0.1 loses round(10) and becomes 90.
        // With a tax value of 0.16 it gains round(14.4), which is 104.4 if round keeps two
        // decimals. A null tax adds nothing.
        subtotal -= formatter.round(subtotal * venta.getDescuentoRate());
        double subtotalImp = subtotal * (venta.getImpuesto() == null ? 0 : venta.getImpuesto().getValorDecimal());
        subtotal += formatter.round(subtotalImp);
        // For status 200 the first payment counts as an initial payment, and processPago tells
        // guardarVenta to charge that amount instead of the total.
        if (venta.getStatus() == 200) {
            if (venta.getCliente() == null && StringUtils.isEmpty(venta.getClienteTemp())) {
                PriceCalculator.showConfirmDialog(getString(R.string.cliente), " ", getString(R.string.obligatorio), activity, null);
                return;
            } else if (!venta.getPagos().isEmpty() && venta.getPagos().get(0).getPago() > 0 && subtotal <= venta.getPagos().get(0).getPago()) {
                Mensaje.alert(activity, getString(R.string.error_pago_inicial_mayor_total), null);
                return;
            } else {
                processPago = true;
            }
        }
        // A sale made from a quotation that still has a temporary client name asks first whether
        // to register the client. Each answer gets its own PaymentCallback, built with a different
        // argument order.
        if (getArguments() != null && getArguments().getParcelable("cotizacion") instanceof Cotizacion && (venta.getClienteTemp() != null)) {
            Mensaje.confirm(activity, null, getString(R.string.cliente_confirmar_registrado), new PaymentCallback(this, venta, processPago, subtotal), new PaymentCallback(this, processPago, venta, subtotal));
        } else {
            // Without an initial payment, more than one payment is split first in the
            // multiple-payment dialog.
            if (!processPago && venta.getPagos().size() > 1) {
                new MultipleFormaPagoModal(activity).show(venta.getPagos(), subtotal, new PaymentCallback(this, venta, processPago, subtotal, 1));
            } else {
                guardarVenta(processPago, venta, subtotal);
            }
        }
    }

    /**
     * The confirm dialog is given the first payment (0 if there is none) when processPago is set,
     * and the whole total otherwise. VentaCallback carries the sale on once the user confirms.
     */
    public void guardarVenta(boolean processPago, Venta venta, double subtotal) {
        pagoDialog.show(processPago ? (venta.getPagos().isEmpty() ? 0 : venta.getPagos().get(0).getPago()) : subtotal, new VentaCallback(3, this, venta, processPago), processPago);
    }

    public void loadVentaAsync(Parcelable savedInfo) {
        loadTask = new VentaLoadTask(this, savedInfo);
        loadTask.execute();
    }

    /**
     * Links a client to the sale. findOrAddCliente returns null when this client can be used.
     * Otherwise it returns a record that is already registered: if that record has no name the
     * save fails, and if it has one the user is asked to check it before ItemHolder goes on.
     */
    public void addCliente(Cliente cliente) {
        // Tags crash reports so a crash here can be traced to this step.
        FirebaseCrashlytics.getInstance().setCustomKey("VentaAdd", "addNewCliente");
        Cliente registrado = clienteManager.findOrAddCliente(cliente);
        if (registrado == null) {
            ((Venta) itemsAdapter.model).setCliente(cliente);
            ((Venta) itemsAdapter.model).setClienteTemp(null);
            // Refreshes the sale's derived display through the adapter after the client changes.
            MiscUtils.setSaleItemCount((Venta) itemsAdapter.model, itemsAdapter);
        } else {
            String uid = registrado.getNombre();
            if (uid == null) {
                Mensaje.alert(activity, R.string.error_guardar, null);
                return;
            } else {
                Mensaje.alert(activity, getString(R.string.revisar_cliente_registrado), new ItemHolder(8, this, registrado));
            }
        }
    }

    @Override
    public void dimissScanBackListener() {
        // Called when the scanner sheet is closed by back. It gives the list back the same bottom
        // padding that hideLector sets.
        itemsRecycler.setPadding(itemsRecycler.getPaddingLeft(), itemsRecycler.getPaddingTop(), itemsRecycler.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.height_padding_bottom_transaccion));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConfig.REQUEST_CONTACTO) {
                if (data != null && data.getData() != null) {
                    VentaAddIntentListener callback = new VentaAddIntentListener(this, data, 0);
                    SleepLoopTask task = new SleepLoopTask(this, callback);
                    task.execute();
                } else {
                    Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == AppConfig.REQUEST_CONTACTO_2) {
                if (data != null && data.getData() != null) {
                    VentaAddIntentListener callback = new VentaAddIntentListener(this, data, 1);
                    SleepLoopTask task = new SleepLoopTask(this, callback);
                    task.execute();
                } else {
                    Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult != null) {
                    // While a load is running the catalog may not be ready, so the scanned text is
                    // kept in pendingScanResult instead of being looked up.
                    if (progressDialog.isShowing()) {
                        pendingScanResult.set(scanResult.getContents());
                    } else {
                        searchAndAddItem(scanResult.getContents(), false);
                    }
                }
            }
        }
        // Skipped while a load is already showing its progress dialog, so two loads do not run at
        // once.
        if (requestCode == 4747 && !progressDialog.isShowing()) {
            loadVentaAsync(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must be an Activity. If it is not, DbResultAdapter.throwClassCast handles
            // the failed cast.
            activity = (Activity)context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onBackAdminPressed() {
        if (lectorBottomSheet.isExpanded()) {
            Log.d("traza", "lector");
            hideLector(false);
        } else if (catalogoBottomSheet.isBottomSheetExpanded()) {
            catalogoBottomSheet.clearSearch();
        } else {
            if (itemsAdapter.getVenta().getItems().isEmpty()) {
                activity.finish();
            } else {
                Mensaje.confirm(activity, getString(R.string.salir), null, new OptionListener(this, 2), null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        hideLector(false);
        if (catalogoBottomSheet.isBottomSheetExpanded()) {
            catalogoBottomSheet.clearSearch();
        }
        if (i == R.id.labProducto) {
            catalogoBottomSheet.selectFilterChip(ItemRecord.PRODUCTO_PROTOTIPO);
        } else if (i == R.id.labManufactura) {
            catalogoBottomSheet.selectFilterChip(ItemRecord.MANUFACTURA_PROTOTIPO);
        } else if (i == R.id.labServicios) {
            catalogoBottomSheet.selectFilterChip(ItemRecord.SERVICIO_PROTOTIPO);
        } else if (i == R.id.labScanner || i == R.id.btnScanner) {
            // Only the toolbar scan button clears the search text, its focus and the keyboard, so
            // typed text does not mix with the scanned value.
            if (i == R.id.btnScanner) {
                searchField.getText().clear();
                searchField.clearFocus();
                AppUtils.hideKeyboard(v, false);
            }
            launchScanner();
        } else if (i == R.id.radInterfaz1) {
            // Changing the input mode saves the setting, updates the hint text and reloads the
            // sale so the list uses the new mode.
            SettingsStore.setTransactionInterface(activity, AppConfig.INTERFAZ_TRANSACCION_SELECT);
            ((TextView)hintContainer.findViewById(R.id.labText)).setText(R.string.instruccion_ventas);
            loadVentaAsync(null);
        } else if (i == R.id.radInterfaz2) {
            SettingsStore.setTransactionInterface(activity, AppConfig.INTERFAZ_TRANSACCION_TEXT);
            ((TextView)hintContainer.findViewById(R.id.labText)).setText(R.string.venta_text_info);
            loadVentaAsync(null);
        } else if (i == R.id.labPlantillaVenta) {
            plantillaLoader.show(this);
        } else if (i == R.id.labPlantillaCliente) {
            // The client-template dialog is made on first use. It reuses the main client dialog's
            // list and hides the type selector.
            if (plantillaClienteDialog == null) {
                plantillaClienteDialog = new ClienteDialog(activity);
            }
            plantillaClienteDialog.adapter.items = clienteManager.adapter.items;
            plantillaClienteDialog.refreshFabs();
            plantillaClienteDialog.tipoGroup.setVisibility(View.GONE);
            plantillaClienteDialog.open(new CallbackHub(6, this));
        } else if (i == R.id.btnAddInventario) {
            AlertDialog.Builder builderAlert = new AlertDialog.Builder(activity);
            String title = PriceCalculator.concat3(getString(R.string.agregar), " ", getString(R.string.inventario));
            builderAlert.setTitle(title);
            String opciones[] = new String[3];
            opciones[0] = getString(R.string.producto);
            opciones[1] = getString(R.string.manufactura);
            opciones[2] = getString(R.string.servicio);
            // The order of these options is the index OptionListener mode 1 receives.
            builderAlert.setItems(opciones, new OptionListener(this, 1));
            builderAlert.create().show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation closes the scanner with a delay and sets its height to 0, so showLector pads
        // the list again with a freshly measured height.
        hideLector(true);
        lectorBottomSheet.setHeightShow(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 150 and 200 are the ones handled in onOptionsItemSelected: 150 asks to delete
        // the items, and 200 starts the save.
        menu.add(Menu.NONE, 150, 150, "").setIcon(2131231263).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 200, 200, "").setIcon(2131231073).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the view exists, so it builds the dialogs and reads the settings that
        // onViewCreated and later handlers use, such as formatter and tipoUsuario.
        setHasOptionsMenu(true);
        // The host is assumed to be DetailActivity. The cast fails for any other activity.
        ActionBar actionBar = ((DetailActivity)activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.venta);
        }

        pendingScanResult = new AtomicReference();
        cantidadInput = new NumberIncrementModal(activity);
        cantidadInput.setTitulo(getString(R.string.cantidad));
        precioInput = new SimpleTextoModal(activity);
        accionesControl = new ImpuestoDialog(activity);
        FormaPago formaPago = new FormaPago();
        formaPagoList = new SimpleSelectItemModal(activity, getString(R.string.forma_pago), formaPago);
        formaPagoList.setCheckDefault(true);
        etiquetaList = new SimpleSelectItemModal(activity, getString(R.string.etiquetas), new Etiqueta());
        clienteManager = new ClienteDialog(activity);
        empleadoList = new SimpleSelectItemModal(activity, getString(R.string.empleados), new Empleado());
        empleadoList.setFragment(this);
        formatter = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        dateFormatter = DateFormatter.getInstance();
        currencyCode = SettingsStore.getCurrency(activity);
        descuentoView = new PrecioPorcentajeModal(activity);
        descuentoView.setTitulo(getString(R.string.descuento));
        descuentoView.setDescuento(true);
        impuestoPicker = new ProgramarPagosDialog(activity);
        pagoInicialView = new PagoDialog(activity);
        pagoInicialView.setTitle(getString(R.string.pago_inicial));
        pagoInicialView.hideDateContent();
        cuponInput = new InfoItemModal(activity);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.load_info));

        String message = PriceCalculator.concat3(getString(R.string.venta), " ", getString(R.string.guardada));
        guardadoNotifier = new SuccessTransactionDialog(SettingsStore.getComprobanteFormat(activity), this, message);

        cambioView = new PriceEditDialog(activity);
        pagoDialog = new ConfirmarVentaModal(activity);
        scanDialog = new EscannerExternoModal(activity);

        continuousScanner = SettingsStore.isContinuousScanner(activity);
        useScanDialog = SettingsStore.isExternalScanner(activity);
        interfazTipo = SettingsStore.getScannerType(activity);
        // Read straight from the default shared preferences. It is true when the key has never
        // been written.
        usingCambioCliente = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("usingCambioCliente", true);
        tipoUsuario = SettingsStore.getUserModeCached(activity);
        precioEditable = SettingsStore.isDiscountBlocked(activity);

        // Sellers cannot edit the name and value fields of the tax and actions dialog.
        if (tipoUsuario == AppConfig.VENDEDOR_MODO) {
            accionesControl.nameLayout.setEnabled(false);
            accionesControl.valueLayout.setEnabled(false);
        }
        return inflater.inflate(R.layout.fragment_venta_add, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancels a running load and empties the Handler so delayed scanner calls do not run on a
        // destroyed fragment. The Handler is created in onViewCreated.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            hideLector(false);
            if (catalogoBottomSheet.isBottomSheetExpanded()) {
                catalogoBottomSheet.clearSearch();
            }
        }
        switch (item.getItemId()) {
            case 150:
                if (itemsAdapter.getVenta().getItems().isEmpty()) {
                    Mensaje.alert(activity, R.string.no_agregado_items, null);
                    return true;
                } else {
                    Mensaje.confirm(activity, getString(R.string.eliminar), null, new OptionListener(this, 0), null);
                }
                break;
            case 200:
                if (itemsAdapter.getVenta().getItems().isEmpty()) {
                    Mensaje.alert(activity, R.string.no_agregado_items, null);
                } else {
                    // The stock check runs only in administrator mode while the
                    // "checkExistenciaVenta" preference is true, which is the default. Every other
                    // user saves at once.
                    if (tipoUsuario != AppConfig.ADMINISTRADOR_MODO || !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("checkExistenciaVenta", true)) {
                        validateAndSave();
                    } else {
                        StringBuilder details = new StringBuilder();
                        for (TransaccionItem item0 : itemsAdapter.getVenta().getItems()) {
                            // Items with no inventory value are skipped, and services get none in
                            // addServicio. Example: quantity 5 with an inventory of 3 adds a line,
                            // while quantity 3 with an inventory of 3 does not.
                            if (item0.getCantidadInventario() != null && item0.getCantidadInventario() < item0.getCantidad()) {
                                String detail = PriceCalculator.appendAll("  ", getString(R.string.venta), ": #", formatter.decimalFormat.format(item0.getCantidad()), SharedUtils.concat5(item0.getNombre() ,"-> ", getString(R.string.inventario), ": #", formatter.decimalFormat.format(item0.getCantidadInventario())));
                                details.append(detail);
                                details.append("\n");
                            }
                        }
                        if (!StringUtils.isEmpty(details.toString())) {
                            // When some items are short, the user picks continue or cancel, with a
                            // "don't ask" box handled through DelegatingListener2 mode 5. With no
                            // short items the sale goes straight to validation.
                            Mensaje.confirmCheck(activity, getString(R.string.sin_existencia_sub), details.toString(), getString(R.string.no_preguntar), false, new DelegatingListener2(5, this), getString(R.string.continuar), getString(R.string.cancelar));
                        } else {
                            validateAndSave();
                        }
                    }
                }
                return true;
            case android.R.id.home:
                onBackAdminPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLector(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // With no if-braces, the whole chain depends on the first permission being granted, so a
        // denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            if (requestCode == AppConfig.REQUEST_CONTACTO) {
                IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
            } else if (requestCode == AppConfig.REQUEST_CONTACTO_2) {
                IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO_2);
            } else if (requestCode == AppConfig.PERMISO_CAMARA) {
                // Finishes the camera request made in launchScanner by opening the sheet with the
                // usual delay.
                showLector(true, null);
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseCrashlytics.getInstance().setCustomKey("Screen", getClass().getSimpleName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d("traza", "onSaveInstanceState");
        Venta venta = itemsAdapter.getVenta();
        outState.putLong("id", venta.getId());
        outState.putString("fecha", venta.getFecha());
        outState.putInt("status", venta.getStatus());
        outState.putString("info", venta.getInfo());
        outState.putInt("tipo", venta.getTipo());
        outState.putParcelableArrayList("pagos", new ArrayList<TransaccionPago>(venta.getPagos()));
        outState.putLong("folio", venta.getFolio());
        outState.putDouble("desuento", venta.getDescuento());
        outState.putParcelable("impuesto", venta.getImpuesto());
        outState.putParcelable("cliente", venta.getCliente());
        outState.putString("clienteTemp", venta.getClienteTemp());
        outState.putParcelableArrayList("items", new ArrayList<TransaccionItem>(venta.getItems()));
        // Tags and payment events are only written when present, so the reader has to accept these
        // keys being missing.
        if (venta.getEtiquetas() != null) {
            outState.putParcelableArrayList("etiquetas", new ArrayList<>(venta.getEtiquetas()));
        }
        if (venta.getEventosPagos() != null) {
            outState.putParcelableArrayList("eventos", new ArrayList<>(venta.getEventosPagos()));
        }
        outState.putString("cupon", venta.getCupon());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        itemsRecycler = view.findViewById(R.id.listItems);
        searchField = view.findViewById(R.id.txtSearch);
        AutoCompleteItemAdapter searchAdapter = new AutoCompleteItemAdapter(NumeroFormato.getInstance(formatter.tipo), currencyCode, tipoUsuario);
        searchField.setHint(getString(R.string.nombre) + " / " + getString(R.string.clave));
        searchField.setAdapter(searchAdapter);
        // The number passed to each router picks which fragment action it calls.
        searchField.setOnFocusChangeListener(new FocusChangeRouter(3, this));
        searchField.setOnItemClickListener(new ItemClickRouter(6, this));
        searchAdapter.setCheckSaltoLineaListener(new VariantHandler(0, this));
        hintContainer = view.findViewById(R.id.contentHint);
        controlContainer = view.findViewById(R.id.contentControl);
        searchContainer = view.findViewById(R.id.contentSearch);
        plantillaVentaLabel = hintContainer.findViewById(R.id.labPlantillaVenta);
        plantillaClienteLabel = view.findViewById(R.id.labPlantillaCliente);
        itemsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsAdapter = new DocumentoAdapter(this);
        itemsRecycler.setAdapter(itemsAdapter);

        view.findViewById(R.id.labProducto).setOnClickListener(this);
        view.findViewById(R.id.labManufactura).setOnClickListener(this);
        view.findViewById(R.id.labServicios).setOnClickListener(this);
        view.findViewById(R.id.labScanner).setOnClickListener(this);
        view.findViewById(R.id.btnAddInventario).setOnClickListener(this);
        view.findViewById(R.id.btnScanner).setOnClickListener(this);
        plantillaVentaLabel.setOnClickListener(this);
        plantillaClienteLabel.setOnClickListener(this);

        RadioGroup radioGroup = view.findViewById(R.id.contentRadInterfaz);
        if (SettingsStore.getTransactionInterface(activity) == AppConfig.INTERFAZ_TRANSACCION_TEXT) {
            radioGroup.check(R.id.radInterfaz2);
            ((TextView)hintContainer.findViewById(R.id.labText)).setText(R.string.venta_text_info);
        } else {
            radioGroup.check(R.id.radInterfaz1);
            ((TextView)hintContainer.findViewById(R.id.labText)).setText(R.string.instruccion_ventas);
        }
        radioGroup.findViewById(R.id.radInterfaz1).setOnClickListener(this);
        radioGroup.findViewById(R.id.radInterfaz2).setOnClickListener(this);

        plantillaLoader = new TransaccionPlantillaModal(activity, 10);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Sellers cannot add new catalog items. INVISIBLE keeps the button's space in the layout.
        view.findViewById(R.id.btnAddInventario).setVisibility(tipoUsuario == AppConfig.VENDEDOR_MODO ? View.INVISIBLE : View.VISIBLE);
        lectorBottomSheet = view.findViewById(R.id.lectorBottomSheetView);
        lectorBottomSheet.setActivity(activity);
        handler = new Handler();
        hintVisible = true;
        catalogoReady = true;

        catalogoBottomSheet = view.findViewById(R.id.catalogoBottomSheetView);
        catalogoBottomSheet.setListener(this);
        catalogoBottomSheet.setVendedor(tipoUsuario == AppConfig.VENDEDOR_MODO);

        // dp to px with the fraction cut off: at density 2.625, 10 dp gives 26.25, stored as 26,
        // and 25 dp gives 65.625, stored as 65.
        float density = getResources().getDisplayMetrics().density;
        paddingSmall = (int) (10 * density);
        paddingLarge = (int) (25 * density);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        Log.d("traza", "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            if (getArguments() != null && getArguments().getParcelable("cotizacion") instanceof Cotizacion) {
                itemsAdapter.initVenta();
                loadVentaAsync(getArguments().getParcelable("cotizacion"));
            } else {
                if (getArguments() != null && getArguments().getParcelable("venta") instanceof TransaccionItem) {
                    // This path does not call loadVentaAsync.
                    itemsAdapter.addItem((TransaccionItem) getArguments().getParcelable("venta"));
                } else {
                    loadVentaAsync(null);
                }
            }
        } else {
            loadVentaAsync(savedInstanceState);
        }
    }

    @Override
    public void plantillaSelectListener(TransaccionPlantilla plantilla) {
        int notAddCount = 0;
        for (int i = 0; i < plantilla.getItems().length(); i++) {
            try {
                JSONObject itemJSON = plantilla.getItems().getJSONObject(i);
                switch (itemJSON.getInt("p")) {
                    case ItemRecord.PRODUCTO_PROTOTIPO:
                        Producto producto = catalogoBottomSheet.findProductoInListById(itemJSON.getLong("i"));
                        if (producto != null) {
                            addProducto(producto, itemJSON.getDouble("c"));
                        } else {
                            notAddCount++;
                        }
                        break;
                    case ItemRecord.MANUFACTURA_PROTOTIPO:
                        Manufactura manufactura = catalogoBottomSheet.findManufacturaById(itemJSON.getLong("i"));
                        if (manufactura != null) {
                            addManufactura(manufactura, itemJSON.getDouble("c"));
                        } else {
                            notAddCount++;
                        }
                        break;
                    case ItemRecord.SERVICIO_PROTOTIPO:
                        Servicio servicio = catalogoBottomSheet.findServicioById(itemJSON.getLong("i"));
                        if (servicio != null) {
                            addServicio(servicio, itemJSON.getDouble("c"));
                        } else {
                            notAddCount++;
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The template's client is used only if at least one item was added. For example, with 3
        // entries and 3 missing, 3 < 3 fails and the client stays as it was.
        if (plantilla.getPerson() != null && notAddCount < plantilla.getItems().length()) {
            ((Venta) itemsAdapter.model).setCliente((Cliente) plantilla.getPerson());
            ((Venta) itemsAdapter.model).setClienteTemp(null);
            MiscUtils.setSaleItemCount((Venta) itemsAdapter.model, itemsAdapter);
        }
        if (notAddCount > 0) {
            Mensaje.alert(activity, notAddCount + " " + getString(R.string.items_no_agregados_transaccion), null);
        }
    }

    @Override
    public void itemCreateCatalogoListener(int i) {
        openCatalogoDetail(i);
    }

    @Override
    public void itemSelectCatalogoListener(ItemRecord item) {
        if (item instanceof Producto) {
            addProducto((Producto) item, 1.0);
        } else {
            if (item instanceof Servicio) {
                addServicio((Servicio) item, 1.0);
            } else if (item instanceof Manufactura) {
                addManufactura(item, 1.0);
            }
        }
    }

    @Override
    public void launchScannerCatalogoListener() {
        launchScanner();
    }

    /**
     * Builds a new row (id -1, type 10) from the product's current values, with its category name
     * or null. The current price is also kept as the reference price, and the stored inventory is
     * copied so the stock check in onOptionsItemSelected can compare it with the quantity.
     */
    public void addProducto(Producto p, double amount) {
        TransaccionItem item = new TransaccionItem(-1, p.getId(), p.getClave(), p.getCategoria() == null ? null : p.getCategoria().getNombre(), p.getNombre(), p.getCosto(), p.getCostoPromedio(), p.getPrecio(), amount, 0, 0, 10);
        item.setPrecioRef(p.getPrecio());
        item.setPrecioAdicionals(PriceAdjustment.listFromJson(p.getPreciosAdicionalJson()));
        item.setCantidadInventario(p.getCantidad());
        itemsAdapter.addItem(item);
    }

    /**
     * The row is added by a background task, so it may show up after this method returns.
     */
    public void addManufactura(ItemRecord m, double amount) {
        new ManufacturaSaveTask(this, m, amount, 0).execute();
    }

    public void addServicio(Servicio s, double amount) {
        // Type 20 row. The service's cost is passed for both cost slots and no category or
        // inventory is set, so services are never listed in the stock warning.
        TransaccionItem item = new TransaccionItem(-1, s.getId(), s.getClave(), null, s.getNombre(), s.getCosto(), s.getCosto(), s.getPrecio(), amount, 0, 0, 20);
        item.setPrecioRef(s.getPrecio());
        item.setPrecioAdicionals(PriceAdjustment.listFromJson(s.getPreciosAdicionalJson()));
        itemsAdapter.addItem(item);
    }

    /**
     * Links an employee to the sale and avoids duplicates. It uses the list the picker already
     * loaded, or else queries employees with status 100 sorted by name. A match on name (ignoring
     * case), or on a non-empty email or phone, attaches the existing employee and shows a notice
     * instead of saving a new one.
     */
    public void addEmpleado(Empleado empleado) {
        List afterItems = empleadoList.getItems();
        if (afterItems == null) {
            DbAccess dbAccess = new DbAccess(activity);
            List items = (List) dbAccess.queryTableObject("empleado", null, "status=100", "nombre", null, new CursorRowParser(8));
            if (items != null) {
                afterItems = new ArrayList(items);
            }
        }
        if (afterItems != null) {
            for (SimpleSelectItem selectItem : (List<SimpleSelectItem>) afterItems) {
                Empleado item = (Empleado) selectItem;
                if (empleado.getNombre().equalsIgnoreCase(item.getNombre()) ||
                        (!StringUtils.isEmpty(empleado.getCorreo()) && empleado.getCorreo().equals(item.getCorreo())) ||
                        (!StringUtils.isEmpty(empleado.getTelefono()) && empleado.getTelefono().equals(item.getTelefono()))) {
                    itemsAdapter.addEmpleadoVenta(item);
                    PriceCalculator.showConfirmDialog(getString(R.string.empleado_unico), ": ", item.getNombre(), activity, null);
                    return;
                }
            }
        }
        // A new employee is attached only after it saves. The picker's input is cleared so the
        // next entry starts empty.
        if (empleado.save(activity)) {
            empleadoList.cleanInfo();
            itemsAdapter.addEmpleadoVenta(empleado);
        } else {
            Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    @Override
    public boolean resultScanListener(String result) {
        if (StringUtils.isEmpty(result)) {
            return false;
        }
        return searchAndAddItem(result, false);
    }

    /**
     * Looks the text up by name in products first, then manufacturas, then services, and adds the
     * first match with an amount of 1. When nothing matches, the message goes to whichever scanner
     * UI is open, or else to an alert, and false is returned. With toastMessage set, the added
     * item is announced through showItemAdded.
     */
    public boolean searchAndAddItem(String result, boolean toastMessage) {
        Producto producto = catalogoBottomSheet.findProductoInListByName(result);
        if (producto == null) {
            Manufactura manufactura = catalogoBottomSheet.findManufacturaByName(result);
            if (manufactura == null) {
                Servicio servicio = catalogoBottomSheet.findServicioByName(result);
                if (servicio == null) {
                    if (lectorBottomSheet.isExpanded()) {
                        lectorBottomSheet.setStatus(result + "\n" + getString(R.string.no_encontro).toUpperCase(), true);
                    } else if (scanDialog.isShowing()) {
                        scanDialog.setTextInfo(result + " : " + getString(R.string.no_encontro), true);
                    } else {
                        Mensaje.alert(activity, PriceCalculator.concat3(result, " : ", getString(R.string.no_encontro)), new FallbackListener(this, toastMessage, 2));
                    }
                    return false;
                } else {
                    addServicio(servicio, 1.0);
                    if (toastMessage) {
                        showItemAdded(servicio);
                        return true;
                    }
                }
            } else {
                addManufactura(manufactura, 1.0);
                if (toastMessage) {
                    showItemAdded(manufactura);
                    return true;
                }
            }
        } else {
            addProducto(producto, 1.0);
            if (toastMessage) {
                showItemAdded(producto);
            }
        }
        // Reached after any add path, so true means a match was found, whether or not a toast was
        // shown.
        return true;
    }

    /**
     * Matches the type codes used when rows are built: 10 for product, 20 for service and 30 for
     * manufactura. Any other code adds nothing.
     */
    public void addItemByType(ItemRecord item) {
        int tipo = item.getPrototipo();
        if (tipo == 10) {
            addProducto((Producto) item, 1.0);
        } else if (tipo == 20) {
            addServicio((Servicio) item, 1.0);
        } else if (tipo == 30) {
            addManufactura(item, 1.0);
        }
    }

    /**
     * Callback with one method and no arguments.
     */
    public interface SleepViewSuccesListener {
        void sleepViewSuccesListener();
    }
}
