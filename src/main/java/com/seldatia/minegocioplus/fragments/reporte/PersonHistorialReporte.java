/*
 * Shows the sales, credit, loan, product and payment history of one client, supplier or employee
 * over a date range, and exports the screen's contents as an A4 PDF. The "tag" argument fixes the
 * person type (525 client, 526 supplier, 537 employee). onCreateView builds the pickers, the
 * date-range dialog, the number formats and the chart helpers, and onViewCreated then wires the
 * lists and charts and opens the matching picker. A pick arrives in selectCliente, selectProveedor
 * or selectItem, which store the person in selectedItem and start a PersonHistorialTask for the
 * range held in listHelper. generatePdfReport reads back the labels and adapter lists instead of
 * querying, and it does nothing while loadIndicator reports loading.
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
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.SummaryItem;
import unnamed.DayInfo;
import unnamed.PersistenceAction;
import unnamed.HistorialReporteAdapter;
import unnamed.DelegatingListener;
import unnamed.HeaderValueAdapter;
import unnamed.NumberFormats;
import unnamed.PersonHistorialTask;
import unnamed.StringUtils;
import unnamed.ReportQueries;
import unnamed.SupplierPickerDialog;
import unnamed.ListenerRouter;
import unnamed.SettingsStore;
import unnamed.MiscUtils;
import unnamed.ChartRenderer;
import unnamed.ClienteDialog;
import unnamed.DbResultAdapter;
import unnamed.FileShareDialog;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;
import unnamed.CreditReportPdf;
import unnamed.PriceCalculator;

/**
 * The class implements the three picker result interfaces so that it can be passed as the receiver
 * to each picker's open or show call, and the chosen person comes back through the select methods
 * below.
 */
public class PersonHistorialReporte extends Fragment implements ProveedorModal.SetProveedorResult,
        ClienteModal.SetClienteResult, SimpleSelectItemModal.OnItemListener {

    /**
     * Set from the "tag" argument in onCreate. Every switch and if on it only handles 525, 526 and
     * 537; any other value, including the default 0, matches no branch, so no title is set and no
     * picker opens.
     */
    public int personType;
    /**
     * The three pickers are created in onCreateView. The one for the current type opens in
     * onViewCreated and again when menu item 500 is chosen.
     */
    public ClienteDialog clientSelector;
    public SimpleSelectItemModal employeeSelector;
    public SupplierPickerDialog supplierSelector;
    /**
     * Built in onCreateView with the activity and the value 1.
     */
    public ReportQueries activityHelper;
    /**
     * Holds the DateFormatter singleton fetched in onCreateView.
     */
    public DateFormatter settingsHelper;
    /**
     * Holds the person last picked (Cliente, Proveedor or the SimpleSelectItem from the employee
     * picker). generatePdfReport does nothing while this is null or while that person's data load.
     */
    public Object selectedItem;
    /**
     * Built from the numeric-format setting in onCreateView and handed to the sales, product and
     * loan chart helpers at construction.
     */
    public NumberFormats numberFormats;
    /**
     * Created in onCreateView and bound to their chart views in onViewCreated, so these fields
     * must already be set when onViewCreated runs.
     */
    public ChartRenderer salesChartHelper, loanChartHelper;
    public PersistenceAction productChartHelper;
    /**
     * Holds the ListenerRouter singleton. generatePdfReport fetches its own instance rather than
     * reading this field.
     */
    public ListenerRouter amountFormat;

    public CardView loanCard;

    /**
     * generatePdfReport copies these labels' current text into the PDF word for word, so the PDF
     * prints whatever text the view shows at export time.
     */
    public TextView labelName, labelAlias, labelCredit, labelPaidCount, labelDate, labelPaid,
            labelProfit, labelCreditCount, labelCreditProfit, labelLoan, labelLoanProfit,
            labelLoanAmount, labelDebt, labelTagProfit, labelTagCreditProfit,
            labelTagLoanProfit, labelPaymentsTitle, labelTagTitle;

    /**
     * The PDF casts each list's items by adapter: sales and loans to DayInfo, products to
     * GrupoAtributoItem, payments to TransaccionPago. An item of another type throws
     * ClassCastException during export.
     */
    public HistorialReporteAdapter salesAdapter, productAdapter, loanAdapter, paymentAdapter;
    /**
     * generatePdfReport reads the first six items as SummaryItem in this order: credit, credit
     * payments, credit debt, loan, loan payments, loan debt.
     */
    public HeaderValueAdapter debtAdapter;

    /**
     * Date-range dialog. Its offset comes from AppConfig, and its getStart and getEnd values go
     * into every PersonHistorialTask started by a pick.
     */
    public IntervaloModal listHelper;
    public String currencySymbol;
    public Activity activity;

    /**
     * generatePdfReport checks isLoading() here and returns early while it is true.
     */
    public IndicadorLoadView loadIndicator;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The context is kept as an Activity because the fragment later calls finish, getString
        // and getSupportActionBar through it.
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }

    }


    @Override
    public final void onCreate(Bundle savedInstancestate) {
        super.onCreate(savedInstancestate);

        // The "tag" argument is required. Without it the host activity is finished and onCreate
        // returns before the options menu is enabled and before personType is read.
        if (getArguments() == null || !getArguments().containsKey("tag")) {
            activity.finish();
            return;
        }

        setHasOptionsMenu(true);
        personType = getArguments().getInt("tag");
        // The host must be a DetailActivity; any other Activity makes this cast throw
        // ClassCastException.
        ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            switch (personType) {
                case 525:
                    actionBar.setTitle(R.string.cliente_historial);
                    break;
                case 526:
                    actionBar.setTitle(R.string.proveedor_historial);
                    break;
                case 537:
                    actionBar.setTitle(R.string.empleado_historial);
                    break;
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        labelName = view.findViewById(R.id.labNombre);
        labelAlias = view.findViewById(R.id.labAlias);
        labelDate = view.findViewById(R.id.labFecha);
        labelPaidCount = view.findViewById(R.id.labCantidadPagados);
        labelCreditCount = view.findViewById(R.id.labCantidadCredito);
        labelPaid = view.findViewById(R.id.labPagadas);
        labelCredit = view.findViewById(R.id.labCredito);
        labelCreditProfit = view.findViewById(R.id.labGananciaCredito);

        labelLoan = view.findViewById(R.id.labPrestamo);
        labelLoanProfit = view.findViewById(R.id.labPrestamoGanancia);
        labelLoanAmount = view.findViewById(R.id.labCantidadPrestamo);

        labelDebt = view.findViewById(R.id.labDeuda);
        labelTagProfit = view.findViewById(R.id.labTagGanancia);
        labelTagCreditProfit = view.findViewById(R.id.labTagGananciaCredito);
        labelTagLoanProfit = view.findViewById(R.id.labTagPrestamoGanancia);
        labelPaymentsTitle = view.findViewById(R.id.labTituloPagos);

        labelProfit = view.findViewById(R.id.labGanancia);
        loadIndicator = view.findViewById(R.id.indicadorLoad);
        loanCard = view.findViewById(R.id.contentPrestamo);
        labelTagTitle = view.findViewById(R.id.labTagTitulo1);

        // Sets the placeholder state: loading is shown with the progress hidden, and a prompt asks
        // for a selection. Only 526 picks the supplier word, so both clients and employees see the
        // client word.
        loadIndicator.showLoading();
        loadIndicator.hideProgress();
        loadIndicator.setText(getString(R.string.seleccione) + " " + getString(
                personType == 526 ? R.string.proveedor : R.string.cliente));

        RecyclerView listVentas = view.findViewById(R.id.listVentas);
        // The integer passed to each HistorialReporteAdapter differs by list. Sales and loans
        // share 2, products use 0 and payments use 1.
        salesAdapter = new HistorialReporteAdapter(this, 2);
        listVentas.setLayoutManager(new LinearLayoutManager(activity));
        listVentas.setAdapter(salesAdapter);

        RecyclerView listPrestamo = view.findViewById(R.id.listPrestamo);
        loanAdapter = new HistorialReporteAdapter(this, 2);
        listPrestamo.setLayoutManager(
                new LinearLayoutManager(activity));
        listPrestamo.setAdapter(loanAdapter);

        RecyclerView listProductos = view.findViewById(R.id.listProductos);
        productAdapter = new HistorialReporteAdapter(this, 0);
        listProductos.setLayoutManager(
                new LinearLayoutManager(activity));
        listProductos.setAdapter(productAdapter);

        RecyclerView listDeuda = view.findViewById(R.id.listDeuda);
        // The debt list uses a different adapter type. Its items feed the six summary values in
        // the PDF.
        debtAdapter = new HeaderValueAdapter();
        listDeuda.setLayoutManager(new LinearLayoutManager(activity));
        listDeuda.setAdapter(debtAdapter);

        RecyclerView listPagos = view.findViewById(R.id.listPagos);
        paymentAdapter = new HistorialReporteAdapter(this, 1);
        listPagos.setLayoutManager(new LinearLayoutManager(activity));
        listPagos.setAdapter(paymentAdapter);

        // These helpers come from onCreateView, which the fragment lifecycle runs before
        // onViewCreated. Creating them any later would make these calls fail on null.
        salesChartHelper.setupChart((LineChart) view.findViewById(R.id.chartVentas));
        productChartHelper.setupChart((BarChart) view.findViewById(R.id.chartProductos));
        loanChartHelper.setupChart((LineChart) view.findViewById(R.id.chartPrestamo));

        // Opens the picker straight away, so a person is requested as soon as the screen appears.
        // The alias icon and section title also follow the type; suppliers get "compras" and the
        // other two types get "ventas".
        switch (personType) {
            case 525:
                clientSelector.open(this);
                labelAlias.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_person_24dp, 0, 0,
                        0);
                labelTagTitle.setText(R.string.ventas);
                break;
            case 526:
                supplierSelector.open(this);
                labelAlias.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_business_24dp, 0, 0,
                        0);
                labelTagTitle.setText(R.string.compras);
                break;
            case 537:
                employeeSelector.show(this);
                labelAlias.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_portrait_24dp, 0, 0,
                        0);
                labelTagTitle.setText(R.string.ventas);
                break;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The activity reference is cleared here so the fragment does not keep it after detaching.
        // Anything that uses activity after this point sees null.
        activity = null;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items 300, 400 and 500 are the ids that onOptionsItemSelected dispatches on: PDF, date
        // range and person re-pick. They have empty titles and are always shown as icons.
        menu.add(Menu.NONE, 300, 300, "")
                .setIcon(R.drawable.ic_pdf_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 400, 400, "")
                .setIcon(R.drawable.ic_search_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 500, 500, "")
                .setIcon(R.drawable.ic_playlist_add_check_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 8787 is handled, and only the first grant result is checked. When it
        // is granted the PDF export runs again; a denial does nothing.
        if (requestCode == 8787) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                generatePdfReport();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Item 400 opens the date-range dialog with a DelegatingListener built from 4 and this
        // fragment. Item 500 reopens the picker for the current type. The method always returns
        // the superclass result, which does not report the item as handled here.
        if (itemId == 400) {
            listHelper.show(new DelegatingListener(4, this));
        } else if (itemId == 500) {
            if (personType == 525) {
                clientSelector.open(this);
            } else if (personType == 526) {
                supplierSelector.open(this);
            } else if (personType == 537) {
                employeeSelector.show(this);
            }
        } else if (itemId == 300) {
            generatePdfReport();
        } else if (itemId == android.R.id.home) {
            activity.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a one-column A4 report from what the screen already shows: label texts and adapter
     * lists, not fresh queries. It returns silently until a person has been selected and their
     * data have loaded, so the PDF never pairs a new name with the previous person's figures.
     */
    public final void generatePdfReport() {

        if (selectedItem == null || loadIndicator.isLoading()) {
            return;
        }

        // The title is only passed to the share dialog. Employees (537) match no case, so they get
        // an empty title.
        String title = "";
        switch (personType) {
            case 526:
                title = getString(R.string.proveedor_historial);
                break;
            case 525:
                title = getString(R.string.cliente_historial);
                break;
        }

        FileShareDialog dialog = new FileShareDialog(activity, false);
        CreditReportPdf pdf = new CreditReportPdf(activity);
        Object person = selectedItem;
        String date = labelDate.getText().toString();
        // This needs debtAdapter to hold at least six SummaryItem entries. Fewer throw
        // IndexOutOfBoundsException, and an entry of another type throws ClassCastException.
        String summaryCredit = ((SummaryItem) debtAdapter.items.get(0)).value;
        String summaryCreditPayments = ((SummaryItem) debtAdapter.items.get(1)).value;
        String summaryCreditDebt = ((SummaryItem) debtAdapter.items.get(2)).value;
        String summaryLoan = ((SummaryItem) debtAdapter.items.get(3)).value;
        String summaryLoanPayments = ((SummaryItem) debtAdapter.items.get(4)).value;
        String summaryLoanDebt = ((SummaryItem) debtAdapter.items.get(5)).value;
        String totalDebt = labelDebt.getText().toString();
        String paidCount = labelPaidCount.getText().toString();
        String paidTotal = labelPaid.getText().toString();
        String paidProfit = labelProfit.getText().toString();
        String creditCount = labelCreditCount.getText().toString();
        String creditTotal = labelCredit.getText().toString();
        String creditProfit = labelCreditProfit.getText().toString();
        // The adapter lists are taken by reference, not copied, and are drawn further down.
        List sales = this.salesAdapter.items;
        List products = this.productAdapter.items;
        String loanAmount = this.labelLoanAmount.getText().toString();
        String loanTotal = this.labelLoan.getText().toString();
        String loanProfit = this.labelLoanProfit.getText().toString();
        List loans = this.loanAdapter.items;
        List payments = this.paymentAdapter.items;
        PdfDocument document = new PdfDocument();

        // A page of 595 by 842 points is A4 at 72 points per inch, and this is page 1. pdf.page,
        // pdf.canvas and pdf.yOffset are set by hand before drawHeader, and every later drawLayout
        // and ensureRoom call works from that yOffset.
        PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, document);
        pdf.page = page;
        pdf.canvas = page.getCanvas();
        pdf.yOffset = 0;
        pdf.drawHeader(false);

        // Left margin. Most rows are sized to end 30 points from the right edge; for example a
        // sales row ends at 30 + 428 + 107 = 565, which is 30 short of 595.
        int contentMargin = 30;
        // Never changes, so every call that passes stylesLoaded passes true.
        boolean stylesLoaded = true;
        pdf.yOffset += 40;
        DateFormatter dateHelper = DateFormatter.getInstance();
        // The formats and currency are re-read from settings here instead of reusing the
        // numberFormats and currencySymbol fields.
        NumberFormats formats = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        String currency = SettingsStore.getCurrency(activity);
        TextPaint paint = MiscUtils.createTextPaint(11.0F);
        TextPaint smallPaint = MiscUtils.createTextPaint(8.5F);

        // 300 = cliente, 400 = proveedor, 500 = empleado
        int entityType;
        // The type is chosen by the runtime class of selectedItem, and anything that is not a
        // Cliente or Proveedor is cast to Empleado. For example, a Proveedor gives 400: its
        // company name becomes the second line, the section reads "compras", and the profit
        // columns are left out.
        if (person instanceof Cliente) {
            entityType = 300;
        } else if (person instanceof Proveedor) {
            entityType = 400;
        } else {
            entityType = 500;
        }

        String tipoNombre;
        if (entityType == 300) {
            tipoNombre = ((Cliente) person).getNombre();
        } else if (entityType == 400) {
            tipoNombre = ((Proveedor) person).getNombre();
        } else {
            tipoNombre = ((Empleado) person).getNombre();
        }

        String aliasNombre;
        if (entityType == 400) {
            aliasNombre = ((Proveedor) person).getEmpresa();
        } else if (entityType == 300) {
            aliasNombre = ((Cliente) person).getAlias();
        } else {
            aliasNombre = ((Empleado) person).getPuesto();
        }

        // Titulo
        pdf.drawLayout(contentMargin, new StaticLayout(
                tipoNombre, paint, 400,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), stylesLoaded);

        // The second line (alias, company or job title) is skipped when it is empty.
        if (!StringUtils.isEmpty(aliasNombre)) {
            pdf.drawLayout(contentMargin, new StaticLayout(
                    aliasNombre, paint, 300,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), stylesLoaded);
        }

        // Next comes the summary strip: six 72-point cells at x = 30, 102, 174, 246, 318 and 390,
        // plus a right-aligned 103-point total at 462 that ends at 565. Every cell in it passes
        // false.
        pdf.yOffset += 20;

        // Creditos
        pdf.drawLayout(contentMargin, new StaticLayout(
                PriceCalculator.concat3(activity.getString(R.string.credito), "\n", summaryCredit),
                smallPaint, 72,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

        // Pagados
        pdf.drawLayout(contentMargin + 72, new StaticLayout(
                PriceCalculator.concat3(activity.getString(R.string.pagos), "\n", summaryCreditPayments),
                smallPaint, 72,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

        // Deuda
        pdf.drawLayout(contentMargin + 144, new StaticLayout(
                PriceCalculator.concat3(activity.getString(R.string.deuda), "\n", summaryCreditDebt),
                smallPaint, 72,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

        // Employees get only the three credit cells. The loan cells and the overall debt are
        // skipped for them.
        if (entityType != 500) {
            // Préstamo
            pdf.drawLayout(contentMargin + 216, new StaticLayout(
                    PriceCalculator.concat3(activity.getString(R.string.prestamo), "\n", summaryLoan),
                    smallPaint, 72,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

            // Pagados
            pdf.drawLayout(contentMargin + 288, new StaticLayout(
                    PriceCalculator.concat3(activity.getString(R.string.pagos), "\n", summaryLoanPayments),
                    smallPaint, 72,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

            // Deuda
            pdf.drawLayout(contentMargin + 360, new StaticLayout(
                    PriceCalculator.concat3(activity.getString(R.string.deuda), "\n", summaryLoanDebt),
                    smallPaint, 72,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

            // Deuda final
            pdf.drawLayout(contentMargin + 432, new StaticLayout(
                    PriceCalculator.concat3(activity.getString(R.string.deuda), "\n", totalDebt),
                    smallPaint, 103,
                    Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false), false);
        }

        // Moves yOffset past the summary strip, since none of the strip's cells passed true.
        pdf.yOffset += 40;

        // Fecha
        pdf.drawLayout(contentMargin, new StaticLayout(
                PriceCalculator.concat3(activity.getString(R.string.fecha), ": ", date),
                paint, 300,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), stylesLoaded);

        pdf.yOffset += 20;

        // tipo ventas o compras
        pdf.drawLayout(contentMargin, new StaticLayout(
                activity.getString(entityType == 400
                        ? R.string.compras : R.string.ventas),
                paint, 300,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), stylesLoaded);

        // The sales totals row that follows uses 89-point cells at 30, 119, 208, 297 and 386, with
        // a 93-point profit cell at 475.
        pdf.yOffset += 10;

        // Cantidad de pagados
        pdf.drawLayout(contentMargin, new StaticLayout(
                PriceCalculator.concat3(activity.getString(R.string.pagado), "\n", paidCount),
                smallPaint, 89,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

        // Total pagados
        pdf.drawLayout(contentMargin + 89, new StaticLayout(
                PriceCalculator.concat3(activity.getString(R.string.total), "\n", paidTotal),
                smallPaint, 89,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

        // Suppliers have no profit cells. Their row is paid count, paid total, credit count and
        // credit total, so the credit total below passes entityType == 400, which is true exactly
        // when it ends the row.
        if (entityType != 400) {
            // Ganancia
            pdf.drawLayout(contentMargin + 178, new StaticLayout(
                    PriceCalculator.concat3(activity.getString(R.string.ganancia), "\n", paidProfit),
                    smallPaint, 89,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);
        }

        // Cantidad de credito
        pdf.drawLayout(contentMargin + 267, new StaticLayout(
                PriceCalculator.concat3(activity.getString(R.string.credito), "\n", creditCount),
                smallPaint, 89,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

        // Total credito
        pdf.drawLayout(contentMargin + 356, new StaticLayout(
                PriceCalculator.concat3(activity.getString(R.string.total), "\n", creditTotal),
                smallPaint, 89,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), entityType == 400);

        if (entityType != 400) {
            // Ganancia
            pdf.drawLayout(contentMargin + 445, new StaticLayout(
                    PriceCalculator.concat3(activity.getString(R.string.ganancia), "\n", creditProfit),
                    smallPaint, 93,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), stylesLoaded);
        }

        pdf.yOffset += 10;

        // Lista de ventas
        if (sales != null) {
            // Only null is checked here. An empty list draws nothing, and unlike the later
            // sections this one has no title and no 20-point gap.
            Iterator salesIterator = sales.iterator();

            while (salesIterator.hasNext()) {
                DayInfo sale = (DayInfo) salesIterator.next();
                StaticLayout layout = new StaticLayout(
                        sale.folio, smallPaint, 107,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                // ensureRoom gets only the folio cell's height before the row is drawn. The other
                // cells are not measured.
                pdf.ensureRoom(document, layout.getHeight());
                pdf.drawLayout(contentMargin, layout, false);

                pdf.drawLayout(contentMargin + 107, new StaticLayout(
                        dateHelper.formatDate(sale.fecha), smallPaint, 107,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

                pdf.drawLayout(contentMargin + 214, new StaticLayout(
                        PriceCalculator.concat3(activity.getString(R.string.suma), currency,
                                formats.decimalFormat.format(sale.total)),
                        smallPaint, 107,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

                // The column for the amount paid is left out for suppliers, so their rows have an
                // empty slot at 351.
                if (entityType != 400) {
                    pdf.drawLayout(contentMargin + 321, new StaticLayout(
                            PriceCalculator.concat3(activity.getString(R.string.check), currency,
                                    formats.decimalFormat.format(sale.cantidad)),
                            smallPaint, 107,
                            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);
                }

                // Estado: 100 pagado, 200 credito, 300 credito pagado, 900 eliminado
                switch (sale.estado) {
                    case 100:
                        layout = new StaticLayout(
                                activity.getString(R.string.pagado), smallPaint, 107,
                                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        break;
                    case 200:
                        // Category 60 or 70 changes the wording: estado 200 prints "activo"
                        // instead of credit, and estado 300 prints plain "pagado" instead of
                        // "credito_pagado". For example, estado 300 with categoria 70 gives
                        // "pagado".
                        if (sale.categoria == 60 || sale.categoria == 70) {
                            layout = new StaticLayout(
                                    activity.getString(R.string.activo),
                                    smallPaint, 107,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        } else {
                            layout = new StaticLayout(
                                    activity.getString(R.string.credito), smallPaint, 107,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        }
                        break;
                    case 900:
                        layout = new StaticLayout(
                                activity.getString(R.string.eliminado), smallPaint, 107,
                                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        break;
                    case 300:
                        if (sale.categoria == 60 || sale.categoria == 70) {
                            layout = new StaticLayout(
                                    activity.getString(R.string.pagado), smallPaint, 107,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        } else {
                            layout = new StaticLayout(
                                    activity.getString(R.string.credito_pagado),
                                    smallPaint, 107,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        }

                        break;
                    // An unknown estado still gets an empty cell drawn, so the row is closed by
                    // the status cell below in every case.
                    default:
                        layout = new StaticLayout(
                                "", smallPaint, 107,
                                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        break;
                }

                // The status cell is the only one in the row that passes true.
                pdf.drawLayout(contentMargin + 428, layout, stylesLoaded);
            }
        }

        // Lista de prestamos

        if (loans != null && !loans.isEmpty()) {
            // A null or empty loan list leaves out the whole section, title included, as do the
            // product and payment sections below.
            pdf.yOffset += 20;
            StaticLayout prestamoTitle = new StaticLayout(
                    activity.getString(R.string.prestamo), paint, 300,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            pdf.ensureRoom(document, prestamoTitle.getHeight());
            pdf.drawLayout(contentMargin, prestamoTitle, true);

            // Cuadro de presamo
            prestamoTitle = new StaticLayout(
                    MiscUtils.concatFiveString(loanAmount, "      ", loanTotal, "      ", loanProfit),
                    paint, 300,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            // The variable is reused for the loan summary line, which joins the loan count, total
            // and profit label texts with six spaces between them.
            pdf.ensureRoom(document, prestamoTitle.getHeight());
            pdf.drawLayout(contentMargin, prestamoTitle, true);

            Iterator loanIterator = loans.iterator();

            while (loanIterator.hasNext()) {
                DayInfo loan = (DayInfo) loanIterator.next();
                // Loan rows use four 133-point cells: date, total, amount paid and status. The
                // status cell starts at 30 + 399 and ends at 562.
                StaticLayout layout = new StaticLayout(
                        dateHelper.formatDate(loan.fecha), smallPaint, 133,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                pdf.ensureRoom(document, layout.getHeight());
                pdf.drawLayout(contentMargin, layout, false);

                pdf.drawLayout(contentMargin + 133, new StaticLayout(
                        PriceCalculator.concat3(activity.getString(R.string.suma), currency,
                                formats.decimalFormat.format(loan.total)),
                        smallPaint, 133,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

                pdf.drawLayout(contentMargin + 266, new StaticLayout(
                        PriceCalculator.concat3(activity.getString(R.string.check), currency,
                                formats.decimalFormat.format(loan.cantidad)),
                        smallPaint, 133,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

                // Uses the same status wording and category 60/70 rule as the sales rows, with
                // 133-point cells.
                switch (loan.estado) {
                    case 100:
                        layout = new StaticLayout(
                                activity.getString(R.string.pagado), smallPaint, 133,
                                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        break;
                    case 200:
                        if (loan.categoria == 60 || loan.categoria == 70) {
                            layout = new StaticLayout(
                                    activity.getString(R.string.activo),
                                    smallPaint, 133,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        } else {
                            layout = new StaticLayout(
                                    activity.getString(R.string.credito), smallPaint, 133,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        }
                        break;
                    case 900:
                        layout = new StaticLayout(
                                activity.getString(R.string.eliminado), smallPaint, 133,
                                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        break;
                    case 300:
                        if (loan.categoria == 60 || loan.categoria == 70) {
                            layout = new StaticLayout(
                                    activity.getString(R.string.pagado), smallPaint, 133,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        } else {
                            layout = new StaticLayout(
                                    activity.getString(R.string.credito_pagado),
                                    smallPaint, 133,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        }

                        break;
                    default:
                        layout = new StaticLayout(
                                "", smallPaint, 133,
                                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        break;
                }

                pdf.drawLayout(contentMargin + 399, layout, stylesLoaded);
            }
        }

        // Lista de productos

        if (products != null && !products.isEmpty()) {
            pdf.yOffset += 20;
            StaticLayout productsTitle = new StaticLayout(
                    activity.getString(R.string.elementos), paint, 300,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            pdf.ensureRoom(document, productsTitle.getHeight());
            pdf.drawLayout(contentMargin, productsTitle, stylesLoaded);

            Iterator productIterator = products.iterator();

            while (productIterator.hasNext()) {
                GrupoAtributoItem product = (GrupoAtributoItem) productIterator.next();
                // Items with an empty alias show the "sin_clave" text instead.
                StaticLayout codeLayout = new StaticLayout(
                        StringUtils.isEmpty(product.alias)
                                ? activity.getString(R.string.sin_clave) : product.alias,
                        smallPaint, 100,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                // The product name is 135 points wide and the other cells are 100, giving x = 30,
                // 130, 265, 365 and 465, which ends at 565.
                StaticLayout nameLayout = new StaticLayout(
                        product.identificador, smallPaint, 135,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                // max
                int maxHeight = Math.max(codeLayout.getHeight(), nameLayout.getHeight());
                StaticLayout quantityLayout = new StaticLayout(
                        PriceCalculator.concat2("#", formats.decimalFormat.format(product.cantidad)),
                        smallPaint, 100,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

                // max
                maxHeight = Math.max(maxHeight, quantityLayout.getHeight());
                StaticLayout totalLayout = new StaticLayout(
                        PriceCalculator.concat2(currency, formats.decimalFormat.format(product.total)),
                        smallPaint, 100,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

                // max
                maxHeight = Math.max(maxHeight, totalLayout.getHeight());
                StaticLayout profitLayout;
                // Suppliers get no profit cell. profitLayout stays null and is skipped when the
                // row is drawn.
                if (entityType != 400) {
                    profitLayout = new StaticLayout(PriceCalculator.concat3(activity.getString(
                            R.string.check), currency, formats.decimalFormat.format(product.ganancia)),
                            smallPaint, 100,
                            Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

                    maxHeight = Math.max(maxHeight, profitLayout.getHeight());
                } else {
                    profitLayout = null;
                }

                // The row height is the tallest of its cells. That height goes to ensureRoom,
                // every cell draws with false, and yOffset moves by it afterwards. For example, a
                // name wrapping to 30 points beside 10-point cells moves the row by 30.
                pdf.ensureRoom(document, maxHeight);
                pdf.drawLayout(contentMargin, codeLayout, false);
                pdf.drawLayout(contentMargin + 100, nameLayout, false);
                pdf.drawLayout(contentMargin + 235, quantityLayout, false);
                pdf.drawLayout(contentMargin + 335, totalLayout, false);
                if (profitLayout != null) {
                    pdf.drawLayout(contentMargin + 435, profitLayout, false);
                }

                pdf.yOffset += maxHeight;
            }
        }

        // Lista de pagos

        if (payments != null && !payments.isEmpty()) {
            pdf.yOffset += 20;
            // Payment ids are formatted with the DecimalFormat held in the singleton's target
            // field. Ids below 1 print the loan label instead of a number.
            ListenerRouter paymentFormat = ListenerRouter.getInstance();
            StaticLayout paymentsTitle = new StaticLayout(
                    activity.getString(R.string.pagos), paint, 300,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            pdf.ensureRoom(document, paymentsTitle.getHeight());
            pdf.drawLayout(contentMargin, paymentsTitle, stylesLoaded);
            Iterator paymentIterator = payments.iterator();

            while (paymentIterator.hasNext()) {
                TransaccionPago payment = (TransaccionPago) paymentIterator.next();
                StaticLayout facturaLayout = new StaticLayout(
                        payment.getId() < 1L
                                ? activity.getString(R.string.prestamo)
                                : ((DecimalFormat) paymentFormat.target).format(payment.getId()),
                        smallPaint, 141,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                pdf.ensureRoom(document, facturaLayout.getHeight());
                pdf.drawLayout(contentMargin, facturaLayout, false);

                pdf.drawLayout(contentMargin + 141, new StaticLayout(
                        dateHelper.formatDate(payment.getFecha()), smallPaint, 141,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

                // A payment with no payment method prints the "sin_informacion" text.
                pdf.drawLayout(contentMargin + 282, new StaticLayout(
                        payment.getFormaPago() == null ? activity.getString(R.string.sin_informacion)
                                : payment.getFormaPago().getNombre(),
                        smallPaint, 141,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), false);

                // The amount cell ends the row and passes true; 30 + 423 + 141 reaches 594.
                pdf.drawLayout(contentMargin + 423, new StaticLayout(
                        PriceCalculator.concat2(currency, formats.decimalFormat.format(payment.getPago())),
                        smallPaint, 141,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), true);
            }
        }

        // This finishes pdf.page rather than the local first-page variable, so it ends whatever
        // page the pdf object holds after the last ensureRoom call.
        document.finishPage((PdfDocument.Page) pdf.page);

        // The file name extension comes from "historial_extension". The saved result, the value 20
        // and the title are handed to the share dialog.
        dialog.showFile(activity, 20,
                pdf.savePdf(document, activity.getString(R.string.historial_extension)),
                "" + title);
    }

    @Override
    public final void selectCliente(Cliente cliente, boolean selected) {
        // The person is stored before the task starts; the PDF action waits until the data have
        // loaded. Each pick loads the range currently set in listHelper.
        selectedItem = cliente;
        PersonHistorialTask task = new PersonHistorialTask(
                this, cliente.getId(), listHelper.getStart(), listHelper.getEnd());
        task.execute();
    }

    @Override
    public final void importCliente() {
    }

    @Override
    public final void selectProveedor(Proveedor proveedor) {
        // Follows the same order as selectCliente: store the person first, then load the data for
        // the current listHelper range.
        selectedItem = proveedor;
        PersonHistorialTask task = new PersonHistorialTask(
                this, proveedor.getId(), listHelper.getStart(), listHelper.getEnd());
        task.execute();
    }

    @Override
    public final void importContact() {
    }

    @Override
    public final void selectItem(SimpleSelectItem item) {
        // The item is stored as the SimpleSelectItem but cast to Empleado for its id.
        // generatePdfReport also casts selectedItem to Empleado, so this picker must return
        // Empleado instances.
        selectedItem = item;
        PersonHistorialTask task = new PersonHistorialTask(
                this, ((Empleado) item).getId(),
                listHelper.getStart(), listHelper.getEnd());
        task.execute();
    }

    @Override
    public final void editItem(SimpleSelectItem item) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The client picker is built with its tipoGroup hidden, and the employee picker only
        // allows selecting.
        clientSelector = new ClienteDialog(activity);
        clientSelector.refreshFabs();
        clientSelector.tipoGroup.setVisibility(View.GONE);
        supplierSelector = new SupplierPickerDialog(activity);
        supplierSelector.updateButtons();
        employeeSelector = new SimpleSelectItemModal(activity, getString(R.string.empleado), new Empleado());
        employeeSelector.setOnlySelect(true);

        activityHelper = new ReportQueries(activity, 1);
        listHelper = new IntervaloModal(activity);
        // Sets the dialog's default offset from AppConfig, and each pick then reads the range from
        // this dialog.
        listHelper.setOffset(AppConfig.HISTORICO_TIME_TRANSACCION);

        settingsHelper = DateFormatter.getInstance();
        // The currency and number formats come from settings here and are passed to all three
        // chart helpers when they are built.
        currencySymbol = SettingsStore.getCurrency(activity);
        numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        salesChartHelper = new ChartRenderer(currencySymbol, numberFormats);
        // The product chart uses a PersistenceAction built with 6, while the sales and loan charts
        // each get their own ChartRenderer.
        productChartHelper = new PersistenceAction(6, numberFormats, currencySymbol);
        loanChartHelper = new ChartRenderer(currencySymbol, numberFormats);
        amountFormat = ListenerRouter.getInstance();

        // Everything created above must exist before onViewCreated binds the charts and opens a
        // picker.
        return inflater.inflate(R.layout.fragment_person_historial_reporte, container, false);
    }
}
