/*
 * Shows a quote or purchase-order report for the report type passed in the "tipo" argument,
 * listing lines in a grid filled by a background load, and can export those lines to a one-column
 * PDF that is offered for sharing. The fragment's fields are public: the repository, the adapter,
 * the number format and the currency are built in onCreateView, and views are bound in
 * onViewCreated before the load starts. Export reads the list the adapter currently holds, so it
 * works only after the load has filled it.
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
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CotizacionItem;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.BackgroundLoader;
import unnamed.ReportAdapter;
import unnamed.SettingsStore;
import unnamed.MiscUtils;
import unnamed.DbResultAdapter;
import unnamed.FileShareDialog;
import unnamed.CreditReportPdf;
import unnamed.DialogClickHandler2;
import unnamed.PriceCalculator;
import unnamed.VentaRepository;

public class PresupuestoReporte extends Fragment {
    public VentaRepository helper;
    public Activity activity;
    public ReportAdapter gridAdapter;
    public IndicadorLoadView loadIndicator;
    public TextView labelCantidad, labelTotal;
    //parametros
    public int tipoReporte;
    public NumberFormats nf;
    public String moneda;

    /**
     * A host that is not an Activity is passed to DbResultAdapter.throwClassCast instead of being
     * cast.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        }catch (ClassCastException e){
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Without a "tipo" argument the host activity is finished and tipoReporte stays 0.
        super.onCreate(savedInstanceState);
        if (getArguments()!=null && getArguments().containsKey("tipo"))
            tipoReporte = getArguments().getInt("tipo");
        else activity.finish();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item ids 150 and 200 are also the sort order values; onOptionsItemSelected maps 150
        // to the ordering dialog and 200 to PDF export.
        menu.add(Menu.NONE,150,150,"").setIcon(2131231308).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE,200,200,"").setIcon(2131231284).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * The action bar title maps type 20 to purchase order and any other value to quote. The cast
     * requires the host to be a DetailActivity.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //setear opciones de menu
        setHasOptionsMenu(true);
        //actionbar
        ActionBar actionBar = ((DetailActivity)activity).getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(tipoReporte== 20?R.string.orden_compra:R.string.cotizacion);
            actionBar.setSubtitle("");
        }
        //iniciar el helper
        helper = new VentaRepository(activity, 0);
        gridAdapter = new ReportAdapter(this,10);
        nf = NumberFormats.create(SettingsStore.getDecimalConfig(activity));
        moneda = SettingsStore.getMoneda(activity);
        return inflater.inflate(R.layout.fragment_presupuesto_reporte, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Handled ids return true at the end; any other id falls through to the superclass result.
        if (itemId==android.R.id.home){
            activity.finish();
        }else if (itemId==150){
            // Shows four choices (key, name, quantity, total), and DialogClickHandler2 receives
            // the picked index together with this fragment.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            String[] nombres = new String[]{getString(R.string.clave),getString(R.string.nombre),getString(R.string.cantidad),getString(R.string.total)};
            dialogBuilder.setItems(nombres, new DialogClickHandler2(13, this));
            dialogBuilder.create().show();
        }else if (itemId==200){
            //imprimir el reporte de presupuesto
            exportPdf();
        }else
            return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Export is retried only when request 8787 comes back with its first permission granted;
        // an empty or denied result does nothing.
        if (requestCode==8787){
            if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) exportPdf();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is attached before the load starts, so the loaded data has a grid to appear
        // in.
        loadIndicator = view.findViewById(R.id.indicadorLoad);
        labelCantidad = view.findViewById(R.id.labCantidad);
        labelTotal = view.findViewById(R.id.labTotal);
        GridView grid = view.findViewById(R.id.gridPresupuesto);
        //colocar el adaptador
        grid.setAdapter(gridAdapter);
        //recuperar la informacion
        new unnamed.BackgroundLoader(17,this).execute();
    }

    /**
     * Generar el reporte en formato pdf
     */
    public final void exportPdf(){
        // An empty or not-yet-loaded list shows a no-information alert instead of producing a
        // blank document.
        if (gridAdapter.data==null || ((List) gridAdapter.data).size()<1){
            Mensaje.alert(activity,R.string.sin_informacion,null);
            return;
        }
        // Unlike the action bar, the PDF title maps type 10 to quote and any other value to
        // purchase order.
        String title = getString(tipoReporte==10?R.string.cotizacion:R.string.orden_compra);
        CreditReportPdf pdfGenerador = new CreditReportPdf(activity);
        //obtener fecha actual
        String fechaActual = DateFormatter.getInstance().formatDate(Calendar.getInstance());
        List<CotizacionItem> lineas = (List<CotizacionItem>) gridAdapter.data;
        PdfDocument documento = new PdfDocument();
        //crear nueva pagina
        PdfDocument.Page pagina = MiscUtils.startPdfPage(595,842,1,documento);
        pdfGenerador.page = pagina;
        pdfGenerador.canvas = pagina.getCanvas();
        pdfGenerador.yOffset = 0;
        //configuracion de la moneda
        String moneda = SettingsStore.getMoneda(activity);
        //dibuja el encabezado
        pdfGenerador.drawHeader(false);
        // A 40-point gap follows the header, then the title at 15pt and the date at 13pt, each
        // wrapped to 400 points at x=30, then another 20-point gap before the rows.
        pdfGenerador.yOffset = pdfGenerador.yOffset+40;
        //obtener formatos de representacion de decimales
        NumberFormats nf = NumberFormats.create(SettingsStore.getDecimalConfig(activity));
        TextPaint paintText = MiscUtils.createTextPaint(15f);
        StaticLayout layout = new StaticLayout(title,paintText,400, Layout.Alignment.ALIGN_NORMAL,1f,0f,false);
        pdfGenerador.drawLayout(30,layout,true);
        //fecha
        paintText.setTextSize(13);
        layout = new StaticLayout(fechaActual,paintText,400, Layout.Alignment.ALIGN_NORMAL,1f,0f,false);
        pdfGenerador.drawLayout(30,layout,true);
        pdfGenerador.yOffset = pdfGenerador.yOffset+20;
        //inflar vista de plantillas de items
        View vista = LayoutInflater.from(activity).inflate(R.layout.static_view_producto_venta_item, null, false);
        TextView labAlias = vista.findViewById(R.id.labAlias);
        TextView labNombre = vista.findViewById(R.id.labNombre);
        TextView labCantidad = vista.findViewById(R.id.labCantidad);
        TextView labTotal = vista.findViewById(R.id.labTotal);
        TextView labGanancia = vista.findViewById(R.id.labGanancia);
        // The total label is hidden; the line total is shown in the profit label instead, prefixed
        // with the sum text and the currency.
        labTotal.setVisibility(View.INVISIBLE);
        int contador = 0;
        for (CotizacionItem cotizacionItem : lineas){
            // Each row is 43 points tall, and room for it is checked against the document before
            // drawing.
            pdfGenerador.ensureRoom(documento,43);
            // Rows alternate backgrounds: rows 0, 2, 4 get colorBlancoMenor and rows 1, 3, 5 get
            // colorBlancoMenor2.
            vista.setBackgroundColor(activity.getColor(contador % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
            labAlias.setText(StringUtils.isEmpty(cotizacionItem.getClave())?activity.getString(R.string.sin_clave):cotizacionItem.getClave());
            labNombre.setText(cotizacionItem.getNombre());
            PriceCalculator.setTextConcat(activity.getString(R.string.suma), " ", moneda, nf.decimalFormat.format(cotizacionItem.getTotal()), labGanancia);
            MiscUtils.setConcatText("#", nf.decimalFormat.format(cotizacionItem.getCantidad()), labCantidad);
            //dibuja el item
            pdfGenerador.drawView(vista,0,595,43,true);
            contador++;
        }
        //finaliza la pagina
        documento.finishPage((PdfDocument.Page) pdfGenerador.page);
        File in = pdfGenerador.savePdf(documento,activity.getString(R.string.reporte_extension));
        //dialogo para compartir reporte
        FileShareDialog mDialog = new FileShareDialog(activity,false);
        mDialog.showFile(activity,20, in,title+"");
    }
}
