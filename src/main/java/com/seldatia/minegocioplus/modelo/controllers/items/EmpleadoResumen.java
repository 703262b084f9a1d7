/*
 * Holds one employee's summary row: the identity, the position and the four attendance counts are
 * fixed at construction, while the four money totals stay mutable.
 */
package com.seldatia.minegocioplus.modelo.controllers.items;

public class EmpleadoResumen {

    //Identificadores
    public final long id;
    public final String nombre;
    public final String puesto;
    //Asistencias
    public final int asistencia;
    public final int falta;
    public final int retardo;
    public final int otro;
    //Finanzas
    public double salario;
    public double compras;
    public double ventas;
    public double comision;

    public EmpleadoResumen(long id, String nombre, String puesto, int asistencia, int falta, int retardo, int otro, double salario, double compras, double ventas, double comision) {
        this.id = id;
        this.nombre = nombre;
        this.puesto = puesto;
        this.asistencia = asistencia;
        this.falta = falta;
        this.retardo = retardo;
        this.otro = otro;
        this.salario = salario;
        this.compras = compras;
        this.ventas = ventas;
        this.comision = comision;
    }
}
