/*
 * Lists loans in a grid and lets the user filter them, ask for a summary, add a loan or open one.
 * onCreateView and onViewCreated build the dialogs, helpers and views, and onViewCreated ends by
 * calling loadData. loadData starts a BackgroundLoader with this fragment and keeps it in
 * loadTask; onPause cancels it, and onResume restarts it when the indicator still reports loading.
 * The filter dialog, the date picker and filterValues change the filter before a reload, and the
 * interval picker hands its bounds to a separate AppAsyncTask. Returns from DetailActivity reach
 * onActivityResult, which either switches the host to another screen or reloads.
 */
package com.seldatia.minegocioplus.fragments.prestamo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;

import androidx.appcompat.app.ActionBar;
import unnamed.DateFormatter;
import unnamed.AppAsyncTask;
import unnamed.NumberFormats;
import unnamed.RetroQueryHandler;
import unnamed.SupplierPickerDialog;
import unnamed.BackgroundLoader;
import unnamed.ReportAdapter;
import unnamed.SettingsStore;
import unnamed.ClienteDialog;
import unnamed.DbResultAdapter;
import unnamed.PrestamoDialogClickListener;
import unnamed.PriceCalculator;

public class PrestamoList extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, DatePickerDialog.OnDateSetListener, IntervaloModal.OnSelectIntervaloListener {

    public Activity activity;
    public ActionBar actionBar;
    public RetroQueryHandler dataHelper;
    public SupplierPickerDialog progressHelper;
    public ReportAdapter adapter;
    public ClienteDialog sidePanel;
    public IntervaloModal summaryHelper;
    public NumberFormats settings;
    public String currentUser;

    /**
     * Current filter values. onDateSet empties this and stores only the chosen day under "fecha".
     */
    public ContentValues filterValues;
    public DateFormatter formatter;
    public AlertDialog filterDialog;
    public DatePickerDialog datePicker;
    public ProgressDialog progressDialog;
    /**
     * Set by loadData. onPause cancels it and sets it to null, and onResume uses that null
     * together with a still-loading indicator to tell that a load was cut short.
     */
    public BackgroundLoader loadTask;
    public IndicadorLoadView loadIndicator;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The cast requires a MainActivity host. activity is already set here because onAttach
        // runs before onCreateView.
        MainActivity mainActivity = (MainActivity) activity;
        actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(R.string.prestamo);

        formatter = DateFormatter.getInstance();
        settings = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        currentUser = SettingsStore.getCurrency(activity);
        filterValues = new ContentValues();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(R.string.filtro);
        // The four entries are built from string resources. Each contact entry joins the contact
        // label, ": " and a second label through concat3. The listener gets this fragment and 0,
        // while the summary menu uses the same listener class with 1.
        dialogBuilder.setItems(new String[] {getString(R.string.ultimos_movimientos), getString(R.string.fecha),
                PriceCalculator.concat3(getString(R.string.contacto), ": ",getString(R.string.me_prestan)),
                PriceCalculator.concat3(getString(R.string.contacto), ": ", getString(R.string.yo_presto))}, new PrestamoDialogClickListener(this, 0));
        filterDialog = dialogBuilder.create();
        Calendar calendar = Calendar.getInstance();
        // The picker starts on today's date. Calendar months are zero-based, which is what
        // DatePickerDialog takes.
        datePicker = new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        summaryHelper = new IntervaloModal(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        // Back and outside touches cannot dismiss this progress dialog.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.fragment_prestamo_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        GridView gridPrestamos = view.findViewById(R.id.gridPrestamo);
        adapter = new ReportAdapter(this, 9);
        gridPrestamos.setAdapter(adapter);
        gridPrestamos.setOnItemClickListener(this);

        View addFab = view.findViewById(R.id.btnAdd);
        addFab.setOnClickListener(this);

        dataHelper = new RetroQueryHandler(activity,2);
        loadIndicator = view.findViewById(R.id.indicadorLoad);

        progressHelper = new SupplierPickerDialog(activity);
        progressHelper.updateButtons();

        sidePanel = new ClienteDialog(activity);
        sidePanel.refreshFabs();
        sidePanel.tipoGroup.setVisibility(View.GONE);

        // The first load starts here, so loadTask is already set when onResume runs right after,
        // and no second load starts.
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            // A context that is not an Activity is handed to DbResultAdapter.throwClassCast.
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onPause() {
        // Cancelling and clearing loadTask lets onResume see that this load never completed.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a load that onPause interrupted. After a pause loadTask is null, and the
        // indicator still reports loading.
        if (loadTask == null && loadIndicator.isLoading()) {
            this.loadData();
        }
    }

    public void loadData() {
        // Each call replaces loadTask, and a task that is already running is not cancelled here.
        loadTask = new BackgroundLoader(16, this);
        loadTask.execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAdd) {
            Intent intent = new Intent(activity, DetailActivity.class);
            // DetailActivity gets the same number as its "fragment" extra. The result comes back
            // through onActivityResult, which does not look at the request code.
            intent.putExtra("fragment", 232);
            startActivityForResult(intent, 232);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops holding the Activity once detached. Code that uses
        // activity must run while the fragment is attached.
        activity = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Adapter items must be TransaccionInfo. Only its id is sent, under "prestamo", and 233
        // serves as both the "fragment" extra and the request code.
        TransaccionInfo prestamo = (TransaccionInfo) adapterView.getAdapter().getItem(position);

        Intent detailActivity = new Intent(activity, DetailActivity.class);
        detailActivity.putExtra("prestamo",prestamo.id);
        detailActivity.putExtra("fragment",233);
        startActivityForResult(detailActivity,233);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds two action-bar icons, id 100 for the filter and id 200 for the summary. Lower order
        // comes first, so the summary icon (order 100) shows before the filter icon (order 200).
        MenuItem filter = menu.add(Menu.NONE, 100, 200, "");
        filter.setIcon(R.drawable.filter_24px);
        filter.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem summary = menu.add(Menu.NONE, 200, 100, "");
        summary.setIcon(R.drawable.export_info_24px);
        summary.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case 100:
                filterDialog.show();
                return true;
            case 200:
                // A new two-entry dialog is built on each tap, and the choice goes to
                // PrestamoDialogClickListener in mode 1.
                AlertDialog.Builder dblSummary = new AlertDialog.Builder(activity);
                dblSummary.setItems(new String[]{getString(R.string.select_actual),
                        getString(R.string.select_intervalo)}, new PrestamoDialogClickListener(this, 1));
                dblSummary.show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Acts only while the picker widget is on screen. A date callback that arrives when the
        // picker is not shown leaves the filter and the list unchanged.
        if (datePicker.isShown()) {
            filterValues.clear();
            // GregorianCalendar takes the same zero-based month as DatePicker. Picking 5 March
            // arrives as month 2 and is formatted as 5 March.
            filterValues.put("fecha", formatter.dateFormat.format(new GregorianCalendar(year,month,day).getTime()));
            loadData();
        }
    }

    @Override
    public void onActivityResult(int req, int res, Intent intent) {
        // A result flagged "ir_reportes" switches a MainActivity host to screen 180 and skips the
        // reload.
        if (intent != null && intent.getBooleanExtra("ir_reportes",false)) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showFragment(180);
                return;
            }
        }
        // Any other return, including a cancelled one, triggers a reload unless the indicator
        // already shows a load in progress.
        if (!loadIndicator.isLoading())
            this.loadData();
    }

    @Override
    public void selectIntervaloListener(Calendar desde, Calendar hasta) {
        // Both interval bounds are days in the stored form (the query adds the times). This task
        // is not kept in loadTask, so onPause never cancels it.
        ContentValues leapfrogData = new ContentValues();
        leapfrogData.put("fecha_inicial",formatter.formatSql(desde));
        leapfrogData.put("fecha_final",formatter.formatSql(hasta));
        new AppAsyncTask(13,this,leapfrogData).execute();
    }
}
