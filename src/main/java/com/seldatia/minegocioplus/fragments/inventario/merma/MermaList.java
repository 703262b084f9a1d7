/*
 * Shows Merma records in a grid and reloads them when the user picks a filter: the latest records,
 * one product, one date or a date interval. Each choice builds a ContentValues with a "filtro"
 * code plus its arguments and passes it to loadMermas, which starts a MermaAsyncTask, while the
 * interval choice starts its own task. Dialogs and the date picker are built in onCreateView, and
 * onViewCreated binds the grid and load indicator and starts the first load. Adding or opening a
 * record launches DetailActivity for a result, and onActivityResult reloads the list on return.
 * onPause cancels the running load, and onResume restarts the default load if the indicator still
 * shows loading.
 */
package com.seldatia.minegocioplus.fragments.inventario.merma;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.DateFormatter;
import unnamed.NumberFormats;
import unnamed.RetroQueryHandler;
import unnamed.ReportAdapter;
import unnamed.SettingsStore;
import unnamed.CategoriaProductoAdapter;
import unnamed.DbResultAdapter;
import unnamed.ItemRecord;
import unnamed.OptionClickListener;
import unnamed.PriceCalculator;
import unnamed.MermaAsyncTask;

public class MermaList extends Fragment implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        ProductoByCategoriaModal.OnSelectProducto,
        DatePickerDialog.OnDateSetListener,
        IntervaloModal.OnSelectIntervaloListener{

    public String companyId;
    /**
     * Built in onCreateView from the numeric format setting.
     */
    public NumberFormats branch;
    public boolean isEnabled;
    /**
     * When it holds a "filtro" key, onActivityResult replays this query after returning from any
     * request other than 216.
     */
    public ContentValues lastValues;
    public ReportAdapter adapter;
    public DateFormatter dateFormatter;
    public AlertDialog.Builder filterDialog;
    public IntervaloModal messageDialog;
    public ProgressDialog progressDialog;
    public Activity activity;
    public ActionBar actionBar;
    /**
     * Only tasks started by loadMermas are held here, so onPause can cancel them.
     */
    public MermaAsyncTask loadTask;
    /**
     * Bound in onViewCreated; onActivityResult and onResume dereference it, so they rely on the
     * view already existing.
     */
    public IndicadorLoadView loadIndicator;
    public DatePickerDialog dateDialog;
    public RetroQueryHandler optionsDialog;
    public CategoriaProductoAdapter loadHelper;
    /**
     * Product id taken from the fragment arguments and sent to DetailActivity when adding, and as
     * "tipo" in interval queries.
     */
    public int productoId;

    @Override
    public void SetOnSelectProducto(Producto producto) {
        ContentValues selectionArgs = new ContentValues();
        // The item filter carries the product id and name for the query.
        selectionArgs.put("filtro",AppConfig.FILTRO_ITEM);
        selectionArgs.put("id",producto.getId());
        selectionArgs.put("nombre",producto.getNombre());
        loadMermas(selectionArgs);
    }

    /**
     * The listener gets 1 as its second argument, while the filter dialog built in onCreateView
     * passes 0.
     */
    public void showDateRangeChoice(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String[] items = {
                getString(R.string.select_actual),
                getString(R.string.select_intervalo)
        };
        builder.setItems(items, new OptionClickListener(this, 1));
        builder.show();
    }

    // filtro codes: 1010 default list, 1020 by date, 1030 by product, 1040 by interval
    public void loadMermas(ContentValues selectionArgs) {
        // The task is kept in loadTask, so a later call replaces the reference and onPause cancels
        // only the most recent one.
        loadTask = new MermaAsyncTask(this,selectionArgs, 1);
        loadTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While a load is still running, the returned result triggers no further query.
        if (this.loadIndicator.isLoading()) {
            return;
        }
        // Returning from the add screen (216), or having no earlier filter, falls back to the
        // latest records. Returning from a record opened by onItemClick (217) reruns the last
        // filtered query.
        if (requestCode != 216 && (
                lastValues != null && lastValues.containsKey("filtro"))) {
            loadMermas(lastValues);
        } else {
            ContentValues selectionArgs = new ContentValues();
            selectionArgs.put("filtro", AppConfig.FILTRO_ULTIMOS);
            loadMermas(selectionArgs);
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Keeping the host as an Activity lets onCreateView build dialogs with it. onDetach
            // clears it again.
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAdd) {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("producto", productoId);
            // The same 216 goes into the intent extras and the request code, and onActivityResult
            // tests the request code against it.
            intent.putExtra("fragment", 216);
            startActivityForResult(intent, 216);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_search_filtro, menu);

        // The shared menu brings a search action that this list does not use, so it is removed.
        menu.removeItem(R.id.action_search);

        // Item id 300 is the export action. onOptionsItemSelected maps it to the date range
        // choice.
        menu.add(Menu.NONE,300,10,"").setIcon(
                R.drawable.export_info_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);
        // The cast requires the host to be a DetailActivity and throws ClassCastException
        // otherwise.
        actionBar = ((DetailActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.merma);
        }

        // Without arguments, or without a "producto" key, the id falls back to PRODUCTO_PROTOTIPO.
        productoId = getArguments() == null ?
                ItemRecord.PRODUCTO_PROTOTIPO : getArguments().getInt("producto", ItemRecord.PRODUCTO_PROTOTIPO);
        loadHelper = new CategoriaProductoAdapter(activity, ItemRecord.PRODUCTO_PROTOTIPO);
        loadHelper.closeOnSelect = true;

        optionsDialog = new RetroQueryHandler(activity, 1);
        filterDialog = new AlertDialog.Builder(activity);
        filterDialog.setItems(R.array.filtro_merma, new OptionClickListener(this, 0));
        filterDialog.setTitle(R.string.filtro);

        this.dateFormatter = DateFormatter.getInstance();
        this.companyId = SettingsStore.getCurrency(activity);
        this.branch = NumberFormats.create(SettingsStore.getNumericFormat(activity));

        Calendar calendar = Calendar.getInstance();
        dateDialog = new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // The picker's upper bound comes from this calendar after PriceCalculator adjusts its time
        // fields.
        PriceCalculator.setCalendarMaxima(calendar,
                Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(calendar,
                Calendar.SECOND, Calendar.SECOND,
                Calendar.MILLISECOND, Calendar.MILLISECOND);
        dateDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        int MONTH_DIFFERENCE = -3;
        // The same calendar then moves back three months and is set to that day's start, since the
        // minimum of each time field is zero. So the picker allows only dates from three months
        // ago up to the upper bound.
        calendar.add(Calendar.MONTH, MONTH_DIFFERENCE);
        calendar.set(Calendar.HOUR_OF_DAY,    calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE,         calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND,         calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND,    calendar.getMinimum(Calendar.MILLISECOND));
        dateDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        messageDialog = new IntervaloModal(activity);
        new EscannerExternoModal(activity);
        // The average cost setting is copied to the helper so its pricing follows the store
        // setting.
        this.isEnabled = SettingsStore.isUsingAvgCost(activity);
        loadHelper.useAveragePrice = this.isEnabled;
        return inflater.inflate(R.layout.fragment_merma_list, container, false);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        ContentValues selectionArgs = new ContentValues();
        selectionArgs.put("filtro",AppConfig.FILTRO_FECHA);
        // DatePicker and GregorianCalendar both count months from zero, so month is passed through
        // unchanged.
        selectionArgs.put("fecha",
                dateFormatter.format(new GregorianCalendar(year, month, day)));
        loadMermas(selectionArgs);
    }

    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailActivity.class);
        // The selected Merma travels as an extra. Request 217 is not 216, so on return the last
        // filtered query reruns.
        intent.putExtra("merma", (Merma) parent.getItemAtPosition(position));
        intent.putExtra("fragment", 217);
        startActivityForResult(intent, 217);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation closes the host activity instead of popping the fragment.
            activity.finish();
            return true;
        }
        if (item.getItemId() == R.id.action_filtro) {
            filterDialog.show();
            return true;
        }
        if (item.getItemId() == 300) {
            showDateRangeChoice();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (loadTask != null) {
            // Cancelling with interruption and clearing the field lets onResume detect that a load
            // was cut short.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        int REQUEST_PERMISSIONS=1130;
        // Only request 1130 with a first result of PERMISSION_GRANTED reopens the date range
        // choice. An empty grantResults array, which means the request was cancelled, is ignored.
        if (REQUEST_PERMISSIONS == requestCode
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showDateRangeChoice();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No task combined with an indicator still in its loading state means onPause interrupted
        // a load, so the default list is requested again.
        if (loadTask == null && loadIndicator.isLoading()) {
            ContentValues selectionArgs = new ContentValues();
            selectionArgs.put("filtro",AppConfig.FILTRO_ULTIMOS);
            loadMermas(selectionArgs);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        final GridView gridView = view.findViewById(R.id.gridMerma);
        loadIndicator = view.findViewById(R.id.indicadorLoad);
        // The adapter is stored in the field as well as set on the grid, so code outside this
        // method can reach it.
        gridView.setAdapter(adapter = new ReportAdapter(this, 8));
        gridView.setOnItemClickListener(this);
        view.findViewById(R.id.btnAdd).setOnClickListener(this);
        ContentValues selectionArgs = new ContentValues();
        selectionArgs.put("filtro",AppConfig.FILTRO_ULTIMOS);
        loadMermas(selectionArgs);
    }

    @Override
    public void selectIntervaloListener(Calendar dateStart, Calendar dateEnd) {
        ContentValues selectionArgs = new ContentValues();
        selectionArgs.put("filtro",AppConfig.FILTRO_INTERVALO);
        selectionArgs.put("fecha_inicial",this.dateFormatter.format(dateStart));
        selectionArgs.put("fecha_final",this.dateFormatter.format(dateEnd));
        // The product id is sent under "tipo" together with both formatted interval bounds.
        selectionArgs.put("tipo", productoId);
        // Unlike loadMermas, this passes 0 as the last argument and does not store the task in
        // loadTask, so onPause does not cancel it.
        MermaAsyncTask task = new MermaAsyncTask(MermaList.this,selectionArgs, 0);
        task.execute();
    }
}
