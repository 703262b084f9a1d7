/*
 * Shows rentals in a grid and lets the user narrow them with one filter at a time. The active
 * filter lives in values, which is saved with the instance state; each change replaces it and
 * calls reloadData, which starts a new BackgroundLoader. Tapping a row prints a ticket or opens
 * DetailActivity for a result. Results from that screen, the barcode scanner and the selection
 * dialogs come back here to refresh or refilter the list. onAttach supplies the activity that
 * onCreateView needs, and onViewStateRestored starts the first load after onViewCreated has built
 * the grid and load indicator.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import android.annotation.SuppressLint;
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
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.controllers.RentaController;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.DbAccess;
import unnamed.AdCacheOwner;
import unnamed.AppAsyncTask;
import unnamed.CatalogoBottomSheet;
import unnamed.ClienteDialog;
import unnamed.DbResultAdapter;
import unnamed.NumberFormats;
import unnamed.DateFormatter;
import unnamed.ListenerRouter;
import unnamed.BackgroundLoader;
import unnamed.MiscUtils;
import unnamed.PriceCalculator;
import unnamed.CategoriaProductoAdapter;
import unnamed.ItemRecord;
import unnamed.RentasCallback;
import unnamed.RentasDialogClickListener;
import unnamed.ReportAdapter;
import unnamed.SettingsStore;
import unnamed.TicketPrintDialog;

public class RentasList extends Fragment implements AddBottomNavigationListener,
        AdapterView.OnItemClickListener, DatePickerDialog.OnDateSetListener,
        SimpleSelectItemModal.OnItemListener, ClienteModal.SetClienteResult, View.OnClickListener {
    public ActionBar actionBar;
    public Activity activity;
    public NumberFormats currencyFormatter;
    public DateFormatter dateFormatter;
    public ListenerRouter listenerRouter;
    public String currency;
    /**
     * Holds the active filter. Each filter path clears it before putting its keys, and it is saved
     * under the key "values" so that a recreated fragment reloads with the same filter.
     */
    public ContentValues values;
    public RentaController spinnerHelper;
    public TicketPrintDialog ticketPrintDialog;
    public ReportAdapter adapter;
    public SimpleTextoModal dialogBase;
    public IndicadorLoadView indicadorLoad;
    public DatePickerDialog datePickerDialog;

    public ClienteDialog clienteDialog;
    public ProgressDialog progressDialog;
    public IntervaloModal clienteSelector;
    public EscannerExternoModal messageDialog;
    public AlertDialog filterDialog;
    /**
     * The load in flight, or null after onPause cancels it; onResume relies on that null to
     * restart an interrupted load.
     */
    public BackgroundLoader loadTask;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Item id 100 opens the filter dialog and id 200 the export choice. The order values 200
        // and 100 place the export icon before the filter icon.
        MenuItem item = menu.add(Menu.NONE, 100, 200, "");
        item.setIcon(R.drawable.filter_list_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item = menu.add(Menu.NONE, 200, 100, "");
        item.setIcon(R.drawable.export_info_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // activity is set in onAttach, and this cast requires the host to be a MainActivity.
        setHasOptionsMenu(true);
        actionBar = ((MainActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.rentas);
            actionBar.setSubtitle(R.string.ultimos_movimientos);
        }
        // Formatter and currency come from SettingsStore once per view creation, so setting
        // changes show up only when the view is rebuilt.
        currencyFormatter = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        dateFormatter = DateFormatter.getInstance();
        listenerRouter = ListenerRouter.getInstance();
        currency = SettingsStore.getCurrency(activity);
        spinnerHelper = new RentaController(activity);
        ticketPrintDialog = new TicketPrintDialog(activity);

        // The same calendar first gives the picker's maximum date, after PriceCalculator adjusts
        // its time fields. It is then shifted by HISTORICO_TIME_TRANSACCION months to give the
        // minimum, so the maximum must be read before the shift.
        Calendar mCalendar = Calendar.getInstance();
        dialogBase = new SimpleTextoModal(activity);
        datePickerDialog = new DatePickerDialog(activity, this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        PriceCalculator.setCalendarMaxima(mCalendar, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(mCalendar, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
        datePickerDialog.getDatePicker().setMaxDate(mCalendar.getTimeInMillis());
        mCalendar.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
        // Setting the time fields to their minimums makes the minimum date the start of that day.
        mCalendar.set(Calendar.HOUR_OF_DAY, mCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        mCalendar.set(Calendar.MINUTE, mCalendar.getMinimum(Calendar.MINUTE));
        mCalendar.set(Calendar.SECOND, mCalendar.getMinimum(Calendar.SECOND));
        mCalendar.set(Calendar.MILLISECOND, mCalendar.getMinimum(Calendar.MILLISECOND));
        datePickerDialog.getDatePicker().setMinDate(mCalendar.getTimeInMillis());

        clienteDialog = new ClienteDialog(activity);
        clienteDialog.refreshFabs();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        // Neither a back press nor an outside touch dismisses the progress dialog.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        clienteSelector = new IntervaloModal(activity);
        messageDialog = new EscannerExternoModal(activity);

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        mBuilder.setTitle(R.string.filtro);
        // The ten entries are handled by RentasDialogClickListener with kind 0, and the positions
        // it receives follow this array's order.
        mBuilder.setItems(new String[]{getString(R.string.ultimos_movimientos),
                        getString(R.string.fecha),
                        getString(R.string.folio),
                        MiscUtils.concatFiveString(getString(R.string.scanner), " ",
                                getString(R.string.recibo), "/", getString(R.string.productos)),
                        getString(R.string.cliente),
                        getString(R.string.forma_pago),
                        getString(R.string.info_adicional),
                        getString(R.string.producto),
                        getString(R.string.servicio),
                        getString(R.string.eliminado)},
                new RentasDialogClickListener(this, 0));
        // The dialog is built once here and only shown from the filter menu item.
        filterDialog = mBuilder.create();

        return inflater.inflate(R.layout.fragment_rentas_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        GridView grid = view.findViewById(R.id.gridRentas);
        // Rows hold TransaccionInfo objects; onItemClick and onActivityResult cast them back.
        adapter = new ReportAdapter(this, 11);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);

        view.findViewById(R.id.btnAdd).setOnClickListener(this);
        // indicadorLoad must exist before onResume and onActivityResult read isLoading.
        indicadorLoad = view.findViewById(R.id.indicadorLoad);
        indicadorLoad.setButton(getString(R.string.ver_tutorial),
                new RentasCallback(this, 0));

        adapterHelper = new CategoriaProductoAdapter(activity, ItemRecord.PRODUCTO_PROTOTIPO);
        adapterHelper.closeOnSelect = true;
        adapterHelper.useSalePrice = true;
        cache = new CatalogoBottomSheet(activity);
        cache.closeOnSelect = true;
        new DbAccess(activity);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle or a missing entry yields a fresh, empty filter; either way a load starts
        // right away.
        values = savedInstanceState == null ? null : savedInstanceState.getParcelable("values");
        if (values == null) {
            values = new ContentValues();
        }
        reloadData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("values", values);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This class clears the flag only after showing an ad and never sets it back.
        if (showAdAllowed) {
            if (activity instanceof MainActivity) {
                MainActivity mMain = ((MainActivity) activity);
                if (mMain.interstitialAd != null) {
                    // Showing an ad consumes the click; the row opens only on a later tap.
                    mMain.interstitialAd.show(mMain);
                    showAdAllowed = false;
                    return;
                } else {
                    Log.d("tag", "load interstitial.");
                    // Without a ready ad, a load is requested through AdCacheOwner unless
                    // checkSystemUpdate returns true, and the click still goes on to open the row.
                    if (!SettingsStore.checkSystemUpdate(mMain)) {
                        InterstitialAd.load(mMain, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                                new AdCacheOwner(mMain));
                    }
                }
            }
        }
        TransaccionInfo item = (TransaccionInfo) parent.getAdapter().getItem(position);
        // Entries of status 900 print a ticket instead of opening the detail screen.
        if (item.status == 900) {
            ticketPrintDialog.show(item);
        } else {
            Intent mIntent = new Intent(getActivity(), DetailActivity.class);
            mIntent.putExtra("renta", item.id);
            // The position is remembered so that the result for request 236 can be matched to this
            // row.
            selectedPosition = position;
            mIntent.putExtra("fragment", 236);
            // The request code and the fragment extra are both 236; onActivityResult matches on
            // the request code.
            startActivityForResult(mIntent, 236);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAdd) {
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("fragment", 235);
            // Request 235 is handled in onActivityResult only by the generic reload at its end.
            startActivityForResult(intent, 235);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent datos) {
        // Scanner results are handled here only when the scan succeeded. Any other combination,
        // including a canceled scan, falls to the detail-screen branch.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == IntentIntegrator.REQUEST_CODE)) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode,
                    resultCode, datos);
            // Three formats are told apart: text containing &vt& carries a date and a folio,
            // digits#digits is a reference, and anything else is stored under clave.
            if ((scanResult != null) && scanResult.getContents().contains("&vt&")) {
                try {
                    String[] mScanValues = scanResult.getContents().split("&vt&");
                    // The part after the first &vt& must parse as a long, and characters 1 to 8 of
                    // the part before it become the fecha filter. A missing part, a short prefix
                    // or a bad number throws and shows the no-information alert.
                    long folio = Long.parseLong(mScanValues[1]);
                    values.clear();
                    values.put("id", folio);
                    values.put("fecha", mScanValues[0].substring(1, 9));
                    reloadData();
                } catch (Exception e) {
                    e.printStackTrace();
                    Mensaje.alert(activity, R.string.sin_informacion, null);
                }
            } else if ((scanResult != null) && scanResult.getContents().matches("\\d+#\\d+")) {
                values.clear();
                values.put("referencia", scanResult.getContents());
                reloadData();
            } else if (scanResult != null) {
                values.clear();
                values.put("clave", scanResult.getContents());
                reloadData();
            }
        } else {
            // A result flagged ir_reportes calls showFragment(180) on MainActivity and skips any
            // refresh.
            if ((datos != null) && datos.getBooleanExtra("ir_reportes", false)) {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showFragment(180);
                    return;
                }
            }
            // After returning from a row opened in onItemClick, that row is handed to AppAsyncTask
            // kind 18 and the full reload is skipped.
            if ((selectedPosition != null) && (requestCode == 236)) {
                TransaccionInfo mPaymentGroup = (List) adapter.data == null ? null
                        : (TransaccionInfo) ((List) adapter.data).get(selectedPosition);
                if (mPaymentGroup != null) {
                    AppAsyncTask task = new AppAsyncTask(18, this, mPaymentGroup);
                    task.execute(new Void[0]);
                    return;
                } else {
                    // With no list data, the position is dropped and the code falls through to the
                    // reload check.
                    selectedPosition = null;
                }
            }
            // A load that is already running is left alone rather than restarted.
            if (!indicadorLoad.isLoading()) {
                reloadData();
            }
        }
    }

    @Override
    public void onAddPressed() {
        Intent mIntent = new Intent(getActivity(), DetailActivity.class);
        mIntent.putExtra("fragment", 201);
        startActivityForResult(mIntent, 201);
    }

    @Override
    public void importCliente() {

    }

    @Override
    public void editItem(SimpleSelectItem item) {

    }

    /**
     * Only payment methods and tags become filters; each stores its id and name, and other item
     * types are ignored.
     */
    @Override
    public void selectItem(SimpleSelectItem item) {
        if (item instanceof FormaPago) {
            FormaPago formaPago = (FormaPago) item;
            values.clear();
            values.put("forma_pago", formaPago.getId());
            values.put("nombre", formaPago.getNombre());
            reloadData();
        } else if (item instanceof Etiqueta) {
            Etiqueta etiqueta = (Etiqueta) item;
            values.clear();
            values.put("etiqueta", etiqueta.getId());
            values.put("nombre", etiqueta.getNombre());
            reloadData();
        }
    }

    @Override
    public void selectCliente(Cliente mCliente, boolean isNew) {
        values.clear();
        values.put("cliente", mCliente.getId());
        values.put("nombre", mCliente.getNombre());
        reloadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that is not an Activity is passed to DbResultAdapter.throwClassCast instead
            // of surfacing the raw exception.
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Each call replaces loadTask with a new BackgroundLoader of kind 22, which is the reference
     * that onPause cancels.
     */
    public final void reloadData() {
        loadTask = new BackgroundLoader(22, this);
        loadTask.execute(new Void[0]);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case 100:
                filterDialog.show();
                break;
            // The export choice offers two entries, handled by RentasDialogClickListener kind 1 at
            // positions 0 and 1.
            case 200: {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                mBuilder.setItems(new String[]{getString(R.string.select_actual),
                                getString(R.string.select_intervalo)},
                        new RentasDialogClickListener(this, 1));
                mBuilder.show();
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // activity is cleared so that the detached fragment holds no reference to the host.
        activity = null;
    }

    @Override
    public void onPause() {
        if (loadTask != null) {
            // Nulling the task is what lets onResume restart the load. A task that was never
            // paused stays set, so onResume does not reload it.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a paused load left loadTask null and the indicator still shows
        // loading.
        if (loadTask == null && indicadorLoad.isLoading()) {
            reloadData();
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Callbacks are ignored while the picker is not on screen.
        if (datePicker.isShown()) {
            values.clear();
            // month is zero-based as DatePicker reports it, which matches GregorianCalendar. The
            // date is stored under fecha as text formatted by dateFormatter.
            Calendar mMax = new GregorianCalendar(year, month, day);
            values.put("fecha", dateFormatter.dateFormat.format(mMax.getTime()));
            reloadData();
        }
    }

    public boolean showAdAllowed = true;
    /**
     * Index of the row opened in DetailActivity, or null when none is open; onActivityResult reads
     * it for request 236.
     */
    public Integer selectedPosition = null;

    public CategoriaProductoAdapter adapterHelper;
    public CatalogoBottomSheet cache;
}
