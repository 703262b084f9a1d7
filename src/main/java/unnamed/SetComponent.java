package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.modelo.Categoria;

import java.util.ArrayList;

/**
 * Reads the rows of the categoria table (kind 29, Categoria.listAll) into Categoria objects. The
 * cursor is already on its first row.
 */
public final class SetComponent implements ControllerDB.ResultQuery {
    public final int kind;

    public SetComponent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        ArrayList<Categoria> categorias = new ArrayList<>();
        do {
            categorias.add(new Categoria(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("nombre"))));
        } while (cursor.moveToNext());
        return categorias;
    }
}
