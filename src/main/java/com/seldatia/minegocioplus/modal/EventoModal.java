/*
 * A dialog that either adds a calendar event or shows an existing one for removal, reporting back
 * through EventoListener. In add mode, show(listener) opens only the date picker. Choosing a date
 * opens the time picker at 00:00, and choosing a time writes the formatted moment into labFecha,
 * keeps the Calendar as its tag and then shows this dialog with an empty info field. The other
 * show overload displays a stored event's date and info read-only and offers only remove. Any
 * button closes the dialog before the listener is called.
 */
package com.seldatia.minegocioplus.modal;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class EventoModal extends AlertDialog implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {
    private final TextView labFecha;
    private final TextInputEditText txtInfo;
    private final TextInputLayout txtInputInfo;
    private final TextView labInfo;
    private final TextView labTitulo;
    private final FloatingActionButton btnDone;
    private final FloatingActionButton btnRemove;
    /**
     * Both pickers are created once and reused on every show; this dialog is their date and time
     * callback.
     */
    private final TimePickerDialog timePickerDialog;
    private final DatePickerDialog datePickerDialog;

    private EventoListener listener;
    private Evento evento;
    private int position;

    public EventoModal(Context context) {
        super(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.view_evento, null, false);

        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(context, this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Uses a 24-hour clock and starts at 00:00.
        timePickerDialog = new TimePickerDialog(context, this, 0, 0, true);

        // Adding to DAY_OF_WEEK moves the date back ten days; the fields below then set it to
        // midnight. Built at 14:30 on day N, the earliest selectable moment is 00:00:00.000 on day
        // N-10. This limit is fixed at construction and does not move on later shows.
        calendar.add(Calendar.DAY_OF_WEEK, -10);

        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));

        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        labFecha = view.findViewById(R.id.labFecha);
        txtInfo = view.findViewById(R.id.txtInfo);
        txtInputInfo = view.findViewById(R.id.txtInputInfo);
        labInfo = view.findViewById(R.id.labInfo);

        labTitulo = view.findViewById(R.id.labTitulo);

        btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);

        btnRemove = view.findViewById(R.id.btnRemove);
        btnRemove.setOnClickListener(this);

        setView(view);
    }

    public void setTitulo(final String titulo) {
        labTitulo.setText(titulo);
    }

    public void show(EventoListener eventoListener) {
        this.listener = eventoListener;
        Calendar c = Calendar.getInstance();
        // The picker starts on today's date each time add mode opens.
        datePickerDialog.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        // Add mode: only done is shown, and the info is typed into an editable field.
        btnRemove.hide();
        btnDone.show();
        txtInputInfo.setVisibility(View.VISIBLE);
        labInfo.setVisibility(View.GONE);
    }

    public void show(Evento evento, int position, EventoListener eventoListener) {
        this.evento = evento;
        this.position = position;
        this.listener = eventoListener;

        // View mode: the stored date string is shown as is, and empty info is replaced with a "no
        // information" text.
        labFecha.setText(evento.getFecha());
        labInfo.setText(ValidarInput.isEmpty(evento.getInfo()) ? getContext().getString(R.string.sin_informacion) : evento.getInfo());
        btnRemove.show();
        btnDone.hide();
        txtInputInfo.setVisibility(View.GONE);
        labInfo.setVisibility(View.VISIBLE);

        super.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The time picker opens only while the date picker's view is shown.
        if (view.isShown()) {
            timePickerDialog.updateTime(0, 0);
            timePickerDialog.show();
        }
    }

    @Override
    public void onTimeSet(final TimePicker view, int hourOfDay, int minute) {
        if (view.isShown()) {
            // Hour and minute are read back from the picker view itself.
            final int hora = view.getHour();
            final int min = view.getMinute();
            // Month is zero-based here, matching what DatePicker returns and what
            // GregorianCalendar expects.
            final GregorianCalendar calendar = new GregorianCalendar(datePickerDialog.getDatePicker().getYear(),
                    datePickerDialog.getDatePicker().getMonth(),
                    datePickerDialog.getDatePicker().getDayOfMonth(),
                    hora, min);
            labFecha.setText(FechaFormato.getInstance().getFormatoShow(calendar));
            // The tag carries the chosen Calendar to onClick, which formats it again for the
            // listener.
            labFecha.setTag(calendar);

            txtInfo.setText("");
            super.show();
        }
    }

    @Override
    public void onClick(View v) {
        super.dismiss();
        final int idView = v.getId();
        if (idView == R.id.btnDone) {
            if (txtInfo.getText() != null) {
                // The tag is read as a Calendar and only onTimeSet sets it. Done is visible only
                // in add mode, which reaches this dialog through onTimeSet.
                listener.doneAddEvento(FechaFormato.getInstance().getFormatoSimple((Calendar) labFecha.getTag()), txtInfo.getText().toString().trim());
            }
        } else if (idView == R.id.btnRemove) {
            // Event and position are those stored by the last show(Evento, int, EventoListener)
            // call.
            listener.doneRemoveEvento(evento, position);
        }
    }

    public interface EventoListener {
        void doneAddEvento(String fecha, String info);

        void doneRemoveEvento(Evento evento, int position);
    }
}
