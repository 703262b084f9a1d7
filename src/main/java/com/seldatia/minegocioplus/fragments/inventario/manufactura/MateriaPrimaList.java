/*
 * Shows the fragment's Producto records in a grid, narrows that grid with local filters, and opens
 * DetailActivity screens whose results decide whether to reload the list. loadItems assigns a new
 * MateriaPrimaExportTask to the task field and runs it with a type code, while productos holds the
 * full list that filterItems reads. filterItems builds filtered copies for the adapter and leaves
 * productos unchanged, so every filter starts again from the full list. The lifecycle sets the
 * order: onAttach stores the activity, onCreateView builds the dialogs and helpers, and
 * onViewCreated binds the grid and starts the first load. onPause cancels a running task, and
 * onResume starts a new one if the load indicator still shows loading.
 */
package com.seldatia.minegocioplus.fragments.inventario.manufactura;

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
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.FiltroMatch;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ExportQRConfigModal;
import com.seldatia.minegocioplus.modal.InventarioConfigModal;
import com.seldatia.minegocioplus.modal.MasivaModificacionModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.android.material.chip.Chip;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.SwitchRunnable;
import unnamed.AppAsyncTask;
import unnamed.MultiClickListener;
import unnamed.NumberFormats;
import unnamed.BackgroundLoader;
import unnamed.SettingsStore;
import unnamed.BarcodeMatchFilter;
import unnamed.MasivaResultModal;
import unnamed.ItemAdapter;
import unnamed.ItemRecord;
import unnamed.ProductoSelectDialog;
import unnamed.UnidadFilter;
import unnamed.CategoriaFilter;
import unnamed.DbResultAdapter;
import unnamed.ExportOptionsAdapter;
import unnamed.MateriaPrimaCallbacks;
import unnamed.CheckedChangeHandler;
import unnamed.MateriaPrimaExportTask;
import unnamed.MateriaPrimaQueryListener;
import unnamed.MultiTypeHelper;
import unnamed.DialogClickHandler2;
import unnamed.PriceCalculator;
import unnamed.TextViewHelperHolder;

public class MateriaPrimaList extends Fragment implements View.OnClickListener, SimpleSelectItemModal.OnItemListener, AdapterView.OnItemClickListener, InventarioConfigModal.SetOnInventarioConfigOption, MasivaModificacionModal.ModificacionMasivaListener{

    /**
     * Root content view of the host activity; it carries the window-insets listener set in
     * onCreateOptionsMenu and is kept so onDestroyView can remove that listener.
     */
    public View contentView = null;

    public String companyKey;
    public SearchView searchView;
    public Menu optionsMenu;
    /**
     * Unfiltered list, read as raw elements and cast to Producto; filterItems, the "all" option
     * and the in-place update after an edit all work on it.
     */
    public List productos;
    /**
     * Replaced in onViewCreated by the instance bound to the grid; from then on this field and the
     * grid share one adapter.
     */
    public ItemAdapter adapter;
    public Chip reservaChip;

    public SimpleSelectItemModal unidadDialog;
    public SimpleSelectItemModal categoriaDialog;
    public InventarioConfigModal configModal;
    public MasivaResultModal precioModal;
    public ProgressDialog progressDialog;
    public EscannerExternoModal barcodeScannerDialog;
    public SimpleTextoModal infoDialog;
    public IndicadorLoadView indicadorLoadView;
    public ActionBar actionBar;
    public NumberFormats dataHelper;

    /**
     * Load task currently running; onPause cancels it and sets it to null, and onResume treats
     * null together with a loading indicator as an interrupted load.
     */
    public MateriaPrimaExportTask task;

    /**
     * Set in onAttach and cleared in onDetach, so dialogs, intents and settings reads that use it
     * need the fragment attached.
     */
    public Activity activity;

    public MateriaPrimaList() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A context that is not an Activity throws ClassCastException.
        try{
            activity = (Activity) context;
        }catch(ClassCastException ex){
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        activity = null;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Kept so collapseSearchView and the scanner-result path in onActivityResult can reach the
        // search item after the menu is built.
        optionsMenu = menu;

        inflater.inflate(R.menu.menu_main, menu);
        MenuItem setting = menu.findItem(R.id.action_setting);
        if(setting != null){
            // Replaces the icon of the settings item only if menu_main contains that item.
            setting.setIcon(R.drawable.ic_vector_stroke);
        }

        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchItem.getActionView();
        searchView.setFocusable(false);
        // Hint combines the two labels as "name/key", since the query listener searches the list
        // by the text typed here.
        searchView.setQueryHint(getString(R.string.nombre)+"/"+getString(R.string.clave));
        searchView.setOnQueryTextListener(new MateriaPrimaQueryListener(this));

        // Listener on the content view; removed again in onDestroyView
        contentView = requireActivity().findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new MateriaPrimaCallbacks(this, 2));
        // post queues the runnable on the UI thread, so it runs after the current pass instead of
        // inside menu creation.
        contentView.post(new SwitchRunnable(24, this));

        // Expand/collapse events of the search item go to this helper, which holds a reference to
        // the fragment.
        MenuItemCompat.setOnActionExpandListener(optionsMenu.findItem(R.id.action_search), new TextViewHelperHolder(23, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);

        // The host must be a DetailActivity; any other activity makes this cast throw
        // ClassCastException.
        ActionBar actionBar = ((DetailActivity)activity).getSupportActionBar();
        this.actionBar = actionBar;

        if(actionBar != null){
            actionBar.setTitle(R.string.materia_prima);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Number formatting follows the currency settings stored for this activity.
        dataHelper = NumberFormats.create(
    SettingsStore.getCurrencySettings(activity)
        );
        companyKey = SettingsStore.getCompanyKey(activity);
        adapter = new ItemAdapter(3, this);

        unidadDialog = new SimpleSelectItemModal(activity, getString(R.string.unidad), new Unidad());
        unidadDialog.setOnlySelect(true);

        categoriaDialog = new SimpleSelectItemModal(activity, getString(R.string.categoria), new Categoria());
        categoriaDialog.setOnlySelect(true);

        // The same 15 is passed to the config modal, the mass-delete dialog and the QR export
        // modal.
        precioModal = new MasivaResultModal(activity, 15);

        configModal = new InventarioConfigModal(
                activity,
                PriceCalculator.concat3(getString(R.string.configuracion), " ", getString(R.string.materia_prima)),
                15
        );
        configModal.hideContentHeader();

        // The progress dialog cannot be dismissed by back or an outside touch, so it stays until
        // code closes it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        barcodeScannerDialog = new EscannerExternoModal(activity);

        infoDialog = new SimpleTextoModal(activity);

        return inflater.inflate(R.layout.fragment_materia_prima_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState){
        GridView lista = view.findViewById(R.id.gridProductos);
        indicadorLoadView = view.findViewById(R.id.indicadorLoad);

        // The new adapter is stored in the field at the same time, replacing the one from
        // onCreateView, so later setItems calls reach the visible grid.
        lista.setAdapter(adapter = new ItemAdapter(3, this));
        lista.setOnItemClickListener(this);

        reservaChip = view.findViewById(R.id.chipReserva);
        // The reserve chip has both a checked-change handler and the shared click listener below,
        // so one tap can reach both.
        reservaChip.setOnCheckedChangeListener(new CheckedChangeHandler(1, this));

        view.findViewById(R.id.btnAdd).setOnClickListener(this);
        view.findViewById(R.id.chipMerma).setOnClickListener(this);
        view.findViewById(R.id.chipReserva).setOnClickListener(this);
        view.findViewById(R.id.chipPrecios).setOnClickListener(this);
        view.findViewById(R.id.chipExportar).setOnClickListener(this);
        view.findViewById(R.id.chipImportar).setOnClickListener(this);
        view.findViewById(R.id.chipScanner).setOnClickListener(this);
        view.findViewById(R.id.chipEliminacion).setOnClickListener(this);
        view.findViewById(R.id.chipExportQR).setOnClickListener(this);
        view.findViewById(R.id.chipAlmacen).setOnClickListener(this);

        // First load uses type 1, the same code that every later reload uses.
        loadItems(1);
    }

    public void onInventarioConfigOption(int which) {
        // Unchecking first means the reserve chip never stays checked while another filter is
        // applied; if it was checked, this also fires its change handler.
        reservaChip.setChecked(false);

        switch (which){
            case InventarioConfigModal.ALL_FILTRO:
                setSubtitle(getString(R.string.elementos) + " " + getString(R.string.activos));
                // Restores the full list without a reload; the empty-state indicator is hidden
                // only when there is at least one item.
                adapter.setItems(productos);
                if(productos != null && productos.size() >= 1) indicadorLoadView.setVisibility(View.GONE);
                return;
            case InventarioConfigModal.RESERVA_FILTRO:
                setSubtitle(getString(R.string.reserva));
                filterItems(new MultiTypeHelper(27));
                return;
            case InventarioConfigModal.CATEGORIA_FILTRO:
                // The category and unit choices come back through selectItem, which applies the
                // filter.
                categoriaDialog.show(this);
                return;
            case InventarioConfigModal.UNIDAD_FILTRO:
                unidadDialog.show(this);
                return;
            case InventarioConfigModal.INACTIVO_FILTRO:
                // The subtitle is set after loadItems because loadItems writes the "active"
                // subtitle first; swapping these two lines would leave the wrong label.
                loadItems(2);
                setSubtitle(getString(R.string.elementos_desactivados));
                return;
            // These five codes all reload the list with type 1.
            case 1111:
            case 2222:
            case 3333:
            case 4444:
            case 5555:
                loadItems(1);
                return;
            case InventarioConfigModal.INFO_FILTRO:
                infoDialog.setHint(getString(R.string.info_adicional));
                infoDialog.setLines(1);
                infoDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                infoDialog.setTextLenght(getResources().getInteger(R.integer.normalLength));
                infoDialog.setTextNormal();
                infoDialog.show(null, new MateriaPrimaCallbacks(this, 0));
                return;
            // With the built-in scanner the callback handles the code; otherwise clearing the tag
            // makes onActivityResult use the barcode as a filter and not as a search query.
            case InventarioConfigModal.SCANNER_FILTRO:
                if(SettingsStore.useBuiltInScanner(activity)){
                    barcodeScannerDialog.show(false, new MateriaPrimaCallbacks(this, 1));
                }else{
                    searchView.setTag(null);
                    IntentComun.initScan(this);
                }
        }
    }

    public void loadItems(int tipo){
        // Each load first resets the subtitle to "active items", so any filter label shown earlier
        // is dropped.
        String message = getString(R.string.elementos) + " " + getString(R.string.activos);
        setSubtitle(message);

        // Stored in the field so onPause can cancel it; tipo is passed through unchanged, and the
        // permission path passes 0 where this passes 1.
        task = new MateriaPrimaExportTask(this, tipo, 1);
        task.execute();
    }

    public void collapseSearchView(){
        // Does nothing until the options menu has been created.
        if(optionsMenu != null){
            MenuItem itemSearch = optionsMenu.findItem(R.id.action_search);
            itemSearch.collapseActionView();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.btnAdd){
            collapseSearchView();
            Intent addProductoIntent = new Intent(activity, DetailActivity.class);
            // The extra and the request code share one value; onActivityResult reloads on 210 and
            // clears the cached unit and category data.
            addProductoIntent.putExtra("fragment", 210);
            startActivityForResult(addProductoIntent, 210);
        }else if(id == R.id.chipMerma){
            collapseSearchView();
            Intent listaMermaIntent = new Intent(activity, DetailActivity.class);
            listaMermaIntent.putExtra("producto", ItemRecord.MATERIA_PRIMA_PROTOTIPO);
            listaMermaIntent.putExtra("fragment", 205);
            startActivityForResult(listaMermaIntent, 205);
        }else if(id == R.id.chipPrecios){
            // Needs a loaded list; the fragment listens to precioModal, and precioModal listens to
            // its product dialog, whose select-all box is cleared before BackgroundLoader runs.
            if(productos == null || productos.size() == 0){
                Mensaje.alert(activity, R.string.sin_informacion, null);
            }else{
                precioModal.modificationListener = this;
                ProductoSelectDialog productoDialog = precioModal.dataSource;
                productoDialog.listener = precioModal;
                productoDialog.checkAll.setChecked(false);
                new BackgroundLoader(18, productoDialog).execute();
            }
        }else if(id == R.id.chipEliminacion){
            if(productos == null || productos.isEmpty()){
                Mensaje.alert(activity, R.string.sin_informacion, null);
            }else{
                int parametroVarios = 15;
                MateriaPrimaCallbacks callback = new MateriaPrimaCallbacks(this, 3);

                // The fragment's callback, type 3, receives the outcome of the mass-delete dialog.
                SettingsStore.showMassDelete(
            activity,
            parametroVarios,
            callback
        );
            }
        }else if(id == R.id.chipExportar){
            if(productos == null || productos.size() == 0){
                Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
            }else{
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

                // Each option is a whole string array; the adapter displays them and
                // DialogClickHandler2 receives the chosen position.
                final ArrayList options = new ArrayList(3);
                options.add(getResources().getStringArray(R.array.item_exportar_csv));
                options.add(getResources().getStringArray(R.array.item_exportar_pdf));

                dialog.setTitle(R.string.exportar);
                dialog.setAdapter(new ExportOptionsAdapter(options, 1), new DialogClickHandler2(8, this));
                dialog.show();
            }
        }else if(id == R.id.chipImportar){
            // Only the confirm button's listener acts; the CSV picked later returns with request
            // code 1023 in onActivityResult.
            Mensaje.confirm(activity, null, getString(R.string.inst_materia_prima_import_csv), new MultiClickListener(13, this), null);
        }else if(id == R.id.chipScanner){
            if(SettingsStore.useBuiltInScanner(activity)){
                barcodeScannerDialog.show(false, new MateriaPrimaCallbacks(this, 4));
            }else{
                IntentComun.initScan(this);
                // The tag is read only when the scan result arrives later in onActivityResult, so
                // setting it after starting the scan still takes effect there.
                searchView.setTag(1);
            }
        }else if(id == R.id.chipExportQR){
            // Checks the adapter's items and not productos, so QR export is refused when the
            // current filter shows nothing even if the full list has items.
            if(adapter.items == null || adapter.items.size() < 1){
                Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
            }else{
                ExportQRConfigModal exportQRModal = new ExportQRConfigModal(activity);
                exportQRModal.show(
            15,
            new MateriaPrimaCallbacks(this, 5)
        );
            }
        }else if(id == R.id.chipAlmacen){
            collapseSearchView();
            Intent listaAlmacenesIntent = new Intent(activity, DetailActivity.class);
            listaAlmacenesIntent.putExtra("fragment", 237);
            listaAlmacenesIntent.putExtra("producto", ItemRecord.MATERIA_PRIMA_PROTOTIPO);
            startActivityForResult(listaAlmacenesIntent, 237);
        }
    }

    public void filterItems(FiltroMatch matchFilter) {
        // With a null or empty full list it returns at once, leaving the adapter and indicator as
        // they were.
        if(productos != null && productos.size() >= 1) {
            List<Producto> itemsFiltrados = new ArrayList<>();
            Producto producto;

            for (Iterator i = productos.iterator(); i.hasNext(); ) {
                producto = (Producto) i.next();

                if (matchFilter.onMatch(producto)) {
                    itemsFiltrados.add(producto);
                }
            }

            // The adapter gets a new list; productos keeps every item. Example: 5 items with 2
            // matches shows 2 and hides the indicator, while 0 matches shows the "no items for
            // filter" message.
            adapter.setItems(itemsFiltrados);

            indicadorLoadView.setText(getString(R.string.sin_elementos_filtro));
            indicadorLoadView.setVisibility(itemsFiltrados.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void modificacionMasivaDone(boolean cambios) {
        // A successful mass change reloads from scratch; on failure the list stays as it was and
        // only an alert is shown.
        if(cambios) {
            Toast.makeText(activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
            loadItems(1);
        }else{
            Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    public void setSubtitle(String subtitle){
        // Null-safe because onCreateView may find no action bar.
        if(actionBar != null){
            actionBar.setSubtitle(subtitle);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Intent detailActivity = new Intent(activity, DetailActivity.class);
        detailActivity.putExtra("fragment", 211);
        // The item comes from the adapter, so the position is in the filtered list, not in
        // productos.
        detailActivity.putExtra("producto", (Producto)adapterView.getItemAtPosition(pos));

        startActivityForResult(detailActivity, 211);
    }

    /**
     * The 210, 211 and 205 branches and the last fallback all require that no load is running, so
     * while loading those results are dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri selectedFile;

        if (requestCode == 210 && !indicadorLoadView.isLoading()) {
            loadItems(1);
            unidadDialog.cleanInfo();
            categoriaDialog.cleanInfo();
        }else if(requestCode == 211 && !indicadorLoadView.isLoading()){
            // A returned product without the reload flag is updated in place; any other result
            // falls through to a full reload.
            if(data != null && data.getParcelableExtra("producto") != null && !data.getBooleanExtra("reload", false)){
                Producto productoD = data.getParcelableExtra("producto");
                // Both lookups rely on Producto's equals; if either list lacks the product, it
                // reloads and does not guess a position.
                int adapterIndex = adapter.items == null ? -1 : adapter.items.indexOf(productoD), indexList = productos == null ? -1 : productos.indexOf(productoD);

                if(adapterIndex < 0 || indexList < 0) {
                    loadItems(1);
                }else{
                    // A status change leads to a full reload and not an in-place swap; otherwise
                    // both lists get the new object, so a later filter also sees the edit.
                    if(((Producto)adapter.items.get(adapterIndex)).getStatus() != productoD.getStatus()){
                        loadItems(1);
                    }else{
                        adapter.items.set(adapterIndex, productoD);
                        productos.set(indexList, productoD);
                    }

                    // Also runs after loadItems starts, which redraws the current items until the
                    // task delivers new ones.
                    adapter.notifyDataSetChanged();
                }
            }else{
                loadItems(1);

                // Only an explicit reload flag clears the unit and category dialogs' cached data.
                if(data != null && data.getBooleanExtra("reload", false)){
                    unidadDialog.cleanInfo();
                    categoriaDialog.cleanInfo();
                }
            }
        }else if(resultCode == Activity.RESULT_OK && requestCode == 1023){
            // A picked file with a URI starts the CSV import task; a missing URI shows a load
            // error.
            if(data != null  && data.getData() != null){
                selectedFile = data.getData();

                AppAsyncTask importCSVTask = new AppAsyncTask(11, this, selectedFile);
                importCSVTask.execute();
            }else{
                Mensaje.alert(activity, R.string.error_cargar_info, null);
            }
        }else if(resultCode == Activity.RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE){
            // ZXing returns null for other request codes and null contents for an empty scan; both
            // show the "no information" alert.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if(result == null || result.getContents() == null){
                Mensaje.alert(activity, R.string.sin_informacion, null);
            }else{
                // Tag 1 was set by the scanner chip: the search is expanded and the code is
                // submitted as a query; the tag is cleared first so the next scan defaults to
                // filtering.
                if(searchView.getTag() != null && searchView.getTag().equals(1)){
                    searchView.setTag(null);

                    optionsMenu.findItem(R.id.action_search).expandActionView();
                    searchView.setQuery(result.getContents(), true);
                    searchView.clearFocus();
                }else{
                    String filtroTxt = getString(R.string.filtro) + " " + getString(R.string.scanner);
                    setSubtitle(filtroTxt);
                    // Any other scan filters the full list by barcode and labels the subtitle as a
                    // scanner filter.
                    filterItems(new BarcodeMatchFilter(result, 1));
                }
            }
        }else if(requestCode == 205 && !indicadorLoadView.isLoading()){
            loadItems(1);
        }else if(!indicadorLoadView.isLoading()){
            loadItems(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only request codes 1020 to 1029; the code is passed to the task as its type with
        // the flag 0.
        if (1030 > requestCode && requestCode > 1019) {
            // Only the first grant result is checked; denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new MateriaPrimaExportTask(this, requestCode, 0).execute();
            }
        }
    }

    @Override
    public void onPause() {
        // Cancelled before super.onPause, and the field is cleared so onResume can tell the load
        // was interrupted.
        if (task != null) {
            task.cancel(true);
            task = null;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: a pause mid-load leaves task null with the indicator still loading, so resume
        // starts type 1 again; a finished load is not repeated.
        if (task == null && indicadorLoadView.isLoading()) {
            loadItems(1);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the insets listener from the activity's content view, which stays after this
        // fragment's views are gone.
        if(contentView != null) ViewCompat.setOnApplyWindowInsetsListener(contentView, null);

        super.onDestroyView();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // While loading, home and settings are passed to super and do not run here.
        if(indicadorLoadView.isLoading()){
            return super.onOptionsItemSelected(item);
        }else {
            if (item.getItemId() == android.R.id.home) {
                // Home closes the whole host activity, not just this fragment.
                activity.finish();
                return true;
            }else if (item.getItemId() == R.id.action_setting) {
                collapseSearchView();
                // The config modal's choice returns through onInventarioConfigOption.
                configModal.show(this);
                return true;
            }else{
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void selectItem(SimpleSelectItem item) {
        // Unit and category selections each set a labeled subtitle and filter the full list; any
        // other item type is ignored.
        if(item instanceof Unidad){
            Unidad unidad = (Unidad)item;
            String filtroTxt = getString(R.string.unidad) + ": " + unidad.getNombre();

            setSubtitle(filtroTxt);
            filterItems(new UnidadFilter(unidad, 1));
        }else if(item instanceof Categoria){
            Categoria categoria = (Categoria)item;
            String filtroTxt = getString(R.string.categoria) + ": " + categoria.getNombre();

            setSubtitle(filtroTxt);
            filterItems(new CategoriaFilter(categoria, 1));
        }
    }

    @Override
    public void editItem(SimpleSelectItem item) {

    }
}
