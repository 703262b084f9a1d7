package unnamed;

import android.database.Cursor;

import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Unidad;

import java.util.HashMap;
import java.util.List;

/**
 * Products of the legacy database (producto joined with categorias) during the import of an old
 * backup, keyed by name, the only reference the old sale and purchase lines keep. Each one takes
 * the next item id of counter; its old key (the name of its image file) goes to imageIds with the
 * new id. The old table has no unit, so the first unit is given.
 */
public final class ProductoRetroMapper implements DB_MiNegocioRetro.RequestSearchObject {
    public final List units;
    public final long[] counter;
    public final HashMap imageIds;

    public ProductoRetroMapper(List units, long[] counter, HashMap imageIds) {
        this.units = units;
        this.counter = counter;
        this.imageIds = imageIds;
    }

    @Override
    public final Object requestBDObject(Cursor cursor) {
        HashMap productos = new HashMap();
        Unidad unidad = units == null || units.isEmpty() ? null : (Unidad) units.get(0);
        do {
            long id = ++counter[0];
            String key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
            String nombre = cursor.getString(cursor.getColumnIndexOrThrow("nombreProducto"));
            double costo = cursor.getDouble(cursor.getColumnIndexOrThrow("p_compra"));
            int categoriaIndex = cursor.getColumnIndexOrThrow("idCategoria");
            Categoria categoria = cursor.isNull(categoriaIndex) ? null
                    : new Categoria(cursor.getLong(categoriaIndex), cursor.getString(cursor.getColumnIndexOrThrow("nombreCategoria")));
            productos.put(nombre, new Producto(id, key, nombre, costo, costo,
                    cursor.getDouble(cursor.getColumnIndexOrThrow("p_venta")),
                    cursor.getString(cursor.getColumnIndexOrThrow("precios_extra_venta")),
                    cursor.getString(cursor.getColumnIndexOrThrow("descripcion")),
                    ItemRecord.ACTIVO_STATUS, unidad, categoria,
                    cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("reserva")), ItemRecord.PRODUCTO_PROTOTIPO));
            imageIds.put(key, id);
        } while (cursor.moveToNext());
        return productos;
    }
}
