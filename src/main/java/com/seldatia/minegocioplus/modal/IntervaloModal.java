/*
 * Tapping either date label loads that label's day into one shared DatePickerDialog and tags the
 * picker with the label id. onDateSet reads the tag back, writes the chosen day into fechaInicial
 * or fechaFinal, and refreshes that label. The two Calendar fields are the only interval state:
 * show formats them into the labels, getStart and getEnd return them, and the Done button hands
 * the same objects to the listener. show(listener) has to run before Done is pressed, since
 * onClick calls the stored listener.
 */
package com.seldatia.minegocioplus.modal;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.FechaFormato;

import java.util.Calendar;

/**
 * Dialog to pick a date interval for lists and reports. The interval starts as today, from
 * 00:00:00 to 23:59:59; the last one chosen is kept for getStart and getEnd. setOffset sets how
 * many months back (a negative number) the first selectable day is.
 */
public class IntervaloModal extends AlertDialog implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private final TextView labFechaInicial, labFechaFinal;
    private final DatePickerDialog datePickerDialog;
    private final FechaFormato fechaFormato;
    /**
     * These are the live interval bounds; the getters and the listener receive these same
     * instances, not copies.
     */
    private final Calendar fechaInicial, fechaFinal;
    private OnSelectIntervaloListener listener;

    public IntervaloModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_intervalo, null, false);
        labFechaInicial = view.findViewById(R.id.labFechaInicial);
        labFechaFinal = view.findViewById(R.id.labFechaFinal);
        labFechaInicial.setOnClickListener(this);
        labFechaFinal.setOnClickListener(this);
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        fechaFormato = FechaFormato.getInstance();

        // Both start on today's date and differ only in time of day, so the first interval covers
        // exactly today.
        fechaInicial = Calendar.getInstance();
        fechaInicial.set(Calendar.HOUR_OF_DAY, 0);
        fechaInicial.set(Calendar.MINUTE, 0);
        fechaInicial.set(Calendar.SECOND, 0);
        fechaFinal = Calendar.getInstance();
        fechaFinal.set(Calendar.HOUR_OF_DAY, 23);
        fechaFinal.set(Calendar.MINUTE, 59);
        fechaFinal.set(Calendar.SECOND, 59);

        // This dialog is its own date listener, and the picker opens on today until a label tap
        // moves it.
        datePickerDialog = new DatePickerDialog(context, this, fechaInicial.get(Calendar.YEAR),
                fechaInicial.get(Calendar.MONTH), fechaInicial.get(Calendar.DAY_OF_MONTH));
        // No day after today can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(fechaFinal.getTimeInMillis());
        setView(view);
    }

    /**
     * The first selectable day is today moved by meses months, at its first instant.
     */
    public void setOffset(int meses) {
        // Example: meses -3 on 15 May gives a minimum of 15 February at 00:00:00.000; Calendar.add
        // clamps the day, so 31 May gives the last day of February.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.MONTH, meses);
        minCalendar.set(Calendar.HOUR_OF_DAY, minCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        minCalendar.set(Calendar.MINUTE, minCalendar.getMinimum(Calendar.MINUTE));
        minCalendar.set(Calendar.SECOND, minCalendar.getMinimum(Calendar.SECOND));
        minCalendar.set(Calendar.MILLISECOND, minCalendar.getMinimum(Calendar.MILLISECOND));
        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
    }

    /**
     * The labels are refilled from the kept calendars, so reopening shows the last interval
     * chosen.
     */
    public void show(OnSelectIntervaloListener listener) {
        this.listener = listener;
        labFechaInicial.setText(fechaFormato.getFormatDate(fechaInicial));
        labFechaFinal.setText(fechaFormato.getFormatDate(fechaFinal));
        super.show();
    }

    /**
     * Returns the field itself, so changing the result changes the dialog's interval.
     */
    public Calendar getStart() {
        return fechaInicial;
    }

    public Calendar getEnd() {
        return fechaFinal;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // One DatePickerDialog serves both labels; its tag records which one it is editing.
        if (id == R.id.labFechaInicial || id == R.id.labFechaFinal) {
            Calendar calendar = id == R.id.labFechaInicial ? fechaInicial : fechaFinal;
            // The picker is preset to the tapped label's current day.
            datePickerDialog.getDatePicker().updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setTag(id);
            datePickerDialog.show();
        } else if (id == R.id.btnDone) {
            super.dismiss();
            listener.selectIntervaloListener(fechaInicial, fechaFinal);
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // A date is stored only when it was set while the picker view is on screen.
        if (!datePicker.isShown()) return;
        // The tag is the boxed label id stored in onClick, so equals compares it with the start
        // label's id.
        boolean inicial = datePicker.getTag().equals(R.id.labFechaInicial);
        Calendar calendar = inicial ? fechaInicial : fechaFinal;
        // Only the day changes; the start keeps 00:00:00 and the end 23:59:59.
        calendar.set(year, month, dayOfMonth);
        (inicial ? labFechaInicial : labFechaFinal).setText(fechaFormato.getFormatDate(calendar));
    }

    public interface OnSelectIntervaloListener {
        void selectIntervaloListener(Calendar desde, Calendar hasta);
    }
}
