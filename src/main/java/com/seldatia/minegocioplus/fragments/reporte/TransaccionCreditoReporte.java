/*
 * Shows a report of credit transactions (TransaccionInfo) in a grid, with a summary of total,
 * payments and remaining debt, and lets the user filter, sort, add or confirm payments, open each
 * transaction and export the visible list as a PDF. The integer argument "transaccion" becomes
 * transactionType and picks the action bar title, the menu items, the identifier adapter label and
 * the detail screen each row opens. Data loading goes through a CreditReportTask started from
 * onViewCreated, cancelled in onPause and restarted by onResume or after a detail screen returns.
 * Helper tasks and listeners receive this fragment and work on its public fields, above all items
 * and gridAdapter.data.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.IdentificadorFragment;
import unnamed.TaggedCallbackAdapter;
import unnamed.ExportTask;
import unnamed.DelegatingListener2;
import unnamed.AppAsyncTask;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.ListenerRouter;
import unnamed.ReportAdapter;
import unnamed.SettingsStore;
import unnamed.CreditoReporteClickListener;
import unnamed.MiscUtils;
import unnamed.CreditReportFilterListener;
import unnamed.SharedUtils;
import unnamed.CreditReportTask;
import unnamed.PagoDialog;
import unnamed.CreditPaymentHandler;
import unnamed.DbResultAdapter;
import unnamed.FileShareDialog;
import unnamed.CreditReportPdf;
import unnamed.PriceCalculator;
import unnamed.VentaRepository;

/**
 * Acts as the grid's item click listener and as the click listener for the add-payment and
 * confirm-payment labels. Fields are public so the task and listener objects built with this
 * fragment can read and update them.
 */
public class TransaccionCreditoReporte extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    public Activity activity;
    /**
     * Full result list; refreshList and the filter menu alert instead of filtering while it is
     * null, and it is the source list handed to AppAsyncTask for filtering.
     */
    public List<TransaccionInfo> items;
    /**
     * Created in onViewCreated; its data list, cast to List<TransaccionInfo>, is what exportPdf
     * draws and what onClick counts or reads the first row from.
     */
    public ReportAdapter gridAdapter;
    public VentaRepository reportHelper;

    /**
     * updateTotals writes these labels, and exportPdf reads their current text back into the PDF
     * header, so the PDF summary matches whatever was last shown on screen.
     */
    public TextView totalLabel, paymentsLabel, debtLabel, tagLabel;
    public ViewGroup paymentsContainer;

    /**
     * Formatting helpers and the currency symbol are all set in onCreateView from SettingsStore,
     * before any load runs.
     */
    public DateFormatter dateFormatter;
    public NumberFormats amountFormats;
    public ListenerRouter integerFormats;
    public IndicadorLoadView loadIndicator;
    public IdentificadorFragment itemAdapter;
    public SimpleSelectItemModal tagPicker, employeePicker, paymentMethodPicker;
    public PagoDialog addPaymentPanel;
    public SimpleTextoModal dialogHelper;
    public CreditReportTask loadTask;
    public String currencySymbol;
    /**
     * mode is the sales mode from SettingsStore, compared with AppConfig.VENDEDOR_MODO and
     * ADMINISTRADOR_MODO; transactionType is the "transaccion" argument.
     */
    public int mode, transactionType;
    /**
     * Non-cancelable dialog built in onViewCreated, kept for code that holds this fragment.
     */
    public ProgressDialog loadingDialog;

    /**
     * Builds a cancelable progress dialog but does not show it here; the dialog, payment method
     * and flag are handed to an ExportTask that runs asynchronously.
     */
    public final void loadPayments(FormaPago paymentMethod, boolean singlePayment) {
        final ProgressDialog loadDialog = new ProgressDialog(activity);
        loadDialog.setMessage(getString(R.string.load_info));
        loadDialog.setCancelable(true);
        loadDialog.setCanceledOnTouchOutside(true);
        final ExportTask exportTask = new ExportTask(this, loadDialog, paymentMethod, singlePayment);
        exportTask.execute();
    }

    /**
     * Renders the rows currently in gridAdapter.data into a PdfDocument, saves it and offers it
     * through FileShareDialog; with no rows it shows an alert instead. Steps in order: app header,
     * wrapped report title, summary header view, then one fixed-height row view per item, each
     * advancing creditReportPdf.yOffset.
     */
    public final void exportPdf() {
        final List<TransaccionInfo> exportItems = (List<TransaccionInfo>) gridAdapter.data;
        if (exportItems == null || exportItems.size() == 0)
            Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
        else {
            // The title comes from the "titulo" argument and is empty when absent; it is also used
            // as the shared file name.
            final Bundle args = getArguments();
            String reportTitle = args.getString("titulo", "");
            FileShareDialog fileDialog = new FileShareDialog(activity, false);
            Activity act = activity;
            CreditReportPdf creditReportPdf = new CreditReportPdf(act);
            // Summary values are copied from the on-screen labels rather than recomputed from the
            // rows.
            String identifier = tagLabel.getText().toString();
            String total = totalLabel.getText().toString();
            String totalPayments = paymentsLabel.getText().toString();
            String debt = debtLabel.getText().toString();
            List<TransaccionInfo> pdfItems = (List<TransaccionInfo>) gridAdapter.data;
            PdfDocument pdfDoc = new PdfDocument();
            // Page size in PDF points, the A4 size; the header and row views are drawn at the full
            // 595 width.
            int pageW = 595, pageH = 842;
            int pageCount = 1;
            PdfDocument.Page page = MiscUtils.startPdfPage(pageW, pageH, pageCount, pdfDoc);
            creditReportPdf.page = page;
            creditReportPdf.canvas = page.getCanvas();
            int margin = 30;
            int startX = margin;
            // yOffset is the vertical cursor shared with CreditReportPdf's draw methods; it
            // restarts at the top before the header.
            creditReportPdf.yOffset = 0;
            ListenerRouter numericFormats = ListenerRouter.getInstance();
            String curr = SettingsStore.getCurrency(act);

            creditReportPdf.drawHeader(false);

            creditReportPdf.yOffset += 40;
            // Rentals (type 90) only show the total
            boolean singleItemMode = false;
            // Single-item mode is decided from the first row only, so a list whose first row has
            // tipo 90 is drawn entirely in that layout.
            if (pdfItems.size() > 0) {
                TransaccionInfo firstItem = pdfItems.get(0);
                if (firstItem.tipo == 90)
                    singleItemMode = true;
            }
            DateFormatter dateFormatter = DateFormatter.getInstance();
            int numericFormat = SettingsStore.getNumericFormat(act);
            NumberFormats formats = NumberFormats.create(numericFormat);

            TextPaint textPaint = MiscUtils.createTextPaint(15.0F);

            int availableWidth = 400;
            float lineSpacing = 1.0f, spacingAdd = 0f;
            boolean lineBreak = false;
            // A 400-wide StaticLayout wraps a long title over several lines instead of letting it
            // run off the page.
            StaticLayout headerLayout = new StaticLayout(reportTitle, textPaint, availableWidth,
                    Layout.Alignment.ALIGN_NORMAL, lineSpacing, spacingAdd, lineBreak);

            boolean headerDone = true;
            creditReportPdf.drawLayout(startX, headerLayout, headerDone);

            creditReportPdf.yOffset += 20;
            final LayoutInflater inflater = LayoutInflater.from(act);
            int resource = R.layout.static_view_header_resumen_credito;
            ViewGroup container = null;
            boolean attachToRoot = false;
            // Inflated with no parent and not attached, so the view only serves as a template
            // drawn into the PDF canvas by drawView.
            View headerView = inflater.inflate(resource, container, attachToRoot);

            TextView labIdentificador = headerView.findViewById(R.id.labIdentificador);
            labIdentificador.setText(identifier);

            // Puts R.string.suma and the total into labTotal through
            // PriceCalculator.setTextAndFindView, and the TextView it returns for R.id.labPagos
            // receives the payments text.
            TextView tv = headerView.findViewById(R.id.labTotal);
            ((TextView) PriceCalculator.setTextAndFindView(act.getString(R.string.suma), total, tv, headerView, R.id.labPagos))
                    .setText(totalPayments);
            ((TextView) headerView.findViewById(R.id.labDeuda)).setText(debt);

            // For single-item lists the total is blanked and the view returned for R.id.labDeuda
            // is cleared, leaving only the identifier in the summary.
            if (singleItemMode) {
                ((TextView) headerView.findViewById(R.id.labTotal)).setText("");
                TextView pagosView = headerView.findViewById(R.id.labPagos);
                ((TextView) PriceCalculator.setTextAndFindView(act.getString(R.string.suma), total, pagosView, headerView, R.id.labDeuda)).setText("");
            }

            // Draws the summary header 60 high across the page width.
            creditReportPdf.drawView(headerView, (float) 0, 595, 60, true);

            creditReportPdf.yOffset += 15;
            resource = R.layout.static_view_resumen_credito_item;
            container = null;
            attachToRoot = false;
            // One row view is reused for every item; each text field is overwritten before each
            // drawView, so any field left unset in the loop would carry the previous row's text.
            final View itemView = inflater.inflate(resource, container, attachToRoot);
            TextView labFolio = itemView.findViewById(R.id.labFolio);
            TextView labFecha = itemView.findViewById(R.id.labFecha);
            TextView labNombre = itemView.findViewById(R.id.labNombre);
            TextView labFormaPago = itemView.findViewById(R.id.labFormaPago);
            TextView labEtiqueta = itemView.findViewById(R.id.labEtiqueta);
            TextView labInfo = itemView.findViewById(R.id.labInfo);
            TextView labTotal = itemView.findViewById(R.id.labTotal);
            TextView labPagos = itemView.findViewById(R.id.labPagos);
            TextView labDeuda = itemView.findViewById(R.id.labDeuda);

            // rowHeight must stay in step with the 58 passed to ensureRoom below, or rows could be
            // drawn past the page bottom.
            int rowHeight = 58;
            String formaPago, etiqueta, info, nombre;
            double recetaTotal, pagos;
            for (TransaccionInfo item : pdfItems) {
                // Checks for 58 units of room before each row, with pdfDoc passed in so a new page
                // can be started there when needed.
                creditReportPdf.ensureRoom(pdfDoc, 58);

                long folio = item.folio;
                info = item.info;
                formaPago = item.formaPago;
                recetaTotal = item.total;
                nombre = item.identificador;
                etiqueta = item.etiquetas;

                // The folio uses the shared ListenerRouter's target as an integer DecimalFormat,
                // while amounts use the user's numeric-format setting.
                DecimalFormat intFormat = (DecimalFormat) numericFormats.target;
                pagos = item.getPagos();
                labFolio.setText(intFormat.format(folio));
                labFecha.setText(dateFormatter.formatDate(item.fecha));
                labNombre.setText(nombre);
                // An empty payment method shows R.string.sin_forma_pago; an empty info field shows
                // blank.
                labFormaPago.setText(StringUtils.isEmpty(formaPago) ? act.getString(R.string.sin_forma_pago) :
                        formaPago);
                labEtiqueta.setText(etiqueta);
                labInfo.setText(StringUtils.isEmpty(info) ? "" : info);

                DecimalFormat decFormat = formats.decimalFormat;
                labTotal.setText(curr + decFormat.format(recetaTotal));
                labPagos.setText("-" + curr + decFormat.format(pagos));
                // Debt per row is total minus payments; with currency "$", total 150 and payments
                // 40 the row shows "$" and 150, "-", "$" and 40, and labDeuda is built from "=",
                // "$" and the formatted 110.
                double deficit = recetaTotal - pagos;
                MiscUtils.setConcatTextThree("=", curr, decFormat.format(deficit), labDeuda);
                // In single-item mode only the total is kept, moved into the debt column; payment
                // method, total and payments are blanked.
                if (singleItemMode) {
                    labFormaPago.setText("");
                    labTotal.setText("");
                    labPagos.setText("");
                    SharedUtils.setConcatenatedText(curr, decFormat.format(recetaTotal), labDeuda);
                }
                creditReportPdf.drawView(itemView, (float) 0, 595, rowHeight, true);
            }
            // Finishes the page held in creditReportPdf.page rather than the local first page,
            // since that is the page the rows were last drawn on.
            pdfDoc.finishPage((PdfDocument.Page) creditReportPdf.page);
            String fileNamePrefix = "";
            // savePdf gets the extension string from R.string.reporte_extension, and its result is
            // passed to showFile with the title as the file name.
            fileDialog.showFile(act, 20, creditReportPdf.savePdf(pdfDoc, act.getString(R.string.reporte_extension)), fileNamePrefix + reportTitle);
        }
    }

    /**
     * Each call replaces loadTask with a new CreditReportTask; onPause cancels whichever task is
     * stored here, and onResume depends on it being null.
     */
    public final void loadData() {
        loadTask = new CreditReportTask(this, 1);
        loadTask.execute();
    }

    /**
     * Re-filters the full items list from scratch: the search text is cleared first, then a filter
     * listener is installed on itemAdapter and AppAsyncTask(8, ...) runs over the list. Mode 200
     * sets filterListener to a CreditReportFilterListener; any other mode sets listener to a
     * DelegatingListener2(4, this).
     */
    public final void refreshList() {
        final List<TransaccionInfo> currentItems = this.items;
        if (currentItems == null) {
            Mensaje.alert(activity, R.string.sin_informacion, null);
        } else {
            int transaction = this.mode;
            IdentificadorFragment adapter = this.itemAdapter;
            if (transaction == 200) {
                final CreditReportFilterListener picker = new CreditReportFilterListener(this);
                adapter.searchInput.getText().clear();
                adapter.filterListener = picker;
                final AppAsyncTask filterTask = new AppAsyncTask(8, adapter, currentItems);
                filterTask.execute();
            } else {
                final DelegatingListener2 listener = new DelegatingListener2(4, this);
                adapter.searchInput.getText().clear();
                adapter.listener = listener;
                final AppAsyncTask filterTask = new AppAsyncTask(8, adapter, currentItems);
                filterTask.execute();
            }
        }
    }

    /**
     * Sums totals and payments over the given list and fills the summary labels; a null list gives
     * zeros. For two items with totals 100 and 50 and payments 30 and 0, the labels show 150, -30
     * and =120 with the currency symbol.
     */
    public final void updateTotals(List<TransaccionInfo> items) {
        double total = 0.0D, totalPayments = 0.0D;
        if (items != null) {
            for (TransaccionInfo item : items) {
                total += item.total;
                totalPayments += item.getPagos();
            }
        }
        DecimalFormat decFormat = amountFormats.decimalFormat;
        String totalText = decFormat.format(total);
        SharedUtils.setConcatenatedText(currencySymbol, totalText, totalLabel);
        String totalPagos = decFormat.format(totalPayments);
        MiscUtils.setConcatTextThree("-", currencySymbol, totalPagos, paymentsLabel);
        double deuda = total - totalPayments;
        String deudaText = decFormat.format(deuda);
        MiscUtils.setConcatTextThree("=", currencySymbol, deudaText, debtLabel);
        tagLabel.setText(R.string.todos);
        paymentsContainer.setVisibility(ViewGroup.GONE);
        // Type 90 replaces the summary with R.string.suma plus the total, centred without icons,
        // and hides the payments and debt labels.
        if (transactionType == 90) {
            String suma = getString(R.string.suma);
            totalPagos = decFormat.format(total);
            MiscUtils.setConcatTextTwo(suma, currencySymbol, totalPagos, totalLabel);
            totalLabel.setGravity(Gravity.CENTER);
            totalLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            paymentsLabel.setVisibility(View.GONE);
            debtLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads after any returning screen, whatever the request or result code, unless the
     * indicator still shows a load in progress, which avoids stacking a second load.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!loadIndicator.isLoading())
            loadData();
    }

    /**
     * Keeps the context as the host Activity; a non-Activity context goes to
     * DbResultAdapter.throwClassCast.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    /**
     * Add payment opens PagoDialog with the first shown row's date, and its date and time labels
     * are disabled in onCreateView. Confirm payment asks about every shown row, using compras for
     * type 20 and ventas otherwise, with the receipt checkbox preset from preference
     * "recibos_confirm" in "config" (default true); TaggedCallbackAdapter(4, this) receives the
     * answer.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.labAddPago) {
            final TransaccionInfo firstItem = ((List<TransaccionInfo>) gridAdapter.data).get(0);
            addPaymentPanel.showForEdit(null, new CreditPaymentHandler(this), firstItem.fecha);
        } else if (view.getId() == R.id.labConfirmarPago) {
            String mess = getString(R.string.confirmar_pago) + ": " + ((List<TransaccionInfo>) gridAdapter.data).size() + " " +
                    getString(transactionType == 20 ? R.string.compras : R.string.ventas);
            String message = mess;
            String checkMess = getString(R.string.crear_recibos);
            android.content.SharedPreferences pref = activity.getSharedPreferences("config", 0);
            String pre = "recibos_confirm";
            boolean checkValue = pref.getBoolean(pre, true);
            final TaggedCallbackAdapter handler = new TaggedCallbackAdapter(4, this);

            Mensaje.confirmCheck(activity, null, message, checkMess, checkValue, handler, null, null);
        }
    }

    /**
     * Item ids match onOptionsItemSelected: 300 export, 400 sort, 450 refresh list, 500 filter.
     * Type 10 gets 500, 400, 450 and 300; types 20, 30 and 40 get 500, 400 and 300; types 60 and
     * 70 get 500, with another icon, and 300; type 90 gets 400 and 300.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (transactionType != 60 && transactionType != 70) {
            if (transactionType != 90)
                menu.add(Menu.NONE, 500, 500, "")
                        .setIcon(transactionType == 10 || transactionType == 20 ? 2131231303 : 2131230981)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(Menu.NONE, 400, 400, "")
                    .setIcon(2131231308)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        if (transactionType == 10)
            menu.add(Menu.NONE, 450, 450, "")
                    .setIcon(2131231285)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (transactionType == 60 || transactionType == 70)
            menu.add(Menu.NONE, 500, 500, "")
                    .setIcon(2131231033)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 300, 300, "")
                .setIcon(2131231284)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Without a "transaccion" argument the host activity is finished and no view is returned. The
     * host must be a DetailActivity, since the cast is unconditional.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args;
        args = getArguments();
        if (args == null || !args.containsKey("transaccion")) {
            activity.finish();
            return null;
        }
        setHasOptionsMenu(true);

        transactionType = args.getInt("transaccion");

        DetailActivity detailActivity = (DetailActivity) activity;
        ActionBar actionBar = detailActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Only types 10, 20, 30, 40, 60 and 90 set a title; any other type keeps the action
            // bar's current title.
            switch (transactionType) {
                case 10:
                    actionBar.setTitle(R.string.ventas_credito);
                    break;
                case 20:
                    actionBar.setTitle(R.string.compras_credito);
                    break;
                case 30:
                    actionBar.setTitle(R.string.ingreso);
                    break;
                case 40:
                    actionBar.setTitle(R.string.gasto);
                    break;
                case 60:
                    actionBar.setTitle(R.string.prestamos_activos);
                    break;
                case 90:
                    actionBar.setTitle(R.string.rentas);
                    break;
            }
        }

        int digitos = SettingsStore.getNumericFormat(activity);
        amountFormats = NumberFormats.create(digitos);
        dateFormatter = DateFormatter.getInstance();
        integerFormats = ListenerRouter.getInstance();
        currencySymbol = SettingsStore.getCurrency(activity);
        // The label passed to IdentificadorFragment names what the rows are grouped by for each
        // type; types outside these cases leave itemAdapter unset.
        switch (transactionType) {
            case 10:
            case 90:
                itemAdapter = new IdentificadorFragment(activity, transactionType, getString(R.string.clientes));
                break;
            case 20:
                itemAdapter = new IdentificadorFragment(activity, transactionType, getString(R.string.proveedores));
                break;
            case 30:
            case 40:
                itemAdapter = new IdentificadorFragment(activity, transactionType, getString(R.string.categoria));
                break;
            case 60:
            case 70:
                itemAdapter = new IdentificadorFragment(activity, transactionType, getString(R.string.contacto));
                break;
        }
        this.mode = SettingsStore.getSalesMode(activity);
        // All three pickers are set to selection only.
        tagPicker = new SimpleSelectItemModal(activity, getString(R.string.etiquetas), new Etiqueta());
        tagPicker.setOnlySelect(true);
        employeePicker = new SimpleSelectItemModal(activity, getString(R.string.empleados), new Empleado());
        employeePicker.setOnlySelect(true);
        paymentMethodPicker = new SimpleSelectItemModal(activity, getString(R.string.forma_pago), new FormaPago());
        paymentMethodPicker.setOnlySelect(true);
        dialogHelper = new SimpleTextoModal(activity);
        addPaymentPanel = new PagoDialog(activity);
        addPaymentPanel.setTitle(getString(R.string.agregar_pago));
        PagoDialog pagoDialog = this.addPaymentPanel;
        pagoDialog.dateLabel.setEnabled(false);
        pagoDialog.timeLabel.setEnabled(false);
        return inflater.inflate(R.layout.fragment_venta_credito_reporte, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Opens the row in DetailActivity, with the "fragment" extra equal to the request code and
     * "freeUse" true, so onActivityResult reloads on return. Type 10 in seller mode passes
     * idVendedor instead of id; types without a case start nothing.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        TransaccionInfo item = (TransaccionInfo) adapter.getItemAtPosition(position);
        Intent intent = new Intent(activity, DetailActivity.class);
        int requestCode;
        switch (transactionType) {
            case 10:
                if (mode == AppConfig.VENDEDOR_MODO)
                    intent.putExtra("venta", item.idVendedor);
                else
                    intent.putExtra("venta", item.id);
                intent.putExtra("fragment", 206);
                intent.putExtra("freeUse", true);
                requestCode = 206;
                startActivityForResult(intent, requestCode);
                break;
            case 20:
                intent.putExtra("compra", item.id);
                intent.putExtra("fragment", 219);
                intent.putExtra("freeUse", true);
                requestCode = 219;
                startActivityForResult(intent, requestCode);
                break;
            case 30:
            case 40:
                intent.putExtra("tran_extra", item.id);
                intent.putExtra("fragment", 228);
                intent.putExtra("freeUse", true);
                requestCode = 228;
                startActivityForResult(intent, requestCode);
                break;
            case 60:
                intent.putExtra("prestamo", item.id);
                intent.putExtra("fragment", 233);
                intent.putExtra("freeUse", true);
                requestCode = 233;
                startActivityForResult(intent, requestCode);
                break;
            case 90:
                intent.putExtra("renta", item.id);
                intent.putExtra("fragment", 236);
                intent.putExtra("freeUse", true);
                requestCode = 236;
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        IdentificadorFragment adapter;
        String[] collection;
        DelegatingListener2 listener;
        int option = item.getItemId();
        switch (option) {
            case android.R.id.home:
                activity.finish();
                return true;
            case 300:
                // Direct export for every case except type 10 in administrator mode, which first
                // asks whether the receipt lists elements; CreditoReporteClickListener with code 1
                // handles the chosen index.
                if (transactionType != 10 || mode != AppConfig.ADMINISTRADOR_MODO) {
                    exportPdf();
                    return true;
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getString(R.string.recibo));
                collection = new String[]{getString(R.string.con_desglose_elementos), getString(R.string.sin_desglose_elementos)};
                CreditoReporteClickListener clickListener = new CreditoReporteClickListener(this, 1);
                builder.setItems(collection, clickListener);
                builder.create().show();
                return true;
            case 400:
                String firstSortLabel;
                if (transactionType == 10)
                    firstSortLabel = getString(R.string.cliente);
                else if (transactionType == 20)
                    firstSortLabel = getString(R.string.compra);
                else
                    firstSortLabel = getString(R.string.categoria);
                // Option order is what the code 2 sort listener sees as positions; type 90 offers
                // three options instead of four and has no debt option.
                if (transactionType != 90)
                    collection = new String[]{firstSortLabel, getString(R.string.fecha), getString(R.string.total), getString(R.string.deuda)};
                else
                    collection = new String[]{getString(R.string.cliente), getString(R.string.fecha), getString(R.string.total)};

                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

                CreditoReporteClickListener sortListener = new CreditoReporteClickListener(this, 2);
                dialogBuilder.setItems(collection, sortListener);

                dialogBuilder.setTitle(R.string.ordenar);
                dialogBuilder.create().show();
                return true;
            case 450:
                refreshList();
                return true;
            case 500:
                // Types 60 and 70 offer three contact filters to listener code 3. Types 10 and 20
                // offer five options to listener code 0, cut to three for type 10 in seller mode,
                // so positions past 2 exist only in the longer list. Other types re-filter the
                // same way as refreshList's non-200 branch.
                if (this.items == null) {
                    Mensaje.alert(activity, R.string.sin_informacion, null);
                } else if (transactionType == 60 || transactionType == 70) {
                    final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
                    alertBuilder.setTitle(R.string.filtro);

                    String contactoLabel = getString(R.string.contacto);
                    String meMeanPrestan = PriceCalculator.concat3(contactoLabel, ": ", getString(R.string.me_prestan));

                    String separator = ": ";
                    String contacto = getString(R.string.contacto);
                    String yoPresto = getString(R.string.yo_presto);
                    String yoPrestaStr = PriceCalculator.concat3(contacto, separator, yoPresto);

                    String todos = getString(R.string.todos);
                    collection = new String[]{todos, meMeanPrestan, yoPrestaStr};

                    CreditoReporteClickListener filterListener = new CreditoReporteClickListener(this, 3);
                    alertBuilder.setItems(collection, filterListener);

                    alertBuilder.create().show();
                } else if (transactionType == 10 || transactionType == 20) {
                    final AlertDialog.Builder filterBuilder = new AlertDialog.Builder(activity);
                    final String[] opciones;
                    if (transactionType == 10) {
                        if (mode == AppConfig.VENDEDOR_MODO)
                            opciones = new String[]{getString(R.string.todos),
                                    getString(R.string.clientes),
                                    getString(R.string.info_adicional)};
                        else
                            opciones = new String[]{getString(R.string.todos),
                                    getString(R.string.clientes),
                                    getString(R.string.info_adicional),
                                    getString(R.string.etiquetas),
                                    getString(R.string.empleados)};
                    } else if (transactionType == 20)
                        opciones = new String[]{getString(R.string.todos),
                                getString(R.string.proveedores),
                                getString(R.string.info_adicional),
                                getString(R.string.etiquetas),
                                getString(R.string.empleados)};
                    else
                        opciones = null;
                    filterBuilder.setTitle(R.string.filtro);

                    CreditoReporteClickListener filterListener = new CreditoReporteClickListener(this, 0);
                    filterBuilder.setItems(opciones, filterListener);

                    filterBuilder.create().show();
                } else {
                    adapter = this.itemAdapter;
                    listener = new DelegatingListener2(4, this);
                    adapter.searchInput.getText().clear();
                    adapter.listener = listener;
                    final AppAsyncTask task = new AppAsyncTask(8, adapter, this.items);
                    task.execute();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        // Cancels the running load with interruption and clears the reference so onResume can tell
        // the load did not finish.
        AsyncTask task = this.loadTask;
        if (task != null) {
            task.cancel(true);
            this.loadTask = null;
        }
        super.onPause();
    }

    /**
     * Any other request code is ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Exports only when the first requested permission was granted.
        if (requestCode == 8787 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            exportPdf();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts only a load that was cut off: no task stored, while the indicator still reports
        // loading.
        if (loadTask == null && loadIndicator.isLoading())
            loadData();
    }

    /**
     * Binds the grid, summary labels and payment click targets before the first loadData, since
     * the load results and updateTotals write into these views. The grid adapter is created with
     * code 14, and the fragment handles row taps.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        GridView grid = view.findViewById(R.id.gridVentas);
        ReportAdapter reportAdapterOf = new ReportAdapter(this, 14);
        gridAdapter = reportAdapterOf;
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(this);
        totalLabel = view.findViewById(R.id.labTotal);
        paymentsLabel = view.findViewById(R.id.labPagos);
        debtLabel = view.findViewById(R.id.labDeuda);
        tagLabel = view.findViewById(R.id.labEtiqueta);
        paymentsContainer = view.findViewById(R.id.contentPagos);
        view.findViewById(R.id.labConfirmarPago).setOnClickListener(this);
        view.findViewById(R.id.labAddPago).setOnClickListener(this);
        final IndicadorLoadView indicator = view.findViewById(R.id.indicadorLoad);
        loadIndicator = indicator;
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.load_info));
        loadData();
    }
}
