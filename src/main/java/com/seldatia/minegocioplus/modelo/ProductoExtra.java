package com.seldatia.minegocioplus.modelo;

/**
 * A manufactura listed among the products (CategoryQueryResult kind 2): precio already holds the
 * final price, and tipoPorcentaje keeps how its margin was added (10 porcentaje, 20 monto fijo).
 */
public class ProductoExtra extends Producto {

    private int tipoPorcentaje;

    public ProductoExtra(long id, String clave, String nombre, double costoPromedio, double costo, double precio,
                         String preciosAdicionalJson, String info, int status, Unidad unidad, Categoria categoria,
                         double cantidad, double reserva, int prototipo) {
        super(id, clave, nombre, costoPromedio, costo, precio, preciosAdicionalJson, info, status, unidad,
                categoria, cantidad, reserva, prototipo);
    }

    public final void setTipoPorcentaje(int tipoPorcentaje) {
        this.tipoPorcentaje = tipoPorcentaje;
    }
}
