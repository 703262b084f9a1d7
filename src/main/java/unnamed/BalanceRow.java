package unnamed;

/**
 * One row of the balance summary query: a transaction count and its totals.
 */
public final class BalanceRow {
    public final int num;
    public final double total;
    public final double extra;
    public final double extra2;
    public final double extra3;

    // The mapper passes the query's total column second and its extra column third: the report
    // sums the paid rows' extra (their payments) and the credit rows' total (payments received).
    public BalanceRow(int num, double extra, double total, double extra2, double extra3) {
        this.num = num;
        this.total = total;
        this.extra = extra;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }
}
