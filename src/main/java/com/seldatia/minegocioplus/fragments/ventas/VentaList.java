/*
 * Shows the list of sales in a grid and lets the user narrow it with filters. Each filter path
 * clears filterValues, puts the keys for one criterion, such as date, client, payment method, tag
 * or scanned code, and calls loadVentas, which starts a new AppAsyncTask over this fragment. The
 * current criteria survive recreation through the saved instance state. The user mode read from
 * settings decides which menu items and filter options appear, whether client filters use the
 * reference or the id, and whether scrolling is watched. Item taps open a ticket view or an
 * access-checked action, and activity results trigger reloads or in-place row updates.
 */
package com.seldatia.minegocioplus.fragments.ventas;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.chip.Chip;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.DateFormatter;
import unnamed.ItemHolder;
import unnamed.ItemRecord;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import unnamed.AppAsyncTask;
import unnamed.CategoriaManufacturaAdapter;
import unnamed.NumberFormats;
import unnamed.CatalogoBottomSheet;
import unnamed.VentaListClickListener;
import unnamed.VentaListCallbacks;
import unnamed.ListenerRouter;
import unnamed.ReportAdapter;
import unnamed.AdCacheOwner;
import unnamed.TicketPrintDialog;
import unnamed.VentaScrollListener;
import unnamed.SettingsStore;
import unnamed.CategoriaProductoAdapter;
import unnamed.MiscUtils;
import unnamed.ClienteDialog;
import unnamed.DbResultAdapter;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import unnamed.PasswordDialog;
import unnamed.PriceCalculator;
import unnamed.VentaRepository;
import unnamed.ActionDispatcher2;

public class VentaList extends Fragment 
        implements AddBottomNavigationListener, AdapterView.OnItemClickListener, DatePickerDialog.OnDateSetListener
        , SimpleSelectItemModal.OnItemListener, ClienteModal.SetClienteResult, View.OnClickListener {

    // vars de control o UI
    public int mode;
    /**
     * Filter chooser built in onCreateView; menu item 100 shows it.
     */
    public AlertDialog filterDialog;
    public SimpleTextoModal dialogHelper;
    public EscannerExternoModal reportHelper;
    public IndicadorLoadView loadIndicator;
    public Activity activity;
    public ActionBar actionBar;
    public ReportAdapter ventasAdapter;
    public CategoriaProductoAdapter listHelper;
    public CategoriaManufacturaAdapter extraHelper;
    public CatalogoBottomSheet itemHelper;
    public PasswordDialog editHandler;
    /**
     * Current filter criteria, created empty or restored in onViewStateRestored. Each filter path
     * clears it before adding its keys, so only one criterion applies at a time.
     */
    public ContentValues filterValues;
    /**
     * Row index into the adapter's data; onActivityResult reads it for request code 206, where a
     * non-null value picks the row to refresh in place.
     */
    public Integer pendingPosition = null;
    /**
     * Most recent list task. onPause cancels and clears it, and onResume uses its null check to
     * decide whether to reload.
     */
    public AppAsyncTask loadTask;
    public Chip addChip;
    public TextView tagLabel;
    public TicketPrintDialog itemHandler;
    public ProgressDialog progressDialog;
    public DatePickerDialog datePickerDialog;
    public ClienteDialog loader;

    /**
     * Null or false skips the interstitial step in onItemClick; it becomes false once an ad has
     * been shown there.
     */
    public Boolean interstitialShown = null;
    public boolean initialized = false;

    public NumberFormats ventaData;
    public DateFormatter dateFormatter;
    public VentaRepository menuHelper;
    public String currency;
    public ListenerRouter config;

    public VentaList() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must be an Activity; any other context is passed to
            // DbResultAdapter.throwClassCast.
            activity = (Activity) context;
        }
        catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item 100 opens the filter dialog, and item 200, added only outside seller mode, opens
        // the CSV export choices; both are handled in onOptionsItemSelected. The export item gets
        // the lower order value, 100, so it sorts before the filter item.
        MenuItem item_add = menu.add(Menu.NONE, 100, 200, "");
        item_add.setIcon(2131231033).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if(mode!=AppConfig.VENDEDOR_MODO) {
            item_add = menu.add(Menu.NONE, 200, 100, "");
            item_add.setIcon(R.drawable.export_info_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        //implementamos espacio para agregar un elemento del menu
        actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.ventas);
            actionBar.setSubtitle(R.string.ultimas_ventas);
        }

        ventaData = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        dateFormatter = DateFormatter.getInstance();
        config = ListenerRouter.getInstance();
        currency = SettingsStore.getCurrency(activity);

        menuHelper = new VentaRepository(activity, 5);

        itemHandler = new TicketPrintDialog(activity);

        //setup DatePicker
        Calendar calendar = Calendar.getInstance();
        dialogHelper = new SimpleTextoModal(activity);
        datePickerDialog = new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        PriceCalculator.setCalendarMaxima(calendar, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY
                , Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(calendar, Calendar.SECOND, Calendar.SECOND
                , Calendar.MILLISECOND, Calendar.MILLISECOND);
        // The calendar's current value, after the PriceCalculator adjustments, becomes the
        // picker's latest selectable date.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // The earliest date shifts the same calendar by HISTORICO_TIME_TRANSACCION months and
        // resets every time field to its minimum, so the lower bound starts at the beginning of
        // that day.
        calendar.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        loader = new ClienteDialog(activity);
        loader.refreshFabs();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        // The dialog cannot be dismissed by back or by an outside touch, so it stays until code
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        reportHelper = new EscannerExternoModal(activity);
        // mode is read here, before the filter options below and before onViewCreated checks it
        // for the scroll listener.
        mode = SettingsStore.getUserModeCached(activity);

        // opciones del menu filtro
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.filtro);
        // Seller mode gets four filter entries and other modes get thirteen. The listener receives
        // the tapped position in the chosen array along with 1 or 2, which differs between the two
        // lists.
        if(mode==AppConfig.VENDEDOR_MODO)
            builder.setItems(new String[]{
                    getString(R.string.ultimos_movimientos)
                    , getString(R.string.fecha)
                    , PriceCalculator.concat3(getString(R.string.scanner), " "
                    , getString(R.string.recibo_ticket)) , getString(R.string.cliente)
            }, new VentaListClickListener(this, 1));
        else // mode other of 200
            builder.setItems(new String[]{
                    getString(R.string.ultimos_movimientos)
                    , getString(R.string.fecha)
                    , getString(R.string.folio)
                    , MiscUtils.concatFiveString(getString(R.string.scanner), " "
                    , getString(R.string.recibo), "/", getString(R.string.productos))
                    , getString(R.string.cliente), getString(R.string.forma_pago)
                    , getString(R.string.etiquetas), getString(R.string.info_adicional)
                    , getString(R.string.empleado), getString(R.string.producto)
                    , getString(R.string.manufactura), getString(R.string.servicio)
                    , getString(R.string.eliminado)
            }, new VentaListClickListener(this, 2));

        filterDialog = builder.create();

        return inflater.inflate(R.layout.fragment_ventas_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // load gridv
        final GridView gridView = view.findViewById(R.id.gridVentas);
        ventasAdapter = new ReportAdapter(this, 16);
        gridView.setAdapter(ventasAdapter);
        gridView.setOnItemClickListener(this);
        final TextView emptyView = new TextView(activity);
        emptyView.setText("Cargar mas registro");
        addChip = view.findViewById(R.id.chipAddElements);
        // The load-more chip starts hidden; tapping it pages on from the last loaded row (see
        // onClick).
        addChip.setVisibility(View.GONE);
        addChip.setOnClickListener(this);
        // Only administrator mode attaches the scroll listener, so in other modes the grid's
        // scrolling triggers nothing from here.
        if(mode==AppConfig.ADMINISTRADOR_MODO)
            gridView.setOnScrollListener(new VentaScrollListener(this));

        Integer buffer64Sum = SettingsStore.getBuffer64Sum(requireContext());
        // tagLabel is bound only when the stored value is missing or equals 4694; otherwise it
        // stays null.
        if(null==buffer64Sum || buffer64Sum==4694)
            tagLabel = view.findViewById(R.id.labTag);

        //setup info no-result
        loadIndicator = view.findViewById(R.id.indicadorLoad);
        loadIndicator.setButton(getString(R.string.ver_tutorial)
                , new VentaListCallbacks(this, 2));

        // The product and catalog pickers close after a selection, the product picker uses sale
        // prices, and the manufacture picker is set to filterOnly; all are built once per view.
        listHelper = new CategoriaProductoAdapter(activity, ItemRecord.PRODUCTO_PROTOTIPO);
        listHelper.closeOnSelect = true;
        listHelper.useSalePrice = true;
        extraHelper = new CategoriaManufacturaAdapter(activity);
        extraHelper.filterOnly = true;
        itemHelper = new CatalogoBottomSheet(activity);
        itemHelper.closeOnSelect = true;

        editHandler = new PasswordDialog(activity);
    }

    @Override
    public void onDetach() {
        // clear main Context, cursor or adapter if not leak memory
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Only reacts while the picker is on screen. The month is zero-based in both DatePicker
        // and GregorianCalendar, so it passes through unchanged before being formatted into the
        // fecha key.
        if(datePicker.isShown()) {
            filterValues.clear();
            filterValues.put("fecha", dateFormatter.dateFormat
                    .format(new GregorianCalendar(year, month, dayOfMonth).getTime()));
            loadVentas();
        }
    }

    @Override
    public void selectItem(SimpleSelectItem item) {
        // Payment methods and tags each store their id under their own key and the name under
        // nombre; any other item type leaves the filter unchanged and starts no load.
        if (item instanceof FormaPago) {
            filterValues.clear();
            filterValues.put("forma_pago", ((FormaPago) item).getId());
            filterValues.put("nombre", ((FormaPago) item).getNombre());
            loadVentas();
        } else if (item instanceof Etiqueta) {
            filterValues.clear();
            filterValues.put("etiqueta", ((Etiqueta) item).getId());
            filterValues.put("nombre", ((Etiqueta) item).getNombre());
            loadVentas();
        }
    }

    @Override
    public void editItem(SimpleSelectItem item) {
    }

    @Override
    public void importCliente() {
    }

    @Override
    public void selectCliente(Cliente cliente, boolean isEmpty) {
        filterValues.clear();
        //key u obj. cliente
        if(mode == AppConfig.VENDEDOR_MODO)
            filterValues.put("cliente", cliente.getReferencia());
        else
            filterValues.put("cliente", cliente.getId());
        filterValues.put("nombre", cliente.getNombre());
        loadVentas();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // When the flag is true and the host is MainActivity, a ready interstitial is shown, the
        // flag is cleared and the tap is consumed without opening the sale. If no ad is loaded,
        // one is requested unless checkSystemUpdate returns true, and the tap carries on normally.
        if(interstitialShown !=null && interstitialShown && activity instanceof MainActivity){
            MainActivity mainActivity = (MainActivity) activity;
            InterstitialAd interstitialAd = mainActivity.interstitialAd;
            if(interstitialAd!=null) {
                interstitialAd.show(mainActivity);
                interstitialShown = false;
                return;
            }
            Log.d("tag", "load interstitial.");
            if(!SettingsStore.checkSystemUpdate(mainActivity))
                InterstitialAd.load(mainActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new AdCacheOwner(mainActivity));
        }
        TransaccionInfo ventaObj = (TransaccionInfo) parent.getAdapter().getItem(position);
        // Rows with status 900 open the ticket dialog. Other rows first pass verifyAccess with the
        // accesoEditarVentas preference, which defaults to false, and ActionDispatcher2 carries
        // the sale and its position to the next step.
        if (ventaObj.status == 900)
            itemHandler.show(ventaObj);
        else {
            boolean allowed = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoEditarVentas", false);
            editHandler.verifyAccess(getActivity(), allowed, new ActionDispatcher2(this, ventaObj, position, 5));
        }
    }

    // interface callback methods for responses
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only scanner results with RESULT_OK take this branch. Seller mode searches the raw
        // contents as a reference. Otherwise contents holding &vt& are split: the part after it is
        // parsed as the sale id, and characters 1 to 8 of the part before it become fecha. For
        // example, A12345678&vt&42 gives id 42 and fecha 12345678.
        if (Activity.RESULT_OK == resultCode && IntentIntegrator.REQUEST_CODE == requestCode) {
            IntentResult res =
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (res != null && mode == AppConfig.VENDEDOR_MODO) {
                filterValues.clear();
                filterValues.put("referencia", res.getContents());
                loadVentas();
            } else if (res != null && res.getContents().contains("&vt&")) {
                try {
                    String[] dataArray = res.getContents().split("&vt&");
                    long id = Long.parseLong(dataArray[1]);
                    //load venta
                    filterValues.clear();
                    filterValues.put("id", id);
                    String dateStr = dataArray[0].substring(1, 9);
                    filterValues.put("fecha", dateStr);
                    loadVentas();
                } catch (Exception ce) {
                    ce.printStackTrace();
                    Mensaje.alert(activity, R.string.sin_informacion, null);
                }
            } else if (res != null && res.getContents().matches("\\d+#\\d+")) {
                filterValues.clear();
                filterValues.put("referencia", res.getContents());
                loadVentas();
            } else if (res != null) {
                filterValues.clear();
                filterValues.put("clave", res.getContents());
                loadVentas();
            }
        } else {
            // Any other result carrying the ir_reportes extra switches MainActivity to fragment
            // 180 and skips the reload.
            boolean goToReportes = null!=data && data.getBooleanExtra("ir_reportes", false);
            if (goToReportes && activity instanceof MainActivity){
                ((MainActivity) activity).showFragment(180);
                return;
            }
            // For request 206 outside seller mode, the row at pendingPosition is refreshed by an
            // update task instead of a full reload. pendingPosition is cleared only when no row is
            // found, and then the code falls through to the reload.
            if (null!= pendingPosition && requestCode==206 && mode!=AppConfig.VENDEDOR_MODO) {
                //borramos o actualizamos (con true pa mostrarlo si esta oculto)
                List items = (List) ventasAdapter.data;
                TransaccionInfo updateItem = null == items ? null : (TransaccionInfo) items.get(pendingPosition);
                if(null!=updateItem) {
                    AppAsyncTask updateTask = new AppAsyncTask(26, this, updateItem);
                    updateTask.execute();
                    return;
                }
                pendingPosition = null;
            }
            // Remaining results reload the list unless the indicator already shows a load in
            // progress.
            if (!loadIndicator.isLoading()) loadVentas();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // ContentValues is Parcelable, so the whole filter is saved here and read back in
        // onViewStateRestored.
        outState.putParcelable("values", filterValues);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores the saved filter or starts with an empty one, then loads in every case, so the
        // list is filled on first creation and after recreation.
        filterValues = (null==savedInstanceState)? null: savedInstanceState.getParcelable("values");
        if(filterValues == null)
            filterValues = new ContentValues();
        loadVentas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null task while the indicator still shows loading means no load is running, as after
        // onPause cancelled one, so a new load starts.
        if(null== loadTask && loadIndicator.isLoading())
            loadVentas();
    }

    @Override
    public void onPause() {
        // cancel background tasks if no destroyed
        if(null!= loadTask) {
            // Cancelling with interruption and clearing the field is what lets onResume see that
            // the load must be restarted.
            loadTask.cancel(true);
            loadTask = null;
        }

        super.onPause();
    }

    // others methods
    public void loadVentas(){
        // Each call replaces loadTask with a new task over the current filterValues; this method
        // does not cancel an earlier task.
        loadTask = new AppAsyncTask(this);
        loadTask.execute();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.chipAddElements) {
            List items = (List) ventasAdapter.data;
            // Pages on from the last loaded row: its id is passed to the paging task together with
            // false.
            int i = items.size() - 1;
            TransaccionInfo last = (TransaccionInfo) items.get(i);
            loadTask = new AppAsyncTask(27, this, last.id, false);
            loadTask.execute();
        }
    }

    // methods callback of navigation
    @Override
    public void onAddPressed() {
        // Seller mode without seller info cannot add a sale, so a dialog offers the tutorial
        // instead. Otherwise DetailActivity opens fragment 201, with 201 also used as the request
        // code, and its result comes back through onActivityResult, which usually reloads the
        // list.
        if(mode == AppConfig.VENDEDOR_MODO && null==SettingsStore.getSellerInfo(activity)){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.sin_inventario_vendedor);
            builder.setPositiveButton(R.string.ver_tutorial, new VentaListClickListener(this, 0));
            builder.setNegativeButton(R.string.cerrar, null);
            builder.create().show();
        } else {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("fragment", 201);
            startActivityForResult(intent, 201);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case 200:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The two strings become the export choices, and the trailing Boolean.FALSE
                // travels with them to both the adapter and the ItemHolder click handler.
                Object[] cAll = new Object[]{
                        getString(R.string.select_actual)
                        , getString(R.string.select_intervalo)
                        , Boolean.FALSE};
                String listString = PriceCalculator.concat2(getString(R.string.exportar)
                        , " CSV");
                builder.setTitle(listString);
                builder.setAdapter(new ReportAdapter(this, cAll)
                        , new ItemHolder(9, this, cAll));
                builder.create().show();
                return true;
            case 100:
                filterDialog.show();
                return true;
        }
        // Any other menu id falls back to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
