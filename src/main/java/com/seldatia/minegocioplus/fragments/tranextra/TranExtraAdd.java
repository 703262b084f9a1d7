/*
 * Provides a fragment form for recording an extra income or expense: category, payment method,
 * optional date and time, free text, total, and optionally a credit with an initial payment and a
 * payment schedule. onAttach keeps the host activity. onCreateView builds the helpers and every
 * dialog, including a date picker bounded to the last three months. onViewCreated binds the views,
 * wires them to this instance, then calls reset and setTipoEvento(200), so the form opens as an
 * expense. Most form state lives in view tags (category, payment method, amounts as Double, debt,
 * schedule list), which updateDebt and the save action of menu item 100 read back to build and
 * save a TranExtra.
 */
package com.seldatia.minegocioplus.fragments.tranextra;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.TranExtra;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.SelectTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.CategoryItem;
import unnamed.PriceCalculator;
import unnamed.DateFormatter;
import unnamed.DbResultAdapter;
import unnamed.DelegatingListener;
import unnamed.MiscUtils;
import unnamed.NumberFormats;
import unnamed.ProgramarPagosDialog;
import unnamed.SettingsStore;
import unnamed.SuccessTransactionDialog;
import unnamed.TranExtraInputListener;

/**
 * Implements all the listener interfaces so that one instance receives date, time, click,
 * select-field, item-select and checkbox events; the dialogs and views are given `this`.
 */
public class TranExtraAdd extends Fragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, View.OnClickListener, SelectTextView.OnClickSelectTextView,
        SimpleSelectItemModal.OnItemListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onAttach and cleared in onDetach; every dialog, setting lookup and save uses it, so
     * those calls only work while the fragment is attached.
     */
    public Activity activity;

    public ActionBar actionBar;
    /**
     * The chosen date and time; reset replaces it with the current instant, and onDateSet and
     * onTimeSet change it in place; save reads it only when fechaHora is true.
     */
    public Calendar calendar;
    /**
     * Read from settings in onCreateView; when false, the date and time labels are hidden and save
     * stamps the current instant instead.
     */
    public boolean fechaHora;

    //vistas

    public TextView labFId;

    public TextView labHId;

    public TextView labIId;
    public TextView labGId;
    /**
     * Its tag holds the selected CategoryItem or null; save refuses to proceed while it is null.
     */
    public SelectTextView labCId;

    public ViewGroup contentCrId;
    public CheckBox checkCrId;

    /**
     * Its tag holds the selected FormaPago, or null when none is chosen or the default failed to
     * load.
     */
    public SelectTextView labFormPagoId;

    public TextView labInfoId;

    /**
     * The tags of these three hold the amounts: total and initial payment are Doubles (0.0 after
     * reset), and debt is a Double or null.
     */
    public TextView labTotalId;
    public TextView labPagoId;
    public TextView labDeudId;

    /**
     * Its tag holds the payment schedule list that is shown in the schedule dialog and read at
     * save.
     */
    public TextView labProgPagosId;

    //dialogos
    public SuccessTransactionDialog simpleSuccessDialog;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    /**
     * Income and expense each get their own modal over a different CategoryItem;
     * setOnClickSelectTextView picks one from labGId's tag.
     */
    public SimpleSelectItemModal listCategoriaFragmentIngreso;
    public SimpleSelectItemModal listCategoriaFragmentGasto;
    public SimpleSelectItemModal listFormPagoFragment;
    public SimpleTextoModal editManualDialog;
    public ProgramarPagosDialog progPagosDialog;

    //helpers
    public NumberFormats formatSoles;
    public DateFormatter dateFormatter;

    //listener para la seleccion de forma de pago
    public final DelegatingListener formaPagoListener = new DelegatingListener(2, this);


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an Activity is handed to DbResultAdapter.throwClassCast.
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the detached fragment does not keep the activity.
        activity = null;
    }

    public TranExtraAdd() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is never called and the save item does not appear.
        setHasOptionsMenu(true);
        //action bar
        actionBar = ((DetailActivity)activity).getSupportActionBar();
        // The host is cast to DetailActivity, so this fragment must live in one.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //helpers
        formatSoles = NumberFormats.create(
                SettingsStore.getCurrencyFormat(activity));
        dateFormatter = DateFormatter.getInstance();

        //dialogos
        CategoryItem listCategoriaIngreso;
        CategoryItem listCategoriaGasto;
        editManualDialog = new SimpleTextoModal(activity);

        final String labHintForm = getString(R.string.forma_pago);
        listFormPagoFragment = new SimpleSelectItemModal(activity, labHintForm, new FormaPago());
        listFormPagoFragment.setCheckDefault(true);
        listCategoriaIngreso = new CategoryItem(10);
        listCategoriaFragmentIngreso =
                new SimpleSelectItemModal(activity, getString(R.string.categoria), listCategoriaIngreso);
        listCategoriaFragmentIngreso.setIconDrawable(2131231058);
        listCategoriaGasto = new CategoryItem(20);
        listCategoriaFragmentGasto =
                new SimpleSelectItemModal(activity, getString(R.string.categoria), listCategoriaGasto);
        listCategoriaFragmentGasto.setIconDrawable(2131231058);

        // One calendar sets both bounds: it starts at now, its time fields go through
        // PriceCalculator.setCalendarMaxima before setMaxDate, then it moves back three months
        // with its time fields set to their minimums for setMinDate.
        final Calendar calendarLimite = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(activity, ((DatePickerDialog.OnDateSetListener) this),
                calendarLimite.get(Calendar.YEAR),
                calendarLimite.get(Calendar.MONTH), calendarLimite.get(Calendar.DAY_OF_MONTH));
        //maxima fecha
        PriceCalculator.setCalendarMaxima(calendarLimite,
                Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.MINUTE);
        PriceCalculator.setCalendarMaxima(calendarLimite,
                Calendar.SECOND, Calendar.SECOND,
                Calendar.MILLISECOND, Calendar.MILLISECOND);
        datePickerDialog.getDatePicker()
                .setMaxDate(calendarLimite.getTimeInMillis());
        //minima fecha
        calendarLimite.add(Calendar.MONTH, -3);
        calendarLimite.set(Calendar.HOUR_OF_DAY,
                calendarLimite.getMinimum(Calendar.HOUR_OF_DAY));
        calendarLimite.set(Calendar.MINUTE,
                calendarLimite.getMinimum(Calendar.MINUTE));
        calendarLimite.set(Calendar.SECOND,
                calendarLimite.getMinimum(Calendar.SECOND));
        calendarLimite.set(Calendar.MILLISECOND,
                calendarLimite.getMinimum(Calendar.MILLISECOND));
        // Example: opened on 15 May, the minimum becomes 15 February 00:00:00.000; opened on 31
        // May, add(MONTH, -3) clamps to the last day of February.
        datePickerDialog.getDatePicker()
                .setMinDate(calendarLimite.getTimeInMillis());
        // Starts from the zeroed calendarLimite, so at 00:00; reset, run from onViewCreated, then
        // moves it to the current time.
        timePickerDialog =
                new TimePickerDialog(activity,
                        ((TimePickerDialog.OnTimeSetListener) this),
                        calendarLimite.get(Calendar.HOUR_OF_DAY),
                        calendarLimite.get(Calendar.MINUTE), true);
        progPagosDialog = new ProgramarPagosDialog(activity);
        // The success message joins the two strings with a space.
        final String labMsg = PriceCalculator.concat3(getString(R.string.informacion),
                " ", getString(R.string.guardada));
        simpleSuccessDialog = new SuccessTransactionDialog(
                0, this, labMsg);

        //setear fechaHora
        fechaHora = SettingsStore.isDateTimeEnabled(activity);

        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_tran_extra_add,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // All lookups must finish before reset and setTipoEvento below, which write to these
        // views.
        labFId = (TextView) view.findViewById(R.id.labFecha);
        labHId = (TextView) view.findViewById(R.id.labHora);

        labIId = (TextView) view.findViewById(R.id.labIngreso);
        labGId = (TextView) view.findViewById(R.id.labGasto);
        labCId = (SelectTextView) view.findViewById(R.id.labCategoria);

        contentCrId = (ViewGroup) view.findViewById(R.id.contentCredito);
        checkCrId = (CheckBox) view.findViewById(R.id.checkCredito);

        labFormPagoId = (SelectTextView) view.findViewById(R.id.labFormaPago);

        labInfoId = (TextView) view.findViewById(R.id.labInfo);

        labTotalId = (TextView) view.findViewById(R.id.labTotal);
        labPagoId = (TextView) view.findViewById(R.id.labPago);
        labDeudId = (TextView) view.findViewById(R.id.labDeuda);

        labProgPagosId = (TextView) view.findViewById(R.id.labProgramarPagos);

        labFormPagoId.setHint(getString(R.string.forma_pago));
        labFormPagoId.setOnClickSelectTextView(this);
        labFormPagoId.setThumb(2131231078);

        labCId.setHint(getString(R.string.categoria));
        labCId.setOnClickSelectTextView(this);
        labCId.setThumb(2131231058);

        final String tipoMoneda = SettingsStore.getCurrencySymbol(activity);

        final TextView labTagTotal = (TextView) view.findViewById(R.id.labTagTotal);
        // The total label is split with a newline when the tipo_device integer equals 1, and with
        // a space otherwise.
        MiscUtils.setConcatTextTwo(getString(R.string.total),
                (getResources().getInteger(R.integer.tipo_device) == 1) ? "\n" : " ",tipoMoneda,labTagTotal);

        final TextView labTagPago = (TextView) view.findViewById(R.id.labTagPago);
        MiscUtils.setConcatTextTwo(getString(R.string.pago_inicial), " ",tipoMoneda,labTagPago);

        final TextView labTagDeuda = (TextView) view.findViewById(R.id.labTagDeuda);
        MiscUtils.setConcatTextTwo(getString(R.string.deuda), " ",tipoMoneda,labTagDeuda);


        // Only when date and time are editable do the labels open the pickers; otherwise they are
        // removed from layout.
        if(fechaHora){
            labFId.setOnClickListener(this);
            labHId.setOnClickListener(this);
        } else{
            labFId.setVisibility(View.GONE);
            labHId.setVisibility(View.GONE);
        }

        labIId.setOnClickListener(this);
        labGId.setOnClickListener(this);

        checkCrId.setOnCheckedChangeListener(this);

        labTotalId.setOnClickListener(this);
        labPagoId.setOnClickListener(this);

        labProgPagosId.setOnClickListener(this);

        labInfoId.setOnClickListener(this);

        // reset needs the dialogs built in onCreateView and the views bound above;
        // setTipoEvento(200) then selects expense.
        reset();

        setTipoEvento(200);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item gets id 100, which onOptionsItemSelected treats as save.
        MenuItem labAcept = menu.add(Menu.NONE,
                100, 300, "");
        labAcept.setIcon(2131231073);
        labAcept.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Up navigation closes the whole host activity.
                activity.finish();
                return true;

            // Save checks, in order: a category, a total above 0 and, on credit, a debt above 0;
            // each failure shows a message and returns true without saving.
            case 100:

                //grabar

                if(labCId.getTag() == null){
                    PriceCalculator.showConfirmDialog(getString(R.string.categoria)
                            , " ", getString(R.string.obligatorio), activity,null);
                    return true;
                }

                // After reset the tag is always a Double, so this unboxing has a value.
                final double totalPagoInicial = (double) labTotalId.getTag();
                if(totalPagoInicial <= 0){
                    PriceCalculator.showConfirmDialog(getString(R.string.total)
                            , " ", getString(R.string.obligatorio), activity,null);
                    return true;
                }

                final List<TransaccionPago> listTransaccionesPagos =
                        new ArrayList<>();

                // The same date string stamps the transaction and its payment.
                final Calendar calendarioGeneral =
                        (fechaHora) ? calendar : Calendar.getInstance();
                final String fecha =
                        dateFormatter.format(calendarioGeneral);

                final boolean cr = checkCrId.isChecked();

                //200: credito, 100: contado
                int tipo;

                // On credit the only payment is the initial one, and the debt must be positive.
                // Example: total 100 and initial 30 give debt 70, which is accepted; initial 100
                // gives 0, which is rejected.
                if (cr) {
                    //credito
                    tipo = 200;

                    // Null after reset until updateDebt computes a debt, and null again if that
                    // computation fails.
                    final Double deudaRestante = (Double) labDeudId.getTag();
                    if(deudaRestante == null || deudaRestante <= 0){
                        Mensaje.alert(activity, MiscUtils.concatFiveString(
                                getString(R.string.total), " ",
                                getString(R.string.obligatorio),
                                "\n", getString(R.string.error_pago_inicial_mayor_total)), null);
                        return true;
                    }

                    // The initial payment may be 0.0, which still records a payment of 0.
                    final double pagoInicial = (double) labPagoId.getTag();

                    TransaccionPago t = new TransaccionPago(-1L, fecha,
                            (FormaPago) labFormPagoId.getTag(), pagoInicial);

                    listTransaccionesPagos.add(t);

                } else{
                    //pago inicial igual a total pagando,corresponde a contado
                    tipo = 100;

                    // On cash one payment covers the whole total.
                    TransaccionPago t = new TransaccionPago(-1L, fecha,
                            (FormaPago) labFormPagoId.getTag(), totalPagoInicial);

                    listTransaccionesPagos.add(t);
                }

                // The id is -1, and labGId's tag, set by setTipoEvento, chooses 40 for an expense
                // and 30 for an income.
                final TranExtra r = new TranExtra(-1L, fecha, tipo,
                        labInfoId.getText().toString(),
                        ((boolean) labGId.getTag()) ? 40 : 30,
                        listTransaccionesPagos, (CategoryItem) labCId.getTag(),
                        totalPagoInicial);

                // On credit this is the same list that the schedule dialog reads from this view's
                // tag, or null if no schedule was opened; on cash it is null.
                final List pagosDeudas = (cr) ? (List) labProgPagosId.getTag() : null;
                r.setEventosPagos(pagosDeudas);

                // On success, reset clears the fields but not the income or expense choice, so the
                // next entry keeps the same type.
                if (r.save(activity)
                        ) {
                    reset();
                    simpleSuccessDialog.showSuccess(activity);
                } else {
                    //falla
                    Mensaje.alert(activity, R.string.error_guardar, null);
                }

                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Clicks are dispatched by view id.
        final int i = v.getId();

        if (i == R.id.labIngreso) {
            setTipoEvento(300);
        } else if (i == R.id.labGasto) {
            setTipoEvento(200);
        } else if (i == R.id.labFecha) {
            datePickerDialog.show();
        } else if (i == R.id.labHora) {
            timePickerDialog.show();
        } else if (i == R.id.labTotal) {
            // The total and initial-payment branches reconfigure the shared text modal each time,
            // because the info branch changes its lines and input type; each branch passes a
            // different index to TranExtraInputListener (0 here, 1 for the initial payment, 2 for
            // the info text).
            editManualDialog.setLines(1);
            editManualDialog.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editManualDialog.setTextLenght(getResources()
                    .getInteger(R.integer.numberLength));
            editManualDialog.setHint(getString(R.string.total));
            editManualDialog.setTextMax();
            // A 0.0 tag opens the editor empty; 12.5 prefills "12.5".
            final String valorPreferenciaIvId = ((double) labTotalId.getTag() != 0) ?
                    labTotalId.getTag().toString() : null;
            editManualDialog.show(valorPreferenciaIvId,
                    new TranExtraInputListener(this, 0));

        } else if (i == R.id.labPago) {
            editManualDialog.setLines(1);
            editManualDialog.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editManualDialog.setTextLenght(getResources()
                    .getInteger(R.integer.numberLength));
            editManualDialog.setHint(getString(R.string.pago_inicial));
            editManualDialog.setTextMax();
            final String valorPreferenciaIvId = ((double) labPagoId.getTag() != 0) ?
                    labPagoId.getTag().toString() : null;
            editManualDialog.show(valorPreferenciaIvId,
                    new TranExtraInputListener(this, 1));
        } else if (i == R.id.labProgramarPagos) {

            // A schedule needs a positive debt; the list comes from the clicked view's tag, or a
            // new empty list when none exists yet.
            final Double tot = (Double) labDeudId.getTag();
            if(tot == null || tot <= 0){
                PriceCalculator.showConfirmDialog(getString(R.string.total), " ", getString(R.string.obligatorio), activity,null);
                return;
            }

            List list = (List) v.getTag();
            if(list == null){
                list = new ArrayList<>();
            }

            progPagosDialog.showForEvents(
                    tot, list, new DelegatingListener(6, v));

        }else if(i == R.id.labInfo){
            // The info text uses three lines and normal text mode, and is prefilled with the
            // current text.
            editManualDialog.setLines(3);
            editManualDialog.setHint(getString(R.string.info_adicional));
            editManualDialog.setInputType(InputType.TYPE_CLASS_TEXT
                    |InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    |InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editManualDialog.setTextLenght(getResources()
                    .getInteger(R.integer.infoLength));
            editManualDialog.setTextNormal();
            editManualDialog.show(labInfoId.getText().toString(),
                    new TranExtraInputListener(this, 2));
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The date is applied only while the picker view is shown; only the date fields change, so
        // the chosen time is kept.
        if(view.isShown()){
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            labFId.setText(dateFormatter.formatDate(calendar));
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // As with the date, only the hour and minute change, and only while the picker view is
        // shown.
        if(view.isShown()){
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            labHId.setText(dateFormatter.formatTime(calendar));
        }
    }

    //300: ingreso, 200: gasto; el tag de labGId indica si es gasto
    public void setTipoEvento(int e) {

        // Both cases clear the category, because income and expense use different category lists;
        // any other value changes nothing.
        switch(e){
            case 300:
                actionBar.setTitle(R.string.ingreso);
                final int colorVerde = activity.getColor(R.color.colorVerde);
                labGId.setBackgroundColor(activity.getColor(R.color.colorGris));
                labGId.setTag(false);
                labIId.setBackgroundColor(colorVerde);
                //reset de categoria

                labCId.clear();
                labCId.setTag(null);
                break;

            case 200:
                actionBar.setTitle(R.string.gasto);
                final int colorRojo = activity.getColor(R.color.colorRojo);
                labGId.setBackgroundColor(colorRojo);
                labGId.setTag(true);
                labIId.setBackgroundColor(activity.getColor(R.color.colorGris));
                //reset de categoria

                labCId.clear();
                labCId.setTag(null);
                break;
            default:
                break;
        }

    }

    /**
     * Puts the form back to defaults; views must already be bound and the pickers built.
     */
    public void reset() {

        labCId.clear();
        labCId.setTag(null);

        labInfoId.setText(null);

        labFormPagoId.clear();
        labFormPagoId.setTag(null);

        long idFormaPago = SettingsStore.getDefaultPaymentMethodId(activity);

        // An id of 0 or less means no default; a stored id that no longer finds a FormaPago resets
        // the setting to 0.
        if(idFormaPago > 0){
            //comprobar su existencia
            FormaPago fp = FormaPago.findById(activity, idFormaPago);
            if(fp == null){
                //error,resetear
                SettingsStore.setDefaultPaymentMethodId(activity, 0L);
            } else{
                labFormPagoId.setText(fp.getNombre());
                labFormPagoId.setTag(fp);
            }
        }

        contentCrId.setVisibility(View.GONE);
        checkCrId.setChecked(false);

        // A fresh "now" is taken, and both pickers are synced so they open on it.
        calendar = Calendar.getInstance();
        datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePickerDialog.updateTime(calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        labFId.setText(dateFormatter.formatDate(calendar));
        labHId.setText(dateFormatter.formatTime(calendar));

        labTotalId.setText(null);
        // The amount tags go back to 0.0 rather than null, so the unboxing casts in save, onClick
        // and updateDebt have a value.
        labTotalId.setTag(0.0);

        labPagoId.setText(null);
        labPagoId.setTag(0.0);

        // The debt shows "0.00", but its null tag makes credit save and scheduling refuse until
        // updateDebt runs.
        labDeudId.setText("0.00");
        labDeudId.setTag(null);
        labProgPagosId.setTag(null);

    }


    /**
     * Computes debt as total minus initial payment from the tags. Example: 150.0 - 50.0 gives
     * 100.0, formatted with formatSoles; 50.0 - 80.0 gives -30.0, which is shown but refused at
     * save. Any exception shows "..." and clears the tag.
     */
    public void updateDebt() {

        try{

            final double total = (double) labTotalId.getTag();
            final double pago = (double) labPagoId.getTag();

            final double deuda = total - pago;

            labDeudId.setText(formatSoles.decimalFormat.format(deuda));
            labDeudId.setTag(deuda);

        } catch (Exception e){
            e.printStackTrace();
            labDeudId.setText("...");
            labDeudId.setTag(null);
        }
    }

    //setup extra dialog

    @Override
    public void setOnClickSelectTextView(View v) {
        // The category list shown depends on whether labGId's tag marks an expense.
        if (v.getId() == R.id.labCategoria) {
            if ((Boolean) labGId.getTag()) {
                listCategoriaFragmentGasto.show(TranExtraAdd.this);
            } else {
                listCategoriaFragmentIngreso.show(TranExtraAdd.this);
            }

        } else if (v.getId() == R.id.labFormaPago) {
            // Payment-method selection goes through formaPagoListener rather than this instance's
            // selectItem.
            listFormPagoFragment.show(formaPagoListener);
        }
    }

    @Override
    public void setOnClickSelectTextViewClean(View v) {
        // Clearing a field drops its tag, so save sees no category or payment method.
        if (v.getId() == R.id.labFormaPago) {
            labFormPagoId.setTag(null);
        } else if (v.getId() == R.id.labCategoria) {
            labCId.setTag(null);
        }
    }

    @Override
    public void selectItem(SimpleSelectItem item) {

        // Only CategoryItem selections are handled here.
        if(item instanceof CategoryItem){
            labCId.setText(((CategoryItem) item).name);
            labCId.setTag(item);
        }

    }

    @Override
    public void editItem(SimpleSelectItem item) {
        //check candidate
        final CategoryItem cc = (CategoryItem) labCId.getTag();
        // Reacts only when the edited item has the same id as the selected category; a null name
        // is taken as erased and clears the selection.
        if(cc != null){
            final CategoryItem edited = (CategoryItem) item;
            if(cc.id == edited.id){
                final String title = edited.name;
                if(title == null){
                    //erased
                    labCId.setText("");
                    labCId.setTag(null);
                }else{
                    labCId.setText(title);
                    labCId.setTag(item);
                }

            }
        }
    }

    //listener credito

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only toggles the credit section's visibility; save reads isChecked directly.
        contentCrId.setVisibility((isChecked) ? View.VISIBLE : View.GONE);
    }
}
