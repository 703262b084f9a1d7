/*
 * Groups product rows from the local database into categories, each holding its own products.
 * loadProductosByPrototipo builds a join query over items, products, categories and units for one
 * prototipo value and hands it, with a CategoryQueryResult, to DbAccess. groupByCategoria walks a
 * cursor with those columns. It opens a new CategoriaProducto whenever the category id changes and
 * adds each row's Producto to the current group.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.Context;
import android.database.Cursor;

import com.seldatia.minegocioplus.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryQueryResult;
import unnamed.DbAccess;
import unnamed.SharedUtils;

public class CategoriaProducto extends Categoria {

    /**
     * Filled by groupByCategoria with the products that share this category.
     */
    private List<Producto> productos;
    private Object tag;

    public CategoriaProducto(long id, String nombre) {
        super(id, nombre);
    }

    public static List loadProductosByPrototipo(Context context, int prototipo) {
        // Only items with status 1 and the given prototipo are selected. Categoria and unidad are
        // left joins, so products without them still come back, with null category and unit
        // columns.
        String concatIntBetween = SharedUtils.concatIntBetween(prototipo, "SELECT i.id,i.clave,i.nombre as nombreProducto,p.unidad,u.nombre as nomUnidad,p.cantidad,p.costo_promedio,p.costo,p.precio,p.reserva,p.info,p.precios_adicional_json,i.status,i.prototipo,c.id as idCategoria,c.nombre as nombreCategoria,p.porcentaje as vinculo FROM item i JOIN producto p ON i.id=p.id LEFT JOIN categoria c ON p.categoria = c.id LEFT JOIN unidad u ON p.unidad=u.id WHERE i.prototipo=", " AND i.status=1 ORDER BY nombreCategoria");
        DbAccess dbAccess = new DbAccess(context);
        return (List) dbAccess.queryRawObject(concatIntBetween, new CategoryQueryResult(context, 3));
    }

    public final List<Producto> getProductos() {
        return this.productos;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final void setProductos(List productos) {
        this.productos = productos;
    }

    public final void setTag(Object obj) {
        this.tag = obj;
    }

    // Rows arrive ordered by category; a new group starts whenever the category id changes.
    public static ArrayList groupByCategoria(Context context, Cursor cursor) {
        ArrayList arrayList = new ArrayList();
        List productos = new ArrayList();
        // The cursor must already sit on its first row, because it is read here before any move. A
        // null category id becomes group 0, named by the sin_categoria string.
        CategoriaProducto categoriaProducto = new CategoriaProducto(cursor.isNull(cursor.getColumnIndexOrThrow("idCategoria")) ? 0 : cursor.getLong(cursor.getColumnIndexOrThrow("idCategoria")), cursor.isNull(cursor.getColumnIndexOrThrow("nombreCategoria")) ? context.getString(R.string.sin_categoria) : cursor.getString(cursor.getColumnIndexOrThrow("nombreCategoria")));
        do {
            // For rows with category ids 5, 5, 0, this test is true only on the third row, so
            // group 5 gets two products and group 0 gets one.
            if ((cursor.isNull(cursor.getColumnIndexOrThrow("idCategoria")) ? 0 : cursor.getLong(cursor.getColumnIndexOrThrow("idCategoria"))) != categoriaProducto.getId()) {
                categoriaProducto.setProductos((ArrayList) productos);
                arrayList.add(categoriaProducto);
                categoriaProducto = new CategoriaProducto(cursor.isNull(cursor.getColumnIndexOrThrow("idCategoria")) ? 0 : cursor.getLong(cursor.getColumnIndexOrThrow("idCategoria")), cursor.isNull(cursor.getColumnIndexOrThrow("nombreCategoria")) ? context.getString(R.string.sin_categoria) : cursor.getString(cursor.getColumnIndexOrThrow("nombreCategoria")));
                productos = new ArrayList();
            }
            List list = productos;
            // The unit is built only when both its id and its name are present; otherwise the
            // product gets null.
            Unidad unidad = (cursor.isNull(cursor.getColumnIndexOrThrow("unidad")) || cursor.isNull(cursor.getColumnIndexOrThrow("nomUnidad"))) ? null : new Unidad(cursor.getLong(cursor.getColumnIndexOrThrow("unidad")), cursor.getString(cursor.getColumnIndexOrThrow("nomUnidad")));
            // Each product keeps a reference to the group it is placed in.
            Producto producto = new Producto(cursor.getLong(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("clave")), cursor.getString(cursor.getColumnIndexOrThrow("nombreProducto")), cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio")), cursor.getDouble(cursor.getColumnIndexOrThrow("costo")), cursor.getDouble(cursor.getColumnIndexOrThrow("precio")), cursor.getString(cursor.getColumnIndexOrThrow("precios_adicional_json")), cursor.getString(cursor.getColumnIndexOrThrow("info")), cursor.getInt(cursor.getColumnIndexOrThrow("status")), unidad, categoriaProducto, cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")), cursor.getDouble(cursor.getColumnIndexOrThrow("reserva")), cursor.getInt(cursor.getColumnIndexOrThrow("prototipo")));
            // A null porcentaje stays null instead of becoming 0.
            producto.setVinculo(cursor.isNull(cursor.getColumnIndexOrThrow("vinculo")) ? null : Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("vinculo"))));
            list.add(producto);
            productos = list;
        } while (cursor.moveToNext());
        // The last group is never flushed inside the loop, so it is added here after the cursor
        // runs out of rows.
        categoriaProducto.setProductos((ArrayList) productos);
        arrayList.add(categoriaProducto);
        return arrayList;
    }
}
