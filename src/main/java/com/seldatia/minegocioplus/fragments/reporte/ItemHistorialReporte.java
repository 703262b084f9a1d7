/*
 * Shows a history report for one catalog item that the user picks: a product, raw material,
 * service or manufacture, chosen by the integer argument "tag" (530 to 533). onCreate reads the
 * tag and sets the title. onCreateView builds the date interval, the number formatter and two
 * chart helpers, and onViewCreated binds the labels and two horizontal lists, then opens the
 * selector that matches the type. Each selection callback stores the item in selectedItem and
 * starts a ReportAsyncTask over the interval's current start and end. The menu can change the
 * interval (400), export (300) or reopen the selector (500). exportPdf reads back whatever the
 * labels and adapter lists hold at that moment, draws it into a PDF and offers the file for
 * sharing.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modal.ItemModal;
import com.seldatia.minegocioplus.modal.ManufacturaByCategoriaModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.io.File;
import java.util.List;

import unnamed.CategoriaProductoAdapter;
import unnamed.CreditReportPdf;
import unnamed.DateFormatter;
import unnamed.MiscUtils;
import unnamed.SharedUtils;
import unnamed.SubscriberTask;
import unnamed.PersistenceAction;
import unnamed.CategoriaManufacturaAdapter;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.ReportQueries;
import unnamed.ItemHistorialReporteAdapter;
import unnamed.CatalogoBottomSheet;
import unnamed.ReportAsyncTask;
import unnamed.FileShareDialog;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;
import unnamed.PriceCalculator;
import unnamed.ItemRecord;
import unnamed.SettingsStore;
import unnamed.DbResultAdapter;

/**
 * Implements three selection interfaces: two overloads of SetOnSelectProducto (Producto and
 * Manufactura) and SetOnSelectItem, so that each kind of selector can report back to this
 * fragment.
 */
public class ItemHistorialReporte extends Fragment implements ProductoByCategoriaModal.OnSelectProducto,
        ItemModal.OnSelectItem, ManufacturaByCategoriaModal.OnSelectProducto {

    // Modales del catálogo
    public CategoriaProductoAdapter productoModal;
    /**
     * servicioModal is created only for tag 532 and manufacturaModal only for 533, while
     * productoModal serves both 530 and 531. The modal fields that do not match the current type
     * stay null.
     */
    public CatalogoBottomSheet servicioModal;
    public CategoriaManufacturaAdapter manufacturaModal;

    // View references

    public IndicadorLoadView loadIndicator;

    public TextView cantidadLabel;
    public TextView unidadLabel;
    public TextView claveLabel;

    /**
     * exportPdf reads this text back. cantidadLabel, totalLabel and gananciaLabel feed the sales
     * line, cantidad2Label and total2Label the purchases line, and cantidad3Label and total3Label
     * the merma line. Name, unit and key in the PDF come from the item itself, not from these
     * labels.
     */
    public TextView totalLabel;
    public TextView fechaLabel;
    public TextView nombreLabel;
    public TextView cantidad2Label;
    public TextView total2Label;
    public TextView cantidad3Label;
    public TextView total3Label;
    public TextView gananciaLabel;
    public ImageView imagen;

    // Formatters and helpers
    public PersistenceAction ventasChartHelper;
    /**
     * Both chart helpers are built with the same arguments (6, the shared formatter and currency).
     * In onViewCreated the first is bound to chartVentas and the second to chartCompras.
     */
    public PersistenceAction comprasChartHelper;
    /**
     * Holds the report interval. Its start and end are passed to every ReportAsyncTask, and its
     * offset comes from AppConfig.HISTORICO_TIME_TRANSACCION.
     */
    public IntervaloModal dataHelper;
    public DateFormatter configHelper;

    public NumberFormats numberFormatter;

    public Activity activity;
    /**
     * Stays null until one of the selection callbacks runs. While it is null, exportPdf only shows
     * an alert.
     */
    public ItemRecord selectedItem;

    public ReportQueries dialogHelper;
    public String moneda;
    /**
     * Expected to be 530 to 533. Any other value gets no title, no selector button, no selector
     * modal and an empty report type in exportPdf.
     */
    public int tipoReporte;


    // Adapters
    public ItemHistorialReporteAdapter clientesAdapter;
    /**
     * clientesAdapter is built with true and proveedoresAdapter with false. Their items lists
     * supply the sales and purchase rows of the PDF.
     */
    public ItemHistorialReporteAdapter proveedoresAdapter;

    /**
     * Keeps the host as activity. Every other method uses that field, so the fragment only works
     * between this call and onDetach.
     */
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
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Without a "tag" argument the host is finished and the method returns before
        // setHasOptionsMenu, so no menu is built.
        if (this.getArguments() == null || !this.getArguments().containsKey("tag")) {
            this.activity.finish();
            return;
        }

        this.setHasOptionsMenu(true);
        this.tipoReporte = this.getArguments().getInt("tag");
        // The cast requires the host to be a DetailActivity.
        ActionBar actionBar = ((DetailActivity)this.activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // return and break have the same effect here, because nothing follows the switch.
            switch (this.tipoReporte) {
                case 530:
                    actionBar.setTitle(R.string.producto);
                    break;
                case 531:
                    actionBar.setTitle(R.string.materia_prima);
                    return;
                case 532:
                    actionBar.setTitle(R.string.servicio);
                    return;
                case 533:
                    actionBar.setTitle(R.string.manufactura);
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Ids 400, 300 and 500 are the ones matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 400, 400, "").setIcon(R.drawable.ic_restart).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 300, 300, "").setIcon(R.drawable.ic_print).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The selector button (500) gets an icon per type, so an unknown tipoReporte leaves it
        // out.
        switch (this.tipoReporte) {
            case 530:
                menu.add(Menu.NONE, 500, 500, "").setIcon(R.drawable.ic_producto).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                return;
            case 531:
                menu.add(Menu.NONE, 500, 500, "").setIcon(R.drawable.ic_formulario).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                return;
            case 532:
                menu.add(Menu.NONE, 500, 500, "").setIcon(R.drawable.ic_servicio).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                return;
            case 533:
                menu.add(Menu.NONE, 500, 500, "").setIcon(R.drawable.ic_trabajador).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These helpers must exist before onViewCreated, which calls setupChart on both chart
        // helpers.
        this.dataHelper = new IntervaloModal(this.activity);
        this.dataHelper.setOffset(AppConfig.HISTORICO_TIME_TRANSACCION);
        this.configHelper = DateFormatter.getInstance();
        // Currency and numeric format are read once for the screen. exportPdf reads them again
        // from SettingsStore when it builds the file.
        this.moneda = SettingsStore.getCurrency(this.activity);
        this.numberFormatter = NumberFormats.create(SettingsStore.getNumericFormat(this.activity));
        this.dialogHelper = new ReportQueries(this.activity, 1);
        this.ventasChartHelper = new PersistenceAction(6, this.numberFormatter, this.moneda);
        this.comprasChartHelper = new PersistenceAction(6, this.numberFormatter, this.moneda);
        return inflater.inflate(R.layout.fragment_item_historial_reporte, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.loadIndicator = view.findViewById(R.id.indicadorLoad);
        this.nombreLabel = view.findViewById(R.id.labNombre);
        this.unidadLabel = view.findViewById(R.id.labUnidad);
        this.claveLabel = view.findViewById(R.id.labClave);
        this.fechaLabel = view.findViewById(R.id.labFecha);
        this.cantidadLabel = view.findViewById(R.id.labCantidad);
        this.totalLabel = view.findViewById(R.id.labTotal);
        this.gananciaLabel = view.findViewById(R.id.labGanancia);
        this.cantidad2Label = view.findViewById(R.id.labCantidad2);
        this.total2Label = view.findViewById(R.id.labTotal2);
        this.cantidad3Label = view.findViewById(R.id.labCantidad3);
        this.total3Label = view.findViewById(R.id.labTotal3);
        this.imagen = view.findViewById(R.id.img);
        this.ventasChartHelper.setupChart(view.findViewById(R.id.chartVentas));
        this.comprasChartHelper.setupChart(view.findViewById(R.id.chartCompras));
        CardView contentCompras = view.findViewById(R.id.contentCompras);
        CardView contentMerma = view.findViewById(R.id.contentMerma);
        // Shows the indicator without progress and with a "select product" prompt. The same prompt
        // is used for every report type.
        this.loadIndicator.showLoading();
        this.loadIndicator.hideProgress();
        this.loadIndicator.setText(this.getString(R.string.seleccione) + " " + this.getString(R.string.producto));
        RecyclerView clientes = view.findViewById(R.id.listClientes);
        this.clientesAdapter = new ItemHistorialReporteAdapter(this, true);
        // Both lists scroll horizontally and are filled through their adapters, not here.
        clientes.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        clientes.setAdapter(this.clientesAdapter);
        RecyclerView proveedor = view.findViewById(R.id.listProveedor);
        this.proveedoresAdapter = new ItemHistorialReporteAdapter(this, false);
        proveedor.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        proveedor.setAdapter(this.proveedoresAdapter);
        // Opens the matching selector straight away, so the user's first choice is what starts the
        // first report.
        switch (this.tipoReporte) {
            case 530:
                // 530 and 531 differ only in the prototype passed in and in useSalePrice (true for
                // products, false for raw material).
                this.productoModal = new CategoriaProductoAdapter(this.activity,ItemRecord.PRODUCTO_PROTOTIPO);
                this.productoModal.useSalePrice = true;
                this.productoModal.closeOnSelect = true;
                this.productoModal.show(this);
                break;
            case 531:
                this.productoModal = new CategoriaProductoAdapter(this.activity,ItemRecord.MATERIA_PRIMA_PROTOTIPO);
                this.productoModal.useSalePrice = false;
                this.productoModal.closeOnSelect = true;
                this.productoModal.show(this);
                break;
            case 532:
                // Services and manufactures hide the purchases and merma cards. exportPdf likewise
                // prints those sections only for Producto items.
                contentCompras.setVisibility(View.GONE);
                contentMerma.setVisibility(View.GONE);
                this.servicioModal = new CatalogoBottomSheet(this.activity);
                this.servicioModal.closeOnSelect = true;
                this.servicioModal.show(this);
                break;
            case 533:
                contentCompras.setVisibility(View.GONE);
                contentMerma.setVisibility(View.GONE);
                this.manufacturaModal = new CategoriaManufacturaAdapter(this.activity);
                this.manufacturaModal.selectionMode = true;
                this.manufacturaModal.show(this);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The export is retried only when the first requested permission was granted.
        if (requestCode == 8787 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Reruns the same export that the print button starts.
            this.exportPdf();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once cleared, any path that uses activity needs the fragment to be attached again.
        this.activity = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 300:
                this.exportPdf();
                break;
            case 400:
                // Opens the interval dialog and passes a SubscriberTask built with 22 and this
                // fragment.
                this.dataHelper.show(new SubscriberTask(22, this));
                break;
            case 500:
                // 530 and 531 share productoModal, so both reopen the same selector.
                switch (this.tipoReporte) {
                    case 530:
                    case 531:
                        this.productoModal.show(this);
                        break;
                    case 532:
                        this.servicioModal.show(this);
                        break;
                    case 533:
                        this.manufacturaModal.show(this);
                }
                break;
            case android.R.id.home:
                this.activity.finish();
                break;
        }
        // The base result is returned for every id, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void SetOnSelectProducto(Producto producto) {
        // All three callbacks behave the same way: store the choice and run the report over the
        // interval as it is now. Picking again replaces the item and starts a new task.
        this.selectedItem = producto;
        new ReportAsyncTask(this, this.selectedItem, this.dataHelper.getStart(), this.dataHelper.getEnd()).execute();
    }

    @Override
    public void SetOnSelectProducto(Manufactura manufactura) {
        this.selectedItem = manufactura;
        new ReportAsyncTask(this, this.selectedItem, this.dataHelper.getStart(), this.dataHelper.getEnd()).execute();
    }

    @Override
    public void SetOnSelectItem(ItemRecord servicio) {
        this.selectedItem = servicio;
        new ReportAsyncTask(this, this.selectedItem, this.dataHelper.getStart(), this.dataHelper.getEnd()).execute();
    }

    public void exportPdf() {
        // Without a selected item there is nothing to export, so only a "no information" alert is
        // shown.
        if (this.selectedItem == null) {
            Mensaje.alert(this.activity, R.string.sin_informacion, null);
        } else {
            String reportType;
            // The report title becomes the share label. An unknown type falls back to an empty
            // string.
            switch(this.tipoReporte) {
                case 530:
                    reportType = this.getString(R.string.producto_analisis);
                    break;
                case 531:
                    reportType = this.getString(R.string.materia_prima_analisis);
                    break;
                case 532:
                    reportType = this.getString(R.string.servicio_analisis);
                    break;
                case 533:
                    reportType = this.getString(R.string.manufactura_analisis);
                    break;
                default:
                    reportType = "";
            }

            FileShareDialog shareDialog = new FileShareDialog(this.activity, false);
            Activity context = this.activity;
            CreditReportPdf pdf = new CreditReportPdf(context);
            ItemRecord item = this.selectedItem;
            // Values are taken from the on-screen labels, so the PDF repeats what the report
            // currently shows rather than querying again.
            String date = this.fechaLabel.getText().toString();
            String qtyVenta = this.cantidadLabel.getText().toString();
            String totalVenta = this.totalLabel.getText().toString();
            String ganAcumulada = this.gananciaLabel.getText().toString();
            // The raw lists are iterated below, and each element is cast to GrupoAtributoItem.
            List ventaData = this.clientesAdapter.items;
            String qtyCompra = this.cantidad2Label.getText().toString();
            String totalCompra = this.total2Label.getText().toString();
            List compraData = this.proveedoresAdapter.items;
            String qtyMerma = this.cantidad3Label.getText().toString();
            String totalMerma = this.total3Label.getText().toString();
            PdfDocument document = new PdfDocument();
            // Starts page 1 at 595 by 842 points, the A4 size in PDF units.
            PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, document);
            pdf.page = page;
            pdf.canvas = page.getCanvas();
            // yOffset is the vertical cursor for every draw call. It is reset, moved past the
            // header and then given a 40-unit gap before the item name.
            pdf.yOffset = 0;
            pdf.drawHeader(false);
            pdf.yOffset += 40;
            NumberFormats fmt = NumberFormats.create(SettingsStore.getNumericFormat(context));
            String symbol = SettingsStore.getCurrency(context);
            TextPaint paint = MiscUtils.createTextPaint(11.0F);
            Layout.Alignment alignment;
            // The name wraps at 400 units. The ALIGN_NORMAL value assigned inline here is reused
            // by the next layouts.
            pdf.drawLayout(30, new StaticLayout(item.getNombre(), paint, 400, (alignment = Layout.Alignment.ALIGN_NORMAL) , 1.0F, 0.0F, false), true);
            // Only Producto and Manufactura carry a unit, and a missing unit prints the "no unit"
            // string. For other items unit stays null and the isEmpty check below skips the line.
            String unit = null;
            if (item instanceof Producto) {
                Producto producto = (Producto)item;
                if (producto.getUnidad() == null) {
                    unit = context.getString(R.string.sin_unidad);
                } else {
                    unit = producto.getUnidad().getNombre();
                }
            } else if (item instanceof Manufactura) {
                Manufactura manufactura = (Manufactura)item;
                if (manufactura.getUnidad() == null) {
                    unit = context.getString(R.string.sin_unidad);
                } else {
                    unit = manufactura.getUnidad().getNombre();
                }
            }

            if (!StringUtils.isEmpty(unit)) {
                pdf.drawLayout(30, new StaticLayout(unit, paint, 300, alignment, 1.0F, 0.0F, false), true);
            }

            // The key line is printed only when the item has a non-empty key.
            if (!StringUtils.isEmpty(item.getClave())) {
                pdf.drawLayout(30, new StaticLayout(item.getClave(), paint, 300, alignment, 1.0F, 0.0F, false), true);
            }

            pdf.drawLayout(30, new StaticLayout(PriceCalculator.concat3(context.getString(R.string.fecha), ": ", date), paint, 300, alignment, 1.0F, 0.0F, false), true);
            pdf.yOffset += 40;
            // A single line joins the sales label, quantity, total and accumulated profit, with
            // six-space gaps between them.
            pdf.drawLayout(30, new StaticLayout(MiscUtils.appendTwo("      ", ganAcumulada, SharedUtils.concat5(context.getString(R.string.ventas), ": ", qtyVenta, "      ", totalVenta)), paint, 500, alignment, 1.0F, 0.0F, false), true);
            LayoutInflater inflater = LayoutInflater.from(context);
            // One detached row view is inflated once and reused. For each row its texts and
            // background are set, and then drawView renders it onto the page.
            View itemView = inflater.inflate(R.layout.static_view_item_historial, (ViewGroup)null, false);
            TextView clienteName = itemView.findViewById(R.id.labNombre);
            TextView qtySale = itemView.findViewById(R.id.labCantidad);
            TextView totalSale = itemView.findViewById(R.id.labTotal);
            TextView profitSale = itemView.findViewById(R.id.labGanancia);
            int contador = 0;

            if (ventaData != null) {
                for(Iterator iterator = ventaData.iterator(); iterator.hasNext(); ++contador) {
                    GrupoAtributoItem row = (GrupoAtributoItem)iterator.next();
                    // Rows alternate colours: even indexes use colorBlancoMenor and odd ones
                    // colorBlancoMenor2, so rows 0, 1 and 2 come out A, B, A.
                    itemView.setBackgroundColor(context.getColor(contador % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
                    // Asks for 12 units of room, the same height later passed to drawView for the
                    // row.
                    pdf.ensureRoom(document, 12);
                    String nombre = row.identificador;
                    String alias = row.alias;
                    // A null identifier prints "client not registered". Otherwise an empty alias
                    // is replaced by the "no alias" string and shown as "name (alias)".
                    if (nombre == null) {
                        MiscUtils.setConcatTextTwo(context.getString(R.string.cliente), " ", context.getString(R.string.no_registrado), clienteName);
                    } else {
                        if (StringUtils.isEmpty(alias)) {
                            alias = context.getString(R.string.sin_alias);
                        }

                        clienteName.setText(new StringBuilder(nombre).append(" (").append(alias).append(")").toString());
                    }

                    DecimalFormat decimalFormat = fmt.decimalFormat;
                    // The quantity is prefixed with "#". Total and profit get their label and the
                    // currency symbol through setConcatTextTwo.
                    qtySale.setText("#" + decimalFormat.format(row.cantidad));
                    MiscUtils.setConcatTextTwo(context.getString(R.string.suma), symbol, decimalFormat.format(row.total), totalSale);
                    MiscUtils.setConcatTextTwo(context.getString(R.string.check), symbol, decimalFormat.format(row.ganancia), profitSale);
                    pdf.drawView(itemView, 30.0F, 535, 12, true);
                }
            }

            // Purchase rows and the merma header are drawn only for Producto items. Each section
            // starts 20 units below the previous content.
            if (item instanceof Producto) {
                pdf.yOffset += 20;
                StaticLayout compraHeader = new StaticLayout(MiscUtils.concatFiveString(context.getString(R.string.compras), ": ", qtyCompra, "      ", totalCompra), paint, 500, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                // Room is reserved for the full header height before drawing, so the header is not
                // split from the cursor check.
                pdf.ensureRoom(document, compraHeader.getHeight());
                pdf.drawLayout(30, compraHeader, true);
                inflater = LayoutInflater.from(context);
                View compraView = inflater.inflate(R.layout.static_view_item_historial_compra, null, false);
                TextView compraName = compraView.findViewById(R.id.labNombre);
                TextView compraQty = compraView.findViewById(R.id.labCantidad);
                TextView compraTotal = compraView.findViewById(R.id.labTotal);
                int compraIndex = 0;

                if (compraData != null) {
                    for(Iterator iterator = compraData.iterator(); iterator.hasNext(); ++compraIndex) {
                        GrupoAtributoItem row = (GrupoAtributoItem)iterator.next();
                        compraView.setBackgroundColor(compraIndex % 2 == 0 ? context.getColor(R.color.colorBlancoMenor) : context.getColor(R.color.colorBlancoMenor2));
                        pdf.ensureRoom(document, 12);
                        String nombre = row.identificador;
                        String alias = row.alias;
                        // Purchase rows have no null-name branch. Only an empty alias falls back
                        // to the "no alias" string.
                        if (StringUtils.isEmpty(alias)) {
                            alias = context.getString(R.string.sin_alias);
                        }

                        PriceCalculator.setTextConcat(nombre, " (", alias, ")", compraName);
                        compraQty.setText("#" + fmt.decimalFormat.format(row.cantidad));
                        String sumaLabel = context.getString(R.string.suma);
                        MiscUtils.setConcatTextTwo(sumaLabel, symbol, fmt.decimalFormat.format(row.total), compraTotal);
                        pdf.drawView(compraView, 30.0F, 535, 12, true);
                    }
                }

                pdf.yOffset += 20;
                // Merma is written only as a summary header with quantity and total, with no rows
                // under it.
                StaticLayout mermaHeader = new StaticLayout(MiscUtils.concatFiveString(context.getString(R.string.merma), ": ", qtyMerma, "      ", totalMerma), paint, 500, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                pdf.ensureRoom(document, mermaHeader.getHeight());
                pdf.drawLayout(30, mermaHeader, true);
            }

            // Finishes whichever page pdf.page refers to once drawing is done, and not the local
            // page variable.
            document.finishPage((PdfDocument.Page)pdf.page);
            // The document is saved with the historial extension string, and the resulting file is
            // passed to the share dialog with 20 and the report title.
            File fileName = pdf.savePdf(document, this.activity.getString(R.string.historial_extension));
            shareDialog.showFile(this.activity, 20, fileName, "" + reportType);
        }

    }

}
