/*
 * Builds a purchase (Compra) from catalogue taps, typed or scanned codes, purchase templates and
 * imported contacts, turning each pick into a TransaccionItem line added to the DocumentoAdapter.
 * onCreateView reads settings (number format, currency, scanner mode) and builds the dialogs.
 * onViewCreated wires the views, and onViewStateRestored seeds the model from arguments or saved
 * state before starting loadAsync; onSaveInstanceState writes back the keys that restore reads.
 * launchScanner picks a scan route, and results return through resultScanListener or
 * onActivityResult into processCode. The handler, pendingScanResult and the bottom padding of
 * listItems are shared by the scanner methods.
 */
package com.seldatia.minegocioplus.fragments.compras;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.Modelo;
import com.seldatia.minegocioplus.interfaces.PressBackAdminListener;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modal.TransaccionPlantillaModal;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.ActionBar;
import unnamed.DateFormatter;
import unnamed.ItemRecord;
import unnamed.CallbackDispatcher;
import androidx.core.app.ActivityCompat;
import com.seldatia.minegocioplus.modal.MultipleFormaPagoModal;
import unnamed.SuccessTransactionDialog;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import com.seldatia.minegocioplus.modal.InfoItemModal;
import unnamed.ReportQueries;
import unnamed.SupplierPickerDialog;
import unnamed.BackgroundLoader;
import unnamed.SettingsStore;
import unnamed.ProgramarPagosDialog;
import unnamed.DispatchHolder;
import unnamed.MiscUtils;
import unnamed.ItemAdapter;
import unnamed.PagoDialog;
import unnamed.DbResultAdapter;
import com.seldatia.minegocioplus.modelo.Compra;
import unnamed.CompraAddClickListener;
import unnamed.AppUtils;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import unnamed.DbAccess;
import unnamed.CursorRowParser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.SortComparator;
import unnamed.PriceCalculator;
import unnamed.ImpuestoDialog;
import unnamed.FocusChangeRouter;
import com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter;
import unnamed.DocumentoAdapter;
import unnamed.CostoDialog;
import unnamed.ListenerDispatcher;
import unnamed.ItemClickRouter;
import unnamed.CompraCallback;
import unnamed.DelayedAction;
import unnamed.ScanResultCallback;
import unnamed.ParcelableLoadTask;
import unnamed.CallbackAdapter3;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;

/**
 * Screen that builds a compra from catalogue picks, scanned codes and templates. The lines and
 * header live in adapter's Compra, and every lifecycle and result callback here reads or
 * writes that model.
 */
public class CompraAdd extends Fragment implements View.OnClickListener, PressBackAdminListener,
        TransaccionPlantillaModal.PlantillaSelect, LectorBottomSheetView.OnResultScanner,
        CatalogoBottomSheetView.ItemSelectCatalogoBottomSheet {

    /**
     * Holds the purchase lines; launchScanner, resetScanner and dimissScanBackListener change its
     * bottom padding.
     */
    public RecyclerView listItems;
    public AutoCompleteTextView searchInput;

    /**
     * Hint panel that onViewStateRestored shows only while the purchase has no lines.
     */
    public ViewGroup hintContainer;
    public ViewGroup controlContainer;
    public ViewGroup searchContainer;
    public DocumentoAdapter adapter;
    public CatalogoBottomSheetView catalogoSheet;
    public TextView labPlantillaVenta;
    public TextView labPlantillaProveedor;
    public InputMethodManager inputManager;
    public TransaccionPlantillaModal plantillaVentaLoader;
    public LectorBottomSheetView lectorSheet;

    public Activity activity;
    public Handler handler;
    /**
     * Set in onViewCreated from the screen density: 10 dp and 25 dp, so at density 2.0 they are 20
     * px and 50 px.
     */
    public int paddingLarge, paddingSmall;
    /**
     * Read from SettingsStore.isContinuousScanner; in launchScanner it chooses between the in-app
     * camera sheet and IntentComun.initScan, and it is also passed to progressLoader.show.
     */
    public boolean hasCamera;
    /**
     * Read from SettingsStore.isExternalScanner; when true, launchScanner opens progressLoader
     * before any other scan route is checked.
     */
    public boolean requiresDialog;
    /**
     * Scanner type from settings; launchScanner compares it with AppConfig.GO_SCANNER_TIPO.
     */
    public int interfazTipo;
    /**
     * Holds the contents of a barcode result that arrives while loadingDialog is showing, instead
     * of looking the code up at once; set overwrites, so only the latest such result is kept.
     */
    public AtomicReference<String> pendingScanResult;

    /**
     * Built in onCreateView from the stored numeric format; onViewCreated uses it for the search
     * adapter, and the save action uses it to round the tax amount.
     */
    public NumberFormats configuracion;
    public DateFormatter sesion;
    public String monedaCodigo;

    public SimpleSelectItemModal formaPagoSelector;
    public SimpleSelectItemModal etiquetaSelector;

    public NumberIncrementModal pagoDialog;
    public SimpleTextoModal etiquetaDialog;
    public ImpuestoDialog ticketPrinter;
    public PagoDialog pagoInicialDialog;

    // Proveedores
    public SupplierPickerDialog proveedorSelector;
    /**
     * Created on the first tap of labPlantillaProveedor, and it reuses proveedorSelector's item
     * list each time it opens.
     */
    public SupplierPickerDialog plantillaProveedorSelector;
    public SimpleSelectItemModal empleadoSelector;

    public ProgramarPagosDialog almacenSelector;
    public SimpleSelectItemModal impuestoSelector;
    public InfoItemModal unidadSelector;
    public ReportQueries reportQueries;

    public CostoDialog dbHelper;
    public SuccessTransactionDialog guardadaSnackbar;
    /**
     * Cannot be cancelled by touch or the back key, so only code can dismiss it; onActivityResult
     * checks isShowing to decide whether to defer a scan or a reload.
     */
    public ProgressDialog loadingDialog;
    /**
     * Dialog used for the external-scanner route; while it is showing, processCode writes its
     * not-found message into it instead of opening an alert.
     */
    public EscannerExternoModal progressLoader;


    /**
     * Keeps the host context as activity, which the dialogs and settings calls use; a context that
     * is not an Activity goes to DbResultAdapter.throwClassCast.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Runs after onCreateView, so configuracion and monedaCodigo are already set when the search
     * adapter is built below. Calling it earlier would hand AutoCompleteItemAdapter null formats.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        listItems = view.findViewById(R.id.listItems);
        searchInput = view.findViewById(R.id.txtSearch);
        AutoCompleteItemAdapter itemAdapter = new AutoCompleteItemAdapter(NumeroFormato.getInstance(configuracion.tipo), monedaCodigo, AppConfig.ADMINISTRADOR_MODO);
        searchInput.setHint(getString(R.string.nombre) + " / " + getString(R.string.clave));
        searchInput.setAdapter(itemAdapter);
        // Picking a suggestion and changing focus are both routed back to this fragment through
        // small router objects that carry a selector number.
        searchInput.setOnItemClickListener(new ItemClickRouter(1, this));
        searchInput.setOnFocusChangeListener(new FocusChangeRouter(0, this));

        itemAdapter.setCheckSaltoLineaListener(new DispatchHolder(7, this));

        hintContainer = view.findViewById(R.id.contentHint);
        controlContainer = view.findViewById(R.id.contentControl);
        searchContainer = view.findViewById(R.id.contentSearch);

        listItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives this fragment as its host; onViewStateRestored later casts
        // adapter.host back to CompraAdd to reach hintContainer.
        adapter = new DocumentoAdapter(this);
        listItems.setAdapter(adapter);

        catalogoSheet = view.findViewById(R.id.catalogoBottomSheetView);
        catalogoSheet.setListener(this);
        catalogoSheet.setCompra(true);

        View labProducto = view.findViewById(R.id.labProducto);
        View labMateriaPrima = view.findViewById(R.id.labMateriaPrima);
        View labScanner = view.findViewById(R.id.labScanner);
        View btnAddInventario = view.findViewById(R.id.btnAddInventario);

        labProducto.setOnClickListener(this);
        labMateriaPrima.setOnClickListener(this);
        labScanner.setOnClickListener(this);
        btnAddInventario.setOnClickListener(this);

        View btnScannerSearch = view.findViewById(R.id.btnScanner);
        btnScannerSearch.setOnClickListener(this);

        labPlantillaVenta = hintContainer.findViewById(R.id.labPlantillaVenta);
        labPlantillaProveedor = view.findViewById(R.id.labPlantillaProveedor);

        labPlantillaVenta.setOnClickListener(this);
        labPlantillaProveedor.setOnClickListener(this);

        RadioGroup contentRadInterfaz = view.findViewById(R.id.contentRadInterfaz);
        // The stored transaction interface decides which radio starts checked and which hint text
        // is shown; onClick's radInterfaz cases set the same pairs, so both places must change
        // together.
        if (SettingsStore.getTransactionInterface(activity) == AppConfig.INTERFAZ_TRANSACCION_TEXT) {
            contentRadInterfaz.check(R.id.radInterfaz2);
            ((TextView) hintContainer.findViewById(R.id.labText)).setText(R.string.compra_text_info);
        } else {
            contentRadInterfaz.check(R.id.radInterfaz1);
            ((TextView) hintContainer.findViewById(R.id.labText)).setText(R.string.instruccion_ventas);
        }

        // Each radio button reports to onClick, which saves the choice and reloads through
        // loadAsync(null).
        View radInterfaz1 = contentRadInterfaz.findViewById(R.id.radInterfaz1);
        View radInterfaz2 = contentRadInterfaz.findViewById(R.id.radInterfaz2);
        radInterfaz1.setOnClickListener(this);
        radInterfaz2.setOnClickListener(this);

        plantillaVentaLoader = new TransaccionPlantillaModal(activity, 20);
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        lectorSheet = view.findViewById(R.id.lectorBottomSheetView);
        lectorSheet.setActivity(activity);

        // onDestroy removes every callback and message posted to this handler, so the delayed
        // scanner actions cannot run after the fragment is destroyed.
        handler = new Handler();

        // density converts dp to pixels; for example, at density 3.0 paddingSmall is 30 and
        // paddingLarge is 75.
        float dps = getResources().getDisplayMetrics().density;
        this.paddingSmall = (int) (10 * dps);
        this.paddingLarge = (int) (25 * dps);


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the framework would not invoke onCreateOptionsMenu, and the save and
        // delete icons would not appear.
        setHasOptionsMenu(true);

        // Casts activity to DetailActivity, so this fragment must be hosted by that activity;
        // onAttach has already set the field.
        ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.compra);
        }

        pendingScanResult = new AtomicReference<>();
        pendingScanResult.set(null);

        pagoDialog = new NumberIncrementModal(activity);
        etiquetaDialog = new SimpleTextoModal(activity);
        ticketPrinter = new ImpuestoDialog(activity);

        String titleFP = getString(R.string.forma_pago);
        formaPagoSelector = new SimpleSelectItemModal(activity, titleFP, new FormaPago());
        formaPagoSelector.setCheckDefault(true);

        String titleEtiqueta = getString(R.string.etiquetas);
        etiquetaSelector = new SimpleSelectItemModal(activity, titleEtiqueta, new Etiqueta());

        proveedorSelector = new SupplierPickerDialog(activity);
        String titleEmpleado = getString(R.string.empleados);
        empleadoSelector = new SimpleSelectItemModal(activity, titleEmpleado, new Empleado());
        empleadoSelector.setFragment(this);

        // These values are read here, before the view is inflated, because onViewCreated needs
        // configuracion and monedaCodigo to build the search adapter.
        configuracion = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        sesion = DateFormatter.getInstance();
        monedaCodigo = SettingsStore.getCurrency(activity);
        almacenSelector = new ProgramarPagosDialog(activity);

        pagoInicialDialog = new PagoDialog(activity);
        pagoInicialDialog.setTitle(getString(R.string.pago_inicial));
        pagoInicialDialog.hideDateContent();

        unidadSelector = new InfoItemModal(activity);
        dbHelper = new CostoDialog(activity);
        // Message text is the "compra" string, a space, then the "guardada" string.
        String mensaje = PriceCalculator.concat3(getString(R.string.compra), " ", getString(R.string.guardada));
        guardadaSnackbar = new SuccessTransactionDialog(100, this, mensaje);

        progressLoader = new EscannerExternoModal(activity);
        // Scanner settings are read only here in this class, so launchScanner uses the values
        // captured when the view was last created.
        hasCamera = SettingsStore.isContinuousScanner(activity);
        requiresDialog = SettingsStore.isExternalScanner(activity);
        interfazTipo = SettingsStore.getScannerType(activity);

        loadingDialog = new ProgressDialog(activity);
        // Both flags are false, so a load in progress cannot be dismissed by the user.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.load_info));

        return inflater.inflate(R.layout.fragment_compra_add, container, false);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // resetScanner(true) only posts a delayed action when the camera sheet is expanded, and it
        // restores the list padding at once.
        super.onConfigurationChanged(newConfig);
        resetScanner(true);
        lectorSheet.setHeightShow(0);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Stays null unless this is a fresh start, no TransaccionItem was passed as "compra", and
        // a Cotizacion was passed as "cotizacion".
        Cotizacion cotizacion = null;

        // On a fresh start the arguments seed the model; when recreated, the Bundle from
        // onSaveInstanceState rebuilds it. The instanceof tests also reject a missing key, since
        // getParcelable then returns null.
        if (savedInstanceState == null) {
            Parcelable parcel = getArguments() != null
                    ? getArguments().getParcelable("compra")
                    : null;

            if (parcel instanceof TransaccionItem) {
                adapter.addItem((TransaccionItem) parcel);
            } else {
                cotizacion = getArguments() == null || !(getArguments().getParcelable("cotizacion") instanceof Cotizacion)
                        ? null
                        : getArguments().getParcelable("cotizacion");
            }
        } else {
            // Missing payment or line lists become empty lists, so the Compra never gets null for
            // either.
            ArrayList pagos = savedInstanceState.getParcelableArrayList("pagos");
            List<TransaccionItem> items = savedInstanceState.getParcelableArrayList("items");
            List<TransaccionItem> itemList = items == null ? new ArrayList<>() : items;
            // The argument order must match the Compra constructor; the keys are the ones written
            // in onSaveInstanceState.
            Compra model = new Compra(
                    savedInstanceState.getLong("id"),
                    savedInstanceState.getString("fecha"),
                    savedInstanceState.getInt("status"),
                    savedInstanceState.getString("info"),
                    savedInstanceState.getInt("tipo"),
                    pagos == null ? new ArrayList<>() : pagos,
                    savedInstanceState.getLong("folio"),
                    savedInstanceState.getParcelable("impuesto"),
                    savedInstanceState.getParcelable("proveedor"),
                    itemList,
                    savedInstanceState.getParcelable("almacen")
            );

            // If etiquetas or eventos were null at save time, their keys are absent, and
            // getParcelableArrayList then returns null for them.
            model.setEtiquetas(savedInstanceState.getParcelableArrayList("etiquetas"));
            model.setEventosPagos(savedInstanceState.getParcelableArrayList("eventos"));
            adapter.model = model;
            ((CompraAdd) adapter.host).hintContainer.setVisibility(itemList.size() > 0 ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

        // Runs on both paths; only a fresh start with a Cotizacion argument passes a non-null
        // item.
        loadAsync(cotizacion);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Every Compra field needed by onViewStateRestored is written here. A new field must
        // be added to both methods or it is lost on recreation.
        Compra compra = adapter.getCompra();
        outState.putLong("id", compra.getId());
        outState.putString("fecha", compra.getFecha());
        outState.putInt("status", compra.getStatus());
        outState.putString("info", compra.getInfo());
        outState.putInt("tipo", compra.getTipo());
        // The lists are copied into new ArrayList instances because putParcelableArrayList accepts
        // only ArrayList.
        outState.putParcelableArrayList("pagos", new ArrayList<>(compra.getPagos()));
        outState.putLong("folio", compra.folio);
        outState.putParcelable("impuesto", compra.impuesto);
        outState.putParcelable("proveedor", compra.proveedor);
        outState.putParcelable("almacen", compra.almacen);
        outState.putParcelableArrayList("items", new ArrayList<TransaccionItem>(adapter.getCompra().items));
        // Written only when non-null, so a null list saves no key for it.
        if (compra.getEtiquetas() != null)
            outState.putParcelableArrayList("etiquetas", new ArrayList<Etiqueta>(compra.getEtiquetas()));
        if (compra.getEventosPagos() != null)
            outState.putParcelableArrayList("eventos", new ArrayList<>(compra.getEventosPagos()));
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public final void onDestroy() {
        // Clears the 500 ms DelayedAction posts from launchScanner and resetScanner before the
        // fragment goes away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Collapses an expanded camera sheet at once, with no delay, and restores the list
        // padding.
        resetScanner(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tags crash reports with the key "Screen" and this class's simple name.
        FirebaseCrashlytics.getInstance().setCustomKey("Screen", getClass().getSimpleName());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds two always-visible icon actions with empty titles; ids 150 and 200 are handled in
        // onOptionsItemSelected.
        menu.add(Menu.NONE, 150, 150, "")
                .setIcon(2131231263)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 200, 200, "")
                .setIcon(2131231073)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every action except Up closes the scanner first; Up goes to onBackAdminPressed, which
        // handles an expanded scanner on its own.
        if (item.getItemId() != android.R.id.home)
            resetScanner(false);

        switch (item.getItemId()) {

            // With zero lines it only alerts; otherwise it asks for confirmation titled with the
            // "eliminar" string and passes the answer to CompraAddClickListener mode 1.
            case 150:
                int noItems = adapter.getCompra().items.size();
                if (noItems < 1) {
                    Mensaje.alert(activity, R.string.no_agregado_items, null);
                } else {
                    Mensaje.confirm(activity,
                            getString(R.string.eliminar),
                            null,
                            new CompraAddClickListener(this, 1),
                            null);
                }

                break;

            case 200:
                Compra model = adapter.getCompra();

                // An empty purchase stops here with an alert and never reaches the payment
                // dialogs.
                if (model.items.isEmpty()) {
                    Mensaje.alert(activity, R.string.no_agregado_items, null);
                    return true;
                }

                // The multiple-payment dialog opens only when status is 100 and there are at least
                // two payments; every other case falls through to the plain confirmation.
                if (model.getStatus() == 100) {
                    if (model.getPagos().size() > 1) {
                        double neto = model.getSubTotal();
                        // Only the tax part is rounded. For example, a subtotal of 200 with a tax
                        // decimal of 0.16 gives importes 32 and total 232; with no tax the total
                        // equals the subtotal.
                        double importes = neto * (model.impuesto == null ? 0.0 : model.impuesto.getValorDecimal());
                        double total = configuracion.round(importes) + neto;

                        MultipleFormaPagoModal pagosDialog = new MultipleFormaPagoModal(activity);

                        CallbackAdapter3 callback = new CallbackAdapter3(12, this, model, false);
                        pagosDialog.show(model.getPagos(), total, callback);
                        return true;
                    }
                }

                Mensaje.confirm(activity, getString(R.string.confirmar), null,
                        new CompraAddClickListener(this, 0),
                        null);
                break;

            case android.R.id.home:
                onBackAdminPressed();
                break;
        }

        return true;
    }

    @Override
    public final void plantillaSelectListener(TransaccionPlantilla query) {
        // Each template entry is a JSON object whose "i" holds the item id and "c" the quantity.
        JSONArray items = query.getItems();
        Modelo proveedor = query.getPerson();
        int notAdded = 0;

        for (int i = 0; i < items.length(); i++) {

            try {
                JSONObject item = items.getJSONObject(i);
                // The id is searched in the product list first, then in the raw-material list.
                Producto record = catalogoSheet.findProductoInListById(item.getLong("i"));

                if (record == null)
                    record = catalogoSheet.findMateriaPrimaById(item.getLong("i"));

                // notAdded counts only ids found in neither list.
                if (record == null) {
                    notAdded++;
                    continue;
                }

                // A record whose prototype is neither product nor raw material is neither added
                // nor counted.
                if (record.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO)
                    addProducto(record, item.getDouble("c"));

                else if (record.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO)
                    addMateriaPrima(record, item.getDouble("c"));

            } catch (JSONException e) {
                // A malformed entry is logged and skipped; it is not counted in notAdded.
                e.printStackTrace();
            }
        }

        // The template's person becomes the supplier unless every entry was counted as not found.
        // For example, 3 entries with 3 misses leave the supplier unchanged, and an empty template
        // never sets it because 0 < 0 is false.
        if (proveedor != null && notAdded < items.length()) {
            Compra compra = (Compra) adapter.model;
            compra.proveedor = (Proveedor) proveedor;
            // Refreshes the row at index items.size(), the row after the last line; the contact
            // import refreshes the same position after setting a supplier.
            adapter.notifyItemChanged(compra.items.size());
        }

        if (notAdded > 0) {
            // For example, two missing ids produce "2 " followed by the
            // items_no_agregados_transaccion text.
            String message = notAdded + " " + getString(R.string.items_no_agregados_transaccion);
            Mensaje.alert(activity, message, null);
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Any tap closes the camera sheet and restores the list padding before the tapped action
        // runs.
        resetScanner(false);

        switch (id) {
            case R.id.labProducto:
                catalogoSheet.selectFilterChip(ItemRecord.PRODUCTO_PROTOTIPO);
                break;
            case R.id.labMateriaPrima:
                catalogoSheet.selectFilterChip(ItemRecord.MATERIA_PRIMA_PROTOTIPO);
                break;
            case R.id.labScanner:
            case R.id.btnScanner:
                // Only the search-bar scanner button clears the query, drops focus and hides the
                // keyboard; both buttons then go to launchScanner.
                if (id == R.id.btnScanner) {
                    searchInput.getText().clear();
                    searchInput.clearFocus();
                    AppUtils.hideKeyboard(v, false);
                }

                launchScanner();
                break;

            // The choice is saved before loadAsync(null), so the reload reads the new interface
            // setting.
            case R.id.radInterfaz1:
                SettingsStore.setTransactionInterface(activity, AppConfig.INTERFAZ_TRANSACCION_SELECT);
                ((TextView) hintContainer.findViewById(R.id.labText)).setText(R.string.instruccion_ventas);
                loadAsync(null);
                break;
            case R.id.radInterfaz2:
                SettingsStore.setTransactionInterface(activity, AppConfig.INTERFAZ_TRANSACCION_TEXT);
                ((TextView) hintContainer.findViewById(R.id.labText)).setText(R.string.compra_text_info);
                loadAsync(null);
                break;

            case R.id.btnAddInventario:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = PriceCalculator.concat3(getString(R.string.agregar), " ", getString(R.string.inventario));
                builder.setTitle(title);
                String[] items = {getString(R.string.producto), getString(R.string.materia_prima)};
                // The list index passed to CompraAddClickListener mode 2 is 0 for producto and 1
                // for materia prima.
                builder.setItems(items, new CompraAddClickListener(this, 2));
                builder.create().show();
                break;

            case R.id.labPlantillaVenta:
                plantillaVentaLoader.show(this);
                break;
            case R.id.labPlantillaProveedor:
                if (plantillaProveedorSelector == null) {
                    plantillaProveedorSelector = new SupplierPickerDialog(activity);
                }
                // Assigns the same List object that proveedorSelector holds, not a copy, each time
                // this dialog opens.
                List<SimpleSelectItem> proveedores = proveedorSelector.adapter.items;
                plantillaProveedorSelector.adapter.items = proveedores;
                plantillaProveedorSelector.updateButtons();

                CallbackDispatcher callback = new CallbackDispatcher(6, this);
                plantillaProveedorSelector.open(callback);
                break;
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and a denial does nothing. A granted contact
        // permission starts the import again with the same request code, and a granted camera
        // permission shows the scanner sheet.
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

    @Override
    public final boolean resultScanListener(String result) {
        // An empty code is rejected without any lookup; otherwise processCode runs without the
        // toast-and-rescan step, and its result goes back to the scanner sheet.
        if (StringUtils.isEmpty(result))
            return false;

        return processCode(result, false);
    }

    @Override
    public final void launchScannerCatalogoListener() {
        launchScanner();
    }

    @Override
    public final void itemSelectCatalogoListener(final ItemRecord itemRecord) {

        // Each catalogue tap adds quantity 1. The cast requires that records of either prototype
        // are Producto instances, and other prototypes are ignored.
        if (itemRecord.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO)
            addProducto((Producto) itemRecord, 1);
        else if (itemRecord.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO)
            addMateriaPrima((Producto) itemRecord, 1);
    }

    @Override
    public final void dimissScanBackListener() {
        // Sets the same bottom padding that resetScanner restores, undoing the sheet-height
        // padding set in launchScanner.
        listItems.setPadding(listItems.getPaddingLeft(),
                listItems.getPaddingTop(),
                listItems.getPaddingRight(),
                getResources().getDimensionPixelSize(R.dimen.height_padding_bottom_transaccion));
    }

    @Override
    public final void itemCreateCatalogoListener(int prototipo) {
        // Opens DetailActivity with fragment code 200 for a product or 210 for a raw material, and
        // first sets that list to null in the catalogue sheet.
        Intent intent = new Intent(activity, DetailActivity.class);

        switch (prototipo) {
            case ItemRecord.PRODUCTO_PROTOTIPO:
                intent.putExtra("fragment", 200);
                catalogoSheet.setProductos(null);
                break;

            case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                intent.putExtra("fragment", 210);
                catalogoSheet.setMateriaPrima(null);
                break;
        }

        // Request code 4747 is checked at the end of onActivityResult, which reloads through
        // loadAsync whatever the result code was.
        startActivityForResult(intent, 4747);
    }

    @Override
    public final void onBackAdminPressed() {
        // Back closes layers in order: the camera sheet, then the catalogue search, then a leave
        // confirmation when lines exist; only an empty purchase finishes the activity directly.
        if (lectorSheet.isExpanded()) {
            resetScanner(false);
            return;
        }

        if (catalogoSheet.isBottomSheetExpanded()) {
            catalogoSheet.clearSearch();
            return;
        }

        if (adapter.getCompra().items.size() > 0) {
            Mensaje.confirm(activity, getString(R.string.salir), null,
                    new CompraAddClickListener(this, 3),
                    null);
            return;
        }

        activity.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The first contact code imports the contact as a Proveedor right here; a missing URI
        // shows a toast, and a null Proveedor shows an alert.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConfig.REQUEST_CONTACTO) {

            if (data == null || data.getData() == null) {
                Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                return;
            }

            ImportarContactoAgenda task = new ImportarContactoAgenda(activity, data.getData());
            Proveedor proveedor = task.getProveedor();

            if (proveedor == null) {
                Mensaje.alert(getContext(), R.string.error_correo_telefono_registrados, null);

            } else {
                // Agrega el proveedor a la lista ordenada del selector y lo asigna a la compra
                ItemAdapter proveedores = proveedorSelector.adapter;
                List items = proveedores.items;
                // The selector's list can still be null when a contact is imported, so a new list
                // is created and stored in the adapter before the add.
                if (items == null) {
                    items = new ArrayList<>();
                    proveedores.items = items;
                }
                items.add(proveedor);
                // The whole list is re-sorted after each add, so the new supplier takes its sorted
                // place, not the last one.
                Collections.sort(proveedores.items, new SortComparator(8));

                Compra compra = (Compra) adapter.model;
                compra.proveedor = proveedor;
                adapter.notifyItemChanged(compra.items.size());
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConfig.REQUEST_CONTACTO_2) {

            if (data == null || data.getData() == null) {
                Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                return;
            }

            // The second contact code is not imported inline; the Intent goes into a
            // ListenerDispatcher that the task receives.
            ListenerDispatcher listener = new ListenerDispatcher(this, data, 0);
            AddSleepTask task = new AddSleepTask(this, listener);
            task.execute();

        } else if (resultCode == Activity.RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE) {

            // While loadingDialog is up, the scanned contents are parked in pendingScanResult
            // instead of being looked up against lists that are still loading.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

            if (result != null) {
                if (loadingDialog.isShowing()) {
                    pendingScanResult.set(result.getContents());
                } else {
                    processCode(result.getContents(), false);
                }
            }
        }

        // Any return from the item-creation screen reloads, unless a load is already showing its
        // dialog.
        if (requestCode == 4747 && !loadingDialog.isShowing())
            loadAsync(null);

    }

    /**
     * Each call creates and runs a new ParcelableLoadTask with this fragment and the given item, a
     * Cotizacion or null.
     */
    public final void loadAsync(Parcelable item) {
        ParcelableLoadTask task = new ParcelableLoadTask(this, item);
        task.execute();
    }

    /**
     * Turns a catalogue product into a purchase line: the unit name is null when the product has
     * no unit, the quantity is the one given, and both 0.0 slots and the leading -1L are fixed
     * values.
     */
    public final void addProducto(Producto item, double cantidad) {
        String clave = item.getClave();
        String unidad = item.getUnidad() == null ? null : item.getUnidad().getNombre();
        TransaccionItem record = new TransaccionItem(
                -1L,
                item.getId(),
                clave,
                unidad,
                item.getNombre(),
                item.getCosto(),
                item.getCostoPromedio(),
                item.getPrecio(),
                cantidad,
                0.0,
                0.0,
                item.getPrototipo()
        );
        // Only product lines copy the cost-price link; addMateriaPrima builds the same line
        // without it.
        record.setVinculoCostoPrecio(item.getVinculo());

        adapter.addItem(record);
    }

    public final void addMateriaPrima(Producto item, double cantidad) {
        String unidad = item.getUnidad() == null ? null : item.getUnidad().getNombre();
        TransaccionItem record = new TransaccionItem(
                -1L,
                item.getId(),
                item.getClave(),
                unidad,
                item.getNombre(),
                item.getCosto(),
                item.getCostoPromedio(),
                item.getPrecio(),
                cantidad,
                0.0,
                0.0,
                item.getPrototipo()
        );

        adapter.addItem(record);
    }

    /**
     * Attaches an employee to the purchase, reusing a matching existing one. For example, a new
     * "ana" matches an existing "Ana" by name, so the existing one is attached and nothing is
     * saved.
     */
    public final void addEmpleado(Empleado empleado) {

        // Obtiene la lista de empleados
        List<SimpleSelectItem> empleados = empleadoSelector.getItems();
        // When the selector has no list yet, active employees (status=100) are queried sorted by
        // nombre; that list is used only for this check and is not stored in the selector.
        if (empleados == null) {
            DbAccess db = new DbAccess(activity);
            List queried = (List) db.queryTableObject("empleado", null, "status=100",
                    "nombre", null, new CursorRowParser(8));
            if (queried != null) {
                empleados = new ArrayList<SimpleSelectItem>(queried);
            }
        }

        // Verifica si el empleado ya existe.
        if (empleados != null) {
            for (SimpleSelectItem item : empleados) {
                Empleado empleadoCheck = (Empleado) item;

                boolean mismoNombre = empleado.getNombre().equalsIgnoreCase(empleadoCheck.getNombre());
                // Email and phone count only when the new employee's value is non-empty, so two
                // employees without email do not match on email.
                boolean mismoCorreo = !StringUtils.isEmpty(empleado.getCorreo()) &&
                        empleado.getCorreo().equals(empleadoCheck.getCorreo());
                boolean mismoTelefono = !StringUtils.isEmpty(empleado.getTelefono()) &&
                        empleado.getTelefono().equals(empleadoCheck.getTelefono());

                if (mismoNombre || mismoCorreo || mismoTelefono) {
                    adapter.addEmpleadoCompra(empleadoCheck);
                    int title = R.string.empleado_unico;
                    PriceCalculator.showConfirmDialog(getString(title), ": ", empleadoCheck.getNombre(), activity, null);
                    return;
                }
            }
        }

        // A new employee is attached only after a successful save; a failed save shows an alert
        // and attaches nothing.
        if (empleado.save(activity)) {
            empleadoSelector.cleanInfo();
            adapter.addEmpleadoCompra(empleado);
        } else {
            Mensaje.alert(activity, R.string.error_guardar, null);
        }

    }

    /**
     * Looks a code up by name in the products first, then in the raw materials, and adds quantity
     * 1 of the first match. Returns false only when nothing matches.
     */
    public final boolean processCode(String result, boolean actMensaje) {
        Producto record = catalogoSheet.findProductoInListByName(result);

        if (record == null) {
            Producto materiaPrima = catalogoSheet.findMateriaPrimaByName(result);

            if (materiaPrima == null) {
                // The not-found message goes where the user is looking: the expanded camera sheet,
                // the external-scanner dialog, or an alert whose callback keeps actMensaje.
                if (lectorSheet.isExpanded()) {
                    lectorSheet.setStatus(result + "\n" + getString(R.string.no_encontro).toUpperCase(), true);
                } else if (progressLoader.isShowing()) {
                    progressLoader.setTextInfo(result + " : " + getString(R.string.no_encontro), true);
                } else {
                    Mensaje.alert(activity,
                            PriceCalculator.concat3(result, " : ", getString(R.string.no_encontro)),
                            new ScanResultCallback(this, actMensaje, 0));
                }
                return false;
            }

            addMateriaPrima(materiaPrima, 1);

            // With actMensaje, a match shows the added toast and starts another barcode scan
            // through notifyProductoAdded.
            if (actMensaje) {
                notifyProductoAdded(materiaPrima);
                return true;
            }

        } else {
            addProducto(record, 1);

            if (actMensaje) {
                notifyProductoAdded(record);
            }
        }
        return true;
    }

    public final void notifyProductoAdded(Producto item) {
        if (item != null) {
            // For example, "se_agrego: Cafe-123"; an empty clave drops the "-" suffix.
            String mensaje = MiscUtils.concatFour(getString(R.string.se_agrego),
                    ": ",
                    item.getNombre(),
                    StringUtils.isEmpty(item.getClave()) ? "" : ("-" + item.getClave()));

            Toast.makeText(activity, mensaje, Toast.LENGTH_SHORT).show();
        }

        // Another barcode scan starts after every call, including when item is null and no toast
        // is shown.
        CompraCallback callback = new CompraCallback(this, 0);
        SettingsStore.startBarcodeScan(activity, callback);
    }

    public final void launchScanner() {

        // Order matters: the external-scanner setting wins over interfazTipo GO_SCANNER_TIPO, which wins over
        // the in-app camera sheet.
        if (requiresDialog) {
            CompraCallback callback = new CompraCallback(this, 1);
            progressLoader.show(hasCamera, callback);
        } else if (interfazTipo == AppConfig.GO_SCANNER_TIPO) {
            CompraCallback callback = new CompraCallback(this, 2);
            SettingsStore.startBarcodeScan(activity, callback);
        } else {

            if (hasCamera) {

                // Without camera permission only the request is made; onRequestPermissionsResult
                // shows the sheet once it is granted.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, AppConfig.PERMISO_CAMARA);
                } else {
                    // The DelayedAction runs 500 ms later, while the bottom padding is set at once
                    // to the sheet height so the last lines stay visible above the sheet.
                    handler.postDelayed(new DelayedAction(this, 0), 500);

                    listItems.setPadding(listItems.getPaddingLeft(),
                            listItems.getPaddingTop(),
                            listItems.getPaddingRight(),
                            lectorSheet.getHeightShow());
                }

            } else {
                IntentComun.initScan(this);
            }
        }
    }

    /**
     * With after true an expanded sheet is handled by a DelayedAction 500 ms later; with false it
     * collapses now. The padding is restored even when the sheet was not expanded.
     */
    public final void resetScanner(boolean after) {
        boolean isExpando = lectorSheet.isExpanded();

        if (isExpando) {
            if (after) {
                handler.postDelayed(new DelayedAction(this, 1), 500);
            } else {
                lectorSheet.collapse();
            }
        }

        listItems.setPadding(listItems.getPaddingLeft(),
                listItems.getPaddingTop(),
                listItems.getPaddingRight(),
                getResources().getDimensionPixelSize(R.dimen.height_padding_bottom_transaccion));
    }

    /**
     * Callback type with a single no-argument method.
     */
    public interface SleepViewSuccesListener {
        void sleepViewSuccesListener();
    }
}
