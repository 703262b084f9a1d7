package unnamed;

/**
 * One payment method of the payment-method report (518): what came in from sales and extra
 * income and what went out to purchases and extra expenses through it.
 */
public final class PaymentSummary {
    public final long id;
    public final String name;
    public double ventas;
    public double compras;
    public double ingresosExtra;
    public double gastosExtra;

    public PaymentSummary(long id, String name, double ventas, double compras, double ingresosExtra, double gastosExtra) {
        this.id = id;
        this.name = name;
        this.ventas = ventas;
        this.compras = compras;
        this.ingresosExtra = ingresosExtra;
        this.gastosExtra = gastosExtra;
    }
}
