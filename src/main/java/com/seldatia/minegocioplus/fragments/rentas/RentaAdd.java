/*
 * Builds a rental (renta) on screen by collecting products, services and manufactured items into
 * the list adapter `itemAdapter`, then checks stock and hands the rental to a payment confirmation
 * modal. Items arrive from the catalog bottom sheet, from camera scans (the continuous
 * `lectorSheet` or a one-shot scan activity) or from the external scanner modal. All of these
 * routes end in `processCode` or in `addProducto`/`addServicio`. Dialogs and settings are built in
 * `onCreateView` and views and the adapter in `onViewCreated`, so the handlers below need both to
 * have run. `onViewStateRestored` then starts `BackgroundLoadTask` with the bundle written by
 * `onSaveInstanceState`.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.PressBackAdminListener;
import com.seldatia.minegocioplus.modal.ConfirmarVentaModal;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.InfoItemModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DateFormatter;
import unnamed.ItemRecord;
import unnamed.ItemHolder;
import unnamed.SaleReceipt;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import unnamed.RentaConfirmCallback;
import unnamed.PriceEditDialog;
import unnamed.RentaScanListener;
import unnamed.AppAsyncTask;
import unnamed.RentaAddTask;
import unnamed.SuccessTransactionDialog;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.BackgroundLoadTask;
import unnamed.SettingsStore;
import unnamed.ProgramarPagosDialog;
import unnamed.DispatchHolder;
import unnamed.ListPriceState;
import unnamed.MiscUtils;
import unnamed.SharedUtils;
import unnamed.PagoDialog;
import unnamed.ClienteDialog;
import unnamed.DbResultAdapter;
import unnamed.MessageCallback;
import unnamed.PriceCalculator;
import unnamed.ImpuestoDialog;
import unnamed.DispatchCallback;

/**
 * Pantalla para agregar una renta de articulos
 */
public class RentaAdd extends Fragment implements View.OnClickListener,
        PressBackAdminListener,
        LectorBottomSheetView.OnResultScanner,
        CatalogoBottomSheetView.ItemSelectCatalogoBottomSheet {
    
    /**
     * Set in onAttach and set to null in onDetach, so anything running after detach sees null
     * here.
     */
    public Activity activity;
    public NumberFormats decimalFormatter;
    public DateFormatter appConfig;
    public String storeCode;
    /**
     * These three scanner settings are read once in onCreateView, and launchScanner uses them to
     * pick the scanner route.
     */
    public boolean continuousScanner;
    public boolean manualMode;
    public int scanType;
    
    public RecyclerView recyclerView;
    public ViewGroup hintContainer, controlContainer;
    
    public NumberIncrementModal cantidadDialog;
    public SimpleTextoModal precioDialog;
    public ImpuestoDialog impuestoHelper;
    public ClienteDialog clienteFinder;
    public PrecioPorcentajeModal descuentoField;
    public PagoDialog pagoInicialField;
    public InfoItemModal fieldSelector;
    public ProgramarPagosDialog extraField;
    
    /**
     * Holds the contents of a camera scan that arrives while progressDialog is showing, rather
     * than processing it at once; it starts as null.
     */
    public AtomicReference<String> scannedResult;
    public ProgressDialog progressDialog;
    public SuccessTransactionDialog mensajeGuardado;
    public PriceEditDialog ventaHelper;
    public ConfirmarVentaModal pagoDialog;
    public EscannerExternoModal scanDialog;
    
    public ListPriceState itemAdapter;
    public BackgroundLoadTask loadTask;
    
    public boolean ventasMode;
    /**
     * Set in onViewCreated to 10 and 25 density-independent pixels; at density 2.0 these are 20
     * and 50 pixels.
     */
    public int paddingSmall;
    public int paddingLarge;
    /**
     * Created in onViewCreated and used to post delayed scanner tasks; onDestroy removes every
     * pending callback.
     */
    public Handler uiHandler;
    
    public LectorBottomSheetView lectorSheet;
    public CatalogoBottomSheetView catalogoSheet;
    
    /**
     * Asigna el cliente a la renta, o pide revisar el cliente si ya esta registrado
     **/
    public void selectCliente(Cliente cliente) {
        // A null result takes the first branch and attaches the passed client; a non-null result
        // means a matching client was returned, and the rental is left unchanged.
        Cliente encontrado = clienteFinder.findOrAddCliente(cliente);
        if (encontrado == null) {
            itemAdapter.renta.client = cliente;
            // Clearing note leaves client as the only way this rental passes the "client or note"
            // check in saveRenta.
            itemAdapter.renta.note = null;
            // Refreshes the adapter position equal to the item count, the row just after the
            // items; with three items that is position 3.
            itemAdapter.notifyItemChanged(itemAdapter.renta.items.size());
        } else {
            String nombreCompleto = encontrado.getNombre();
            if (nombreCompleto == null) {
                // A returned client with a null name shows only an error; with a name the user is
                // asked to review it, and ItemHolder gets the found client.
                Mensaje.alert(activity, R.string.error_guardar, null);
            } else {
                Mensaje.alert(activity, getString(R.string.revisar_cliente_registrado),
                        new ItemHolder(7, this, encontrado));
            }
        }
    }
    
    /****
     * añadir un producto al detalle de la renta
     ****/
    public void addProducto(Producto producto) {
        // New detail line with id -1, quantity 1 and type code 10, the same code
        // itemCreateCatalogoListener uses for products.
        TransaccionItem item = new TransaccionItem(-1L, producto.getId(), producto.getClave(),
                producto.getCategoria() == null ? null : producto.getCategoria().getNombre(), producto.getNombre(),
                producto.getCosto(), producto.getCostoPromedio(), producto.getPrecio(), 1d, 0d, 0d, 10);
        item.setPrecioRef(producto.getPrecio());
        // The stock quantity copied here is what the stock check behind menu item 200 compares
        // against the line quantity.
        item.setCantidadInventario(producto.getCantidad());
        itemAdapter.addItem(item);
    }
    
    /****
     * añadir un servicio al detalle de la renta
     ****/
    public void addServicio(Servicio servicio) {
        // A service line uses the service price for all three price and cost arguments and type
        // code 20. Unlike addProducto, it sets no inventory quantity.
        TransaccionItem item = new TransaccionItem(-1L, servicio.getId(), servicio.getClave(), null,
                servicio.getNombre(), servicio.getPrecio(), servicio.getPrecio(), servicio.getPrecio(), 1d, 0d, 0d,
                20);
        item.setPrecioRef(servicio.getPrecio());
        itemAdapter.addItem(item);
    }
    
    /**
     * Oculta el lector de codigos de barras y restaura el padding de la lista
     **/
    public void toggleScanner(boolean showContinue) {
        // Only an expanded sheet is acted on: showContinue posts RentaAddTask after 500 ms, used
        // after a configuration change; otherwise the sheet collapses.
        if (lectorSheet.isExpanded()) {
            if (showContinue) {
                uiHandler.postDelayed(new RentaAddTask(this, 0), 500);
            } else {
                lectorSheet.collapse();
            }
        }
        // The bottom padding is reset to the standard transaction padding even when the sheet was
        // not expanded, undoing the larger padding launchScanner sets.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.height_padding_bottom_transaccion));
    }
    
    @Override
    public void launchScannerCatalogoListener() {
        launchScanner();
    }
    
    /**
     * evento para crear un articulo en el catalogo
     **/
    @Override
    public void itemCreateCatalogoListener(int tipoAdd) {
        // Opens DetailActivity to create a catalog item; the "fragment" extra chosen below depends
        // on the item type.
        Intent addIntent = new Intent(activity, DetailActivity.class);
        if (tipoAdd == 10) {
            addIntent.putExtra("fragment", 200);
            // The catalog's cached list for that type is set to null before launching, so
            // onActivityResult's reload under request 4747 fills it again.
            catalogoSheet.setProductos(null);
        } else if (tipoAdd == 20) {
            addIntent.putExtra("fragment", 207);
            catalogoSheet.setServicios(null);
        } else if (tipoAdd == 30) {
            addIntent.putExtra("fragment", 212);
            catalogoSheet.setManufacturas(null);
        }
        // Any other tipoAdd value still launches the activity, only without a "fragment" extra.
        startActivityForResult(addIntent, 4747);
    }
    
    /**
     * Agrega al detalle el articulo elegido en el catalogo
     **/
    @Override
    public void itemSelectCatalogoListener(ItemRecord item) {
        if (item instanceof Producto) {
            addProducto((Producto) item);
        } else if (item instanceof Servicio) {
            addServicio((Servicio) item);
        } else if (item instanceof Manufactura) {
            // Manufactured items are added through AppAsyncTask task 16 rather than directly.
            // Catalog items of any other type are ignored.
            AppAsyncTask asyncTask = new AppAsyncTask(16, this, (Manufactura) item);
            asyncTask.execute();
        }
    }
    
    /**
     * Procesar el codigo de barras detectado
     **/
    public boolean processCode(String resultado, boolean show) {
        // Lookup order is product, then manufactured item, then service, and the first match wins;
        // a code matching both a product and a service adds only the product.
        final Producto producto = catalogoSheet.findProductoInListByName(resultado);
        if (producto == null) {
            Manufactura manufactura = catalogoSheet.findManufacturaByName(resultado);
            if (manufactura == null) {
                Servicio servicio = catalogoSheet.findServicioByName(resultado);
                if (servicio == null) {
                    // The not-found message goes to whichever scanner is visible: the expanded
                    // sheet first, then the external scanner dialog, and otherwise an alert.
                    if (lectorSheet.isExpanded()) {
                        lectorSheet.setStatus(resultado + '\n' + getString(R.string.no_encontro).toUpperCase(), true);
                    } else if (scanDialog.isShowing()) {
                        scanDialog.setTextInfo(resultado + " : " + getString(R.string.no_encontro), true);
                    } else {
                        Mensaje.alert(activity, PriceCalculator.concat3(resultado, " : ", getString(R.string.no_encontro)), new MessageCallback(this, show, 1));
                    }
                    // The return value tells whether anything was found. Every found branch
                    // returns true, and show only decides whether a toast is shown first.
                    return false;
                } else {
                    addServicio(servicio);
                    if (show) {
                        showAddedToast(servicio);
                    } else {
                        return true;
                    }
                }
            } else {
                // The manufactured item is added asynchronously, so when true is returned it may
                // not be in the list yet.
                AppAsyncTask asyncTask = new AppAsyncTask(16, this, manufactura);
                asyncTask.execute();
                if (show) {
                    showAddedToast(manufactura);
                } else {
                    return true;
                }
            }
        } else {
            addProducto(producto);
            if (show) {
                showAddedToast(producto);
            } else {
                return true;
            }
        }
        return true;
    }
    
    public void showAddedToast(ItemRecord item) {
        if (item != null) {
            // Toast text is the "added" label, the name and, when the key is not empty, "-" plus
            // the key.
            Toast.makeText(activity, MiscUtils.concatFour(getString(R.string.se_agrego), ": ", item.getNombre(),
                    StringUtils.isEmpty(item.getClave()) ? "" : "-" + item.getClave()), Toast.LENGTH_SHORT).show();
        }
        // Runs even when item is null, so the follow-up scanner step happens whether or not a
        // toast was shown.
        SettingsStore.runOnActivity(activity, new RentaScanListener(this, 2));
    }
    
    @Override
    public boolean resultScanListener(String resultado) {
        // An empty or null scan returns false without a catalog lookup. Found items are added with
        // show false, so no toast appears.
        if (!StringUtils.isEmpty(resultado)) {
            return processCode(resultado, false);
        } else {
            return false;
        }
    }
    
    @Override
    public void dimissScanBackListener() {
        // Same bottom padding reset as in toggleScanner, applied when the scanner sheet is
        // dismissed with back.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.height_padding_bottom_transaccion));
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. An empty result array, as when the request is
        // interrupted, counts as denied, and a denial does nothing.
        boolean existente = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (!existente) {
            return;
        }
        if (requestCode == AppConfig.REQUEST_CONTACTO) {
            IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
        } else if (requestCode == AppConfig.REQUEST_CONTACTO_2) {
            IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO_2);
        } else if (requestCode == AppConfig.PERMISO_CAMARA) {
            // Granted camera permission restarts launchScanner, which checks the permission again
            // before opening a scanner.
            launchScanner();
        }
    }
    
    /**
     * Lanzar el lector de codigos de barras
     */
    public void launchScanner() {
        Log.d("traza", "uno");
        // Manual mode takes precedence over scanType: the external scanner dialog opens and no
        // camera permission is needed.
        if (manualMode) {
            scanDialog.show(continuousScanner, new RentaScanListener(this, 0));
            return;
        } else if (scanType == 2000) {
            SettingsStore.runOnActivity(activity, new RentaScanListener(this, 1));
            return;
        }
        if (continuousScanner) {
            Log.d("traza", "isContinuoScanner");
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Without camera permission the request is made and this call ends;
                // onRequestPermissionsResult calls launchScanner again once the permission is
                // granted.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, AppConfig.PERMISO_CAMARA);
                Log.d("traza", "sin permiso");
                return;
            }
            Log.d("traza", "permiso");
            // The continuous sheet is opened through a task posted after 500 ms. The list padding
            // is raised now to the sheet height so the last rows are not hidden behind it.
            uiHandler.postDelayed(new RentaAddTask(this, 1), 500);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(), lectorSheet.getHeightShow());
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, AppConfig.PERMISO_CAMARA);
                return;
            }
            // Non-continuous mode starts a one-shot scan; its result comes back in
            // onActivityResult under IntentIntegrator.REQUEST_CODE.
            IntentComun.initScan(this);
        }
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must be an Activity; the failing cast is passed to
            // DbResultAdapter.throwClassCast.
            activity = (Activity) context;
        } catch (ClassCastException cause) {
            DbResultAdapter.throwClassCast();
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled for contacts and scans, but the 4747 check below runs
        // for every result code.
        if (resultCode == Activity.RESULT_OK) {
            Uri contactUri;
            switch (requestCode) {
                case AppConfig.REQUEST_CONTACTO:
                    contactUri = data != null ? data.getData() : null;
                    if (contactUri != null) {
                        // A contact with a URI is handled by RentaAddDelayTask with
                        // RentaActionCallback (mode 0) and the returned intent.
                        RentaActionCallback errorHandler = new RentaActionCallback(this, data, 0);
                        RentaAddDelayTask task = new RentaAddDelayTask(this, errorHandler);
                        task.execute();
                    } else {
                        Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case IntentIntegrator.REQUEST_CODE:
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null) {
                        // While the progress dialog shows, the scan text is only stored in
                        // scannedResult and not added; otherwise it is processed at once with show
                        // false.
                        if (progressDialog.isShowing()) {
                            scannedResult.set(result.getContents());
                        } else {
                            processCode(result.getContents(), false);
                        }
                    }
                    break;
            }
        }
        // Returning from catalog item creation (request 4747) reloads data through
        // BackgroundLoadTask mode 4, unless a load is already showing progress.
        if (requestCode == 4747 && !progressDialog.isShowing()) {
            loadTask = new BackgroundLoadTask(this, null, 4);
            loadTask.execute();
        }
    }
    
    @Override
    public void onBackAdminPressed() {
        // Back is handled in priority order: close the scanner, then clear the catalog search,
        // then confirm leaving if items exist, and only then finish.
        if (lectorSheet.isExpanded()) {
            toggleScanner(false);
        } else if (catalogoSheet.isBottomSheetExpanded()) {
            catalogoSheet.clearSearch();
        } else if (itemAdapter.getRenta().items.size() > 0) {
            RentaConfirmCallback actionCallback = new RentaConfirmCallback(this, 0);
            Mensaje.confirm(activity, getString(R.string.salir), null, actionCallback, null);
        } else {
            activity.finish();
        }
    }
    
    public void saveRenta() {
        SaleReceipt renta = itemAdapter.getRenta();
        // Saving needs at least one item and either a client or a non-empty note.
        if (renta.items.size() < 1) {
            Mensaje.alert(activity, R.string.campos_obligatorios, null);
        } else if (renta.client == null && StringUtils.isEmpty(renta.note)) {
            PriceCalculator.showConfirmDialog(getString(R.string.cliente), " ", getString(R.string.obligatorio), activity, null);
        } else {
            // The amount handed to the payment modal is the first payment's amount, or 0 with no
            // payments; payments of 150 and 50 give 150.
            double abono = renta.getPagos().size() > 0 ? renta.getPagos().get(0).getPago() : 0;
            DispatchCallback handler = new DispatchCallback(4, this, renta);
            pagoDialog.show(abono, handler, true);
        }
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Icon-only items with empty titles. Ids 150 and 200 are the cases handled in
        // onOptionsItemSelected.
        menu.add(Menu.NONE, 150, 150, "").setIcon(R.drawable.ic_close_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 200, 200, "").setIcon(R.drawable.ic_done_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // This cast requires the host to be DetailActivity; any other activity throws a
        // ClassCastException here.
        ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.renta);
        }
        scannedResult = new AtomicReference<>();
        scannedResult.set(null);
        // Settings are read before the dialogs are built, and the scanner flags read here stay
        // fixed for the life of this view.
        decimalFormatter = NumberFormats.create(SettingsStore.getDecimalConfig(activity));
        appConfig = DateFormatter.getInstance();
        storeCode = SettingsStore.getStoreCode(activity);
        continuousScanner = SettingsStore.isContinuousScanner(activity);
        manualMode = SettingsStore.isManualMode(activity);
        scanType = SettingsStore.getScanType(activity);
        ventasMode = SettingsStore.isVentasMode(activity);
        cantidadDialog = new NumberIncrementModal(activity);
        cantidadDialog.setTitulo(getString(R.string.cantidad));
        precioDialog = new SimpleTextoModal(activity);
        impuestoHelper = new ImpuestoDialog(activity);
        new SimpleSelectItemModal(activity, getString(R.string.forma_pago), new FormaPago()).setCheckDefault(true);
        clienteFinder = new ClienteDialog(activity);
        descuentoField = new PrecioPorcentajeModal(activity);
        descuentoField.setTitulo(getString(R.string.descuento));
        descuentoField.setDescuento(true);
        pagoInicialField = new PagoDialog(activity);
        pagoInicialField.setTitle(getString(R.string.pago_inicial));
        pagoInicialField.hideDateContent();
        fieldSelector = new InfoItemModal(activity);
        // The progress dialog cannot be cancelled by touch or back. Its visibility is what
        // onActivityResult checks to decide whether to store a scan or reload.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.load_info));
        String mensaje = PriceCalculator.concat3(getString(R.string.renta), " ", getString(R.string.guardada));
        // The success dialog is given the fragment and a "rental saved" message built from two
        // string resources.
        mensajeGuardado = new SuccessTransactionDialog(SettingsStore.getSuccessConfig(activity), this, mensaje);
        ventaHelper = new PriceEditDialog(activity);
        pagoDialog = new ConfirmarVentaModal(activity);
        scanDialog = new EscannerExternoModal(activity);
        extraField = new ProgramarPagosDialog(activity);
        extraField.hideHeader = true;
        return inflater.inflate(R.layout.fragment_renta_add, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.listItems);
        hintContainer = view.findViewById(R.id.contentHint);
        controlContainer = view.findViewById(R.id.contentControl);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter is created here, so methods that use itemAdapter work only after the view
        // has been created.
        itemAdapter = new ListPriceState(this);
        recyclerView.setAdapter(itemAdapter);
        view.findViewById(R.id.labProducto).setOnClickListener(this);
        view.findViewById(R.id.labServicios).setOnClickListener(this);
        view.findViewById(R.id.labScanner).setOnClickListener(this);
        view.findViewById(R.id.btnScanner).setOnClickListener(this);
        lectorSheet = view.findViewById(R.id.lectorBottomSheetView);
        lectorSheet.setActivity(activity);
        uiHandler = new Handler();
        catalogoSheet = view.findViewById(R.id.catalogoBottomSheetView);
        catalogoSheet.setListener(this);
        catalogoSheet.setVendedor(false);
        catalogoSheet.setRenta(true);
        // Padding values scale with the display density; at density 3.0 they become 30 and 75
        // pixels.
        float density = getResources().getDisplayMetrics().density;
        paddingSmall = (int) (10 * density);
        paddingLarge = (int) (25 * density);
    }
    
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Log.d("traza", "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated, so itemAdapter exists. The bundle is null on first creation
        // and otherwise holds what onSaveInstanceState wrote.
        loadTask = new BackgroundLoadTask(this, savedInstanceState, 4);
        loadTask.execute();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If the scanner is open it is re-posted instead of collapsed, and its stored height is
        // reset to 0 for the new configuration.
        toggleScanner(true);
        lectorSheet.setHeightShow(0);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Collapses the scanner sheet whenever the fragment pauses.
        toggleScanner(false);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
    
    @Override
    public void onDestroy() {
        // The background load is cancelled so it does not finish against a destroyed fragment.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // Removing every callback stops a delayed RentaAddTask, posted 500 ms ahead, from running
        // after destroy.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu action first collapses the scanner and clears any catalog search.
        toggleScanner(false);
        if (catalogoSheet.isBottomSheetExpanded()) {
            catalogoSheet.clearSearch();
        }
        int optionId = item.getItemId();
        boolean foundItem;
        switch (optionId) {
            case 150:
                SaleReceipt venta = itemAdapter.getRenta();
                foundItem = venta.items.size() >= 1;
                if (foundItem) {
                    // Clearing asks for confirmation through RentaConfirmCallback mode 1. The
                    // break then falls through to the superclass result instead of returning true.
                    Mensaje.confirm(activity, getString(R.string.eliminar), null, new RentaConfirmCallback(this, 1), null);
                } else {
                    Mensaje.alert(activity, R.string.no_agregado_items, null);
                    return true;
                }
                break;
            case android.R.id.home:
                onBackAdminPressed();
                return true;
            case 200:
                SaleReceipt renta = itemAdapter.getRenta();
                foundItem = renta.items.size() >= 1;
                if (foundItem) {
                    // The stock check is on unless the "checkExistenciaVenta" preference is set to
                    // false.
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("checkExistenciaVenta", true)) {
                        StringBuilder faltantes = new StringBuilder();
                        ArrayList<TransaccionItem> cantidadEventualidad = renta.items;
                        for (TransaccionItem next : cantidadEventualidad) {
                            // Lines without an inventory quantity are skipped. Inventory 3 with
                            // quantity 5 adds a line; inventory 5 with quantity 5 does not.
                            if (next.getCantidadInventario() != null && next.getCantidadInventario() < next.getCantidad()) {
                                String itemNombre = next.getNombre();
                                String labelInventario = getString(R.string.inventario);
                                String cantidadInventario = decimalFormatter.decimalFormat.format(next.getCantidadInventario());
                                String labelVenta = getString(R.string.venta);
                                String cantidadVenta = decimalFormatter.decimalFormat.format(next.getCantidad());
                                faltantes.append(PriceCalculator.appendAll("  ", labelVenta, ": #", cantidadVenta,
                                        SharedUtils.concat5(itemNombre, "-> ", labelInventario, ": #", cantidadInventario)));
                                faltantes.append('\n');
                            }
                        }
                        // If any line is short, saving waits on the confirm-with-checkbox dialog
                        // (DispatchHolder action 24) and returns here; otherwise saveRenta runs
                        // directly.
                        if (!StringUtils.isEmpty(faltantes.toString())) {
                            DispatchHolder action = new DispatchHolder(24, this);
                            Mensaje.confirmCheck(activity, getString(R.string.sin_existencia_sub), faltantes.toString(),
                                    getString(R.string.no_preguntar), false, action, getString(R.string.continuar),
                                    getString(R.string.cancelar));
                            return true;
                        }
                    }
                    saveRenta();
                } else {
                    Mensaje.alert(activity, R.string.no_agregado_items, null);
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d("traza", "onSaveInstanceState");
        SaleReceipt transaccion = itemAdapter.getRenta();
        // The bundle written here is what onViewStateRestored later gives to BackgroundLoadTask,
        // so the keys, including the spelling "desuento", shape what that task receives.
        outState.putLong("id", transaccion.getId());
        outState.putString("fecha", transaccion.getFecha());
        outState.putInt("status", transaccion.getStatus());
        outState.putString("info", transaccion.getInfo());
        // putParcelableArrayList needs an ArrayList, so the payments and items are copied into new
        // lists.
        outState.putParcelableArrayList("pagos", new ArrayList<>(transaccion.getPagos()));
        outState.putLong("folio", transaccion.folioNumber);
        outState.putDouble("desuento", transaccion.discountPercent);
        outState.putParcelable("impuesto", transaccion.tax);
        outState.putParcelable("cliente", transaccion.client);
        outState.putString("clienteTemp", transaccion.note);
        outState.putParcelableArrayList("items", new ArrayList<>(transaccion.items));
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on any control closes the scanner and clears the catalog search before the tapped
        // action runs.
        toggleScanner(false);
        if (catalogoSheet.isBottomSheetExpanded()) {
            catalogoSheet.clearSearch();
        }
        if (id == R.id.labProducto) {
            // The product and service labels only switch the catalog sheet's filter chip; the two
            // scan controls start launchScanner.
            catalogoSheet.selectFilterChip(ItemRecord.PRODUCTO_PROTOTIPO);
        } else if (id == R.id.labServicios) {
            catalogoSheet.selectFilterChip(ItemRecord.SERVICIO_PROTOTIPO);
        } else if (id == R.id.labScanner || id == R.id.btnScanner) {
            launchScanner();
        }
    }
    
    public interface SleepViewSuccesListener {
        void sleepViewSuccesListener();
    }
    
}
