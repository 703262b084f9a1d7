package unnamed;

/**
 * One row of the day and history reports: a transaction or one of its payments. folio is the
 * shown number or label, identificador the client, supplier, category or employee, categoria the
 * transaction type (10 sale ... 90 rental), tipo the kind of row the query gave (payment or whole
 * transaction). total is the amount and cantidad the profit or, for loans, the balance.
 */
public final class DayInfo {
    public final long id;
    public final String folio;
    public final String fecha;
    public String identificador;
    public final String formaPago;
    public final int estado;
    public double total;
    public final double cantidad;
    public final int categoria;
    public final int tipo;

    public DayInfo(long id, String folio, String fecha, String identificador, String formaPago, int estado,
                   double total, double cantidad, int categoria, int tipo) {
        this.id = id;
        this.folio = folio;
        this.fecha = fecha;
        this.identificador = identificador;
        this.formaPago = formaPago;
        this.estado = estado;
        this.total = total;
        this.cantidad = cantidad;
        this.categoria = categoria;
        this.tipo = tipo;
    }
}
