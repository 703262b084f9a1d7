/*
 * Shows an employee report for a chosen date interval in a grid and exports it as a PDF. The
 * lifecycle methods set up formatting helpers and views, then loadData starts a DataTask that is
 * given this fragment and fills the adapter's data, which exportPdf later reads as
 * EmployeeReportRow items. Picking an interval, toggling the credit checkbox or resuming after an
 * interrupted load each call loadData again. onPause cancels any running task and clears loadTask,
 * so onResume can tell an interrupted load from a finished one. The export draws a header block, a
 * column header row and one row per employee, using page state held by CreditReportPdf.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

import unnamed.DataTask;
import unnamed.DateFormatter;
import unnamed.PriceCalculator;
import unnamed.CreditReportPdf;
import unnamed.DbResultAdapter;
import unnamed.EmployeeReportRow;
import unnamed.FileShareDialog;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.ReportAdapter;
import unnamed.ReportQueries;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class EmpleadosReporte extends Fragment implements IntervaloModal.OnSelectIntervaloListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach; every string, setting and dialog
     * lookup in this class goes through it.
     */
    public Activity activity;
    public IntervaloModal intervalPicker;
    public TextView dateLabel;
    public IndicadorLoadView loadIndicator;
    /**
     * Current load, or null when none has started since the last pause; onResume reads null here
     * together with the indicator to decide whether to reload.
     */
    public DataTask loadTask;
    public CheckBox creditCheckBox;
    public ReportAdapter adapter;
    public DateFormatter sessionHelper;
    public NumberFormats settings;
    public String currency;
    public ReportQueries permissionHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host must be an Activity; any other context goes to
            // DbResultAdapter.throwClassCast instead of being stored.
            activity = (Activity) context;

        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The cast requires the host to be a DetailActivity; the up arrow enabled here is handled
        // by the android.R.id.home case in onOptionsItemSelected.
        ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.empleado);
        }

        // Number format and currency are read once here for the grid; exportPdf reads both again
        // from SettingsStore when it runs.
        settings = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        sessionHelper = DateFormatter.getInstance();
        currency = SettingsStore.getCurrency(activity);
        permissionHelper = new ReportQueries(activity, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The picker's offset comes from AppConfig.HISTORICO_TIME_TRANSACCION.
        intervalPicker = new IntervaloModal(activity);
        intervalPicker.setOffset(AppConfig.HISTORICO_TIME_TRANSACCION);

        return inflater.inflate(R.layout.fragment_empleados_reporte, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        // The adapter receives the fragment, so the load task can reach it and replace its data;
        // exportPdf reads that same data field.
        adapter = new ReportAdapter(this, 3);
        gridView.setAdapter(adapter);

        dateLabel = (TextView) view.findViewById(R.id.labFecha);
        loadIndicator = (IndicadorLoadView) view.findViewById(R.id.indicadorLoad);

        creditCheckBox = (CheckBox) view.findViewById(R.id.checkCredito);
        // Registered before the first load, so every later check change triggers loadData.
        creditCheckBox.setOnCheckedChangeListener(this);

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A load cut short by onPause leaves loadTask null while the indicator still reports
        // loading; only that combination restarts the load, so a finished load isn't repeated on
        // every resume.
        if (loadTask == null && loadIndicator.isLoading()) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        // Cancelling with interruption and clearing the field before super.onPause is what lets
        // onResume detect the interrupted load.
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
        // Ids 500 and 300 are the two items added in onCreateOptionsMenu: 500 opens the interval
        // picker and 300 exports the PDF.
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
        // Both items have empty titles, so only their icons identify them in the action bar.
        menu.add(Menu.NONE, 500, 500, "").setIcon(2131231291).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 300, 300, "").setIcon(2131231284).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 8787 is handled, and export is retried only when the first result is
        // granted; a denial does nothing.
        if (requestCode == 8787) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                exportPdf();
            }
        }
    }

    /*
     * Carga de la información y generacion del pdf
     * ----------------------------------------------------------------------
     * */

    public final void loadData() {
        // Each call replaces the reference with a new task without cancelling an earlier one; only
        // onPause cancels.
        loadTask = new DataTask(this);
        loadTask.execute();
    }

    public final void exportPdf() {
        List<EmployeeReportRow> list = (List<EmployeeReportRow>) adapter.data;
        // With no loaded rows there is nothing to draw, so the user gets an alert instead of a
        // blank file.
        if (list == null || list.size() == 0) {
            Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
            return;
        }

        String title = getString(R.string.empleados);
        FileShareDialog fileShareDialog = new FileShareDialog(activity, false);
        CreditReportPdf generator = new CreditReportPdf(activity);

        // The interval text shown on screen is reused verbatim as the PDF subtitle.
        String dates = dateLabel.getText().toString();

        list = (List<EmployeeReportRow>) adapter.data;
        // Obtener información
        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, document);
        // The generator's page, canvas and yOffset act as the drawing cursor that each draw call
        // reads and advances.
        generator.page = page;
        generator.canvas = page.getCanvas();
        generator.yOffset = 0;

        String currency = SettingsStore.getCurrency(activity);
        generator.drawHeader(false);
        // Leaves 40 units below the header; the title at 15pt and the interval at 13pt are then
        // laid out 400 wide at x offset 30.
        generator.yOffset += 40;

        NumberFormats settings = NumberFormats.create(SettingsStore.getNumericFormat(activity));

        TextPaint textPaint = MiscUtils.createTextPaint(15.0f);
        StaticLayout layout = new StaticLayout(title, textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        generator.drawLayout(30, layout, true);

        textPaint.setTextSize(13.0f);
        layout = new StaticLayout(dates, textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        generator.drawLayout(30, layout, true);
        generator.yOffset += 20;

        LayoutInflater inflater = LayoutInflater.from(activity);
        // One inflated row view is the template for the column header and for every employee row;
        // its labels are rewritten before each draw.
        View view = inflater.inflate(R.layout.static_view_empleado_resumen_item, null, false);
        int width = 595;

        TextView labEmpleado = (TextView) view.findViewById(R.id.labEmpleado);
        TextView labPuesto = (TextView) view.findViewById(R.id.labPuesto);

        TextView labAsistencia = (TextView) view.findViewById(R.id.labAsistencia);
        TextView labFalta = (TextView) view.findViewById(R.id.labFalta);
        TextView labRetardo = (TextView) view.findViewById(R.id.labRetardo);
        TextView labOtro = (TextView) view.findViewById(R.id.labOtro);

        TextView labSalario = (TextView) view.findViewById(R.id.labSalario);
        TextView labComision = (TextView) view.findViewById(R.id.labComision);
        TextView labVentas = (TextView) view.findViewById(R.id.labVentas);
        TextView labCompras = (TextView) view.findViewById(R.id.labCompras);

        labEmpleado.setText(activity.getString(R.string.empleado));
        labPuesto.setText(activity.getString(R.string.puesto));

        labAsistencia.setText(activity.getString(R.string.asistencia));
        labFalta.setText(activity.getString(R.string.falta));
        labRetardo.setText(activity.getString(R.string.retardo));
        labOtro.setText(activity.getString(R.string.otro));

        labSalario.setText(activity.getString(R.string.salario));
        labComision.setText(R.string.comision);
        labVentas.setText(activity.getString(R.string.ventas));
        labCompras.setText(activity.getString(R.string.compras));

        // Drawn 595 wide and 60 high, the same height that ensureRoom asks for before each data
        // row.
        generator.drawView(view, 0.0f, width, 60, true);
        generator.yOffset += 20;

        String tag = activity.getString(R.string.suma);
        for (EmployeeReportRow row : list) {
            // Verificar si cabe en el pdf
            generator.ensureRoom(document, 60);

            String empleado = row.nombre;
            String puesto = row.puesto;

            labEmpleado.setText(empleado);

            if (StringUtils.isEmpty(puesto))
                puesto = activity.getString(R.string.sin_informacion);
            labPuesto.setText(puesto);

            // Counts get a leading '#', so an asistencia of 12 is shown as "#12".
            labAsistencia.setText("#" + row.asistencia);
            labRetardo.setText("#" + row.retardo);
            labFalta.setText("#" + row.falta);
            labOtro.setText("#" + row.otro);

            NumberFormat numberFormat = settings.decimalFormat;
            // Each amount label is the suma string, a space, the currency and the
            // decimal-formatted amount, joined by PriceCalculator.setTextConcat.
            PriceCalculator.setTextConcat(tag, " ", currency, numberFormat.format(row.salario), labSalario);
            PriceCalculator.setTextConcat(activity.getString(R.string.suma), " ", currency, numberFormat.format(row.comision), labComision);
            PriceCalculator.setTextConcat(activity.getString(R.string.suma), " ", currency, numberFormat.format(row.ventas), labVentas);
            PriceCalculator.setTextConcat(activity.getString(R.string.suma), " ", currency, numberFormat.format(row.compras), labCompras);

            generator.drawView(view, 0.0f, 595, 60, true);
        }

        // Finalizar el pdf
        document.finishPage((PdfDocument.Page) generator.page);

        // The page the generator holds is finished first; savePdf then writes the document using
        // the reporte_extension string, and its result is passed to the share dialog with the
        // title.
        fileShareDialog.showFile(activity, 20, generator.savePdf(document, activity.getString(R.string.reporte_extension)), title + "");
    }
}
