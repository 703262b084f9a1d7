/*
 * Attendance record for an employee, stored in the empleado_asistencia table. save and delete run
 * their SQL inside ControllerDB.persistenciaMultiple and signal failure by throwing SQLException
 * from the lambda. saveMigrar writes to a database handle the caller supplies. Records compare
 * equal by id alone.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.Nullable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.Modelo;

public class Asistencia extends Modelo {
    /**
     * Values for tipo.
     */
    public static final int ASISTENCIA_TIPO = 10;
    public static final int FALTA_TIPO = 20;
    public static final int RETARDO_TIPO = 30;
    public static final int OTRO_TIPO = 40;

    private long id;
    private String fecha;
    private long empleado;
    private int tipo;
    private String info;

    public Asistencia(long id, String fecha, long empleado, int tipo, String info) {
        this.id = id;
        this.fecha = fecha;
        this.empleado = empleado;
        this.tipo = tipo;
        this.info = info;
    }

    @Override
    public boolean save(Context context) {
        // When id is set it is included, so a conflicting row is replaced. For NEW_OBJECT the id
        // is left out and the database assigns one.
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            ContentValues values = new ContentValues();
            Log.d("traza", "event id:" + this.empleado);
            if (id != AppConfig.NEW_OBJECT)
                values.put("id", id);
            values.put("fecha", fecha);
            values.put("empleado", empleado);
            values.put("tipo", tipo);
            values.put("info", info);

            long newId = db.insertWithOnConflict("empleado_asistencia", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // insertWithOnConflict returns -1 on error. A positive row id is copied into id, so a
            // later save or delete targets that row.
            if (newId > 0)
                id = newId;
            else
                throw new SQLException();
        });
    }

    /**
     * Reuses the caller's ContentValues, cleared first so keys from the previous record do not
     * carry over. id is always written, and a plain insert returning -1 on failure gives false.
     */
    public boolean saveMigrar(SQLiteDatabase db, ContentValues values) {
        values.clear();

        values.put("id", id);
        values.put("fecha", fecha);
        values.put("empleado", empleado);
        values.put("tipo", tipo);
        values.put("info", info);

        return db.insert("empleado_asistencia", null, values) > 0;
    }

    @Override
    public boolean delete(Context context) {
        // The id is formatted straight into the where clause; for example, id 15 gives "id=15".
        String where = String.format("%s=%s", "id", id);
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            // Deleting no row counts as a failure.
            if (db.delete("empleado_asistencia", where, null) < 1)
                throw new SQLException();
        });
    }


    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        // Any two records of this class with the same id are equal, even if fecha or tipo differ.
        return ((Asistencia) obj).getId() == this.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does, which keeps it consistent
        // with equals.
        return (int) (id ^ (id >>> 32));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public long getEmpleado() {
        return empleado;
    }

    public void setEmpleado(long empleado) {
        this.empleado = empleado;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Deletes every record whose fecha is less than date, which is bound as a parameter. Matching
     * no rows does not throw, and the result of persistenciaMultiple is ignored.
     */
    public static void cleanTime(Context context, String date) {
        new ControllerDB<>(context).persistenciaMultiple(db -> {
            db.delete(
                    "empleado_asistencia",
                    String.format("%s<?", "fecha"), new String[]{String.valueOf(date)});
        });
    }

}
