/*
 * Holds an immutable row with an id, identifier and alias, plus four numeric values whose meaning
 * the class leaves to the caller.
 */
package com.seldatia.minegocioplus.modelo.controllers.items;

public class GrupoAtributoMultipleItem {

    public final long id;
    public final String identificador;
    public final String alias;
    //POSIBLES PARAMETROS
    public final double param1;
    public final double param2;
    public final double param3;
    public final double param4;

    public GrupoAtributoMultipleItem(long id, String identificador, String alias, double param1, double param2, double param3, double param4) {
        this.id = id;
        this.identificador = identificador;
        this.alias = alias;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }
}
