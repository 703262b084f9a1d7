/*
 * Immutable holder for a local ad's id, title, summary, expiry date, thumbnail, link and type, all
 * set once in the constructor and read through getters.
 */
package com.seldatia.minegocioplus.modelo;

public class AdLocal {
    /**
     * A value for tipo; it is the only type constant defined here.
     */
    public static final int SIMPLE_TIPO = 100;
    private final String id;
    private final String titulo;
    private final String resumen;
    private final String fechaCaducidad;
    private final String thumb;
    private final String link;
    private final int tipo;

    /**
     * Arguments follow the field order, and each value is stored as given.
     */
    public AdLocal(String id,String titulo, String resumen, String fechaCaducidad, String thumb, String link, int tipo) {
        this.id=id;
        this.titulo = titulo;
        this.resumen = resumen;
        this.fechaCaducidad = fechaCaducidad;
        this.thumb = thumb;
        this.link = link;
        this.tipo = tipo;
    }

    public String getId(){
        return this.id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getResumen() {
        return resumen;
    }

    public String getLink() {
        return link;
    }

    public String getFechaCaducidad() {
        return fechaCaducidad;
    }

    public String getThumb() {
        return thumb;
    }

    public int getTipo() {
        return tipo;
    }
}
