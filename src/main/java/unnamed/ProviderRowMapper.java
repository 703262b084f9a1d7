package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Proveedor;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 19: the legacy "proveedor" rows as Proveedor during the import of an old backup (the
 * contact is the name, the comment the info); ids are kept and maxId[0] ends at the highest one.
 */
public final class ProviderRowMapper implements DB_MiNegocioRetro.RequestSearchList {
    public final int kind;
    public final long[] maxId;

    public ProviderRowMapper(int kind, long[] maxId) {
        this.kind = kind;
        this.maxId = maxId;
    }

    @Override
    public final List requestBDList(Cursor cursor) {
        ArrayList proveedores = new ArrayList();
        do {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
            maxId[0] = Math.max(maxId[0], id);
            proveedores.add(new Proveedor(id, cursor.getString(cursor.getColumnIndexOrThrow("contacto")),
                    cursor.getString(cursor.getColumnIndexOrThrow("empresa")),
                    cursor.getString(cursor.getColumnIndexOrThrow("telefono1")),
                    cursor.getString(cursor.getColumnIndexOrThrow("correo")),
                    cursor.getString(cursor.getColumnIndexOrThrow("comentario")), null));
        } while (cursor.moveToNext());
        return proveedores;
    }
}
