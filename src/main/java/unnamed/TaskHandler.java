/*
 * Attaches behaviour to the employee-detail calendar and to a database search. The calendar
 * callbacks add, replace or remove one event and recolour the selected and current day, using an
 * event, a date, two date strings and the detail screen taken from the slots. The cursor callback
 * turns rows into Evento objects, reading link ids from the slot maps. Each callback casts slots
 * to fixed types, so the instance must be built with the matching slot contents.
 */
package unnamed;

import android.database.Cursor;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.modal.AsistenciaAddModal;
import com.seldatia.minegocioplus.modelo.Asistencia;
import com.seldatia.minegocioplus.modelo.Evento;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

// Shared implementation of several callbacks; the variant selects which behaviour applies.
public final class TaskHandler implements AsistenciaAddModal.OnAsistenciaResult, DB_MiNegocioRetro.RequestSearchObject {
    /**
     * Fixed per instance. Which of the five slots below is set, and what type it holds, depends
     * entirely on this value.
     */
    public final int variant;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    /**
     * Rotates the arguments: the first argument lands in fifth, and each later argument moves one
     * slot earlier, so callers pass the detail screen first.
     */
    public TaskHandler(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.fifth = first;
        this.first = second;
        this.second = third;
        this.third = fourth;
        this.fourth = fifth;
    }

    /**
     * Stores each argument in the slot of the same name; the boolean only separates this overload
     * from the rotating one.
     */
    public TaskHandler(Object first, Object second, Object third, Object fourth, Object fifth, int variant, boolean discriminator) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Leaves third and fourth null; second and fifth start as empty lists.
     */
    public TaskHandler(MotionLayout motionLayout) {
        this.variant = 5;
        this.second = new ArrayList();
        this.fifth = new ArrayList();
        this.first = motionLayout;
    }

    /**
     * All five slots stay null.
     */
    public TaskHandler() {
        this.variant = 14;
    }

    @Override // com.seldatia.minegocioplus.modal.AsistenciaAddModal.OnAsistenciaResult
    public void onAsistenciaDelete(Asistencia r) {
        // Slot fifth is the detail screen and first is the calendar event being removed; a null or
        // wrongly typed slot fails here at run time.
        EmpleadoDetail empleadoDetail = (EmpleadoDetail) this.fifth;
        empleadoDetail.calendarView.removeEvent((Event) this.first);
        empleadoDetail.calendarView.setCurrentSelectedDayBackgroundColor(empleadoDetail.activity.getColor(R.color.colorGris));
        // When the two date strings in fourth and third match, the current day is also reset to
        // grey; a null fourth throws.
        if (((String) this.fourth).equals((String) this.third)) {
            empleadoDetail.calendarView.setCurrentDayBackgroundColor(empleadoDetail.activity.getColor(R.color.colorGris));
        }
    }

    @Override // com.seldatia.minegocioplus.modal.AsistenciaAddModal.OnAsistenciaResult
    public void onAsistenciaDone(Asistencia r) {
        Date date = (Date) this.second;
        EmpleadoDetail empleadoDetail = (EmpleadoDetail) this.fifth;
        Integer colorValue = (Integer) empleadoDetail.colorByType.get(r.getTipo());
        // A type with no colour in colorByType is drawn with colour 0.
        int color = colorValue == null ? 0 : colorValue;
        // A non-null event is replaced by a new one at the time from slot second, so the day keeps
        // exactly one marker.
        Event evento = (Event) this.first;
        if (evento == null) {
            empleadoDetail.calendarView.addEvent(new Event(color, date.getTime(), r));
        } else {
            empleadoDetail.calendarView.removeEvent(evento);
            empleadoDetail.calendarView.addEvent(new Event(color, date.getTime(), r));
        }
        empleadoDetail.calendarView.setCurrentSelectedDayBackgroundColor(color);
        if (r.getFecha().equals((String) this.third)) {
            empleadoDetail.calendarView.setCurrentDayBackgroundColor(color);
        }
    }

    @Override // com.seldatia.minegocioplus.db.DB_MiNegocioRetro.RequestSearchObject
    public Object requestBDObject(Cursor cursor) {
        // The cursor must already be on its first row, because the loop reads before it moves.
        int desc;
        Long idVinculo;
        ArrayList<Evento> eventoArray = new ArrayList<>();
        do {
            int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
            String descripcion = cursor.getString(cursor.getColumnIndexOrThrow("descripcion"));
            String key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
            Double pago = null;
            // A database tipo of 2 becomes desc 3, 3 becomes desc 2, and any other value becomes
            // desc 1.
            if (tipo == 2) {
                desc = 3;
                try {
                    JSONObject objText = new JSONObject(descripcion);
                    String detalle = objText.getString("i");
                    pago = ((CallbackHub) this.first).roundTwoDecimals(objText.getDouble("p"));
                    descripcion = detalle;
                    // The t value picks the map: 1 reads second, 2 reads third, and 3 or 4 read
                    // fourth, each keyed by key parsed as a long.
                    idVinculo = switch (objText.getInt("t")) {
                        case 1 -> (Long) ((HashMap) this.second).get(Long.parseLong(key));
                        case 2 -> (Long) ((HashMap) this.third).get(Long.parseLong(key));
                        case 3, 4 -> (Long) ((HashMap) this.fourth).get(Long.parseLong(key));
                        default -> null;
                    };
                } catch (Exception e) {
                    e.printStackTrace();
                    // Inside a do-while, continue still runs moveToNext, so a row with bad JSON or
                    // a non-numeric key is skipped instead of ending the scan.
                    continue;
                }
            } else if (tipo == 3) {
                desc = 2;
                // This map is keyed by the raw key string, unlike the long keys used for tipo 2.
                idVinculo = (Long) ((HashMap) this.fifth).get(key);
                if (idVinculo == null) {
                    idVinculo = null;
                }
            } else {
                desc = 1;
                idVinculo = null;
            }
            // The seconds are appended to the stored time, so 09:30 becomes 09:30:00.
            Evento evento = new Evento(cursor.getLong(cursor.getColumnIndexOrThrow("id_evento")), desc, cursor.getString(cursor.getColumnIndexOrThrow("fecha")) + ":00", idVinculo, descripcion);
            evento.setPago(pago);
            eventoArray.add(evento);
        } while (cursor.moveToNext());
        return eventoArray;
    }

}
