/*
 * Shows the detail screen for one loan, read by id from the "prestamo" argument through a
 * DetailLoadTask. Every handler and refreshDetail read the loan from the public prestamo field,
 * which this class never assigns itself. refreshDetail draws the totals, the flat interest, the
 * remaining debt and the payment list, and it stores the debt as the tag of debtView. The confirm,
 * add and schedule actions read that tag, so refreshDetail must have run before any of them.
 * Payments saved or removed in PagoDialog come back through OnPago and OnPagoRemove, which write
 * to storage, update the loan's in-memory list and redraw.
 */
package com.seldatia.minegocioplus.fragments.prestamo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.CatalogClickHandler;
import unnamed.CreditReportPdf;
import unnamed.NumberFormats;
import unnamed.DateFormatter;
import unnamed.DbResultAdapter;
import unnamed.DelegatingListener;
import unnamed.DetailLoadTask;
import unnamed.DialogClickHandler2;
import unnamed.FileShareDialog;
import unnamed.LoanItem;
import unnamed.MiscUtils;
import unnamed.MultiClickListener;
import unnamed.PagoAdapter;
import unnamed.PagoDialog;
import unnamed.PriceCalculator;
import unnamed.ProgramarPagosDialog;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.TextViewHelperHolder;

/**
 * The fragment is its own listener for view clicks, for payment results from the payment dialog,
 * and for the clear and edit buttons of its TextEditView fields, so every screen event ends up in
 * this one object.
 */
public class PrestamoDetail extends Fragment implements View.OnClickListener, PagoModal.SetOnPago, TextEditView.OnClickTextEditView {

    /* UI */
    public ActionBar actionBar;
    public FloatingActionButton scheduleButton;
    public FloatingActionButton addPagoButton;
    /**
     * Holds the loaded loan; it is public and never assigned in this class, and handlers
     * dereference it without a null check.
     */
    public LoanItem prestamo;
    public TextEditView paymentMethodView;
    public TextEditView paymentRefView;
    public TextEditView infoView;
    public PagoAdapter pagosAdapter;
    public TextView contactView;
    public TextView dateView;
    public TextView statusView;
    public TextView totalTagView;
    public TextView totalView;
    public TextView paymentsTagView;
    public TextView paymentsView;
    public TextView debtTagView;
    public TextView debtView;
    public TextView hintView;
    public TextView confirmView;
    public TextView interestTagView;
    public TextView interestView;
    public IndicadorLoadView loadIndicator;
    public ViewGroup paymentsContent;
    public ViewGroup creditContent;
    public CardView reportesCard;
    public SimpleTextoModal infoDialog;
    /**
     * Set in onAttach and cleared in onDetach; dialogs, colors, results and finish() all go
     * through it.
     */
    public Activity activity;

    /* OBJ */
    public PagoDialog pagoPresenter;
    /**
     * Besides showing the schedule dialog, its adapter's items are reused when a status-200 loan
     * is shared as a PDF.
     */
    public ProgramarPagosDialog programador;
    /**
     * Its phone and text fields are filled just before each showFile call.
     */
    public FileShareDialog shareHelper;
    /**
     * Non-null only while a load started by this fragment is pending; onPause cancels it and
     * clears it so that onResume can start again.
     */
    public DetailLoadTask loadTask;
    /**
     * True when SettingsStore.checkSystemUpdate is true or the freeUse argument is set; it picks
     * between the payments panel and the reports card and shows or hides the confirm-payment link.
     */
    public boolean hasAccess;

    /* FORMATO */
    public DateFormatter dateFormatter;
    public NumberFormats formatter;
    public String currency;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not an Activity is passed to DbResultAdapter.throwClassCast instead of
        // the cast failing later.
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no reference to its activity; handlers that run
        // after this would see null.
        activity = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Ids 100 and 200 are the delete and share items added in onCreateOptionsMenu; the home
        // arrow closes the activity.
        switch (item.getItemId()){
            case android.R.id.home: activity.finish(); break;
            case 100:
                // Delete only asks for confirmation here; the answer comes back to this fragment
                // through DialogClickHandler2 with code 12.
                Mensaje.confirm(activity, getString(R.string.eliminar), null, new DialogClickHandler2(12, this), null);
                break;
            case 200: {

                // For status-200 loans, scheduled events are attached before the PDF is built: the
                // scheduler adapter's items when it has a list, otherwise events loaded by
                // Evento.listByTipoReferencia for type 3 and this loan id.
                if(prestamo.getStatus() == 200) {
                    List eventos = programador.adapter.items == null ? Evento.listByTipoReferencia(getContext(), 3, prestamo.getId()): programador.adapter.items;
                    prestamo.setEventosPagos(eventos);
                }

                File file = new CreditReportPdf(activity).createLoanPdf(prestamo);

                // A null file means the PDF could not be made, so the user gets an error alert and
                // nothing is shared.
                if(file == null){
                    Mensaje.alert(activity, getString(R.string.error_cargar_info), null);
                }else{
                    try {
                        // The loan summary is URL-encoded as UTF-8 into the share link; if
                        // encoding throws, the error is only printed and sharing still goes ahead
                        // with the old phone value.
                        shareHelper.phone = "https://api.whatsapp.com/send?phone=&text="+ URLEncoder.encode(prestamo.buildSummary(activity), StandardCharsets.UTF_8.name());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    shareHelper.text = prestamo.buildSummary(activity);
                    shareHelper.showFile(activity, 20, file, PriceCalculator.concat3(getString(R.string.prestamo), ": ", getString(R.string.recibo)));
                }
                // Share returns here directly; home and delete break out of the switch and reach
                // the final return true.
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu is called and the delete and share items appear.
        setHasOptionsMenu(true);
        // The host must be a DetailActivity; the title shows a loading text until the data
        // arrives.
        actionBar = ((DetailActivity) activity).getSupportActionBar();

        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.load_info);
        }

        dateFormatter = DateFormatter.getInstance();
        // One formatter, built from the user's numeric setting, is shared by the payment adapter
        // and refreshDetail, so the list and the totals round and format alike.
        formatter = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        currency = SettingsStore.getCurrency(activity);
        infoDialog = new SimpleTextoModal(activity);
        new SimpleSelectItemModal(activity, getString(R.string.forma_pago), new FormaPago());
        pagoPresenter = new PagoDialog(activity);
        programador = new ProgramarPagosDialog(activity);
        shareHelper = new FileShareDialog(activity, true);
        // The dialogs and helpers are created before the view exists so that onViewCreated and
        // every click handler can rely on them.
        return inflater.inflate(R.layout.fragment_prestamo_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        paymentMethodView = view.findViewById(R.id.labFormaPago);
        infoView = view.findViewById(R.id.labInfo);
        contactView = view.findViewById(R.id.labContacto);
        dateView = view.findViewById(R.id.labFecha);
        statusView = view.findViewById(R.id.labStatus);
        contactView = view.findViewById(R.id.labContacto);
        totalTagView = view.findViewById(R.id.labTagTotal);
        totalView = view.findViewById(R.id.labTotal);
        creditContent = view.findViewById(R.id.contentCredito);
        paymentsContent = view.findViewById(R.id.contentPagos);
        paymentsView = view.findViewById(R.id.labPagos);
        paymentsTagView = view.findViewById(R.id.labTagPagos);
        debtView = view.findViewById(R.id.labDeuda);
        debtTagView = view.findViewById(R.id.labTagDeuda);
        scheduleButton = view.findViewById(R.id.btnProgramarPagos);
        addPagoButton = view.findViewById(R.id.btnAddPago);
        hintView = view.findViewById(R.id.labHintPago);
        loadIndicator = view.findViewById(R.id.indicadorLoad);
        interestTagView = view.findViewById(R.id.labTagInteres);
        interestView = view.findViewById(R.id.labInteres);

        RecyclerView reclyCuentas = view.findViewById(R.id.listPagos);
        // The list scrolls horizontally and uses the same formatters and currency as the totals.
        pagosAdapter = new PagoAdapter(formatter, dateFormatter, currency);
        reclyCuentas.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        reclyCuentas.setAdapter(pagosAdapter);

        // Taps on a payment card come back to this fragment through CatalogClickHandler with code
        // 14.
        pagosAdapter.clickListener = new CatalogClickHandler(14, this);
        infoView.setHint(R.string.descripcion);
        infoView.setBackground(activity.getColor(R.color.colorBackground));
        infoView.setDrawableStart(R.drawable.outline_info_24x);
        paymentMethodView.setHint(getString(R.string.forma_pago) + ": " + getString(R.string.pagos));
        paymentMethodView.setBackground(activity.getColor(R.color.colorBackground));
        paymentMethodView.setDrawableStart(R.drawable.gsn_forma_de_pago_48);
        paymentRefView = view.findViewById(R.id.labFormaPagoRef);
        paymentRefView.setHint(getString(R.string.forma_pago) + ": " + getString(R.string.prestamo));
        paymentRefView.setBackground(activity.getColor(R.color.colorBackground));
        paymentRefView.setDrawableStart(R.drawable.gsn_forma_de_pago_48);
        // The loan's own payment-method field is display-only: not editable and without an edit
        // button.
        paymentRefView.editable = false;
        paymentRefView.hideEditButton();
        paymentMethodView.setOnClickSelectTextView(this);
        infoView.setOnClickSelectTextView(this);
        confirmView = view.findViewById(R.id.labConfirmarPago);
        confirmView.setOnClickListener(this);
        addPagoButton.setOnClickListener(this);
        scheduleButton.setOnClickListener(this);
        view.findViewById(R.id.labIrReportes).setOnClickListener(this);
        reportesCard = view.findViewById(R.id.contentIrReportes);
        // Access is worked out once each time the view is created, and the confirm link is shown
        // only when it is granted.
        hasAccess = SettingsStore.checkSystemUpdate(activity) || (getArguments() != null && getArguments().getBoolean("freeUse", false));
        confirmView.setVisibility(hasAccess ? View.VISIBLE : View.GONE);

        if(getArguments() != null){
            // The loan id comes from the "prestamo" argument, with 0 as the default, and 2 is
            // passed to the task; with no arguments at all the activity is closed and an error
            // toast is shown.
            loadTask = new DetailLoadTask(this, getArguments().getLong("prestamo", 0), 2);
            loadTask.execute();
        }else{
            activity.finish();
            Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Delete takes order Menu.NONE and share takes order 200, so share comes after delete;
        // both ids must match the cases in onOptionsItemSelected.
        menu.add(Menu.NONE, 100, Menu.NONE, "").setIcon(R.drawable.outline_delete_outline_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 200, 200, "").setIcon(R.drawable.icon_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void setOnClickTextCleanView(View view) {
        if(view.getId() == R.id.labInfo){
            // Clearing the description saves an empty string; on success the field shows the
            // no-information text, and on failure the old text stays and an alert is shown.
            if(prestamo.updateInfo(activity, "")){
                infoView.setText(StringUtils.isEmpty(prestamo.getInfo()) ? getString(R.string.sin_informacion) : prestamo.getInfo());
            }else{
                Mensaje.alert(activity, R.string.error_guardar, null);
            }
        }
    }

    @Override
    public void setOnClicktTextEditView(View view) {
        if(view.getId() == R.id.labInfo){
            // Editing the description opens a multi-line, sentence-capitalised text dialog limited
            // by the infoLength resource and filled with the current text; the result returns
            // through DelegatingListener with code 7.
            infoDialog.setLines(3);
            infoDialog.setHint(getString(R.string.descripcion));
            infoDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            infoDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            infoDialog.show(prestamo.getInfo(), new DelegatingListener(7, this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts again only when no task is pending and the indicator still reports
        // loading, as after onPause cancelled an unfinished load.
        if(loadTask == null && loadIndicator.isLoading()){
            if(getArguments() != null){
                loadTask = new DetailLoadTask(this, getArguments().getLong("prestamo", 0), 2);
                loadTask.execute();
            }else{
                activity.finish();
                Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        if(loadTask != null){
            // The task is cancelled and may be interrupted, then cleared, so that onResume can
            // tell that it needs a new one.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.labConfirmarPago){
            confirmPago();
        }else if(v.getId() == R.id.btnAddPago){
            pagoPresenter.setTitle(getString(R.string.agregar_pago));
            Log.d("traza",prestamo.getFecha());
            // A null payment opens a blank form for a new payment, and the loan date is passed to
            // the dialog.
            pagoPresenter.showForEdit(null, this, prestamo.getFecha());
        }else if(v.getId() == R.id.btnProgramarPagos){
            // The amount given to the scheduler is the remaining debt that refreshDetail stored as
            // the tag of debtView.
            programador.showForSale((Double) debtView.getTag(), prestamo.getId());
        }else if(v.getId() == R.id.labIrReportes){
            Intent intent = new Intent();
            // The activity closes with RESULT_OK and the ir_reportes flag, and the caller decides
            // how to go to the reports.
            intent.putExtra("ir_reportes", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    public void confirmPago(){
        pagoPresenter.setTitle(getString(R.string.confirmar_pago));
        // Fills the dialog with the whole remaining debt; the result comes back through
        // TextViewHelperHolder with code 27.
        pagoPresenter.showWithAmount((Double) debtView.getTag(), new TextViewHelperHolder(27, this), prestamo.getFecha());
    }

    @Override
    public void OnPago(TransaccionPago pago) {
        // indexOf relies on TransaccionPago equality: a payment already in the list is an edit, so
        // only the change in amount counts toward the debt.
        int index = prestamo.getPagos().indexOf(pago);
        double debt = (Double) debtView.getTag();
        double residuo;

        if(index < 0){
            residuo = pago.getPago();
        }else{
            residuo = pago.getPago() - prestamo.getPagos().get(index).getPago();
        }

        // Example: with a debt of 500, editing a payment from 100 to 300 gives residuo 200 and is
        // saved, while changing it to 700 gives 600 and is refused. An amount equal to the debt is
        // refused as well, and the user is asked through MultiClickListener with code 14 to
        // confirm a full payment instead.
        if(residuo >= debt){
            Mensaje.confirm(activity, null, PriceCalculator.concat3(getString(R.string.error_add_pago),", ",getString(R.string.confirmar_pago_total)), new MultiClickListener(14, this), null);
            return;
        }

        // For loans of tipo 70 the amount is stored negated; after a successful save it is set
        // back to its absolute value, so 250 is saved as -250 but kept in the list as 250.
        pago.setPago(prestamo.getTipo() == 70 ? pago.getPago() * -1.0 : pago.getPago());
        if(pago.save(getContext(), prestamo.getId())){
            pago.setPago(Math.abs(pago.getPago()));
            if(index < 0){
                prestamo.getPagos().add(pago);
            }else{
                // An edited payment replaces the entry at the same index, so the list keeps its
                // order.
                prestamo.getPagos().set(index, pago);
            }
            refreshDetail();
        }else{
            Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void OnPagoRemove(TransaccionPago pago) {
        // Storage is changed first, and the in-memory list changes only when the delete succeeds,
        // so the screen does not drift from what is stored.
        if(pago.delete(activity)){
            prestamo.getPagos().remove(pago);
            refreshDetail();
        }else{
            Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    public void refreshDetail(){

        // 200 = active loan
        if(prestamo.getStatus() == 200){
            paymentsContent.setVisibility(hasAccess ? View.VISIBLE : View.GONE);
            reportesCard.setVisibility(!hasAccess ? View.VISIBLE : View.GONE);
            totalView.setText(formatter.decimalFormat.format(prestamo.amount));
            statusView.setTextColor(activity.getColor(R.color.colorTextNaranja));
            scheduleButton.setVisibility(View.VISIBLE);
            addPagoButton.setVisibility(View.VISIBLE);
            creditContent.setVisibility(View.VISIBLE);

            double pagos = formatter.round(prestamo.getPagosTotal());
            // Interest is a flat share of the principal and does not depend on time. Example:
            // amount 1000 at rate 10 gives interest 100; with payments of 300 the debt is 1000 +
            // 100 - 300 = 800, and each figure is rounded by the formatter.
            double interes = formatter.round((prestamo.interestRate / 100d) * prestamo.amount);
            MiscUtils.setConcatText("- ", formatter.decimalFormat.format(pagos), paymentsView);
            interestTagView.setText(MiscUtils.concatFiveString(getString(R.string.interes),"(",PriceCalculator.appendFormatted(formatter.decimalFormat, prestamo.interestRate, new StringBuilder(), "%"), ") ", currency));
            MiscUtils.setConcatText("+ ", formatter.decimalFormat.format(interes), interestView);

            double deuda = formatter.round((prestamo.amount + interes) - pagos);

            debtView.setText(formatter.decimalFormat.format(deuda));
            // The rounded debt is kept as a Double tag, which onClick, confirmPago and OnPago cast
            // back to a number.
            debtView.setTag(deuda);
            statusView.setText(R.string.activo);
            paymentMethodView.editable = false;
            paymentMethodView.hideEditButton();
            String query = prestamo.getPaymentMethodNames();
            paymentMethodView.setText(query == null ? getString(R.string.sin_informacion) : query);
        }else{
            // For any other status the confirm link is hidden whatever the access, the schedule
            // button is removed, and the add button is made invisible but still takes up its space
            // in the layout.
            confirmView.setVisibility(View.GONE);
            paymentsContent.setVisibility(View.VISIBLE);
            reportesCard.setVisibility(View.GONE);
            totalView.setText(formatter.decimalFormat.format(prestamo.amount));
            statusView.setTextColor(activity.getColor(R.color.colorTextMorado));
            scheduleButton.setVisibility(View.GONE);
            addPagoButton.setVisibility(View.INVISIBLE);
            creditContent.setVisibility(View.VISIBLE);

            double pagos = formatter.round(prestamo.getPagosTotal());
            double interes = formatter.round((prestamo.interestRate / 100d) * prestamo.amount);
            MiscUtils.setConcatText("- ", formatter.decimalFormat.format(pagos), paymentsView);
            interestTagView.setText(MiscUtils.concatFiveString(getString(R.string.interes),"(",PriceCalculator.appendFormatted(formatter.decimalFormat, prestamo.interestRate, new StringBuilder(), "%"), ") ", currency));
            MiscUtils.setConcatText("+ ", formatter.decimalFormat.format(interes), interestView);

            double deuda = formatter.round((prestamo.amount + interes) - pagos);

            debtView.setText(formatter.decimalFormat.format(deuda));
            debtView.setTag(deuda);
            statusView.setText(R.string.pagado);
            paymentMethodView.editable = false;
            paymentMethodView.hideEditButton();
            String query = prestamo.getPaymentMethodNames();
            paymentMethodView.setText(query == null ? getString(R.string.sin_informacion) : query);
        }

        // The adapter gets the loan's own payment list, and the hint shows only when that list is
        // empty.
        pagosAdapter.setItems(prestamo.getPagos());
        hintView.setVisibility(prestamo.getPagos().size() > 0 ? View.GONE : View.VISIBLE);
    }
}
