/*
 * Shows a balance report for a chosen date interval and can export it as a PDF. The fragment
 * builds its formatters, query helper, interval picker and chart helper when its view is created,
 * then fills a grid whose header holds the totals, a chart, a category spinner and a scrolling
 * summary. A BackgroundLoadTask loads the data when the view is created and again after each
 * interval choice, and a spinner change redraws the chart through a BalanceChartTask. printReport
 * reads the header labels and the adapter's rows and draws them onto one PDF page, then offers the
 * file for sharing. The activity set in onAttach is shared by every step and cleared in onDetach.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.view.HeaderGridView;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.BackgroundLoadTask;
import unnamed.BalanceChartTask;
import unnamed.ChartRenderer;
import unnamed.PriceCalculator;
import unnamed.CreditReportPdf;
import unnamed.DateFormatter;
import unnamed.DbResultAdapter;
import unnamed.FileShareDialog;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.ReportAdapter;
import unnamed.ReportQueries;
import unnamed.ReportRow;
import unnamed.SettingsStore;
import unnamed.SharedUtils;

public class BalanceReporte
    extends Fragment
    implements IntervaloModal.OnSelectIntervaloListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener {

  /**
   * Date formatting singleton, fetched in onCreateView.
   */
  public DateFormatter repository;

  public TextView labBalance, labIncomeTotal, labExpenseTotal, labNextBalance,
      labPreviousBalance, labBalanceTotal, labDate;

  /**
   * Grid adapter whose data list printReport reads as ReportRow objects by fixed position.
   */
  public ReportAdapter gridAdapter;

  public ChartRenderer chartHelper;

  public Spinner spinner;

  public NumberFormats formats;

  public ReportQueries helper;

  /**
   * Gates onItemSelected; onViewCreated sets it to false.
   */
  public boolean intervalChosen;

  /**
   * Host activity set in onAttach and cleared in onDetach; the methods that read it rely on
   * running between those two calls.
   */
  public Activity activity;

  public IndicadorLoadView loadIndicator;

  public String currency;

  public IntervaloModal intervalModal;

  /**
   * Only the most recently started load task is kept here, which is the one onDestroy cancels.
   */
  public AsyncTask loadTask;

  public ImageButton scrollButton;

  /**
   * Menu item ids, also used as the items' order values.
   */
  private static final int MENU_ITEM_RANGE = 400,
      MENU_ITEM_PRINT = 300;

  public BalanceReporte() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Without this call the fragment's options menu, with the interval and print items, would not
    // be added.
    setHasOptionsMenu(true);

    // The cast requires the host to be a DetailActivity; onAttach has already set activity, since
    // attaching comes before view creation.
    ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(true);
      actionBar.setTitle(R.string.reporte);
      actionBar.setSubtitle(R.string.resumen_transacciones);
    }

    // Builds the per-screen helpers once; the number format and currency come from saved settings,
    // so changing them takes effect the next time the view is created.
    repository = DateFormatter.getInstance();
    formats = NumberFormats.create(SettingsStore.getNumericFormat(activity));
    currency = SettingsStore.getCurrency(activity);
    helper = new ReportQueries(activity, 1);
    intervalModal = new IntervaloModal(activity);
    // Sets the interval picker's offset from the configured history time for transactions.
    intervalModal.setOffset(AppConfig.HISTORICO_TIME_TRANSACCION);
    chartHelper = new ChartRenderer(
        SettingsStore.getCurrency(activity),
        formats);

    return inflater.inflate(R.layout.fragment_balance_reporte, container, false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that is not an Activity is handed to DbResultAdapter.throwClassCast instead of
    // continuing with a null activity.
    try {
      activity = (Activity) context;
    } catch (ClassCastException e) {
      DbResultAdapter.throwClassCast();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstance) {
    // The header is inflated without a parent and added to the grid as a header view, so it
    // scrolls with the rows; its labels are the ones printReport later reads.
    View header = LayoutInflater.from(activity).inflate(R.layout.header_balance_reporte, null, false);
    loadIndicator = (IndicadorLoadView) view.findViewById(R.id.indicadorLoad);
    labDate = header.findViewById(R.id.labFecha);
    HeaderGridView gridView = (HeaderGridView) view.findViewById(R.id.gridView);
    gridView.addHeaderView(header);
    gridAdapter = new ReportAdapter(this, 0);
    gridView.setAdapter(gridAdapter);

    labIncomeTotal = header.findViewById(R.id.labIngresosTotal);
    labExpenseTotal = header.findViewById(R.id.labEgresosTotal);
    labBalanceTotal = header.findViewById(R.id.labBalanceTotal);
    labBalance = header.findViewById(R.id.labBalance);
    TextView labSaldoIngresos = header.findViewById(R.id.labTagBalanceTotal);
    SharedUtils.setConcatenatedText(
        getString(R.string.balance),
        ":",
        labSaldoIngresos);

    chartHelper.setupChart(((LineChart) header.findViewById(R.id.chart)));
    labNextBalance = header.findViewById(R.id.labSaldoPosterior);
    labPreviousBalance = header.findViewById(R.id.labSaldoAnterior);
    spinner = header.findViewById(R.id.spinner);
    // Starts false so that setting up the spinner does not trigger a chart task.
    intervalChosen = false;

    // The spinner offers four categories in this order: sales, purchases, extra income and extra
    // expense.
    spinner.setAdapter(
        new ArrayAdapter(
            activity,
            android.R.layout.simple_spinner_dropdown_item,
            new String[]{
                getString(R.string.ventas),
                getString(R.string.compras),
                getString(R.string.ingreso_extra),
                getString(R.string.gasto_extra)}));
    spinner.setOnItemSelectedListener(this);

    HorizontalScrollView scrView = header.findViewById(R.id.scrollResumen);

    // The scroll button carries its HorizontalScrollView in its tag, so onClick can reach the view
    // without a field.
    scrollButton = header.findViewById(R.id.btnScrollResumen);
    scrollButton.setTag(scrView);
    scrollButton.setOnClickListener(this);

    // Starts the first data load and keeps the task so onDestroy can cancel it.
    loadTask = new BackgroundLoadTask(this, 0).execute();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnScrollResumen:
        // The instanceof check skips the click if the tag does not hold a scroll view.
        if (v.getTag() instanceof HorizontalScrollView) {
          HorizontalScrollView scrollView = (HorizontalScrollView) v.getTag();
          int scrollPos = scrollView.getScrollX();

          // Toggles between the two ends: a scroll position of 45 is past 30, so it jumps left,
          // and 0 jumps right.
          scrollView.fullScroll(scrollPos > 30 ? View.FOCUS_LEFT : View.FOCUS_RIGHT);
        }
        break;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the activity reference so the detached fragment does not keep the old activity.
    activity = null;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Both items have empty titles and always show as icons in the action bar.
    menu.add(Menu.NONE, MENU_ITEM_RANGE, MENU_ITEM_RANGE, "")
        .setIcon(2131231032)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    menu.add(Menu.NONE, MENU_ITEM_PRINT, MENU_ITEM_PRINT, "")
        .setIcon(2131231284)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home finishes the host activity and consumes the event; the interval and print items
        // fall through to the superclass result.
        activity.finish();
        return true;
      case MENU_ITEM_RANGE:
        intervalModal.show(this);
        break;
      case MENU_ITEM_PRINT:
        printReport();
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id) {
    // Does nothing while intervalChosen is false; otherwise it redraws the chart for the current
    // interval on a BalanceChartTask, but only if the chart helper exists.
    if (intervalChosen) {
      Calendar startDate = intervalModal.getStart(),
          endDate = intervalModal.getEnd();
      if (chartHelper != null)
        new BalanceChartTask(this, startDate, endDate).execute();
    }
  }

  @Override
  public void onNothingSelected(AdapterView parent) {
  }

  @Override
  public void onDestroy() {
    // Cancels the running load so it does not report into a destroyed fragment.
    if (loadTask != null) {
      loadTask.cancel(true);
      loadTask = null;
    }

    super.onDestroy();
  }

  @Override
  public void selectIntervaloListener(Calendar startDate, Calendar endDate) {
    // The chosen dates are not read here; the new BackgroundLoadTask gets the fragment, and its
    // reference replaces the previous task in loadTask.
    loadTask = new BackgroundLoadTask(this, 0).execute();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Prints only for request code 8787 and only when the first requested permission was granted;
    // a denial or an empty result does nothing.
    if (requestCode == 8787) {
      if (grantResults.length > 0 &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        printReport();
      }
    }
  }

  public final void printReport() {
    // Reads rows by index 0 through 7, so the adapter data must hold at least eight ReportRow
    // entries or get throws IndexOutOfBoundsException.
    ArrayList<ReportRow> list = (ArrayList<ReportRow>) gridAdapter.data;
    FileShareDialog fileShareDialog = new FileShareDialog(activity, false);
    CreditReportPdf printPDF = new CreditReportPdf(activity);
    // The date and totals are taken from the header's displayed text, so the PDF shows exactly
    // what the screen shows, in its existing format.
    String fecha = labDate.getText().toString(),
        balance = labBalanceTotal.getText().toString(),
        ingresos = labIncomeTotal.getText().toString(),
        egresos = labExpenseTotal.getText().toString(),
        saldoInicial = labPreviousBalance.getText().toString(),
        saldoFInal = labNextBalance.getText().toString();
    // Row 0 supplies the paid and credit counts and amounts for the first summary block; extra tax
    // and profit figures from rows 0 and 1 are read further down.
    int cantPi = list.get(0).cantidadPagado;
    double importeIngesoPi = list.get(0).totalPagado;
    double gananciaPi = list.get(0).gananciaPagado;
    int cantCredPi = list.get(0).cantidadCredito;
    double gananciaCredPi = list.get(0).totalCredito;
    double impuestoPi = list.get(0).gananciaCredito;

    int cantPd = list.get(1).cantidadPagado;
    double importeIngesoPd = list.get(1).totalPagado;
    int cantCredPd = list.get(1).cantidadCredito;
    double gananciaPd = list.get(1).totalCredito;
    double gananciaCredPd = list.get(1).gananciaCredito;

    int cantPei = list.get(2).cantidadPagado;
    double importeIngesoPei = list.get(2).totalPagado;
    int cantCredPei = list.get(2).cantidadCredito;
    double ganaciaPei = list.get(2).totalCredito;
    double impuestoPei = list.get(2).gananciaCredito;

    int cantCredEei = list.get(3).cantidadPagado;
    double importeIngesoCredEei = list.get(3).totalPagado;
    int cantCredEdi = list.get(3).cantidadCredito;
    double ganaciaCredEei = list.get(3).totalCredito;
    double impuestoCredEei = list.get(3).gananciaCredito;

    // Rows 4 and 5 each give only a paid count and amount, with one more figure from row 4.
    int cantCeei = list.get(5).cantidadPagado;
    double importeIngesoCeei = list.get(5).totalPagado;
    int cantCeg = list.get(4).cantidadPagado;
    double importeCeg = list.get(4).totalPagado;
    double ganaciaCEg = list.get(4).gananciaPagado;

    double impuestoCredPi = list.get(0).impuestoPagado;
    double impuestoCredPd = list.get(0).impuestoCredito;
    double gastosCredPi = list.get(0).gananciaPotencial;
    double impuestoCredPdm = list.get(1).impuestoPagado;
    double gastosCredPdm = list.get(1).impuestoCredito;

    // Rows 6 and 7 are the commission and rental payment blocks, each with a count and an amount.
    int cantComisiones = list.get(6).cantidadPagado;
    double importeComisiones = list.get(6).totalPagado;
    int rentas = list.get(7).cantidadPagado;
    double pagos = list.get(7).totalPagado;
    PdfDocument myPdfDocument = new PdfDocument();
    // One 595 by 842 page is started, and all drawing goes to its canvas through printPDF; yOffset
    // is the vertical cursor that every later draw call advances.
    PdfDocument.Page myPage = MiscUtils.startPdfPage(595, 842, 1, myPdfDocument);
    printPDF.page = myPage;
    printPDF.canvas = myPage.getCanvas();
    printPDF.yOffset = 0;

    NumberFormats nf = NumberFormats.create(SettingsStore.getNumericFormat(activity));
    String moneda = SettingsStore.getCurrency(activity);

    // The shared header is drawn first, then a 20 unit gap.
    printPDF.drawHeader(false);
    printPDF.yOffset += 20;

    int startX = 30;
    // Title and date are laid out as StaticLayouts 400 wide, at text size 15 and then 13, with no
    // extra line spacing.
    TextPaint p = MiscUtils.createTextPaint(15);
    StaticLayout s = new StaticLayout(
        activity.getString(R.string.resumen_transacciones),
        p,
        400,
        Layout.Alignment.ALIGN_NORMAL,
        1,
        0,
        false);
    printPDF.drawLayout(startX, s, true);

    p.setTextSize(13);
    s = new StaticLayout(
        fecha,
        p,
        400,
        Layout.Alignment.ALIGN_NORMAL,
        1,
        0,
        false);
    printPDF.drawLayout(startX, s, true);
    printPDF.yOffset += 20;

    // A summary header view, filled with the on-screen balance, income, expense and previous and
    // next balances, is drawn full width at height 100.
    View header = LayoutInflater.from(activity).inflate(
        R.layout.static_view_header_transaccion_resumen,
        null,
        false);

    TextView labBalance = header.findViewById(R.id.labBalance);
    MiscUtils.setConcatTextTwo(
        activity.getString(R.string.balance),
        ":  ",
        balance,
        labBalance);
    ((TextView) header.findViewById(R.id.labIngresos)).setText(ingresos);
    ((TextView) header.findViewById(R.id.labEgresos)).setText(egresos);
    ((TextView) header.findViewById(R.id.labSaldoAnterior)).setText(saldoInicial);
    ((TextView) header.findViewById(R.id.labSaldoPosterior)).setText(saldoFInal);
    printPDF.drawView(
        header,
        0,
        595,
        100,
        true);
    // Each block below is followed by a 20 unit gap.
    printPDF.yOffset += 20;

    // Pos 0
    View item = LayoutInflater.from(activity).inflate(
        R.layout.static_view_item_transaccion_resumen_1,
        null,
        false);
    ((TextView) item.findViewById(R.id.labCantidad)).setText("#" + cantPi);
    ((TextView) item.findViewById(R.id.labCantidad2)).setText("#" + cantCredPi);


    // The View each setTextAndFindView call returns is cast to TextView and filled by the next
    // call, and the chain ends with setConcatenatedText writing the last value.
    View v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(importeIngesoPi),
        ((TextView) item.findViewById(R.id.labIngresos)),
        item,
        R.id.labIngresos2);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(gananciaCredPi),
        ((TextView) v),
        item,
        R.id.labGanancia);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(gananciaPi),
        ((TextView) v),
        item,
        R.id.labPagos);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(impuestoPi),
        ((TextView) v),
        item,
        R.id.labImpuesto);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(impuestoCredPi),
        ((TextView) v),
        item,
        R.id.labImpuesto2);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(impuestoCredPd),
        ((TextView) v),
        item,
        R.id.labGanancia2);

    SharedUtils.setConcatenatedText(
        moneda,
        nf.decimalFormat.format(gastosCredPi),
        ((TextView) v));

    // Row 0's block is drawn 80 high; every later block is drawn 40 high.
    printPDF.drawView(
        item,
        0,
        595,
        80,
        true);

    printPDF.yOffset += 20;

    // Pos 1
    item = LayoutInflater.from(activity).inflate(
        R.layout.static_view_item_transaccion_resumen_2_1,
        null,
        false);

    ((TextView) item.findViewById(R.id.labTagIngPag)).setText(R.string.egresos);
    ((TextView) item.findViewById(R.id.labTagIngCre)).setText(R.string.egresos);
    ((TextView) item.findViewById(R.id.labTagPagado)).setText(R.string.compras_pagadas);
    ((TextView) item.findViewById(R.id.labTagCredito)).setText(R.string.compras_credito);

    ((TextView) item.findViewById(R.id.labCantidad)).setText("#" + cantPd);
    ((TextView) item.findViewById(R.id.labCantidad2)).setText("#" + cantCredPd);

    // Row 1 uses the second layout with its labels changed to expenses and paid or credit
    // purchases, and is then filled by the same chained calls.
    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(importeIngesoPd),
        ((TextView) item.findViewById(R.id.labIngresos)),
        item,
        R.id.labIngresos2);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(gananciaPd),
        ((TextView) v),
        item,
        R.id.labPagos);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(gananciaCredPd),
        ((TextView) v),
        item,
        R.id.labImpuesto);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(impuestoCredPdm),
        ((TextView) v),
        item,
        R.id.labImpuesto2);

    SharedUtils.setConcatenatedText(
        moneda,
        nf.decimalFormat.format(gastosCredPdm),
        ((TextView) v));

    printPDF.drawView(
        item,
        0,
        595,
        40,
        true);
    printPDF.yOffset += 20;

    // Pos 2
    item = LayoutInflater.from(activity).inflate(
        R.layout.static_view_item_transaccion_resumen_2,
        null,
        false);
    ((TextView) item.findViewById(R.id.labTagIngPag)).setText(R.string.ingresos);
    ((TextView) item.findViewById(R.id.labTagIngCre)).setText(R.string.ingresos);
    ((TextView) item.findViewById(R.id.labTagPagado)).setText(R.string.ingresos_pagados);
    // Row 2's credit label is built from the income and credit strings joined by a space.
    MiscUtils.setConcatTextTwo(
        activity.getString(R.string.ingresos),
        " ",
        activity.getString(R.string.credito),
        ((TextView) item.findViewById(R.id.labTagCredito)));

    ((TextView) item.findViewById(R.id.labCantidad)).setText("#" + cantPei);
    ((TextView) item.findViewById(R.id.labCantidad2)).setText("#" + cantCredPei);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(importeIngesoPei),
        ((TextView) item.findViewById(R.id.labIngresos)),
        item,
        R.id.labIngresos2);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(ganaciaPei),
        ((TextView) v),
        item,
        R.id.labPagos);

    SharedUtils.setConcatenatedText(
        moneda,
        nf.decimalFormat.format(impuestoPei),
        ((TextView) v));

    printPDF.drawView(
        item,
        0,
        595,
        40,
        true);
    // After this gap, row 3 reuses row 2's inflated view instead of inflating a new one,
    // overwriting its labels with expense and spending texts and its values with row 3's figures.
    printPDF.yOffset += 20;

    // Pos 3
    ((TextView) item.findViewById(R.id.labTagIngPag)).setText(R.string.egresos);
    ((TextView) item.findViewById(R.id.labTagIngCre)).setText(R.string.egresos);
    ((TextView) item.findViewById(R.id.labTagPagado)).setText(R.string.gastos_pagados);
    MiscUtils.setConcatTextTwo(
        activity.getString(R.string.gasto),
        " ",
        activity.getString(R.string.credito),
        ((TextView) item.findViewById(R.id.labTagCredito)));

    ((TextView) item.findViewById(R.id.labCantidad)).setText("#" + cantCredEei);
    ((TextView) item.findViewById(R.id.labCantidad2)).setText("#" + cantCredEdi);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(importeIngesoCredEei),
        ((TextView) item.findViewById(R.id.labIngresos)),
        item,
        R.id.labIngresos2);

    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(ganaciaCredEei),
        ((TextView) v),
        item,
        R.id.labPagos);

    SharedUtils.setConcatenatedText(
        moneda,
        nf.decimalFormat.format(impuestoCredEei),
        ((TextView) v));

    printPDF.drawView(
        item,
        0,
        595,
        40,
        true);
    printPDF.yOffset += 20;

    // Pos 4
    item = LayoutInflater.from(activity).inflate(
        R.layout.static_view_item_transaccion_resumen_4,
        null,
        false);
    ((TextView) item.findViewById(R.id.labCantidad)).setText("#" + cantCeg);

    // Row 4 writes its amount into the expenses label and then a second figure into the view the
    // call returns.
    v = PriceCalculator.setTextAndFindView(
        moneda,
        nf.decimalFormat.format(importeCeg),
        ((TextView) item.findViewById(R.id.labEgresos)),
        item,
        R.id.labIngresos);

    SharedUtils.setConcatenatedText(
        moneda,
        nf.decimalFormat.format(ganaciaCEg),
        ((TextView) v));

    printPDF.drawView(
        item,
        0,
        595,
        40,
        true);
    printPDF.yOffset += 20;

    // Pos 5
    item = LayoutInflater.from(activity).inflate(
        R.layout.static_view_item_transaccion_resumen_3,
        null,
        false);

    ((TextView) item.findViewById(R.id.labCantidad)).setText("#" + cantCeei);

    // Row 5 uses the simplest layout, with one count and one amount.
    SharedUtils.setConcatenatedText(
        moneda,
        nf.decimalFormat.format(importeIngesoCeei),
        ((TextView) item.findViewById(R.id.labIngresos)));

    printPDF.drawView(
        item,
        0,
        595,
        40,
        true);
    printPDF.yOffset += 20;

    // Pos 6
    item = LayoutInflater.from(activity).inflate(
        R.layout.static_view_item_transaccion_resumen_3,
        null,
        false);
    ((TextView) item.findViewById(R.id.labTitle)).setText(R.string.comision);
    ((TextView) item.findViewById(R.id.labCantidad)).setText("#" + cantComisiones);

    // Row 6 reuses that simple layout with its title set to commission.
    SharedUtils.setConcatenatedText(
        moneda,
        nf.decimalFormat.format(importeComisiones),
        ((TextView) item.findViewById(R.id.labIngresos)));

    printPDF.drawView(
        item,
        0,
        595,
        40,
        true);
    printPDF.yOffset += 20;

    // Pos 7
    item = LayoutInflater.from(activity).inflate(
        R.layout.static_view_item_transaccion_resumen_3,
        null,
        false);
    ((TextView) item.findViewById(R.id.labTitle)).setText(R.string.rentas_pagos);
    ((TextView) item.findViewById(R.id.labTagInEG)).setText(R.string.pagos);
    ((TextView) item.findViewById(R.id.labCantidad)).setText("#" + rentas);

    // Row 7 sets both the title and the income and expense tag, to rental payments and payments,
    // before filling its count and amount.
    SharedUtils.setConcatenatedText(
        moneda,
        nf.decimalFormat.format(pagos),
        ((TextView) item.findViewById(R.id.labIngresos)));

    printPDF.drawView(
        item,
        0,
        595,
        40,
        true);

    // The page must be finished before the document is saved; nothing more is drawn after this.
    myPdfDocument.finishPage((PdfDocument.Page) printPDF.page);

    // The saved PDF, named with the report extension string, is handed to the share dialog under
    // the transaction summary title.
    fileShareDialog.showFile(
        activity,
        20,
        printPDF.savePdf(
            myPdfDocument,
            activity.getString(R.string.reporte_extension)),
        "" + getString(R.string.resumen_transacciones));
  }
}
