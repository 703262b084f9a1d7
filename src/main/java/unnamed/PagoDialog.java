/*
 * Shows a dialog for entering, editing or viewing one payment: amount, date, time and payment
 * method. Each show method sets pagoListener and the remove button, calls fillFields, then locks
 * fields as needed and shows the dialog. State lives in view tags: amountInput holds the original
 * TransaccionPago, formaPagoView the chosen FormaPago and dateLabel a Calendar that the date and
 * time pickers change in place. The done button reads those tags to build a new TransaccionPago
 * for pagoListener; a show method must run first, since the clicks rely on the listener, pickers
 * and tags it sets.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public final class PagoDialog extends AlertDialog implements SelectTextView.OnClickSelectTextView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {
    public final TextInputLayout inputLayout;
    public final TextInputEditText amountInput;
    public final TextView dateLabel;
    public final TextView timeLabel;
    public final SelectTextView formaPagoView;
    public final FloatingActionButton doneButton;
    public final FloatingActionButton removeButton;
    public final TextView titleLabel;
    public final ViewGroup dateContent;

    /**
     * Set by each show method; a done or remove click before any show call would find it null.
     */
    public PagoModal.SetOnPago pagoListener;

    /**
     * Created on the first fillFields call and reused afterwards, keeping the date limits set
     * then.
     */
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;

    public final NumberFormats numberFormatter;
    public final DateFormatter dateUtils;
    public final SimpleSelectItemModal formaPagoSelector;
    /**
     * Passed to formaPagoSelector.show whenever the payment method field is tapped.
     */
    public final CallbackDispatcher formaPagoCallback;

    public PagoDialog(Context context) {
        super(context, 0);

        this.formaPagoCallback = new CallbackDispatcher(21, this);

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.view_pago, null, false);

        this.inputLayout = view.findViewById(R.id.inputPago);
        this.amountInput = view.findViewById(R.id.txtPago);

        this.dateLabel = view.findViewById(R.id.labFecha);
        this.timeLabel = view.findViewById(R.id.labHora);
        this.formaPagoView = view.findViewById(R.id.labFormaPago);

        this.doneButton = view.findViewById(R.id.btnDone);
        this.removeButton = view.findViewById(R.id.btnRemove);
        this.titleLabel = view.findViewById(R.id.labTitulo);

        this.dateContent = view.findViewById(R.id.contentFecha);

        this.formaPagoView.setHint(context.getString(R.string.forma_pago));
        this.formaPagoView.setThumb(2131231078);
        // Starts with no method selected; fillFields later puts the chosen one into text and tag.
        this.formaPagoView.clear();

        this.dateLabel.setOnClickListener(this);
        this.timeLabel.setOnClickListener(this);

        this.formaPagoView.setOnClickSelectTextView(this);

        this.dateUtils = DateFormatter.getInstance();

        // The formatter built from the saved numeric setting both formats amounts for the input
        // and rounds the parsed amount in onClick.
        var numericFormat = SettingsStore.getNumericFormat(context);
        this.numberFormatter = NumberFormats.create(numericFormat);

        Context dialogContext = this.getContext();
        String title = this.getContext().getString(R.string.forma_pago);
        FormaPago initialPago = new FormaPago();
        this.formaPagoSelector = new SimpleSelectItemModal(dialogContext, title, initialPago);

        this.removeButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);

        // The inflated layout becomes the dialog's content; the views found above stay bound to
        // it.
        this.setView(view);
    }

    public void fillFields(TransaccionPago pago, String minDate) {
        // Clears any earlier error and re-enables the amount, which showWithAmount and
        // showReadOnly disable.
        this.inputLayout.setError(null);
        this.amountInput.setEnabled(true);
        this.inputLayout.setEnabled(true);

        String amountText;

        // A missing payment or a non-positive amount leaves the field empty instead of showing 0.
        if (pago == null || pago.getPago() <= 0) {
            amountText = null;
        } else {
            double amount = pago.getPago();
            DecimalFormat decimalFormatter = this.numberFormatter.inputFormat;
            amountText = decimalFormatter.format(amount);
        }

        this.amountInput.setText(amountText);
        // Kept so onClick can reuse the payment's id and remove can hand the same object back;
        // null for a new payment.
        this.amountInput.setTag(pago);

        this.doneButton.setVisibility(View.VISIBLE);

        String pagoNombre;
        FormaPago formaPagoTag;

        if (pago == null || pago.getFormaPago() == null) {
            pagoNombre = null;
            formaPagoTag = null;
        } else {
            pagoNombre = pago.getFormaPago().getNombre();
            formaPagoTag = pago.getFormaPago();
        }

        this.formaPagoView.setText(pagoNombre);
        this.formaPagoView.setTag(formaPagoTag);

        // Defaults to the current moment and switches to the payment's date only when it parses.
        Calendar calendar = Calendar.getInstance();

        if (pago != null) {
            Date parsedDate = this.dateUtils.parse(pago.getFecha());
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }
        }

        // Only the first call builds the pickers and sets their limits; later calls just move the
        // selection, so a different minDate then has no effect.
        if (this.datePickerDialog == null || this.timePickerDialog == null) {
            this.datePickerDialog = new DatePickerDialog(
                    this.getContext(),
                    this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );

            this.timePickerDialog = new TimePickerDialog(
                    this.getContext(),
                    this,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    true
            );

            // Max date is today at the Calendar maximum for hour, minute, second and millisecond,
            // so no later day can be picked.
            Calendar maxCalendar = Calendar.getInstance();

            maxCalendar.set(Calendar.HOUR_OF_DAY, calendar.getMaximum(Calendar.HOUR_OF_DAY));
            maxCalendar.set(Calendar.MINUTE, calendar.getMaximum(Calendar.MINUTE));
            maxCalendar.set(Calendar.SECOND, calendar.getMaximum(Calendar.SECOND));
            maxCalendar.set(Calendar.MILLISECOND, calendar.getMaximum(Calendar.MILLISECOND));

            this.datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());

            Date minParsedDate = this.dateUtils.parse(minDate);
            if (minParsedDate != null) {
                // maxCalendar is reused after setMaxDate has read it; minDate's day is moved to
                // its earliest moment to become the lower limit, and an unparsable minDate leaves
                // no lower limit.
                maxCalendar.setTime(minParsedDate);
                maxCalendar.set(Calendar.HOUR_OF_DAY, maxCalendar.getMinimum(Calendar.HOUR_OF_DAY));
                maxCalendar.set(Calendar.MINUTE, maxCalendar.getMinimum(Calendar.MINUTE));
                maxCalendar.set(Calendar.SECOND, maxCalendar.getMinimum(Calendar.SECOND));
                maxCalendar.set(Calendar.MILLISECOND, maxCalendar.getMinimum(Calendar.MILLISECOND));

                this.datePickerDialog.getDatePicker().setMinDate(maxCalendar.getTimeInMillis());
            }
        } else {
            this.datePickerDialog.getDatePicker().updateDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );

            this.timePickerDialog.updateTime(
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
            );
        }

        // The label here comes from formatDate, while onDateSet uses displayFormat.
        String formattedDate = this.dateUtils.formatDate(calendar);
        this.dateLabel.setText(formattedDate);

        String formattedTime = this.dateUtils.timeFormat.format(calendar.getTime());
        this.timeLabel.setText(formattedTime);

        // This Calendar is the shared date state: the pickers change it in place and onClick reads
        // it back.
        this.dateLabel.setTag(calendar);

        this.dateLabel.setEnabled(true);
        this.timeLabel.setEnabled(true);
    }

    public void setTitle(String title) {
        this.titleLabel.setText(title);
    }

    public void hideDateContent() {
        this.dateContent.setVisibility(View.GONE);
    }

    public void showWithAmount(double amount, PagoModal.SetOnPago listener, String minDate) {
        this.pagoListener = listener;
        this.removeButton.setVisibility(View.GONE);

        // fillFields runs with no payment first, then the given amount replaces its empty text and
        // is locked, so only date, time and method can change.
        this.fillFields(null, minDate);

        DecimalFormat decimalFormatter = this.numberFormatter.inputFormat;
        String amountText = decimalFormatter.format(amount);

        this.amountInput.setText(amountText);
        this.amountInput.setEnabled(false);
        this.inputLayout.setEnabled(false);

        this.show();
    }

    public void showForEdit(TransaccionPago pago, PagoModal.SetOnPago listener, String minDate) {
        this.pagoListener = listener;

        // Remove appears only when an existing payment is being edited.
        int removeVisibility = pago == null ? View.GONE : View.VISIBLE;
        this.removeButton.setVisibility(removeVisibility);

        this.fillFields(pago, minDate);
        this.show();
    }

    public void showReadOnly(TransaccionPago pago, PagoModal.SetOnPago listener, String minDate) {
        this.pagoListener = listener;
        this.removeButton.setVisibility(View.VISIBLE);
        this.fillFields(pago, minDate);

        // Amount, date and time are locked and done is hidden while remove stays visible, so done
        // cannot be pressed but remove can.
        this.amountInput.setEnabled(false);
        this.inputLayout.setEnabled(false);

        this.doneButton.setVisibility(View.GONE);

        this.dateLabel.setEnabled(false);
        this.timeLabel.setEnabled(false);

        this.show();
    }

    @Override
    public void onClick(View view) {
        Log.d("traza", "fecha 1");
        int id = view.getId();

        if (id == R.id.labFecha) {
            this.datePickerDialog.show();
            Log.d("traza", "fecha 2");
        } else if (id == R.id.labHora) {
            this.timePickerDialog.show();
        } else if (id == R.id.btnDone) {
            Editable amountText = this.amountInput.getText();

            // The payment is built only when the text is non-null and MiscUtils.isTextEmpty
            // returns true for the field; otherwise the required-field error is shown and focus
            // returns to the amount.
            if (amountText != null && MiscUtils.isTextEmpty(this.amountInput)) {
                PagoModal.SetOnPago pagoListener = this.pagoListener;

                // A dialog filled without a payment has no tag, so the new payment gets id -1.
                long pagoId = this.amountInput.getTag() == null
                        ? -1 : ((TransaccionPago) this.amountInput.getTag()).getId();

                Calendar calendar = (Calendar) this.dateLabel.getTag();
                // The stored date uses dateUtils.format, not the display formats of the labels.
                String fechaIso = this.dateUtils.format(calendar);

                FormaPago formaPagoSelected = (FormaPago) this.formaPagoView.getTag();

                // The raw text must be accepted by Double.parseDouble, or NumberFormatException is
                // thrown.
                double parsedAmount = Double.parseDouble(this.amountInput.getText().toString());
                double roundedAmount = this.numberFormatter.round(parsedAmount);

                TransaccionPago newPago = new TransaccionPago(pagoId, fechaIso, formaPagoSelected, roundedAmount);

                pagoListener.OnPago(newPago);
                this.dismiss();
            } else {
                String errorMessage = this.getContext().getString(R.string.obligatorio);
                this.inputLayout.setError(errorMessage);
                this.amountInput.requestFocus();
            }
        } else if (id == R.id.btnRemove) {
            // Passes the tagged payment, which is null when the dialog was filled without one.
            this.pagoListener.OnPagoRemove((TransaccionPago) this.amountInput.getTag());
            this.dismiss();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker callback is applied only while the picker view is shown.
        if (view.isShown()) {
            Calendar calendar = (Calendar) this.dateLabel.getTag();

            // Changing the tagged Calendar in place is what carries the chosen day to onClick; its
            // time fields are kept.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String formattedDate = this.dateUtils.displayFormat.format(calendar.getTime());
            this.dateLabel.setText(formattedDate);
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (view.isShown()) {
            Calendar calendar = (Calendar) this.dateLabel.getTag();

            // The date part of the shared Calendar is kept; only hour and minute change.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);

            String formattedTime = this.dateUtils.timeFormat.format(calendar.getTime());
            this.timeLabel.setText(formattedTime);
        }
    }

    @Override
    public void setOnClickSelectTextView(View clickedTextView) {
        if (clickedTextView.getId() == R.id.labFormaPago) {
            this.formaPagoSelector.show(this.formaPagoCallback);
        }
    }

    @Override
    public void setOnClickSelectTextViewClean(View clickedTextView) {
        if (clickedTextView.getId() == R.id.labFormaPago) {
            // Clearing the tag makes the next done click send a null payment method.
            this.formaPagoView.setText(null);
            this.formaPagoView.setTag(null);
        }
    }
}
