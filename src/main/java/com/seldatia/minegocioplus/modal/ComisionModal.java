/*
 * A dialog for creating or viewing a commission: an amount, a payment method, a date and hour, a
 * start and end date, and a note. show() picks the mode. With no Comision, the fields are editable
 * and the done button builds a new Comision from them. With one, init() loads its first payment
 * and its dates, the amount, note, date and hour are locked, and the buttons ask for a receipt or
 * a removal. Calendar objects kept as view tags are the shared state: init() sets them, the
 * pickers change them in place, and onClick reads them. Results leave the dialog only through
 * SetOnComision.
 */
package com.seldatia.minegocioplus.modal;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modelo.Comision;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ComisionModal extends AlertDialog implements View.OnClickListener,
        SelectTextView.OnClickSelectTextView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private final TextInputEditText txtComision;
    private final TextInputLayout inputComision;
    private final TextView labFecha, labHora, labFechaInicial, labFechaFinal;
    private final SelectTextView labFormaPago;
    private final SimpleSelectItemModal<FormaPago> formaPagoModal;
    /**
     * Set on every show() and called from onClick, so show() must run before any button is
     * pressed.
     */
    private SetOnComision listaner;

    /**
     * One date picker serves the date, start-date and end-date labels; the tag set on its
     * DatePicker tells onDateSet which label's Calendar to change.
     */
    private DatePickerDialog datePickerDialog;
    private final static Integer FECHA_TAG = 100;
    private final static Integer FECHA_INICIAL_TAG = 200;
    private final static Integer FECHA_FINAL_TAG = 300;
    private TimePickerDialog timePickerDialog;
    private final FechaFormato fechaFormato;
    private final NumeroFormato numeroFormato;
    private final FloatingActionButton btnRemove, btnDone;
    /**
     * Null means creation mode; non-null means a stored commission is being viewed. onClick and
     * setOnClickSelectTextView branch on this.
     */
    private Comision comision;
    private final TextInputEditText txtInfo;

    public ComisionModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_comision, null, false);

        inputComision = view.findViewById(R.id.inputComision);
        txtComision = view.findViewById(R.id.txtComision);
        labFecha = view.findViewById(R.id.labFecha);
        labHora = view.findViewById(R.id.labHora);
        labFormaPago = view.findViewById(R.id.labFormaPago);

        labFechaInicial = view.findViewById(R.id.labFechaInicial);
        labFechaFinal = view.findViewById(R.id.labFechaFinal);

        btnRemove = view.findViewById(R.id.btnRemove);
        btnDone = view.findViewById(R.id.btnDone);
        txtInfo = view.findViewById(R.id.txtInfo);

        labFormaPago.setHint(context.getString(R.string.forma_pago));
        labFormaPago.setThumb(R.drawable.ic_forma_pago);
        labFormaPago.clear();

        labFecha.setOnClickListener(this);
        labFechaInicial.setOnClickListener(this);
        labFechaFinal.setOnClickListener(this);
        labHora.setOnClickListener(this);
        labFormaPago.setOnClickSelectTextView(this);

        fechaFormato = FechaFormato.getInstance();
        // Uses the app's configured number format, so formato() and getDoubleFormat() follow the
        // user's setting.
        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        formaPagoModal = new SimpleSelectItemModal<>(getContext(),
                getContext().getString(R.string.forma_pago), new FormaPago());

        AppConfig.getMoneda(context);

        btnRemove.setOnClickListener(this);
        btnDone.setOnClickListener(this);


        inputComision.setHint("%");

        setView(view);
    }

    /**
     * Resets every field from the given commission, or to defaults when it is null. The amount
     * comes from the first payment, the date and hour from that payment's date, and the range from
     * the commission's start and end dates. Any date that fails to parse keeps its default.
     */
    private void init(Comision comision) {
        FormaPago current;
        TransaccionPago comisionTransaccion = null;
        if (comision != null) {
            // Assumes a stored commission has at least one payment; an empty list would throw
            // here.
            comisionTransaccion = comision.getPagos().get(0);
        }
        inputComision.setError(null);
        Calendar calendar = Calendar.getInstance();
        // The default range covers the current day, from 00:00:00 to 23:59:59.
        Calendar fechaInicial = Calendar.getInstance();
        fechaInicial.set(Calendar.HOUR_OF_DAY, 0);
        fechaInicial.set(Calendar.MINUTE, 0);
        fechaInicial.set(Calendar.SECOND, 0);

        Calendar fechaFinal = Calendar.getInstance();
        fechaFinal.set(Calendar.HOUR_OF_DAY, 23);
        fechaFinal.set(Calendar.MINUTE, 59);
        fechaFinal.set(Calendar.SECOND, 59);

        txtComision.setEnabled(true);
        inputComision.setEnabled(true);


        txtComision.setText(comisionTransaccion == null ? null :
                numeroFormato.formato(comisionTransaccion.getPago()));

        // The transaction travels as the field's tag so onClick can reuse its id; with no tag the
        // new payment gets id -1.
        txtComision.setTag(comisionTransaccion);

        current = comisionTransaccion == null || comisionTransaccion.getFormaPago() == null ?
                null :
                comisionTransaccion.getFormaPago();
        labFormaPago.setText(current == null ? null : current.getNombre());

        // The payment method lives in the tag; the text is only its name, so onClick reads the
        // tag.
        labFormaPago.setTag(comisionTransaccion != null ? comisionTransaccion.getFormaPago() : null);


        if (comisionTransaccion != null) {
            Date date = fechaFormato.getDateFormatoSimple(comisionTransaccion.getFecha());
            if (date != null) calendar.setTime(date);

            date = fechaFormato.getDateFormatoSimple(comision.getFechaInicial());
            if (date != null) fechaInicial.setTime(date);

            date = fechaFormato.getDateFormatoSimple(comision.getFechaFinal());
            if (date != null) fechaFinal.setTime(date);
        }
        // The pickers are built only on the first init and reused afterwards, so their date limits
        // are the ones worked out that first time.
        if (datePickerDialog == null || timePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(getContext(),
                    this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // The latest selectable moment is the last millisecond of today, so future days can't
            // be picked.
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.set(Calendar.HOUR_OF_DAY, maxCalendar.getMaximum(Calendar.HOUR_OF_DAY));
            maxCalendar.set(Calendar.MINUTE, maxCalendar.getMaximum(Calendar.MINUTE));
            maxCalendar.set(Calendar.SECOND, maxCalendar.getMaximum(Calendar.SECOND));
            maxCalendar.set(Calendar.MILLISECOND, maxCalendar.getMaximum(Calendar.MILLISECOND));
            datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());

            // The earliest is the first millisecond of the same day twelve months back. If the
            // dialog first opens on the 10th of a month, the range runs from 00:00:00.000 on the
            // 10th a year earlier to 23:59:59.999 today.
            maxCalendar.add(Calendar.MONTH, -12);
            maxCalendar.set(Calendar.HOUR_OF_DAY, maxCalendar.getMinimum(Calendar.HOUR_OF_DAY));
            maxCalendar.set(Calendar.MINUTE, maxCalendar.getMinimum(Calendar.MINUTE));
            maxCalendar.set(Calendar.SECOND, maxCalendar.getMinimum(Calendar.SECOND));
            maxCalendar.set(Calendar.MILLISECOND, maxCalendar.getMinimum(Calendar.MILLISECOND));
            datePickerDialog.getDatePicker().setMinDate(maxCalendar.getTimeInMillis());
            // The last argument is true, so the hour is picked in 24-hour form.
            timePickerDialog = new TimePickerDialog(getContext(), this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        }

        labFecha.setText(fechaFormato.getFormatDate(calendar));
        labHora.setText(fechaFormato.getFormatTime(calendar));
        // This one Calendar holds both the date and the hour. onDateSet changes its day and
        // onTimeSet its hour and minute, so the two labels always share one instant.
        labFecha.setTag(calendar);


        labFechaInicial.setText(fechaFormato.getFormatDate(fechaInicial));
        labFechaInicial.setTag(fechaInicial);
        labFechaFinal.setText(fechaFormato.getFormatDate(fechaFinal));
        labFechaFinal.setTag(fechaFinal);

    }

    /**
     * Opens in creation mode with the amount already filled in; a null amount leaves the field
     * empty.
     */
    public void show(Double comision, SetOnComision setOnComision) {
        show((Comision) null, setOnComision);
        // set after init(), which clears the field
        txtComision.setText(comision == null ? null : String.valueOf(comision));
    }

    /**
     * A null commission gives a green done button, no remove button and editable fields. A
     * non-null one shows the remove button and turns done into a blue receipt button. It also
     * disables the amount, note, date and hour, but the start and end dates stay clickable.
     */
    public void show(Comision comision, SetOnComision comisionListener) {
        listaner = comisionListener;
        this.comision = comision;
        if (comision == null) {
            btnRemove.setVisibility(View.GONE);
            btnDone.setVisibility(View.VISIBLE);
            btnDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                    R.color.colorVerde)));
            btnDone.setImageResource(R.drawable.ic_done_24dp);
            init(null);

            txtComision.setEnabled(true);
            txtInfo.setEnabled(true);

            labFecha.setEnabled(true);
            labHora.setEnabled(true);

        } else {
            btnRemove.setVisibility(View.VISIBLE);
            btnDone.setVisibility(View.VISIBLE);
            btnDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                    R.color.colorAzul)));
            btnDone.setImageResource(R.drawable.baseline_receipt_long_white_24);
            init(comision);

            txtComision.setEnabled(false);
            txtInfo.setEnabled(false);

            labFecha.setEnabled(false);
            labHora.setEnabled(false);
            txtInfo.setText(comision.getInfo());
        }
        super.show();
    }

    /**
     * Routes clicks by view id. The label clicks open the shared pickers at the value stored in
     * that label's tag, and the two buttons either build a result or pass the current commission
     * to the listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.labFecha) {
            Calendar calendar = (Calendar) labFecha.getTag();
            datePickerDialog.getDatePicker().updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setTag(FECHA_TAG);
            datePickerDialog.show();
        } else if (id == R.id.labHora) {
            // The hour is kept in labFecha's Calendar, not in a Calendar of labHora's own.
            Calendar calendar = (Calendar) labFecha.getTag();
            timePickerDialog.updateTime(calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
            timePickerDialog.show();
        } else if (id == R.id.btnDone) {
            if (comision == null) {
                // The amount is required. Text that isn't a number shows the required-field error
                // and keeps the dialog open.
                if (txtComision.getText() != null && ValidarInput.isNumberParse(txtComision.getText().toString())) {
                    List<TransaccionPago> pagos = new ArrayList<>();
                    // The entered value is parsed, then passed through getDoubleFormat before
                    // being stored on the Comision.
                    double pago = numeroFormato.getDoubleFormat(Double.parseDouble(txtComision.getText().toString()));

                    // The payment built here carries 0.0 as its amount, while the value the user
                    // typed is the last argument of the Comision below.
                    pagos.add(new TransaccionPago(txtComision.getTag() == null ? -1 : ((TransaccionPago) txtComision.getTag()).getId(),
                            fechaFormato.getFormatoSimple((Calendar) labFecha.getTag()),
                            (FormaPago) labFormaPago.getTag(), 0.0));
                    // The date, start and end Calendars are turned back into strings with
                    // getFormatoSimple, the same format init parses with getDateFormatoSimple.
                    listaner.OnComision(new Comision(AppConfig.NEW_OBJECT,
                            fechaFormato.getFormatoSimple((Calendar) labFecha.getTag()),
                            txtInfo.getText().toString(), pagos, null,
                            fechaFormato.getFormatoSimple((Calendar) labFechaInicial.getTag()),
                            fechaFormato.getFormatoSimple((Calendar) labFechaFinal.getTag()),
                            pago

                    ));

                    super.dismiss();
                } else {
                    inputComision.setError(getContext().getString(R.string.obligatorio));
                    txtComision.requestFocus();
                }
            } else {
                // In view mode the done button only asks for a receipt: the dialog closes first,
                // then the listener gets the unchanged commission.
                Log.d("traza", "recibo");
                super.dismiss();
                listaner.OnComisionRecibo(comision);
            }

        } else if (id == R.id.btnRemove) {
            // Gets the stored commission; this button is only visible in view mode.
            listaner.OnComisionRemove(comision);
            super.dismiss();
        } else if (id == R.id.labFechaInicial) {
            Calendar calendar = (Calendar) labFechaInicial.getTag();
            datePickerDialog.getDatePicker().updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setTag(FECHA_INICIAL_TAG);
            datePickerDialog.show();
        } else if (id == R.id.labFechaFinal) {
            Calendar calendar = (Calendar) labFechaFinal.getTag();
            datePickerDialog.getDatePicker().updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setTag(FECHA_FINAL_TAG);
            datePickerDialog.show();
        }
    }

    @Override
    public void setOnClickSelectTextView(View view) {
        // The payment method can only be changed in creation mode; in view mode the click does
        // nothing.
        if (view.getId() == R.id.labFormaPago && comision == null) {
            formaPagoModal.show(onItemListenerFormaPago);
        }
    }

    @Override
    public void setOnClickSelectTextViewClean(View view) {

    }

    /**
     * Writes the chosen day into the Calendar of the label whose tag was set on the picker,
     * keeping its time of day, then refreshes that label's text.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The callback is ignored unless the picker is on screen.
        if (!datePicker.isShown()) return;
        if (datePicker.getTag().equals(FECHA_TAG)) {
            Calendar calendar = (Calendar) labFecha.getTag();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            labFecha.setText(fechaFormato.getFormatDate(calendar));
        } else if (datePicker.getTag().equals(FECHA_INICIAL_TAG)) {
            Calendar calendar = (Calendar) labFechaInicial.getTag();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            labFechaInicial.setText(fechaFormato.getFormatDate(calendar));
        } else if (datePicker.getTag().equals(FECHA_FINAL_TAG)) {
            Calendar calendar = (Calendar) labFechaFinal.getTag();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            labFechaFinal.setText(fechaFormato.getFormatDate(calendar));
        }
    }

    /**
     * Changes only the hour and minute of the shared date Calendar, so the chosen day stays.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        if (!timePicker.isShown()) return;
        Calendar calendar = (Calendar) labFecha.getTag();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        labHora.setText(fechaFormato.getFormatTime(calendar));
    }

    /**
     * Callbacks for the three results: a new commission, a receipt request and a removal.
     */
    public static interface SetOnComision {
        void OnComision(Comision comision);

        void OnComisionRecibo(Comision comision);

        void OnComisionRemove(Comision comision);
    }

    /**
     * Gets choices from the payment-method picker. selectItem stores the chosen method. editItem
     * acts only when the edited method has the same id as the current one. A null name counts as a
     * deleted method and clears the field; otherwise the new name and object replace the old ones.
     */
    private final SimpleSelectItemModal.OnItemListener onItemListenerFormaPago = new SimpleSelectItemModal.OnItemListener() {
        @Override
        public void selectItem(SimpleSelectItem item) {
            FormaPago formaPago = (FormaPago) item;
            labFormaPago.setText(formaPago.getNombre());
            labFormaPago.setTag(formaPago);
        }

        @Override
        public void editItem(SimpleSelectItem item) {
            FormaPago current = (FormaPago) labFormaPago.getTag();
            if (current != null && current.getId() == ((FormaPago) item).getId()) {
                if (((FormaPago) item).getNombre() == null) {
                    labFormaPago.setText(null);
                    labFormaPago.setTag(null);
                    return;
                }
                labFormaPago.setText(((FormaPago) item).getNombre());
                labFormaPago.setTag(item);
            }
        }
    };
}
