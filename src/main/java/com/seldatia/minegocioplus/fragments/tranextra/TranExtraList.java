/*
 * Lists extra income and expense transactions in a grid and reloads them through cargarDatos,
 * which starts a new BackgroundLoader. The date picker and the category dialogs each clear filtros
 * before putting their own keys and reloading, so the map holds one of those filters at a time.
 * Tapping an item or the add button opens DetailActivity for a result. On return the list reloads,
 * unless the detail screen set "ir_reportes" and the host is MainActivity. CSV export over a
 * chosen interval runs in an AppAsyncTask.
 */
package com.seldatia.minegocioplus.fragments.tranextra;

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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;

import androidx.appcompat.app.ActionBar;
import unnamed.DateFormatter;
import unnamed.CategoryItem;
import unnamed.AppAsyncTask;
import unnamed.OptionListener;
import unnamed.NumberFormats;
import unnamed.BackgroundLoader;
import unnamed.ReportAdapter;
import unnamed.SettingsStore;
import unnamed.DbResultAdapter;
import unnamed.PriceCalculator;
import unnamed.VentaRepository;

public class TranExtraList extends Fragment
        implements AdapterView.OnItemClickListener, View.OnClickListener, DatePickerDialog.OnDateSetListener,
        SimpleSelectItemModal.OnItemListener, IntervaloModal.OnSelectIntervaloListener {

    public ActionBar actionBar;
    public NumberFormats numberFormat;
    public DateFormatter formatter;
    public String moneda;

    public IndicadorLoadView indicador;

    public ProgressDialog progreso;
    public IntervaloModal exportador;
    public BackgroundLoader loadTask;
    public VentaRepository selectorFecha;
    public AlertDialog opcionesDialog;
    public SimpleSelectItemModal categoriaGastoDialog;
    public SimpleSelectItemModal categoriaIngresoDialog;
    public DatePickerDialog datePicker;

    public ReportAdapter adaptador;
    /**
     * Created in onCreateView. onDateSet and selectItem replace its contents.
     */
    public ContentValues filtros;

    public Activity actividad;

    /**
     * Each call makes a new loader, and onPause cancels whichever one is current.
     */
    public final void cargarDatos() {
        this.loadTask = new BackgroundLoader(26, this);
        this.loadTask.execute();
    }

    @Override
    public final void editItem(SimpleSelectItem item) {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getBooleanExtra("ir_reportes", false) && this.actividad instanceof MainActivity) {
            ((MainActivity) this.actividad).showFragment(180);
        } else if (!this.indicador.isLoading()) {
            this.cargarDatos();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.actividad = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }

    }

    @Override
    public final void onClick(View view) {
        // The fragment code 227 also serves as the request code.
        if (view.getId() == R.id.btnAdd) {
            Intent intent = new Intent(this.actividad, DetailActivity.class);
            intent.putExtra("fragment", 227);
            this.startActivityForResult(intent, 227);
        }

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, 100, 200, "").setIcon(2131231033).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 200, 100, "").setIcon(R.drawable.export_info_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);
        this.actionBar = ((MainActivity) this.actividad).getSupportActionBar();
        if (this.actionBar != null) {
            this.actionBar.setTitle(R.string.ingresos_gastos_extra);
            this.actionBar.setSubtitle(R.string.ultimos_movimientos);
        }

        this.selectorFecha = new VentaRepository(this.actividad, 4);
        this.formatter = DateFormatter.getInstance();
        this.numberFormat = NumberFormats.create(SettingsStore.getNumericFormat(this.actividad));
        this.moneda = SettingsStore.getCurrency(this.actividad);
        this.filtros = new ContentValues();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.actividad);
        builder.setTitle(R.string.filtro);
        // OptionListener with index 0 handles these four filter choices.
        builder.setItems(new String[]{this.getString(R.string.ultimos_movimientos), this.getString(R.string.fecha),
                PriceCalculator.concat3(this.getString(R.string.categoria), " ", this.getString(R.string.gasto)),
                PriceCalculator.concat3(this.getString(R.string.categoria), " ", this.getString(R.string.ingreso))},
                new OptionListener(this, 0));
        this.opcionesDialog = builder.create();
        Calendar hoy = Calendar.getInstance();
        // The date picker starts on today (the month is zero-based).
        this.datePicker = new DatePickerDialog(this.actividad, this, hoy.get(Calendar.YEAR), hoy.get(Calendar.MONTH), hoy.get(Calendar.DAY_OF_MONTH));
        // Category type 20 is listed under expense and 10 under income, as TranExtraAdd stores
        // them. selectItem maps them to tipo 40 and 30.
        this.categoriaGastoDialog = new SimpleSelectItemModal(this.actividad, this.getString(R.string.categoria), new CategoryItem(20));
        this.categoriaGastoDialog.setIconDrawable(2131231058);
        this.categoriaGastoDialog.setOnlySelect(true);
        this.categoriaIngresoDialog = new SimpleSelectItemModal(this.actividad, this.getString(R.string.categoria), new CategoryItem(10));
        this.categoriaIngresoDialog.setIconDrawable(2131231058);
        this.categoriaIngresoDialog.setOnlySelect(true);
        this.exportador = new IntervaloModal(this.actividad);
        this.progreso = new ProgressDialog(this.actividad);
        this.progreso.setMessage(this.getString(R.string.load_info));
        this.progreso.setCancelable(false);
        this.progreso.setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.fragment_tran_extra_list, container, false);
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        // The picker's month is zero-based, like GregorianCalendar's, so it is passed on
        // unchanged. Example: picking 5 March gives month 2, and GregorianCalendar(year, 2, 5) is
        // 5 March. The isShown check ignores calls made while the picker is not on screen.
        if (picker.isShown()) {
            this.filtros.clear();
            ContentValues values = this.filtros;
            DateFormatter dateFormatter = this.formatter;
            GregorianCalendar calendar = new GregorianCalendar(year, month, day);
            values.put("fecha", dateFormatter.dateFormat.format(calendar.getTime()));
            this.cargarDatos();
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.actividad = null;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The item's id goes under "tran_extra", which TranExtraDetail reads with getLong. Code
        // 228 is both the fragment to show and the request code.
        TransaccionInfo item = (TransaccionInfo) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this.getActivity(), DetailActivity.class);
        intent.putExtra("tran_extra", item.id);
        intent.putExtra("fragment", 228);
        this.startActivityForResult(intent, 228);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != 100) {
            if (itemId != 200) {
                return super.onOptionsItemSelected(item);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.actividad);
                String titulo = PriceCalculator.concat2(this.getString(R.string.exportar), " CSV");
                builder.setTitle(titulo);
                builder.setItems(new String[]{this.getString(R.string.select_actual), this.getString(R.string.select_intervalo)},
                        new OptionListener(this, 1));
                builder.show();
                return true;
            }
        } else {
            this.opcionesDialog.show();
            return true;
        }
    }

    @Override
    public final void onPause() {
        // Cancelling and clearing the loader lets onResume restart it if the indicator still shows
        // loading.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onViewCreated has already started a loader, so the first resume does not load twice.
        if (this.loadTask == null && this.indicador.isLoading()) {
            this.cargarDatos();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        GridView gridCompras = (GridView) view.findViewById(R.id.gridCompras);
        gridCompras.setAdapter(this.adaptador = new ReportAdapter(this, 13));
        gridCompras.setOnItemClickListener(this);
        this.indicador = (IndicadorLoadView) view.findViewById(R.id.indicadorLoad);
        view.findViewById(R.id.btnAdd).setOnClickListener(this);
        // The first load starts once the grid, indicator and add button are wired.
        this.cargarDatos();
    }

    @Override
    public final void selectIntervaloListener(Calendar inicio, Calendar fin) {
        ContentValues values = new ContentValues();
        values.put("fecha_inicial", DateFormatter.getInstance().formatSql(inicio));
        values.put("fecha_final", DateFormatter.getInstance().formatSql(fin));
        new AppAsyncTask(22, this, values).execute();
    }

    @Override
    public final void selectItem(SimpleSelectItem item) {
        if (item instanceof CategoryItem) {
            this.filtros.clear();
            CategoryItem categoria = (CategoryItem) item;
            // Example: an income category (type 10) filters with tipo 30, and anything else uses
            // 40.
            this.filtros.put("tipo", Integer.valueOf(categoria.type == 10 ? 30 : 40));
            this.filtros.put("categoria", Long.valueOf(categoria.id));
            // The category name is stored beside its id and tipo.
            this.filtros.put("nombre", categoria.name);
            this.cargarDatos();
        }

    }
}
