/*
 * Turns a query cursor into DayInfo report rows, and mode picks one of four mappings. Modes 0, 2
 * and the default each keep the last ind-0 row of two chosen tipo values as summaries and split
 * the other rows of those tipos into two lists, returning a four-element array. Mode 1 builds one
 * list, prices every row by its tipo, merges status-100 rows that share an id and sorts the
 * result. Every branch reads the current row before calling moveToNext, so the cursor must already
 * sit on a row. Folio numbers are formatted through listenerRouter.target, which is cast to
 * DecimalFormat.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class TransactionResultMapper implements ControllerDB.ResultQuery {
    /**
     * Any value other than 0, 1 or 2 falls to the default branch, which maps rows exactly as mode
     * 2 does.
     */
    public final int mode;
    public final ReportQueries reportQueries;
    /**
     * Its target must be a DecimalFormat, because each folio label casts it, and any other type
     * throws ClassCastException at the first folio row.
     */
    public final ListenerRouter listenerRouter;

    public TransactionResultMapper(ReportQueries reportQueries, ListenerRouter listenerRouter, int mode) {
        this.mode = mode;
        this.reportQueries = reportQueries;
        this.listenerRouter = listenerRouter;
    }

    @Override
    public final Object onResult(Cursor cursor) {
        ReportQueries reportQueries = this.reportQueries;
        ListenerRouter listenerRouter = this.listenerRouter;
        switch (this.mode) {
            case 0: {
                // Throws NullPointerException at once if reportQueries is null, before any row is
                // read.
                reportQueries.getClass();
                ArrayList purchases = new ArrayList();
                ArrayList loans = new ArrayList();
                DayInfo loanSummary = null;
                DayInfo purchaseSummary = null;
                // The do/while reads the current row before advancing, so the caller must have
                // moved the cursor onto its first row. Reading at an invalid position fails
                // instead of yielding an empty result.
                do {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
                    // so the query must supply every column read in the branch taken.
                    int ind = cursor.getInt(cursor.getColumnIndexOrThrow("ind"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                    // Rows with ind 0 are summary rows
                    if (ind == 0) {
                        // Only tipo 20 and 70 produce a summary. A later ind-0 row of the same
                        // tipo replaces the earlier one, and ind-0 rows of other tipos are
                        // ignored.
                        if (type == 20) {
                            // Summary rows pass precio and costo where detail rows pass amount and
                            // earnings, use "#" as label and pass null where detail rows pass "".
                            purchaseSummary = new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    "#",
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    type,
                                    ind);
                        } else if (type == 70) {
                            loanSummary = new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    "#",
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    type,
                                    ind);
                        }
                    } else {
                        double amount;
                        double earnings;
                        String label;
                        if (type != 20) {
                            if (type != 70) {
                                // Rows of other tipos get zeros here but are added to neither list
                                // below.
                                amount = 0.0d;
                                earnings = 0.0d;
                                label = "";
                            } else {
                                amount = cursor.getDouble(cursor.getColumnIndexOrThrow("tot"));
                                // Earnings are tot scaled up by the interes percentage: tot 1000
                                // with interes 5 gives 1000 × 1.05 = 1050.
                                earnings = (cursor.getDouble(cursor.getColumnIndexOrThrow("interes")) / 100.0d + 1.0d) * amount;
                                label = reportQueries.context.getString(R.string.me_prestan);
                            }
                        } else {
                            // Amount is costo plus the imc percentage, and a NULL imc counts as 0:
                            // costo 200 with imc 16 gives 232, while a NULL imc leaves 200.
                            amount = ((cursor.isNull(cursor.getColumnIndexOrThrow("imc"))
                                            ? 0.0d
                                            : cursor.getDouble(cursor.getColumnIndexOrThrow("imc")) / 100.0d)
                                    + 1.0d)
                                    * cursor.getDouble(cursor.getColumnIndexOrThrow("costo"));
                            long folio = cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
                            label = ((DecimalFormat) listenerRouter.target).format(folio);
                            earnings = 0.0d;
                        }
                        // Tipo 70 rows go to loans and tipo 20 rows to purchases. Both pass the
                        // row's own ind as the last argument.
                        if (type == 70) {
                            loans.add(new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    label,
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    "",
                                    status,
                                    amount,
                                    earnings,
                                    type,
                                    ind));
                        } else if (type == 20) {
                            purchases.add(new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    label,
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    "",
                                    status,
                                    amount,
                                    earnings,
                                    type,
                                    ind));
                        }
                    }
                } while (cursor.moveToNext());
                // Either summary stays null when the cursor held no ind-0 row of its tipo.
                return new Object[] {purchases, loans, purchaseSummary, loanSummary};
            }
            case 1: {
                // Reading the context throws NullPointerException first if reportQueries is null,
                // so no separate check is needed here.
                Context context = reportQueries.context;
                ArrayList entries = new ArrayList();
                // Keyed by the row id (boxed to Long), this map holds one entry per id for
                // status-100 rows. Later rows with that id are folded into the stored entry.
                HashMap map = new HashMap();
                do {
                    int ind = cursor.getInt(cursor.getColumnIndexOrThrow("ind"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                    // The grouping value passed to DayInfo in place of ind. Ind-0 rows get 100
                    // when status is 100 and 200 otherwise, and every other row gets its own ind.
                    int groupInd = 100;
                    double amount;
                    double earnings;
                    if (ind == 0) {
                        if (status != 100) {
                            groupInd = 200;
                        }
                        double price;
                        // For ind-0 rows only tipo 10 starts with a margin of precio minus
                        // costo_promedio. Every other tipo starts with price and earnings at 0.
                        if (type == 10) {
                            price = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                            earnings = price - cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio"));
                        } else {
                            price = 0.0d;
                            earnings = 0.0d;
                        }
                        // Only when status is not 100 is earnings recomputed from the payment made
                        // (pago).
                        if (groupInd == 200) {
                            if (type == 10) {
                                double tax = cursor.isNull(cursor.getColumnIndexOrThrow("imv"))
                                        ? 0.0d
                                        : cursor.getDouble(cursor.getColumnIndexOrThrow("imv")) / 100.0d;
                                // Scales the margin by the share of the taxed price that pago
                                // covers. With precio 100, costo_promedio 60, imv 16 and pago 58
                                // the margin is 40 and the taxed price 116, so earnings are 58 ×
                                // 40 / 116 = 20.
                                earnings = cursor.getDouble(cursor.getColumnIndexOrThrow("pago")) * earnings
                                        / ((tax + 1.0d) * price);
                            } else if (type == 90) {
                                // Tipo 90 takes precio as earnings, replacing the 0 set above.
                                earnings = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                            } else if (type == 60) {
                                // The interest share of a payment that includes interest is pago ×
                                // i / (1 + i). With interes 25, i is 0.25, 1/i is 4, and pago 125
                                // gives 125 / 5 = 25.
                                double interest;
                                if (cursor.isNull(cursor.getColumnIndexOrThrow("interes"))) {
                                    interest = 0.0d;
                                } else {
                                    interest = cursor.getDouble(cursor.getColumnIndexOrThrow("interes")) / 100.0d;
                                }
                                // A NULL, zero or negative interes gives 0 and never reaches 1.0 /
                                // interest, which would divide by zero.
                                if (interest > 0.0d) {
                                    earnings = cursor.getDouble(cursor.getColumnIndexOrThrow("pago"))
                                            / ((1.0d / interest) + 1.0d);
                                } else {
                                    earnings = 0.0d;
                                }
                            }
                        }
                        // Every ind-0 row takes pago as its amount. The price computed above feeds
                        // only earnings.
                        amount = cursor.getDouble(cursor.getColumnIndexOrThrow("pago"));
                        // Drops tipo 60 rows whose pago is 0 or less and tipo 70 rows whose pago
                        // is 0 or more. In a do/while, continue jumps to the condition, so
                        // moveToNext still runs and the loop goes on with the next row.
                        if ((type == 60 && amount <= 0.0d) || (type == 70 && amount >= 0.0d)) {
                            continue;
                        }
                    } else if (type != 10) {
                        if (type != 20) {
                            if (type != 30 && type != 40) {
                                if (type != 60 && type != 70) {
                                    if (type != 90) {
                                        // Tipos with no branch here, such as 50 and 80, still get
                                        // a label and client below but carry amount and earnings
                                        // of 0.
                                        groupInd = ind;
                                        amount = 0.0d;
                                        earnings = 0.0d;
                                    } else {
                                        double tax = cursor.isNull(cursor.getColumnIndexOrThrow("imr"))
                                                ? 0.0d
                                                : cursor.getDouble(cursor.getColumnIndexOrThrow("imr")) / 100.0d;
                                        double price = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                                        earnings = price - cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio"));
                                        groupInd = ind;
                                        // With precio 50, imr 10 and costo_promedio 30 this gives
                                        // amount 55 and earnings 20, and a NULL imr counts as 0.
                                        amount = (tax + 1.0d) * price;
                                    }
                                } else {
                                    // Tipos 60 and 70 share one formula: tot 1000 with interes 5
                                    // gives amount 1000 and earnings 1050.
                                    amount = cursor.getDouble(cursor.getColumnIndexOrThrow("tot"));
                                    earnings = (cursor.getDouble(cursor.getColumnIndexOrThrow("interes")) / 100.0d + 1.0d)
                                            * amount;
                                    groupInd = ind;
                                }
                            } else {
                                // Tipos 30 and 40 take the total column as amount and never have
                                // earnings.
                                amount = cursor.getDouble(cursor.getColumnIndexOrThrow("total"));
                                groupInd = ind;
                                earnings = 0.0d;
                            }
                        } else {
                            // Same purchase formula as mode 0: costo 200 with imc 16 gives 232.
                            amount = ((cursor.isNull(cursor.getColumnIndexOrThrow("imc"))
                                            ? 0.0d
                                            : cursor.getDouble(cursor.getColumnIndexOrThrow("imc")) / 100.0d)
                                    + 1.0d)
                                    * cursor.getDouble(cursor.getColumnIndexOrThrow("costo"));
                            groupInd = ind;
                            earnings = 0.0d;
                        }
                    } else {
                        double tax = cursor.isNull(cursor.getColumnIndexOrThrow("imv"))
                                ? 0.0d
                                : cursor.getDouble(cursor.getColumnIndexOrThrow("imv")) / 100.0d;
                        double price = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                        earnings = price - cursor.getDouble(cursor.getColumnIndexOrThrow("costo_promedio"));
                        // With precio 100, imv 16 and costo_promedio 60 this gives amount 116 and
                        // earnings 40. A NULL imv counts as 0.
                        amount = (tax + 1.0d) * price;
                        groupInd = ind;
                    }
                    String label;
                    String client;
                    // Label and client depend only on tipo, whatever the ind. For tipos 10 and 90
                    // the client falls back from cliente to cliente_temp and then to "".
                    if (type == 10) {
                        client = cursor.isNull(cursor.getColumnIndexOrThrow("cliente"))
                                ? cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp"))
                                        ? ""
                                        : cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp"))
                                : cursor.getString(cursor.getColumnIndexOrThrow("cliente"));
                        // Each tipo with a folio reads its own column: vfolio for 10, cfolio for
                        // 20 and rfolio for 90.
                        long folio = cursor.getLong(cursor.getColumnIndexOrThrow("vfolio"));
                        label = ((DecimalFormat) listenerRouter.target).format(folio);
                    } else if (type == 20) {
                        long folio = cursor.getLong(cursor.getColumnIndexOrThrow("cfolio"));
                        label = ((DecimalFormat) listenerRouter.target).format(folio);
                        client = cursor.getString(cursor.getColumnIndexOrThrow("proveedor"));
                    } else if (type == 30) {
                        // Tipos 30 to 80 take their label from string resources. The client comes
                        // from categoria or empleado, or is "" for tipos 60 and 70.
                        label = context.getString(R.string.ingreso);
                        client = cursor.getString(cursor.getColumnIndexOrThrow("categoria"));
                    } else if (type == 40) {
                        label = context.getString(R.string.gasto);
                        client = cursor.getString(cursor.getColumnIndexOrThrow("categoria"));
                    } else if (type == 50) {
                        label = context.getString(R.string.salario);
                        client = cursor.getString(cursor.getColumnIndexOrThrow("empleado"));
                    } else if (type == 60) {
                        label = context.getString(R.string.yo_presto);
                        client = "";
                    } else if (type == 70) {
                        label = context.getString(R.string.me_prestan);
                        client = "";
                    } else if (type == 80) {
                        label = context.getString(R.string.comision);
                        client = cursor.getString(cursor.getColumnIndexOrThrow("empleado"));
                    } else if (type == 90) {
                        client = cursor.isNull(cursor.getColumnIndexOrThrow("cliente"))
                                ? cursor.isNull(cursor.getColumnIndexOrThrow("cliente_temp"))
                                        ? ""
                                        : cursor.getString(cursor.getColumnIndexOrThrow("cliente_temp"))
                                : cursor.getString(cursor.getColumnIndexOrThrow("cliente"));
                        long folio = cursor.getLong(cursor.getColumnIndexOrThrow("rfolio"));
                        label = ((DecimalFormat) listenerRouter.target).format(folio);
                    } else {
                        // Any other tipo gets empty label and client but is still added to the
                        // result.
                        label = "";
                        client = "";
                    }
                    // Unlike the other modes, each row here also carries its forma_pago column.
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    DayInfo dayInfo = new DayInfo(
                            id,
                            label,
                            cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                            client,
                            cursor.getString(cursor.getColumnIndexOrThrow("forma_pago")),
                            status,
                            amount,
                            earnings,
                            type,
                            groupInd);
                    // Rows with status 100 and the same id are merged into one entry
                    if (status == 100) {
                        // The first status-100 row for an id is stored. Each later one appends ",
                        // " plus its identificador (when not null) and adds its total, and the
                        // stored row's other fields stay as they were. Totals 10 and 15 with
                        // identificadors "0001" and "0002" merge into 25 and "0001, 0002".
                        if (map.containsKey(id)) {
                            DayInfo existing = (DayInfo) map.get(id);
                            if (dayInfo.identificador != null) {
                                existing.identificador = existing.identificador + ", " + dayInfo.identificador;
                            }
                            double total = existing.total;
                            existing.total = dayInfo.total + total;
                        } else {
                            map.put(id, dayInfo);
                        }
                    } else {
                        // Rows with any other status are kept one by one, even when ids repeat.
                        entries.add(dayInfo);
                    }
                } while (cursor.moveToNext());
                entries.addAll(map.values());
                // SortComparator(11) sets the final order. Collections.sort is stable, so entries
                // that compare equal keep the order they were added in, with merged entries after
                // the unmerged ones.
                Collections.sort(entries, new SortComparator(11));
                return entries;
            }
            case 2: {
                reportQueries.getClass();
                // Same shape as mode 0, but summaries and lists are built from tipo 10 and 60 rows
                // instead of 20 and 70.
                ArrayList sales = new ArrayList();
                ArrayList loans = new ArrayList();
                DayInfo loanSummary = null;
                DayInfo saleSummary = null;
                do {
                    int ind = cursor.getInt(cursor.getColumnIndexOrThrow("ind"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                    if (ind == 0) {
                        // Summaries come from ind-0 rows of tipo 10 or 60, and a later one of the
                        // same tipo replaces the earlier one.
                        if (type == 10) {
                            saleSummary = new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    "#",
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    type,
                                    ind);
                        } else if (type == 60) {
                            loanSummary = new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    "#",
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    type,
                                    ind);
                        }
                    } else {
                        double amount;
                        double earnings;
                        String label;
                        if (type != 10) {
                            if (type != 60) {
                                amount = 0.0d;
                                earnings = 0.0d;
                                label = "";
                            } else {
                                // Same loan formula as mode 0, labelled with the yo_presto string:
                                // tot 1000 with interes 5 gives earnings 1050.
                                amount = cursor.getDouble(cursor.getColumnIndexOrThrow("tot"));
                                earnings = (cursor.getDouble(cursor.getColumnIndexOrThrow("interes")) / 100.0d + 1.0d) * amount;
                                label = reportQueries.context.getString(R.string.yo_presto);
                            }
                        } else {
                            double tax = cursor.isNull(cursor.getColumnIndexOrThrow("imv")) ? 0.0d : cursor.getDouble(cursor.getColumnIndexOrThrow("imv")) / 100.0d;
                            double price = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                            // Here the margin uses costo, not costo_promedio as in mode 1. With
                            // precio 100, costo 60 and imv 16, amount is 116 and earnings are 40.
                            earnings = price - cursor.getDouble(cursor.getColumnIndexOrThrow("costo"));
                            long folio = cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
                            label = ((DecimalFormat) listenerRouter.target).format(folio);
                            amount = (tax + 1.0d) * price;
                        }
                        // Tipo 60 rows go to loans and tipo 10 rows to sales, and rows of any
                        // other tipo are dropped. These rows pass null where mode 0 passes "".
                        if (type == 60 && ind != 0) {
                            loans.add(new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    label,
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    null,
                                    status,
                                    amount,
                                    earnings,
                                    type,
                                    ind));
                        } else if (type == 10 && ind != 0) {
                            sales.add(new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    label,
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    null,
                                    status,
                                    amount,
                                    earnings,
                                    type,
                                    ind));
                        }
                    }
                } while (cursor.moveToNext());
                // Either summary stays null when no ind-0 row of its tipo was seen.
                return new Object[] {sales, loans, saleSummary, loanSummary};
            }
            // Repeats the mode 2 mapping line for line, so any mode value other than 0, 1 or 2
            // produces the same lists and summaries as mode 2.
            default: {
                reportQueries.getClass();
                ArrayList sales = new ArrayList();
                ArrayList loans = new ArrayList();
                DayInfo saleSummary = null;
                DayInfo loanSummary = null;
                do {
                    int ind = cursor.getInt(cursor.getColumnIndexOrThrow("ind"));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("tipo"));
                    if (ind == 0) {
                        if (type == 10) {
                            saleSummary = new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    "#",
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    type,
                                    ind);
                        } else if (type == 60) {
                            loanSummary = new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    "#",
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    null,
                                    status,
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("precio")),
                                    cursor.getDouble(cursor.getColumnIndexOrThrow("costo")),
                                    type,
                                    ind);
                        }
                    } else {
                        double amount;
                        double earnings;
                        String label;
                        if (type != 10) {
                            if (type != 60) {
                                amount = 0.0d;
                                earnings = 0.0d;
                                label = "";
                            } else {
                                amount = cursor.getDouble(cursor.getColumnIndexOrThrow("tot"));
                                earnings = (cursor.getDouble(cursor.getColumnIndexOrThrow("interes")) / 100.0d + 1.0d) * amount;
                                label = reportQueries.context.getString(R.string.yo_presto);
                            }
                        } else {
                            double tax = cursor.isNull(cursor.getColumnIndexOrThrow("imv")) ? 0.0d : cursor.getDouble(cursor.getColumnIndexOrThrow("imv")) / 100.0d;
                            double price = cursor.getDouble(cursor.getColumnIndexOrThrow("precio"));
                            earnings = price - cursor.getDouble(cursor.getColumnIndexOrThrow("costo"));
                            long folio = cursor.getLong(cursor.getColumnIndexOrThrow("folio"));
                            label = ((DecimalFormat) listenerRouter.target).format(folio);
                            amount = (tax + 1.0d) * price;
                        }
                        if (type == 60 && ind != 0) {
                            loans.add(new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    label,
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    null,
                                    status,
                                    amount,
                                    earnings,
                                    type,
                                    ind));
                        } else if (type == 10 && ind != 0) {
                            sales.add(new DayInfo(
                                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                    label,
                                    cursor.getString(cursor.getColumnIndexOrThrow("fecha")),
                                    "",
                                    null,
                                    status,
                                    amount,
                                    earnings,
                                    type,
                                    ind));
                        }
                    }
                } while (cursor.moveToNext());
                // Returned in the same order as mode 2: sales, loans, sale summary and loan
                // summary.
                return new Object[] {sales, loans, saleSummary, loanSummary};
            }
        }
    }
}
