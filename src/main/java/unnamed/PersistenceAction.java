package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.util.Mensaje;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One class for several jobs, chosen by kind:
 * 6 bar chart and 21 pie chart of ChartEntry rows (the report screens);
 * 11 answer of Play services on the scanner module (Configuracion);
 * 22 answer of the server on a purchase (Reportes);
 * and, built with a Toolbar, the drawer toggle's delegate that works on that toolbar.
 */
public final class PersistenceAction implements OnSuccessListener, ActionBarDrawerToggle.Delegate {
    public final int kind;
    public final Object fragment;
    public final Object moduleApi;
    public final Object client;
    public final NumberFormats numberFormats;
    public final String moneda;
    public Chart chart;
    public boolean configurada;
    public final Toolbar toolbar;

    public PersistenceAction(int kind, NumberFormats numberFormats, String moneda) {
        this.kind = kind;
        this.numberFormats = numberFormats;
        this.moneda = moneda;
        this.fragment = null;
        this.moduleApi = null;
        this.client = null;
        this.toolbar = null;
    }

    /**
     * Kind 11: Configuracion, the scanner module and the ModuleInstallClient. Kind 22: Reportes,
     * its progress dialog and the Purchase. The boolean only tells this form apart.
     */
    public PersistenceAction(Object fragment, Object moduleApi, Object client, int kind, boolean unused) {
        this.kind = kind;
        this.fragment = fragment;
        this.moduleApi = moduleApi;
        this.client = client;
        this.numberFormats = null;
        this.moneda = null;
        this.toolbar = null;
    }

    public PersistenceAction(Toolbar toolbar) {
        this.kind = 0;
        this.toolbar = toolbar;
        this.fragment = null;
        this.moduleApi = null;
        this.client = null;
        this.numberFormats = null;
        this.moneda = null;
    }

    // ------------------------------ graficas (6 barras, 21 pastel) ------------------------------

    public final void setupChart(Chart chart) {
        this.chart = chart;
        this.configurada = true;
        chart.setNoDataText(chart.getContext().getString(R.string.grafico_sin_informacion));
        MarkerView markerView = new ChartMarkerView(chart.getContext());
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        if (chart instanceof BarChart) {
            BarChart barChart = (BarChart) chart;
            barChart.setDrawGridBackground(false);
            barChart.getXAxis().setEnabled(false);
            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setLabelCount(5, false);
            leftAxis.setTextColor(chart.getContext().getColor(R.color.colorTextGris));
            YAxis rightAxis = barChart.getAxisRight();
            rightAxis.setLabelCount(5, false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setTextColor(chart.getContext().getColor(R.color.colorTextGris));
        } else if (chart instanceof PieChart) {
            // Las rebanadas muestran su porcentaje; el detalle sale en el marcador.
            ((PieChart) chart).setUsePercentValues(true);
        }
    }

    /**
     * Shows the rows (ChartEntry). A null list empties the chart, which then shows its no-data
     * text. Bars: one bar per row in color1, and beside it the secondary value in color2 when the
     * row has one. Pie: one slice per row, in the app's colours (color1 and color2 are not used).
     */
    public final void show(List entries, int color1, int color2) {
        if (!configurada) {
            // GrupoAtributoMultipleReporte only assigns the chart; it is set up on first use.
            setupChart(chart);
        }
        chart.highlightValue(null, false);
        if (entries == null || entries.isEmpty()) {
            chart.setData(null);
            chart.invalidate();
            return;
        }
        DecimalFormat formato = numberFormats.decimalFormat;
        if (kind == 21) {
            List<PieEntry> slices = new ArrayList<>();
            for (Object o : entries) {
                ChartEntry entry = (ChartEntry) o;
                String texto = entry.title + "\n" + moneda + formato.format(entry.value);
                slices.add(new PieEntry((float) entry.value, entry.title, texto));
            }
            PieDataSet dataSet = new PieDataSet(slices, "");
            Context context = chart.getContext();
            dataSet.setColors(context.getColor(R.color.colorAzul), context.getColor(R.color.colorVerde),
                    context.getColor(R.color.colorNaranja), context.getColor(R.color.colorMorado),
                    context.getColor(R.color.colorAmarillo), context.getColor(R.color.colorRojo),
                    context.getColor(R.color.colorGris));
            dataSet.setValueTextColor(context.getColor(R.color.colorCardBackground));
            chart.setData(new PieData(dataSet));
            chart.invalidate();
            return;
        }
        List<BarEntry> primarios = new ArrayList<>();
        List<BarEntry> secundarios = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            ChartEntry entry = (ChartEntry) entries.get(i);
            String texto = entry.title + "\n" + entry.label + " " + moneda + formato.format(entry.value);
            if (entry.secondaryValue != null) {
                texto += "\n" + (entry.secondaryLabel == null ? "" : entry.secondaryLabel + " ") + moneda + formato.format(entry.secondaryValue);
                // Las dos barras de una fila quedan lado a lado.
                primarios.add(new BarEntry(i - 0.2f, (float) entry.value, texto));
                secundarios.add(new BarEntry(i + 0.2f, entry.secondaryValue.floatValue(), texto));
            } else {
                primarios.add(new BarEntry(i, (float) entry.value, texto));
            }
        }
        List<IBarDataSet> dataSets = new ArrayList<>();
        BarDataSet primario = new BarDataSet(primarios, "");
        primario.setColor(color1);
        primario.setHighLightColor(color1);
        primario.setDrawValues(false);
        dataSets.add(primario);
        if (!secundarios.isEmpty()) {
            BarDataSet secundario = new BarDataSet(secundarios, "");
            secundario.setColor(color2);
            secundario.setHighLightColor(color2);
            secundario.setDrawValues(false);
            dataSets.add(secundario);
        }
        BarData data = new BarData(dataSets);
        data.setBarWidth(secundarios.isEmpty() ? 0.8f : 0.4f);
        chart.setData(data);
        chart.invalidate();
    }

    // ------------------------------ 11 y 22 ------------------------------

    @Override
    public void onSuccess(Object result) {
        // Kind 11: with the module the user picks the scanner; without it, installing is offered.
        Configuracion configuracion = (Configuracion) fragment;
        if (((ModuleAvailabilityResponse) result).areModulesAvailable()) {
            String scanner = configuracion.getString(R.string.scanner);
            new AlertDialog.Builder(configuracion.activity)
                    .setTitle(scanner)
                    .setItems(new String[]{scanner + " I (default)", scanner + " II"}, new DialogClickHandler2(3, this))
                    .show();
        } else {
            new AlertDialog.Builder(configuracion.activity)
                    .setTitle(R.string.scanner)
                    .setMessage(R.string.actualiza_play_service)
                    .setPositiveButton(R.string.aceptar, new ModuleInstallDialogListener(this))
                    .setNegativeButton(R.string.cancelar, null)
                    .show();
        }
    }

    /**
     * Kind 22: the server's verdict on the purchase. A valid one is consumed, and consuming checks
     * the signature before anything is unlocked; otherwise nothing changes.
     */
    public final void result(boolean valido) {
        Reportes reportes = (Reportes) fragment;
        ((ProgressDialog) moduleApi).dismiss();
        if (valido) {
            reportes.consumePurchase((Purchase) client);
        } else {
            Mensaje.alert(reportes.activity, R.string.error_accion, null);
        }
    }

    // ------------------------------ toolbar del drawer ------------------------------

    @Override
    public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        toolbar.setNavigationIcon(upDrawable);
        setActionBarDescription(contentDescRes);
    }

    @Override
    public void setActionBarDescription(int contentDescRes) {
        if (contentDescRes == 0) {
            toolbar.setNavigationContentDescription(null);
        } else {
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }

    @Override
    public Drawable getThemeUpIndicator() {
        return toolbar.getNavigationIcon();
    }

    @Override
    public Context getActionBarThemedContext() {
        return toolbar.getContext();
    }

    @Override
    public boolean isNavigationVisible() {
        return true;
    }
}
