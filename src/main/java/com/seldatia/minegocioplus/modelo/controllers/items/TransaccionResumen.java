/*
 * Holds an immutable summary line for one transaction type: its count, its total and three extra
 * amounts whose meaning the class does not fix.
 */
package com.seldatia.minegocioplus.modelo.controllers.items;

public class TransaccionResumen {

    public final int tipo;
    public final int num;
    public final double total;
    public final double extra;
    public final double extra2;
    public final double extra3;

    public TransaccionResumen(int tipo, int num, double total, double extra, double extra2, double extra3) {
        this.tipo = tipo;
        this.num = num;
        this.total = total;
        this.extra = extra;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }
}
