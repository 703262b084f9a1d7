/*
 * Dialog for editing one attendance record for a given date. show() takes the date, an Asistencia
 * and a callback, fills the note field and highlights the label that matches the stored tipo.
 * Tapping any of the four labels greys all of them, highlights the tapped one and keeps that
 * choice in tipo. Done builds a new Asistencia from the old id and empleado plus the date tag,
 * tipo and note, saves it and reports through OnAsistenciaResult; Delete deletes the passed record
 * and reports the same way. show() must run before any tap, since onClick reads the record and
 * callback it stores.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Asistencia;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.Mensaje;

public class AsistenciaAddModal extends AlertDialog implements View.OnClickListener {

    /**
     * Shows the date cut to 10 characters; its tag keeps the unformatted fecha that Done writes
     * back.
     */
    private final TextView labFecha;
    private final TextView labAsistencia;
    private final TextView labFalta;
    private final TextView labRetardo;
    private final TextView labOtro;
    private final EditText txtInfo;

    /**
     * Selected attendance type, 0 when none; set by show() from the record and by label taps, and
     * read by Done.
     */
    private int tipo;
    private OnAsistenciaResult onAsistenciaResult;
    private final FechaFormato fechaFormato;
    /**
     * Record passed to show(); replaced by the newly built one when Done is tapped.
     */
    private Asistencia asistencia;

    public AsistenciaAddModal(Context context) {
        super(context);

        View v = LayoutInflater.from(context).inflate(R.layout.view_add_asistencia, null, false);

        labFecha = v.findViewById(R.id.labFecha);
        labAsistencia = v.findViewById(R.id.labAsistencia);
        labFalta = v.findViewById(R.id.labFalta);
        labRetardo = v.findViewById(R.id.labRetardo);
        labOtro = v.findViewById(R.id.labOtro);
        txtInfo = v.findViewById(R.id.txtInfo);

        v.findViewById(R.id.btnDone).setOnClickListener(this);
        v.findViewById(R.id.btnDelete).setOnClickListener(this);
        labAsistencia.setOnClickListener(this);
        labFalta.setOnClickListener(this);
        labRetardo.setOnClickListener(this);
        labOtro.setOnClickListener(this);

        this.fechaFormato = FechaFormato.getInstance();

        setView(v);
    }

    public void show(String fecha, Asistencia asistencia, OnAsistenciaResult onAsistenciaResult) {

        this.onAsistenciaResult = onAsistenciaResult;
        this.asistencia = asistencia;
        // Clears the highlight and tipo left from an earlier show() of this reused dialog before
        // the new record is applied.
        resetTipoUI();

        labFecha.setTag(fecha);
        String fechaShow = fechaFormato.formatSimpleShow(fecha);
        // Display keeps at most the first 10 characters of the formatted date, so a 16-character
        // formatted value shows only its first 10.
        fechaShow = fechaShow.length() > 10 ? fechaShow.substring(0, 10) : fechaShow;
        labFecha.setText(fechaShow);

        txtInfo.setText(asistencia.getInfo());

        switch (asistencia.getTipo()) {
            case Asistencia.ASISTENCIA_TIPO:
                labAsistencia.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorVerde));
                tipo = Asistencia.ASISTENCIA_TIPO;
                break;
            case Asistencia.FALTA_TIPO:
                labFalta.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRojo));
                tipo = Asistencia.FALTA_TIPO;
                break;
            case Asistencia.RETARDO_TIPO:
                labRetardo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarillo));
                tipo = Asistencia.RETARDO_TIPO;
                break;
            case Asistencia.OTRO_TIPO:
                labOtro.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorMoradoLigero));
                tipo = Asistencia.OTRO_TIPO;
                break;
        }

        // A stored tipo outside these four leaves every label grey and tipo at 0. Done saves that 0
        // unless a label is tapped first.
        super.show();
    }

    /**
     * Sets tipo to 0 and paints all four labels grey; each label tap calls it first, so only one
     * label stays highlighted.
     */
    public void resetTipoUI() {
        tipo = 0;
        labAsistencia.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGris));
        labFalta.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGris));
        labRetardo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGris));
        labOtro.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGris));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            // Keeps the id and empleado of the shown record but takes fecha from the label tag,
            // the current tipo and the trimmed note.
            asistencia = new Asistencia(asistencia.getId(), labFecha.getTag().toString(), asistencia.getEmpleado(), tipo, txtInfo.getText().toString().trim());
            // The dialog closes before saving; on failure only the error_guardar alert appears and
            // the callback is not called.
            super.dismiss();
            if (asistencia.save(getContext())) {
                onAsistenciaResult.onAsistenciaDone(asistencia);
            } else {
                Mensaje.alert(getContext(), R.string.error_guardar, null);
            }
        }
        else if (view.getId() == R.id.btnDelete) {
            // With no record, Delete only closes the dialog.
            if (asistencia == null) {
                super.dismiss();
                return;
            }
            super.dismiss();
            // A failed delete shows the same error_guardar alert used for saving.
            if (asistencia.delete(getContext())) {
                onAsistenciaResult.onAsistenciaDelete(asistencia);
            } else {
                Mensaje.alert(getContext(), R.string.error_guardar, null);
            }
        }
        else if (view.getId() == R.id.labAsistencia) {
            resetTipoUI();
            labAsistencia.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorVerde));
            tipo = Asistencia.ASISTENCIA_TIPO;
        }
        else if (view.getId() == R.id.labFalta) {
            resetTipoUI();
            labFalta.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRojo));
            tipo = Asistencia.FALTA_TIPO;
        }
        else if (view.getId() == R.id.labRetardo) {
            resetTipoUI();
            labRetardo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarillo));
            tipo = Asistencia.RETARDO_TIPO;
        }
        else if (view.getId() == R.id.labOtro) {
            resetTipoUI();
            labOtro.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorMoradoLigero));
            tipo = Asistencia.OTRO_TIPO;
        }
    }

    /**
     * Caller's hooks, called after a successful save or delete with the record affected.
     */
    public interface OnAsistenciaResult {
        void onAsistenciaDone(Asistencia asistencia);

        void onAsistenciaDelete(Asistencia asistencia);
    }

}
