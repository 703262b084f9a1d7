/*
 * Builds a sales quotation (type 10) or a purchase order (type 20) by adding catalog items picked
 * from a bottom sheet, typed into an autocomplete search or read by a scanner, then saves it. The
 * items live in the Cotizacion held by the CotizacionItemsAdapter presenter. onViewCreated creates
 * that presenter, onViewStateRestored fills it from the arguments or the saved bundle, and then a
 * LoaderTask runs. Saving goes through queueSync in seller mode and through DbAccess.persistAll
 * otherwise. The fragment then either finishes with the edited record as its result or shows the
 * saved document. Scan results that arrive while loadingDialog is showing are parked in
 * pendingScan instead of being matched against the catalog lists.
 */
package com.seldatia.minegocioplus.fragments.cotizacion;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter;
import com.seldatia.minegocioplus.interfaces.PressBackAdminListener;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.InfoItemModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppUtils;
import unnamed.DateFormatter;
import unnamed.PriceAdjustment;
import unnamed.ItemRecord;
import unnamed.ItemHolder;
import unnamed.LoaderTask;
import unnamed.PriceEditDialog;
import unnamed.SuccessTransactionDialog;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.SupplierPickerDialog;
import unnamed.CotizacionPersistenceRequest;
import unnamed.DelayedScroll;
import unnamed.DialogCallback;
import unnamed.ConfirmListener;
import unnamed.ItemClickRouter;
import unnamed.MultiListenerHolder;
import unnamed.CotizacionInputHandler;
import unnamed.MiscUtils;
import unnamed.ItemAdapter;
import unnamed.ClienteDialog;
import unnamed.DbResultAdapter;
import unnamed.CotizacionItemsAdapter;
import unnamed.DbAccess;
import unnamed.SortComparator;
import unnamed.PriceCalculator;
import unnamed.ImpuestoDialog;
import unnamed.FocusChangeRouter;
import unnamed.SettingsStore;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;

/**
 * Screen fragment that also acts as the callback target for the scanner sheet, the catalog sheet,
 * the menu and the router/handler objects that are built with this fragment and an integer code.
 */
public class CotizacionAdd extends Fragment implements View.OnClickListener, PressBackAdminListener, LectorBottomSheetView.OnResultScanner, CatalogoBottomSheetView.ItemSelectCatalogoBottomSheet {
    /**
     * Set in onAttach and cleared in onDetach; every dialog built in onCreateView and most
     * callbacks use it, so they assume the fragment is attached.
     */
    public Activity activity;
    public AutoCompleteTextView searchInput;
    public RecyclerView itemsList;
    /**
     * Holds the Cotizacion being edited and its type (10 quotation, 20 purchase order); created in
     * onViewCreated, which runs before onViewStateRestored reads it.
     */
    public CotizacionItemsAdapter presenter;

    public String currencyCode;

    public NumberIncrementModal cantidadDialog;
    public SimpleTextoModal whatsappDialog;
    public ImpuestoDialog actionButtons;
    public SupplierPickerDialog lookupHelper;
    public ClienteDialog clienteRepository;

    /**
     * When true, launchScanner opens the external scanner modal before any other scan mode is
     * considered.
     */
    public boolean isSpecialMode;
    public ActionBar actionBar;
    /**
     * Compared with AppConfig.VENDEDOR_MODO to lock the tax dialog fields, hide the share menu
     * item, restrict the catalog sheet and send saves through queueSync.
     */
    public int userType;

    /**
     * Scan mode setting; AppConfig.GO_SCANNER_TIPO makes launchScanner delegate to
     * CotizacionInputHandler code 2.
     */
    public int interfaceMode;

    public NumberFormats configLoader;
    public DateFormatter userSession;
    public PrecioPorcentajeModal descuentoInput;

    public EscannerExternoModal messageDialog;

    public SuccessTransactionDialog shareHelper;

    public InputMethodManager inputManager;
    public TextView instructionLabel;
    public ViewGroup searchContainer;

    public LectorBottomSheetView scannerSheet;
    public CatalogoBottomSheetView catalogoSheet;
    public Handler handler;
    /**
     * cameraEnabled picks the in-app scanner sheet over IntentComun.initScan and is also passed to
     * the external scanner modal.
     */
    public boolean cameraEnabled, hasPermission;
    public ViewGroup hintContainer;
    public ViewGroup controlContainer;
    public ProgressDialog loadingDialog;
    /**
     * Pixel value of 8 dp computed in onViewCreated; at density 2.0 it is 16.
     */
    public int paddingSmall;
    /**
     * Pixel value of 20 dp; at density 3.0 it is 60.
     */
    public int paddingLarge;
    public PriceEditDialog printHelper;
    public InfoItemModal syncHelper;
    public boolean isBusy;
    /**
     * Holds the contents of a scan received while loadingDialog is showing, so the code can be
     * processed after loading instead of against partly loaded lists.
     */
    public AtomicReference pendingScan;
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                // The same key carries two kinds of value, so the runtime check on the raw value
                // decides between editing and creating.
                if (getArguments().get("cotizacion") instanceof Cotizacion) {
                    presenter.setCotizacion((Cotizacion) getArguments().getParcelable("cotizacion"));
                } else {
                    presenter.tipo = getArguments().getInt("cotizacion",0);
                    presenter.cotizacion.setTipo(presenter.tipo);
                }
            }
        } else {
            Cotizacion cotizacionBundle = savedInstanceState.getParcelable("cotizacion");
            if (cotizacionBundle != null) {
                // The type is applied to the current object before setCotizacion replaces it with
                // the restored one.
                presenter.tipo = cotizacionBundle.getTipo();
                presenter.cotizacion.setTipo(presenter.tipo);
                presenter.setCotizacion(cotizacionBundle);
            }
        }

        new LoaderTask(this).execute();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the whole Cotizacion, items included, so rotation or process recreation restores
        // the work in progress through onViewStateRestored.
        outState.putParcelable("cotizacion", presenter.cotizacion);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity; otherwise the failure is passed to
        // DbResultAdapter.throwClassCast.
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDestroy() {
        // Drops pending DelayedScroll posts from launchScanner and resetScannerLayout so they
        // cannot run against a destroyed view.
        if (handler != null) handler.removeCallbacksAndMessages(null); // Limpieza correcta del handler
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Collapses an open scanner sheet and restores list padding when leaving the screen;
        // guarded because onPause can come before the sheet is bound.
        if (scannerSheet != null) resetScannerLayout(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With rotation=true an expanded sheet is not collapsed; a DelayedScroll is posted
        // instead. The stored show height, which launchScanner uses as list padding, is then reset
        // to 0.
        resetScannerLayout(true);
        scannerSheet.setHeightShow(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);

        // The host must be a DetailActivity; any other Activity makes this cast throw.
        actionBar = ((DetailActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        pendingScan = new AtomicReference<>();
        pendingScan.set(null);

        cantidadDialog = new NumberIncrementModal(activity);
        cantidadDialog.setTitulo(getString(R.string.cantidad));

        whatsappDialog = new SimpleTextoModal(activity);
        actionButtons = new ImpuestoDialog(activity);
        lookupHelper = new SupplierPickerDialog(activity);
        clienteRepository = new ClienteDialog(activity);
        // Number format chosen from settings; onViewCreated reads its tipo for the search adapter,
        // so this must run first.
        configLoader = NumberFormats.create(SettingsStore.getNumberFormat(activity));
        userSession = DateFormatter.getInstance();
        descuentoInput = new PrecioPorcentajeModal(activity);
        descuentoInput.setTitulo(getString(R.string.descuento));
        descuentoInput.setDescuento(true);
        currencyCode = SettingsStore.getCurrencyCode(activity);
        messageDialog = new EscannerExternoModal(activity);
        syncHelper = new InfoItemModal(activity);
        cameraEnabled = SettingsStore.isCameraEnabled(activity);
        isSpecialMode = SettingsStore.isSpecialMode(activity);
        interfaceMode = SettingsStore.getScanMode(activity);

        // Non-cancelable progress dialog; onActivityResult checks whether it is showing to decide
        // between parking a scan and processing it.
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.load_info));

        userType = SettingsStore.getUserType(activity);
        printHelper = new PriceEditDialog(activity);
        hasPermission = SettingsStore.hasPermission(activity);
        // Sellers cannot edit the tax dialog's name and value fields.
        if (userType == AppConfig.VENDEDOR_MODO) {
            actionButtons.nameLayout.setEnabled(false);
            actionButtons.valueLayout.setEnabled(false);
        }
        return inflater.inflate(R.layout.fragment_cotizacion_add, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        itemsList = view.findViewById(R.id.listItems);
        searchInput = view.findViewById(R.id.txtSearch);
        // Search suggestions are formatted with the same number format type, currency and user
        // type as the rest of the screen.
        AutoCompleteItemAdapter searchAdapter = new AutoCompleteItemAdapter(NumeroFormato.getInstance(configLoader.tipo), currencyCode, userType);
        searchInput.setHint(getString(R.string.nombre) + " / " + getString(R.string.clave));
        searchInput.setAdapter(searchAdapter);
        searchInput.setOnItemClickListener(new ItemClickRouter(2, this));

        searchInput.setOnFocusChangeListener(new FocusChangeRouter(1, this));
        searchAdapter.setCheckSaltoLineaListener(new MultiListenerHolder(12, this));

        itemsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        TextView labMateriasPrimas = view.findViewById(R.id.labMateriaPrima);
        TextView labManufactura = view.findViewById(R.id.labManufactura);
        TextView labServicios = view.findViewById(R.id.labServicios);
        catalogoSheet = view.findViewById(R.id.catalogoBottomSheetView);
        hintContainer = view.findViewById(R.id.contentHint);
        controlContainer = view.findViewById(R.id.contentControl);
        searchContainer = view.findViewById(R.id.contentSearch);


        // The presenter is created before the arguments are read, because both branches below
        // write into it.
        presenter = new CotizacionItemsAdapter(this);

        itemsList.setAdapter(presenter);


        int tipoCotizacion;
        // Without arguments the type is unknown, so the host is closed and nothing below runs; no
        // listeners are wired.
        if (getArguments() != null) {
            if (getArguments().get("cotizacion") instanceof Cotizacion) {

                Cotizacion cotz = getArguments().getParcelable("cotizacion");

                tipoCotizacion = cotz.getTipo();
                presenter.setCotizacion(cotz);
            } else {
                tipoCotizacion = getArguments().getInt("cotizacion", 0);
                presenter.tipo = tipoCotizacion;
                presenter.cotizacion.setTipo(presenter.tipo);
            }
        } else {
            //no encontro el parametro tipo
            activity.finish();
            Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
            return;

        }
        //titulo del action bar segun el tipo de cotizacion
        if (tipoCotizacion == 10) {
            labMateriasPrimas.setVisibility(View.GONE);
            labManufactura.setOnClickListener(this);
            labServicios.setOnClickListener(this);
            actionBar.setTitle(R.string.cotizacion);

            String text = getString(R.string.cotizacion) + " " + getString(R.string.guardada);
            // Quotations use the document format from settings.
            shareHelper = new SuccessTransactionDialog(SettingsStore.getDocumentFormat(activity), this, text);
        } else if (tipoCotizacion == 20) {
            labManufactura.setVisibility(View.GONE);
            labServicios.setVisibility(View.GONE);

            labMateriasPrimas.setOnClickListener(this);
            actionBar.setTitle(R.string.orden_compra);
            catalogoSheet.setCompra(true);

            String text = getString(R.string.orden_compra) + " " + getString(R.string.guardada);
            // Purchase orders always use document format 100, whatever the setting.
            shareHelper = new SuccessTransactionDialog(100, this, text);
        } else {
            //tipo desconocido
            activity.finish();
            Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
            return;
        }

        view.findViewById(R.id.labProducto).setOnClickListener(this);
        view.findViewById(R.id.labScanner).setOnClickListener(this);
        view.findViewById(R.id.btnScanner).setOnClickListener(this);

        instructionLabel = hintContainer.findViewById(R.id.labText);
        RadioGroup group = view.findViewById(R.id.contentRadInterfaz);

        // The saved interface preference picks the checked radio button and the instruction text.
        // The type is stored in the label's tag so onClick can choose the text later without
        // rereading the arguments.
        int valor = SettingsStore.getInterfaz(activity);

        if (valor == AppConfig.INTERFAZ_TRANSACCION_TEXT) {
            group.check(R.id.radInterfaz2);

            instructionLabel.setText(tipoCotizacion == 20 ?
                    R.string.compra_text_info
                    :
                    R.string.venta_text_info
            );

            instructionLabel.setTag(tipoCotizacion);
        } else {
            group.check(R.id.radInterfaz1);

            instructionLabel.setText(tipoCotizacion == 20 ?
                    R.string.instruccion_compras
                    :
                    R.string.instruccion_ventas
            );
            instructionLabel.setTag(tipoCotizacion);
        }
        group.findViewById(R.id.radInterfaz1).setOnClickListener(this);
        group.findViewById(R.id.radInterfaz2).setOnClickListener(this);

        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        scannerSheet = view.findViewById(R.id.lectorBottomSheetView);
        scannerSheet.setActivity(activity);
        // Created on the main thread, so the delayed scroll actions posted from launchScanner and
        // resetScannerLayout run on the UI thread.
        handler = new Handler();
        catalogoSheet.setListener(this);
        catalogoSheet.setVendedor(userType == AppConfig.VENDEDOR_MODO);
        // dp to px conversion; for example, at density 2.5, 8 dp becomes 20 and 20 dp becomes 50.
        paddingSmall = (int) (8 * getResources().getDisplayMetrics().density);
        paddingLarge = (int) (20 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on a granted result. Of the request codes, only REQUEST_CONTACTO has an action
        // here, which opens contact import. Denials, empty result arrays and other codes do
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case AppConfig.REQUEST_CONTACTO:
                    IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu ids handled in onOptionsItemSelected: 150 clears the items, 200 saves and 100
        // shares by text.
        menu.add(Menu.NONE, 150, 150, "")
                .setIcon(R.drawable.ic_do_not)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        menu.add(Menu.NONE, 200, 200, "")
                .setIcon(R.drawable.ic_check)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // getInt returns the default 0 when the key holds a Cotizacion parcelable, so share
        // appears only when the screen was opened with the int type 10 (a new quotation), and
        // never for sellers.
        if (getArguments() != null && getArguments().getInt("cotizacion", 0) == 10 && userType != AppConfig.VENDEDOR_MODO)
            menu.add(Menu.NONE, 100, 100, "")
                    .setIcon(R.drawable.ic_share)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every action except Up first collapses the scanner sheet and clears an open catalog
        // search; Up goes through onBackAdminPressed, which handles those layers itself.
        if (item.getItemId() != android.R.id.home) {
            resetScannerLayout(false);
            if (catalogoSheet.isBottomSheetExpanded()) catalogoSheet.clearSearch();
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackAdminPressed();
                break;
            case 150:
                // Clearing an empty list is refused with an alert; otherwise ConfirmListener code
                // 0 receives the confirmation.
                if (presenter.cotizacion.getItems().size() < 1) {
                    Mensaje.alert(activity, R.string.no_agregado_items, null);
                    return true;
                }
                Mensaje.confirm(activity, getString(R.string.eliminar), null, new ConfirmListener(this, 0), null);
                break;
            case 200:
                // Saving with no items is refused early.
                if (presenter.cotizacion.getItems().size() < 1) {
                    Mensaje.alert(activity, R.string.no_agregado_items, null);
                    return true;
                }
                Cotizacion nCotizacion = presenter.cotizacion;

                if (nCotizacion.getItems().size() < 1)
                    Mensaje.alert(activity, R.string.campos_obligatorios, null);
                else if (nCotizacion.getTipo() != 20 && nCotizacion.getTipo() != 10) {
                    Mensaje.alert(activity, R.string.error_guardar, null);
                    activity.finish();
                } else if (nCotizacion.getTipo() == 20 && nCotizacion.getProveedor() == null) {
                    PriceCalculator.showConfirmDialog(getString(R.string.proveedor), " ", getString(R.string.obligatorio), activity, null);
                } else if (nCotizacion.getTipo() == 10 && (nCotizacion.getCliente() == null && nCotizacion.getClienteTemp() == null)) {
                    PriceCalculator.showConfirmDialog(getString(R.string.cliente), " ", getString(R.string.obligatorio), activity, null);
                } else {
                    // An id of -1 marks a record that is not stored yet, so closeView is true only
                    // when an existing record is being edited.
                    boolean closeView = nCotizacion.getId() != -1;
                    if (userType == AppConfig.VENDEDOR_MODO) {
                        // Seller mode queues the record for sync instead of writing the local
                        // database.
                        boolean isQueued = nCotizacion.queueSync(activity);

                        if (isQueued) {
                            // After a successful save the editor is reset. Edited records go back
                            // to the caller with RESULT_OK; new ones open the saved-document
                            // dialog.
                            presenter.resetCotizacion();

                            if (closeView) {
                                Intent i = new Intent();
                                i.putExtra("cotizacion", nCotizacion); // Se devuelve la cotización que fue editada
                                activity.setResult(Activity.RESULT_OK, i);
                                activity.finish();
                            } else {
                                shareHelper.showDocument(activity, nCotizacion);
                                // correo del cliente para compartir el documento
                                shareHelper.email = nCotizacion.getCliente() != null && !StringUtils.isEmpty(nCotizacion.getCliente().getCorreo()) ? nCotizacion.getCliente().getCorreo() : null;
                            }
                        } else {
                            // Si el encolado falla, muestra error y no limpia nada para permitir reintento
                            Mensaje.alert(activity, R.string.error_guardar, null);
                        }
                    } else {
                        // Local save for non-seller users; a false result leaves the items
                        // untouched so the user can retry.
                        DbAccess sqlite = new DbAccess(activity);


                        // The request wraps the record with a 0 argument; persistAll reports
                        // success as a boolean.
                        if (sqlite.persistAll(new CotizacionPersistenceRequest( nCotizacion,0))) {

                            presenter.resetCotizacion();
                            if (closeView) {
                                Intent i = new Intent();
                                i.putExtra("cotizacion", nCotizacion);
                                activity.setResult(Activity.RESULT_OK, i);
                                activity.finish();
                            } else {
                                shareHelper.showDocument(activity, nCotizacion);
                                // The share email comes from the client for quotations and from
                                // the supplier for purchase orders; it is null when the contact is
                                // missing or has an empty address.
                                if (nCotizacion.getTipo() == 10)
                                    shareHelper.email = nCotizacion.getCliente() != null && !StringUtils.isEmpty(nCotizacion.getCliente().getCorreo()) ? nCotizacion.getCliente().getCorreo() : null;
                                else
                                    shareHelper.email = nCotizacion.getProveedor() != null && !StringUtils.isEmpty(nCotizacion.getProveedor().getCorreo()) ? nCotizacion.getProveedor().getCorreo() : null;
                            }
                        } else {
                            Mensaje.alert(activity, R.string.error_guardar, null);
                        }
                    }
                }

                break;
            case 100:

                // Multi-line free-text dialog, 8 lines high and capped at 6000 characters, whose
                // result is handled by CotizacionInputHandler code 0.
                whatsappDialog.setTextNormal();
                whatsappDialog.setLines(8);
                whatsappDialog.setHint(getString(R.string.text_orden_whats));
                whatsappDialog.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
                whatsappDialog.setTextLenght(6000);
                whatsappDialog.show(null, new CotizacionInputHandler(this, 0));
                break;
        }


        // Fragment's default returns false, so every handled id also reports false; only the
        // empty-list early exits return true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags Crashlytics reports with this screen's class name while it is in front.
        FirebaseCrashlytics.getInstance().setCustomKey("Screen", this.getClass().getSimpleName());
    }

    @Override
    public void onBackAdminPressed() {
        // Back closes one layer per press, in this order: scanner sheet, catalog sheet, then an
        // exit confirmation when items exist (ConfirmListener code 1); with nothing open and no
        // items the host finishes.
        if (scannerSheet.isExpanded()) {
            resetScannerLayout(false);
            return;
        }
        if (catalogoSheet.isBottomSheetExpanded()) {
            catalogoSheet.clearSearch();
            return;
        }
        if (presenter.cotizacion.getItems().size() > 0) {
            Mensaje.confirm(activity, getString(R.string.salir), null, new ConfirmListener(this, 1), null);
            return;
        }
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every click collapses the scanner first; the scanner buttons then reopen it through
        // launchScanner.
        resetScannerLayout(false);

        // Category labels only switch the catalog sheet's filter chip; nothing is added here.
        if (id == R.id.labProducto) {
            // The chip codes match those of itemCreateCatalogoListener and addCatalogItem.
            catalogoSheet.selectFilterChip(ItemRecord.PRODUCTO_PROTOTIPO);
        } else if (id == R.id.labMateriaPrima) {
            catalogoSheet.selectFilterChip(ItemRecord.MATERIA_PRIMA_PROTOTIPO);

        } else if (id == R.id.labScanner || id == R.id.btnScanner) {
            // Only the floating scanner button clears the search text, focus and keyboard before
            // scanning.
            if (id == R.id.btnScanner) {
                searchInput.getText().clear();
                searchInput.clearFocus();

                AppUtils.hideKeyboard(view, false);
            }
            launchScanner();
        } else if (id == R.id.labManufactura) {
            catalogoSheet.selectFilterChip(ItemRecord.MANUFACTURA_PROTOTIPO);
        } else if (id == R.id.labServicios) {
            catalogoSheet.selectFilterChip(ItemRecord.SERVICIO_PROTOTIPO);
        } else if (id == R.id.radInterfaz1) {
            SettingsStore.setInterfaz(activity, AppConfig.INTERFAZ_TRANSACCION_SELECT);
            // Relies on the tag set in onViewCreated holding 10 or 20; a missing tag would fail
            // here.
            int tipo = Integer.parseInt(instructionLabel.getTag().toString());
            instructionLabel.setText(
                    tipo == 20 ?
                            R.string.instruccion_compras
                            :
                            R.string.instruccion_ventas
            );
            // The interface preference is saved and the data is reloaded with a new LoaderTask.
            new LoaderTask(this).execute();
        } else if (id == R.id.radInterfaz2) {
            SettingsStore.setInterfaz(activity, AppConfig.INTERFAZ_TRANSACCION_TEXT);
            int tipo = Integer.parseInt(instructionLabel.getTag().toString());
            instructionLabel.setText(
                    tipo == 20 ?
                            R.string.compra_text_info
                            :
                            R.string.venta_text_info
            );
            new LoaderTask(this).execute();
        }
    }


    /**
     * Restores the list's normal bottom padding in every case. An expanded sheet is collapsed,
     * unless rotation is true; then a DelayedScroll with code 1 is posted 500 ms later.
     */
    public final void resetScannerLayout(boolean rotation) {
        if (scannerSheet.isExpanded()) {
            if (rotation) {
                handler.postDelayed(new DelayedScroll(this, 1), 500L);
            } else {
                scannerSheet.collapse();
            }
        }

        //agregar el padding para que todo se vea bien sin cortes
        itemsList.setPadding(itemsList.getPaddingLeft(), itemsList.getPaddingTop(), itemsList.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.height_padding_bottom_transaccion));

    }

    /**
     * Chooses a scan method in priority order: special mode opens the external scanner modal;
     * GO_SCANNER_TIPO delegates to handler code 2; camera enabled uses the in-app sheet after the
     * permission check; otherwise it falls back to IntentComun.initScan.
     */
    public final void launchScanner() {
        if (isSpecialMode) {
            messageDialog.show(cameraEnabled,
                    new CotizacionInputHandler(this, 1));
        } else if (interfaceMode == AppConfig.GO_SCANNER_TIPO) {
            SettingsStore.runOnActivity(activity, new CotizacionInputHandler(this, 2));
        } else {
            if (cameraEnabled) {
                // Without camera permission it only requests it; the sheet is not opened in this
                // call.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = {Manifest.permission.CAMERA};
                    requestPermissions(permissions, AppConfig.PERMISO_CAMARA);
                } else {
                    // Opens the sheet through a DelayedScroll with code 0 after 500 ms and pads
                    // the list bottom by the sheet height so the last rows stay visible above it.
                    handler.postDelayed(new DelayedScroll(this, 0), 500L);

                    itemsList.setPadding(itemsList.getPaddingLeft(), itemsList.getPaddingTop(), itemsList.getPaddingRight(), scannerSheet.getHeightShow());
                }
            } else {
                // Results of this external scan come back through onActivityResult with
                // IntentIntegrator.REQUEST_CODE.
                IntentComun.initScan(this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Contact and scan results are used only when the result is RESULT_OK; request 4747 is
        // checked below whatever the result code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConfig.REQUEST_CONTACTO) {
                // A missing intent or data URI means no contact was chosen.
                if (intent == null || intent.getData() == null) {
                    Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                    return;
                }
                // For purchase orders the contact becomes a Proveedor. It is added to the supplier
                // picker's list, which is created when null, the list is re-sorted with
                // SortComparator code 8, and the supplier is set on the order.
                if (presenter.tipo == 20) {
                    Proveedor supplier = new ImportarContactoAgenda(activity, intent.getData()).getProveedor();
                    // A null result from the import shows the message about an email or phone
                    // already registered.
                    if (supplier == null) {
                        Mensaje.alert(getContext(), R.string.error_correo_telefono_registrados, null);
                    } else {
                        //agregar el proveedor a la lista
                        ItemAdapter proveedorAdapter = lookupHelper.adapter;
                        List proveedores = proveedorAdapter.items;
                        if (proveedores == null) {
                            proveedores = new ArrayList<>();
                            proveedorAdapter.items = proveedores;
                        }
                        proveedores.add(supplier);
                        Collections.sort(proveedorAdapter.items, new SortComparator(8));

                        presenter.cotizacion.setProveedor(supplier);

                        // Updates the presenter after the supplier change, as selectCliente does
                        // for clients.
                        PriceCalculator.reportQuoteSize(presenter.cotizacion, presenter);
                    }
                } else {
                    // For quotations the contact is handled by ClientIntentListener, run through a
                    // SleepTask.
                    ClientIntentListener listener = new ClientIntentListener(this, intent);
                    new SleepTask(this, listener).execute();
                }
            } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                // A null parse result means the intent did not carry a scan; nothing is done.
                if (result == null) return;

                // Scans that arrive during loading are parked and not matched against the catalog
                // lists.
                if(loadingDialog.isShowing()){
                    pendingScan.set(result.getContents());
                }else{
                    // Processed unconfirmed, so a match is added without the toast from
                    // notifyItemAdded.
                    processScannedCode(result.getContents(), false);
                }
            }
        }
        // 4747 is the request code from itemCreateCatalogoListener. After a catalog item is
        // created, the lists are reloaded unless a load is already showing its dialog.
        if (requestCode == 4747) {
            if (loadingDialog.isShowing()) return;
            new LoaderTask(this).execute();
        }


    }


    /**
     * Callback interface with a single method, declared inside the fragment.
     */
    public interface SleepViewSuccesListener {
        void sleepViewSuccesListener();
    }

    /**
     * findOrAddCliente returns a stored client or null. A stored client with a name raises an
     * alert whose ItemHolder (code 3) carries that client. A stored client without a name counts
     * as a save error. Null makes the given client the quotation's client without storing it.
     */
    public final void selectCliente(Cliente cliente) {
        Cliente storedCliente = clienteRepository.findOrAddCliente(cliente);

        if (storedCliente != null) {
            String username = storedCliente.getNombre();

            if (username != null) {
                Mensaje.alert(activity, getString(R.string.revisar_cliente_registrado),
                        new ItemHolder(
                                3,
                                this,
                                storedCliente
                        ));
            } else {
                //error guardar el cliente

                Mensaje.alert(activity, R.string.error_guardar, null);
            }
        } else {
            //establecer el cliente temporal sin almacenar en la abse de datos
            presenter.cotizacion.setCliente(cliente);
            // A direct client replaces any temporary one, so the save check sees at most one of
            // them.
            presenter.cotizacion.setClienteTemp(null);
            PriceCalculator.reportQuoteSize(presenter.cotizacion, presenter);
        }
    }

    @Override
    public boolean resultScanListener(String result) {
        if (StringUtils.isEmpty(result)) return false;
        else {
            return processScannedCode(result, false);
        }
    }

    @Override
    public void launchScannerCatalogoListener() {
        launchScanner();
    }

    @Override
    public void itemSelectCatalogoListener(ItemRecord registro) {
        if (registro instanceof Producto) {
            addProducto((Producto) registro);
        } else if (registro instanceof Servicio) {
            addServicio((Servicio) registro);
        } else if (registro instanceof Manufactura) {
            addManufactura((Manufactura) registro);
        }
    }

    @Override
    public void itemCreateCatalogoListener(int tipo) {
        Intent i = new Intent(activity, DetailActivity.class);
        switch (tipo) {
            case ItemRecord.PRODUCTO_PROTOTIPO:
                i.putExtra("fragment", 200);
                catalogoSheet.setProductos(null);
                break;
            case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                i.putExtra("fragment", 210);
                catalogoSheet.setMateriaPrima(null);
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                i.putExtra("fragment", 212);
                catalogoSheet.setManufacturas(null);
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                i.putExtra("fragment", 207);
                catalogoSheet.setServicios(null);
                break;
        }

        this.startActivityForResult(i, 4747);
    }

    /**
     * The unit value is the cost for purchase orders and the sale price otherwise. For example,
     * with cost 40 and price 55 an order line starts at 40 and a quotation line at 55. Lines start
     * with id -1 and quantity 1.
     */
    public final void addProducto(Producto producto) {
        double costo = presenter.tipo == 20 ? producto.getCosto() : producto.getPrecio();
        TransaccionItem transaccionItem = new TransaccionItem(-1,
                producto.getId(),
                producto.getClave(),
                producto.getCategoria() == null ? null : producto.getCategoria().getNombre(),
                producto.getNombre(),
                producto.getCosto(),
                producto.getCostoPromedio(),
                costo,
                1,
                0,
                0,
                producto.getPrototipo());
        // The sale price and the extra prices parsed from JSON are stored whatever the value
        // chosen above.
        transaccionItem.setPrecio(producto.getPrecio());
        transaccionItem.setPrecioAdicionals(PriceAdjustment.listFromJson(producto.getPreciosAdicionalJson()));

        presenter.addItem(transaccionItem);
    }

    public final void addServicio(Servicio servicio) {
        // Services use their cost in both cost positions, their price as the unit value and
        // prototype 20.
        TransaccionItem transaccionItem = new TransaccionItem(-1,
                servicio.getId(),
                servicio.getClave(),
                null,
                servicio.getNombre(),
                servicio.getCosto(),
                servicio.getCosto(),
                servicio.getPrecio(),
                1,
                0,
                0,
                20);
        transaccionItem.setPrecio(servicio.getPrecio());
        transaccionItem.setPrecioAdicionals(PriceAdjustment.listFromJson(servicio.getPreciosAdicionalJson()));

        presenter.addItem(transaccionItem);
    }

    public final void addManufactura(Manufactura manufactura) {

        // Manufactured items carry their percentage and prototype 30; unlike products and
        // services, no sale price or extra prices are set.
        TransaccionItem transaccionItem = new TransaccionItem(
                -1,
                manufactura.getId(),
                manufactura.getClave(),
                manufactura.getCategoria() == null ? null : manufactura.getCategoria().getNombre(),
                manufactura.getNombre(),
                manufactura.getCosto(),
                manufactura.getCostoPromedio(),
                manufactura.getPrecio(),
                1,
                0,
                manufactura.getPorcentaje(),
                30
        );

        presenter.addItem(transaccionItem);
    }

    public final void notifyItemAdded(ItemRecord registro) {
        //toast de confirmacion
        if (registro != null) {
            // Shows a confirmation such as "<se_agrego>: Tornillo-T1"; an empty code drops the
            // dash and code.
            Toast.makeText(activity,
                    MiscUtils.concatFour(
                            getString(R.string.se_agrego),
                            ": ",
                            registro.getNombre(),
                            StringUtils.isEmpty(registro.getClave()) ? "" : "-" + registro.getClave()
                    ),
                    Toast.LENGTH_SHORT)
                    .show();
        }

        // After the toast, CotizacionInputHandler code 3 is run through
        // SettingsStore.runOnActivity.
        SettingsStore.runOnActivity(activity, new CotizacionInputHandler(this, 3));
    }

    public final void addCatalogItem(ItemRecord registro) {
        // Dispatches on the prototype code and casts to the matching class. Raw materials and
        // unknown codes are not added here.
        int tipo = registro.getPrototipo();
        switch (tipo) {
            case ItemRecord.PRODUCTO_PROTOTIPO:
                addProducto((Producto) registro);
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                addServicio((Servicio) registro);
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                addManufactura((Manufactura) registro);
                break;
        }
    }

    @Override
    public void dimissScanBackListener() {
        // Restores the same bottom padding as resetScannerLayout when the scanner is dismissed
        // with Back.
        itemsList.setPadding(itemsList.getPaddingLeft(), itemsList.getPaddingTop(), itemsList.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.height_padding_bottom_transaccion));
    }

    /**
     * Matches a code by name against the catalog sheet's loaded lists. Purchase orders try
     * products, then raw materials. Other types try products, then manufactured items, then
     * services. The first match is added and true is returned; confirmed additionally shows the
     * toast through notifyItemAdded.
     */
    public final boolean processScannedCode(String code,  boolean confirmed) {
        Producto producto = catalogoSheet.findProductoInListByName(code);

        if (presenter.cotizacion.getTipo() == 20) {
            if (producto == null) {
                //buscar en materia prima
                Producto materiaPrima = catalogoSheet.findMateriaPrimaByName(code);
                if (materiaPrima == null) {
                    //no existe en la lista de cargados
                    if (scannerSheet.isExpanded()) {
                        // Not-found feedback goes to the open scanner sheet, else to the external
                        // scanner modal if it is showing, else to an alert. The alert's
                        // DialogCallback (code 0) keeps the confirmed flag; false is returned in
                        // all three cases.
                        scannerSheet.setStatus(code + "\n" + getString(R.string.no_encontro).toUpperCase(), true);
                    } else if (messageDialog.isShowing()){
                        messageDialog.setTextInfo(code + " : " + getString(R.string.no_encontro), true);
                    }else {
                        Mensaje.alert(activity, PriceCalculator.concat3(code, " : ", getString(R.string.no_encontro)), new DialogCallback(this, confirmed, 0));
                    }

                    return false;
                } else {
                    // Raw materials are added as products, so they take the cost as unit value in
                    // purchase orders.
                    addProducto(materiaPrima);

                    if (confirmed) {
                        notifyItemAdded(materiaPrima);
                        return true;
                    }
                }

            } else {
                addProducto(producto);

                if (confirmed) {
                    notifyItemAdded(producto);
                    return true;
                }
            }

        } else {

            if (producto == null) {
                //buscar si es manufactura
                Manufactura manufactura = catalogoSheet.findManufacturaByName(code);

                if (manufactura == null) {
                    //buscar si es servicio
                    Servicio servicio = catalogoSheet.findServicioByName(code);

                    if (servicio == null) {
                        if (scannerSheet.isExpanded()) {
                            scannerSheet.setStatus(code + "\n" + getString(R.string.no_encontro).toUpperCase(), true);
                        } else if (messageDialog.isShowing()) {
                            messageDialog.setTextInfo(code + " : " + getString(R.string.no_encontro), true);
                        } else {
                            // Same not-found handling as the purchase branch, with DialogCallback
                            // code 1.
                            Mensaje.alert(activity, PriceCalculator.concat3(code, " : ", getString(R.string.no_encontro)), new DialogCallback(this, confirmed, 1));
                        }
                        return false;
                    } else {
                        addServicio(servicio);

                        if (confirmed) {
                            notifyItemAdded(servicio);
                            return true;
                        }
                    }
                } else {
                    addManufactura(manufactura);

                    if (confirmed) {
                        notifyItemAdded(manufactura);
                        return true;
                    }
                }
            } else {
                // Here confirmed does not return early, but the method still ends with true.
                addProducto(producto);

                if (confirmed) {
                    notifyItemAdded(producto);
                }
            }
        }

        // Reached when a match was added without confirmation, or by the product branch above.
        return true;
    }
}
