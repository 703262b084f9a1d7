package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 15: the legacy "categoria_nominal" rows (name, type) as the categories of extra income and
 * expense during the import of an old backup; each takes the next id of ids, after the built-in
 * ones.
 */
public final class NominalCategoryMapper implements DB_MiNegocioRetro.RequestSearchList {
    public final int kind;
    public final int[] ids;

    public NominalCategoryMapper(int kind, int[] ids) {
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    public final List requestBDList(Cursor cursor) {
        ArrayList categorias = new ArrayList();
        do {
            categorias.add(new CategoryItem(cursor.getInt(cursor.getColumnIndexOrThrow("tipo")), ++ids[0],
                    cursor.getString(cursor.getColumnIndexOrThrow("categoria")).toUpperCase()));
        } while (cursor.moveToNext());
        return categorias;
    }
}
