/*
 * A dialog for choosing one of four attendance states and a note, then saving or deleting an
 * Asistencia record and reporting the outcome to a TaskHandler listener. The constructor sends the
 * Done and Delete buttons and the four state labels to the single onClick. A label click sets
 * status and highlights only that label. Done builds and saves a replacement record, and Delete
 * removes it through DbAccess. Done reads record, listener and the date label's tag, so the caller
 * sets these before the dialog is used.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Asistencia;
import com.seldatia.minegocioplus.util.Mensaje;
import androidx.appcompat.app.AlertDialog;

public final class AttendanceDialog extends AlertDialog implements View.OnClickListener {
    public Asistencia record;
    public final DateFormatter dateFormatter;
    /**
     * 0 while no state is chosen; 10, 20, 30 or 40 once the present, absent, late or other label
     * is clicked.
     */
    public int status;
    public TaskHandler listener;
    public final TextView dateLabel;

    public final TextView presentLabel;

    public final TextView absentLabel;

    public final TextView lateLabel;

    public final TextView otherLabel;

    public final EditText infoInput;

    public AttendanceDialog(Context context) {
        super(context, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_asistencia, null, false);

        this.dateLabel = view.findViewById(R.id.labFecha);
        this.presentLabel = view.findViewById(R.id.labAsistencia);
        this.absentLabel = view.findViewById(R.id.labFalta);
        this.lateLabel = view.findViewById(R.id.labRetardo);
        this.otherLabel = view.findViewById(R.id.labOtro);
        this.infoInput = view.findViewById(R.id.txtInfo);
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        view.findViewById(R.id.btnDelete).setOnClickListener(this);
        this.presentLabel.setOnClickListener(this);
        this.absentLabel.setOnClickListener(this);
        this.lateLabel.setOnClickListener(this);
        this.otherLabel.setOnClickListener(this);
        this.dateFormatter = DateFormatter.getInstance();

        this.setView(view);
    }

    /**
     * Each label handler calls this first, so at most one label stays colored and a selection
     * never carries over into the next one.
     */
    public final void resetStatusColors() {
        this.status = 0;
        this.presentLabel.setBackgroundColor(this.getContext().getColor(R.color.colorGris));
        this.absentLabel.setBackgroundColor(this.getContext().getColor(R.color.colorGris));
        this.lateLabel.setBackgroundColor(this.getContext().getColor(R.color.colorGris));
        this.otherLabel.setBackgroundColor(this.getContext().getColor(R.color.colorGris));
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnDone) {
            Asistencia attendance = record;
            // The new record keeps the old id and employee. It takes its date from the label's tag
            // rather than its text, the current status (0 if no label was picked) and the trimmed
            // note.
            record = new Asistencia(attendance.getId(), dateLabel.getTag().toString(), attendance.getEmpleado(), status, infoInput.getText().toString().trim());
            // The dialog is dismissed before the save, so a failure alert appears after it has
            // closed.
            this.dismiss();
            Asistencia attendance2 = record;
            Context context = this.getContext();

            boolean success = attendance2.save(context);

            if (success) {
                // The listener receives the rebuilt record, not the one the dialog was opened
                // with.
                listener.onAsistenciaDone(record);
            } else {
                Mensaje.alert(this.getContext(), R.string.error_guardar, null);
            }
            return;
        }
        if (id == R.id.btnDelete) {
            // Without a record there is nothing to delete, so the dialog just closes and neither
            // the database nor the listener is touched.
            if (record == null) {
                this.dismiss();
                return;
            }
            this.dismiss();
            Asistencia attendance3 = record;
            Context context = this.getContext();

            DatedQuery action = new DatedQuery(SharedUtils.concatLong(attendance3.getId(), "id="), 1);

            // The boolean from persistAll picks between notifying the listener of the deletion and
            // showing the same save-error alert that Done uses.
            boolean success = new DbAccess(context).persistAll(action);

            if (success) {
                listener.onAsistenciaDelete(record);
            } else {
                Mensaje.alert(this.getContext(), R.string.error_guardar, null);
            }
            return;
        }
        if (id == R.id.labAsistencia) {
            this.resetStatusColors();
            this.presentLabel.setBackgroundColor(this.getContext().getColor(R.color.colorVerde));
            this.status = 10;
            return;
        }
        if (id == R.id.labFalta) {
            this.resetStatusColors();
            this.absentLabel.setBackgroundColor(this.getContext().getColor(R.color.colorRojo));
            this.status = 20;
            return;
        }
        if (id == R.id.labRetardo) {
            this.resetStatusColors();
            this.lateLabel.setBackgroundColor(this.getContext().getColor(R.color.colorAmarillo));
            this.status = 30;
            return;
        }
        if (id == R.id.labOtro) {
            this.resetStatusColors();
            this.otherLabel.setBackgroundColor(this.getContext().getColor(R.color.colorMoradoLigero));
            this.status = 40;
        }
    }
}
