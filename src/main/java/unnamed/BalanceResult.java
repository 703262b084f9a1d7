package unnamed;

import java.util.List;

/**
 * What the balance report loads: the totals by kind of transaction (BalanceRow, ordered by tipo)
 * and the balance of the payments before the start and after the end of the period.
 */
public final class BalanceResult {
    public final List<BalanceRow> rows;
    public final double before;
    public final double after;

    public BalanceResult(List<BalanceRow> rows, double before, double after) {
        this.rows = rows;
        this.before = before;
        this.after = after;
    }
}
