/*
 * Fragment that shows quotations, or purchase orders when its tipo argument is 20, in a grid with
 * action-bar items for an export icon, scanning and filtering. newInstance stores tipo in the
 * arguments, onAttach keeps the host Activity, onCreateView builds the helpers that need that
 * Activity, and onViewCreated wires the grid, the filter dialog and a date picker bounded to the
 * last 24 months before starting loadCotizaciones. The entries live in listAdapter: the date
 * filter narrows its products, while a scanned code is looked up in its data. Opening or adding an
 * entry launches DetailActivity for a result, and any result reloads the list unless a load is
 * still showing. onPause cancels the running loader and onResume restarts it when the indicator
 * still reports loading.
 */
package com.seldatia.minegocioplus.fragments.cotizacion;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.CotizacionListener;
import unnamed.LoaderTask;
import unnamed.ProductAdapter;
import unnamed.MultiClickListener;
import unnamed.NumberFormats;
import unnamed.SupplierPickerDialog;
import unnamed.BackgroundLoader;
import unnamed.SettingsStore;
import unnamed.ClienteDialog;
import unnamed.DbResultAdapter;
import unnamed.PriceCalculator;
import unnamed.VentaRepository;
import unnamed.IndexedClickListener;

public class CotizacionList extends Fragment implements AddBottomNavigationListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemClickListener
{
    /**
     * Argument key for tipo; it has the same text as the DetailActivity extra key, but the two are
     * used separately.
     */
    private static final String ARG_COTIZACIONES = "cotizacion";

    /**
     * Read from the arguments in onCreateView; 20 switches the title, the fourth filter label and
     * the scan separator to the purchase-order variant, and any other value uses the quotation
     * ones.
     */
    public int tipo;
    /**
     * Created in onViewCreated; products is what the grid shows and the date filter narrows, data
     * is what scanned codes are matched against.
     */
    public ProductAdapter listAdapter;
    public VentaRepository optionsAdapter;
    public DatePickerDialog datePickerDialog;

    /**
     * Set in onAttach and cleared in onDetach; every helper, dialog and Intent here is built with
     * it, so those calls must happen while the fragment is attached.
     */
    public Activity activity;
    public EscannerExternoModal syncManager;
    public ClienteDialog helper;
    public SupplierPickerDialog progressHelper;
    public DateFormatter dateFormatter;
    public NumberFormats dataSource;
    public AlertDialog filterDialog;
    public SimpleTextoModal dialogHelper;
    public IndicadorLoadView loadIndicator;
    /**
     * empresaCodigo holds SettingsStore.getCurrency, and fechaActual is today's date as formatted
     * when the view is created.
     */
    public String  empresaCodigo, fechaActual;
    /**
     * Holds the current BackgroundLoader; onPause sets it to null, which is the signal onResume
     * checks before reloading.
     */
    public BackgroundLoader loadTask;
    public ProgressDialog progressDialog;
    /**
     * Cached user mode; AppConfig.VENDEDOR_MODO changes the filter listener index, blocks adding
     * without seller info and skips the breakdown question on the export item.
     */
    public int perfil;

    /**
     * The only place the tipo argument is set; because it sits in the arguments Bundle, a fragment
     * the system re-creates keeps it.
     */
    public static CotizacionList newInstance(int ventas)
    {
        CotizacionList fragment = new CotizacionList();
        Bundle args = new Bundle();
        args.putInt(ARG_COTIZACIONES, ventas);
        fragment.setArguments(args);
        return fragment;
    }

    public CotizacionList()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        // activity is set in onAttach, which runs before this; MainActivity or DetailActivity hosts it.
        ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
        // Without arguments tipo stays 0, so quotation strings are used.
        if(getArguments() != null)
        {
            tipo = getArguments().getInt(ARG_COTIZACIONES);
        }

        if (actionBar != null)
        {
            actionBar.setTitle(tipo == 20 ? R.string.orden_compra : R.string.cotizacion);
            actionBar.setSubtitle("");
        }

        dateFormatter = DateFormatter.getInstance();
        dataSource = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        optionsAdapter = new VentaRepository(activity, 0);
        empresaCodigo = SettingsStore.getCurrency(activity);
        syncManager = new EscannerExternoModal(activity);
        // Pickers of the filter menu (IndexedClickListener): client, supplier and extra info.
        helper = new ClienteDialog(activity);
        helper.refreshFabs();
        progressHelper = new SupplierPickerDialog(activity);
        progressHelper.updateButtons();
        dialogHelper = new SimpleTextoModal(activity);
        fechaActual = dateFormatter.format(Calendar.getInstance());
        perfil = SettingsStore.getUserModeCached(activity);

        return inflater.inflate(R.layout.fragment_cotizacion_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        GridView compras = view.findViewById(R.id.gridCompras);
        // Assigned in the same statement so listAdapter exists before loadCotizaciones runs at the
        // end of this method.
        compras.setAdapter(listAdapter = new ProductAdapter(0, this));
        compras.setOnItemClickListener(this);

        loadIndicator = view.findViewById(R.id.indicadorLoad);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.filtro);
        // Both arrays have five labels in the same order, so item positions mean the same thing to
        // both listeners; only the fourth label (fixed client in seller mode, supplier when tipo
        // is 20 otherwise) and the IndexedClickListener index (0 or 1) differ.
        if(perfil == AppConfig.VENDEDOR_MODO)
        {
            builder.setItems(new String[]
                    {
                            getString(R.string.todos),
                            getString(R.string.fecha),
                            PriceCalculator.concat3(getString(R.string.scanner), " ", getString(R.string.recibo_ticket)),
                            getString(R.string.cliente),
                            getString(R.string.info_adicional)
                    }, new IndexedClickListener(this, 0));
        }
        else
        {
            builder.setItems(new String[]
                    {
                            getString(R.string.todos),
                            getString(R.string.fecha),
                            PriceCalculator.concat3(getString(R.string.scanner), " ", getString(R.string.recibo_ticket)),
                            getString(tipo == 20 ? R.string.proveedor : R.string.cliente),
                            getString(R.string.info_adicional)
                    }, new IndexedClickListener(this, 1));
        }

        filterDialog = builder.create();

        // One calendar serves both bounds: it is read for the max date first, then moved back and
        // read for the min date, so this order must stay.
        Calendar calendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        PriceCalculator.setCalendarMaxima(calendar, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(calendar, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
        // Read before the calendar is moved back, so it reflects today as adjusted by the two
        // calls above.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

        // Example: opened in month 5, the min date is the same day of month 5 two years earlier,
        // at hour, minute, second and millisecond set to their minimums, i.e. the first
        // millisecond of that day.
        int maximo = 24;
        calendar.add(Calendar.MONTH, -maximo);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        // The first load starts after loadIndicator is found, because onActivityResult and
        // onResume read it.
        loadCotizaciones();
    }

    @Override
    public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth)
    {
        // Callbacks from a picker that is no longer on screen are ignored, so only a visible
        // choice filters.
        if(!view.isShown()) return;

        String fecha = dateFormatter.formatDate(new GregorianCalendar(year, monthOfYear, dayOfMonth));
        List<CotizacionController.CotizacionInfo> cotizaciones = new ArrayList<>();
        for(CotizacionController.CotizacionInfo compra : (List<CotizacionController.CotizacionInfo>) listAdapter.products)
        {
            Log.d("traza", fecha+ " "+compra.fecha);
            // Matching is a prefix test on the fecha text, so the output of formatDate has to
            // match the leading part of the stored date string.
            if(compra.fecha.startsWith(fecha)) cotizaciones.add(compra);
        }
        // Replaces the shown items with the matches; a day with none leaves an empty grid.
        listAdapter.setItems(cotizaciones);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // Request code 221 carries the entry id under the cotizacion key; on return
        // onActivityResult reloads the list if no load is running.
        Intent i = new Intent(activity, DetailActivity.class);
        CotizacionController.CotizacionInfo m = (CotizacionController.CotizacionInfo) parent.getItemAtPosition(position);
        i.putExtra("cotizacion", m.id);
        i.putExtra("fragment", 221);
        startActivityForResult(i, 221);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Ids 150, 200 and 300 are the ones onOptionsItemSelected switches on, and the equal order
        // values keep them in that sequence.
        menu.add(Menu.NONE, 150, 150, "").setIcon(R.drawable.export_info_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 200, 200, "").setIcon(R.drawable.ic_baseline_scanner_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 300, 300, "").setIcon(R.drawable.ic_outline_filter_alt_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onAddPressed()
    {
        // A seller without stored seller info gets a dialog whose positive button goes to
        // IndexedClickListener index 2, and the form is not opened.
        if(perfil == AppConfig.VENDEDOR_MODO && SettingsStore.getSellerInfo(activity) == null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.sin_inventario_vendedor);
            builder.setPositiveButton(R.string.ver_tutorial, new IndexedClickListener(this, 2));
            builder.setNegativeButton(R.string.cerrar,null);
            builder.create().show();
            return;
        }
        Intent i = new Intent(activity, DetailActivity.class);
        i.putExtra("fragment", 220);
        // Here the cotizacion extra carries tipo, while on item click the same key carries an
        // entry id; fragment code 220 selects the add form.
        i.putExtra("cotizacion", tipo);
        startActivityForResult(i, 220);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        switch (item.getItemId())
        {
            case 150:
                // Seller mode runs LoaderTask with false directly; otherwise the
                // con_desglose_elementos confirmation routes its two answers to
                // IndexedClickListener indices 3 and 4.
                if(perfil == AppConfig.VENDEDOR_MODO) new LoaderTask(this, false, 3).execute(new Void[0]);
                else Mensaje.confirm(activity, null, getString(R.string.con_desglose_elementos),new IndexedClickListener(this, 3), new IndexedClickListener(this, 4));
                break;
            case 200:
                // With an external scanner configured, the text arrives through CotizacionListener
                // index 1 from the modal; otherwise the camera scan returns through
                // onActivityResult.
                if(SettingsStore.isExternalScanner(activity)) syncManager.show(false, new CotizacionListener(this, 1));
                else IntentComun.initScan(this);
                break;
            case 300:
                // Filter and sort are offered only when products holds at least one item; null or
                // empty shows sin_informacion.
                if(listAdapter.products == null || listAdapter.products.size() < 1) Mensaje.alert(activity, R.string.sin_informacion, null);
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setItems(new String[]{getString(R.string.filtro), getString(R.string.ordenar)}, new MultiClickListener(8, this));
                    builder.create().show();
                }
                break;
        }

        // The superclass result is returned even for the ids handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        try
        {
            // A host that is not an Activity goes to DbResultAdapter.throwClassCast instead of
            // leaving activity unset.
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

        // Nothing that uses activity may run after this point.
        activity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful result for IntentIntegrator's request code is parsed; every other
        // return, including from DetailActivity, goes straight to the reload check at the end.
        if(resultCode == Activity.RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE)
        {
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // The scanned text is split on this separator: the part before it, with # removed, is
            // a date code and the part after it is the id; example "#1234&ct&42" gives date code
            // 1234 and id 42.
            String lineal = tipo == 20 ? "&oc&" : "&ct&";
            if(intentResult == null || !intentResult.getContents().contains(lineal))
            {
                Mensaje.alert(activity, R.string.sin_informacion, null);
                return;
            }

            try
            {
                String[] datos = intentResult.getContents().split(lineal);
                long cotizacion = Long.parseLong(datos[1]);
                String codigoDate = datos[0].replace("#", "");
                // Searches data rather than the filtered products, and requires both the id and
                // the fecha, with dashes, spaces and colons removed, to equal the scanned parts;
                // the first match opens its detail and returns, skipping the reload.
                for(CotizacionController.CotizacionInfo cotizacion1 : (List<CotizacionController.CotizacionInfo>) listAdapter.data)
                {
                    if(cotizacion1.id == cotizacion && (cotizacion1.fecha.replaceAll("-","").replaceAll(" ","").replaceAll(":","").equals(codigoDate)))
                    {
                        Intent i = new Intent(activity, DetailActivity.class);
                        i.putExtra("cotizacion", cotizacion1.id);
                        i.putExtra("fragment", 221);
                        startActivityForResult(i, 221);
                        return;
                    }
                }

                // No matching entry gives a short toast rather than the alert used for unreadable
                // codes.
                String message = getString(R.string.sin_informacion);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                // A text with nothing after the separator or a non-numeric id lands here and shows
                // sin_informacion.
                e.printStackTrace();
                Mensaje.alert(activity, R.string.sin_informacion, null);
            }
        }
        // Runs after every result, scanned or not, so coming back from a detail or the add form
        // refreshes the grid unless a load is already showing.
        if(!loadIndicator.isLoading()) loadCotizaciones();
    }


    public void loadCotizaciones()
    {
        // Kept in loadTask so onPause can cancel it.
        loadTask = new BackgroundLoader(8, this);
        loadTask.execute(new Void[0]);
    }


    @Override
    public void onPause()
    {
        if(loadTask != null)
        {
            // Cancelled with interruption and cleared so that onResume can tell no load is
            // running.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads only when onPause dropped the task while the indicator still showed loading,
        // i.e. the previous load did not complete.
        if(loadTask == null && loadIndicator.isLoading()) loadCotizaciones();
    }
}
