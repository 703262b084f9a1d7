/*
 * Immutable holder for two doubles, v and c, and a long, i, all set once by the constructor.
 */
package com.seldatia.minegocioplus.modelo.gsn;

public class ItemTransaccionProduccion {
    public final double v;
    public final double c;
    public final long i;

    public ItemTransaccionProduccion(double v, double c, long i) {
        this.i = i;
        this.v = v;
        this.c = c;
    }
}
