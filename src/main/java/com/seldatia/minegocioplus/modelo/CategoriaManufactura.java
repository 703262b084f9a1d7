/*
 * Groups active manufactured items (prototipo 30, status 1) under their categories, each item
 * carrying cost, average cost and price summed from its components. The two list methods run
 * aggregate SQL ordered by category name and hand the cursor to CategoryQueryResult. fromCursor
 * turns such a cursor into one CategoriaManufactura per run of equal category ids, each holding
 * its Manufactura list, and rows without a category land in a group with id 0 named by
 * R.string.sin_categoria.
 */
package com.seldatia.minegocioplus.modelo;

import android.content.Context;
import android.database.Cursor;

import com.seldatia.minegocioplus.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryQueryResult;
import unnamed.DbAccess;

public class CategoriaManufactura extends Categoria {

    /**
     * Manufacturas of this category, set by fromCursor once the group is complete.
     */
    private List<Manufactura> productos;

    public static List<CategoriaManufactura> listManufacturasConCosto(Context context) {
        // Each component adds ROUND(quantity × product-or-service cost, 2), where IFNULL 1.0
        // neutralizes the absent side: a product component with quantity 2 and cost 3.456 adds
        // 6.91, and a component that is neither adds its bare quantity. The inner join on
        // manufactura_item drops manufacturas without components; cp2 sums
        // ROUND(cantidad*costo_promedio,2) over that manufactura's produccion rows and is null
        // when it has none.
        final String consulta = "SELECT i.id,i.clave," +
                "i.nombre as nombreManufactura," +
                "m.unidad," +
                "u.nombre as nomUnidad," +
                "m.porcentaje," +
                "m.tipo_pocentaje," +
                "m.info," +
                "i.status," +
                "m.categoria," +
                "c.nombre as nombreCategoria," +
                "m.cantidad," +

                "SUM(ROUND(mp.cantidad*IFNULL(p.costo,1.0)*IFNULL(s.costo,1.0) ,2)) as costo," +
                "SUM(ROUND(mp.cantidad*IFNULL(p.costo_promedio,1.0)*IFNULL(s.costo,1.0) ,2)) as costo_promedio," +
                "SUM(ROUND(mp.cantidad*IFNULL(p.precio,1.0)*IFNULL(s.precio,1.0) ,2)) as precio, pro.cp2 " +

                "  FROM item i JOIN manufactura m ON i.id=m.id" +
                " LEFT JOIN categoria c ON m.categoria = c.id JOIN manufactura_item mp ON m.id=mp.manufactura" +
                " LEFT JOIN (SELECT manufactura,SUM(ROUND(cantidad*costo_promedio,2 )) as cp2" +
                " FROM produccion GROUP BY manufactura) pro ON m.id=pro.manufactura  LEFT JOIN producto p ON mp.item=p.id " +
                "LEFT JOIN servicio s ON mp.item=s.id " +
                "LEFT JOIN unidad u ON m.unidad=u.id " +
                "WHERE i.prototipo=30 " +
                "AND i.status=1 " +
                "GROUP BY m.id ORDER BY nombreCategoria";

        // ORDER BY nombreCategoria keeps each category's rows adjacent, which the grouping in
        // fromCursor relies on.
        return (List<CategoriaManufactura>) new DbAccess(context).queryRawObject(consulta,
                new CategoryQueryResult(context, 1));
    }

    /**
     * Same totals as listManufacturasConCosto, but without the m.cantidad and cp2 columns. The
     * rows come back as CategoriaProducto groups of ProductoExtra, priced with their margin.
     */
    public static List<CategoriaProducto> listManufacturasSinCosto(Context context) {
        final String consulta = "SELECT i.id,i.clave," +
                "i.nombre as nombreManufactura," +
                "m.unidad," +
                "u.nombre as nomUnidad," +
                "m.porcentaje," +
                "m.tipo_pocentaje," +
                "m.info," +
                "i.status," +
                "m.categoria," +
                "c.nombre as nombreCategoria," +

                "SUM(ROUND(mp.cantidad*IFNULL(p.costo,1.0)*IFNULL(s.costo,1.0) ,2)) as costo," +
                "SUM(ROUND(mp.cantidad*IFNULL(p.costo_promedio,1.0)*IFNULL(s.costo,1.0) ,2)) as costo_promedio," +
                "SUM(ROUND(mp.cantidad*IFNULL(p.precio,1.0)*IFNULL(s.precio,1.0) ,2)) as precio " +

                " FROM item i JOIN manufactura m ON i.id=m.id" +
                " LEFT JOIN categoria c ON m.categoria = c.id JOIN manufactura_item mp ON m.id=mp.manufactura" +
                " LEFT JOIN producto p ON mp.item=p.id" +
                " LEFT JOIN servicio s ON mp.item=s.id" +
                " LEFT JOIN unidad u ON m.unidad=u.id" +
                " WHERE i.prototipo=30" +
                " AND i.status=1" +
                " GROUP BY m.id ORDER BY nombreCategoria";

        // These rows lack cantidad and cp2, so fromCursor, which always reads cantidad, would
        // throw on this cursor.
        return (List<CategoriaProducto>) new DbAccess(context).queryRawObject(consulta,
                new CategoryQueryResult(context, 2));
    }

    /**
     * Requires the cursor on its first row; a new group starts whenever a row's category id
     * differs from the previous one, so rows must arrive grouped. For rows with categories null,
     * 5, 5 the result is a sin_categoria group of one and a group 5 of two.
     */
    public static ArrayList<CategoriaManufactura> fromCursor(Context context, Cursor cursor) {
        ArrayList<CategoriaManufactura> conceptoCategorias = new ArrayList<>();

        CategoriaManufactura categoria = null;
        List<Manufactura> manufacturas = new ArrayList<>();

        Unidad unidad;
        Manufactura manufactura;

        // A single row whose id is below 1 counts as no result and yields null instead of an empty
        // list.
        if (cursor.getCount() < 2 && cursor.getLong(cursor.getColumnIndexOrThrow("id")) < 1) {
            return null;
        }

        // The first group is seeded from the first row, so the loop's first comparison matches and
        // only adds to it.
        categoria = new CategoriaManufactura(
                cursor.isNull(cursor.getColumnIndexOrThrow("categoria")) ? 0 : cursor.getLong(cursor.getColumnIndexOrThrow("categoria")),
                cursor.isNull(cursor.getColumnIndexOrThrow("nombreCategoria")) ? context.getString(R.string.sin_categoria) : cursor.getString(cursor.getColumnIndexOrThrow("nombreCategoria")));

        do {

            long id = cursor.isNull(cursor.getColumnIndexOrThrow("categoria")) ? 0 : cursor.getLong(cursor.getColumnIndexOrThrow("categoria"));

            // Category change: close the current group with its list and start a fresh one for
            // this row.
            if (id != categoria.getId()) {
                categoria.productos = manufacturas;
                conceptoCategorias.add(categoria);

                categoria = new CategoriaManufactura(
                        cursor.isNull(cursor.getColumnIndexOrThrow("categoria")) ? 0 : cursor.getLong(cursor.getColumnIndexOrThrow("categoria")),
                        cursor.isNull(cursor.getColumnIndexOrThrow("nombreCategoria")) ? context.getString(R.string.sin_categoria) : cursor.getString(cursor.getColumnIndexOrThrow("nombreCategoria")));

                manufacturas = new ArrayList<>();
            }

            // A unit is built only when both its id and its name are present.
            unidad = (cursor.isNull(cursor.getColumnIndexOrThrow("unidad")) || cursor.isNull(cursor.getColumnIndexOrThrow("nomUnidad"))) ?
                    null :
                    new Unidad(cursor.getLong(cursor.getColumnIndexOrThrow("unidad")),
                            cursor.getString(cursor.getColumnIndexOrThrow("nomUnidad")));

            manufactura = new Manufactura(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("clave")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                    cursor.getString(cursor.getColumnIndexOrThrow("nombreManufactura")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("porcentaje")),
                    cursor.getString(cursor.getColumnIndexOrThrow("info")),
                    unidad,
                    categoria,
                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")));

            manufactura.porcentajeTipo = cursor.getInt(cursor.getColumnIndexOrThrow("tipo_pocentaje"));
            // A null cantidad stays null rather than becoming 0.0.
            manufactura.setCantidad((cursor.isNull(cursor.getColumnIndexOrThrow("cantidad"))) ? null : cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad")));

            // cp2 is read only when info is non-null, and a null cp2 column then reads as 0.0
            // through getDouble.
            if (manufactura.getInfo() != null) {
                manufactura.setCostoProduccion(cursor.getDouble(cursor.getColumnIndexOrThrow("cp2")));
            }
            manufacturas.add(manufactura);

        } while (cursor.moveToNext());

        // The last group is never closed inside the loop, so it is added here.
        categoria.productos = manufacturas;
        conceptoCategorias.add(categoria);

        return conceptoCategorias;
    }

    public CategoriaManufactura(long id, String nombre) {
        super(id, nombre);
    }

    public final List<Manufactura> getProductos() {
        return this.productos;
    }

    public final void setProductos(List<Manufactura> productos) {
        this.productos = productos;
    }

}
