/*
 * Shows a dialog for entering or viewing one salary payment record (Nomina) that holds a single
 * payment: amount, date and time, payment method and a note. The show(double) overload opens an
 * editable blank entry with an amount filled in, while show(Nomina) with a null argument opens an
 * editable blank entry and with a record opens it read-only. Both call init, which resets the
 * fields from a TransaccionPago and reuses the date and time pickers across shows. The chosen
 * moment lives in a Calendar kept as labFecha's tag; picker callbacks change it in place and
 * saving reads it. Results go back through the SetOnSalario listener passed to each show.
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
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.Nomina;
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

public class SalarioModal extends AlertDialog implements View.OnClickListener, SelectTextView.OnClickSelectTextView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private final TextInputLayout inputSalario;
    private final TextInputEditText txtSalario;
    private final TextView labFecha;
    private final TextView labHora;
    private final SelectTextView labFormaPago;
    private final TextInputEditText txtInfo;
    private final FechaFormato fechaFormato;
    private final NumeroFormato numeroFormato;
    private final SimpleSelectItemModal<FormaPago> formaPagoModal;
    /**
     * Replaced on every show call; onClick reports save, receipt or removal to whichever listener
     * was passed last.
     */
    private SetOnSalario listaner;
    /**
     * Created lazily by the first init together with timePickerDialog, then reused; init only
     * moves their selection afterwards.
     */
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    private final FloatingActionButton btnRemove, btnDone;
    /**
     * Null while a new entry is edited and set while an existing record is viewed; onClick and
     * setOnClickSelectTextView branch on it.
     */
    private Nomina nomina;

    public SalarioModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_salario, null, false);
        inputSalario = view.findViewById(R.id.inputSalario);
        txtSalario = view.findViewById(R.id.txtSalario);
        labFecha = view.findViewById(R.id.labFecha);
        labHora = view.findViewById(R.id.labHora);
        labFormaPago = view.findViewById(R.id.labFormaPago);
        btnRemove = view.findViewById(R.id.btnRemove);
        btnDone = view.findViewById(R.id.btnDone);
        txtInfo = view.findViewById(R.id.txtInfo);
        labFormaPago.setHint(context.getString(R.string.forma_pago));
        labFormaPago.setThumb(R.drawable.ic_forma_pago);
        labFormaPago.clear();

        labFecha.setOnClickListener(this);
        labHora.setOnClickListener(this);
        labFormaPago.setOnClickSelectTextView(this);
        this.fechaFormato = FechaFormato.getInstance();
        this.numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        // Built once and shown again each time the payment method label is tapped while no record
        // is loaded.
        this.formaPagoModal = new SimpleSelectItemModal<>(getContext(),
                getContext().getString(R.string.forma_pago),
                new FormaPago());

        String moneda = AppConfig.getMoneda(context);
        btnRemove.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        inputSalario.setHint(moneda);
        setView(view);
    }

    /**
     * Resets every input from the given payment, or to empty values and the current moment when it
     * is null, so a dialog reused across shows starts clean.
     */
    private void init(TransaccionPago transaccionPago) {
        inputSalario.setError(null);
        txtSalario.setEnabled(true);
        inputSalario.setEnabled(true);
        // The amount is formatted with the same NumeroFormato that onClick later uses to convert
        // the typed text.
        txtSalario.setText(transaccionPago == null ? null : this.numeroFormato.formato(transaccionPago.getPago()));
        // The original payment is kept as the tag so a save can reuse its id; with no payment the
        // tag is null and onClick uses -1.
        txtSalario.setTag(transaccionPago);
        txtInfo.setText(null);
        labFormaPago.setText((transaccionPago != null && transaccionPago.getFormaPago() != null) ? transaccionPago.getFormaPago().getNombre() : null);
        labFormaPago.setTag(transaccionPago != null ? transaccionPago.getFormaPago() : null);
        // Defaults to now; a stored date that getDateFormatoSimple cannot turn into a Date (null)
        // also leaves it at now.
        Calendar calendario = Calendar.getInstance();
        if (transaccionPago != null) {
            Date date = this.fechaFormato.getDateFormatoSimple(transaccionPago.getFecha());
            if (date != null) {
                calendario.setTime(date);
            }
        }
        // Both dialogs exist only after an earlier init, so here they just move to the new date
        // and time.
        if (this.datePickerDialog != null && this.timePickerDialog != null) {
            this.datePickerDialog.getDatePicker().updateDate(calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH), calendario.get(Calendar.DAY_OF_MONTH));
            this.timePickerDialog.updateTime(calendario.get(Calendar.HOUR_OF_DAY), calendario.get(Calendar.MINUTE));
        } else {
            this.datePickerDialog = new DatePickerDialog(getContext(), this, calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH), calendario.get(Calendar.DAY_OF_MONTH));
            // The upper bound is today at its last millisecond (23:59:59.999), so any time of the
            // current day stays selectable.
            Calendar maxCalendario = Calendar.getInstance();
            maxCalendario.set(Calendar.HOUR_OF_DAY, maxCalendario.getMaximum(Calendar.HOUR_OF_DAY));
            maxCalendario.set(Calendar.MINUTE, maxCalendario.getMaximum(Calendar.MINUTE));
            maxCalendario.set(Calendar.SECOND, maxCalendario.getMaximum(Calendar.SECOND));
            maxCalendario.set(Calendar.MILLISECOND, maxCalendario.getMaximum(Calendar.MILLISECOND));
            this.datePickerDialog.getDatePicker().setMaxDate(maxCalendario.getTimeInMillis());
            // Going back 12 months and then to the first millisecond gives the lower bound, the
            // same day one year earlier at 00:00:00.000. Both bounds are set only when the dialog
            // is created.
            maxCalendario.add(Calendar.MONTH, -12);
            maxCalendario.set(Calendar.HOUR_OF_DAY, maxCalendario.getMinimum(Calendar.HOUR_OF_DAY));
            maxCalendario.set(Calendar.MINUTE, maxCalendario.getMinimum(Calendar.MINUTE));
            maxCalendario.set(Calendar.SECOND, maxCalendario.getMinimum(Calendar.SECOND));
            maxCalendario.set(Calendar.MILLISECOND, maxCalendario.getMinimum(Calendar.MILLISECOND));
            this.datePickerDialog.getDatePicker().setMinDate(maxCalendario.getTimeInMillis());
            // The last argument true makes the time picker use a 24-hour clock.
            this.timePickerDialog = new TimePickerDialog(getContext(), this, calendario.get(Calendar.HOUR_OF_DAY), calendario.get(Calendar.MINUTE), true);
        }
        labFecha.setText(this.fechaFormato.getFormatDate(calendario));
        labHora.setText(this.fechaFormato.getFormatTime(calendario));
        // This Calendar instance is shared: onDateSet and onTimeSet change it directly, and
        // onClick formats it when saving.
        labFecha.setTag(calendario);
    }

    /**
     * A null record opens a blank editable entry. Otherwise the record is shown read-only with
     * remove and receipt buttons, and its payment list must hold at least one entry because get(0)
     * is read.
     */
    public void show(Nomina _nomina, SetOnSalario listaner) {
        this.listaner = listaner;
        this.nomina = _nomina;
        if (_nomina == null) {
            btnRemove.setVisibility(View.GONE);
            btnDone.setVisibility(View.VISIBLE);
            btnDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorVerde)));
            btnDone.setImageResource(R.drawable.ic_done_24dp);
            init(null);
            txtSalario.setEnabled(true);
            txtInfo.setEnabled(true);
            labFecha.setEnabled(true);
            labHora.setEnabled(true);
        } else {
            btnRemove.setVisibility(View.VISIBLE);
            btnDone.setVisibility(View.VISIBLE);
            btnDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzul)));
            btnDone.setImageResource(R.drawable.baseline_receipt_long_white_24);
            // Only the first payment of the record fills the form.
            init(_nomina.getPagos().get(0));
            // The payment method label is not disabled here; setOnClickSelectTextView ignores taps
            // while a record is loaded.
            txtSalario.setEnabled(false);
            txtInfo.setEnabled(false);
            labFecha.setEnabled(false);
            labHora.setEnabled(false);
            txtInfo.setText(_nomina.getInfo());
        }
        super.show();
    }

    public Nomina getNomina() {
        return nomina;
    }

    /**
     * Opens a new editable entry with the amount already filled in; nomina is cleared so the done
     * button saves rather than requesting a receipt.
     */
    public void show(double salario, SetOnSalario listaner) {
        this.listaner = listaner;
        this.nomina = null;
        btnRemove.setVisibility(View.GONE);
        init(null);
        // Must come after init(null), which empties the amount field.
        this.txtSalario.setText(this.numeroFormato.formato(salario));
        btnDone.setVisibility(View.VISIBLE);
        btnDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorVerde)));
        btnDone.setImageResource(R.drawable.ic_done_24dp);
        txtSalario.setEnabled(true);
        txtInfo.setEnabled(true);
        labFecha.setEnabled(true);
        labHora.setEnabled(true);
        labFormaPago.setEnabled(true);
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Done saves only when no record is loaded; with a record, done asks for a receipt and
        // remove asks for deletion.
        int id = v.getId();
        if (id == R.id.labFecha) {
            datePickerDialog.show();
        } else if (id == R.id.labHora) {
            timePickerDialog.show();
        } else if (id == R.id.btnDone && this.nomina == null) {
            // Blocks the save and marks the amount as required when the text is missing or
            // ValidarInput.isNumberParse rejects it.
            if (txtSalario.getText() == null || !ValidarInput.isNumberParse(txtSalario.getText().toString())) {
                inputSalario.setError(getContext().getString(R.string.obligatorio));
                txtSalario.requestFocus();
                return;
            }
            List<TransaccionPago> lista = new ArrayList<>();
            double pago = this.numeroFormato.getDoubleFormat(Double.parseDouble(txtSalario.getText().toString()));
            // The payment and the Nomina get the same date string, both formatted from the
            // Calendar in labFecha's tag.
            lista.add(new TransaccionPago((txtSalario.getTag() == null ? -1 : ((TransaccionPago) txtSalario.getTag()).getId()),
                    this.fechaFormato.getFormatoSimple((Calendar) labFecha.getTag()),
                    (FormaPago) labFormaPago.getTag(),
                    pago));
            listaner.OnSalario(new Nomina((this.nomina != null ? this.nomina.getId() : -1), this.fechaFormato.getFormatoSimple((Calendar) labFecha.getTag()), txtInfo.getText().toString(), lista, null));
            super.dismiss();
        } else if (id == R.id.btnDone) {
            Log.d("traza", "recibo");
            super.dismiss();
            listaner.OnSalarioRecibo(this.nomina);
        } else {
            if (id == R.id.btnRemove) {
                listaner.OnSalarioRemove(this.nomina);
                super.dismiss();
            }
        }
    }

    /**
     * Keeps the payment method label and its tag, the FormaPago used when saving, in step with the
     * selection dialog.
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
            FormaPago fp = (FormaPago) labFormaPago.getTag();
            // Only an edit to the method currently selected affects the label. A null name makes
            // the label and its tag empty, and any other name is copied in together with the
            // edited item.
            if (fp != null && fp.getId() == ((FormaPago) item).getId()) {
                if (((FormaPago) item).getNombre() == null) {
                    labFormaPago.setText(null);
                    labFormaPago.setTag(null);
                } else {
                    labFormaPago.setText(((FormaPago) item).getNombre());
                    labFormaPago.setTag(item);
                }
            }
        }
    };

    @Override
    public void setOnClickSelectTextView(View view) {
        // Opens the payment method list only for a new entry, so a loaded record keeps its method.
        if (view.getId() == R.id.labFormaPago && this.nomina == null) {
            formaPagoModal.show(onItemListenerFormaPago);
        }
    }

    @Override
    public void setOnClickSelectTextViewClean(View view) {

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Applies the choice only when the picker view is shown, writing year, month and day into
        // the shared Calendar and leaving its time unchanged.
        if (datePicker.isShown()) {
            Calendar c = (Calendar) labFecha.getTag();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            labFecha.setText(this.fechaFormato.getFormatDate(c));
        }
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Changes only hour and minute of the shared Calendar, so a date chosen earlier is kept.
        if (timePicker.isShown()) {
            Calendar c = (Calendar) labFecha.getTag();
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            labHora.setText(this.fechaFormato.getFormatTime(c));
        }
    }

    /**
     * Callbacks for the dialog's three outcomes: save a new record, request a receipt for a loaded
     * one, or remove it.
     */
    public interface SetOnSalario {
        void OnSalario(Nomina nomina);

        void OnSalarioRecibo(Nomina nomina);

        void OnSalarioRemove(Nomina nomina);
    }
}
