/*
 * Shows one employee, passed in as the parcelable "empleado" argument, with tap-to-edit fields, an
 * attendance calendar, and horizontal lists of payroll receipts and commissions. onAttach stores
 * the host activity, onCreateView builds the dialogs, formatters and colour map, and onViewCreated
 * binds the views and adapters. onResume starts a background load while the load indicator reports
 * loading, and onPause cancels it. The dialogs and the calendar call back through the listener
 * interfaces the class implements; those callbacks save or delete records, update the adapters'
 * item lists and offer a PDF through FileShareDialog. The shared activity field is valid only
 * between onAttach and onDetach, so every call that uses it must run inside that window.
 */
package com.seldatia.minegocioplus.fragments.empleados;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.PressBackListener;
import com.seldatia.minegocioplus.modal.ComisionModal;
import com.seldatia.minegocioplus.modal.SalarioModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.seldatia.minegocioplus.view.TextEditView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.DateFormatter;
import unnamed.CommissionDialog;
import unnamed.AppAsyncTask;
import unnamed.AttendanceDialog;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.TaskHandler;
import unnamed.PagoSortComparator;
import unnamed.BackgroundLoader;
import unnamed.TextEditCallback;
import unnamed.SettingsStore;
import unnamed.ItemListAdapter;
import com.seldatia.minegocioplus.modelo.Asistencia;
import com.seldatia.minegocioplus.modelo.Nomina;
import unnamed.DbResultAdapter;
import unnamed.FileShareDialog;
import unnamed.CreditReportPdf;
import unnamed.DialogClickHandler2;
import unnamed.PriceCalculator;
import unnamed.SalarioDialog;
import com.seldatia.minegocioplus.modelo.Comision;

/**
 * The fragment implements every listener itself, so each dialog, the calendar and the buttons are
 * handed "this" and report back into the methods below.
 */
public class EmpleadoDetail
extends Fragment
implements TextEditView.OnClickTextEditView,
CompactCalendarView.CompactCalendarViewListener,
SalarioModal.SetOnSalario,
View.OnClickListener,
PressBackListener,
ComisionModal.SetOnComision
{

    /**
     * Set in onAttach and cleared in onDetach; used as the Context for dialogs, colours,
     * persistence calls and the activity result.
     */
    public Activity activity;
    /**
     * Read from the arguments in onViewCreated; the field taps, receipts, commissions and
     * attendance records all read the employee's data or id from here.
     */
    public Empleado empleado;
    public TextEditView nameField;
    public TextEditView positionField;
    public TextEditView salarioField;
    public TextEditView phoneField;
    public TextEditView emailField;
    public TextEditView addressField;
    public TextEditView infoField;
    public CompactCalendarView calendarView;
    public TextView monthLabel;
    public IndicadorLoadView loadIndicator;
    /**
     * Non-null only while a background load is running: onResume starts one only when this is
     * null, and onPause cancels it and resets it to null.
     */
    public BackgroundLoader loadTask;

    public TextView salaryHintLabel;
    public TextView comisionHintLabel;

    public SimpleTextoModal inputDialog;

    public DateFormatter dateHelper;
    public NumberFormats numberFormats;
    public String currencySymbol;

    public AttendanceDialog dayDetailView;
    public SalarioDialog salarioDialog;
    public CommissionDialog comisionDialog;

    /**
     * Raw map from Asistencia type constants to resolved colour ints, so get returns Object and
     * onDayClick casts the result to Integer.
     */
    public HashMap colorByType;
    /**
     * Month names for the default locale, indexed by Calendar.MONTH, which is zero-based (January
     * is 0).
     */
    public String[] monthNames;
    /**
     * Shared calendar reused by onDayClick and onMonthScroll; each call overwrites its time, so
     * its value only reflects the last event.
     */
    public Calendar calendar;

    public ProgressDialog progressDialog;

    public ItemListAdapter salarioAdapter;
    public ItemListAdapter comisionAdapter;

    @Override
    public void OnSalario(Nomina recibo){
        // The receipt is linked to this employee before saving so that the stored record and the
        // generated PDF both carry the owner.
        recibo.empleado = empleado;
        // The list is changed only when save reports success; otherwise an alert is shown and the
        // adapter stays untouched.
        if(recibo.save(activity)){
            ((EmpleadoDetail) salarioAdapter.owner).salaryHintLabel.setVisibility(View.GONE);
            List items = salarioAdapter.items;
            // The adapter's list can still be null if the background load has not filled it yet,
            // so an empty list is created and attached first.
            if(items == null){
                items = new ArrayList<>();
                salarioAdapter.items = items;
            }
            items.add(recibo);
            // The list is re-sorted with PagoSortComparator(2) after adding, so the new receipt
            // can land at any position; that is why the whole data set is refreshed rather than
            // one item.
            Collections.sort(salarioAdapter.items, new PagoSortComparator(2));
            salarioAdapter.notifyDataSetChanged();
            // After a successful save the receipt PDF is built and offered for sharing, titled
            // from the "salario" and "recibo" strings joined by a space.
            FileShareDialog fileShareDialog = new FileShareDialog(activity, true);
            String tag = PriceCalculator.concat3(getString(R.string.salario), " ", getString(R.string.recibo));
            fileShareDialog.showFile(activity, 20, new CreditReportPdf(activity).createNominaPdf(empleado, recibo), tag);
        }else {
            Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void OnSalarioRecibo(Nomina recibo){
        // Reopens an existing receipt's PDF without saving anything, using the same title and
        // dialog as a fresh save.
        FileShareDialog fileShareDialog = new FileShareDialog(activity, true);
        String tag = PriceCalculator.concat3(getString(R.string.salario), " ", getString(R.string.recibo));
        fileShareDialog.showFile(activity, 20, new CreditReportPdf(activity).createNominaPdf(empleado, recibo), tag);
    }

    @Override
    public void OnSalarioRemove(Nomina recibo){
        // The item is removed only after delete succeeds; its position comes from indexOf, which
        // matches by equals, and notifyItemRemoved refreshes just that slot.
        if(recibo.delete(activity)){
            int index = salarioAdapter.items.indexOf(recibo);
            salarioAdapter.items.remove(index);
            salarioAdapter.notifyItemRemoved(index);
        }else {
            Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void OnComision(Comision comision) {
        // Unlike salary receipts, which are saved inline, a commission is saved on a background
        // task created with code 7 and this fragment.
        new AppAsyncTask(7, this, comision).execute();
    }

    @Override
    public void OnComisionRecibo(Comision comision) {
        FileShareDialog fileShareDialog = new FileShareDialog(activity, true);
        String tag = PriceCalculator.concat3(getString(R.string.comision), " ", getString(R.string.recibo));
        // Same share flow as receipts, but the PDF comes from exportCommission and the title uses
        // the "comision" string.
        fileShareDialog.showFile(activity, 20, new CreditReportPdf(activity).exportCommission(empleado, comision), tag);
    }

    @Override
    public void OnComisionRemove(Comision comision) {
        // Mirrors OnSalarioRemove: the list entry is dropped only when the delete call returns
        // true.
        if(comision.delete(activity)){
            int index = comisionAdapter.items.indexOf(comision);
            comisionAdapter.items.remove(index);
            comisionAdapter.notifyItemRemoved(index);
        }else {
            Mensaje.alert(activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void onDayClick(Date dateClicked) {
        // The shared calendar is moved to the tapped day so dateHelper.format yields that day's
        // string d.
        calendar.setTime(dateClicked);

        // Today is truncated to midnight by hour, minute and second, then formatted with the same
        // dateFormat, so both strings describe calendar days.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);

        String d = this.dateHelper.format(calendar);
        String nowString = this.dateHelper.dateFormat.format(now.getTime());

        // The two formatted strings are compared as text, and a positive result is treated as a
        // future day; it is greyed and an alert shown, and no dialog opens.
        if(d.compareTo(nowString) > 0){
            // No se puede establecer un valor a un dia en el futuro
            calendarView.setCurrentSelectedDayBackgroundColor(activity.getColor(R.color.colorGris));
            Mensaje.alert(activity, R.string.fecha_menor, null);
            return;
        }

        // Only the first event on the tapped day is used, and its data is expected to be the saved
        // Asistencia record for that day.
        List<Event> events = this.calendarView.getEvents(dateClicked);
        Event event;
        if(events != null && events.size() != 0){
            event = events.get(0);
        }else {
            event = null;
        }
        Asistencia dia = null;
        if(event != null){
            dia = (Asistencia) event.getData();
        }

        // With no saved record, an unsaved one is built with id NEW_OBJECT, type ASISTENCIA_TIPO
        // and empty info, so the dialog starts with "present" highlighted.
        if(dia == null){
            dia = new Asistencia(AppConfig.NEW_OBJECT, d, empleado.getId(), Asistencia.ASISTENCIA_TIPO, "");
        }

        int tipo = dia.getTipo();

        // Unsaved days get a grey selection; saved days use their type's colour, and a type
        // missing from colorByType falls back to 0, a fully transparent ARGB value.
        if(dia.getId() == AppConfig.NEW_OBJECT){
            calendarView.setCurrentSelectedDayBackgroundColor(activity.getColor(R.color.colorGris));
        }else {
            Integer color = (Integer) this.colorByType.get(tipo);
            if(color == null){
                color = 0;
            }
            calendarView.setCurrentSelectedDayBackgroundColor(color);
        }

        // The handler is given the event, the tapped date, today's string and the day's string,
        // plus code 1, so it can act on what the dialog returns.
        dayDetailView.listener = new TaskHandler(this, event, dateClicked, nowString, d, 1);
        dayDetailView.record = dia;
        // All status colours are reset before one is highlighted below, so a highlight left from a
        // previously opened day does not carry over.
        dayDetailView.resetStatusColors();
        TextView dateLabel = dayDetailView.dateLabel;
        // The tag keeps the raw formatted date, while the visible text is the display form cut to
        // 10 characters; a 12-character string would show only its first 10.
        dateLabel.setTag(d);
        String fecha = dayDetailView.dateFormatter.formatDate(d);
        dateLabel.setText(fecha.length() > 10 ? fecha.substring(0, 10) : fecha);
        dayDetailView.infoInput.setText(dia.getInfo());
        // Resaltar la opcion que corresponde al tipo de registro del dia
        if(tipo == Asistencia.ASISTENCIA_TIPO){
            dayDetailView.presentLabel.setBackgroundColor(dayDetailView.getContext().getColor(R.color.colorVerde));
            dayDetailView.status = Asistencia.ASISTENCIA_TIPO;
        }else if(tipo == Asistencia.FALTA_TIPO){
            dayDetailView.absentLabel.setBackgroundColor(dayDetailView.getContext().getColor(R.color.colorRojo));
            dayDetailView.status = Asistencia.FALTA_TIPO;
        }else if(tipo == Asistencia.RETARDO_TIPO){
            dayDetailView.lateLabel.setBackgroundColor(dayDetailView.getContext().getColor(R.color.colorAmarillo));
            dayDetailView.status = Asistencia.RETARDO_TIPO;
        }else if(tipo == Asistencia.OTRO_TIPO){
            dayDetailView.otherLabel.setBackgroundColor(dayDetailView.getContext().getColor(R.color.colorMoradoLigero));
            dayDetailView.status = Asistencia.OTRO_TIPO;
        }
        dayDetailView.show();
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        calendar.setTime(firstDayOfNewMonth);
        // Called when the calendar changes month; the label shows the localized month name and
        // year, for example month index 2 gives the third name in monthNames.
        monthLabel.setText(monthNames[calendar.get(Calendar.MONTH)] + "  " + calendar.get(Calendar.YEAR));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try{
            // The host must be an Activity; on a ClassCastException, handling is delegated to
            // DbResultAdapter.throwClassCast.
            this.activity = (Activity) context;
        }catch(ClassCastException e){
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A single delete action with id 100 and no title, always shown as an icon;
        // onOptionsItemSelected matches it by that id.
        MenuItem menuItem = menu.add(Menu.NONE, 100, 0, "");
        menuItem.setIcon(R.drawable.outline_delete_outline_24);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // The Up arrow sets the OK result through onBackPressed before finishing, so the
            // caller is notified the same way as on Back.
            this.onBackPressed();
            this.activity.finish();
            return true;
        }

        if(item.getItemId() == 100){
            // Deletion is not done here: confirmation goes through Mensaje.confirm, and handler
            // code 4 receives the answer.
            DialogClickHandler2 handler = new DialogClickHandler2(4, this);
            Mensaje.confirm(activity, null, getString(R.string.eliminar_elemento), handler, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        // Enviar info de regreso, sin importar que no haya cambios
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment stops pointing at the activity; any callback arriving
        // after this would see null.
        this.activity = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Required for onCreateOptionsMenu to be called and the delete action to appear.
        this.setHasOptionsMenu(true);

        // Usar el ActionBar del activity
        ActionBar actionBar = ((DetailActivity) activity).getSupportActionBar();
        // The host is cast to DetailActivity, so the fragment must be hosted by that activity; the
        // bar may still be absent, hence the null check.
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.empleado);
        }

        this.inputDialog = new SimpleTextoModal(activity);

        this.dayDetailView = new AttendanceDialog(activity);
        // Number and currency formats come from the user's settings and are applied to the salary
        // field and the salary input prefill.
        this.numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        this.dateHelper = DateFormatter.getInstance();
        this.currencySymbol = SettingsStore.getCurrency(activity);
        this.monthNames = new DateFormatSymbols().getMonths();

        this.salarioDialog = new SalarioDialog(activity);

        calendar = Calendar.getInstance();

        // Colours are resolved once here, with the same four colours used to highlight the options
        // in onDayClick.
        colorByType = new HashMap();
        colorByType.put(Asistencia.ASISTENCIA_TIPO, activity.getColor(R.color.colorVerde));
        colorByType.put(Asistencia.FALTA_TIPO, activity.getColor(R.color.colorRojo));
        colorByType.put(Asistencia.RETARDO_TIPO, activity.getColor(R.color.colorAmarillo));
        colorByType.put(Asistencia.OTRO_TIPO, activity.getColor(R.color.colorMoradoLigero));

        return inflater.inflate(R.layout.fragment_empleado_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, Bundle savedInstanceState) {
        // Without arguments there is no employee to show, so the activity is closed and nothing is
        // bound.
        if(getArguments() == null){
            activity.finish();
            Toast.makeText(activity, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
            return;
        }

        empleado = (Empleado) getArguments().getParcelable("empleado");

        nameField = itemView.findViewById(R.id.labNombre);
        positionField = itemView.findViewById(R.id.labPuesto);
        salarioField = itemView.findViewById(R.id.labSalario);
        phoneField = itemView.findViewById(R.id.labTelefono);
        emailField = itemView.findViewById(R.id.labCorreo);
        addressField = itemView.findViewById(R.id.labDireccion);
        infoField = itemView.findViewById(R.id.labInfo);

        calendarView = itemView.findViewById(R.id.calendarView);

        monthLabel = itemView.findViewById(R.id.labMes);
        loadIndicator = itemView.findViewById(R.id.indicadorLoad);
        RecyclerView listSalarios = itemView.findViewById(R.id.listSalario);
        // The two adapters share one class and are told apart by the codes 1 for salaries and 2
        // for commissions; both lists scroll horizontally.
        salarioAdapter = new ItemListAdapter(this, 1);
        listSalarios.setAdapter(salarioAdapter);
        listSalarios.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        RecyclerView listComisiones = itemView.findViewById(R.id.listComision);
        comisionAdapter = new ItemListAdapter(this, 2);
        listComisiones.setAdapter(comisionAdapter);
        listComisiones.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        nameField.setHint(R.string.nombre);
        nameField.setText(empleado.getNombre());
        nameField.setDrawableStart(R.drawable.outline_person_12);
        nameField.setOnClickSelectTextView(this);
        // Fields are not edited inline; a tap routes through setOnClicktTextEditView, which opens
        // inputDialog for that field.
        nameField.editable = false;

        salarioField.setHint(R.string.salario);
        // A null salary shows "sin_informacion"; otherwise the symbol is prefixed to the formatted
        // amount, for example "$" and 1500.0 joined together.
        salarioField.setText(empleado.getSalario() == null ? getString(R.string.sin_informacion) : PriceCalculator.concat2(currencySymbol, numberFormats.decimalFormat.format((double) empleado.getSalario())));
        salarioField.setOnClickSelectTextView(this);
        salarioField.editable = false;

        positionField.setHint(R.string.puesto);
        String position = StringUtils.isEmpty(empleado.getPuesto()) ? getString(R.string.sin_informacion) : empleado.getPuesto();
        positionField.setText(position);
        positionField.setDrawableStart(R.drawable.baseline_badge_24);
        positionField.setOnClickSelectTextView(this);
        positionField.editable = false;

        phoneField.setHint(R.string.telefono);
        String phone = StringUtils.isEmpty(empleado.getTelefono()) ? getString(R.string.sin_informacion) : empleado.getTelefono();
        // Phone, email, address and info use setTextLink, while name and position use plain
        // setText.
        phoneField.setTextLink(phone);
        phoneField.setDrawableStart(R.drawable.outline_phone_2);
        phoneField.setOnClickSelectTextView(this);
        phoneField.editable = false;

        emailField.setHint(R.string.correo);
        String email = StringUtils.isEmpty(empleado.getCorreo()) ? getString(R.string.sin_informacion) : empleado.getCorreo();
        emailField.setTextLink(email);
        emailField.setDrawableStart(R.drawable.baseline_mail_outline_24);
        emailField.setOnClickSelectTextView(this);
        emailField.editable = false;

        addressField.setHint(R.string.direccion);
        String address = StringUtils.isEmpty(empleado.getDireccion()) ? getString(R.string.sin_informacion) : empleado.getDireccion();
        addressField.setTextLink(address);
        addressField.setDrawableStart(R.drawable.baseline_addrees_24);
        addressField.setOnClickSelectTextView(this);
        addressField.editable = false;

        infoField.setHint(R.string.info_adicional);
        String info = StringUtils.isEmpty(empleado.getInfo()) ? getString(R.string.sin_informacion) : empleado.getInfo();
        infoField.setTextLink(info);
        infoField.setDrawableStart(R.drawable.outline_info_24);
        infoField.setOnClickSelectTextView(this);
        infoField.editable = false;

        // The first label uses one space between month and year, whereas onMonthScroll uses two.
        monthLabel.setText(monthNames[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR));

        salaryHintLabel = itemView.findViewById(R.id.labHintNomina);
        comisionHintLabel = itemView.findViewById(R.id.labHintComision);

        itemView.findViewById(R.id.btnAddSalario).setOnClickListener(this);
        itemView.findViewById(R.id.btnAddComision).setOnClickListener(this);
        itemView.findViewById(R.id.btnNext).setOnClickListener(this);
        itemView.findViewById(R.id.btnBack).setOnClickListener(this);

        this.comisionDialog = new CommissionDialog(activity);

        // The listener is attached last, after the calendar, labels and dialogs used by onDayClick
        // have been set.
        calendarView.setListener(this);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.load_info));
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseCrashlytics.getInstance().setCustomKey("Screen", this.getClass().getSimpleName());

        // A load starts only when no task exists and the indicator still reports loading, so
        // returning to the screen does not reload data once loading has ended.
        if(loadTask == null){
            if(loadIndicator.isLoading()){
                loadTask = new BackgroundLoader(10, this);
                loadTask.execute();
            }
        }
    }

    @Override
    public void onPause() {
        AsyncTask task = this.loadTask;
        if(task != null){
            // The task is cancelled with interruption allowed, and the field is cleared so the
            // next onResume can start a new one.
            task.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void setOnClicktTextEditView(View view) {
        // Every field reuses the single inputDialog with its own hint, input type, line count and
        // maximum length; the name passes one callback (code 0), and the others pass two with
        // consecutive codes.
        if(view.getId() == R.id.labNombre){
            inputDialog.setHint(getString(R.string.nombre));
            inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            inputDialog.setLines(1);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            inputDialog.show(empleado.getNombre(), new TextEditCallback(this, 0));
        }else if(view.getId() == R.id.labPuesto){
            inputDialog.setHint(getString(R.string.puesto));
            inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            inputDialog.setLines(1);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.normalLength));
            inputDialog.show(empleado.getPuesto(), new TextEditCallback(this, 7), new TextEditCallback(this, 8));
        }else if(view.getId() == R.id.labSalario){
            inputDialog.setHint(getString(R.string.salario));
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputDialog.setLines(1);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.normalLength));
            // The salary is prefilled using inputFormat, which differs from the display format, or
            // left empty when the employee has no salary.
            inputDialog.show(empleado.getSalario() == null ? null : numberFormats.inputFormat.format((double) empleado.getSalario()), new TextEditCallback(this, 9), new TextEditCallback(this, 10));
        }else if(view.getId() == R.id.labTelefono){
            inputDialog.setHint(getString(R.string.telefono));
            inputDialog.setInputType(InputType.TYPE_CLASS_PHONE);
            inputDialog.setLines(1);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            inputDialog.show(empleado.getTelefono(), new TextEditCallback(this, 11), new TextEditCallback(this, 12));
        }else if(view.getId() == R.id.labCorreo){
            inputDialog.setHint(getString(R.string.correo));
            inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            inputDialog.setLines(1);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.normalExtraLength));
            inputDialog.show(empleado.getCorreo(), new TextEditCallback(this, 1), new TextEditCallback(this, 2));
        }else if(view.getId() == R.id.labDireccion){
            inputDialog.setHint(getString(R.string.direccion));
            inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            inputDialog.setLines(3);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            inputDialog.show(empleado.getDireccion(), new TextEditCallback(this, 3), new TextEditCallback(this, 4));
        }else if(view.getId() == R.id.labInfo){
            inputDialog.setHint(getString(R.string.info_adicional));
            inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            inputDialog.setLines(3);
            inputDialog.setTextLenght(getResources().getInteger(R.integer.infoLength));
            inputDialog.show(empleado.getInfo(), new TextEditCallback(this, 5), new TextEditCallback(this, 6));
        }
    }

    @Override
    public void setOnClickTextCleanView(View view) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnNext){
            calendarView.scrollRight();
        }else if (v.getId() == R.id.btnBack) {
            calendarView.scrollLeft();
        }else if(v.getId() == R.id.btnAddSalario){
            // Verificar si hay salario para incluir en el recibo
            if(empleado.getSalario() == null){
                // With no base salary there is nothing to prefill, so the dialog is loaded through
                // loadRecibo with no receipt and this fragment as listener.
                salarioDialog.loadRecibo(null, this);
                return;
            }

            // Otherwise the dialog is prepared by hand for a new receipt: no existing record, the
            // remove button hidden, every input enabled, the amount prefilled with the base salary
            // and the info cleared.
            double salarioBase = empleado.getSalario();
            salarioDialog.listener = this;
            salarioDialog.recibo = null;
            salarioDialog.removeButton.setVisibility(View.GONE);
            salarioDialog.fillFromPago(null);
            TextInputEditText amountInput = salarioDialog.salarioInput;
            amountInput.setText(salarioDialog.numberFormats.inputFormat.format(salarioBase));
            FloatingActionButton saveButton = salarioDialog.doneButton;
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setBackgroundTintList(ColorStateList.valueOf(salarioDialog.getContext().getColor(R.color.colorVerde)));
            saveButton.setImageResource(2131231073);
            amountInput.setEnabled(true);
            salarioDialog.fechaLabel.setEnabled(true);
            salarioDialog.horaLabel.setEnabled(true);
            salarioDialog.formaPagoView.setEnabled(true);
            salarioDialog.infoInput.setEnabled(true);
            salarioDialog.infoInput.setText(null);
            salarioDialog.show();
        }else if(v.getId() == R.id.btnAddComision){
            Double valor = null;

            // The percentage is prefilled from the first commission in the adapter's current
            // order; an empty or null list leaves the input blank.
            List items = comisionAdapter.items;
            if(items != null && items.size() >= 1){
                valor = ((Comision) comisionAdapter.items.get(0)).porcentaje;
            }
            this.comisionDialog.comisionInput.setText(valor == null ? null : String.valueOf(valor));
            // Bound with no existing commission and this fragment as listener, so the result
            // returns through OnComision.
            this.comisionDialog.bindCommission(null, this);
        }
    }

}
