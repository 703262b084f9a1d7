/*
 * Shows one day's transactions as a report screen: sales, purchases, extra income and expenses,
 * loans, rentals and payments, each in its own list, with two summary lists, a bar chart filtered
 * by a spinner, and a PDF export. The host activity arrives in onAttach; onCreateView builds the
 * date picker, the formatters and the currency; onViewCreated depends on those and wires the
 * lists, chart, spinner and profit dialog, then starts an AppAsyncTask for today's date. The
 * section adapters' dayList lists and the two summary adapters are the shared state that
 * updateChart and exportarPdf read. A running load is cancelled in onPause and may be restarted in
 * onResume.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppAsyncTask;
import unnamed.ChartEntry;
import unnamed.PriceCalculator;
import unnamed.ComparatorFactory;
import unnamed.CreditReportPdf;
import unnamed.DateFormatter;
import unnamed.DayInfo;
import unnamed.DayListAdapter;
import unnamed.DbResultAdapter;
import unnamed.FileShareDialog;
import unnamed.HeaderValueAdapter;
import unnamed.IntCallback;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.PagoSortComparator;
import unnamed.PersistenceAction;
import unnamed.ProfitConfigDialog;
import unnamed.ReportQueries;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.SummaryItem;

/**
 * Acts as its own listener for three widgets: the date dialog's result, the filter spinner's
 * selection and the profit edit button. Each callback below is reached from something wired in
 * onCreateView or onViewCreated.
 */
public class DiaReporte extends Fragment implements DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach; most methods use it as their
     * Context, so they assume the fragment is attached.
     */
    public Activity activity;
    public IndicadorLoadView loadIndicator;
    /**
     * The current load, or null; onPause cancels and clears it, and onResume tests it for null
     * before starting another.
     */
    public AppAsyncTask loadTask;
    /**
     * Built in onCreateView with today's date preselected and bounded by a min and a max date;
     * shown from options menu item 400.
     */
    public DatePickerDialog dateDialog;
    /**
     * Created in onCreateView and used in onViewCreated, so onCreateView must run first or the
     * first load fails on a null formatter.
     */
    public DateFormatter dateFormatter;
    /**
     * Built from the stored numeric format and handed to the chart controller in onViewCreated.
     */
    public NumberFormats numberFormats;
    /**
     * Built once in onViewCreated with its eleven check boxes attached; onClick fills and shows
     * it.
     */
    public ProfitConfigDialog profitConfigDialog;

    /**
     * Its text is reused as the date line of the PDF, so export prints whatever this label shows
     * at that moment.
     */
    public TextView dateLabel;
    /**
     * These three labels are read back as text by exportarPdf for the income, expense and balance
     * figures of the PDF header.
     */
    public TextView incomeLabel;
    public TextView expenseLabel;
    public TextView balanceLabel;
    public TextView profitLabel;
    public TextView purchasesHintLabel;
    public TextView salesHintLabel;
    public TextView extraHintLabel;
    public TextView paymentsHintLabel;
    public TextView loanHintLabel;
    public TextView rentHintLabel;

    /**
     * One adapter per section; their dayList lists hold the day's rows that both updateChart and
     * exportarPdf read, and both methods allow each list to be null.
     */
    public DayListAdapter ventasAdapter;
    public DayListAdapter comprasAdapter;
    public DayListAdapter extraAdapter;
    public DayListAdapter pagosAdapter;
    public DayListAdapter prestamoAdapter;
    public DayListAdapter rentasAdapter;

    /**
     * Currency from settings, read in onCreateView and passed to the chart controller.
     */
    public String currencyCode;

    /**
     * Draws the bar chart; updateChart hands it either a sorted list of hourly entries or null.
     */
    public PersistenceAction chartController;
    /**
     * Its selected position, 0 to 5, chooses the branch in updateChart.
     */
    public Spinner filterSpinner;
    /**
     * Summary rows shown in two lists; exportarPdf needs at least six items in each and casts them
     * to SummaryItem.
     */
    public HeaderValueAdapter incomeListAdapter;
    public HeaderValueAdapter expenseListAdapter;

    public ReportQueries sectionLayout;

    /**
     * Runs after onCreateView in the fragment lifecycle, so activity, numberFormats, currencyCode
     * and dateFormatter are already set here.
     */
    @Override
    public final void onViewCreated(@NonNull View vista, @Nullable Bundle savedInstanceState) {
        dateLabel = vista.findViewById(R.id.labFecha);
        incomeLabel = vista.findViewById(R.id.labIngreso);
        expenseLabel = vista.findViewById(R.id.labEgreso);
        balanceLabel = vista.findViewById(R.id.labBalance);
        profitLabel = vista.findViewById(R.id.labGanancia);
        loadIndicator = vista.findViewById(R.id.indicadorLoad);

        purchasesHintLabel = vista.findViewById(R.id.labHintCompras);
        salesHintLabel = vista.findViewById(R.id.labHintVentas);
        extraHintLabel = vista.findViewById(R.id.labHintExtra);
        paymentsHintLabel = vista.findViewById(R.id.labHintPagos);
        loanHintLabel = vista.findViewById(R.id.labHintPrestamo);
        rentHintLabel = vista.findViewById(R.id.labHintRentas);

        RecyclerView listaVentas = vista.findViewById(R.id.listVenta);
        RecyclerView listaCompras = vista.findViewById(R.id.listCompra);
        RecyclerView listaExtras = vista.findViewById(R.id.listExtra);
        RecyclerView listaPagos = vista.findViewById(R.id.listPagos);
        RecyclerView listaPrestamos = vista.findViewById(R.id.listPrestamo);
        RecyclerView listaRentas = vista.findViewById(R.id.listRentas);
        // Each RecyclerView gets its own LayoutManager because one instance cannot be attached to
        // two RecyclerViews.
        listaVentas.setLayoutManager(new LinearLayoutManager(activity));
        listaCompras.setLayoutManager(new LinearLayoutManager(activity));
        listaExtras.setLayoutManager(new LinearLayoutManager(activity));
        listaPagos.setLayoutManager(new LinearLayoutManager(activity));
        listaPrestamos.setLayoutManager(new LinearLayoutManager(activity));
        listaRentas.setLayoutManager(new LinearLayoutManager(activity));
        // All six adapters are built alike; which section each shows follows from the list it is
        // attached to below.
        ventasAdapter = new DayListAdapter(this, 0);
        comprasAdapter = new DayListAdapter(this, 0);
        extraAdapter = new DayListAdapter(this, 0);
        pagosAdapter = new DayListAdapter(this, 0);
        prestamoAdapter = new DayListAdapter(this, 0);
        rentasAdapter = new DayListAdapter(this, 0);
        listaVentas.setAdapter(ventasAdapter);
        listaCompras.setAdapter(comprasAdapter);
        listaExtras.setAdapter(extraAdapter);
        listaPagos.setAdapter(pagosAdapter);
        listaPrestamos.setAdapter(prestamoAdapter);
        listaRentas.setAdapter(rentasAdapter);

        RecyclerView listaIngresos = vista.findViewById(R.id.listIngreso);
        RecyclerView listaEgresos = vista.findViewById(R.id.listEgreso);
        listaIngresos.setLayoutManager(new LinearLayoutManager(activity));
        listaEgresos.setLayoutManager(new LinearLayoutManager(activity));
        incomeListAdapter = new HeaderValueAdapter();
        expenseListAdapter = new HeaderValueAdapter();
        listaIngresos.setAdapter(incomeListAdapter);
        listaEgresos.setAdapter(expenseListAdapter);

        // Needs numberFormats and currencyCode from onCreateView; fields not yet set would reach
        // it as null.
        chartController = new PersistenceAction(6, numberFormats, currencyCode);
        chartController.setupChart((BarChart) vista.findViewById(R.id.chart));

        filterSpinner = vista.findViewById(R.id.spinner);
        Context context = getActivity();
        // Position i of this array is case i in updateChart, so adding or moving a filter means
        // changing both. The sixth label is pagos, ": " and ingresos_gastos_extra joined by
        // concat3.
        String[] filterNames = new String[]{
                getString(R.string.ventas),
                getString(R.string.pagos_ventas),
                getString(R.string.compras),
                getString(R.string.pagos_compras),
                getString(R.string.ingresos_gastos_extra),
                PriceCalculator.concat3(getString(R.string.pagos), ": ", getString(R.string.ingresos_gastos_extra))
        };
        // ArrayAdapter uses this one row layout for both the closed spinner and its dropdown,
        // since no separate dropdown layout is set.
        int layoutId = android.R.layout.simple_spinner_dropdown_item;
        filterSpinner.setAdapter(new ArrayAdapter<>(context, layoutId, filterNames));
        // Every reported selection calls onItemSelected and so updateChart, which reads the
        // adapter lists as they are at that moment.
        filterSpinner.setOnItemSelectedListener(this);
        // SRC_ATOP paints black only over the background drawable's opaque pixels, keeping its
        // shape.
        filterSpinner.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        vista.findViewById(R.id.btnEditGanancia).setOnClickListener(this);

        // The dialog's check boxes live in a separately inflated layout and are assigned to its
        // fields here, before attachView, so that onClick can later set them from the saved
        // settings.
        ProfitConfigDialog dialog = new ProfitConfigDialog(activity, 0);
        View configView = LayoutInflater.from(activity).inflate(R.layout.view_ganacia_config, null, false);
        dialog.checkVentasPagadas = (CheckBox) configView.findViewById(R.id.checkVentasPagadas);
        dialog.checkVentasPagos = (CheckBox) configView.findViewById(R.id.checkVentasPagos);
        dialog.checkIngresosPagadas = (CheckBox) configView.findViewById(R.id.checkIngresosPagadas);
        dialog.checkIngresosPagos = (CheckBox) configView.findViewById(R.id.checkIngresosPagos);
        dialog.checkPrestamoPagos = (CheckBox) configView.findViewById(R.id.checkPrestamoPagos);
        dialog.checkRentasPagos = (CheckBox) configView.findViewById(R.id.checkRentasPagos);
        dialog.checkGastosPagadas = (CheckBox) configView.findViewById(R.id.checkGastosPagadas);
        dialog.checkGastosPagos = (CheckBox) configView.findViewById(R.id.checkGastosPagos);
        dialog.checkSalario = (CheckBox) configView.findViewById(R.id.checkSalario);
        dialog.checkComision = (CheckBox) configView.findViewById(R.id.checkComision);
        dialog.checkMePrestan = (CheckBox) configView.findViewById(R.id.checkMePrestan);
        // The dialog itself handles the save button's click.
        configView.findViewById(R.id.btnSave).setOnClickListener(dialog);
        dialog.attachView(configView);
        profitConfigDialog = dialog;

        // The first load asks for today's date; choosing another day goes through onDateSet.
        String currentDate = dateFormatter.format(Calendar.getInstance());
        (loadTask = new AppAsyncTask(6, this, currentDate, false)).execute();
    }

    /**
     * Stores the host as an Activity; a context that is not one is passed to
     * DbResultAdapter.throwClassCast instead of being stored.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        } catch (ClassCastException ex) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Clears the host reference, so any code that runs after detaching sees null instead of the
     * old activity.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Prepares everything onViewCreated depends on: the action bar title, the date dialog and its
     * range, the formatters and the currency, then inflates the layout.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and the export and date items never
        // appear.
        setHasOptionsMenu(true);

        // Casts the host to DetailActivity, so hosting this fragment in any other activity throws
        // ClassCastException.
        ActionBar actionber = ((DetailActivity) activity).getSupportActionBar();
        if (actionber != null) {
            actionber.setHomeButtonEnabled(true);
            actionber.setTitle(R.string.reporte);
            actionber.setSubtitle(R.string.transaccion_dia);
        }

        sectionLayout = new ReportQueries(activity, 1);

        // One calendar is reused in sequence: its fields give the dialog's initial day, the
        // adjusted value gives the max date, and the same object, shifted by
        // HISTORICO_TIME_TRANSACCION months and reset to the start of its day, gives the min date.
        // Reordering these steps changes both limits.
        Calendar calendar = Calendar.getInstance();
        dateDialog = new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        PriceCalculator.setCalendarMaxima(calendar, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(calendar, Calendar.SECOND, Calendar.SECOND,
                Calendar.MILLISECOND, Calendar.MILLISECOND);
        dateDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // The month shift starts from the value already used for the max date; the four time
        // fields are then set to their minimums, so the min date begins at 00:00:00.000 of that
        // day.
        calendar.add(Calendar.MONTH, AppConfig.HISTORICO_TIME_TRANSACCION);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
        dateDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        dateFormatter = DateFormatter.getInstance();
        numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        currencyCode = SettingsStore.getCurrency(activity);

        return layoutInflater.inflate(R.layout.fragment_reporte_dia, viewGroup, false);
    }

    /**
     * Restarts loading only when no task is held and the indicator still reports loading, as when
     * onPause cancelled a task before it finished; the restart always asks for today's date.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (loadTask == null && loadIndicator.isLoading()) {
            (loadTask = new AppAsyncTask(6, this, dateFormatter.format(Calendar.getInstance()), false)).execute();
        }
    }

    /**
     * Only request code 8787 with its first permission granted retries the export; any other
     * result is ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 8787 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            exportarPdf();
        }
    }

    /**
     * A change of filter redraws the chart from the currently loaded lists without reloading data.
     */
    @Override
    public final void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        updateChart();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Starts a load for the picked day only while the picker view is shown. The month passed in is
     * zero-based, which is what GregorianCalendar expects, so it is used unchanged; the day is
     * formatted with dateFormatter.dateFormat.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        if (datePicker.isShown()) {
            Calendar calendar = new GregorianCalendar(year, month, dayOfMonth);
            String selectedDate = dateFormatter.dateFormat.format(calendar.getTime());
            (loadTask = new AppAsyncTask(6, this, selectedDate, false)).execute();
        }
    }

    /**
     * Adds two always-visible icon items with ids 400 (date picker) and 300 (PDF export); each
     * order equals its id, so the export item, having the lower order, is placed first.
     */
    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menu.add(Menu.NONE, 400, 400, "").setIcon(2131231032).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 300, 300, "").setIcon(2131231284).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Home finishes the host activity and consumes the event; the two custom items act and then
     * still return the superclass result.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.finish();
                return true;
            case 300:
                exportarPdf();
                break;
            case 400:
                dateDialog.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels the load with interruption allowed and drops the reference, so onResume can tell
     * that no task is held.
     */
    @Override
    public final void onPause() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    /**
     * Builds an A4-sized PDF from what the screen currently shows: the date label, the total
     * labels, the six values of each summary adapter and the section lists. It then saves the file
     * and offers it through FileShareDialog. Sections are drawn in the order sales, purchases,
     * extras, loans, rentals, payments, and a section is skipped when its list is null or empty.
     */
    public final void exportarPdf() {
        FileShareDialog shareDialog = new FileShareDialog(activity, false);
        Activity context = this.activity;
        CreditReportPdf pdf = new CreditReportPdf(context);
        String fechaDia = dateLabel.getText().toString();
        List<DayInfo> ventas = ventasAdapter.dayList;
        List<DayInfo> compras = comprasAdapter.dayList;
        List<DayInfo> pagos = pagosAdapter.dayList;
        List<DayInfo> extras = extraAdapter.dayList;
        List<DayInfo> prestamos = prestamoAdapter.dayList;
        List<DayInfo> rentas = rentasAdapter.dayList;

        String balance = balanceLabel.getText().toString();

        // Indexes 0 to 5 of both adapters are read below, so with fewer than six items in either
        // one the export returns without writing or showing anything.
        if (incomeListAdapter.getItemCount() < 6 || expenseListAdapter.getItemCount() < 6) {
            return;
        }

        // Income index i fills the matching income label of the header view, for example index 0
        // goes to labVentasPagado; the expense adapter is read the same way below.
        String ventaPagado = ((SummaryItem) incomeListAdapter.items.get(0)).value;
        String ventaPagos = ((SummaryItem) incomeListAdapter.items.get(1)).value;
        String ingresoPagado = ((SummaryItem) incomeListAdapter.items.get(2)).value;
        String ingresoPagos = ((SummaryItem) incomeListAdapter.items.get(3)).value;
        String ingresoPrestamo = ((SummaryItem) incomeListAdapter.items.get(4)).value;
        String ingresoRentas = ((SummaryItem) incomeListAdapter.items.get(5)).value;
        String ingresos = incomeLabel.getText().toString();

        String compraPagado = ((SummaryItem) expenseListAdapter.items.get(0)).value;
        String compraPagos = ((SummaryItem) expenseListAdapter.items.get(1)).value;
        String gastoPagado = ((SummaryItem) expenseListAdapter.items.get(2)).value;
        String gastoPagos = ((SummaryItem) expenseListAdapter.items.get(3)).value;
        String gastoSalario = ((SummaryItem) expenseListAdapter.items.get(4)).value;
        String gastoPrestamo = ((SummaryItem) expenseListAdapter.items.get(5)).value;
        String egresos = expenseLabel.getText().toString();

        PdfDocument pdfDocument = new PdfDocument();
        // 595 by 842 points is the A4 page size; this is page number 1.
        PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, pdfDocument);
        pdf.page = page;
        pdf.canvas = page.getCanvas();
        // yOffset is the running vertical position. Every drawLayout or drawView call and every +=
        // below moves it down the page.
        pdf.yOffset = 0;

        String currency = SettingsStore.getCurrency(context);
        NumberFormats numberFormat = NumberFormats.create(SettingsStore.getNumericFormat(context));
        // Header first, then 20 points of space, the title at 15 points and the date at 13. The
        // paint size is lowered after the title, so the date and every later section title use 13.
        pdf.drawHeader(false);
        pdf.yOffset += 20;
        TextPaint textPaint = MiscUtils.createTextPaint(15.0F);
        // StaticLayout wraps the text to 400 points wide at x 30, with a line spacing multiplier
        // of 1 and no extra spacing.
        pdf.drawLayout(30, new StaticLayout(context.getString(R.string.transaccion_dia), textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), true);
        textPaint.setTextSize(13);
        pdf.drawLayout(30, new StaticLayout(fechaDia, textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), true);
        pdf.yOffset += 20;
        // The header is a layout inflated off screen, filled with the summary strings, and drawn
        // as one block 100 high across the full 595 width.
        View vistaEncabezado = LayoutInflater.from(context).inflate(R.layout.static_view_header_transaccion_dia, null, false);
        TextView txtView = vistaEncabezado.findViewById(R.id.labBalance);
        MiscUtils.setConcatTextTwo(context.getString(R.string.balance), ":  ", balance, txtView);
        ((TextView) vistaEncabezado.findViewById(R.id.labVentasPagado)).setText(ventaPagado);
        ((TextView) vistaEncabezado.findViewById(R.id.labVentasPagos)).setText(ventaPagos);
        ((TextView) vistaEncabezado.findViewById(R.id.labIngresoPagado)).setText(ingresoPagado);
        ((TextView) vistaEncabezado.findViewById(R.id.labIngresoPagos)).setText(ingresoPagos);
        ((TextView) vistaEncabezado.findViewById(R.id.labIngresoPrestamo)).setText(ingresoPrestamo);
        ((TextView) vistaEncabezado.findViewById(R.id.labIngresosRentas)).setText(ingresoRentas);
        ((TextView) vistaEncabezado.findViewById(R.id.labIngresos)).setText(ingresos);
        ((TextView) vistaEncabezado.findViewById(R.id.labCompraPagado)).setText(compraPagado);
        ((TextView) vistaEncabezado.findViewById(R.id.labCompraPagos)).setText(compraPagos);
        ((TextView) vistaEncabezado.findViewById(R.id.labGastoPagado)).setText(gastoPagado);
        ((TextView) vistaEncabezado.findViewById(R.id.labGastoPagos)).setText(gastoPagos);
        ((TextView) vistaEncabezado.findViewById(R.id.labSalario)).setText(gastoSalario);
        ((TextView) vistaEncabezado.findViewById(R.id.labGastoPrestamo)).setText(gastoPrestamo);
        ((TextView) vistaEncabezado.findViewById(R.id.labEgresos)).setText(egresos);
        pdf.drawView(vistaEncabezado, 0, 595, 100, true);

        // Each section follows one pattern: 20 points of space, a room check for the title, the
        // title, a full-width line, a column header row on white, another line, then one row 14
        // high per item. Rows start 30 from the left and are 535 wide, leaving 30 on each side of
        // the 595 page.
        if (ventas != null && ventas.size() > 0) {
            pdf.yOffset += 20;
            pdf.ensureRoom(pdfDocument, 20);
            pdf.drawLayout(30, new StaticLayout(context.getString(R.string.ventas), textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), true);
            View lineaC = LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false);
            // One row view serves the header and every item of the section: its texts are
            // overwritten and it is drawn again, so each row must set every column.
            View vistaVentas = LayoutInflater.from(context).inflate(R.layout.static_view_item_transaccion_dia, null, false);

            pdf.drawView(lineaC, 0, 595, 5, true);
            ((TextView) vistaVentas.findViewById(R.id.labFolio)).setText(context.getString(R.string.folio));
            ((TextView) vistaVentas.findViewById(R.id.labHora)).setText(context.getString(R.string.hora));
            ((TextView) vistaVentas.findViewById(R.id.labIdentificador)).setText(context.getString(R.string.cliente));
            PriceCalculator.setTextConcat(context.getString(R.string.total), " (", currency, ")", vistaVentas.findViewById(R.id.labTotal));
            ((TextView) vistaVentas.findViewById(R.id.labStatus)).setText(context.getString(R.string.status));
            vistaVentas.setBackgroundColor(Color.WHITE);
            // The header row uses the same 30 and 535 geometry as the data rows, so the columns
            // line up.
            pdf.drawView(vistaVentas, 30, 535, 14, true);
            pdf.drawView(lineaC, 0, 595, 5, true);
            // Room for a 14-high row is checked before each row is drawn.
            for (int ventasI = 0, size = ventas.size(); ventasI < size; ventasI++) {
                DayInfo ventaDia = ventas.get(ventasI);
                pdf.ensureRoom(pdfDocument, 14);
                // Even indexes use colorBlancoMenor and odd ones colorBlancoMenor2, giving
                // alternating shades that start from the first data row.
                vistaVentas.setBackgroundColor(context.getColor(ventasI % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
                // The time column is fecha from index 11 onward; for a stamp whose time part
                // starts there and reads 14:35:20, the row shows 14:35:20. A fecha shorter than 11
                // characters throws StringIndexOutOfBoundsException.
                String folio = ventaDia.folio;
                String idCliente = ventaDia.identificador;
                ((TextView) vistaVentas.findViewById(R.id.labFolio)).setText(folio);
                ((TextView) vistaVentas.findViewById(R.id.labHora)).setText(ventaDia.fecha.substring(11));

                ((TextView) vistaVentas.findViewById(R.id.labIdentificador)).setText(StringUtils.isEmpty(idCliente)
                        ? context.getString(R.string.sin_informacion) : idCliente);
                ((TextView) vistaVentas.findViewById(R.id.labTotal)).setText(numberFormat.decimalFormat.format(ventaDia.total));

                // Status codes map to the strings pagado (100), credito (200), credito_pagado
                // (300) and eliminado (900).
                switch (ventaDia.estado) {
                    case 100:
                        ((TextView) vistaVentas.findViewById(R.id.labStatus)).setText(context.getString(R.string.pagado));
                        break;
                    case 200:
                        ((TextView) vistaVentas.findViewById(R.id.labStatus)).setText(context.getString(R.string.credito));
                        break;
                    case 300:
                        ((TextView) vistaVentas.findViewById(R.id.labStatus)).setText(context.getString(R.string.credito_pagado));
                        break;
                    case 900:
                        ((TextView) vistaVentas.findViewById(R.id.labStatus)).setText(context.getString(R.string.eliminado));
                        break;
                }
                pdf.drawView(vistaVentas, 30, 535, 14, true);
            }
        }
        // Same layout as sales; the identifier column is headed proveedor, and an empty identifier
        // prints sin_informacion.
        if (compras != null && compras.size() > 0) {
            pdf.yOffset += 20;
            pdf.ensureRoom(pdfDocument, 20);
            pdf.drawLayout(30, new StaticLayout(context.getString(R.string.compras), textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), true);
            View lineaC = LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false);
            View vistaCompras = LayoutInflater.from(context).inflate(R.layout.static_view_item_transaccion_dia, null, false);

            pdf.drawView(lineaC, 0, 595, 5, true);
            ((TextView) vistaCompras.findViewById(R.id.labFolio)).setText(context.getString(R.string.folio));
            ((TextView) vistaCompras.findViewById(R.id.labHora)).setText(context.getString(R.string.hora));
            ((TextView) vistaCompras.findViewById(R.id.labIdentificador)).setText(context.getString(R.string.proveedor));
            PriceCalculator.setTextConcat(context.getString(R.string.total), " (", currency, ")", vistaCompras.findViewById(R.id.labTotal));
            ((TextView) vistaCompras.findViewById(R.id.labStatus)).setText(context.getString(R.string.status));
            vistaCompras.setBackgroundColor(Color.WHITE);
            pdf.drawView(vistaCompras, 30, 535, 14, true);
            pdf.drawView(lineaC, 0, 595, 5, true);
            for (int comprasI = 0, size = compras.size(); comprasI < size; comprasI++) {
                DayInfo compraDay = compras.get(comprasI);
                pdf.ensureRoom(pdfDocument, 14);
                vistaCompras.setBackgroundColor(context.getColor(comprasI % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
                String folio = compraDay.folio;
                String idProveedor = compraDay.identificador;
                ((TextView) vistaCompras.findViewById(R.id.labFolio)).setText(folio);
                ((TextView) vistaCompras.findViewById(R.id.labHora)).setText(compraDay.fecha.substring(11));

                ((TextView) vistaCompras.findViewById(R.id.labIdentificador)).setText(StringUtils.isEmpty(idProveedor)
                        ? context.getString(R.string.sin_informacion) : idProveedor);
                ((TextView) vistaCompras.findViewById(R.id.labTotal)).setText(numberFormat.decimalFormat.format(compraDay.total));

                switch (compraDay.estado) {
                    case 100:
                        ((TextView) vistaCompras.findViewById(R.id.labStatus)).setText(context.getString(R.string.pagado));
                        break;
                    case 200:
                        ((TextView) vistaCompras.findViewById(R.id.labStatus)).setText(context.getString(R.string.credito));
                        break;
                    case 300:
                        ((TextView) vistaCompras.findViewById(R.id.labStatus)).setText(context.getString(R.string.credito_pagado));
                        break;
                    case 900:
                        ((TextView) vistaCompras.findViewById(R.id.labStatus)).setText(context.getString(R.string.eliminado));
                        break;
                }
                pdf.drawView(vistaCompras, 30, 535, 14, true);
            }
        }
        // The first column is headed tipo and the identifier column categoria, while the rows
        // still fill them from folio and identificador.
        if (extras != null && extras.size() > 0) {
            pdf.yOffset += 20;
            pdf.ensureRoom(pdfDocument, 20);
            pdf.drawLayout(30, new StaticLayout(context.getString(R.string.ingresos_gastos_extra), textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), true);
            View lineaC = LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false);
            View vistaExtras = LayoutInflater.from(context).inflate(R.layout.static_view_item_transaccion_dia, null, false);

            pdf.drawView(lineaC, 0, 595, 5, true);
            ((TextView) vistaExtras.findViewById(R.id.labFolio)).setText(context.getString(R.string.tipo));
            ((TextView) vistaExtras.findViewById(R.id.labHora)).setText(context.getString(R.string.hora));
            ((TextView) vistaExtras.findViewById(R.id.labIdentificador)).setText(context.getString(R.string.categoria));
            PriceCalculator.setTextConcat(context.getString(R.string.total), " (", currency, ")", vistaExtras.findViewById(R.id.labTotal));
            ((TextView) vistaExtras.findViewById(R.id.labStatus)).setText(context.getString(R.string.status));
            vistaExtras.setBackgroundColor(Color.WHITE);
            pdf.drawView(vistaExtras, 30, 535, 14, true);
            pdf.drawView(lineaC, 0, 595, 5, true);
            for (int extrasI = 0, size = extras.size(); extrasI < size; extrasI++) {
                DayInfo extraDia = extras.get(extrasI);
                pdf.ensureRoom(pdfDocument, 14);
                vistaExtras.setBackgroundColor(context.getColor(extrasI % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
                String folio = extraDia.folio;
                String categoria = extraDia.identificador;
                ((TextView) vistaExtras.findViewById(R.id.labFolio)).setText(folio);
                ((TextView) vistaExtras.findViewById(R.id.labHora)).setText(extraDia.fecha.substring(11));

                ((TextView) vistaExtras.findViewById(R.id.labIdentificador)).setText(StringUtils.isEmpty(categoria)
                        ? context.getString(R.string.sin_informacion) : categoria);
                ((TextView) vistaExtras.findViewById(R.id.labTotal)).setText(numberFormat.decimalFormat.format(extraDia.total));

                switch (extraDia.estado) {
                    case 100:
                        ((TextView) vistaExtras.findViewById(R.id.labStatus)).setText(context.getString(R.string.pagado));
                        break;
                    case 200:
                        ((TextView) vistaExtras.findViewById(R.id.labStatus)).setText(context.getString(R.string.credito));
                        break;
                    case 300:
                        ((TextView) vistaExtras.findViewById(R.id.labStatus)).setText(context.getString(R.string.credito_pagado));
                        break;
                    case 900:
                        ((TextView) vistaExtras.findViewById(R.id.labStatus)).setText(context.getString(R.string.eliminado));
                        break;
                }
                pdf.drawView(vistaExtras, 30, 535, 14, true);
            }
        }

        // Loan rows show "..." in the first column, yo_presto when categoria is 60 and me_prestan
        // for any other value, and print cantidad instead of total.
        if (prestamos != null && prestamos.size() > 0) {
            pdf.yOffset += 20;
            pdf.ensureRoom(pdfDocument, 20);
            pdf.drawLayout(30, new StaticLayout(context.getString(R.string.prestamo), textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), true);
            View lineaC = LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false);
            View vistaPrestamos = LayoutInflater.from(context).inflate(R.layout.static_view_item_transaccion_dia, null, false);

            pdf.drawView(lineaC, 0, 595, 5, true);
            ((TextView) vistaPrestamos.findViewById(R.id.labFolio)).setText(context.getString(R.string.folio));
            ((TextView) vistaPrestamos.findViewById(R.id.labHora)).setText(context.getString(R.string.hora));
            ((TextView) vistaPrestamos.findViewById(R.id.labIdentificador)).setText(context.getString(R.string.tipo));
            PriceCalculator.setTextConcat(context.getString(R.string.total), " (", currency, ")", vistaPrestamos.findViewById(R.id.labTotal));
            ((TextView) vistaPrestamos.findViewById(R.id.labStatus)).setText(context.getString(R.string.status));
            vistaPrestamos.setBackgroundColor(Color.WHITE);
            pdf.drawView(vistaPrestamos, 30, 535, 14, true);
            pdf.drawView(lineaC, 0, 595, 5, true);
            for (int prestamosI = 0, size = prestamos.size(); prestamosI < size; prestamosI++) {
                DayInfo prestamoDia = prestamos.get(prestamosI);
                pdf.ensureRoom(pdfDocument, 14);
                vistaPrestamos.setBackgroundColor(context.getColor(prestamosI % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
                int kind = prestamoDia.categoria;

                ((TextView) vistaPrestamos.findViewById(R.id.labFolio)).setText("...");
                ((TextView) vistaPrestamos.findViewById(R.id.labHora)).setText(prestamoDia.fecha.substring(11));

                ((TextView) vistaPrestamos.findViewById(R.id.labIdentificador)).setText(kind == 60
                        ? context.getString(R.string.yo_presto)
                        : context.getString(R.string.me_prestan));
                ((TextView) vistaPrestamos.findViewById(R.id.labTotal)).setText(numberFormat.decimalFormat.format(prestamoDia.cantidad));

                // For loans, 100 and 300 both read pagado and 200 reads activo.
                switch (prestamoDia.estado) {
                    case 100:
                        ((TextView) vistaPrestamos.findViewById(R.id.labStatus)).setText(context.getString(R.string.pagado));
                        break;
                    case 200:
                        ((TextView) vistaPrestamos.findViewById(R.id.labStatus)).setText(context.getString(R.string.activo));
                        break;
                    case 300:
                        ((TextView) vistaPrestamos.findViewById(R.id.labStatus)).setText(context.getString(R.string.pagado));
                        break;
                    case 900:
                        ((TextView) vistaPrestamos.findViewById(R.id.labStatus)).setText(context.getString(R.string.eliminado));
                        break;
                }
                pdf.drawView(vistaPrestamos, 30, 535, 14, true);
            }
        }
        // Rental rows print identificador as it is, and their statuses read finalizado for 100 and
        // 300 and activo for 200.
        if (rentas != null && rentas.size() > 0) {
            pdf.yOffset += 20;
            pdf.ensureRoom(pdfDocument, 20);
            pdf.drawLayout(30, new StaticLayout(context.getString(R.string.rentas), textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), true);
            View lineaC = LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false);
            View vistaRentas = LayoutInflater.from(context).inflate(R.layout.static_view_item_transaccion_dia, null, false);

            pdf.drawView(lineaC, 0, 595, 5, true);
            ((TextView) vistaRentas.findViewById(R.id.labFolio)).setText(context.getString(R.string.folio));
            ((TextView) vistaRentas.findViewById(R.id.labHora)).setText(context.getString(R.string.hora));
            ((TextView) vistaRentas.findViewById(R.id.labIdentificador)).setText(context.getString(R.string.cliente));
            PriceCalculator.setTextConcat(context.getString(R.string.total), " (", currency, ")", vistaRentas.findViewById(R.id.labTotal));
            ((TextView) vistaRentas.findViewById(R.id.labStatus)).setText(context.getString(R.string.status));
            vistaRentas.setBackgroundColor(Color.WHITE);
            pdf.drawView(vistaRentas, 30, 535, 14, true);
            pdf.drawView(lineaC, 0, 595, 5, true);
            for (int rentasI = 0, size = rentas.size(); rentasI < size; rentasI++) {
                DayInfo rentaDia = rentas.get(rentasI);
                pdf.ensureRoom(pdfDocument, 14);
                vistaRentas.setBackgroundColor(context.getColor(rentasI % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
                String folio = rentaDia.folio;
                String idInquilino = rentaDia.identificador;

                ((TextView) vistaRentas.findViewById(R.id.labFolio)).setText(folio);
                ((TextView) vistaRentas.findViewById(R.id.labHora)).setText(rentaDia.fecha.substring(11));
                ((TextView) vistaRentas.findViewById(R.id.labIdentificador)).setText(idInquilino);
                ((TextView) vistaRentas.findViewById(R.id.labTotal)).setText(numberFormat.decimalFormat.format(rentaDia.total));

                switch (rentaDia.estado) {
                    case 100:
                        ((TextView) vistaRentas.findViewById(R.id.labStatus)).setText(context.getString(R.string.finalizado));
                        break;
                    case 200:
                        ((TextView) vistaRentas.findViewById(R.id.labStatus)).setText(context.getString(R.string.activo));
                        break;
                    case 300:
                        ((TextView) vistaRentas.findViewById(R.id.labStatus)).setText(context.getString(R.string.finalizado));
                        break;
                    case 900:
                        ((TextView) vistaRentas.findViewById(R.id.labStatus)).setText(context.getString(R.string.eliminado));
                        break;
                }
                pdf.drawView(vistaRentas, 30, 535, 14, true);
            }
        }
        // Payments are drawn last. The identifier header joins cliente, proveedor and categoria
        // with slashes because a payment row can belong to any kind of transaction.
        if (pagos != null && pagos.size() > 0) {
            pdf.yOffset += 20;
            pdf.ensureRoom(pdfDocument, 20);
            pdf.drawLayout(30, new StaticLayout(context.getString(R.string.pagos), textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), true);
            View lineaC = LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false);
            View vistaPagos = LayoutInflater.from(context).inflate(R.layout.static_view_item_transaccion_dia, null, false);

            pdf.drawView(lineaC, 0, 595, 5, true);
            ((TextView) vistaPagos.findViewById(R.id.labFolio)).setText(context.getString(R.string.folio));
            ((TextView) vistaPagos.findViewById(R.id.labHora)).setText(context.getString(R.string.hora));
            ((TextView) vistaPagos.findViewById(R.id.labIdentificador)).setText(MiscUtils.concatFiveString(context.getString(R.string.cliente), "/",
                    context.getString(R.string.proveedor), "/", context.getString(R.string.categoria)));
            PriceCalculator.setTextConcat(context.getString(R.string.total), " (", currency, ")", vistaPagos.findViewById(R.id.labTotal));
            ((TextView) vistaPagos.findViewById(R.id.labStatus)).setText(context.getString(R.string.status));
            vistaPagos.setBackgroundColor(Color.WHITE);
            pdf.drawView(vistaPagos, 30, 535, 14, true);
            pdf.drawView(lineaC, 0, 595, 5, true);
            for (int pagosI = 0, size = pagos.size(); pagosI < size; pagosI++) {
                DayInfo pagoDia = pagos.get(pagosI);
                pdf.ensureRoom(pdfDocument, 14);
                vistaPagos.setBackgroundColor(pagosI % 2 == 0 ? context.getColor(R.color.colorBlancoMenor) : context.getColor(R.color.colorBlancoMenor2));
                String folio = pagoDia.folio;
                String entidad = pagoDia.identificador;
                // categoria picks the kind that is appended to the status: 10 venta, 20 compra, 30
                // ingreso_extra, 40 gasto_extra, 60 yo_presto, 70 me_prestan, 90 renta. Any other
                // value leaves tipo empty, so only the status and " / " are shown.
                int kind = pagoDia.categoria;
                String tipo = "";
                switch (kind) {
                    case 10:
                        tipo = context.getString(R.string.venta);
                        break;
                    case 20:
                        tipo = context.getString(R.string.compra);
                        break;
                    case 30:
                        tipo = context.getString(R.string.ingreso_extra);
                        break;
                    case 40:
                        tipo = context.getString(R.string.gasto_extra);
                        break;
                    case 60:
                        tipo = context.getString(R.string.yo_presto);
                        break;
                    case 70:
                        tipo = context.getString(R.string.me_prestan);
                        break;
                    case 90:
                        tipo = context.getString(R.string.renta);
                        break;
                }
                ((TextView) vistaPagos.findViewById(R.id.labFolio)).setText(folio);
                ((TextView) vistaPagos.findViewById(R.id.labHora)).setText(pagoDia.fecha.substring(11));

                ((TextView) vistaPagos.findViewById(R.id.labIdentificador)).setText(StringUtils.isEmpty(entidad)
                        ? context.getString(R.string.sin_informacion) : entidad);
                ((TextView) vistaPagos.findViewById(R.id.labTotal)).setText(numberFormat.decimalFormat.format(pagoDia.total));

                // The status column joins status and kind with " / ". For rentals (categoria 90),
                // 200 reads activo and 300 finalizado; for every other kind they read credito and
                // credito_pagado. Example: estado 300 with categoria 10 prints credito_pagado /
                // venta.
                switch (pagoDia.estado) {
                    case 100:
                        MiscUtils.setConcatTextTwo(context.getString(R.string.pagado), " / ", tipo, ((TextView) vistaPagos.findViewById(R.id.labStatus)));
                        break;
                    case 200:
                        MiscUtils.setConcatTextTwo(context.getString(kind == 90 ? R.string.activo : R.string.credito),
                                " / ", tipo, ((TextView) vistaPagos.findViewById(R.id.labStatus)));
                        break;
                    case 300:
                        MiscUtils.setConcatTextTwo(context.getString(kind == 90 ? R.string.finalizado : R.string.credito_pagado),
                                " / ", tipo, ((TextView) vistaPagos.findViewById(R.id.labStatus)));
                        break;
                    case 900:
                        MiscUtils.setConcatTextTwo(context.getString(R.string.eliminado), " / ", tipo, ((TextView) vistaPagos.findViewById(R.id.labStatus)));
                        break;
                }
                pdf.drawView(vistaPagos, 30, 535, 14, true);
            }
        }
        // Closes the page that pdf.page holds once all drawing is done; ensureRoom also receives
        // the document, and PdfDocument refuses to write while a page is still open.
        pdfDocument.finishPage((PdfDocument.Page) pdf.page);

        // Saves with the reporte_extension string and shows the result in the share dialog titled
        // transaccion_dia.
        shareDialog.showFile(context, 20, pdf.savePdf(pdfDocument, context.getString(R.string.reporte_extension)),
                "" + getString(R.string.transaccion_dia));
    }

    /**
     * Groups the selected section's rows by hour and gives the chart one entry per hour. The key
     * is the text before the first colon of fecha from index 11, so 14:35:20 falls under 14 with
     * the label 14:00 - 14:59. HashMap order is unspecified, so each branch sorts its entries
     * before showing them. A branch with nothing to plot breaks to the final null call; an unknown
     * position returns and leaves the chart as it was.
     */
    public final void updateChart() {
        List<ChartEntry> listResult = new ArrayList<>();
        switch (filterSpinner.getSelectedItemPosition()) {
            // Sales payments: only pagos rows with categoria 10 are summed by total; when none
            // match, the map stays empty and the branch falls through to clearing.
            case 1: // Pagos de ventas...
                List<DayInfo> pagos = pagosAdapter.dayList;
                if (pagos != null && pagos.size() >= 1) {
                    Map<String, Double> candyMap = new HashMap<>();
                    for (DayInfo pago : pagos) {
                        int kind = pago.categoria;
                        if (kind == 10) {
                            String horaCorte = pago.fecha.substring(11);
                            String horaMenor = horaCorte.split(":")[0];
                            if (candyMap.containsKey(horaMenor)) {
                                candyMap.put(horaMenor, candyMap.get(horaMenor) + pago.total);
                            } else {
                                candyMap.put(horaMenor, pago.total);
                            }
                        }
                    }
                    if (candyMap.size() > 0) {
                        Set<Map.Entry<String, Double>> sets = candyMap.entrySet();
                        for (Map.Entry<String, Double> item : sets) {
                            String titulo = item.getKey();
                            String hora = String.format("%s:00 - %s:59", item.getKey(), item.getKey());
                            String txtEntrada = getString(R.string.suma);
                            double valueEntrada = item.getValue();
                            listResult.add(new ChartEntry(titulo, hora, txtEntrada, null, valueEntrada, null));
                        }
                        Collections.sort(listResult, new ComparatorFactory(26));
                        chartController.show(listResult, activity.getColor(R.color.colorAzul),
                                activity.getColor(R.color.colorVerde));
                        return;
                    }
                }
                break;
            // Sales: two series per hour, index 0 summing total and index 1 summing cantidad,
            // labelled suma and check. Example: two sales in hour 09 with totals 40 and 60 and
            // cantidades 2 and 3 give {100.0, 5.0}.
            case 0: // Ventas sumatoria E/S
                List<DayInfo> ventas = ventasAdapter.dayList;

                if (ventas != null && ventas.size() >= 1) {
                    Map<String, Double[]> candyMap = new HashMap<>();
                    for (DayInfo venta : ventas) {
                        double salida = venta.cantidad;
                        String horaCorte = venta.fecha.substring(11);
                        String horaMenor = horaCorte.split(":")[0];
                        if (candyMap.containsKey(horaMenor)) {
                            Double[] candys = candyMap.get(horaMenor);
                            candys[0] = candys[0] + venta.total;
                            candys[1] = candys[1] + salida;
                            candyMap.put(horaMenor, candys);
                        } else {
                            candyMap.put(horaMenor, new Double[]{
                                    venta.total, salida
                            });
                        }
                    }
                    Set<Map.Entry<String, Double[]>> sets = candyMap.entrySet();
                    for (Map.Entry<String, Double[]> item : sets) {
                        String titulo = item.getKey();
                        String hora = String.format("%s:00 - %s:59", item.getKey(), item.getKey());
                        double valueEntrada = item.getValue()[0];
                        Double valueSalida = item.getValue()[1];
                        listResult.add(new ChartEntry(titulo, hora, getString(R.string.suma),
                                getString(R.string.check), valueEntrada, valueSalida));
                    }

                    Collections.sort(listResult, new ComparatorFactory(25));
                    chartController.show(listResult, activity.getColor(R.color.colorAzul),
                            activity.getColor(R.color.colorVerde));
                    return;
                }
                break;
            // Purchases: one series of total per hour; every purchase row counts, so the map has
            // an entry whenever the list has a row.
            case 2: // Compras sumatoria
                List<DayInfo> compras = comprasAdapter.dayList;

                if (compras != null && compras.size() >= 1) {
                    Map<String, Double> candyMap = new HashMap<>();
                    for (DayInfo compra : compras) {
                        String horaCorte = compra.fecha.substring(11);
                        String horaMenor = horaCorte.split(":")[0];
                        if (candyMap.containsKey(horaMenor)) {
                            candyMap.put(horaMenor, candyMap.get(horaMenor) + compra.total);
                        } else {
                            candyMap.put(horaMenor, compra.total);
                        }
                    }
                    Set<Map.Entry<String, Double>> sets = candyMap.entrySet();
                    for (Map.Entry<String, Double> item : sets) {
                        String titulo = item.getKey();
                        String hora = String.format("%s:00 - %s:59", item.getKey(), item.getKey());
                        double valueEntrada = item.getValue();
                        listResult.add(new ChartEntry(titulo, hora, getString(R.string.suma),
                                null, valueEntrada, null));
                    }

                    Collections.sort(listResult, new ComparatorFactory(27));
                    chartController.show(listResult, activity.getColor(R.color.colorNaranja),
                            activity.getColor(R.color.colorVerde));
                    return;
                }
                break;
            // Purchase payments: only pagos rows with categoria 20 are summed; no match leaves the
            // map empty and the chart is cleared.
            case 3: // Pagos de compras...
                List<DayInfo> pagos2 = pagosAdapter.dayList;
                if (pagos2 != null && pagos2.size() >= 1) {
                    Map<String, Double> candyMap = new HashMap<>();

                    for (DayInfo venta : pagos2) {
                        if (venta.categoria != 20) continue;
                        String horaCorte = venta.fecha.substring(11);
                        String horaMenor = horaCorte.split(":")[0];
                        if (candyMap.containsKey(horaMenor)) {
                            Double candys = candyMap.get(horaMenor);
                            candys = candys + venta.total;
                            candyMap.put(horaMenor, candys);
                        } else {
                            candyMap.put(horaMenor, venta.total);
                        }
                    }

                    if (candyMap.size() > 0) {
                        Set<Map.Entry<String, Double>> sets = candyMap.entrySet();
                        for (Map.Entry<String, Double> item : sets) {
                            String etiqueta = item.getKey();
                            String titulo = String.format("%s:00 - %s:59", item.getKey(), item.getKey());
                            String entrada = getString(R.string.suma);
                            double value = item.getValue();
                            listResult.add(new ChartEntry(etiqueta, titulo, entrada, null, value, null));
                        }
                        Collections.sort(listResult, new ComparatorFactory(28));
                        chartController.show(listResult, activity.getColor(R.color.colorNaranja),
                                activity.getColor(R.color.colorVerde));

                        return;
                    }
                }
                break;
            // Extras and loans together: categoria 30 or 70 adds to the + series at index 0 and
            // every other categoria to the - series at index 1. Example: in hour 10 an extra of
            // kind 30 for 50 and a loan of kind 60 for 20 give {50.0, 20.0}.
            case 4: // Extra y prestamo sumados...
                List<DayInfo> extrasYPrestamos = new ArrayList<>();
                List<DayInfo> lista = extraAdapter.dayList;
                if (lista != null) extrasYPrestamos.addAll(lista);
                lista = prestamoAdapter.dayList;
                if (lista != null) extrasYPrestamos.addAll(lista);

                // Either list may be null; only when the two together hold no rows is the chart
                // cleared.
                if (extrasYPrestamos.size() < 1) break;

                Map<String, Double[]> candyMap4 = new HashMap<>();
                for (DayInfo venta : extrasYPrestamos) {
                    int kind = venta.categoria;
                    String horaCorte = venta.fecha.substring(11);
                    String horaMenor = horaCorte.split(":")[0];
                    if (candyMap4.containsKey(horaMenor)) {
                        Double[] candys = candyMap4.get(horaMenor);
                        if (kind == 30 || kind == 70) {
                            candys[0] = candys[0] + venta.total;
                        } else {
                            candys[1] = candys[1] + venta.total;
                        }
                        candyMap4.put(horaMenor, candys);
                    } else {
                        if (kind == 30 || kind == 70) {
                            candyMap4.put(horaMenor, new Double[]{
                                    venta.total, 0.0
                            });
                        } else {
                            candyMap4.put(horaMenor, new Double[]{
                                    0.0, venta.total
                            });
                        }
                    }
                }
                Set<Map.Entry<String, Double[]>> sets4 = candyMap4.entrySet();
                for (Map.Entry<String, Double[]> item : sets4) {
                    String titulo = item.getKey();
                    String hora = String.format("%s:00 - %s:59", item.getKey(), item.getKey());
                    double valueEntrada = item.getValue()[0];
                    Double valueSalida = item.getValue()[1];
                    listResult.add(new ChartEntry(titulo, hora, "+", "-", valueEntrada, valueSalida));
                }

                Collections.sort(listResult, new ComparatorFactory(29));
                chartController.show(listResult, activity.getColor(R.color.colorAzul),
                        activity.getColor(R.color.colorMorado));
                return;
            // Payments of extras and loans: only categoria 30, 40, 50, 60 and 70 count, with 30
            // and 60 adding to + and 40, 50 and 70 to -. Example: in hour 16 a kind 60 payment of
            // 25 and a kind 40 payment of 10 give {25.0, 10.0}.
            case 5: // Pagos de ingresos/gastos extra y prestamos
                List<DayInfo> totalList2 = pagosAdapter.dayList;
                if (totalList2 == null || totalList2.size() < 1) break;

                Map<String, Double[]> candyMap5 = new HashMap<>();
                for (DayInfo venta : totalList2) {
                    int kind = venta.categoria;
                    if (kind == 30 || kind == 40 || kind == 50 || kind == 60 || kind == 70) {
                        String horaCorte = venta.fecha.substring(11);
                        String horaMenor = horaCorte.split(":")[0];
                        if (candyMap5.containsKey(horaMenor)) {
                            Double[] candys = candyMap5.get(horaMenor);
                            if (kind == 30 || kind == 60) {
                                candys[0] = candys[0] + venta.total;
                            } else candys[1] = candys[1] + venta.total;
                        } else {
                            if (kind == 30 || kind == 60) candyMap5.put(horaMenor, new Double[]{
                                    venta.total, 0.0
                            });
                            else candyMap5.put(horaMenor, new Double[]{
                                    0.0, venta.total
                            });
                        }
                    }
                }

                // Payments exist but none has a counted categoria, so the chart is cleared.
                if (candyMap5.size() <= 0) break;

                Set<Map.Entry<String, Double[]>> sets5 = candyMap5.entrySet();
                for (Map.Entry<String, Double[]> item : sets5) {
                    String titulo = item.getKey();
                    String hora = String.format("%s:00 - %s:59", item.getKey(), item.getKey());
                    double valueEntrada = item.getValue()[0];
                    Double valueSalida = item.getValue()[1];
                    listResult.add(new ChartEntry(titulo, hora, "+", "-", valueEntrada, valueSalida));
                }

                // This branch sorts with PagoSortComparator(0) instead of a ComparatorFactory
                // mode.
                Collections.sort(listResult, new PagoSortComparator(0));
                chartController.show(listResult, activity.getColor(R.color.colorAzul),
                        activity.getColor(R.color.colorMorado));
                return;
            default:
                return;
        }
        // Reached only through a break, when the selected branch found nothing to plot; passes
        // null and zero colors to the chart controller.
        chartController.show(null, 0, 0);
    }

    /**
     * Handles only the profit edit button: the saved profit settings are loaded into the dialog so
     * it opens showing them, an IntCallback built with 17 and this fragment becomes its listener,
     * and the dialog is shown.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnEditGanancia) {
            ProfitConfigDialog dialog = profitConfigDialog;
            IntCallback callback = new IntCallback(17, this);
            // Load the saved profit options into the dialog's check boxes
            boolean[] config = SettingsStore.getProfitConfig(dialog.getContext());
            // Indexes 0 to 10 map one to one onto the eleven check boxes, so the stored array must
            // hold at least eleven values or an ArrayIndexOutOfBoundsException is thrown.
            dialog.checkVentasPagadas.setChecked(config[0]);
            dialog.checkVentasPagos.setChecked(config[1]);
            dialog.checkIngresosPagadas.setChecked(config[2]);
            dialog.checkIngresosPagos.setChecked(config[3]);
            dialog.checkPrestamoPagos.setChecked(config[4]);
            dialog.checkRentasPagos.setChecked(config[5]);
            dialog.checkGastosPagadas.setChecked(config[6]);
            dialog.checkGastosPagos.setChecked(config[7]);
            dialog.checkSalario.setChecked(config[8]);
            dialog.checkComision.setChecked(config[9]);
            dialog.checkMePrestan.setChecked(config[10]);
            dialog.listener = callback;
            dialog.show();
        }
    }
}
