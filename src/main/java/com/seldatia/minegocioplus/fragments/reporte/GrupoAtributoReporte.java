/*
 * Builds a grouped report screen for one transaction code: onCreateView reads the code, sets the
 * action bar title and the interval picker, and onViewCreated wires a header grid, a bar chart and
 * a credit checkbox before the first load through cargarDatos. Each reload (interval chosen,
 * checkbox toggled, or resume after an interrupted load) creates a new ReportTask on this
 * fragment. actualizarTotales fills the header labels and the chart from a list of
 * GrupoAtributoItem and keeps the raw sums as label tags. exportarPdf later reads those tags back
 * to draw a PDF with a totals row and one row per adapter item.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.HeaderGridView;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.github.mikephil.charting.charts.BarChart;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.SharedUtils;
import unnamed.ChartEntry;
import unnamed.PriceCalculator;
import unnamed.CreditReportPdf;
import unnamed.DateFormatter;
import unnamed.DbResultAdapter;
import unnamed.FileShareDialog;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.PersistenceAction;
import unnamed.ProductAdapter;
import unnamed.ReportChoiceListener;
import unnamed.ReportQueries;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;
import unnamed.ReportTask;
import unnamed.SettingsStore;
import unnamed.StringUtils;

/**
 * Reporte agrupado por atributo (producto, categoría, cliente, proveedor...) con totales, gráfica y exportación a PDF.
 * El código de transacción llega en el argumento "transaccion"; el modo 200 oculta las ganancias.
 */
public class GrupoAtributoReporte extends Fragment implements IntervaloModal.OnSelectIntervaloListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Host activity, set in onAttach and cleared in onDetach, so code that runs after detach sees
     * null here.
     */
    public Activity activity;
    public IntervaloModal menuHelper;
    public ProductAdapter adapter;
    public NumberFormats formatos;
    public DateFormatter config;
    public ReportQueries helper;
    public IndicadorLoadView loadIndicator;
    public TextView dateLabel;
    /**
     * Current load task. onPause cancels it and sets it to null, and onResume uses that null to
     * decide whether to restart loading.
     */
    public ReportTask loadTask;
    public PersistenceAction chartHelper;
    public TextView cantidadLabel;
    public TextView totalLabel;
    public TextView gananciaLabel;
    public String moneda;
    /**
     * Report code from the "transaccion" argument. It selects the titles, the visible controls,
     * the chart series and the PDF columns, and stays 0 until onCreateView reads it.
     */
    public int transaccion = 0;
    public CheckBox creditCheck;
    /**
     * Categories for the filter dialog, fetched on the first click and reused afterwards unless
     * that fetch returned null.
     */
    public List<Categoria> categorias;
    /**
     * User mode, read once in onCreateView and compared with AppConfig.VENDEDOR_MODO to hide the
     * filter button and the profit values.
     */
    public int modo;
    public GrupoAtributoReporte() { }

    /**
     * Keeps the context as an Activity; a context that is not an Activity goes to
     * DbResultAdapter.throwClassCast instead.
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        try {
            this.activity = (Activity) context;
        } catch (ClassCastException exp) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without the "transaccion" argument the host is finished and no view is returned, so
        // onViewCreated and the first load never run.
        if(getArguments() == null || !getArguments().containsKey("transaccion")) { activity.finish(); return null; }
        setHasOptionsMenu(true);
        this.transaccion = getArguments().getInt("transaccion");

        // The cast assumes the host is a DetailActivity, which supplies the support action bar.
        DetailActivity detailActivity = (DetailActivity) activity;
        ActionBar actionBar     = detailActivity.getSupportActionBar();

        helper = new ReportQueries(activity, 1);

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Codes without a case here leave the action bar title as it was.
            switch (transaccion) {
                case 505:
                    actionBar.setTitle(R.string.producto_ventas);
                    break;
                case 508:
                    actionBar.setTitle(R.string.manufactura_ventas);
                    break;
                case 509:
                    actionBar.setTitle(R.string.servicio_ventas);
                    break;
                case 519:
                    actionBar.setTitle(R.string.etiqueta_venta);
                    break;

                case 510:
                    actionBar.setTitle(R.string.categoria_producto_ventas);
                    break;
                case 513:
                    actionBar.setTitle(R.string.categoria_manufactura_ventas);
                    break;
                case 514:
                    actionBar.setTitle(R.string.clientes);
                    break;

                case 506:
                    actionBar.setTitle(R.string.producto_compras);
                    break;
                case 507:
                    actionBar.setTitle(R.string.materia_compras);
                    break;
                case 511:
                    actionBar.setTitle(R.string.categoria_producto_compras);
                    break;
                case 512:
                    actionBar.setTitle(R.string.categoria_materia_compras);
                    break;
                case 515:
                    actionBar.setTitle(R.string.proveedores);
                    break;

                case 535:
                    actionBar.setTitle(R.string.categoria_ingreso);
                    break;
                case 536:
                    actionBar.setTitle(R.string.categoria_gasto);
                    break;
                case 523:
                    actionBar.setTitle(R.string.etiqueta_compra);
                    break;

                case 540:
                    actionBar.setTitle(R.string.producto_sin_venta);
                    break;
                case 541:
                    actionBar.setTitle(R.string.servicio_sin_venta);
                    break;
                case 542:
                    actionBar.setTitle(R.string.manufactura_sin_venta);
                    break;
                case 516:
                    actionBar.setTitle(R.string.merma_productos);
                    break;
                case 517:
                    actionBar.setTitle(R.string.merma_materia_prima);
                    break;
                case 539:
                    actionBar.setTitle(R.string.manufactura_produccion);
                    break;
            }
        }
        this.formatos = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        this.config   = DateFormatter.getInstance();
        this.moneda   = SettingsStore.getCurrency(activity);
        helper        = new ReportQueries(activity, 1);

        menuHelper    = new IntervaloModal(activity);
        this.modo     = SettingsStore.getUserModeCached(activity);
        // Vendor mode passes MIN_TIME_TRANSACCION_OLD as the interval picker offset, and every
        // other mode passes HISTORICO_TIME_TRANSACCION.
        int range    = this.modo == AppConfig.VENDEDOR_MODO ? AppConfig.MIN_TIME_TRANSACCION_OLD : AppConfig.HISTORICO_TIME_TRANSACCION;
        menuHelper.setOffset(range);
        return inflater.inflate(R.layout.fragment_grupo_atributo_reporte, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The header is inflated without a parent and added to the grid before setAdapter, so it
        // scrolls with the rows and carries the totals labels and the chart.
        View header               = LayoutInflater.from(activity).inflate(R.layout.header_grupo_atributo_reporte, null, false);
        HeaderGridView supportList = view.findViewById(R.id.gridView);
        dateLabel                 = view.findViewById(R.id.labFecha);
        adapter                   = new ProductAdapter(1, this);
        supportList.addHeaderView(header);
        supportList.setAdapter(adapter);
        loadIndicator             = view.findViewById(R.id.indicadorLoad);
        creditCheck               = view.findViewById(R.id.checkCredito);
        cantidadLabel             = header.findViewById(R.id.labCantidad);
        totalLabel                = header.findViewById(R.id.labTotal);
        gananciaLabel             = header.findViewById(R.id.labGanancia);
        // A toggle of the checkbox reloads the data through onCheckedChanged.
        creditCheck.setOnCheckedChangeListener(this);

        BarChart mChart  = header.findViewById(R.id.chart);
        // The chart helper gets the same number format and currency as the labels, and it is the
        // object that actualizarTotales feeds.
        chartHelper      = new PersistenceAction(6, formatos, moneda);
        chartHelper.setupChart(mChart);

        ImageButton filterBtn = view.findViewById(R.id.btnFiltro);

        // Per-code setup. Codes 505, 508, 506 and 507 get the category filter button unless the
        // user is in vendor mode. Codes 516, 517 and 539 only hide the credit checkbox, and 540
        // also renames the three header columns. Codes 541 and 542 hide the checkbox and the whole
        // header, and all other codes keep the layout defaults.
        switch (transaccion) {
            case 505:
            case 508:
            case 506:
            case 507:
                if(modo == AppConfig.VENDEDOR_MODO) break;
                filterBtn.setOnClickListener(this);
                filterBtn.setImageResource(R.drawable.ic_filtrar);
                filterBtn.setVisibility(View.VISIBLE);
                break;

            case 516:
            case 517:
                creditCheck.setVisibility(View.GONE);
                break;
            case 539:
                creditCheck.setVisibility(View.GONE);
                break;
            case 540:
                creditCheck.setVisibility(View.GONE);
                TextView headerCantidad = header.findViewById(R.id.labHeaderCantidad);
                headerCantidad.setText(getString(R.string.cantidad_actual));
                TextView headerTotal = header.findViewById(R.id.labHeaderTotal);
                headerTotal.setText(getString(R.string.inversion));
                TextView headerGanancia = header.findViewById(R.id.labHeaderGanancia);
                headerGanancia.setText(getString(R.string.ventas_posibles));
                break;
            case 542:
            case 541:
                creditCheck.setVisibility(View.GONE);
                header.setVisibility(View.GONE);
                break;
        }
        // The first load runs only after the labels, the chart helper and the adapter above exist,
        // because actualizarTotales writes to them.
        this.cargarDatos();
    }

    @Override
    public final void selectIntervaloListener(Calendar startDate, Calendar endDate) {
        this.cargarDatos();
    }

    /**
     * Each call builds a fresh ReportTask on this fragment and keeps it in loadTask so onPause can
     * cancel it.
     */
    public final void cargarDatos() {
        this.loadTask = new ReportTask(this);
        this.loadTask.execute();
    }

    /**
     * Sums cantidad, total and ganancia over the list and shows them in the user's number format.
     * Each raw double is stored as the label tag for exportarPdf; for example, items with cantidad
     * 2, 3 and 5 show "#10" with tag 10.0. A null list shows zeros, and a null or empty list
     * clears the chart with show(null, 0, 0).
     */
    public final void actualizarTotales(List<GrupoAtributoItem> lista) {
        double cantidad = 0.00;
        double suma     = 0.00;
        double ganancia = 0.00;
        if(lista == null) {
            MiscUtils.setConcatText("#", formatos.decimalFormat.format(cantidad), cantidadLabel);
            cantidadLabel.setTag(cantidad);
            PriceCalculator.setTextConcat(getString(R.string.suma), " ", moneda, formatos.decimalFormat.format(suma), totalLabel);
            totalLabel.setTag(suma);
            // In vendor mode the profit text is blank, but the tag still holds the sum.
            gananciaLabel.setText(modo == AppConfig.VENDEDOR_MODO ? "" : MiscUtils.concatFour(getString(R.string.check), " ", moneda, formatos.decimalFormat.format(ganancia)));
            gananciaLabel.setTag(ganancia);
        } else {
            for (GrupoAtributoItem entrada: lista) {
                cantidad += entrada.cantidad;
                suma     += entrada.total;
                ganancia += entrada.ganancia;
            }
            MiscUtils.setConcatText("#", formatos.decimalFormat.format(cantidad), cantidadLabel);
            cantidadLabel.setTag(cantidad);
            PriceCalculator.setTextConcat(getString(R.string.suma), " ", moneda, formatos.decimalFormat.format(suma), totalLabel);
            totalLabel.setTag(suma);
            gananciaLabel.setText(modo == AppConfig.VENDEDOR_MODO ? "" : MiscUtils.concatFour(getString(R.string.check), " ", moneda, formatos.decimalFormat.format(ganancia)));
            gananciaLabel.setTag(ganancia);
        }

        if(lista == null || lista.isEmpty()) {
            chartHelper.show(null, 0, 0);
            return;
        }
        // Codes in this set plot total in blue and, outside vendor mode, ganancia as a second
        // green series; other codes plot only total in orange.
        boolean isSum     = transaccion == 505 || transaccion == 508 || transaccion == 540
            || transaccion == 509         || transaccion == 513
            || transaccion == 510 || transaccion == 514
            || transaccion == 519;
        boolean isSimple  = modo == AppConfig.VENDEDOR_MODO;

        // La gráfica muestra como máximo los primeros 50 elementos
        List<ChartEntry> valores = new ArrayList<>();
        // subList with Math.min caps the chart at 50 entries: a list of 80 plots items 0 to 49,
        // and a list of 12 plots all 12. The header totals above still cover the whole list.
        for(GrupoAtributoItem entrada:lista.subList(0, Math.min(lista.size(), 50))) {
            if(isSum) {
                valores.add(new ChartEntry(String.valueOf(entrada.id), entrada.identificador, getString(R.string.suma), isSimple ? null : getString(R.string.check), entrada.total, isSimple ? null : Double.valueOf(entrada.ganancia)));
            } else valores.add(new ChartEntry(String.valueOf(entrada.id), entrada.identificador, getString(R.string.suma), null, entrada.total, null));
        }
        if(isSum) {
            // In vendor mode the second colour is 0, matching the null ganancia values given to
            // each entry.
            chartHelper.show(valores, activity.getColor(R.color.colorAzul), isSimple ? 0 : activity.getColor(R.color.colorVerde));
        } else chartHelper.show(valores, activity.getColor(R.color.colorNaranja), 0);
    }

    /**
     * Draws a PDF from adapter.data with a header, the title, the date label text, a totals row
     * and one row per item with its share of the totals, then saves it and opens the share dialog.
     * The totals come from the label tags, so actualizarTotales must have run first.
     */
    public final void exportarPdf() {
        List<GrupoAtributoItem> elementos = (List<GrupoAtributoItem>) adapter.data;
        // With nothing to export, an alert is shown and no PDF is created.
        if(elementos == null || elementos.size() == 0) {
            Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
            return;
        }

        String titulo     = "";
        // Reportes de venta: muestran cantidad, total y ganancia
        boolean isSum     = transaccion == 505 || transaccion == 508
            || transaccion == 509       || transaccion == 510
            || transaccion == 513       || transaccion == 514
            || transaccion == 540;
        // Los reportes de servicios y manufacturas sin venta sólo listan los elementos
        boolean withTitles = transaccion != 541 && transaccion != 542;
        // Codes without a case keep the empty title in both the PDF and the share dialog.
        switch (transaccion) {
            case 505:
                titulo = getString(R.string.producto_ventas);
                break;
            case 508:
                titulo = getString(R.string.manufactura_ventas);
                break;
            case 509:
                titulo = getString(R.string.servicio_ventas);
                break;
            case 513:
                titulo = getString(R.string.categoria_manufactura_ventas);
                break;
            case 510:
                titulo = getString(R.string.categoria_producto_ventas);
                break;
            case 514:
                titulo = getString(R.string.clientes);
                break;
            case 506:
                titulo = getString(R.string.producto_compras);
                break;
            case 507:
                titulo = getString(R.string.materia_compras);
                break;
            case 511:
                titulo = getString(R.string.categoria_producto_compras);
                break;
            case 512:
                titulo = getString(R.string.categoria_materia_compras);
                break;
            case 515:
                titulo = getString(R.string.proveedores);
                break;
            case 540:
                titulo = getString(R.string.producto_sin_venta);
                break;
            case 541:
                titulo = getString(R.string.servicio_sin_venta);
                break;
            case 542:
                titulo = getString(R.string.manufactura_sin_venta);
                break;
            case 516:
                titulo = getString(R.string.merma_productos);
                break;
            case 517:
                titulo = getString(R.string.merma_materia_prima);
                break;
        }
        FileShareDialog fileDialog = new FileShareDialog(activity, false);
        Activity context              = activity;
        CreditReportPdf pdfHelper     = new CreditReportPdf(context);
        String fecha            = dateLabel.getText().toString();
        List<GrupoAtributoItem> data = (List<GrupoAtributoItem>) adapter.data;
        // The totals are parsed from the tags that actualizarTotales stored rather than summed
        // again from data, so they match the header.
        double cantidad         = Double.parseDouble(cantidadLabel.getTag().toString());
        double total            = Double.parseDouble(totalLabel.getTag().toString());
        double ganancia         = Double.parseDouble(gananciaLabel.getTag().toString());
        // The profit column is hidden in vendor mode and for codes outside isSum that have titles.
        // Codes 541 and 542 keep the wider layout, but their row texts are blanked.
        boolean noShowGanancia = modo == AppConfig.VENDEDOR_MODO || (!isSum && withTitles);
        PdfDocument pdfDocument = new PdfDocument();
        // The width 595 is reused below as the draw width for every row.
        PdfDocument.Page page     = MiscUtils.startPdfPage(595, 842, 1, pdfDocument);
        pdfHelper.page                 = page;
        pdfHelper.canvas               = page.getCanvas();
        // yOffset starts at 0 for the header, and fixed gaps of 40 and 20 are added between
        // sections.
        pdfHelper.yOffset          = 0;
        String moneda             = SettingsStore.getCurrency(context);
        pdfHelper.drawHeader(false);
        pdfHelper.yOffset += 40;
        // m is passed unchanged to ensureRoom before each row and to every drawView call.
        int m                  = 43;
        NumberFormats formatos = NumberFormats.create(SettingsStore.getNumericFormat(context));
        int width              = 595;
        TextPaint titlePaint       = MiscUtils.createTextPaint(15.0f);
        // The title is drawn at size 15, then the date at 13, both at x 30 in a layout 400 wide.
        // setTextSize changes the same paint, so this order matters.
        pdfHelper.drawLayout(30, new StaticLayout(titulo, titlePaint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), true);
        titlePaint.setTextSize(13.0f);
        pdfHelper.drawLayout(30, new StaticLayout(fecha, titlePaint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false), true);
        pdfHelper.yOffset += 20;

        // One template view is inflated once and reused for every row. Each row sets its texts and
        // then drawView renders the view's current state, so every cell must be set again for each
        // row.
        View template          = LayoutInflater.from(context).inflate(noShowGanancia ? R.layout.static_view_producto_venta_item_2 : R.layout.static_view_producto_venta_item, null, false);
        TextView txtClave      = template.findViewById(R.id.labAlias);
        TextView txtNombre     = template.findViewById(R.id.labNombre);
        TextView txtCantidad   = template.findViewById(R.id.labCantidad);
        TextView txtTotal      = template.findViewById(R.id.labTotal);
        TextView txtGanancia   = template.findViewById(R.id.labGanancia);
        txtGanancia.setVisibility(noShowGanancia ? View.INVISIBLE : View.VISIBLE);

        // Totals row: a blank key, the total label and the whole-report sums. It is drawn only
        // when withTitles holds.
        template.setBackgroundColor(context.getColor(R.color.colorBlancoMenor));
        txtClave.setText("");
        txtNombre.setText(context.getString(R.string.total));
        NumberFormat decimal  = formatos.decimalFormat;
        PriceCalculator.setTextConcat(context.getString(R.string.suma), " ", moneda, decimal.format(total), txtTotal);
        txtCantidad.setText("#" + decimal.format(cantidad));
        PriceCalculator.setTextConcat(context.getString(R.string.check), " ", moneda, decimal.format(ganancia), txtGanancia);
        if(withTitles) pdfHelper.drawView(template, 0, width, m, true);
        pdfHelper.yOffset += 20;

        int counter = 0;
        for(GrupoAtributoItem entrada : data) {
            pdfHelper.ensureRoom(pdfDocument, m);
            // Backgrounds alternate by counter parity: rows 0, 2, 4 use colorBlancoMenor like the
            // totals row, and odd rows use colorBlancoMenor2.
            template.setBackgroundColor(counter % 2 ==0 ? context.getColor(R.color.colorBlancoMenor) : context.getColor(R.color.colorBlancoMenor2));
            String clave    = entrada.alias;
            double gananciaIt = entrada.ganancia;
            // An item with an empty alias shows the sin_clave text instead.
            txtClave.setText(StringUtils.isEmpty(clave) ? context.getString(R.string.sin_clave) : entrada.alias);
            txtNombre.setText(entrada.identificador);
            // For 541 and 542 only the key and the name are printed. The number cells are emptied
            // so values from the totals row do not carry over.
            if(!withTitles) {
                txtTotal.setText("");
                txtCantidad.setText("");
                txtGanancia.setText("");
            } else {
                // Share of the report total: an item of 25 in a total of 200 prints 12.5 in the
                // user's format followed by %. A zero total prints 0 instead of dividing.
                String conversion = (total != 0.00 ? (decimal.format((entrada.total / total) * 100)) : decimal.format(0.00));
                txtTotal.setText(SharedUtils.concat5(context.getString(R.string.suma), " ", moneda, decimal.format(entrada.total), " (").append(conversion).append("%)").toString());
                txtCantidad.setText("#" + decimal.format(entrada.cantidad));
                // Same share for profit against the summed ganancia, printing 0 when that sum is
                // 0.
                String gananciaPorc = decimal.format(ganancia == 0.00 ? 0.00 : (gananciaIt / ganancia) * 100);
                txtGanancia.setText(SharedUtils.concat5(context.getString(R.string.check), " ", moneda, decimal.format(gananciaIt), " (").append(gananciaPorc).append("%)").toString());
            }
            pdfHelper.drawView(template, 0, width, m, true);
            counter++;
        }
        // Closes the page held in pdfHelper.page, the field the helper draws through, before the
        // document is saved.
        pdfDocument.finishPage((PdfDocument.Page) pdfHelper.page);
        // The file is saved with the reporte_extension string, then passed with the title to the
        // share dialog.
        File dir        = pdfHelper.savePdf(pdfDocument, context.getString(R.string.reporte_extension));
        fileDialog.showFile(context, 20, dir, titulo +"");
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cargarDatos();
    }

    @Override
    public final void onClick(View view) {
        if(view.getId() == R.id.btnFiltro) {
            if (categorias == null) categorias = Categoria.listAll(activity);
            // With no categories the dialog is not shown, and a null result is fetched again on
            // the next click.
            if (categorias == null || categorias.isEmpty()) {
                Mensaje.alert(activity, R.string.sin_categoria, null);
                return;
            }
            AlertDialog.Builder builderDialog = new AlertDialog.Builder(activity);
            String[] nombres = new String[categorias.size() + 1];
            nombres[0] = activity.getString(R.string.todos);
            int counter       = 1;
            for (Categoria item: categorias) nombres[counter++] = item.getNombre();
            builderDialog.setTitle(R.string.categoria);
            builderDialog.setItems(nombres, new ReportChoiceListener(this, 1));
            builderDialog.create().show();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 500, 400 and 300 are matched in onOptionsItemSelected for the interval picker,
        // the sort order and the PDF export.
        menu.add(Menu.NONE, 500, 500, "").setIcon(R.drawable.ic_date).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 400, 400, "").setIcon(R.drawable.ic_ordenar).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 300, 300, "").setIcon(R.drawable.ic_file).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 500:
                menuHelper.show(this); return true;
            case 400:
                AlertDialog.Builder builderDialog = new AlertDialog.Builder(activity);
                // The sort choices run name, quantity, total, profit, and the listener receives
                // the chosen position with mode 0.
                String[] choices = new String[] {getString(R.string.nombre), getString(R.string.cantidad), getString(R.string.total), getString(R.string.ganancia)};
                builderDialog.setItems(choices, new ReportChoiceListener(this, 0));
                builderDialog.setTitle(R.string.ordenar);
                builderDialog.create().show();
                return true;
            case 300:
                exportarPdf();
                return true;
            case android.R.id.home:
                activity.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Retries the export when the request with code 8787 returns with its first permission
        // granted; a denial does nothing.
        if (requestCode == 8787 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            exportarPdf();
        }
    }

    @Override
    public final void onPause() {
        // Cancelling the task and setting it to null lets onResume detect a load that was
        // interrupted.
        if(loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the load only when no task is held and the indicator still reports loading, as
        // after a pause during a load.
        if(loadTask == null && loadIndicator.isLoading()) cargarDatos();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing the field drops the reference to the host once the fragment is detached.
        this.activity = null;
    }
}
