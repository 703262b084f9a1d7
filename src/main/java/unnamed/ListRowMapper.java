package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;

import java.util.ArrayList;

/**
 * Rows of the legacy database (BD_MiNegocio) during the import of an old backup. Kind 8: the
 * "categorias" table as Categoria (folio, nombre). Kind 9: "forma_pago" as FormaPago (id_forma_pago,
 * nombre). Ids are kept.
 */
public final class ListRowMapper implements DB_MiNegocioRetro.RequestSearchObject {
    public final int kind;

    public ListRowMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        ArrayList list = new ArrayList();
        do {
            if (kind == 8)
                list.add(new Categoria(cursor.getLong(cursor.getColumnIndexOrThrow("folio")), cursor.getString(cursor.getColumnIndexOrThrow("nombre"))));
            else
                list.add(new FormaPago(cursor.getLong(cursor.getColumnIndexOrThrow("id_forma_pago")), cursor.getString(cursor.getColumnIndexOrThrow("nombre"))));
        } while (cursor.moveToNext());
        return list;
    }
}
