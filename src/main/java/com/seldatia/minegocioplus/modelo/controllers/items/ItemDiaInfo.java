/*
 * Holds one entry of a day listing: id, folio, time, entity and payment-forms text, plus status,
 * total, profit and two int codes. Every field is public and can be reassigned after construction.
 */
package com.seldatia.minegocioplus.modelo.controllers.items;

public class ItemDiaInfo {

    public long id;
    public String folio;
    public String hora;
    public String entidad;
    public String formasPago;
    public int status;
    public double total;
    public double ganancia;
    public int tipo;
    public int indicador;

    public ItemDiaInfo(long id, String folio, String hora, String entidad, String formasPago, int status, double total, double ganancia, int tipo, int indicador) {
        this.id = id;
        this.folio = folio;
        this.hora = hora;
        this.entidad = entidad;
        this.formasPago = formasPago;
        this.status = status;
        this.total = total;
        this.ganancia = ganancia;
        this.tipo = tipo;
        this.indicador = indicador;
    }
}
