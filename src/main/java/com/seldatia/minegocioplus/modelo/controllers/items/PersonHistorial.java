/*
 * Holds an immutable credit-history summary for one person: name and alias, counts of credit and
 * paid records, and the total, credit and payment amounts, all fixed at construction.
 */
package com.seldatia.minegocioplus.modelo.controllers.items;

public class PersonHistorial {

    public final String nombre;
    public final String alias;
    public final int numCredito;
    public final int numPagado;
    public final double total;
    public final double credito;
    public final double pagos;

    public PersonHistorial(String nombre, String alias, int numCredito, int numPagado, double total, double credito, double pagos) {
        this.nombre = nombre;
        this.alias = alias;
        this.numCredito = numCredito;
        this.numPagado = numPagado;
        this.total = total;
        this.credito = credito;
        this.pagos = pagos;
    }
}
