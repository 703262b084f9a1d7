package unnamed;

/**
 * One block of the balance report (520): the paid part of a kind of transaction (count, amount,
 * profit) and its credit part (count, amount, payments received). Sales also carry the profit
 * still to come from the credit sales and the tax of both parts.
 */
public final class ReportRow {
    public final int cantidadPagado;
    public final double gananciaPagado;
    public final double totalPagado;
    public final int cantidadCredito;
    public final double gananciaCredito;
    public final double totalCredito;
    public final double gananciaPotencial;
    public final double impuestoPagado;
    public final double impuestoCredito;

    public ReportRow(int cantidadPagado, double totalPagado, double gananciaPagado, int cantidadCredito,
                     double totalCredito, double gananciaCredito, double gananciaPotencial,
                     double impuestoPagado, double impuestoCredito) {
        this.cantidadPagado = cantidadPagado;
        this.gananciaPagado = gananciaPagado;
        this.totalPagado = totalPagado;
        this.cantidadCredito = cantidadCredito;
        this.gananciaCredito = gananciaCredito;
        this.totalCredito = totalCredito;
        this.gananciaPotencial = gananciaPotencial;
        this.impuestoPagado = impuestoPagado;
        this.impuestoCredito = impuestoCredito;
    }

    public ReportRow(int cantidadPagado, double totalPagado, double gananciaPagado, int cantidadCredito,
                     double totalCredito, double gananciaCredito) {
        this(cantidadPagado, totalPagado, gananciaPagado, cantidadCredito, totalCredito, gananciaCredito, 0, 0, 0);
    }
}
