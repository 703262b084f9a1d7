package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Producto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Kind 2: the legacy waste ("merma") as Merma of the imported product of the same name during the
 * import of an old backup; a row whose product is gone is left out.
 */
public final class WasteRowMapper implements DB_MiNegocioRetro.RequestSearchObject {
    public final int kind;
    public final CallbackHub hub;
    public final HashMap productos;

    public WasteRowMapper(int kind, CallbackHub hub, HashMap productos) {
        this.kind = kind;
        this.hub = hub;
        this.productos = productos;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        ArrayList mermas = new ArrayList();
        do {
            Producto producto = productos == null ? null : (Producto) productos.get(cursor.getString(cursor.getColumnIndexOrThrow("nombre")));
            if (producto == null)
                continue;
            double costo = cursor.getDouble(cursor.getColumnIndexOrThrow("p_compra"));
            mermas.add(new Merma(cursor.getLong(cursor.getColumnIndexOrThrow("folio")), producto.getId(),
                    VentaRetroMapper.fecha(cursor.getString(cursor.getColumnIndexOrThrow("fecha")), null),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")), costo, costo,
                    cursor.getString(cursor.getColumnIndexOrThrow("descripcion"))));
        } while (cursor.moveToNext());
        return mermas;
    }
}
