package com.seldatia.minegocioplus.modelo;

/**
 * One business of the app: the file name of its database and its name. A new business has no
 * database yet (null); it is given one when it is chosen.
 */
public class Negocio {
    private final String baseDatos;
    private final String nombre;

    public Negocio(String baseDatos, String nombre) {
        this.baseDatos = baseDatos;
        this.nombre = nombre;
    }

    public String getBaseDatos() {
        return baseDatos;
    }

    public String getNombre() {
        return nombre;
    }
}
