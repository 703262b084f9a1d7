/*
 * Lists purchases in a grid, with filters chosen from a dialog of twelve criteria such as date,
 * folio, scanned code, supplier, payment method, label and employee. The active filter lives in
 * filterValues: each selection handler clears it, puts its own keys and calls loadData, and the
 * values survive recreation through onSaveInstanceState and onViewStateRestored. Tapping a
 * purchase either shows it in a print dialog or passes through a PasswordDialog access check into
 * ActionDispatcher2. Results from the detail screens and the barcode scanner return through
 * onActivityResult, and dates picked in an IntervaloModal arrive in selectIntervaloListener for
 * CSV export.
 */
package com.seldatia.minegocioplus.fragments.compras;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.DateFormatter;
import androidx.preference.PreferenceManager;
import unnamed.AppAsyncTask;
import unnamed.NumberFormats;
import unnamed.ReportQueries;
import unnamed.SupplierPickerDialog;
import unnamed.BackgroundLoader;
import unnamed.ListenerRouter;
import unnamed.ReportAdapter;
import unnamed.TicketPrintDialog;
import unnamed.SettingsStore;
import unnamed.CategoriaProductoAdapter;
import unnamed.CompraMenuListener;
import unnamed.SharedUtils;
import unnamed.CompraListTutorialListener;
import unnamed.DbResultAdapter;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import unnamed.PasswordDialog;
import unnamed.PriceCalculator;
import unnamed.ActionDispatcher2;
import unnamed.ItemRecord;

/**
 * A simple {@link Fragment} subclass
 */

public class CompraList extends Fragment implements AddBottomNavigationListener,
        AdapterView.OnItemClickListener,
        DatePickerDialog.OnDateSetListener,
        ProveedorModal.SetProveedorResult,
        SimpleSelectItemModal.OnItemListener,
        IntervaloModal.OnSelectIntervaloListener {

    public ActionBar actionBar;
    public DateFormatter dateFormatHelper;
    public NumberFormats dataProvider;
    public ListenerRouter sessionHelper;
    public AlertDialog filterDialog;
    public SimpleTextoModal selectorDialog;
    public ReportAdapter comprasAdapter;
    public IndicadorLoadView loadIndicator;
    public BackgroundLoader loadTask;
    public DatePickerDialog dateDialog;
    public PasswordDialog accessChecker;
    public CategoriaProductoAdapter tutorialPrimary;
    public CategoriaProductoAdapter tutorialSecondary;
    public Activity activity;
    public TicketPrintDialog headerView;
    /**
     * Currency setting, read once in onCreateView.
     */
    public String userSetting;
    public SupplierPickerDialog summaryLoader;
    /**
     * Grid position used by onActivityResult for request 219; null means nothing is pending.
     */
    public Integer pendingPosition = null;
    public ProgressDialog progressDialog;
    public EscannerExternoModal pdfHelper;
    public IntervaloModal utilsHelper;

    /**
     * Current filter; non-null from onViewStateRestored on, and cleared before each new criterion
     * so earlier keys never mix with the new ones.
     */
    public ContentValues filterValues;
    public ReportQueries listAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other context goes to DbResultAdapter.throwClassCast
        // instead of being stored.
        try { this.activity = (Activity)context;
        } catch (ClassCastException e) { DbResultAdapter.throwClassCast(); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);

        this.actionBar = ((MainActivity)this.activity).getSupportActionBar();
        if(this.actionBar != null){
            this.actionBar.setTitle(R.string.compras);
            // The subtitle starts at the default filter, the latest movements.
            this.actionBar.setSubtitle(R.string.ultimos_movimientos);
        }

        this.dateFormatHelper = DateFormatter.getInstance();
        // The stored numeric format setting chooses the NumberFormats instance.
        int numFormat = SettingsStore.getNumericFormat(this.activity);
        this.dataProvider = NumberFormats.create(numFormat);
        this.sessionHelper = ListenerRouter.getInstance();
        this.listAdapter = new ReportQueries(this.activity, 0);
        this.userSetting = SettingsStore.getCurrency(this.activity);
        this.headerView = new TicketPrintDialog(this.activity);
        // INVISIBLE hides the action view but keeps its layout space.
        this.headerView.actionView.setVisibility(View.INVISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.filtro);
        // The dialog reports the tapped index to CompraMenuListener mode 0, so the order of these
        // twelve labels decides which filter each one opens.
        builder.setItems(new String[]{
                getString(R.string.ultimos_movimientos),
                getString(R.string.fecha),
                getString(R.string.folio),
                SharedUtils.concat5(getString(R.string.scanner)," ", getString(R.string.recibo),"/", getString(R.string.productos)).toString(),
                getString(R.string.proveedor),
                getString(R.string.forma_pago),
                getString(R.string.etiquetas),
                getString(R.string.empleados),
                getString(R.string.info_adicional),
                getString(R.string.producto),
                getString(R.string.materia_prima),
                getString(R.string.eliminado)},
                new CompraMenuListener(this, 0));

        this.filterDialog = builder.create();
        this.selectorDialog = new SimpleTextoModal(this.activity);
        Calendar today = Calendar.getInstance();
        // The picker opens on today; the same calendar is then reused to compute the allowed
        // range.
        this.dateDialog = new DatePickerDialog(
                this.activity,
                this,
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
        PriceCalculator.setCalendarMaxima(today, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(today, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
        // The maximum is today, after PriceCalculator.setCalendarMaxima has adjusted its time
        // fields.
        this.dateDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        // The minimum is the same calendar moved by AppConfig.HISTORICO_TIME_TRANSACCION months
        // and set to 00:00:00.000, the start of that day.
        today.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
        today.set(Calendar.HOUR_OF_DAY, today.getMinimum(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, today.getMinimum(Calendar.MINUTE));
        today.set(Calendar.SECOND, today.getMinimum(Calendar.SECOND));
        today.set(Calendar.MILLISECOND, today.getMinimum(Calendar.MILLISECOND));
        this.dateDialog.getDatePicker().setMinDate(today.getTimeInMillis());
        this.summaryLoader = new SupplierPickerDialog(this.activity);
        this.summaryLoader.updateButtons();

        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(getString(R.string.load_info));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);

        this.utilsHelper = new IntervaloModal(this.activity);
        this.pdfHelper = new EscannerExternoModal(this.activity);

        return inflater.inflate(R.layout.fragment_compras_list, container, false);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A first creation has no bundle; otherwise the filter saved under "values" in
        // onSaveInstanceState comes back.
        if(savedInstanceState == null)
            this.filterValues = null;
        else this.filterValues = savedInstanceState.getParcelable("values");

        // Falls back to an empty filter when nothing was saved, so handlers can clear and put
        // without null checks.
        if(this.filterValues == null)
            this.filterValues = new ContentValues();

        // The first load starts here instead of in onViewCreated, which runs earlier, so the
        // restored filter is already in place.
        this.loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        GridView gridView = view.findViewById(R.id.gridCompras);
        this.comprasAdapter = new ReportAdapter(this, 1);
        gridView.setAdapter(this.comprasAdapter);
        gridView.setOnItemClickListener(this);
        this.loadIndicator = view.findViewById(R.id.indicadorLoad);
        // The indicator's button opens the tutorial through CompraListTutorialListener.
        this.loadIndicator.setButton(this.getString(R.string.ver_tutorial), new CompraListTutorialListener(this));

        // Two tutorial adapters over ItemRecord prototypes: one uses sale prices and the other
        // does not, and both close on selection.
        this.tutorialPrimary = new CategoriaProductoAdapter(this.activity, ItemRecord.PRODUCTO_PROTOTIPO);
        this.tutorialPrimary.useSalePrice = true;
        this.tutorialPrimary.closeOnSelect = true;
        this.tutorialSecondary = new CategoriaProductoAdapter(this.activity, ItemRecord.MATERIA_PRIMA_PROTOTIPO);
        this.tutorialSecondary.useSalePrice = false;
        this.tutorialSecondary.closeOnSelect = true;
        this.accessChecker = new PasswordDialog(this.activity);
    }

    /**
     * Callbacks
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reply carrying ir_reportes true switches MainActivity to fragment 180 and
        // stops here, whatever the request code.
        if(resultCode == MainActivity.RESULT_OK && data != null){
            if(data.getBooleanExtra("ir_reportes", false)){
                Log.d("traza", "ir_reportes1");
                if(this.activity instanceof MainActivity) {
                    Log.d("traza", "ir_reportes2");

                    ((MainActivity) this.activity).showFragment(180);
                    return;
                }
            }
        }
        if(resultCode == MainActivity.RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE){
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // Scanned contents holding "&co&" are read as a receipt code; anything else becomes a
            // clave filter.
            if (scanResult != null && scanResult.getContents().contains("&co&")) {
                try {
                    // The part after the marker is the purchase id, and characters 1 to 8 of the
                    // part before it become fecha; "A12345678&co&42" gives id 42 and fecha
                    // "12345678".
                    String[] text = scanResult.getContents().split("&co&");
                    long cod = Long.parseLong(text[1]);
                    this.filterValues.clear();
                    this.filterValues.put("id", cod);
                    this.filterValues.put("fecha", text[0].substring(1, 9));
                    this.loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                    Mensaje.alert(this.activity, R.string.sin_informacion, null);
                }
            } else if (scanResult != null) {
                this.filterValues.clear();
                this.filterValues.put("clave", scanResult.getContents());
                this.loadData();
            }
        }else {
            // Runs for every other result, cancelled ones included. For request 219 with a pending
            // position, the purchase at that index of the adapter data goes to AppAsyncTask mode 4
            // and the reload below is skipped.
            if(this.pendingPosition != null && requestCode == 219){
                TransaccionInfo compra =  this.comprasAdapter.getCount() == 0 ? null : (TransaccionInfo) ((List) this.comprasAdapter.data).get(this.pendingPosition);
                if(compra != null) {
                    (new AppAsyncTask(4, this, compra)).execute();
                    return;
                } else this.pendingPosition = null;
            }

            // Reloads after any other return, such as a new purchase from onAddPressed with
            // request 218, unless a load is already running.
            if(!this.loadIndicator.isLoading())
                this.loadData();
        }
    }

    @Override
    public void onPause() {
        if(this.loadTask != null){
            // loadTask is nulled after cancelling so onResume can tell that a load was
            // interrupted.
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts a load cancelled by onPause: no task, but the indicator still in its loading
        // state.
        if(this.loadTask == null && this.loadIndicator.isLoading())
            this.loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // ContentValues is Parcelable, so the whole filter is stored and read back in
        // onViewStateRestored.
        outState.putParcelable("values", this.filterValues);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final TransaccionInfo compra = (TransaccionInfo) parent.getItemAtPosition(position);

        // Purchases with status 900 only open in the print dialog and never reach the access
        // check.
        if(compra.status == 900){
            this.headerView.show(compra);
            return;
        }

        // Edit access comes from the default shared preferences, false when never set; the outcome
        // goes to ActionDispatcher2 along with the purchase and its position.
        boolean allowEdit = PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("accesoEditarCompras", false);
        this.accessChecker.verifyAccess(this.getActivity(), allowEdit, new ActionDispatcher2(this, compra, position, 1));
    }

    /**** Bottom Nav ****/

    @Override
    public void onAddPressed() {
        Intent intent = new Intent(this.activity, DetailActivity.class);
        intent.putExtra("fragment", 218);
        // Request 218 falls through to the reload in onActivityResult when the detail screen
        // returns.
        this.startActivityForResult(intent, 218);
    }

    /**** Menu Options ****/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Filter button, id 100, opens filterDialog in onOptionsItemSelected; its order 200 puts
        // it after the export item.
        menu.add(Menu.NONE, 100, 200, "")
                .setIcon(2131231033)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // Export button, id 200, shown before the filter button because of its lower order.
        menu.add(Menu.NONE, 200, 100, "")
                .setIcon(R.drawable.export_info_24px)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case 100:
                this.filterDialog.show();
                break;
            case 200:
                // Export chooser between the current selection and an interval; CompraMenuListener
                // mode 1 receives the tapped index.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                String title = PriceCalculator.concat2(getString(R.string.exportar)," CSV");
                builder.setTitle(title);
                builder.setItems(new String[]{
                                getString(R.string.select_actual),
                                getString(R.string.select_intervalo)},
                        new CompraMenuListener(this, 1));
                builder.show();
                break;
            default: return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**** Custom methods ****/

    public final void loadData(){
        // Each call replaces the stored reference; onPause cancels only the task held here.
        this.loadTask = new BackgroundLoader(7, this);
        this.loadTask.execute();
    }

    @Override
    public void selectProveedor(Proveedor p) {
        // The supplier filter stores the supplier's id and its name under "nombre".
        this.filterValues.clear();
        this.filterValues.put("proveedor", p.getId());
        this.filterValues.put("nombre", p.getNombre());
        this.loadData();
    }

    @Override
    public void importContact() { }

    // From SimpleSelectItemModal
    @Override
    public void selectItem(SimpleSelectItem s) {
        // Only FormaPago, Etiqueta and Empleado set a filter; any other item returns without
        // clearing or reloading.
        if(s instanceof FormaPago) {
            this.filterValues.clear();
            this.filterValues.put("forma_pago", ((FormaPago) s).getId());
            this.filterValues.put("nombre", ((FormaPago) s).getNombre());
        } else if (s instanceof Etiqueta){
            this.filterValues.clear();
            this.filterValues.put("etiqueta", ((Etiqueta) s).getId());
            this.filterValues.put("nombre", ((Etiqueta) s).getNombre());
        } else if (s instanceof Empleado){
            this.filterValues.clear();
            this.filterValues.put("empleado", ((Empleado) s).getId());
            this.filterValues.put("nombre", ((Empleado) s).getNombre());
        } else return;

        this.loadData();
    }

    // From IntervaloModal
    @Override
    public void selectIntervaloListener(Calendar inicial, Calendar limite) {
        // The interval goes into a new ContentValues, leaving filterValues and the grid untouched;
        // AppAsyncTask mode 5 receives both dates formatted by dateFormatHelper.
        ContentValues values = new ContentValues();
        String in = this.dateFormatHelper.format(inicial);
        values.put("fecha_inical", in);
        String out = this.dateFormatHelper.format(limite);
        values.put("fecha_final", out);

        (new AppAsyncTask(5, this, values)).execute();
    }

    @Override
    public void editItem(SimpleSelectItem item) { }

    @Override
    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
        // Acts only while the picker is on screen; a callback from a hidden picker leaves the
        // filter unchanged.
        if (datePicker.isShown()){
            this.filterValues.clear();
            // DatePicker months are zero-based, as GregorianCalendar expects, so m passes through
            // unchanged.
            Calendar calendar = new GregorianCalendar(y, m, d);
            this.filterValues.put("fecha", this.dateFormatHelper.dateFormat.format(calendar.getTime()));
            this.loadData();
        }
    }
}
