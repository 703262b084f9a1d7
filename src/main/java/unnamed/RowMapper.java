package unnamed;

import android.database.Cursor;

import com.google.gson.Gson;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Reads the rows of several queries; the cursor is already on its first row. Kind 0: the "info"
 * text of the row (the business info of a database). Kind 1: the ids of the seller's quotes in
 * cotizacion_vendedor that expired before today. Kind 16: one EmployeeReportRow per employee with
 * the attendance counts of the period.
 */
public final class RowMapper implements ControllerDB.ResultQuery {
    public final int kind;

    public RowMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        switch (this.kind) {
            case 0:
                return cursor.getString(cursor.getColumnIndexOrThrow("info"));
            case 1: {
                ArrayList<Long> ids = new ArrayList<>();
                Gson gson = new Gson();
                // Today from midnight, so the time of the call does not change the result. Dates
                // are compared as text in the stored form.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                String fechaActual = DateFormatter.getInstance().format(calendar);
                do {
                    Cotizacion cotizacion = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("info")), Cotizacion.class);
                    if (fechaActual.compareTo(cotizacion.getFechaCaducidad()) > 0) {
                        ids.add(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    }
                } while (cursor.moveToNext());
                return ids;
            }
            default: {
                ArrayList<EmployeeReportRow> rows = new ArrayList<>();
                do {
                    rows.add(new EmployeeReportRow(cursor.getString(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                            cursor.getString(cursor.getColumnIndexOrThrow("puesto")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("asistencia")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("falta")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("retardo")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("otro"))));
                } while (cursor.moveToNext());
                return rows;
            }
        }
    }
}
