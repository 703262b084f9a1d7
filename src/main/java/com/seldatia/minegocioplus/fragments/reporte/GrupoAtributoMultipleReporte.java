/*
 * Shows a grouped summary of sales, purchases, extra income and extra expenses, titled by payment
 * method or employee according to the "transaccion" argument, as a grid with a pie-chart header
 * and a PDF export. onCreateView checks the argument and builds the helpers, and onViewCreated
 * wires the header, chart and concept spinner, then starts a BackgroundLoadTask that is given this
 * fragment and fills the adapter's data. Changing the spinner only redraws the chart from that
 * loaded data through updateChart, using the per-concept value fields held here. As in the
 * employee report, onPause cancels the task and onResume restarts a load it interrupted; exportPdf
 * draws a header block and one striped row per PaymentSummary.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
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
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.HeaderGridView;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.BackgroundLoadTask;
import unnamed.ChartEntry;
import unnamed.ChartMarkerView;
import unnamed.PriceCalculator;
import unnamed.CreditReportPdf;
import unnamed.DateFormatter;
import unnamed.DbResultAdapter;
import unnamed.FileShareDialog;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.PaymentSummary;
import unnamed.PersistenceAction;
import unnamed.ReportAdapter;
import unnamed.ReportQueries;
import unnamed.SettingsStore;
import unnamed.SharedUtils;
import unnamed.StringUtils;

public class GrupoAtributoMultipleReporte extends Fragment implements CompoundButton.OnCheckedChangeListener, IntervaloModal.OnSelectIntervaloListener, AdapterView.OnItemSelectedListener {

    public Activity activity;
    public IntervaloModal intervalPicker;
    public TextView dateLabel;
    public IndicadorLoadView loadIndicator;
    /**
     * Draws the pie chart; its chart field is attached in onViewCreated and updateChart feeds it
     * entries.
     */
    public PersistenceAction chartController;
    public ReportAdapter adapter;
    public DateFormatter sessionHelper;
    public Spinner spinner;
    public NumberFormats settings;
    public String currency;
    public ReportQueries permissionHelper;
    public BackgroundLoadTask loadTask;
    /**
     * Value of the "transaccion" argument; 518 titles the screen and PDF with forma_pago and 524
     * with empleado, and the blank-name placeholder uses empleado only for 524.
     */
    public int transactionType;
    public int userMode;

    /**
     * Per-concept values passed with every chart entry of that concept in updateChart; the spinner
     * position picks which one is used.
     */
    public double ventasValue;
    public double comprasValue;
    public double ingresoExtraValue;
    public double gastoExtraValue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            activity = (Activity) context;

        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without the "transaccion" argument the title can't be chosen, so the host is finished
        // and no view is returned, which also means onViewCreated isn't called.
        if (getArguments() == null || !getArguments().containsKey("transaccion")) {
            activity.finish();
            return null;
        }

        // Enabled only after the argument check, so an invalid start never adds the menu.
        setHasOptionsMenu(true);

        transactionType = getArguments().getInt("transaccion");

        ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Any other transaction type leaves the action bar title unchanged.
            switch (transactionType) {
                case 518:
                    actionBar.setTitle(R.string.forma_pago);
                    break;
                case 524:
                    actionBar.setTitle(R.string.empleado);
                    break;
            }
        }

        settings = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        sessionHelper = DateFormatter.getInstance();
        currency = SettingsStore.getCurrency(activity);
        permissionHelper = new ReportQueries(activity, 1);

        intervalPicker = new IntervaloModal(activity);
        intervalPicker.setOffset(AppConfig.HISTORICO_TIME_TRANSACCION);

        // The controller keeps the number format and currency used for chart values.
        chartController = new PersistenceAction(21, settings, currency);
        userMode = SettingsStore.getUserModeCached(activity);

        return inflater.inflate(R.layout.fragment_grupo_atributo_reporte, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        View header = layoutInflater.inflate(R.layout.header_grupo_multiple_atributo, null, false);
        HeaderGridView gridView = (HeaderGridView) view.findViewById(R.id.gridView);
        View buscarLayout = view.findViewById(R.id.contentFecha);
        // The main layout's date row is hidden; the interval label is the one inside the grid
        // header, and dateLabel points there.
        buscarLayout.setVisibility(View.GONE);
        dateLabel = (TextView) header.findViewById(R.id.labFecha);
        adapter = new ReportAdapter(this, 5);
        // The header holding the chart, spinner and interval label sits above the grid rows inside
        // the same grid.
        gridView.addHeaderView(header);
        gridView.setAdapter(adapter);
        loadIndicator = (IndicadorLoadView) view.findViewById(R.id.indicadorLoad);

        PieChart chart = (PieChart) header.findViewById(R.id.chart);
        chartController.chart = chart;
        chart.setNoDataText(chart.getContext().getString(R.string.grafico_sin_informacion));
        chart.getDescription().setEnabled(false);
        // Percent values make each slice show its share rather than the raw amount; with
        // description and legend off, details come from the marker when a slice is highlighted.
        chart.setUsePercentValues(true);
        MarkerView markerView = new ChartMarkerView(chart.getContext());
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.getLegend().setEnabled(false);
        chart.animateY(2000);

        spinner = (Spinner) header.findViewById(R.id.spinner);
        // The entry order fixes the positions updateChart switches on: 0 ventas, 1 compras, 2
        // ingreso_extra, 3 gasto_extra.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                new String[]{getString(R.string.ventas),
                        getString(R.string.compras),
                        getString(R.string.ingreso_extra),
                        getString(R.string.gasto_extra)});
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(this);

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts only a load that onPause cut short: the task reference is null but the
        // indicator still shows loading.
        if (loadTask == null && loadIndicator.isLoading()) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        // Cancelling and clearing loadTask before super.onPause is what onResume relies on to spot
        // the interrupted load.
        AsyncTask task = loadTask;
        if (task != null) {
            task.cancel(true);
            loadTask = null;
        }

        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void selectIntervaloListener(Calendar initDate, Calendar finalDate) {
        loadData();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case 300:
                exportPdf();
                return true;

            case 500:
                intervalPicker.show(this);
                return true;

            case android.R.id.home:
                activity.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, 500, 500, "").setIcon(2131231291).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 300, 300, "").setIcon(2131231284).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 8787) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                exportPdf();
            }
        }
    }

    /*
     * Carga y procesamiento de la información
     * ----------------------------------------------------------------------
     * */

    public final void loadData() {
        // Each call starts a new task without cancelling one already running; only onPause
        // cancels.
        loadTask = new BackgroundLoadTask(this, 2);
        loadTask.execute();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Changing the concept only redraws from rows already loaded; with no rows the chart is
        // left as it is.
        List list = (List) adapter.data;
        if (list == null || list.size() < 1) {
            return;
        }

        updateChart((List<PaymentSummary>) adapter.data);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public final void updateChart(List<PaymentSummary> list) {
        if (list == null || list.size() < 1) {
            // A missing or empty list clears the chart by passing null with zeros.
            chartController.show(null, 0, 0);
            return;
        }

        List<ChartEntry> chartEntries = new ArrayList<>();
        String concepto;
        for (PaymentSummary row : list) {
            // The position is the same for every row, so all entries come from one concept; only
            // amounts above zero become slices, so with ventas of 300, 0 and 100 at position 0,
            // two entries are made.
            switch (spinner.getSelectedItemPosition()) {
                case 0:
                    if (row.ventas > 0) {
                        concepto = row.name;
                        // The row id as text identifies the entry, and a blank name is replaced by
                        // the sin_informacion string.
                        chartEntries.add(new ChartEntry(String.valueOf(row.id), StringUtils.isEmpty(concepto) ? activity.getString(R.string.sin_informacion) : concepto,
                                "...", "...", row.ventas, ventasValue));
                    }
                    break;

                case 1:
                    if (row.compras > 0) {
                        concepto = row.name;
                        chartEntries.add(new ChartEntry(String.valueOf(row.id), StringUtils.isEmpty(concepto) ? activity.getString(R.string.sin_informacion) : concepto,
                                "...", "...", row.compras, comprasValue));
                    }
                    break;

                case 2:
                    if (row.ingresosExtra > 0) {
                        concepto = row.name;
                        chartEntries.add(new ChartEntry(String.valueOf(row.id), StringUtils.isEmpty(concepto) ? activity.getString(R.string.sin_informacion) : concepto,
                                "...", "...", row.ingresosExtra, ingresoExtraValue));
                    }
                    break;

                case 3:
                    if (row.gastosExtra > 0) {
                        concepto = row.name;
                        chartEntries.add(new ChartEntry(String.valueOf(row.id), StringUtils.isEmpty(concepto) ? activity.getString(R.string.sin_informacion) : concepto,
                                "...", "...", row.gastosExtra, gastoExtraValue));
                    }
                    break;
            }
        }

        // If no amount was above zero, null is passed so the chart shows its no-data text instead
        // of an empty pie.
        chartController.show(chartEntries.size() > 0 ? chartEntries : null, 0, 0);
    }

    public final void exportPdf() {
        List<PaymentSummary> list = (List<PaymentSummary>) adapter.data;
        // With no loaded rows the user gets an alert instead of a blank file.
        if (list == null || list.size() == 0) {
            Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
            return;
        }

        String title;
        // Same mapping as the action bar title; any other type gives a PDF with an empty title.
        switch (transactionType) {
            case 518:
                title = getString(R.string.forma_pago);
                break;
            case 524:
                title = getString(R.string.empleado);
                break;
            default:
                title = "";
                break;
        }

        FileShareDialog fileShareDialog = new FileShareDialog(activity, false);
        CreditReportPdf generator = new CreditReportPdf(activity);

        String dates = dateLabel.getText().toString();

        list = (List<PaymentSummary>) adapter.data;
        // Obtener información
        PdfDocument document = new PdfDocument();
        // Same page setup as the employee report: the generator holds the current page, canvas and
        // vertical offset that each draw advances.
        PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, document);
        generator.page = page;
        generator.canvas = page.getCanvas();
        generator.yOffset = 0;

        String currency = SettingsStore.getCurrency(activity);
        generator.drawHeader(false);
        generator.yOffset += 40;

        NumberFormats settings = NumberFormats.create(SettingsStore.getNumericFormat(activity));

        TextPaint textPaint = MiscUtils.createTextPaint(15.0f);
        StaticLayout layout = new StaticLayout(title, textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // The title at 15pt and the interval text at 13pt are laid out 400 wide at x offset 30.
        generator.drawLayout(30, layout, true);

        textPaint.setTextSize(13.0f);
        layout = new StaticLayout(dates, textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        generator.drawLayout(30, layout, true);
        generator.yOffset += 20;

        LayoutInflater inflater = LayoutInflater.from(activity);
        // One inflated row view is the template for the header and every row; only its label texts
        // and background change between draws.
        View view = inflater.inflate(R.layout.static_view__atributo_multiple, null, false);
        int width = 595;

        TextView labNombre = (TextView) view.findViewById(R.id.labNombre);
        TextView labVentas = view.findViewById(R.id.labParam1);
        TextView labCompras = view.findViewById(R.id.labParam2);
        TextView labIngresosExtra = view.findViewById(R.id.labParam3);
        TextView labGastosExtra = view.findViewById(R.id.labParam4);

        // The header row leaves the name column blank and puts the four concept titles in the
        // amount columns.
        labNombre.setText("");
        labVentas.setText(activity.getString(R.string.ventas));
        labCompras.setText(activity.getString(R.string.compras));
        labIngresosExtra.setText(activity.getString(R.string.ingreso_extra));
        labGastosExtra.setText(activity.getString(R.string.gasto_extra));

        // One height serves the header row, every data row and the room check, so the space
        // checked matches the space each draw uses.
        int rowHeight = 43;
        generator.drawView(view, 0.0f, width, rowHeight, true);
        generator.yOffset += 20;

        int i = 0;
        for (PaymentSummary row : list) {
            // Verificar si cabe en el pdf
            generator.ensureRoom(document, rowHeight);

            String nombre = row.name;
            // A blank name becomes "<empleado>: <sin_informacion>" when the type is 524, and
            // starts with forma_pago for any other type.
            if (StringUtils.isEmpty(nombre))
                nombre = PriceCalculator.concat3(activity.getString(transactionType == 524 ? R.string.empleado : R.string.forma_pago), ": ", activity.getString(R.string.sin_informacion));

            // Rows are striped by position: rows 0, 2, 4 use colorBlancoMenor and rows 1, 3, 5 use
            // colorBlancoMenor2; the header row keeps the layout's own background because it is
            // drawn before any color is set.
            view.setBackgroundColor(activity.getColor(i % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
            labNombre.setText(nombre);
            NumberFormat numberFormat = settings.decimalFormat;
            // Each amount is the currency followed by the decimal-formatted value, joined by
            // SharedUtils.setConcatenatedText, without the suma prefix the employee report uses.
            SharedUtils.setConcatenatedText(currency, numberFormat.format(row.ventas), labVentas);
            SharedUtils.setConcatenatedText(currency, numberFormat.format(row.compras), labCompras);
            SharedUtils.setConcatenatedText(currency, numberFormat.format(row.ingresosExtra), labIngresosExtra);
            SharedUtils.setConcatenatedText(currency, numberFormat.format(row.gastosExtra), labGastosExtra);

            generator.drawView(view, 0.0f, 595, rowHeight, true);
            i++;
        }

        // Finalizar el pdf
        document.finishPage((PdfDocument.Page) generator.page);

        // savePdf writes the finished document using the reporte_extension string, and its result
        // is passed to the share dialog with the title.
        fileShareDialog.showFile(activity, 20, generator.savePdf(document, activity.getString(R.string.reporte_extension)), title + "");
    }
}
