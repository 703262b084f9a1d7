/*
 * Dialog for recording or viewing a salary payment (Nomina) with amount, payment method, date,
 * time and notes. loadRecibo chooses the mode. With no Nomina it clears the form through
 * fillFromPago(null) and enables editing. With a Nomina it fills the form from its first
 * TransaccionPago and locks the amount, notes and date and time fields. The Calendar kept as
 * fechaLabel's tag holds the shared date: fillFromPago creates it, onDateSet and onTimeSet change
 * it in place, and the done button formats it into the new records. Button clicks end in a
 * SetOnSalario callback: OnSalario for a new entry, OnSalarioRecibo or OnSalarioRemove for an
 * existing one.
 */
package unnamed;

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

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.SalarioModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import com.seldatia.minegocioplus.modelo.Nomina;
import androidx.appcompat.app.AlertDialog;

public final class SalarioDialog extends AlertDialog implements View.OnClickListener, SelectTextView.OnClickSelectTextView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public final TextInputEditText salarioInput, infoInput;
    public final TextInputLayout salarioLayout;
    public final NumberFormats numberFormats;
    public final DateFormatter dateFormats;
    public final SimpleSelectItemModal formaPagoPicker;
    public final SelectTextView formaPagoView;
    public final FloatingActionButton removeButton, doneButton;
    public final TextView fechaLabel, horaLabel;
    /**
     * Router with code 27 bound to this dialog; it is handed to formaPagoPicker.show when the
     * payment-method view is tapped.
     */
    public final ListenerRouter formaPagoClick = new ListenerRouter(27, this);
    public SalarioModal.SetOnSalario listener;
    public Nomina recibo;
    /**
     * Both pickers are created on the first fillFromPago call and reused afterwards; only their
     * values are updated on later calls.
     */
    public DatePickerDialog formaPagoDate;
    public TimePickerDialog formaPagoTime;

    public SalarioDialog(Context context) {
        super(context, 0);
        View v = LayoutInflater.from(context).inflate(R.layout.view_salario, null, false);
        salarioLayout =  v.findViewById(R.id.inputSalario);
        salarioInput = v.findViewById(R.id.txtSalario);
        fechaLabel = v.findViewById(R.id.labFecha);
        horaLabel = v.findViewById(R.id.labHora);
        formaPagoView = v.findViewById(R.id.labFormaPago);
        removeButton = v.findViewById(R.id.btnRemove);
        doneButton = v.findViewById(R.id.btnDone);
        infoInput = v.findViewById(R.id.txtInfo);

        formaPagoView.setHint(context.getString(R.string.forma_pago));
        formaPagoView.setThumb(2131231078);
        formaPagoView.clear();
        fechaLabel.setOnClickListener(this);
        horaLabel.setOnClickListener(this);
        formaPagoView.setOnClickSelectTextView(this);

        dateFormats = DateFormatter.getInstance();
        numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        // The payment-method picker is built once, with a fresh FormaPago and the same title
        // string used as the view's hint.
        formaPagoPicker = new SimpleSelectItemModal(getContext(), getContext().getString(R.string.forma_pago), new FormaPago());
        String moneda = SettingsStore.getCurrency(context);

        removeButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // The amount field's hint shows the currency string read from settings.
        salarioLayout.setHint(moneda);

        setView(v);
    }

    public final void fillFromPago(TransaccionPago pago) {
        // Clears any earlier error and re-enables the amount field; loadRecibo disables it again
        // afterwards when it shows an existing Nomina.
        salarioLayout.setError(null);
        salarioInput.setEnabled(true);
        salarioLayout.setEnabled(true);
        salarioInput.setText(pago == null ? null : numberFormats.inputFormat.format(pago.getPago()));
        // The TransaccionPago passed in, or null, is kept as the amount field's tag so that
        // onClick can reuse its id.
        salarioInput.setTag(pago);
        String formaPagoText = ((pago == null || pago.getFormaPago() == null) ? null : pago.getFormaPago().getNombre());
        formaPagoView.setText(formaPagoText);
        // The FormaPago object is kept as the view's tag, and onClick reads it back as the payment
        // method.
        formaPagoView.setTag(pago != null ? pago.getFormaPago() : null);

        // Starts at the current time and moves to the payment's date only when dateFormats.parse
        // returns non-null, so an unparseable date falls back to now.
        Calendar calendar = Calendar.getInstance();
        if (pago != null) {
            Date date = dateFormats.parse(pago.getFecha());
            if (date != null) calendar.setTime(date);
        }
        if (formaPagoDate == null || formaPagoTime == null) {
            formaPagoDate = new DatePickerDialog(getContext(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            Calendar calendar1 = Calendar.getInstance();
            // calendar1 starts as now and is adjusted by PriceCalculator.setCalendarMaxima on hour
            // and minute, then on second and millisecond, before its time becomes the date
            // picker's maximum.
            PriceCalculator.setCalendarMaxima(calendar1, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
            PriceCalculator.setCalendarMaxima(calendar1, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
            this.formaPagoDate.getDatePicker().setMaxDate(calendar1.getTimeInMillis());

            // After stepping back 12 months and setting the time fields to their minima, the same
            // Calendar gives the minimum date, so the range runs from the start of that day a year
            // back up to the maximum set above.
            calendar1.add(Calendar.MONTH, -12);

            calendar1.set(Calendar.HOUR_OF_DAY, calendar1.getMinimum(Calendar.HOUR_OF_DAY));
            calendar1.set(Calendar.MINUTE, calendar1.getMinimum(Calendar.MINUTE));
            calendar1.set(Calendar.SECOND, calendar1.getMinimum(Calendar.SECOND));
            calendar1.set(Calendar.MILLISECOND, calendar1.getMinimum(Calendar.MILLISECOND));

            this.formaPagoDate.getDatePicker().setMinDate(calendar1.getTimeInMillis());
            // The final true puts the time picker in 24-hour mode.
            this.formaPagoTime = new TimePickerDialog(getContext(), this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        } else {
            // Later calls change only the picker values; the min and max range stays as it was
            // computed when the pickers were created.
            formaPagoDate.getDatePicker().updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            formaPagoTime.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        fechaLabel.setText(dateFormats.formatDate(calendar));
        horaLabel.setText(dateFormats.timeFormat.format(calendar.getTime()));
        // onDateSet and onTimeSet read this exact Calendar back from the tag and change it in
        // place.
        fechaLabel.setTag(calendar);
    }

    public final void loadRecibo(Nomina data, SalarioModal.SetOnSalario listener) {
        this.listener = listener;
        this.recibo = data;

        if (recibo == null) {
            removeButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorVerde)));
            doneButton.setImageResource(2131231073);
            fillFromPago(null);
            salarioInput.setEnabled(true);
            infoInput.setEnabled(true);
            infoInput.setText(null);

            fechaLabel.setEnabled(true);
            horaLabel.setEnabled(true);
        } else {
            removeButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorAzul)));
            doneButton.setImageResource(2131230947);
            // Only the first payment of the Nomina is shown, which assumes getPagos() has at least
            // one entry.
            fillFromPago(data.getPagos().get(0));
            // These fields are locked after fillFromPago because it re-enables salarioInput, so
            // this order matters.
            salarioInput.setEnabled(false);
            infoInput.setEnabled(false);

            fechaLabel.setEnabled(false);
            horaLabel.setEnabled(false);
            infoInput.setText(recibo.getInfo());
        }

        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.labFecha) {
            // The pickers exist only after loadRecibo has run fillFromPago, so these labels depend
            // on that call having happened first.
            formaPagoDate.show();
        } else if (id == R.id.labHora) {
            formaPagoTime.show();
        } else if (id == R.id.btnDone && recibo == null) {
            if (salarioInput.getText() != null && MiscUtils.isTextEmpty(salarioInput)) {
                ArrayList<TransaccionPago> lista = new ArrayList<>();
                // The text is parsed with Double.parseDouble and rounded by numberFormats.round,
                // and the TransaccionPago takes the id of the payment given to fillFromPago, or
                // -1L when there was none.
                double value = numberFormats.round(Double.parseDouble(salarioInput.getText().toString()));
                lista.add(new TransaccionPago(salarioInput.getTag() == null ? -1L : ((TransaccionPago) salarioInput.getTag()).getId(), dateFormats.format((Calendar) fechaLabel.getTag()), (FormaPago) formaPagoView.getTag(), value));
                // This branch runs only when recibo is null, so the Nomina id here is always -1L;
                // its date is the same formatted Calendar as the payment's.
                listener.OnSalario(new Nomina(recibo != null ? recibo.getId() : -1L,
                        dateFormats.format((Calendar) fechaLabel.getTag()),
                        infoInput.getText().toString(),
                        lista, null));
                dismiss();
            } else {
                String error = getContext().getString(R.string.obligatorio);
                salarioLayout.setError(error);
                salarioInput.requestFocus();
            }
        } else if (id == R.id.btnDone) {
            // For an existing Nomina, the dialog is dismissed before OnSalarioRecibo runs, whereas
            // remove calls OnSalarioRemove first and then dismisses.
            Log.d("traza", "recibo");
            dismiss();
            listener.OnSalarioRecibo(recibo);
        } else if (id == R.id.btnRemove) {
            listener.OnSalarioRemove(recibo);
            dismiss();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picked date is applied only while the picker view is shown; otherwise the callback
        // changes nothing.
        if (view.isShown()) {
            Calendar calendar = (Calendar) fechaLabel.getTag();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            fechaLabel.setText(dateFormats.displayFormat.format(calendar.getTime()));
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (view.isShown()) {
            // Changing only the hour and minute of the shared Calendar keeps the date chosen
            // earlier.
            Calendar calendar = (Calendar) fechaLabel.getTag();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            horaLabel.setText(dateFormats.timeFormat.format(calendar.getTime()));
        }
    }

    @Override
    public void setOnClickSelectTextView(View v) {
        // The payment-method picker opens only while a new entry is being created; for an existing
        // Nomina, taps are ignored.
        if (v.getId() == R.id.labFormaPago && recibo == null) {
            formaPagoPicker.show(formaPagoClick);
        }
    }

    @Override
    public void setOnClickSelectTextViewClean(View v) {

    }
}
