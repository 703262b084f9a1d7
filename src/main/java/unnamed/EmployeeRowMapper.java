package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Empleado;

import java.util.ArrayList;

/**
 * Kind 8: the legacy "empleado" rows as Empleado during the import of an old backup (the label is
 * the position, the payment the salary); ids are kept.
 */
public final class EmployeeRowMapper implements DB_MiNegocioRetro.RequestSearchObject {
    public final int kind;

    public EmployeeRowMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        ArrayList empleados = new ArrayList();
        do {
            int pagoIndex = cursor.getColumnIndexOrThrow("pago");
            empleados.add(new Empleado(cursor.getLong(cursor.getColumnIndexOrThrow("folio")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nombre")),
                    cursor.getString(cursor.getColumnIndexOrThrow("etiqueta")),
                    cursor.isNull(pagoIndex) ? null : cursor.getDouble(pagoIndex),
                    cursor.getString(cursor.getColumnIndexOrThrow("telefono1")),
                    cursor.getString(cursor.getColumnIndexOrThrow("correo")),
                    cursor.getString(cursor.getColumnIndexOrThrow("info_adicional")), null));
        } while (cursor.moveToNext());
        return empleados;
    }
}
