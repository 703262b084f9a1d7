/*
 * Collects a date, time, amount and note for an event payment. open clears the amount and note
 * fields, takes a start date from the event or from today at 00:00, loads it into the date and
 * time pickers and shows only the date picker. Confirming a date opens the time picker. Confirming
 * a time builds a calendar, shows it in dateView, stores it as that view's tag and reopens this
 * dialog. On btnDone, a numeric amount is sent with the tagged date and the note to the listener
 * saved by open. The picker dialogs, formatter, number helper and views are public fields used
 * without null checks, so they must be assigned before open runs.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ProgramarPagosAddModal;
import com.seldatia.minegocioplus.modelo.Evento;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import androidx.appcompat.app.AlertDialog;

public final class EventPaymentDialog extends AlertDialog implements android.app.DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {

    public EditText amountInput;
    public EditText noteInput;
    public ProgramarPagosAddModal.OnResultPagoEvento resultListener;

    public DateFormatter formatter;
    public NumberFormats numberHelper;
    public DatePickerDialog dateDialog;
    public TimePickerDialog timeDialog;
    public TextView dateView;

    public EventPaymentDialog(Context c, int t){
        super(c, t);
    }

    public final void open(Evento evento, ProgramarPagosAddModal.OnResultPagoEvento cl)
    {
        DatePickerDialog dd = dateDialog;
        resultListener = cl;
        Calendar cc = Calendar.getInstance();
        // Only hour and minute are zeroed; with no usable event date, these seed the time picker
        // at 00:00.
        cc.set(Calendar.HOUR_OF_DAY, 0);
        cc.set(Calendar.MINUTE, 0);
        EditText ve = amountInput;
        ve.getText().clear();
        EditText vn = noteInput;
        vn.getText().clear();

        if(evento != null) {
            // If the event date can't be parsed, parse returns null and the calendar keeps today
            // at 00:00.
            Date fecha = formatter.parse(evento.getFecha());
            if(fecha != null) {
                cc.setTime(fecha);
            }
            // A null payment puts placeholder text in the amount field instead of a formatted
            // number.
            ve.setText((evento.getPago() == null) ? "..." : numberHelper.decimalFormat.format((double) evento.getPago()));
            vn.setText(evento.getInfo());
        }
        DatePicker dp = dd.getDatePicker();
        // Calendar.MONTH is zero-based, as DatePicker expects, so it is passed through unchanged.
        dp.updateDate(cc.get(Calendar.YEAR), cc.get(Calendar.MONTH), cc.get(Calendar.DAY_OF_MONTH));
        timeDialog.updateTime(cc.get(Calendar.HOUR_OF_DAY), cc.get(Calendar.MINUTE));
        // Only the date picker is shown here; the time picker follows from onDateSet, and this
        // dialog from onTimeSet.
        dd.show();
    }

    @Override
    public final void onClick(View v) {
        EditText vv = amountInput;
        if (v.getId() == R.id.btnDone) {
            if (!StringUtils.isNumeric(vv.getText().toString())) {
                Toast.makeText(getContext(), R.string.campos_obligatorios, Toast.LENGTH_SHORT).show();
                vv.requestFocus();
            } else {
                ProgramarPagosAddModal.OnResultPagoEvento cl = resultListener;
                // The calendar comes from the tag that onTimeSet stores on dateView, so a time
                // must have been set before confirming.
                Calendar cal = (Calendar) dateView.getTag();
                cl.setOnDonePagoEvento(formatter.format(cal), numberHelper.round(Double.parseDouble(vv.getText().toString())), noteInput.getText().toString());
                dismiss();
            }
        }
    }

    @Override
    public final void onDateSet(DatePicker dp, int year, int month, int day)
    {
        // The time picker opens only while the date picker's view is on screen.
        if(dp.isShown()) {
            timeDialog.show();
        }
    }

    @Override
    public final void onTimeSet(TimePicker tp, int hour, int min) {
        // Hour and minute are read back from the picker widget rather than taken from the callback
        // arguments; both pairs are logged for comparison.
        int pickerHour = tp.getHour();
        int pickerMinute = tp.getMinute();
        // Year, zero-based month and day are read from the date dialog's picker, so the stored
        // calendar joins both choices.
        Calendar cal = new GregorianCalendar(dateDialog.getDatePicker().getYear(), dateDialog.getDatePicker().getMonth(),
                dateDialog.getDatePicker().getDayOfMonth(), pickerHour, pickerMinute);
        Log.d("traza f", hour + "  " + min);
        Log.d("traza f", pickerHour + "  " + pickerMinute);

        TextView tv = dateView;
        tv.setText(formatter.displayFormat.format(cal.getTime()));
        // The tag holds the Calendar that onClick later formats and reports.
        tv.setTag(cal);
        show();
    }



}
