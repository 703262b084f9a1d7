/*
 * A loan record with an amount, an interest rate and a contact, built on the payments, type, date,
 * status and info it inherits from SaleRecord. insert and addPago both write through
 * DbAccess.persistAll with a PersistenceAction2 of a different kind. getPaymentMethodNames
 * summarises the payment list. buildSummary produces a shareable multi-line text with subtotal,
 * interest and total, plus payments and remaining debt when the status is 200 or 300.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LoanItem extends SaleRecord {
    public TransaccionPago payment;

    public final double amount;
    public final double interestRate;
    /**
     * The contact may be a String, a Cliente or a Proveedor. buildSummary prints a contact line
     * only for these three types.
     */
    public final Object contact;

    public LoanItem(long id, String date, int status, String info, int kind, ArrayList payments, Object contact, double amount, double interestRate) {
        super(id, date, status, info, kind, payments);
        this.contact = contact;
        this.amount = amount;
        this.interestRate = interestRate;
    }

    /**
     * Collects method names as HashMap keys, so each name appears once and the order follows the
     * map, not the payments. Payments without a method are ignored. The leading ", " is stripped,
     * and null is returned when no payment has a method. For example, methods Cash, Card, Cash
     * give "Cash, Card" in map order.
     */
    public final String getPaymentMethodNames() {
        HashMap hashMap = new HashMap();
        Iterator it = this.pagos.iterator();
        while (it.hasNext()) {
            TransaccionPago pago = (TransaccionPago) it.next();
            if (pago.getFormaPago() != null) {
                hashMap.put(pago.getFormaPago().getNombre(), "");
            }
        }
        StringBuilder sb = new StringBuilder();
        Iterator it2 = hashMap.entrySet().iterator();
        while (it2.hasNext()) {
            sb.append(", ").append((String) ((Map.Entry) it2.next()).getKey());
        }
        if (hashMap.size() > 0) {
            return sb.toString().replaceFirst(", ", "");
        }
        return null;
    }

    public final boolean insert(Context context) {
        ContentValues contentValues = new ContentValues();
        // Only an unsaved record (id == -1) is written. For any other id the call returns false
        // without touching the database.
        return this.id == -1 && new DbAccess(context).persistAll(new PersistenceAction2(this, contentValues, context, 1));
    }

    /**
     * The payment that settles the loan: status 300 and the scheduled payments removed
     * (PersistenceAction2 kind 3). Loans of type 70 store the amount negated, as
     * PrestamoDetail.OnPago does; in memory the payment keeps its positive amount.
     */
    public final boolean addPago(Context context, TransaccionPago pago) {
        pago.setPago(this.tipo == 70 ? pago.getPago() * -1.0d : pago.getPago());
        // The save result is captured before the amount is restored, so the return value reflects
        // the write even though the payment's amount changes afterwards.
        boolean saved = new DbAccess(context).persistAll(new PersistenceAction2(3, this, pago, context));
        pago.setPago(Math.abs(pago.getPago()));
        return saved;
    }

    public final String buildSummary(Context context) {
        StringBuilder sb = new StringBuilder();
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        String currency = SettingsStore.getCurrency(context);
        sb.append(context.getString(R.string.prestamo)).append("\n\n");
        MiscUtils.appendConcatThreeThen(context.getString(R.string.fecha), ": ", DateFormatter.getInstance().formatDate(this.fecha), sb, "\n\n");
        // Status 200 prints as active; every other status prints as paid.
        sb.append(context.getString(R.string.status)).append(": ").append(context.getString(this.status == 200 ? R.string.activo : R.string.pagado));
        if (!StringUtils.isEmpty(this.info)) {
            sb.append("\n\n").append(this.info);
        }
        Object obj = this.contact;
        if (obj != null) {
            if (obj instanceof String) {
                sb.append("\n\n").append(String.format("%s: %s", context.getString(R.string.contacto), obj));
            } else if (obj instanceof Cliente) {
                sb.append("\n\n").append(context.getString(R.string.contacto)).append(": ").append(((Cliente) obj).getNombre());
            } else if (obj instanceof Proveedor) {
                sb.append("\n\n").append(context.getString(R.string.contacto)).append(": ").append(((Proveedor) obj).getNombre());
            }
        }
        sb.append("\n\n");
        MiscUtils.appendConcatFourTo(context.getString(R.string.subtotal), ": ", currency, numberFormats.decimalFormat.format(this.amount), sb);
        sb.append("\n");
        // Interest is the rounded percentage of the amount, and the total adds that rounded value.
        // For example, amount 1000 at rate 5 gives interest 50 and total 1050; with payments of
        // 300, the debt shown is 750.
        double interestAmount = numberFormats.round((this.interestRate / 100.0d) * this.amount);
        sb.append(SharedUtils.concat5(context.getString(R.string.interes), " (", numberFormats.decimalFormat.format(this.interestRate), "%): + ", currency).append(numberFormats.decimalFormat.format(interestAmount)).toString());
        sb.append("\n");
        double total = this.amount + interestAmount;
        MiscUtils.appendConcatFourTo(context.getString(R.string.total), ": ", currency, numberFormats.decimalFormat.format(total), sb);
        sb.append("\n");
        int status = this.status;
        // The payment and debt lines appear only for statuses 200 and 300. getPagosTotal is called
        // once for each line.
        if (status == 200 || status == 300) {
            MiscUtils.appendConcatFourTo(context.getString(R.string.pagos), ": -", currency, numberFormats.decimalFormat.format(getPagosTotal()), sb);
            sb.append("\n");
            MiscUtils.appendConcatFourTo(context.getString(R.string.deuda), ": ", currency, numberFormats.decimalFormat.format(total - getPagosTotal()), sb);
            sb.append("\n");
        }
        return sb.toString();
    }
}
