/*
 * Shows the manufactured items as a grid with search, filters, export, QR export, scanning and
 * mass deletion. onViewCreated starts a ManufacturaLoadTask through loadItems, and the fragment
 * keeps the complete list in items while the adapter shows either that list or a filtered copy
 * built by filterItems. Taps on chips, menu entries and grid cells open modals or check access
 * first, then hand off to ManufacturaListListener, ActionDispatcher2 and related callbacks, each
 * built with this fragment and a numeric code. Results from other screens and from the scanner
 * come back through onActivityResult, which reloads or filters the list. onPause cancels the
 * running load and onResume restarts one that was cut off.
 */
package com.seldatia.minegocioplus.fragments.inventario.manufactura;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.ExportQRConfigModal;
import com.seldatia.minegocioplus.modal.InventarioConfigModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.SwitchRunnable;
import unnamed.CallbackDispatcher;
import unnamed.NumberFormats;
import unnamed.SettingsStore;
import unnamed.BarcodeMatchFilter;
import unnamed.ManufacturaListListener;
import unnamed.ItemAdapter;
import unnamed.UnidadFilter;
import unnamed.CategoriaFilter;
import unnamed.DbResultAdapter;
import unnamed.TutorialButtonListener;
import unnamed.ExportOptionsAdapter;
import unnamed.ManufacturaLoadTask;
import unnamed.ManufacturaSearchListener;
import unnamed.PasswordDialog;
import unnamed.DialogClickHandler2;
import unnamed.ActionDispatcher2;

/**
 * Plays several listener roles at once, so the modals and the grid all call back into this one
 * instance.
 */
public class ManufacturaList extends Fragment
                           implements View.OnClickListener, AdapterView.OnItemClickListener, InventarioConfigModal.SetOnInventarioConfigOption, AddBottomNavigationListener,
                                      SimpleSelectItemModal.OnItemListener
{
    /**
     * Its isLoading state gates the menu, onActivityResult reloads and onResume's restart.
     */
    public IndicadorLoadView loadIndicator;
    public ItemAdapter adapter;
    public Activity activity;
    public ActionBar actionBar;
    /**
     * Full list that filterItems and the ALL option start from; the adapter may hold only a
     * filtered subset of it.
     */
    public List items;
    public SimpleSelectItemModal unitList, categoryList;
    public InventarioConfigModal settingsModal;
    public NumberFormats database;
    public SimpleTextoModal infoModal;
    public ProgressDialog progressDialog;
    public PasswordDialog accessGuard;
    public EscannerExternoModal scanGuard;
    public String companyId;
    public View contentView = null;
    public SearchView searchView;
    public Menu optionsMenu;
    /**
     * Only the task started by loadItems is kept here; onPause cancels it.
     */
    public ManufacturaLoadTask loadTask;
    
    /**
     * Keeps the host as an Activity for the many dialogs built later; onDetach clears it again.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        
        try
        {
            activity = (Activity) context;
        }
        catch (ClassCastException e)
        {
            DbResultAdapter.throwClassCast();
        }
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        activity = null;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Without this call, onCreateOptionsMenu never runs, and searchView and optionsMenu stay
        // null.
        setHasOptionsMenu(true);
        // The host activity (MainActivity or DetailActivity) may have no action bar, so every use
        // of it goes through setSubtitle or a null check.
        actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        
        if (actionBar != null)
        {
            actionBar.setTitle(R.string.manufactura);
        }
        
        // Number format and currency are read from settings once per view creation, so a changed
        // setting applies the next time the view is built.
        database = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        companyId = SettingsStore.getCurrency(activity);
        // The modals and the progress dialog are built here, before the layout exists, so they are
        // ready by the time any click handler runs.
        settingsModal = new InventarioConfigModal(activity, getString(R.string.configuracion) + " " + getString(R.string.manufactura), 30);
        settingsModal.hideRadCantidad();
        settingsModal.hideContentHeader();
        unitList = new SimpleSelectItemModal(activity, getString(R.string.unidad), new Unidad());
        unitList.setOnlySelect(true);
        categoryList = new SimpleSelectItemModal(activity, getString(R.string.categoria), new Categoria());
        categoryList.setOnlySelect(true);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        // The progress dialog cannot be dismissed by back or an outside touch while it is showing.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        scanGuard = new EscannerExternoModal(activity);
        infoModal = new SimpleTextoModal(activity);
        
        return inflater.inflate(R.layout.fragment_manufactura_list, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        GridView grid;
        
        grid = view.findViewById(R.id.gridManufactura);
        // The adapter gets this fragment and is set on the grid before loadItems, so the load has
        // an adapter to fill.
        adapter = new ItemAdapter(2, this);
        grid.setAdapter(adapter);
        loadIndicator = view.findViewById(R.id.indicadorLoad);
        grid.setOnItemClickListener(this);
        view.findViewById(R.id.chipExportar).setOnClickListener(this);
        view.findViewById(R.id.chipMateriaPrima).setOnClickListener(this);
        view.findViewById(R.id.chipScanner).setOnClickListener(this);
        view.findViewById(R.id.chipExportQR).setOnClickListener(this);
        view.findViewById(R.id.chipEliminacion).setOnClickListener(this);
        loadIndicator.setButton(getString(R.string.ver_tutorial), new TutorialButtonListener(this));
        // accessGuard is created only here, so the access checks in onClick, onItemClick and
        // onAddPressed rely on the view having been created.
        accessGuard = new PasswordDialog(activity);
        // Action type 1 loads the active items; type 2, used by INACTIVO_FILTRO, loads the
        // deactivated ones.
        loadItems(1);
    }
    
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.chipExportar:
                AlertDialog.Builder alert;
                List<String[]> exportOptions;
                
                alert = new AlertDialog.Builder(activity);
                // The options are added CSV, ZIP, PDF, and each one's place in the list is its
                // position in the dialog.
                exportOptions = new ArrayList<>(3);
                exportOptions.add(getResources().getStringArray(R.array.item_exportar_csv));
                exportOptions.add(getResources().getStringArray(R.array.item_exportar_zip));
                exportOptions.add(getResources().getStringArray(R.array.item_exportar_pdf));
                alert.setTitle(R.string.exportar);
                alert.setAdapter(new ExportOptionsAdapter(exportOptions, 0), new DialogClickHandler2(7, this));
                alert.show();
                break;
            case R.id.chipMateriaPrima:
                collapseSearchView();
                // Adding needs the "accesoAgregarProductos" preference, read with false as the
                // default; onAddPressed runs the same check.
                accessGuard.verifyAccess(getActivity(), PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("accesoAgregarProductos", false),
                        new ManufacturaListListener(this, 4));
                break;
            case R.id.chipScanner:
                if (SettingsStore.isExternalScanner(activity))
                {
                    scanGuard.show(false, new ManufacturaListListener(this, 6));
                }
                else
                {
                    IntentComun.initScan(this);
                    // A tagged search view receives the scanned code as its query
                    searchView.setTag(1);
                }
                break;
            case R.id.chipExportQR:
                // QR export checks the adapter's list, so after a filter only the visible subset
                // counts, while mass deletion below checks the full items list.
                if (adapter.items != null && adapter.items.size() >= 1)
                {
                    ExportQRConfigModal QrExportDialog;
                    
                    QrExportDialog = new ExportQRConfigModal(activity);
                    QrExportDialog.show(30, new ManufacturaListListener(this, 7));
                }
                else
                {
                    Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
                }
                break;
            case R.id.chipEliminacion:
                if (items != null && !items.isEmpty())
                {
                    SettingsStore.showMassSelectionDialog(activity, 30, new ManufacturaListListener(this, 5));
                }
                else
                {
                    Mensaje.alert(activity, R.string.sin_informacion, null);
                }
                break;
        }
    }
    
    @Override
    public void onInventarioConfigOption(int optionId)
    {
        switch (optionId)
        {
            case InventarioConfigModal.CATEGORIA_FILTRO:
                categoryList.show(this);
                break;
            case InventarioConfigModal.UNIDAD_FILTRO:
                unitList.show(this);
                break;
            // These three options all reload the active list from scratch.
            case 1111:
            case 2222:
            case 3333:
                loadItems(1);
                break;
            case InventarioConfigModal.INFO_FILTRO:
                infoModal.setHint(getString(R.string.info_adicional));
                infoModal.setLines(1);
                infoModal.setInputType(InputType.TYPE_CLASS_TEXT);
                infoModal.setTextLenght(getResources().getInteger(R.integer.normalLength));
                infoModal.setTextNormal();
                infoModal.show(null, new ManufacturaListListener(this, 2));
                break;
            case InventarioConfigModal.SCANNER_FILTRO:
                if (SettingsStore.isExternalScanner(activity))
                {
                    scanGuard.show(false, new ManufacturaListListener(this, 3));
                }
                else
                {
                    // Clearing the tag makes the scan result filter the grid instead of filling
                    // the search field.
                    searchView.setTag(null);
                    IntentComun.initScan(this);
                }
                break;
            case InventarioConfigModal.ALL_FILTRO:
                // Restores the complete list without a new load; with an empty list the indicator
                // is left as it was.
                setSubtitle(getString(R.string.elementos) + " " + getString(R.string.activos));
                adapter.setItems(items);
                if (items != null && !items.isEmpty())
                {
                    loadIndicator.setVisibility(View.GONE);
                }
                break;
            case InventarioConfigModal.INACTIVO_FILTRO:
                // loadItems sets the subtitle to active items, so the inactive subtitle must be
                // set afterwards to stay visible.
                loadItems(2);
                setSubtitle(getString(R.string.elementos_desactivados));
                break;
        }
    }
    
    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id)
    {
        accessGuard.verifyAccess(getActivity(), PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("accesoEditarProductos", false),
                new ActionDispatcher2(this, adapter, position, 2));
    }
    
    @Override
    public void selectItem(SimpleSelectItem item)
    {
        // Items of any other type are ignored, leaving the list and subtitle unchanged.
        if (item instanceof Unidad)
        {
            setSubtitle(getString(R.string.unidad) + ": " + ((Unidad) item).getNombre());
            filterItems(new UnidadFilter((Unidad) item, 0));
        }
        else if (item instanceof Categoria)
        {
            setSubtitle(getString(R.string.categoria) + ": " + ((Categoria) item).getNombre());
            filterItems(new CategoriaFilter((Categoria) item, 0));
        }
    }
    
    @Override
    public void editItem(SimpleSelectItem item) { }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        optionsMenu = menu;
        MenuItem menuItem = menu.findItem(R.id.action_setting);
        
        if (menuItem != null)
        {
            menuItem.setIcon(R.drawable.ic_others);
        }
        
        // The search view and optionsMenu exist only from here on; collapseSearchView and the scan
        // handling depend on them.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setFocusable(false);
        searchView.setQueryHint(getString(R.string.nombre) + "/" + getString(R.string.clave));
        searchView.setOnQueryTextListener(new ManufacturaSearchListener(this));
        contentView = requireActivity().findViewById(android.R.id.content);
        // This insets listener is removed again in onDestroyView, so it does not outlive the view.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new ManufacturaListListener(this, 1));
        // Posting defers the SwitchRunnable until the content view has been laid out.
        contentView.post(new SwitchRunnable(22, this));
        MenuItemCompat.setOnActionExpandListener(optionsMenu.findItem(R.id.action_search), new CallbackDispatcher(18, this));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // While a load is running, home and settings are passed to the superclass instead of
        // acting.
        if (loadIndicator.isLoading())
        {
            return super.onOptionsItemSelected(item);
        }
        else if (item.getItemId() == android.R.id.home)
        {
            activity.finish();
            return true;
        }
        else if (item.getItemId() == R.id.action_setting)
        {
            collapseSearchView();
            settingsModal.show(this);
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Request codes 1020 to 1029 belong to this screen's export tasks
        if (1030 > requestCode && requestCode > 1019)
        {
            // Only the first grant result is checked; a denied or empty result starts nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // This task is not stored in loadTask, so onPause does not cancel it.
                new ManufacturaLoadTask(this, requestCode, 0).execute();
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Code 212 reloads the list and clears the unit and category selections, so old filter
        // choices are not offered again.
        if (requestCode == 212 && !loadIndicator.isLoading())
        {
            loadItems(1);
            unitList.cleanInfo();
            categoryList.cleanInfo();
        }
        else if (requestCode == 213 && !loadIndicator.isLoading())
        {
            // Both branches reload and collapse the search; only a true "reload" extra also clears
            // the selections. For example, a result with a manufactura extra and reload false
            // takes the first branch and keeps the selections.
            if (data != null && data.getParcelableExtra("manufactura") != null &&
                !data.getBooleanExtra("reload", false))
            {
                loadItems(1);
                collapseSearchView();
            }
            else
            {
                loadItems(1);
                collapseSearchView();
                
                if (data != null && data.getBooleanExtra("reload", false))
                {
                    unitList.cleanInfo();
                    categoryList.cleanInfo();
                }
            }
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE)
        {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            
            if (result != null && result.getContents() != null)
            {
                // setTag(1) and equals(1) both box to Integer, so the comparison holds for the tag
                // set in onClick.
                if (searchView.getTag() != null && searchView.getTag().equals(1))
                {
                    searchView.setTag(null);
                    optionsMenu.findItem(R.id.action_search).expandActionView();
                    searchView.setQuery(result.getContents(), true);
                    searchView.clearFocus();
                }
                else
                {
                    setSubtitle(getString(R.string.filtro) + " " + getString(R.string.scanner));
                    filterItems(new BarcodeMatchFilter(result, 0));
                }
            }
            else
            {
                Mensaje.alert(activity, R.string.sin_informacion, null);
            }
        }
        else if (requestCode == 209 && !loadIndicator.isLoading())
        {
            loadItems(1);
        }
        else if (!loadIndicator.isLoading())
        {
            loadItems(1);
        }
    }
    
    @Override
    public void onPause()
    {
        
        // Cancelling and clearing the reference lets onResume tell that a load was cut off.
        if (loadTask != null)
        {
            loadTask.cancel(true);
            loadTask = null;
        }
        
        super.onPause();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        
        // A load cut off by onPause leaves the indicator loading with loadTask null, so it
        // restarts here, always with type 1 even if type 2 was running.
        if (loadTask == null && loadIndicator.isLoading())
        {
            loadItems(1);
        }
    }
    
    @Override
    public void onAddPressed()
    {
        collapseSearchView();
        accessGuard.verifyAccess(getActivity(), PreferenceManager.getDefaultSharedPreferences(activity)
                        .getBoolean("accesoAgregarProductos", false),
                new ManufacturaListListener(this, 0));
    }
    
    @Override
    public void onDestroyView()
    {
        
        if (contentView != null)
        {
            ViewCompat.setOnApplyWindowInsetsListener(contentView, null);
        }
        
        super.onDestroyView();
    }
    
    public final void collapseSearchView()
    {
        
        // optionsMenu is null until the menu has been created, so calls made earlier do nothing.
        if (optionsMenu != null)
        {
            optionsMenu.findItem(R.id.action_search).collapseActionView();
        }
    }
    
    public final void setSubtitle(String text)
    {
        
        if (actionBar != null)
        {
            actionBar.setSubtitle(text);
        }
    }
    
    public final void filterItems(FiltroMatch matchFilter)
    {
        
        // With a null or empty list nothing changes, not even the indicator.
        if (items != null && items.size() >= 1)
        {
            List items;
            
            items = new ArrayList<>();
            
            // Matches are taken from the full list, not the adapter's, so filters do not stack: a
            // category filter after a unit filter shows all items of that category.
            for (Iterator manufacturaIterator = this.items.iterator(); manufacturaIterator.hasNext(); )
            {
                Manufactura manufactura;
                
                manufactura = (Manufactura) manufacturaIterator.next();
                
                if (matchFilter.onMatch(manufactura))
                {
                    items.add(manufactura);
                }
            }
            
            adapter.setItems(items);
            loadIndicator.setText(getString(R.string.sin_elementos_filtro));
            // For example, 5 items with 2 matches show those 2 and hide the indicator; with 0
            // matches the "no elements" text shows.
            loadIndicator.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }
    
    public final void loadItems(final int actionType)
    {
        // The subtitle is reset first, so callers that want a different one must set it after this
        // call.
        setSubtitle(getString(R.string.elementos) + " " + getString(R.string.activos));
        // Any earlier task's reference is replaced without cancelling that task here.
        loadTask = new ManufacturaLoadTask(this, actionType);
        loadTask.execute();
    }
}
