/*
 * Sale record with a folio number, a customer, line items, an optional tax and a percentage
 * discount; it passes 90 to the SaleRecord constructor. computeSubtotal adds up the rounded line
 * totals. buildReceiptText builds a plain-text receipt: it takes the discount off that subtotal,
 * adds tax to the rest, and for statuses 200 and 300 subtracts payments. sendReceipt and
 * shareWithClient pass persistence callbacks to DbAccess.persistAll and return its result.
 */
package unnamed;

import android.content.Context;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class SaleReceipt extends SaleRecord {
    public String note;
    public Cliente client;
    public final ArrayList<TransaccionItem> items;
    public Impuesto tax;
    public long folioNumber;
    public double discountPercent;

    public SaleReceipt(long id, String fecha, int status, String note, ArrayList transacciones, long folio, Impuesto tax, double discount, Cliente cliente, ArrayList items) {
        super(id, fecha, status, note, 90, transacciones);
        this.folioNumber = folio;
        this.tax = tax;
        this.discountPercent = discount;
        this.client = cliente;
        this.items = items;
    }

    public final boolean sendReceipt(Context context, TransaccionItem transaccionItem, boolean b) {
        // Only statuses 100 and 200 are sent. For any other status the && short-circuits, so no
        // DbAccess is made and the method returns false.
        return (this.status == 100 || this.status == 200) && new DbAccess(context).persistAll(new PersistTransactionCallback(this, transaccionItem, b, context));
    }

    public final double computeSubtotal() {
        double sum = 0.0;
        CallbackHub hub = CallbackHub.getInstance();
        Iterator<TransaccionItem> it = items.iterator();
        while (it.hasNext()) {
            TransaccionItem item = it.next();
            // Each line is rounded by the hub before it is added, so the subtotal is a sum of
            // rounded lines. Example: quantity 2, price 10, discount factor 0.9 and percentage
            // factor 1 give 18 for that line.
            sum += hub.roundTwoDecimals(item.getCantidad() * item.getPrecio() * item.getFactorDescuento() * item.getFactorPorcentaje());
        }
        return sum;
    }

    /**
     * hideItems drops only the listed item block. The subtotal, discount, tax and total still use
     * every item.
     */
    public final String buildReceiptText(Context context, boolean hideItems) {
        StringBuilder sb = new StringBuilder();
        if (SettingsStore.isShowFolio(context)) {
            MiscUtils.appendConcatThreeThen(context.getString(R.string.folio), ": ", ((DecimalFormat) ListenerRouter.getInstance().target).format(this.folioNumber), sb, "\n");
        }
        MiscUtils.appendConcatThreeThen(context.getString(R.string.fecha), ": ", DateFormatter.getInstance().formatDate(this.fecha), sb, "\n");
        if (SettingsStore.isShowStatus(context)) {
            String string;
            // Statuses 100 and 300 both print as paid. An unknown status prints an empty value
            // after the label.
            switch (this.status) {
                case 100:
                case 300:
                    string = context.getString(R.string.pagado);
                    break;
                case 200:
                    string = context.getString(R.string.renta);
                    break;
                case 900:
                    string = context.getString(R.string.eliminado);
                    break;
                default:
                    string = "";
                    break;
            }
            MiscUtils.appendConcatThreeThen(context.getString(R.string.status), ": ", string, sb, "\n");
        }

        boolean showUnidadClave = SettingsStore.isShowUnitKey(context);
        NumberFormats formats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        String currencySymbol = SettingsStore.getCurrency(context);

        // The info text from SaleRecord is printed only when it is not empty.
        if (!StringUtils.isEmpty(info)) {
            sb.append(info).append("\n");
        }
        if (!hideItems) {
            sb.append("\n****************\n");

            for (Iterator<?> it = items.iterator(); it.hasNext(); ) {
                TransaccionItem item = (TransaccionItem) it.next();
                // Line totals in the listing use PriceCalculator.computeItemTotal times the
                // discount factor, not the formula in computeSubtotal.
                double price = PriceCalculator.computeItemTotal(item, item.getPrecio()) * item.getFactorDescuento();
                sb.append(item.getNombre());
                String extra = "";
                if (showUnidadClave) {
                    String clavePart;
                    if (StringUtils.isEmpty(item.getClave()))
                        clavePart = context.getString(R.string.sin_clave);
                    else
                        clavePart = item.getClave();

                    String unidadPart;
                    if (StringUtils.isEmpty(item.getUnidad()))
                        unidadPart = context.getString(R.string.sin_unidad);
                    else
                        unidadPart = item.getUnidad();

                    // The sin_clave or sin_unidad strings take the place of a missing key or unit.
                    extra = MiscUtils.concatFive("(", clavePart, ") (", unidadPart, ")");
                }
                sb.append(extra);
                String cantidadStr = formats.decimalFormat.format(item.getCantidad());
                String priceStr = formats.decimalFormat.format(price);
                String totalStr = formats.decimalFormat.format(item.getCantidad() * price);
                sb.append(PriceCalculator.joinToBuilder("  #", cantidadStr, "  ", currencySymbol, priceStr).append(" -> ").append(totalStr).toString());
                sb.append("\n");
            }

            sb.append("****************\n\n");
        }

        double subtotal = computeSubtotal();
        sb.append("\n");
        MiscUtils.appendConcatFourTo(context.getString(R.string.subtotal), ": ", currencySymbol, formats.decimalFormat.format(subtotal), sb);
        sb.append("\n");

        double afterItemDiscount = subtotal;
        // A zero percentage skips the discount line. Example: subtotal 200 at 10 percent gives a
        // discount of 20 before formats.round and carries 180 forward. Tax is then figured on 180,
        // so a tax value of 0.16 adds 28.8.
        if (discountPercent != 0.0) {
            double rawDiscount = getDiscountRate() * afterItemDiscount;
            double discountValue = formats.round(rawDiscount);
            double afterDiscount = afterItemDiscount - discountValue;
            MiscUtils.appendConcatFourTo(context.getString(R.string.descuento), ": -", currencySymbol, formats.decimalFormat.format(discountValue), sb);
            sb.append("\n");
            afterItemDiscount = afterDiscount;
        }

        if (this.tax != null) {
            double taxRaw = afterItemDiscount * this.tax.getValorDecimal();
            double taxValue = formats.round(taxRaw);
            double afterTax = afterItemDiscount + taxValue;
            MiscUtils.appendConcatFourTo(context.getString(R.string.impuesto), ": +", currencySymbol, formats.decimalFormat.format(taxValue), sb);
            sb.append("\n");
            afterItemDiscount = afterTax;
        }

        sb.append("\n\n");
        MiscUtils.appendConcatFourTo(context.getString(R.string.total), ": ", currencySymbol, formats.decimalFormat.format(afterItemDiscount), sb);
        sb.append("\n");

        // Payments and the remaining debt print only for statuses 200 and 300. The debt is the
        // final total minus getPagosTotal and goes negative when payments exceed it.
        if (this.status == 200 || this.status == 300) {
            double payments = getPagosTotal();
            MiscUtils.appendConcatFourTo(context.getString(R.string.pagos), ": -", currencySymbol, formats.decimalFormat.format(payments), sb);
            sb.append("\n");
            double remaining = afterItemDiscount - getPagosTotal();
            MiscUtils.appendConcatFourTo(context.getString(R.string.deuda), ": ", currencySymbol, formats.decimalFormat.format(remaining), sb);
            sb.append("\n");
        }

        return sb.toString();
    }

    public final double getDiscountRate() {
        // discountPercent is kept as a percentage, so 15 becomes a rate of 0.15.
        return this.discountPercent / 100.0;
    }

    public final boolean shareWithClient(Context context, Cliente cliente, String s) {
        // Unlike sendReceipt, this persists whatever the status is.
        return new DbAccess(context).persistAll(new PersistenceAction2(2, this, cliente, s));
    }
}
