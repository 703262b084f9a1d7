package unnamed;

/**
 * One row of the summary by client, supplier or employee: how many transactions (count), their
 * total and the amount already paid, so total - amount is still owed. registrado tells whether
 * the person is stored or only typed; key groups the rows that share a name.
 */
public final class IdentificadorSummary {
    public final long id;
    public final String label;
    public final boolean registrado;
    public double amount;
    public double total;
    public int count = 1;
    public String key;
    public String title;

    public IdentificadorSummary(long id, String label, boolean registrado, double amount, double total) {
        this.id = id;
        this.label = label;
        this.registrado = registrado;
        this.amount = amount;
        this.total = total;
    }
}
