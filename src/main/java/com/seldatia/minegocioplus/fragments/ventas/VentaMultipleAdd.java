/*
 * Builds a sale made of several items, kept as one of several pending sales that the user can
 * switch between. Items come from the catalog bottom sheet, the autocomplete search field, barcode
 * scans (camera sheet, external scanner or a scan intent) or a saved template. Each item becomes a
 * TransaccionItem in VentaItemsAdapter, which holds the current PreSaleRecord. The current pending
 * sale is saved before switching, creating or leaving, and is also written to preferences on
 * instance-state saving. onCreateView must run first, because onViewCreated reads the formats,
 * branch id and sale mode it sets up. Saving goes from the menu through a stock check to
 * validarYGuardarVenta and then to the payment dialogs.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.seldatia.minegocioplus.modal.VentasPendientesModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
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
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.seldatia.minegocioplus.modal.ConfirmarVentaModal;
import com.seldatia.minegocioplus.modal.MultipleFormaPagoModal;
import com.seldatia.minegocioplus.util.NumeroFormato;
import unnamed.DbResultAdapter;
import unnamed.DispatchRunnable;
import unnamed.VariantHandler;
import unnamed.PaymentCallback;
import unnamed.PreventaAdapter;
import unnamed.AppUtils;
import unnamed.BackgroundLoader;
import unnamed.CallbackHub;
import unnamed.ClienteDialog;
import unnamed.PriceCalculator;
import unnamed.Coupon;
import unnamed.CursorRowParser;
import unnamed.DateFormatter;
import unnamed.DbAccess;
import unnamed.DelayedRunnable2;
import unnamed.DelegatingListener2;
import unnamed.FocusChangeRouter;
import unnamed.ImpuestoDialog;
import unnamed.ItemClickRouter;
import unnamed.ItemHolder;
import unnamed.ItemRecord;
import unnamed.ManufacturaSaveTask;
import unnamed.MiscUtils;
import unnamed.MultiClickListener;
import unnamed.NumberFormats;
import unnamed.PagoDialog;
import unnamed.PreSaleRecord;
import unnamed.PreventaSelectTask;
import unnamed.PriceAdjustment;
import unnamed.PriceEditDialog;
import unnamed.ProgramarPagosDialog;
import unnamed.ScanRetryListener;
import unnamed.SettingsStore;
import unnamed.SharedUtils;
import unnamed.StringUtils;
import unnamed.SuccessTransactionDialog;
import unnamed.VentaBarcodeListener;
import unnamed.VentaCallback;
import unnamed.VentaItemsAdapter;
import unnamed.VentaListContainer;
import unnamed.VentaMultipleLoadTask;
import unnamed.VentaMultipleDialogListener;
import unnamed.VentaRepository;

/**
 * The fragment itself is the receiver for view clicks, admin back presses, pending-sale list
 * events, template selection, scanner results and catalog selections, so every one of those
 * callbacks lands in the methods below.
 */
public class VentaMultipleAdd extends Fragment implements View.OnClickListener, PressBackAdminListener, VentaListContainer.PreventaListener, TransaccionPlantillaModal.PlantillaSelect, LectorBottomSheetView.OnResultScanner, CatalogoBottomSheetView.ItemSelectCatalogoBottomSheet {
    public RecyclerView listItems;
    public VentaItemsAdapter ventaAdapter;
    public NumberFormats decimalFormats;
    public DateFormatter dateFormats;
    public VentaListContainer preventaDialog;
    public NumberIncrementModal cantidadDialog;
    public SimpleTextoModal inventarioDialog;
    public ImpuestoDialog wrapPanel;
    public SimpleSelectItemModal formaPagoPicker, etiquetaPicker, empleadoPicker;
    public PrecioPorcentajeModal descuentoDialog;
    public ClienteDialog clientePicker;
    public ProgramarPagosDialog notaDialog;
    public InfoItemModal impuestoDialog;
    public ProgressDialog loadingDialog;
    public PriceEditDialog comprobanteDialog;
    public ConfirmarVentaModal pagoDialog;
    public PagoDialog pagoInicialDialog;
    public SuccessTransactionDialog ventaSavedNotifier;
    public EscannerExternoModal messageDialog;
    public ViewGroup hintContainer, searchContainer, controlContainer;
    /**
     * Holds the task started by loadPreventa so that onDestroy can cancel it with interruption.
     */
    public AsyncTask currentTask;
    /**
     * Created in onViewCreated and used for the 500 ms delayed posts in showScanner and
     * updateBottomSheets; onDestroy drops every pending post so none runs after the fragment is
     * gone.
     */
    public Handler uiHandler;
    public VentaRepository cartSummary;
    public TransaccionPlantillaModal plantillaLoader;
    public ActionBar actionBar;
    public ClienteDialog plantillaClienteDialog;
    public TextView plantillaVentaLabel, plantillaClienteLabel;
    /**
     * Pixel sizes computed in onViewCreated from 10 dp and 25 dp; with a density of 2.625 they
     * become (int) 26.25 = 26 and (int) 65.625 = 65, because the cast truncates.
     */
    public int paddingSmall, paddingLarge;
    public String sucursalId;
    public LectorBottomSheetView lectorSheet;
    /**
     * Created empty in onCreateView; onActivityResult stores a scanned code here, instead of
     * searching for it, while the loading dialog is showing.
     */
    public AtomicReference pendingScanResult;
    public InputMethodManager inputManager;
    public AutoCompleteTextView searchField;
    public CatalogoBottomSheetView catalogoSheet;
    /**
     * noPreguntar is reset to false when a pending sale is added or selected, and is passed
     * negated to validarYGuardarVenta, so the date question is asked while it is false. viewReady
     * becomes true at the end of onViewCreated.
     */
    public boolean noPreguntar = false, viewReady, hasCamera, discountBlocked, scanDelayEnabled, usaCambioCliente;
    /**
     * Sale mode read from settings. In vendor mode the tax panel fields are disabled, the
     * add-inventory button is hidden, the catalog sheet is told it serves a vendor, and
     * manufacture component items are not loaded.
     */
    public int tipoVenta;
    /**
     * Set in onAttach and cleared in onDetach; every dialog, toast and settings call here goes
     * through it.
     */
    public Activity activity;

    /**
     * Called when the scanner sheet is dismissed: the list's bottom padding returns to the default
     * dimension, undoing the larger padding set by showScanner.
     */
    @Override
    public void dimissScanBackListener() {
        listItems.setPadding(listItems.getPaddingLeft(), listItems.getPaddingTop(), listItems.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.height_padding_bottom_transaccion));
    }

    /**
     * Collapses the scanner sheet at once (watch false) rather than with a delay, and resets the
     * list padding.
     */
    @Override
    public void onPause() {
        super.onPause();
        updateBottomSheets(false);
    }

    /**
     * Shows the scanner sheet either after 500 ms through a posted DispatchRunnable (watch true)
     * or immediately, falling back to this fragment as result listener when sd is null. In both
     * cases the list's bottom padding is set to the sheet's visible height right away, so the last
     * rows can scroll above the sheet.
     */
    public final void showScanner(boolean watch, LectorBottomSheetView.OnResultScanner sd) {
        LectorBottomSheetView.OnResultScanner onResult = sd;
        if (watch) {
            uiHandler.postDelayed(new DispatchRunnable(22, this, sd), 500L);
        } else {
            lectorSheet.show(sd == null ? this : onResult);
        }
        listItems.setPadding(listItems.getPaddingLeft(), listItems.getPaddingTop(), listItems.getPaddingRight(), lectorSheet.getHeightShow());
    }

    /**
     * Adds a product line with quantity cantidad. The id is -1, the unit name is null when the
     * product has no unit, and the last argument is 10 here against 20 in addServicio. The
     * product's stock is copied into the line so the stock check in onOptionsItemSelected can
     * compare it with the quantity; precioRef keeps the catalog price and additional prices are
     * parsed from the product's JSON.
     */
    public final void addProducto(Producto producto, double cantidad) {
        TransaccionItem item = new TransaccionItem(-1L, producto.getId(), producto.getClave(), producto.getUnidad() == null ? null : producto.getUnidad().getNombre(), producto.getNombre(), producto.getCosto(), producto.getCostoPromedio(), producto.getPrecio(), cantidad, 0.0, 0.0, 10);
        item.setCantidadInventario(producto.getCantidad());
        item.setPrecioRef(producto.getPrecio());
        item.setPrecioAdicionals(PriceAdjustment.listFromJson(producto.getPreciosAdicionalJson()));
        ventaAdapter.addItem(item);
    }

    /**
     * Adds a service line. There is no unit, the service cost fills both the cost and average-cost
     * arguments, and no inventory quantity is set here, unlike addProducto.
     */
    public final void addServicio(Servicio servicio, double cantidad) {
        TransaccionItem item = new TransaccionItem(-1L, servicio.getId(), servicio.getClave(), null, servicio.getNombre(), servicio.getCosto(), servicio.getCosto(), servicio.getPrecio(), cantidad, 0.0, 0.0, 20);
        item.setPrecioRef(servicio.getPrecio());
        item.setPrecioAdicionals(PriceAdjustment.listFromJson(servicio.getPreciosAdicionalJson()));
        ventaAdapter.addItem(item);
    }

    /**
     * The catalog sheet's "create" action opens the matching detail screen for a new item of that
     * type.
     */
    @Override
    public void itemCreateCatalogoListener(int tipo) {
        openDetailFragment(tipo);
    }

    /**
     * Dispatches on the runtime class with quantity 1. Products and services are added at once,
     * while manufactures go through the asynchronous addCatalogItem. Any other ItemRecord is
     * ignored.
     */
    @Override
    public void itemSelectCatalogoListener(ItemRecord item) {
        if (item instanceof Producto) addProducto((Producto) item, 1.0);
        else if (item instanceof Servicio) addServicio((Servicio) item, 1.0);
        else if (item instanceof Manufactura) addCatalogItem((Manufactura) item, 1.0);
    }

    @Override
    public void launchScannerCatalogoListener() {
        launchScanner();
    }

    /**
     * Opens DetailActivity with the fragment code for the item type (200 product, 207 service, 212
     * manufacture) and clears that cached catalog list so it is loaded again. Request code 4747
     * makes onActivityResult reload the pending sale whatever the result code. An unlisted tipo
     * still starts the activity, only without the "fragment" extra.
     */
    public final void openDetailFragment(int tipo) {
        Intent intent = new Intent(activity, DetailActivity.class);

        switch (tipo) {
            case ItemRecord.PRODUCTO_PROTOTIPO:
                intent.putExtra("fragment", 200);
                catalogoSheet.setProductos(null);
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                intent.putExtra("fragment", 207);
                catalogoSheet.setServicios(null);
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                intent.putExtra("fragment", 212);
                catalogoSheet.setManufacturas(null);
                break;
        }
        startActivityForResult(intent, 4747);
    }

    /**
     * Picks the scan route in this order: the external scanner modal when scan delay is enabled,
     * then the external scanner app when the configured reader interface is GO_SCANNER_TIPO, then
     * the camera sheet when a camera is enabled, and otherwise the scan intent from
     * IntentComun.initScan. onActivityResult handles results that come back under
     * IntentIntegrator.REQUEST_CODE.
     */
    public final void launchScanner() {
        if (scanDelayEnabled) {
            messageDialog.show(hasCamera, new VentaBarcodeListener(this, 1));
        } else {
            int interfaz = SettingsStore.getLectorInterfaz(activity);

            if (interfaz == AppConfig.GO_SCANNER_TIPO) {
                SettingsStore.launchExternalScanner(activity, new VentaBarcodeListener(this, 2));
                return;
            }

            if (hasCamera) {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives in onRequestPermissionsResult, which shows the sheet
                    // without the delay or the padding change that showScanner applies.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, AppConfig.PERMISO_CAMARA);
                } else {
                    // With permission already granted the sheet is shown after 500 ms, with this
                    // fragment as the listener.
                    showScanner(true, null);
                }
            } else {
                IntentComun.initScan(this);
            }
        }
    }

    /**
     * Returns false for an empty code without searching; otherwise returns whether searchByCode
     * found and added an item. buscar is false, so no toast is shown and the external scanner is
     * not relaunched.
     */
    @Override
    public boolean resultScanListener(String clave) {
        if (StringUtils.isEmpty(clave)) return false;
        return searchByCode(clave, false);
    }

    /**
     * Collapses the scanner sheet only if it is expanded, either now or after 500 ms through
     * DelayedRunnable2 when watch is true. The padding reset on the last line runs even when the
     * sheet was not expanded.
     */
    public final void updateBottomSheets(boolean watch) {
        if (lectorSheet.isExpanded()) {
            if (watch) {
                uiHandler.postDelayed(new DelayedRunnable2(18, this), 500L);
            } else {
                lectorSheet.collapse();
            }
        }
        listItems.setPadding(listItems.getPaddingLeft(), listItems.getPaddingTop(), listItems.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.height_padding_bottom_transaccion));
    }

    /**
     * After a rotation or other configuration change the collapse is deferred by 500 ms, and the
     * sheet's recorded show height is reset to 0.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBottomSheets(true);
        lectorSheet.setHeightShow(0);
    }

    /**
     * Creates the dialogs and reads the settings before the layout is inflated. onViewCreated
     * depends on decimalFormats, sucursalId and tipoVenta being set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Casts the host to DetailActivity, so hosting this fragment in any other activity throws
        // ClassCastException.
        actionBar = ((DetailActivity) activity).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.venta);
        }

        pendingScanResult = new AtomicReference();
        pendingScanResult.set(null);
        cantidadDialog = new NumberIncrementModal(activity);
        cantidadDialog.setTitulo(getString(R.string.cantidad));

        inventarioDialog = new SimpleTextoModal(activity);
        wrapPanel = new ImpuestoDialog(activity);
        String titulo = getString(R.string.forma_pago);
        FormaPago pago = new FormaPago();

        // The payment-method picker is built around an empty FormaPago prototype and has default
        // checking turned on; the tag and employee pickers follow the same pattern with their own
        // prototypes.
        formaPagoPicker = new SimpleSelectItemModal(activity, titulo, pago);
        formaPagoPicker.setCheckDefault(true);
        titulo = getString(R.string.etiquetas);
        Etiqueta etiqueta = new Etiqueta();

        etiquetaPicker = new SimpleSelectItemModal(activity, titulo, etiqueta);
        clientePicker = new ClienteDialog(activity);
        titulo = getString(R.string.empleados);
        Empleado empleado = new Empleado();

        empleadoPicker = new SimpleSelectItemModal(activity, titulo, empleado);
        // Only the employee picker is given this fragment.
        empleadoPicker.setFragment(this);
        String moneda = SettingsStore.getMoneda(activity);

        decimalFormats = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        dateFormats = DateFormatter.getInstance();
        sucursalId = SettingsStore.getSucursalId(activity);
        descuentoDialog = new PrecioPorcentajeModal(activity);
        descuentoDialog.setTitulo(getString(R.string.descuento));
        descuentoDialog.setDescuento(true);
        notaDialog = new ProgramarPagosDialog(activity);
        pagoInicialDialog = new PagoDialog(activity);
        pagoInicialDialog.setTitle(getString(R.string.pago_inicial));
        pagoInicialDialog.hideDateContent();
        impuestoDialog = new InfoItemModal(activity);
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.load_info));
        // Joins the "venta" and "guardada" strings with a space; this text and the configured
        // action type are passed to the notifier shown after a sale is saved.
        String ventaSaveMessage = PriceCalculator.concat3(getString(R.string.venta), " ", getString(R.string.guardada));
        int tipoAction = SettingsStore.getTipoAccion(activity);

        ventaSavedNotifier = new SuccessTransactionDialog(tipoAction, this, ventaSaveMessage);
        comprobanteDialog = new PriceEditDialog(activity);
        pagoDialog = new ConfirmarVentaModal(activity);
        messageDialog = new EscannerExternoModal(activity);
        // hasCamera and scanDelayEnabled are read once here, and launchScanner uses them to choose
        // the scan route.
        hasCamera = SettingsStore.isCameraEnabled(activity);
        scanDelayEnabled = SettingsStore.isScanDelayEnabled(activity);
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(activity);

        // usaCambioCliente defaults to true when the preference key has never been written.
        usaCambioCliente = myPrefs.getBoolean("usingCambioCliente", true);

        // Dialog with the list of pending sales
        Context context = activity;
        // The pending-sales container is wired by hand. Its list adapter, number formats and
        // branch id are set, both a row click and the add button report to the container itself,
        // and its alias dialog takes one line of sentence-capitalised text limited to the
        // normalLength integer resource.
        VentaListContainer preventas = new VentaListContainer(context, 0);
        View modalView = LayoutInflater.from(context).inflate(R.layout.view_ventas_pendientes_modal, null, false);
        ListView listView = (ListView) modalView.findViewById(R.id.listView);
        listView.setAdapter(preventas.adapter = new PreventaAdapter(preventas, 1));
        DateFormatter.getInstance();
        preventas.formats = NumberFormats.create(SettingsStore.getNumericFormat(preventas.getContext()));
        preventas.sucursalId = SettingsStore.getSucursalId(preventas.getContext());
        listView.setOnItemClickListener(preventas);
        modalView.findViewById(R.id.btnAdd).setOnClickListener(preventas);
        SimpleTextoModal aliasDialog = new SimpleTextoModal(context);
        preventas.aliasDialog = aliasDialog;
        aliasDialog.setTextLenght(preventas.getContext().getResources().getInteger(R.integer.normalLength));
        aliasDialog.setLines(1);
        aliasDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        aliasDialog.setHint(context.getString(R.string.alias));
        preventas.setContentLayout(modalView);
        preventaDialog = preventas;

        // In vendor mode the tax panel's name and value fields are disabled, so the tax cannot be
        // edited there.
        tipoVenta = SettingsStore.getTipoVenta(activity);
        discountBlocked = SettingsStore.isDiscountBlocked(activity);

        if (tipoVenta == AppConfig.VENDEDOR_MODO) {
            wrapPanel.nameLayout.setEnabled(false);
            wrapPanel.valueLayout.setEnabled(false);
        }

        return inflater.inflate(R.layout.fragment_venta_add, container, false);
    }

    /**
     * Binds the views and wires listeners. The autocomplete adapter formats numbers with the
     * configured numeric type and filters by branch and sale mode. Focus changes, suggestion
     * clicks and the adapter's line-break check go to router objects built with this fragment and
     * their own codes.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listItems = (RecyclerView) view.findViewById(R.id.listItems);
        searchField = (AutoCompleteTextView) view.findViewById(R.id.txtSearch);
        AutoCompleteItemAdapter adapter = new AutoCompleteItemAdapter(NumeroFormato.getInstance(decimalFormats.tipo), sucursalId, tipoVenta);

        searchField.setHint(getString(R.string.nombre) + " / " + getString(R.string.clave));
        searchField.setAdapter(adapter);
        searchField.setOnFocusChangeListener(new FocusChangeRouter(4, this));
        searchField.setOnItemClickListener(new ItemClickRouter(7, this));
        adapter.setCheckSaltoLineaListener(new VariantHandler(3, this));

        hintContainer = (ViewGroup) view.findViewById(R.id.contentHint);
        controlContainer = (ViewGroup) view.findViewById(R.id.contentControl);
        searchContainer = (ViewGroup) view.findViewById(R.id.contentSearch);
        plantillaVentaLabel = (TextView) hintContainer.findViewById(R.id.labPlantillaVenta);
        plantillaClienteLabel = (TextView) view.findViewById(R.id.labPlantillaCliente);
        listItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        ventaAdapter = new VentaItemsAdapter(this);
        listItems.setAdapter(ventaAdapter);
        view.findViewById(R.id.labProducto).setOnClickListener(this);
        view.findViewById(R.id.labManufactura).setOnClickListener(this);
        view.findViewById(R.id.labServicios).setOnClickListener(this);
        view.findViewById(R.id.labScanner).setOnClickListener(this);
        view.findViewById(R.id.btnScanner).setOnClickListener(this);
        view.findViewById(R.id.btnAddInventario).setOnClickListener(this);
        plantillaVentaLabel.setOnClickListener(this);
        plantillaClienteLabel.setOnClickListener(this);
        RadioGroup radio = (RadioGroup) view.findViewById(R.id.contentRadInterfaz);
        // The radio group shows the saved interface: INTERFAZ_TRANSACCION_TEXT selects
        // radInterfaz2 with the text-mode hint, and any other value selects radInterfaz1 with the
        // standard instructions.
        int interfaz = SettingsStore.getInterfaz(activity);

        if (interfaz == AppConfig.INTERFAZ_TRANSACCION_TEXT) {
            radio.check(R.id.radInterfaz2);
            ((TextView) hintContainer.findViewById(R.id.labText)).setText(R.string.venta_text_info);
        } else {
            radio.check(R.id.radInterfaz1);
            ((TextView) hintContainer.findViewById(R.id.labText)).setText(R.string.instruccion_ventas);
        }

        radio.findViewById(R.id.radInterfaz1).setOnClickListener(this);
        radio.findViewById(R.id.radInterfaz2).setOnClickListener(this);
        plantillaLoader = new TransaccionPlantillaModal(activity, 10);
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // INVISIBLE rather than GONE, so the button still takes up its space in vendor mode.
        view.findViewById(R.id.btnAddInventario).setVisibility(tipoVenta != AppConfig.VENDEDOR_MODO ? View.VISIBLE : View.INVISIBLE);
        lectorSheet = (LectorBottomSheetView) view.findViewById(R.id.lectorBottomSheetView);
        lectorSheet.setActivity(activity);
        // The handler is created only here, so showScanner, updateBottomSheets and onDestroy all
        // depend on the view having been created first.
        uiHandler = new Handler();
        viewReady = true;
        catalogoSheet = (CatalogoBottomSheetView) view.findViewById(R.id.catalogoBottomSheetView);
        catalogoSheet.setListener(this);
        catalogoSheet.setVendedor(tipoVenta == AppConfig.VENDEDOR_MODO);
        // See the paddingSmall and paddingLarge field comment for a worked value at a sample
        // density.
        paddingSmall = (int) (10 * (getResources().getDisplayMetrics().density));
        paddingLarge = (int) (25 * (getResources().getDisplayMetrics().density));
    }

    /**
     * On a fresh start no id is passed to loadPreventa. On a restore the id written by
     * onSaveInstanceState is passed; Bundle.getLong gives 0 when the key is absent, which would be
     * boxed to Long 0.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            loadPreventa(null, false);
        } else {
            loadPreventa(savedInstanceState.getLong("idPreventa"), false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The context is kept as an Activity; a non-Activity context is passed on to
            // DbResultAdapter.throwClassCast.
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Cancels the running load task with interruption and removes every message and runnable
     * pending on uiHandler, including the delayed scanner posts, before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference taken in onAttach.
        activity = null;
    }

    /**
     * Saves the pending-sale id to the bundle for onViewStateRestored. It also writes the whole
     * pending sale (id, alias, the Venta as Gson JSON, and tipo) as one JSON string under
     * "preventa_temp" in the private "temp" preferences, using apply(), which writes
     * asynchronously. A JSONException is only logged; the bundle id is still saved and super still
     * runs.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("idPreventa", ventaAdapter.ventaWrapper.id);
        JSONObject jsObject = new JSONObject();
        PreSaleRecord preVenta = ventaAdapter.ventaWrapper;

        try {
            jsObject.put("id", preVenta.id);
            jsObject.put("alias", preVenta.alias);
            jsObject.put("info", new Gson().toJson(preVenta.venta));
            jsObject.put("tipo", preVenta.tipo);
            activity.getSharedPreferences("temp", Context.MODE_PRIVATE).edit().putString("preventa_temp", jsObject.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Three always-visible icon actions with ids 150, 200 and 100. Their order values equal
        // their ids, so they appear ordered 100, 150, 200: pending sales, clear sale, save.
        menu.add(Menu.NONE, 150, 150, "").setIcon(2131231263).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 200, 200, "").setIcon(2131231073).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 100, 100, "").setIcon(2131231254).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For every action except Up, the scanner sheet is collapsed at once and an open catalog
        // search is cleared before the action runs.
        if (item.getItemId() != android.R.id.home) {
            updateBottomSheets(false);

            if (catalogoSheet.isBottomSheetExpanded()) {
                catalogoSheet.clearSearch();
            }
        }

        switch (item.getItemId()) {
            case 200:
                // Saving an empty sale only shows an alert.
                if (ventaAdapter.getVentaActual().venta.getItems().isEmpty()) {
                    Mensaje.alert(activity, R.string.no_agregado_items, null);
                } else if (tipoVenta == AppConfig.ADMINISTRADOR_MODO && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("checkExistenciaVenta", true)) {
                    StringBuilder faltantes = new StringBuilder();

                    for (TransaccionItem transItem : ventaAdapter.getVentaActual().venta.getItems()) {
                        // Lines with no known stock are skipped, and the comparison is strict:
                        // stock 2 with quantity 5 is listed, while stock 5 with quantity 5 is not.
                        // Each listed line shows the sale quantity and the stock, both formatted
                        // by decimalFormat.
                        if (transItem.getCantidadInventario() != null && transItem.getCantidadInventario() < transItem.getCantidad()) {
                            String nombreItem = transItem.getNombre();
                            String inventario = getString(R.string.inventario);
                            String cantidadInvetario = decimalFormats.decimalFormat.format((double) transItem.getCantidadInventario());
                            String venta = getString(R.string.venta);
                            String cantidad = decimalFormats.decimalFormat.format(transItem.getCantidad());
                            faltantes.append(PriceCalculator.appendAll("  ", venta, ": #", cantidad, SharedUtils.concat5(nombreItem, "-> ", inventario, ": #", cantidadInvetario)));
                            faltantes.append("\n");
                        }
                    }

                    if (!StringUtils.isEmpty(faltantes.toString())) {
                        // Shortages open a confirmation with a "don't ask again" checkbox that
                        // starts unchecked, and its answer goes to DelegatingListener2. With no
                        // shortages the sale is validated directly.
                        Mensaje.confirmCheck(activity, getString(R.string.sin_existencia_sub), faltantes.toString(), getString(R.string.no_preguntar), false, new DelegatingListener2(8, this), getString(R.string.continuar), getString(R.string.cancelar));
                    } else {
                        validarYGuardarVenta(!noPreguntar);
                    }
                } else {
                    validarYGuardarVenta(!noPreguntar);
                }
                // Save returns true here, while the 100 and 150 branches break and return the
                // superclass result.
                return true;
            case android.R.id.home:
                onBackAdminPressed();
                return true;
            case 100:
                // The fragment becomes the pending-sale listener, so addPreventa, selectPreventa,
                // deletePreventa and updateAliasPreventa below receive the list's events.
                preventaDialog.listener = this;
                preventaDialog.adapter.notifyDataSetChanged();
                preventaDialog.show();

                // The window size is changed after show(), on the window the dialog is using.
                // Where tipo_device is 1 the dialog takes 90% of the width and 80% of the height,
                // otherwise 70% of each; on a 1080-pixel-wide screen that is 972 or 756 pixels.
                if (preventaDialog.getWindow() != null) {
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(preventaDialog.getWindow().getAttributes());

                    if (preventaDialog.getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
                        params.width = (int) (preventaDialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                        params.height = (int) (preventaDialog.getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
                    } else {
                        params.width = (int) (preventaDialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
                        params.height = (int) (preventaDialog.getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
                    }

                    preventaDialog.getWindow().setAttributes(params);
                }

                break;
            case 150:
                // Clearing an empty sale only alerts; otherwise deletion waits for confirmation,
                // handled by VentaMultipleDialogListener with code 0.
                if (ventaAdapter.getVentaActual().venta.getItems().isEmpty()) {
                    Mensaje.alert(activity, R.string.no_agregado_items, null);
                    return true;
                } else {
                    Mensaje.confirm(activity, getString(R.string.eliminar), null, new VentaMultipleDialogListener(this, 0), null);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates the current sale and routes it to the right payment dialog. The steps run in this
     * order: coupon, empty items, stale date (only when pregunta is true), totals, the status-200
     * checks, the quotation-client question, and finally the multiple-payment or single-payment
     * dialog. Each failed step shows a message and stops.
     */
    public final void validarYGuardarVenta(boolean pregunta) {
        Venta venta = ventaAdapter.getVentaActual().venta;

        // A coupon must match exactly one coupon row for its value and today's formatted date; no
        // match, several matches or a null result stop the save.
        if (!StringUtils.isEmpty(venta.getCupon())) {
            Log.d("traza", "validar cupon");
            ContentValues items = new ContentValues();

            items.put("valor", venta.getCupon());
            items.put("fecha", dateFormats.format(Calendar.getInstance()));
            List cuponWraps = Coupon.queryCoupons(activity, items);

            if (cuponWraps == null || cuponWraps.size() != 1) {
                Mensaje.alert(activity, R.string.error_canjear_cupon, null);
                return;
            }
        }

        double total = venta.computeTotal();

        // This emptiness check comes after the coupon lookup, so a sale that has a coupon but no
        // items still queries coupons first.
        if (venta.getItems().isEmpty()) {
            Mensaje.alert(activity, R.string.campos_obligatorios, null);
        } else {
            if (pregunta) {
                Calendar calendar = Calendar.getInstance();

                // The sale date is compared as a string with the time 30 minutes ago in the same
                // format. This orders dates correctly only when dateFormat writes larger units
                // first. An older sale triggers a confirmation to update the date, and both
                // answers go to the listeners passed in.
                calendar.add(Calendar.MINUTE, -30);
                String fecha = dateFormats.dateFormat.format(calendar.getTime());

                if (venta.getFecha().compareTo(fecha) < 0) {
                    String titulo = MiscUtils.concatFiveString(getString(R.string.fecha_registro_anterior), ": ", dateFormats.formatDate(venta.getFecha()), "\n\n", getString(R.string.actulizar_fecha));
                    Mensaje.confirm(activity, null, titulo, new ItemHolder(11, this, venta), new MultiClickListener(23, this));
                    return;
                }
            }

            // Discount and then tax are applied, each rounded by decimalFormats. For example,
            // total 200 with rate 0.1 loses 20 and becomes 180, and a tax value of 0.16 then adds
            // 28.8, giving 208.8. totalSinImpuesto takes the total after both steps.
            double descuentoTotal = total * venta.getDescuentoRate();
            descuentoTotal = decimalFormats.round(descuentoTotal);
            total -= descuentoTotal;
            double impuestoGlobal = venta.getImpuesto() == null ? 0 : venta.getImpuesto().getValorDecimal();
            impuestoGlobal = total * impuestoGlobal;
            impuestoGlobal = decimalFormats.round(impuestoGlobal);
            total += impuestoGlobal;
            double totalSinImpuesto = total;
            boolean tresPagos = false;

            // Sales with status 200 need either a client or a temporary client name. The first
            // payment, or 0 when there are no payments, must stay below the total: with a total of
            // 208.8, a first payment of 208.8 is rejected, while 100 or 0 passes. The branch then
            // sets tresPagos.
            if (venta.getStatus() == 200) {
                if (venta.getCliente() == null && StringUtils.isEmpty(venta.getClienteTemp())) {
                    String cliente = getString(R.string.cliente);
                    String obligatorio = getString(R.string.obligatorio);
                    PriceCalculator.showConfirmDialog(cliente, " ", obligatorio, activity, null);
                    return;
                }

                double pagoInicial;
                if (venta.getPagos().size() > 0) {
                    pagoInicial = venta.getPagos().get(0).getPago();
                } else {
                    pagoInicial = 0.0;
                }

                if (pagoInicial > 0 && total <= venta.getPagos().get(0).getPago()) {
                    Mensaje.alert(activity, getString(R.string.error_pago_inicial_mayor_total), null);
                    return;
                }

                tresPagos = true;
            }

            Bundle bundle = getArguments();

            // When the fragment was opened with a Cotizacion argument and the sale has a temporary
            // client, the user is asked about registering that client. Both answers go to
            // PaymentCallback constructors that take the same values in different orders.
            if (bundle != null && bundle.getParcelable("cotizacion") instanceof Cotizacion && venta.getClienteTemp() != null) {
                Mensaje.confirm(activity, null, getString(R.string.cliente_confirmar_registrado), new PaymentCallback(this, venta, tresPagos, totalSinImpuesto), new PaymentCallback(this, tresPagos, venta, totalSinImpuesto));
                return;
            }

            // Outside the status-200 path, more than one payment opens the split-payment dialog,
            // with the total after discount and tax.
            if (!tresPagos && venta.getPagos().size() > 1) {
                new MultipleFormaPagoModal(activity).show(venta.getPagos(), total, new PaymentCallback(this, venta, tresPagos, total, 2));
                return;
            }

            showPagoDialog(tresPagos, venta, total);
        }
    }

    /**
     * Shows the confirmation dialog. The amount passed is the full total, except in the tresPagos
     * case, where it is the first payment or 0; for example, a total of 208.8 with a first payment
     * of 50 shows 50. The result goes to VentaCallback with code 4.
     */
    public final void showPagoDialog(boolean tresPagos, Venta venta, double total) {
        ConfirmarVentaModal dialog = pagoDialog;
        double totalGuardar = total;

        if (tresPagos) {
            if (venta.getPagos().size() > 0) {
                totalGuardar = venta.getPagos().get(0).getPago();
            } else {
                totalGuardar = 0.0;
            }
        }

        dialog.show(totalGuardar, new VentaCallback(4, this, venta, tresPagos), tresPagos);
    }

    /**
     * The code is looked up as a name in the product list, then manufactures, then services, and
     * the first match is added with quantity 1, after which the method returns true. When nothing
     * matches, the "not found" message goes to whichever UI is visible: the expanded scanner
     * sheet, the external scanner dialog, or an alert whose listener can retry. The method then
     * returns false.
     */
    public final boolean searchByCode(String codigo, boolean buscar) {
        Producto producto = catalogoSheet.findProductoInListByName(codigo);

        if (producto == null) {
            Manufactura manufactura = catalogoSheet.findManufacturaByName(codigo);

            if (manufactura == null) {
                Servicio servicio = catalogoSheet.findServicioByName(codigo);

                if (servicio == null) {
                    if (lectorSheet.isExpanded()) {
                        lectorSheet.setStatus(codigo + "\n" + (getString(R.string.no_encontro).toUpperCase()), true);
                    } else if (messageDialog.isShowing()) {
                        messageDialog.setTextInfo(codigo + " : " + (getString(R.string.no_encontro)), true);
                    } else {
                        // The alert is wrapped so that an exception while showing it is only
                        // logged and the method still returns false.
                        try {
                            Mensaje.alert(activity, codigo + " : " + (getString(R.string.no_encontro)), new ScanRetryListener(this, buscar, 3));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return false;
                }

                addServicio(servicio, 1.0);

                if (buscar) {
                    // producto is null on the service and manufacture paths, so no toast appears
                    // there, but showItemAdded still relaunches the external scanner.
                    showItemAdded(producto);
                }
            } else {
                addCatalogItem(manufactura, 1.0);

                if (buscar) {
                    showItemAdded(producto);
                }
            }
        } else {
            addProducto(producto, 1.0);

            if (buscar) {
                showItemAdded(producto);
            }
        }

        return true;
    }

    /**
     * Shows a toast with the product name, followed by "-" and the code only when a code exists,
     * for example "…: Café-A1" or "…: Café". The external scanner is then launched again, so the
     * next code can be read straight away.
     */
    public final void showItemAdded(Producto producto) {
        if (producto != null) {
            Toast.makeText(activity, MiscUtils.concatFour(getString(R.string.se_agrego), ": ", producto.getNombre(), StringUtils.isEmpty(producto.getClave()) ? "" : "-" + producto.getClave()), Toast.LENGTH_SHORT).show();
        }

        SettingsStore.launchExternalScanner(activity, new VentaBarcodeListener(this, 0));
    }

    /**
     * Handles three result sources when the result is OK. A contact result without data gives a
     * toast; otherwise MultipleAddDelayTask runs MultipleAddResultListener with mode 0 or 1 for
     * the two contact request codes. A scan result is searched for at once, or stored in
     * pendingScanResult while the loading dialog shows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            MultipleAddResultListener operacion;

            if (requestCode == AppConfig.REQUEST_CONTACTO) {
                if (intent == null || intent.getData() == null) {
                    Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                    return;
                }

                operacion = new MultipleAddResultListener(this, intent, 0);
                new MultipleAddDelayTask(this, operacion).execute();
            } else if (requestCode == AppConfig.REQUEST_CONTACTO_2) {
                if (intent == null || intent.getData() == null) {
                    Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                    return;
                }

                operacion = new MultipleAddResultListener(this, intent, 1);
                new MultipleAddDelayTask(this, operacion).execute();
            } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

                if (result != null) {
                    if (loadingDialog.isShowing()) {
                        pendingScanResult.set(result.getContents());
                    } else {
                        searchByCode(result.getContents(), false);
                    }
                }
            }
        }

        // Runs for any result code, after a detail screen opened by openDetailFragment returns.
        // The pending sale is reloaded only when no load is already showing its dialog.
        if (requestCode == 4747 && !loadingDialog.isShowing()) {
            loadPreventa(null, false);
            Log.d("traza", "load Items compra");
        }
    }

    /**
     * Only the first grant result is checked, and a denial does nothing. Contact grants start the
     * contact import for the same request code, and a camera grant shows the scanner sheet at
     * once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == AppConfig.REQUEST_CONTACTO) {
                IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
            } else if (requestCode == AppConfig.REQUEST_CONTACTO_2) {
                IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO_2);
            } else if (requestCode == AppConfig.PERMISO_CAMARA) {
                lectorSheet.show(this);
            }
        }
    }

    /**
     * Saves the current pending sale and starts a fresh one through initVenta. The fresh sale gets
     * the alias (the action bar shows the sin_alias text when it is empty), is saved, and is added
     * to the pending list. noPreguntar is reset so the new sale is asked about its date again.
     */
    @Override
    public void addPreventa(String alias) {
        noPreguntar = false;
        ventaAdapter.getVentaActual().save(activity);
        ventaAdapter.initVenta();

        if (actionBar != null) {
            actionBar.setSubtitle(StringUtils.isEmpty(alias) ? getString(R.string.sin_alias) : alias);
        }

        ventaAdapter.getVentaActual().alias = alias;
        ventaAdapter.getVentaActual().save(activity);
        preventaDialog.adapter.items.add(ventaAdapter.getVentaActual());
    }

    /**
     * The current sale is saved before PreventaSelectTask loads the chosen one in the background,
     * so edits to the current sale are kept when switching.
     */
    @Override
    public void selectPreventa(PreSaleRecord wrap) {
        noPreguntar = false;
        ventaAdapter.getVentaActual().save(activity);
        new PreventaSelectTask(this, wrap, 5).execute();
    }

    /**
     * Acts only when the deleted id is the current sale. The first entry in the pending list then
     * becomes current. If the list is empty, a fresh sale is created, saved and added, and the
     * dialog closes. Deleting any other pending sale changes nothing here.
     */
    @Override
    public void deletePreventa(long idPreventa) {
        List<PreSaleRecord> preventas = preventaDialog.adapter.items;

        if (ventaAdapter.getVentaActual().id == idPreventa) {
            if (preventas.size() > 0) {
                PreSaleRecord preventaEliminada = preventas.get(0);

                if (actionBar != null) {
                    actionBar.setSubtitle(StringUtils.isEmpty(preventaEliminada.alias) ? getString(R.string.sin_alias) : preventaEliminada.alias);
                }

                ventaAdapter.setVentaActual(preventaEliminada);
            } else {
                ventaAdapter.initVenta();
                PreSaleRecord temp = ventaAdapter.getVentaActual();

                temp.save(activity);
                preventaDialog.adapter.items.add(temp);

                if (actionBar != null) {
                    actionBar.setSubtitle(StringUtils.isEmpty(temp.alias) ? getString(R.string.sin_alias) : temp.alias);
                }

                preventaDialog.dismiss();
            }
        }
    }

    @Override
    public void updateAliasPreventa(long idPreventa, String alias) {
        // Only the current sale's alias is shown in the action bar subtitle, so renaming another
        // pending sale leaves the subtitle as it is.
        if (ventaAdapter.getVentaActual().id == idPreventa && actionBar != null) {
            actionBar.setSubtitle(StringUtils.isEmpty(alias) ? getString(R.string.sin_alias) : alias);
        }
    }

    /**
     * Every click first collapses the scanner sheet at once and clears an open catalog search. The
     * label taps set the catalog filter chip. The radio buttons save the interface setting, swap
     * the hint text and reload the sale with limpiar true. The template labels open their pickers,
     * the add-inventory button opens a type chooser, and both scanner controls start a scan.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        updateBottomSheets(false);

        if (catalogoSheet.isBottomSheetExpanded()) {
            catalogoSheet.clearSearch();
        }

        if (id == R.id.labProducto) {
            catalogoSheet.selectFilterChip(ItemRecord.PRODUCTO_PROTOTIPO);
        } else if (id == R.id.labManufactura) {
            catalogoSheet.selectFilterChip(ItemRecord.MANUFACTURA_PROTOTIPO);
        } else if (id == R.id.labServicios) {
            catalogoSheet.selectFilterChip(ItemRecord.SERVICIO_PROTOTIPO);
        } else {
            if (id != R.id.labScanner && id != R.id.btnScanner) {
                if (id == R.id.radInterfaz1) {
                    SettingsStore.setInterfaz(activity, AppConfig.INTERFAZ_TRANSACCION_SELECT);
                    ((TextView) hintContainer.findViewById(R.id.labText)).setText(R.string.instruccion_ventas);
                    loadPreventa(null, true);
                } else if (id == R.id.radInterfaz2) {
                    SettingsStore.setInterfaz(activity, AppConfig.INTERFAZ_TRANSACCION_TEXT);
                    ((TextView) hintContainer.findViewById(R.id.labText)).setText(R.string.venta_text_info);
                    loadPreventa(null, true);
                } else if (id == R.id.labPlantillaVenta) {
                    Log.d("traza", "plantilla venta");
                    plantillaLoader.show(this);
                } else if (id == R.id.labPlantillaCliente) {
                    // The template client dialog is created on first use and then shares the same
                    // item list object as clientePicker. Its add button is hidden after show(),
                    // and its choice goes to CallbackHub with code 8.
                    if (plantillaClienteDialog == null) {
                        plantillaClienteDialog = new ClienteDialog(activity);
                    }

                    plantillaClienteDialog.adapter.items = clientePicker.adapter.items;
                    plantillaClienteDialog.show();
                    plantillaClienteDialog.addButton.setVisibility(View.GONE);
                    plantillaClienteDialog.listener = new CallbackHub(8, this);
                } else if (id == R.id.btnAddInventario) {
                    AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
                    String title = PriceCalculator.concat3(getString(R.string.agregar), " ", getString(R.string.inventario));

                    alerta.setTitle(title);
                    // The chooser lists product, manufacture and service in that order, and the
                    // tapped index goes to VentaMultipleDialogListener with code 2.
                    alerta.setItems(new String[]{getString(R.string.producto), getString(R.string.manufactura), getString(R.string.servicio)}, new VentaMultipleDialogListener(this, 2));
                    alerta.create().show();
                }
            } else {
                // Only the toolbar scan button also empties the search field, drops its focus and
                // hides the keyboard before scanning.
                if (id == R.id.btnScanner) {
                    searchField.getText().clear();
                    searchField.clearFocus();
                    AppUtils.hideKeyboard(view, false);
                }

                launchScanner();
            }
        }
    }

    /**
     * Back is handled in priority order: collapse the scanner sheet, else clear the catalog
     * search, else ask before leaving a sale that has items, else save the empty sale and finish
     * the activity.
     */
    @Override
    public void onBackAdminPressed() {
        if (lectorSheet.isExpanded()) {
            updateBottomSheets(false);
        } else if (catalogoSheet.isBottomSheetExpanded()) {
            catalogoSheet.clearSearch();
        } else if (!ventaAdapter.getVentaActual().venta.getItems().isEmpty()) {
            Mensaje.confirm(activity, getString(R.string.salir), null, new VentaMultipleDialogListener(this, 1), null);
        } else {
            ventaAdapter.getVentaActual().save(activity);
            activity.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags Crashlytics reports with this fragment's simple class name under the "Screen" key.
        FirebaseCrashlytics.getInstance().setCustomKey("Screen", this.getClass().getSimpleName());
    }

    /**
     * Adds each template entry: "p" gives the item type, "i" the catalog id and "c" the quantity.
     * Ids missing from the catalog are counted as errors. Entries with an unknown type are skipped
     * without counting, and malformed JSON is only logged.
     */
    @Override
    public void plantillaSelectListener(TransaccionPlantilla plantilla) {
        int errorCount = 0;
        JSONArray items = plantilla.getItems();
        Cliente cliente = (Cliente) plantilla.getPerson();

        for (int i = 0; i < items.length(); ++i) {
            try {
                JSONObject itemJson = items.getJSONObject(i);
                int tipo = itemJson.getInt("p");
                long id;

                switch (tipo) {
                    case ItemRecord.PRODUCTO_PROTOTIPO:
                        id = itemJson.getLong("i");
                        Producto producto = catalogoSheet.findProductoInListById(id);

                        if (producto != null) {
                            addProducto(producto, itemJson.getDouble("c"));
                        } else {
                            ++errorCount;
                        }
                        break;
                    case ItemRecord.SERVICIO_PROTOTIPO:
                        id = itemJson.getLong("i");
                        Servicio servicio = catalogoSheet.findServicioById(id);

                        if (servicio != null) {
                            addServicio(servicio, itemJson.getDouble("c"));
                        } else {
                            ++errorCount;
                        }
                        break;
                    case ItemRecord.MANUFACTURA_PROTOTIPO:
                        id = itemJson.getLong("i");
                        Manufactura manufactura = catalogoSheet.findManufacturaById(id);

                        if (manufactura != null) {
                            addCatalogItem(manufactura, itemJson.getDouble("c"));
                        } else {
                            ++errorCount;
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The template's client is set only when fewer entries failed than exist. With 3 entries
        // and 1 missing the client is set; with 3 of 3 missing, or an empty template (0 < 0 is
        // false), it is not.
        if (cliente != null && errorCount < items.length()) {
            ventaAdapter.venta.setCliente(cliente);
            ventaAdapter.venta.setClienteTemp(null);
            MiscUtils.setSaleItemCountAlt(ventaAdapter.venta, ventaAdapter);
        }

        if (errorCount > 0) {
            Mensaje.alert(activity, errorCount + " " + getString(R.string.items_no_agregados_transaccion), null);
        }
    }

    /**
     * Manufactures are added through ManufacturaSaveTask with mode 1 rather than directly, so the
     * line appears only after that task finishes, unlike products and services.
     */
    public final void addCatalogItem(ItemRecord manufactura, double cantidad) {
        ManufacturaSaveTask saveTask = new ManufacturaSaveTask(this, manufactura, cantidad, 1);

        saveTask.execute();
    }

    public final void loadPreventa(Long idPreventa, boolean limpiar) {
        // AsyncTask.execute returns the task itself, which is kept in currentTask for
        // cancellation. A null idPreventa and the limpiar flag are passed to the task as given.
        currentTask = new VentaMultipleLoadTask(this, limpiar, idPreventa).execute();
    }

    /**
     * Refreshes each line's cost, average cost, additional prices and stock from the current
     * catalog and removes the lines whose item is no longer there. It returns the removed names,
     * one per line, or an empty string when none were removed. Lines with an unknown type are left
     * unchanged.
     */
    public final String removeUnmatchedItems(PreSaleRecord wrap) {
        StringBuilder builder = new StringBuilder();
        ArrayList itemsNoEncontrados = new ArrayList();
        Venta venta = wrap.venta;

        for (TransaccionItem vi : venta.getItems()) {
            Producto producto;
            Manufactura manufactura;
            Servicio servicio;

            switch (vi.getPrototipo()) {
                case ItemRecord.PRODUCTO_PROTOTIPO:
                    producto = catalogoSheet.findProductoInListById(vi.getItem());

                    if (producto == null) {
                        itemsNoEncontrados.add(vi);
                    } else {
                        vi.setCosto(producto.getCosto());
                        vi.setCostoPromedio(producto.getCostoPromedio());
                        vi.setPrecioAdicionals(PriceAdjustment.listFromJson(producto.getPreciosAdicionalJson()));
                        vi.setCantidadInventario(producto.getCantidad());
                    }
                    break;
                case ItemRecord.SERVICIO_PROTOTIPO:
                    servicio = catalogoSheet.findServicioById(vi.getItem());

                    if (servicio == null) {
                        itemsNoEncontrados.add(vi);
                    } else {
                        vi.setCostoPromedio(servicio.getCosto());
                        vi.setCosto(servicio.getCosto());
                        vi.setPrecioAdicionals(PriceAdjustment.listFromJson(servicio.getPreciosAdicionalJson()));
                    }
                    break;
                case ItemRecord.MANUFACTURA_PROTOTIPO:
                    manufactura = catalogoSheet.findManufacturaById(vi.getItem());

                    if (manufactura == null) {
                        itemsNoEncontrados.add(vi);
                    } else {
                        // Component items are loaded only outside vendor mode. Then, when the
                        // manufacture has no stock quantity, its maximum producible quantity is
                        // used; otherwise its stock is used and the line is marked as production.
                        if (tipoVenta != AppConfig.VENDEDOR_MODO)
                            manufactura.cargarItems(activity);
                        vi.setCosto(manufactura.getCosto());
                        vi.setCostoPromedio(manufactura.getCostoPromedio());
                        vi.setItems(manufactura.getItems());
                        if (manufactura.getCantidad() == null) {
                            vi.setCantidadInventario(manufactura.getCantidadMaxima());
                        } else {
                            vi.setCantidadInventario(manufactura.getCantidad());
                            vi.setProduccion(true);
                        }
                    }
            }
        }

        // Removal happens after the scan, because removing from getItems() inside the for-each
        // above would throw ConcurrentModificationException.
        for (Object noEncontrado : itemsNoEncontrados) {
            TransaccionItem item = (TransaccionItem) noEncontrado;

            builder.append(item.getNombre());
            builder.append("\n");
            venta.getItems().remove(item);
        }

        return builder.toString();
    }

    /**
     * Chooses the add path from the item's type code rather than its class, always with quantity
     * 1; an unknown code adds nothing.
     */
    public final void addItemByType(ItemRecord item) {
        switch (item.getPrototipo()) {
            case ItemRecord.PRODUCTO_PROTOTIPO:
                addProducto((Producto) item, 1.0);
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                addServicio((Servicio) item, 1.0);
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                addCatalogItem(item, 1.0);
                break;
        }
    }

    /**
     * When findOrAddCliente returns null, the client is set on the sale, the temporary name is
     * cleared and the adapter is refreshed. A returned client with a null name shows a save error.
     * Otherwise the user is told the client is already registered, and ItemHolder with code 10
     * receives that existing client.
     */
    public final void setCliente(Cliente cliente) {
        Cliente encontrado = clientePicker.findOrAddCliente(cliente);

        if (encontrado == null) {
            ventaAdapter.venta.setCliente(cliente);
            ventaAdapter.venta.setClienteTemp(null);
            MiscUtils.setSaleItemCountAlt(ventaAdapter.venta, ventaAdapter);
        } else {
            String nombreEncontrado = encontrado.getNombre();

            if (nombreEncontrado == null) {
                Mensaje.alert(activity, R.string.error_guardar, null);
            } else {
                String registrado = getString(R.string.revisar_cliente_registrado);
                Mensaje.alert(activity, registrado, new ItemHolder(10, this, encontrado));
            }
        }
    }

    /**
     * Checks the new employee for duplicates against the picker's list, or, when that is null,
     * against the database's employees with status 100 ordered by name. The new employee's name
     * must not be null, because equalsIgnoreCase is called on it.
     */
    public final void addEmpleado(Empleado empleado) {
        List empleados = empleadoPicker.getItems();

        if (empleados == null) {
            DbAccess database = new DbAccess(activity);
            List dbEmpleado = (List) database.queryTableObject("empleado", null, "status=100", "nombre", null, new CursorRowParser(8));

            if (dbEmpleado != null) {
                empleados = new ArrayList(dbEmpleado);
            }
        }

        if (empleados != null) {
            for (SimpleSelectItem selectItem : (List<SimpleSelectItem>) empleados) {
                Empleado compare = (Empleado) selectItem;

                // A duplicate is a case-insensitive name match, such as "ana" and "Ana", or the
                // same non-empty phone, or the same non-empty email. The existing employee is
                // attached and the user is told, and nothing is saved.
                if (empleado.getNombre().equalsIgnoreCase(compare.getNombre()) || !StringUtils.isEmpty(empleado.getTelefono()) && empleado.getTelefono().equals(compare.getTelefono()) || !StringUtils.isEmpty(empleado.getCorreo()) && empleado.getCorreo().equals(compare.getCorreo())) {
                    ventaAdapter.addEtiqueta(compare);
                    String encontrado = getString(R.string.empleado_unico);
                    PriceCalculator.showConfirmDialog(encontrado, ": ", compare.getNombre(), activity, null);
                    return;
                }
            }
        }

        // Only a new employee that saves successfully clears the picker's input and is attached to
        // the sale; otherwise a save error is shown.
        if (empleado.save(activity)) {
            empleadoPicker.cleanInfo();
            ventaAdapter.addEtiqueta(empleado);
        } else {
            Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    /**
     * Callback type with a single no-argument method, declared inside this fragment.
     */
    public interface SleepViewSuccesListener {
        void sleepViewSuccesListener();
    }
}
