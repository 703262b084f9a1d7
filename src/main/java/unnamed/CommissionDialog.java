/*
 * A dialog for entering a new commission or viewing an existing one. Its fields cover a
 * percentage, a payment method, a date with a time, a start date, an end date and a free-text
 * note. bindCommission sets the mode and listener, fills the views through fillFields, then shows
 * the dialog. The date and time labels keep their values as mutable Calendar tags. The picker
 * callbacks change those Calendars in place, and the done button later reads them to build a
 * Comision for the listener. Every date label, the payment view and both buttons route their
 * clicks back to this dialog.
 */
package unnamed;

import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Comision;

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
import com.seldatia.minegocioplus.modal.ComisionModal;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import androidx.appcompat.app.AlertDialog;

/**
 * The dialog is its own click, select, date and time listener, so every callback lands in the
 * methods below and is told apart by view id or picker tag.
 */
public final class CommissionDialog extends AlertDialog implements View.OnClickListener, SelectTextView.OnClickSelectTextView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public final TextInputEditText comisionInput;
    public final TextInputLayout comisionLayout;
    /**
     * Set in bindCommission; onClick calls it when the done or remove button is pressed.
     */
    public ComisionModal.SetOnComision commissionListener;
    /**
     * Null means new-entry mode. Non-null means a stored commission is shown read-only, and the
     * done button then asks for a receipt instead of saving.
     */
    public Comision currentComision;
    public final DateFormatter dateFormats;
    /**
     * The date picker is shared by the three date labels. It is built on the first fillFields
     * call, so onClick needs fillFields to have run.
     */
    public DatePickerDialog datePicker;
    public final NumberFormats decimalFormats;
    public final FloatingActionButton doneButton;
    public final TextView fechaFinalLabel;
    public final TextView fechaInicialLabel;
    public final TextView fechaLabel;
    public final SimpleSelectItemModal formaPagoPicker;
    public final SelectTextView formaPagoView;
    public final TextView horaLabel;
    public final TextInputEditText infoInput;
    /**
     * The payment-method picker reports back to this dialog through this router.
     */
    public final ListenerRouter paymentSelectAction = new ListenerRouter(4, this);
    public final FloatingActionButton removeButton;
    public TimePickerDialog timePicker;

    /**
     * Only finds the views, wires their listeners and sets hints and formatters. Field values and
     * pickers are left for fillFields.
     */
    public CommissionDialog(Context context) {
        super(context, 0);

        View inflate = LayoutInflater.from(context).inflate(R.layout.view_comision, null, false);

        this.comisionLayout = (TextInputLayout) inflate.findViewById(R.id.inputComision);
        this.comisionInput = (TextInputEditText) inflate.findViewById(R.id.txtComision);
        this.fechaLabel = (TextView) inflate.findViewById(R.id.labFecha);
        this.horaLabel = (TextView) inflate.findViewById(R.id.labHora);
        this.formaPagoView = (SelectTextView) inflate.findViewById(R.id.labFormaPago);
        this.fechaInicialLabel = (TextView) inflate.findViewById(R.id.labFechaInicial);
        this.fechaFinalLabel = (TextView) inflate.findViewById(R.id.labFechaFinal);
        this.removeButton = (FloatingActionButton) inflate.findViewById(R.id.btnRemove);
        this.doneButton = (FloatingActionButton) inflate.findViewById(R.id.btnDone);
        this.infoInput = (TextInputEditText) inflate.findViewById(R.id.txtInfo);

        this.formaPagoView.setHint(context.getString(R.string.forma_pago));
        this.formaPagoView.setThumb(2131231078);
        this.formaPagoView.clear();
        this.fechaLabel.setOnClickListener(this);
        this.fechaInicialLabel.setOnClickListener(this);
        this.fechaFinalLabel.setOnClickListener(this);
        this.horaLabel.setOnClickListener(this);
        this.formaPagoView.setOnClickSelectTextView(this);

        this.dateFormats = DateFormatter.getInstance();
        this.decimalFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        // Offers the payment methods; it is opened only from setOnClickSelectTextView.
        this.formaPagoPicker = new SimpleSelectItemModal(getContext(), getContext().getString(R.string.forma_pago), new FormaPago());

        SettingsStore.getCurrency(context);

        this.removeButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.comisionLayout.setHint("%");

        setView(inflate);
    }

    /**
     * Resets every field from the given commission, or to defaults when it is null. It also stores
     * a Calendar in each date label's tag, which the clicks and picker callbacks rely on.
     */
    public final void fillFields(Comision comision) {
        TransaccionPago transacion;

        if (comision == null) {
            transacion = null;
        } else {
            // Only the first payment is read, so an existing commission must have at least one.
            transacion = comision.getPagos().get(0);
        }

        this.comisionLayout.setError((CharSequence) null);
        this.comisionInput.setEnabled(true);
        this.comisionLayout.setEnabled(true);

        String valueOf;
        if (transacion == null) {
            valueOf = null;
        } else {
            // The payment value is shown with the numeric format taken from settings.
            valueOf = this.decimalFormats.decimalFormat.format(transacion.getPago());
        }
        this.comisionInput.setText(valueOf);

        // The transaction goes into the tag so that the done button can reuse its id; it is null
        // in new mode.
        this.comisionInput.setTag(transacion);

        String nombre = transacion == null ? null :
                transacion.getFormaPago() == null ? null :
                        transacion.getFormaPago().getNombre();
        this.formaPagoView.setText(nombre);

        FormaPago forma_pago;
        if (transacion == null) {
            forma_pago = null;
        } else {
            forma_pago = transacion.getFormaPago();
        }
        // The chosen FormaPago sits in the tag and becomes the new transaction's payment method on
        // save.
        this.formaPagoView.setTag(forma_pago);

        Calendar fecha = Calendar.getInstance();
        Calendar fechaInicial = Calendar.getInstance();
        // The start date defaults to today at 00:00:00. Milliseconds keep the current value.
        fechaInicial.set(Calendar.HOUR_OF_DAY, 0);
        fechaInicial.set(Calendar.MINUTE, 0);
        fechaInicial.set(Calendar.SECOND, 0);
        // The end date defaults to today at 23:59:59, so the default range covers all of today.
        Calendar fechaFinal = Calendar.getInstance();
        fechaFinal.set(Calendar.HOUR_OF_DAY, 23);
        fechaFinal.set(Calendar.MINUTE, 59);
        fechaFinal.set(Calendar.SECOND, 59);

        DateFormatter dateFormatter = this.dateFormats;
        // Stored dates are parsed only for an existing commission. When a date fails to parse, the
        // default set above is kept.
        if (transacion != null) {
            Date date = dateFormatter.parse(transacion.getFecha());
            if (date != null) {
                fecha.setTime(date);
            }
            Date dateInicial = dateFormatter.parse(comision.fechaInicial);
            if (dateInicial != null) {
                fechaInicial.setTime(dateInicial);
            }
            Date dateFinal = dateFormatter.parse(comision.fechaFinal);
            if (dateFinal != null) {
                fechaFinal.setTime(dateFinal);
            }
        }

        // The pickers are built once per dialog. Later calls reuse them, and onClick moves them to
        // the label's current date before each show.
        if (this.datePicker == null || this.timePicker == null) {
            this.datePicker = new DatePickerDialog(getContext(), this, fecha.get(Calendar.YEAR), fecha.get(Calendar.MONTH), fecha.get(Calendar.DAY_OF_MONTH));
            Calendar limite = Calendar.getInstance();
            PriceCalculator.setCalendarMaxima(limite, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
            PriceCalculator.setCalendarMaxima(limite, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
            this.datePicker.getDatePicker().setMaxDate(limite.getTimeInMillis());
            // The earliest selectable date is twelve months back
            limite.add(Calendar.MONTH, -12);
            // The lower bound is set to midnight. Opened on 15 March, the earliest choice is 15
            // March of the year before at 00:00:00.000.
            limite.set(Calendar.HOUR_OF_DAY, limite.getMinimum(Calendar.HOUR_OF_DAY));
            limite.set(Calendar.MINUTE, limite.getMinimum(Calendar.MINUTE));
            limite.set(Calendar.SECOND, limite.getMinimum(Calendar.SECOND));
            limite.set(Calendar.MILLISECOND, limite.getMinimum(Calendar.MILLISECOND));
            this.datePicker.getDatePicker().setMinDate(limite.getTimeInMillis());

            // The time picker uses the 24-hour clock.
            this.timePicker = new TimePickerDialog(getContext(), this, fecha.get(Calendar.HOUR_OF_DAY), fecha.get(Calendar.MINUTE), true);
        }

        String fechaTexto = dateFormatter.formatDate(fecha);
        SimpleDateFormat simpleDateFormat = dateFormatter.dateFormat;
        this.fechaLabel.setText(fechaTexto);
        this.horaLabel.setText(dateFormatter.timeFormat.format(fecha.getTime()));
        // The same Calendar instance is later changed by onDateSet and onTimeSet, so no copy
        // should be made here.
        this.fechaLabel.setTag(fecha);
        this.fechaInicialLabel.setText(simpleDateFormat.format(fechaInicial.getTime()));
        this.fechaInicialLabel.setTag(fechaInicial);
        this.fechaFinalLabel.setText(simpleDateFormat.format(fechaFinal.getTime()));
        this.fechaFinalLabel.setTag(fechaFinal);
    }

    @Override
    public final void onClick(View v) {
        String message;
        if (v.getId() == R.id.labFecha) {
            Calendar calendar = (Calendar) this.fechaLabel.getTag();
            this.datePicker.getDatePicker().updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Tag 100 tells onDateSet to write the result into the main date.
            this.datePicker.getDatePicker().setTag(100);
            this.datePicker.show();
        } else if (v.getId() == R.id.labHora) {
            // The time is read from and written to the main date's Calendar; there is no separate
            // time Calendar.
            Calendar calendar = (Calendar) this.fechaLabel.getTag();
            this.timePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            this.timePicker.show();
        } else if (v.getId() == R.id.btnDone && this.currentComision == null) {
            if (this.comisionInput.getText() == null || !MiscUtils.isTextEmpty(this.comisionInput)) {
                message = getContext().getString(R.string.obligatorio);
                this.comisionLayout.setError(message);
                this.comisionInput.requestFocus();
                return;
            }
            ArrayList arrayList = new ArrayList();
            // parseDouble throws NumberFormatException if the text is not a plain number; the
            // value is then rounded by the configured formatter.
            double doubleValue = this.decimalFormats.round(Double.parseDouble(this.comisionInput.getText().toString()));
            TransaccionPago transaccionPago = new TransaccionPago(
                    this.comisionInput.getTag() == null ? -1L : ((TransaccionPago) this.comisionInput.getTag()).getId(),
                    dateFormats.format((Calendar) this.fechaLabel.getTag()),
                    (FormaPago) formaPagoView.getTag(),
                    0.0d
            );

            arrayList.add(transaccionPago);
            // The Comision gets id -1 and holds the single transaction. Its rounded value and all
            // three dates come from the label Calendars.
            this.commissionListener.OnComision(new Comision(-1L, dateFormats.format((Calendar) this.fechaLabel.getTag()), this.infoInput.getText().toString(), arrayList, null, dateFormats.format((Calendar) this.fechaInicialLabel.getTag()), dateFormats.format((Calendar) this.fechaFinalLabel.getTag()), doubleValue));
            dismiss();
        } else if (v.getId() == R.id.btnDone) {
            Log.d("traza", "recibo");
            dismiss();
            this.commissionListener.OnComisionRecibo(this.currentComision);
        } else if (v.getId() == R.id.btnRemove) {
            // The current commission is passed, and it is null in new mode, where the remove
            // button is hidden.
            this.commissionListener.OnComisionRemove(this.currentComision);
            dismiss();
        } else if (v.getId() == R.id.labFechaInicial) {
            Calendar calendar3 = (Calendar) this.fechaInicialLabel.getTag();
            this.datePicker.getDatePicker().updateDate(calendar3.get(Calendar.YEAR), calendar3.get(Calendar.MONTH), calendar3.get(Calendar.DAY_OF_MONTH));
            // Tags 200 and 300 send the picked date to the start or end label.
            this.datePicker.getDatePicker().setTag(200);
            this.datePicker.show();
        } else if (v.getId() == R.id.labFechaFinal) {
            Calendar calendar4 = (Calendar) this.fechaFinalLabel.getTag();
            this.datePicker.getDatePicker().updateDate(calendar4.get(Calendar.YEAR), calendar4.get(Calendar.MONTH), calendar4.get(Calendar.DAY_OF_MONTH));
            this.datePicker.getDatePicker().setTag(300);
            this.datePicker.show();
        }
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Callbacks that arrive while the picker view is not shown are ignored.
        if (datePicker.isShown()) {

            // The picker's tag tells which date label opened it
            if (datePicker.getTag().equals(100)) {
                Calendar calendar = (Calendar) this.fechaLabel.getTag();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The text is redrawn with displayFormat; the Calendar tag keeps the exact value
                // used on save.
                this.fechaLabel.setText(dateFormats.displayFormat.format(calendar.getTime()));
                return;
            } else if (datePicker.getTag().equals(200)) {
                Calendar calendar = (Calendar) this.fechaInicialLabel.getTag();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                this.fechaInicialLabel.setText(dateFormats.displayFormat.format(calendar.getTime()));
                return;
            } else if (datePicker.getTag().equals(300)) {
                Calendar calendar = (Calendar) this.fechaFinalLabel.getTag();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                this.fechaFinalLabel.setText(dateFormats.displayFormat.format(calendar.getTime()));
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        if (timePicker.isShown()) {
            Calendar calendar = (Calendar) this.fechaLabel.getTag();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            this.horaLabel.setText(dateFormats.timeFormat.format(calendar.getTime()));
        }
    }

    @Override
    public final void setOnClickSelectTextView(View v) {
        // The payment method can be changed only while a new commission is being entered.
        if (v.getId() == R.id.labFormaPago && this.currentComision == null) {
            this.formaPagoPicker.show(this.paymentSelectAction);
        }
    }

    @Override
    public final void setOnClickSelectTextViewClean(View v) {
    }

    /**
     * This is the entry point. It stores the listener and mode, picks the button look, fills the
     * fields, locks the inputs in view mode and shows the dialog.
     */
    public final void bindCommission(Comision comision, ComisionModal.SetOnComision setOnComision) {
        this.commissionListener = setOnComision;
        this.currentComision = comision;
        if (comision == null) {
            this.removeButton.setVisibility(View.GONE);
            this.doneButton.setVisibility(View.VISIBLE);
            this.doneButton.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorVerde)));
            this.doneButton.setImageResource(2131231073);
            // fillFields(null) sets every default and also builds the pickers on first use.
            fillFields(null);
            this.comisionInput.setEnabled(true);
            this.infoInput.setEnabled(true);
            this.fechaLabel.setEnabled(true);
            this.horaLabel.setEnabled(true);
        } else {
            this.removeButton.setVisibility(View.VISIBLE);
            this.doneButton.setVisibility(View.VISIBLE);
            this.doneButton.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorAzul)));
            this.doneButton.setImageResource(2131230947);
            fillFields(comision);
            // These are disabled after fillFields because fillFields re-enables the percentage
            // input.
            this.comisionInput.setEnabled(false);
            this.infoInput.setEnabled(false);
            this.fechaLabel.setEnabled(false);
            this.horaLabel.setEnabled(false);
            // The note is set only here, so in new mode it keeps any text typed on an earlier
            // show.
            this.infoInput.setText(comision.getInfo());
        }
        show();
    }

}
