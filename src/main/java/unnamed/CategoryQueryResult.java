/*
 * Serves three database callbacks: onResult turns a cursor into a result chosen by kind,
 * requestBDObject parses an integer out of the json column and saves it through SettingsStore, and
 * onFailure shows an alert with the exception message. Only onResult looks at kind.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB.ResultQuery;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro.RequestSearchObject;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.ProductoExtra;
import com.seldatia.minegocioplus.modelo.Unidad;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;

public final class CategoryQueryResult implements OnFailureListener, ResultQuery, RequestSearchObject {
    /**
     * 1 builds manufacture categories, 2 groups joined product rows into categories, and any other
     * value delegates to CategoriaProducto.groupByCategoria.
     */
    public final int kind;
    public final Context context;

    public CategoryQueryResult(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    // The stored value sits between marker letters whose positions are given by the digits at index 3 and 4
    @Override
    public final Object requestBDObject(Cursor cursor) {
        String string = cursor.getString(cursor.getColumnIndexOrThrow("json"));
        int parseInt;
        int parseInt2;
        String[] split;
        Context context = this.context;
        try {
            // Each of these lands in the catch and stores 0: a string shorter than five
            // characters, a non-digit at index 3 or 4, a digit above 5, a missing piece after
            // splitting, or a non-numeric piece.
            parseInt = Integer.parseInt("" + string.charAt(3));
            parseInt2 = Integer.parseInt("" + string.charAt(4));
            // Equal digits mean one marker with the number after it, so piece 1 is used. Different
            // digits mean the number lies between the two markers, so piece 0 of the text after
            // the first marker is used.
            if (parseInt == parseInt2) {
                split = string.split("" + "mvlfeg".charAt(parseInt));
                parseInt = Integer.parseInt(split[1]);
            } else {
                split = string.split("" + "mvlfeg".charAt(parseInt))[1].split("" + "mvlfeg".charAt(parseInt2));
                parseInt = Integer.parseInt(split[0]);
            }
        } catch (Exception e) {
            parseInt = 0;
            e.printStackTrace();
        }
        // The value is saved on every path, as 0 on failure, while the method always returns null.
        SettingsStore.saveSystemVr64(context, parseInt);
        return null;
    }

    @Override
    public final void onFailure(Exception exc) {
        Context context = this.context;
        Mensaje.alert(context, context.getString(R.string.error_accion) + ": " + exc.getMessage(), null);
    }

    @Override
    public final Object onResult(Cursor cursor) {
        Unidad unidad;
        switch (this.kind) {
            case 1:
                return CategoriaManufactura.fromCursor(this.context, cursor);
            case 2:
                Context context = this.context;
                ArrayList categorias = null;
                // A single row with an id below 1 returns null instead of a list. The cursor must
                // already sit on its first row, since values are read before any moveToNext.
                if (cursor.getCount() >= 2 || cursor.getLong(cursor.getColumnIndexOrThrow("id")) >= 1) {
                    categorias = new ArrayList();
                    ArrayList productos = new ArrayList();
                    // A null category becomes id 0 with the no-category label, so uncategorized
                    // rows share one group.
                    CategoriaProducto categoriaProducto = new CategoriaProducto(cursor.isNull(cursor.getColumnIndexOrThrow("categoria")) ? 0L : cursor.getLong(cursor.getColumnIndexOrThrow("categoria")), cursor.isNull(cursor.getColumnIndexOrThrow("nombreCategoria")) ? context.getString(R.string.sin_categoria) : cursor.getString(cursor.getColumnIndexOrThrow("nombreCategoria")));
                    do {
                        // Only consecutive rows are grouped, so rows must come sorted by category;
                        // a category that reappears later starts a second group.
                        if ((cursor.isNull(cursor.getColumnIndexOrThrow("categoria")) ? 0L : cursor.getLong(cursor.getColumnIndexOrThrow("categoria"))) != categoriaProducto.getId()) {
                            categoriaProducto.setProductos(productos);
                            categorias.add(categoriaProducto);
                            categoriaProducto = new CategoriaProducto(cursor.isNull(cursor.getColumnIndexOrThrow("categoria")) ? 0L : cursor.getLong(cursor.getColumnIndexOrThrow("categoria")), cursor.isNull(cursor.getColumnIndexOrThrow("nombreCategoria")) ? context.getString(R.string.sin_categoria) : cursor.getString(cursor.getColumnIndexOrThrow("nombreCategoria")));
                            productos = new ArrayList<>();
                        }
                        if (cursor.isNull(cursor.getColumnIndexOrThrow("unidad")) || cursor.isNull(cursor.getColumnIndexOrThrow("nomUnidad"))) {
                            unidad = null;
                        } else {
                            unidad = new Unidad(cursor.getLong(cursor.getColumnIndexOrThrow("unidad")), cursor.getString(cursor.getColumnIndexOrThrow("nomUnidad")));
                        }
                        double precio = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                        double porcentaje = cursor.getDouble(cursor.getColumnIndexOrThrow("porcentaje"));
                        int tipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo_pocentaje"));
                        // Type 20 adds porcentaje as a fixed amount and any other type applies it
                        // as a percent, so precio 50 with porcentaje 10 gives 60 or 55. The costo
                        // column fills both cost arguments.
                        ProductoExtra productoExtra = new ProductoExtra(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("clave")), cursor.getString(cursor.getColumnIndexOrThrow("nombreManufactura")), cursor.getDouble(cursor.getColumnIndexOrThrow("costo")), cursor.getDouble(cursor.getColumnIndexOrThrow("costo")), tipo == 20 ? precio + porcentaje : ((porcentaje / 100.0d) + 1.0d) * precio, "[]", cursor.getString(cursor.getColumnIndexOrThrow("info")), cursor.getInt(cursor.getColumnIndexOrThrow("status")), unidad, categoriaProducto, precio, porcentaje, 30);
                        productoExtra.setTipoPorcentaje(tipo);
                        productos.add(productoExtra);
                    } while (cursor.moveToNext());
                    // Stores the last group, which the loop never adds because groups are only
                    // stored when the next category begins.
                    categoriaProducto.setProductos(productos);
                    categorias.add(categoriaProducto);
                }
                return categorias;
            default:
                return CategoriaProducto.groupByCategoria(this.context, cursor);
        }
    }
}
