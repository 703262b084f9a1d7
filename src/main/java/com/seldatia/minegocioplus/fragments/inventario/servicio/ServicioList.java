/*
 * Shows the store's services in a grid and drives loading, filtering, scanning, import, export and
 * bulk deletion from a toolbar menu and a row of chips. The Android lifecycle sets the order:
 * onAttach stores the activity, onCreateView builds the dialogs, onViewCreated wires the grid and
 * starts the first load, and onCreateOptionsMenu sets up the search view. The full loaded list
 * sits in items, while the adapter holds what is on screen, which can be a filtered subset.
 * Results from scanners, detail and insert screens and file pickers arrive in onActivityResult,
 * which either patches both lists in place or reloads.
 */
package com.seldatia.minegocioplus.fragments.inventario.servicio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.seldatia.minegocioplus.interfaces.FiltroMatch;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ExportQRConfigModal;
import com.seldatia.minegocioplus.modal.InventarioConfigModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDispatcher2;
import unnamed.BarcodeMatchFilter;
import unnamed.CallbackAdapter2;
import unnamed.PriceCalculator;
import unnamed.DbResultAdapter;
import unnamed.DelayedRunnable2;
import unnamed.ExportAsyncTask;
import unnamed.ExportOptionsAdapter;
import unnamed.ImportExportListener;
import unnamed.ItemAdapter;
import unnamed.NumberFormats;
import unnamed.PasswordDialog;
import unnamed.ServicioActionListener;
import unnamed.ServicioSearchListener;
import unnamed.ServicioTask;
import unnamed.ServicioTutorialListener;
import unnamed.SettingsStore;

public class ServicioList extends Fragment implements AdapterView.OnItemClickListener, AddBottomNavigationListener, InventarioConfigModal.SetOnInventarioConfigOption, View.OnClickListener  {

    /**
     * Filled from SettingsStore.getCurrency in onCreateView.
     */
    public String storeId;
    //; Activity, ProgressDialog, diálogos
    public Activity activity;
    /**
     * Built as non-cancelable, so it can't be dismissed by back press or an outside touch.
     */
    public ProgressDialog progressDialog;
    public EscannerExternoModal scannerHelper;
    public SimpleTextoModal infoDialog;
    public PasswordDialog permissionManager;

    //; Adapter
    public List items;
    /**
     * Its items list is the one on screen, which filterItems can replace with a subset of items.
     */
    public ItemAdapter adapter;

    //; Views
    public View contentView = null;
    public NumberFormats sessionInfo;
    public Menu menu;
    public SearchView searchView;
    public IndicadorLoadView loadIndicator;
    public InventarioConfigModal configDialog;
    public ActionBar actionBar;

    //; Tasks
    public ServicioTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // activity is already set here because onAttach runs before onCreateView.
        ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
        this.actionBar = actionBar;
        if(actionBar != null){
            this.actionBar.setTitle(R.string.servicios);
        }

        //; Obteniendo información de interfaz y sesión
        this.storeId = SettingsStore.getCurrency(activity);
        this.sessionInfo = NumberFormats.create(SettingsStore.getNumericFormat(activity));

        //; Configurando cuadro diálogo opciones
        configDialog = new InventarioConfigModal(activity, PriceCalculator.concat3(getString(R.string.servicio), " ", getString(R.string.configuracion)), 20);
        // Hides the quantity choice and the header, so the shared inventory config dialog only
        // offers the options that apply to services.
        configDialog.hideRadCantidad();
        configDialog.hideContentHeader();

        //; Cargando progreso cuadro de diálogo
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        //; Creando cuadro diálogo para verificar lector de barras
        scannerHelper = new EscannerExternoModal(activity);

        //; Inicializando cuadro de diálogo
        infoDialog = new SimpleTextoModal(activity);

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_servicio_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GridView gridServicios = view.findViewById(R.id.gridServicios);
        loadIndicator = view.findViewById(R.id.indicadorLoad);
        // Keeps the adapter in a field because filterItems, onActivityResult and the export checks
        // all read or replace its list.
        gridServicios.setAdapter(adapter = new ItemAdapter(6, this));
        gridServicios.setOnItemClickListener(this);
        loadIndicator.setButton(getString(R.string.ver_tutorial), new ServicioTutorialListener(this));
        view.findViewById(R.id.chipPrecios).setOnClickListener(this);
        view.findViewById(R.id.chipExportar).setOnClickListener(this);
        view.findViewById(R.id.chipScanner).setOnClickListener(this);
        view.findViewById(R.id.chipExportQR).setOnClickListener(this);
        view.findViewById(R.id.chipImportar).setOnClickListener(this);
        view.findViewById(R.id.chipEliminacion).setOnClickListener(this);

        //; Inicializando bloqueador por password
        this.permissionManager = new PasswordDialog(activity);

        //; Cargando servicios
        loadServicios(1);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try{
            this.activity = (Activity) context;
        }catch(ClassCastException ex){
            // A context that isn't an Activity is handed to DbResultAdapter.throwClassCast instead
            // of being stored.
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onClick(View v) {
        //; Obteniendo identificador de view
        int id = v.getId();

        if(id == R.id.chipExportar){
            showExportMenu();
        }else if(id == R.id.chipScanner){
            // An external scanner uses the in-app modal; otherwise a camera scan is started and
            // the tag 1 on searchView marks that the result should go into the search query, not
            // the barcode filter.
            if (SettingsStore.isExternalScanner(activity)) {
                this.scannerHelper.show(false, new ServicioActionListener(this, 4));
            } else {
                IntentComun.initScan(this);
                searchView.setTag(1);
            }
        }else if(id == R.id.chipExportQR){
            // Checks the displayed list, so a filter that matched nothing also blocks the QR
            // export.
            if(adapter.items != null && adapter.items.size() >= 1){
                ExportQRConfigModal exportDialog = new ExportQRConfigModal(activity);
                ((CheckBox) exportDialog.checkBoxView).setVisibility(View.INVISIBLE);
                exportDialog.show(20, new ServicioActionListener(this, 5));
            }else{
                Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
            }
        }else if(id == R.id.chipImportar){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            //; Lista opciones menu
            List<String[]> itemsMenu = new ArrayList<>(3);
            itemsMenu.add(getResources().getStringArray(R.array.item_exportar_csv));
            itemsMenu.add(getResources().getStringArray(R.array.item_exportar_zip));

            //; Configurando cuadro diálogo
            builder.setTitle(R.string.importar);
            builder.setAdapter(new ExportOptionsAdapter(itemsMenu, 5), new ImportExportListener(this, 1));
            builder.show();
        }else if(id == R.id.chipEliminacion){
            // Unlike the QR export, this checks the full list, so bulk deletion stays available
            // while a filter shows nothing.
            if (items == null || items.isEmpty()) {
                Mensaje.alert(activity, R.string.sin_informacion, null);
            } else {
                SettingsStore.showMassSelectionDialog(activity, ServicioList.IDENTIFICADOR_FORMULARIO, new ServicioActionListener(this, 3));
            }
        }
    }

    @Override
    public void onInventarioConfigOption(int opcion) {
        //; Opciones del cuadro de configuración
        if (opcion == InventarioConfigModal.ALL_FILTRO) {
            // Puts back the full list without a reload; the empty indicator is hidden only when
            // there is something to show.
            setSubtitle(getString(R.string.elementos) + " " + getString(R.string.activos));
            adapter.setItems(items);
            if (items != null && !items.isEmpty()) {
                loadIndicator.setVisibility(View.GONE);
            }
        } else if (opcion == InventarioConfigModal.EXPORTAR_OPCION) {
            showExportMenu();
        } else if (opcion == InventarioConfigModal.INACTIVO_FILTRO) {
            // The subtitle is set after the call because loadServicios first writes the active
            // items subtitle, and this one must replace it.
            loadServicios(2);
            setSubtitle(getString(R.string.elementos_desactivados));
        } else if (opcion == InventarioConfigModal.SCANNER_FILTRO) {
            if (SettingsStore.isExternalScanner(activity)) {
                this.scannerHelper.show(false, new ServicioActionListener(this, 1));
            } else {
                // A null tag sends the scan result to the barcode filter in onActivityResult
                // instead of the search box.
                searchView.setTag(null);
                IntentComun.initScan(this);
            }
        } else if(opcion == 1111 || opcion == 2222 || opcion == 3333){
            loadServicios(1);
        }else if(opcion == InventarioConfigModal.INFO_FILTRO){
            infoDialog.setHint(getString(R.string.info_adicional));
            infoDialog.setInputType(InputType.TYPE_CLASS_TEXT);
            infoDialog.setLines(1);
            infoDialog.setTextLenght(getResources().getInteger(R.integer.normalLength));
            infoDialog.show(null, new ServicioActionListener(this, 2));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Editing goes through the password check; the preference "accesoEditarProductos" is read
        // with false as its default when it has never been stored.
        permissionManager.verifyAccess(getActivity(), PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoEditarProductos", false), new ActionDispatcher2(this, parent, position, 3));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        this.menu = menu;

        //; Mostrando icono configuración
        final MenuItem settingsItem = this.menu.findItem(R.id.action_setting);
        if(settingsItem != null){
            settingsItem.setIcon(2131231033);
        }

        //; Configurando vista buscar producto
        searchView = (SearchView) this.menu.findItem(R.id.action_search).getActionView();
        // The search view shows a name or key hint, and its query text goes to
        // ServicioSearchListener.
        searchView.setFocusable(false);
        searchView.setQueryHint(getString(R.string.nombre) + "/" + getString(R.string.clave));
        searchView.setOnQueryTextListener(new ServicioSearchListener(this));

        //; Añadiendo listener teclado en vista
        contentView = requireActivity().findViewById(android.R.id.content);
        // This insets listener is removed in onDestroyView, so the content view doesn't keep a
        // reference to this fragment after its view is gone.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new ServicioActionListener(this, 0));
        contentView.post(new DelayedRunnable2(9, this));
        MenuItemCompat.setOnActionExpandListener(this.menu.findItem(R.id.action_search), new CallbackAdapter2(2, this));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //; Validación adicional
        if (loadIndicator.isLoading()) {
            // Menu actions are passed straight to the superclass while a load is running, so the
            // config dialog can't open on a half-loaded list.
            return super.onOptionsItemSelected(item);
        }

        //; obteniendo identificador vista
        int id = item.getItemId();

        //; Validando identificador vista
        if (id == R.id.action_setting) {
            //; Validando menu items
            if (menu != null) {
                // Collapses any open search before the config dialog takes over.
                menu.findItem(R.id.action_search).collapseActionView();
            }

            configDialog.show(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAddPressed() {
        if (menu != null) {
            menu.findItem(R.id.action_search).collapseActionView();
        }

        // Adding uses the same password check as editing but reads the "accesoAgregarProductos"
        // preference.
        permissionManager.verifyAccess(getActivity(), PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoAgregarProductos", false), new ServicioActionListener(this, 6));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request codes 1020 to 1029 with a granted first permission start a task; for
        // example, 1025 granted runs ServicioTask with 1025 as its mode, and a denial or empty
        // result does nothing.
        if((requestCode > 1019 && requestCode < 1030) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
            new ServicioTask(this, requestCode, 0).execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If an insert result comes back while a load is running, no branch matches it: codes 2020
        // and 2021 don't apply and the final branch is skipped because loading is true.
        if(requestCode == REQUEST_INSERT_CODE && !this.loadIndicator.isLoading()) {
            //; Cargando servicios
            this.loadServicios(1);
        }else if (resultCode == Activity.RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE) {
            //; Obteniendo información recibida
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

            //; Validando información obtenida
            if(result != null && result.getContents() != null){
                // Tag 1 comes only from the scanner chip; the query is submitted and the focus
                // cleared so the keyboard doesn't stay open.
                if(searchView.getTag() != null && searchView.getTag().equals(1)){
                    searchView.setTag(null);
                    this.menu.findItem(R.id.action_search).expandActionView();
                    searchView.setQuery(result.getContents(), true);
                    searchView.clearFocus();
                }else{
                    setSubtitle(getString(R.string.filtro) + " " + getString(R.string.scanner));
                    // Any other scan, for example one from the config dialog's scanner filter,
                    // narrows the grid to the items that BarcodeMatchFilter accepts.
                    this.filterItems(new BarcodeMatchFilter(result, 3));
                }
            }else{
                Mensaje.alert(activity, R.string.sin_informacion, null);
            }
        }else if(requestCode == REQUEST_DETAIL_CODE && !this.loadIndicator.isLoading()) {
            //; Validando información recibida
            if (data != null && data.getParcelableExtra("servicio") != null) {
                //; Obteniendo información recibida
                Servicio servicio = (Servicio) data.getParcelableExtra("servicio");
                //; Variable de apoyo
                int index = adapter.items == null ? -1 : adapter.items.indexOf(servicio);
                // Both lookups use Servicio's equals; the item must be found in the displayed list
                // and in the full list before it can be patched in place.
                int index2 = items == null ? -1 : items.indexOf(servicio);

                //; Validando posición obtenida
                if (index >= 0 && index2 >= 0) {
                    //; Actualizando por indice
                    if (((Servicio) this.items.get(index2)).getStatus() == servicio.getStatus()) {
                        // If the status is unchanged, the returned service replaces the old one in
                        // both lists, for example at index 2 on screen and 5 in the full list; if
                        // the status changed, the item may belong to the other filter, so a full
                        // reload is done instead.
                        adapter.items.set(index, servicio);
                        items.set(index2, servicio);
                    } else {
                        this.loadServicios(1);
                    }
                    //; Notificando cambios adaptador
                    adapter.notifyDataSetChanged();
                }else{
                    this.loadServicios(1);
                }
            } else {
                //; Cargando servicios nuevamente
                this.loadServicios(1);
            }
        }else if(resultCode == Activity.RESULT_OK && (requestCode == 2020 || requestCode == 2021)){
            //; Validando información recibida
            if(data != null && data.getData() != null){
                //; Obteniendo URI archivo
                Uri uriFile = data.getData();
                //; Importando información
                new ExportAsyncTask(this, requestCode, uriFile, 2).execute();
            }else{
                // Codes 2020 and 2021 are file picks for import; the chosen URI goes to
                // ExportAsyncTask, and a missing URI shows an error.
                Mensaje.alert(activity, R.string.error_cargar_info, null);
            }
        }else if(!loadIndicator.isLoading()){
            //; Cargando servicios nuevamente
            this.loadServicios(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause cancels the load and clears loadTask, so if the indicator still reports loading
        // on return, the load is started again.
        if(this.loadTask == null && loadIndicator.isLoading()){
            this.loadServicios(1);
        }
    }

    @Override
    public void onPause() {
        //; Cancelando tarea
        if(loadTask != null){
            // Cancelling with true may interrupt the task; nulling the field then lets onResume
            // detect that a load is pending.
            loadTask.cancel(true);
            this.loadTask = null;
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        //; Eliminando listener para detectar cambios teclado
        if(contentView != null){
            // Undoes the listener set in onCreateOptionsMenu.
            ViewCompat.setOnApplyWindowInsetsListener(contentView, null);
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached host activity isn't kept alive by this fragment.
        this.activity = null;
    }

    public final void loadServicios(int mode){
        // Resets the subtitle to active items before each load; callers that need another subtitle
        // set it after this call.
        this.setSubtitle(getString(R.string.elementos) + " " + getString(R.string.activos));
        (this.loadTask = new ServicioTask(this, mode, 1)).execute();
    }

    public final void filterItems(FiltroMatch filtro){
        // With no items loaded, the adapter and the indicator are left untouched.
        if(this.items == null || this.items.size() < 1){
            return;
        }

        //; Variable de apoyo
        List<Servicio> itemsTmp = new ArrayList<>();

        for(Servicio item : (List<Servicio>) this.items){
            if(filtro.onMatch(item)){
                itemsTmp.add(item);
            }
        }

        //; Notificando cambio adaptador
        this.adapter.setItems(itemsTmp);
        //; Mostrando si existe productos cargados
        this.loadIndicator.setText(getString(R.string.sin_elementos_filtro));
        // The indicator shows the no-match text only when the filter kept nothing; for example, 10
        // items with 0 matches shows it, and 3 matches hides it.
        this.loadIndicator.setVisibility(itemsTmp.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public final void setSubtitle(String subtitle){
        // Does nothing if the host activity has no support action bar.
        if(this.actionBar == null){
            return;
        }

        this.actionBar.setSubtitle(subtitle);
    }

    public final void showExportMenu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        //; Lista opciones menu
        List<String[]> items = new ArrayList<>(2);
        items.add(getResources().getStringArray(R.array.item_exportar_csv));
        items.add(getResources().getStringArray(R.array.item_exportar_zip));
        items.add(getResources().getStringArray(R.array.item_exportar_pdf));

        //; Configurando cuadro diálogo
        builder.setTitle(R.string.exportar);
        // The export menu offers CSV, ZIP and PDF, while the import menu built in onClick offers
        // only CSV and ZIP.
        builder.setAdapter(new ExportOptionsAdapter(items, 4), new ImportExportListener(this, 0));
        builder.show();
    }

    /**
     * The form id used for bulk selection; it has the same value as the literal 20 passed to the
     * config and QR export dialogs.
     */
    private static final int IDENTIFICADOR_FORMULARIO = 20;
    /**
     * The detail screen's result is handled in onActivityResult by patching the item in place when
     * possible.
     */
    private static final int REQUEST_DETAIL_CODE = 208;
    /**
     * When the insert screen returns, the list is reloaded unless a load is already running.
     */
    private static final int REQUEST_INSERT_CODE = 207;
}
