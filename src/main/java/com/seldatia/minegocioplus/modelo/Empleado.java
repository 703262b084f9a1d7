package com.seldatia.minegocioplus.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.interfaces.Modelo;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.CursorRowParser;
import unnamed.DbAccess;
import unnamed.ParcelCreator;

/**
 * Employee, a row of "empleado". In seller mode (200) the seller is an employee too. Sales and
 * purchases link employees through transaccion_etiqueta with tipo 20. asistencias, pagosNomina and
 * pagosComision are loaded by the detail screen and are not stored by save.
 */
public class Empleado extends Modelo implements Parcelable, SimpleSelectItem {
    public static final String TAG = "empleado";
    public static final Creator<Empleado> CREATOR = new ParcelCreator(8);

    private long id;
    private String nombre;
    private String puesto;
    private Double salario;
    private String telefono;
    private String correo;
    private String info;
    private String direccion;

    private List asistencias;
    private List pagosNomina;
    private List pagosComision;

    /**
     * Unsaved employee with no data; the pickers use it as the reference of their item type.
     */
    public Empleado() {
        this(AppConfig.NEW_OBJECT, null, null, null, null, null, null, null);
    }

    public Empleado(long id, String nombre, String puesto, Double salario, String telefono, String correo, String info, String direccion) {
        this.id = id;
        this.nombre = nombre;
        this.puesto = puesto;
        this.salario = salario;
        this.telefono = telefono;
        this.correo = correo;
        this.info = info;
        this.direccion = direccion;
    }

    /**
     * Only an unsaved employee (id -1) is inserted; its id is set after the insert succeeds.
     */
    @Override
    public boolean save(Context context) {
        if (this.id != AppConfig.NEW_OBJECT) {
            return false;
        }
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            long id = db.insertOrThrow(TAG, null, valores(new ContentValues()));
            if (id <= 0) {
                throw new SQLException();
            }
            this.id = id;
        });
    }

    /**
     * Removing no row counts as failure.
     */
    @Override
    public boolean delete(Context context) {
        return new ControllerDB<>(context).persistenciaMultiple(db -> {
            if (db.delete(TAG, "id=?", new String[]{String.valueOf(this.id)}) <= 0) {
                throw new SQLException();
            }
        });
    }

    /**
     * Import of a backup: the caller's db and reused cv; the stored id is kept when positive.
     */
    public boolean insertEmpleado(ContentValues cv, SQLiteDatabase db) {
        cv.clear();
        if (this.id > 0) {
            cv.put("id", this.id);
        }
        long id = db.insert(TAG, null, valores(cv));
        if (id <= 0) {
            return false;
        }
        this.id = id;
        return true;
    }

    /**
     * New base salary (null clears it), inside the caller's transaction.
     */
    public void saveAmount(Double salario, SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("salario", salario);
        if (db.update(TAG, cv, "id=?", new String[]{String.valueOf(this.id)}) <= 0) {
            throw new SQLException();
        }
        this.salario = salario;
    }

    private ContentValues valores(ContentValues cv) {
        cv.put("nombre", this.nombre);
        cv.put("puesto", this.puesto);
        cv.put("salario", this.salario);
        cv.put("telefono", this.telefono);
        cv.put("correo", this.correo);
        cv.put("info", this.info);
        cv.put("direccion", this.direccion);
        return cv;
    }

    @Override
    public String getItemText() {
        return this.nombre;
    }

    /**
     * Active employees (status 100) by name; null when there are none.
     */
    @Override
    public List<SimpleSelectItem> getAllItem(Context context) {
        List empleados = (List) new DbAccess(context).queryTableObject(TAG, null, "status=100", "nombre", null, new CursorRowParser(8));
        return empleados == null ? null : new ArrayList<SimpleSelectItem>(empleados);
    }

    /**
     * Only creating is offered (null item and a name): employees are edited and deleted from
     * their own screen, so any other request returns null.
     */
    @Override
    public SimpleSelectItem transaccionItem(Context context, SimpleSelectItem dato, String concepto) {
        if (dato != null || concepto == null) {
            return null;
        }
        Empleado empleado = new Empleado(AppConfig.NEW_OBJECT, concepto, null, null, null, null, null, null);
        return empleado.save(context) ? empleado : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as ParcelCreator reads it; salario may be null, so it goes as a value.
        dest.writeLong(id);
        dest.writeString(nombre);
        dest.writeString(puesto);
        dest.writeValue(salario);
        dest.writeString(telefono);
        dest.writeString(correo);
        dest.writeString(info);
        dest.writeString(direccion);
    }

    public long getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getPuesto() {
        return puesto;
    }

    public Double getSalario() {
        return salario;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getCorreo() {
        return correo;
    }

    public String getInfo() {
        return info;
    }

    public String getDireccion() {
        return direccion;
    }

    public List getAsistencias() {
        return asistencias;
    }

    public void setAsistencias(List asistencias) {
        this.asistencias = asistencias;
    }

    public List getPagosNomina() {
        return pagosNomina;
    }

    public void setPagosNomina(List pagosNomina) {
        this.pagosNomina = pagosNomina;
    }

    public List getPagosComision() {
        return pagosComision;
    }

    public void setPagosComision(List pagosComision) {
        this.pagosComision = pagosComision;
    }
}
