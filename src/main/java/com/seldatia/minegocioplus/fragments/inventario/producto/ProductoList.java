/*
 * Shows the business's products in a grid and lets the user search, filter and launch bulk actions
 * on them. Each load runs through a ProductoLoadTask kept in loadTask. Filters read the full list
 * in productos and write only the matches to the adapter, so clearing a filter needs no reload.
 * Chips, the settings modal, the selectors and launched activities all report back to this
 * fragment. Their results either patch one item in place or start a new load. The lifecycle sets
 * things up in order: onAttach stores the activity, onCreateView builds the modals, onViewCreated
 * binds the views and starts the first load, and onCreateOptionsMenu sets up the search view.
 */
package com.seldatia.minegocioplus.fragments.inventario.producto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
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
import java.util.List;

import unnamed.ProductoQueryListener;
import unnamed.ProductoLoadTask;
import unnamed.ExportAsyncTask;
import unnamed.BackgroundLoader;
import unnamed.NumberFormats;
import unnamed.RowMapperDispatcher;
import unnamed.SettingsStore;
import unnamed.PriceDialogListener;
import unnamed.BarcodeMatchFilter;
import unnamed.MasivaResultModal;
import unnamed.ItemAdapter;
import unnamed.ProductoSelectDialog;
import unnamed.UnidadFilter;
import unnamed.DelayedRunnable2;
import unnamed.CategoriaFilter;
import unnamed.DbResultAdapter;
import unnamed.ExportOptionsAdapter;
import unnamed.ListenerRouter;
import unnamed.CheckedChangeListener;
import unnamed.PermissionTask;
import unnamed.PasswordDialog;
import unnamed.ProductoListCallback;
import unnamed.ExportImportClickListener;
import unnamed.PriceCalculator;
import unnamed.TextViewHelperHolder;
import unnamed.TutorialClickListener;
import unnamed.ProductMenuListener;

/**
 * The one instance serves as the grid click listener, the selector callback, the config-modal
 * callback, the mass-modification callback, the bottom-navigation add handler and the chip click
 * handler, so every UI event is routed back here.
 */
public class ProductoList extends Fragment implements AdapterView.OnItemClickListener, SimpleSelectItemModal.OnItemListener, InventarioConfigModal.SetOnInventarioConfigOption, MasivaModificacionModal.ModificacionMasivaListener, AddBottomNavigationListener, View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach; every modal built in onCreateView uses it as its
     * context, so those modals can only be built while the fragment is attached.
     */
    public Activity activity;
    /**
     * Set to select-only in onCreateView; the chosen unit arrives in selectItem, and cleanInfo is
     * called on it after some activity results.
     */
    public SimpleSelectItemModal unidadSelector;
    public SimpleSelectItemModal categoriaSelector;
    public InventarioConfigModal configModal;
    public ActionBar actionBar;
    /**
     * Its isLoading state blocks the settings action and decides whether onActivityResult and
     * onResume start a new load.
     */
    public IndicadorLoadView loadIndicator;
    public ProgressDialog progressDialog;
    public ItemAdapter adapter;
    /**
     * Replaced by loadProductos and loadProductosByState, then cancelled and set to null in
     * onPause; onResume checks for null to restart an interrupted load.
     */
    public ProductoLoadTask loadTask;
    /**
     * Created in onCreateView from the numeric format stored in settings.
     */
    public NumberFormats database;
    public Chip chipReserva;
    /**
     * Holds the value from SettingsStore.getCurrency, read in onCreateView.
     */
    public String companyId;
    /**
     * Created in onViewCreated; onAddPressed and onItemClick pass it a stored access flag and a
     * callback object.
     */
    public PasswordDialog permissionHelper;
    /**
     * Kept so that onDestroyView can remove the insets listener it registered on the activity's
     * content view.
     */
    @Nullable
    public View contentView = null;
    @Nullable
    public SearchView searchView;
    public Menu optionsMenu;
    /**
     * Raw list; filterProductos casts it to List<Producto> when iterating.
     */
    public List productos;
    public MasivaResultModal precioModal;
    public SimpleTextoModal infoAdicionalModal;
    /**
     * Dismissed in onPause; opened for external-scanner input from the scanner chip and from the
     * scanner filter option.
     */
    public EscannerExternoModal exportDialog;

    @Override
    public void onAddPressed() {
        // Collapses the search first so the action starts from an unfiltered search bar; the
        // add-products flag reads as false when it was never stored.
        collapseSearchView();
        permissionHelper.verifyAccess(getActivity(), PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoAgregarProductos", false), new TextViewHelperHolder(28, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not an Activity throws ClassCastException.
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked chip's id; ids with no branch do nothing.
        int id = v.getId();
        if (id == R.id.chipMerma) {
            collapseSearchView();
            // Request code 205 matches the extra, and the 205 branch of onActivityResult reloads
            // the list when this screen returns.
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("fragment", 205);
            startActivityForResult(intent, 205);
        } else if (id == R.id.chipPrecios) {
            // Needs at least one loaded product. The modal gets this fragment, which implements
            // the mass-modification callback, as its listener, so the outcome ends in
            // modificacionMasivaDone.
            if (productos != null && productos.size() != 0) {
                precioModal.modificationListener = this;
                ProductoSelectDialog menuDialog = precioModal.dataSource;
                menuDialog.listener = precioModal;
                // Select-all is unchecked before the item list is loaded in the background, so a
                // new session does not start fully selected.
                menuDialog.checkAll.setChecked(false);
                new BackgroundLoader(18, menuDialog).execute();
            } else {
                Mensaje.alert(activity, R.string.sin_informacion, null);
            }
        } else if (id == R.id.chipEliminacion) {
            if (productos != null && !productos.isEmpty()) {
                // Needs a non-empty list before the mass-selection dialog opens with callback mode
                // 2.
                SettingsStore.showMassSelectionDialog(activity, 10, new ProductoListCallback(this, 2));
            } else {
                Mensaje.alert(activity, R.string.sin_informacion, null);
            }
        } else if (id == R.id.chipExportar) {
            if (productos != null && !productos.isEmpty()) {
                // Offers CSV, ZIP and PDF; the count 3 given to the adapter matches the three
                // string arrays added.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
                List<String[]> list = new ArrayList<>(3);
                list.add(getResources().getStringArray(R.array.item_exportar_csv));
                list.add(getResources().getStringArray(R.array.item_exportar_zip));
                list.add(getResources().getStringArray(R.array.item_exportar_pdf));
                alertBuilder.setTitle(R.string.exportar);
                alertBuilder.setAdapter(new ExportOptionsAdapter(list, 3), new ExportImportClickListener(this, 1));
                alertBuilder.show();
            } else {
                Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
            }
        } else if (id == R.id.chipImportar) {
            // Import is offered without checking productos, so it works on an empty inventory.
            // Only CSV and ZIP are offered, hence the count of 2 and click mode 0.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
            List<String[]> list = new ArrayList<>(3);
            list.add(getResources().getStringArray(R.array.item_exportar_csv));
            list.add(getResources().getStringArray(R.array.item_exportar_zip));
            alertBuilder.setTitle(R.string.importar);
            alertBuilder.setAdapter(new ExportOptionsAdapter(list, 2), new ExportImportClickListener(this, 0));
            alertBuilder.show();
        } else if (id == R.id.chipScanner) {
            // With the external-scanner setting on, input comes through the modal. Otherwise a
            // camera scan starts, and the tag 1 makes onActivityResult put the code into the
            // search query.
            if (SettingsStore.isExternalScanner(activity)) {
                exportDialog.show(false, new ProductoListCallback(this, 3));
            } else {
                IntentComun.initScan(this);
                searchView.setTag(1);
            }
        } else if (id == R.id.chipExportQR) {
            // Checks adapter.items, the displayed list, not productos, so a filter with no matches
            // blocks QR export even when products exist.
            if (adapter.items != null && !adapter.items.isEmpty()) {
                new ExportQRConfigModal(activity).show(10, new ProductoListCallback(this, 4));
            } else {
                Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
            }
        } else if (id == R.id.chipAlmacen) {
            collapseSearchView();
            // The popup is anchored to the chip that was tapped.
            PopupMenu popup = new PopupMenu(activity, v);
            popup.getMenuInflater().inflate(R.menu.menu_almacen, popup.getMenu());
            popup.setOnMenuItemClickListener(new ProductMenuListener(this));
            popup.show();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Stored so that collapseSearchView and the scan result can find the search item later.
        optionsMenu = menu;
        MenuItem settingIcon = menu.findItem(R.id.action_setting);
        if (settingIcon != null) {
            // settings icon drawable
            settingIcon.setIcon(2131231033);
        }
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setFocusable(false);
        // The hint tells the user that a query matches either the name or the key.
        searchView.setQueryHint(getString(R.string.nombre) + "/" + getString(R.string.clave));
        searchView.setOnQueryTextListener(new ProductoQueryListener(this));
        // The activity's content view receives the insets listener. The posted runnable runs only
        // after the current UI work has finished.
        contentView = requireActivity().findViewById(android.R.id.content);
        ProductoListCallback callback = new ProductoListCallback(this, 0);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, callback);
        contentView.post(new DelayedRunnable2(1, this));
        MenuItemCompat.setOnActionExpandListener(optionsMenu.findItem(R.id.action_search), new ListenerRouter(24, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is never invoked, and searchView and optionsMenu
        // stay null.
        setHasOptionsMenu(true);
        // Assumes the host is an AppCompatActivity; the action bar may still be null, so every
        // title and subtitle update checks for it.
        actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.productos);
        }
        database = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        companyId = SettingsStore.getCurrency(activity);
        unidadSelector = new SimpleSelectItemModal(activity, getString(R.string.unidad), new Unidad());
        unidadSelector.setOnlySelect(true);
        categoriaSelector = new SimpleSelectItemModal(activity, getString(R.string.categoria), new Categoria());
        categoriaSelector.setOnlySelect(true);
        // The title reads products, a space, then configuration.
        configModal = new InventarioConfigModal(activity, PriceCalculator.concat3(getString(R.string.productos), " ", getString(R.string.configuracion)), 10);
        configModal.hideContentHeader();
        precioModal = new MasivaResultModal(activity, 10);
        // Not cancelable by the back key or by an outside touch, so the user cannot dismiss it
        // while work is running.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        exportDialog = new EscannerExternoModal(activity);
        infoAdicionalModal = new SimpleTextoModal(activity);
        return inflater.inflate(R.layout.fragment_productos_list, container, false);
    }

    @Override
    public void onDestroyView() {
        if (contentView != null) {
            // Removing the listener stops the activity's content view from calling back into this
            // fragment after its view is gone.
            ViewCompat.setOnApplyWindowInsetsListener(contentView, null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Editing needs the edit-products flag (false when unset); the callback gets the grid and
        // the tapped position so it can find the item.
        permissionHelper.verifyAccess(getActivity(), PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoEditarProductos", false), new PriceDialogListener(this, parent, position, 3));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // While a load runs, every menu action goes straight to the default handling, so the
        // settings modal cannot open.
        if (loadIndicator.isLoading()) {
            return super.onOptionsItemSelected(menuItem);
        }
        int id = menuItem.getItemId();
        if (id == R.id.action_setting) {
            collapseSearchView();
            configModal.show(this);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        if (loadTask != null) {
            // Cancelling and nulling the task here is what allows onResume to detect an unfinished
            // load and start it again.
            loadTask.cancel(true);
            loadTask = null;
        }
        exportDialog.dismiss();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only request codes 1021 to 1029, since both bounds are exclusive. Only the first
        // permission's result is checked; for example, 1020 or 1030 does nothing, while 1025
        // granted starts the task.
        if (1019 < requestCode && requestCode < 1030 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new PermissionTask(this, requestCode, 2).execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a pause during a load leaves loadTask null and the indicator still loading, so
        // the active products (state 1) load again.
        if (loadTask == null && loadIndicator.isLoading()) {
            loadProductosByState(1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        GridView grid = view.findViewById(R.id.gridProductos);
        loadIndicator = view.findViewById(R.id.indicadorLoad);
        adapter = new ItemAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        chipReserva = view.findViewById(R.id.chipReserva);
        view.findViewById(R.id.chipMerma).setOnClickListener(this);
        // The reserve chip reacts to its checked state, not to clicks, so it is not registered
        // with the other chips.
        chipReserva.setOnCheckedChangeListener(new CheckedChangeListener(2, this));
        view.findViewById(R.id.chipScanner).setOnClickListener(this);
        view.findViewById(R.id.chipExportar).setOnClickListener(this);
        view.findViewById(R.id.chipImportar).setOnClickListener(this);
        view.findViewById(R.id.chipScanner).setOnClickListener(this);
        view.findViewById(R.id.chipExportQR).setOnClickListener(this);
        view.findViewById(R.id.chipPrecios).setOnClickListener(this);
        view.findViewById(R.id.chipEliminacion).setOnClickListener(this);
        view.findViewById(R.id.chipAlmacen).setOnClickListener(this);
        // The indicator's button opens the tutorial.
        loadIndicator.setButton(getString(R.string.ver_tutorial), new TutorialClickListener(this));
        permissionHelper = new PasswordDialog(activity);
        // Runs last, because the load needs the adapter, the indicator and permissionHelper
        // already set up.
        loadProductos();
    }

    @Override
    public void selectItem(SimpleSelectItem item) {
        // Sets the subtitle to the selection, then keeps only the products of that unit or
        // category.
        if (item instanceof Unidad) {
            Unidad unidad = (Unidad) item;
            setSubtitle(getString(R.string.unidad) + ": " + unidad.getNombre());
            filterProductos(new UnidadFilter(unidad, 2));
        } else if (item instanceof Categoria) {
            Categoria categoria = (Categoria) item;
            setSubtitle(getString(R.string.categoria) + ": " + categoria.getNombre());
            filterProductos(new CategoriaFilter(categoria, 2));
        }
    }

    @Override
    public void editItem(SimpleSelectItem item) {
    }

    public void collapseSearchView() {
        // Does nothing until the options menu exists.
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.action_search).collapseActionView();
        }
    }

    public void filterProductos(FiltroMatch filter) {
        // On a null or empty list it returns at once, leaving the adapter and the indicator as
        // they were.
        if (productos == null || productos.size() < 1) return;
        List<Producto> itemFilter = new ArrayList<>();
        for (Producto producto : (List<Producto>) productos) {
            if (filter.onMatch(producto)) {
                itemFilter.add(producto);
            }
        }
        adapter.setItems(itemFilter);
        // The text is always set, but the indicator is shown only when nothing matches; for
        // example, 10 products with 0 matches show it, and 3 matches hide it.
        loadIndicator.setText(getString(R.string.sin_elementos_filtro));
        loadIndicator.setVisibility(itemFilter.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInventarioConfigOption(int type) {
        // Every option resets the reserve chip, so its state cannot contradict the newly chosen
        // view.
        chipReserva.setChecked(false);
        switch (type) {
            // These five codes all reload the active products.
            case 1111:
            case 2222:
            case 3333:
            case 4444:
            case 5555:
                loadProductosByState(1);
                break;
            case InventarioConfigModal.ALL_FILTRO:
                setSubtitle(getString(R.string.productos) + " " + getString(R.string.activos));
                // Restores the whole list without a new load; the indicator is hidden only when
                // the list has items, and is left as it is otherwise.
                adapter.setItems(productos);
                if (productos != null && !productos.isEmpty()) loadIndicator.setVisibility(View.GONE);
                break;
            case InventarioConfigModal.RESERVA_FILTRO:
                setSubtitle(getString(R.string.reserva));
                filterProductos(new RowMapperDispatcher(19));
                break;
            case InventarioConfigModal.CATEGORIA_FILTRO:
                categoriaSelector.show(this);
                break;
            case InventarioConfigModal.UNIDAD_FILTRO:
                unidadSelector.show(this);
                break;
            case InventarioConfigModal.INFO_FILTRO:
                // Prepares a one-line, normal-text input limited to the app's normal length before
                // asking for the additional-info text.
                infoAdicionalModal.setHint(getString(R.string.info_adicional));
                infoAdicionalModal.setLines(1);
                infoAdicionalModal.setTextLenght(getResources().getInteger(R.integer.normalLength));
                infoAdicionalModal.setTextNormal();
                infoAdicionalModal.show(null, new ProductoListCallback(this, 5));
                break;
            case InventarioConfigModal.INACTIVO_FILTRO:
                // The load sets the active-products subtitle, so the inactive subtitle must be set
                // after it or it would be overwritten.
                loadProductosByState(2);
                setSubtitle(getString(R.string.elementos_desactivados));
                break;
            case InventarioConfigModal.SCANNER_FILTRO:
                if (SettingsStore.isExternalScanner(activity)) {
                    exportDialog.show(false, new ProductoListCallback(this, 1));
                } else {
                    // Clearing the tag makes the scan result filter the grid instead of filling
                    // the search query.
                    if (searchView != null) searchView.setTag(null);
                    IntentComun.initScan(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same as loadProductosByState but uses the task's constructor without a state.
     */
    public void loadProductos() {
        setSubtitle(getString(R.string.productos) + " " + getString(R.string.activos));
        loadTask = new ProductoLoadTask(this);
        loadTask.execute();
    }

    public void loadProductosByState(int state) {
        setSubtitle(getString(R.string.productos) + " " + getString(R.string.activos));
        loadTask = new ProductoLoadTask(this, state);
        loadTask.execute();
    }

    public void setSubtitle(String subtitle) {
        if (actionBar != null) actionBar.setSubtitle(subtitle);
    }

    @Override
    public void modificacionMasivaDone(boolean success) {
        // On success it shows a short confirmation and reloads the active products to show the new
        // values; on failure it only shows an alert.
        if (success) {
            Toast.makeText(activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
            loadProductosByState(1);
        } else {
            Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignored while a load runs. Otherwise it reloads and calls cleanInfo on both selectors.
        if (requestCode == 200 && !loadIndicator.isLoading()) {
            loadProductosByState(1);
            unidadSelector.cleanInfo();
            categoriaSelector.cleanInfo();
            return;
        } else if (requestCode == 202 && !loadIndicator.isLoading()) {
            // A returned product without the reload flag is patched in place. It is looked up with
            // indexOf in both the displayed list and the full list; if either lookup misses,
            // everything reloads.
            if (data != null && data.getParcelableExtra("producto") != null && !data.getBooleanExtra("reload", false)) {
                Producto producto = (Producto) data.getParcelableExtra("producto");
                int index = adapter.items == null ? -1 : adapter.items.indexOf(producto);
                int index2 = productos == null ? -1 : productos.indexOf(producto);
                if (index < 0 || index2 < 0) {
                    loadProductosByState(1);
                } else {
                    // The item is replaced only when its status is unchanged. Example: a product
                    // switched off while active products are shown fails this check, and the list
                    // is reloaded.
                    if (((Producto) adapter.items.get(index)).getStatus() == producto.getStatus()) {
                        adapter.items.set(index, producto);
                        productos.set(index2, producto);
                    } else {
                        loadProductosByState(1);
                    }
                    // Called on both paths so the grid redraws.
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            // A missing product or the reload flag leads here; only the reload flag also clears
            // the selectors.
            loadProductosByState(1);
            if (data != null && data.getBooleanExtra("reload", false)) {
                unidadSelector.cleanInfo();
                categoriaSelector.cleanInfo();
            }
            return;
        } else if (resultCode == Activity.RESULT_OK && (requestCode == 2020 || requestCode == 2021)) {
            if (data != null && data.getData() != null) {
                Uri fileUri = data.getData();
                ExportAsyncTask task = new ExportAsyncTask(this, requestCode, fileUri, 1);
                task.execute();
            } else {
                Mensaje.alert(activity, R.string.error_cargar_info, null);
            }
            return;
        } else if (resultCode == Activity.RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scan != null && scan.getContents() != null) {
                // With no tag of 1, the code filters the grid. With tag 1 (a scan from the chip),
                // the search expands and submits the code as a query, and the tag is cleared.
                if (searchView == null || (searchView.getTag() == null || !searchView.getTag().equals(1))) {
                    setSubtitle(getString(R.string.filtro) + " " + getString(R.string.scanner));
                    filterProductos(new BarcodeMatchFilter(scan, 2));
                } else {
                    searchView.setTag(null);
                    optionsMenu.findItem(R.id.action_search).expandActionView();
                    searchView.setQuery(scan.getContents(), true);
                    searchView.clearFocus();
                }
                return;
            } else {
                // handle canceled
                Mensaje.alert(activity, R.string.sin_informacion, null);
                return;
            }
        } else if (requestCode == 205 && !loadIndicator.isLoading()) {
            loadProductosByState(1);
            return;
        }
        // Every other result lands here, for example a cancelled file picker with code 2020; it
        // reloads unless a load is already running.
        if (!loadIndicator.isLoading()) loadProductosByState(1);
    }
}
