/*
 * Dialog for entering a scheduled payment: date and time, amount, and optional extra info. show()
 * fills the fields from an optional Evento and opens the date picker instead of this dialog.
 * Choosing a date opens the time picker. Choosing a time stores the combined Calendar in
 * labFecha's tag and only then shows this dialog. Done checks the amount and passes the formatted
 * date, the rounded amount and the info text to the OnResultPagoEvento callback.
 */
package com.seldatia.minegocioplus.modal;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ProgramarPagosAddModal extends AlertDialog implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {


    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    private FechaFormato fechaFormato;
    private NumeroFormato numeroFormato;
    private TextView labFecha;
    private EditText txtPago, txtInfo;
    private OnResultPagoEvento onDone;

    public ProgramarPagosAddModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_programar_pagos_add, null, false);
        Calendar c = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(context, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Starts at 00:00 in 24-hour mode; show() overwrites the time before each use.
        timePickerDialog = new TimePickerDialog(context, this,0,0,true);
        fechaFormato = FechaFormato.getInstance();
        numeroFormato = NumeroFormato.getInstance( AppConfig.getFormatoNumerico(context));

        labFecha = view.findViewById(R.id.labFecha);
        txtPago = view.findViewById(R.id.txtPago);
        txtInfo = view.findViewById(R.id.txtInfo);
        txtInfo.setHint(String.format("%s (%s)",context.getString(R.string.info_adicional),context.getString(
                R.string.opcional)));

        //listener
        view.findViewById(R.id.btnDone).setOnClickListener(this);

        //simbolo moneda
        ((TextView)view.findViewById(R.id.labTagSimbolo)).setText(AppConfig.getMoneda(context));

        //config
        this.setView(view);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The time picker opens only when the date picker's view is on screen.
        if (view.isShown()) {
            timePickerDialog.show();
        }
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
        // Hour and minute are read from the picker rather than from the callback arguments, and
        // the date from the date picker's current values.
        int hour = timePicker.getHour();
        int minute =  timePicker.getMinute();
        GregorianCalendar calendar = new GregorianCalendar(datePickerDialog.getDatePicker().getYear(),
                datePickerDialog.getDatePicker().getMonth(),
                datePickerDialog.getDatePicker().getDayOfMonth(),
                hour
                ,minute);
        Log.d("traza f", hourOfDay + "  "+minuteOfHour);
        Log.d("traza f", hour + "  "+minute);
        labFecha.setText(fechaFormato.getFormatoSimple(calendar));
        // onClick reads this Calendar back. This dialog is shown only from here, so the tag is set
        // before Done can be tapped.
        labFecha.setTag(calendar);
        super.show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnDone){
            // An empty or unparseable amount shows a toast, focuses the field and keeps the dialog
            // open.
            if(!ValidarInput.isNumberParse(txtPago.getText().toString())){
                Toast.makeText(getContext(),R.string.campos_obligatorios,Toast.LENGTH_SHORT).show();
                txtPago.requestFocus();
                return;
            }

            onDone.setOnDonePagoEvento(fechaFormato.getFormatoSimple((Calendar) labFecha.getTag()), numeroFormato.getDoubleFormat(Double.parseDouble(txtPago.getText().toString())), txtInfo.getText().toString());
            super.dismiss();
        }
    }

    public void show(Evento evento, OnResultPagoEvento onDone){
        this.onDone = onDone;
        Calendar c = Calendar.getInstance();
        // Without an event, or when its date does not parse, the default is today at 00:00.
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        txtPago.getText().clear();
        txtInfo.getText().clear();

        //cargar datos del evento
        if(evento != null){
            Date date = fechaFormato.getDateFormatoSimple(evento.getFecha());
            if(date != null) c.setTime(date);

            // A null pago puts the "..." text in the amount field.
            txtPago.setText(evento.getPago() == null?"...":numeroFormato.formato(evento.getPago()));
            txtInfo.setText(evento.getInfo());
        }
        datePickerDialog.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePickerDialog.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        // Only the date picker opens here; this dialog follows after a time is chosen.
        datePickerDialog.show();
    }

    public interface OnResultPagoEvento{
        void setOnDonePagoEvento(String fecha, double pago, String info);
    }
}
