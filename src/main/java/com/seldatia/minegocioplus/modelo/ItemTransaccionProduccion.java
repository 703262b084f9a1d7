/*
 * Immutable holder whose constructor stores an id, a valor and a costo in three final public
 * fields.
 */
package com.seldatia.minegocioplus.modelo;

public class ItemTransaccionProduccion {
    public final long i;
    public final double v;
    public final double c;

    public ItemTransaccionProduccion(long id, double valor, double costo) {
        this.i = id;
        this.v = valor;
        this.c = costo;
    }
}
