/*
 * Holds one grouped total: a fixed id, identifier and alias, plus a mutable quantity, total,
 * profit and optional extra id. The two constructors differ only in whether that extra id is
 * supplied.
 */
package com.seldatia.minegocioplus.modelo.controllers.items;

public class GrupoAtributoItem {

    public final long id;
    public final String identificador;
    public final String alias;
    public double cantidad;
    public double total;
    public double ganancia;
    /**
     * Boxed so that it can be null; the six-argument constructor always leaves it null, so readers
     * must handle that case.
     */
    public Long idExtra;

    public GrupoAtributoItem(long id, String identificador, String alias, double cantidad, double total, double ganancia, Long idExtra) {
        this.id = id;
        this.identificador = identificador;
        this.alias = alias;
        this.cantidad = cantidad;
        this.total = total;
        this.ganancia = ganancia;
        this.idExtra = idExtra;
    }

    public GrupoAtributoItem(long id, String identificador, String alias, double cantidad, double total, double ganancia) {
        this.id = id;
        this.identificador = identificador;
        this.alias = alias;
        this.cantidad = cantidad;
        this.total = total;
        this.ganancia = ganancia;
        this.idExtra = null;
    }
}
