/*
 * Handles payments and employee selection for a credit-transaction report fragment. A payment
 * below the total outstanding debt is spread over the grid's rows in sorted order. It settles
 * whole debts until the money runs short and partly pays the next one, then a confirmation dialog
 * lists the outcome and hands the plan to ReceiptConfirmListener. Picking an employee filters the
 * report's items by tag and refreshes the totals labels and the grid.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public final class CreditPaymentHandler implements PagoModal.SetOnPago, SimpleSelectItemModal.OnItemListener {
    /**
     * Fragment whose grid, items, labels and number formats both callbacks read and update.
     */
    public final TransaccionCreditoReporte reporte;
    public CreditPaymentHandler(final TransaccionCreditoReporte reporte) {
        this.reporte = reporte;
    }

    @Override
    public void OnPago(final TransaccionPago pago) {
        final TransaccionCreditoReporte fragment = this.reporte;
        double paid = 0.0;
        double owed = 0.0;
        for (final TransaccionInfo paymentEntry : (List<TransaccionInfo>)fragment.gridAdapter.data) {
            owed += paymentEntry.total;
            paid += paymentEntry.getPagos();
        }
        if (paid + pago.getPago() < owed) {
            final List<TransaccionInfo> data = (List<TransaccionInfo>)fragment.gridAdapter.data;
            // Sorting a copy leaves the grid's own row order untouched.
            final ArrayList<TransaccionInfo> list = new ArrayList<>(data);
            Collections.sort(list, new ColumnComparator(12));
            final ArrayList<TransaccionInfo> list2 = new ArrayList<>();
            double remaining = pago.getPago();
            TransaccionInfo paymentEntry2 = null;
            // Whole debts are settled in sorted order; any remainder partially pays the next one.
            for (final TransaccionInfo paymentEntry3 : list) {
                // Example: sorted debts of 100, 50 and 80 with a payment of 170 settle the first
                // two, leaving 20, and the third becomes the partial entry paid 20. A row with no
                // debt always counts as settled.
                final double debt = paymentEntry3.total - paymentEntry3.getPagos();
                if (debt <= remaining) {
                    list2.add(paymentEntry3);
                    remaining -= debt;
                }
                else {
                    // When the remainder is exactly zero nothing is partly paid, so paymentEntry2
                    // stays null.
                    if (remaining > 0.0) {
                        paymentEntry2 = paymentEntry3;
                    }
                    break;
                }
            }
            final StringBuilder sb = new StringBuilder();
            // The header is written only when at least one debt is settled in full.
            if (list2.size() > 0) {
                sb.append(fragment.getString(R.string.ventas_seran_liquidadas) + ":");
                sb.append("\n");
            }
            for (final TransaccionInfo paymentEntry4 : list2) {
                sb.append(fragment.getString(R.string.folio) + ":" + paymentEntry4.folio + "-> " + fragment.getString(R.string.fecha) + ":" + paymentEntry4.fecha + "-> " + fragment.getString(R.string.deuda) + ":" + fragment.amountFormats.decimalFormat.format(paymentEntry4.total - paymentEntry4.getPagos()) + "");
                sb.append("\n");
            }
            if (paymentEntry2 != null) {
                sb.append("\n");
                sb.append(fragment.getString(R.string.pago_transaccion) + ":");
                sb.append("\n");
                sb.append(fragment.getString(R.string.folio) + ":" + paymentEntry2.folio + "-> " + fragment.getString(R.string.fecha) + ":" + paymentEntry2.fecha + "-> " + fragment.getString(R.string.deuda) + ":" + fragment.amountFormats.decimalFormat.format(paymentEntry2.total - paymentEntry2.getPagos()) + " - " + fragment.getString(R.string.pago) + ":" + fragment.amountFormats.decimalFormat.format(remaining) + "");
                sb.append("\n");
            }
            // The check option starts from the stored "recibos_confirm" preference, true when
            // unset. The listener receives the settled rows, the partial row, the leftover amount
            // and the original payment.
            Mensaje.confirmCheck(fragment.activity, PriceCalculator.concat3(fragment.getString(R.string.confirmar_pago), "/", fragment.getString(R.string.pago)), sb.toString(), fragment.getString(R.string.crear_recibos), fragment.activity.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("recibos_confirm", true), new ReceiptConfirmListener(fragment, list2, paymentEntry2, remaining, pago), fragment.getString(R.string.continuar), fragment.getString(R.string.cancelar));
            return;
        }
        // Reached when the new payment covers all outstanding debt; MultiClickListener gets code
        // 21 and this handler.
        Mensaje.confirm(fragment.activity, null, fragment.getString(R.string.pago_mayor_deudas), new MultiClickListener(21, this), null);
    }

    @Override
    public void OnPagoRemove(final TransaccionPago transaccionPago) {
    }

    @Override
    public void editItem(final SimpleSelectItem simpleSelectItem) {
    }

    @Override
    public void selectItem(final SimpleSelectItem simpleSelectItem) {
        final Empleado empleado = (Empleado)simpleSelectItem;
        final ArrayList<TransaccionInfo> list = new ArrayList<>();
        // Matches the employee as one entry of a comma-separated list.
        final Pattern compile = Pattern.compile("(^|.*,{1})" + Pattern.quote(String.valueOf(empleado.getNombre())) + "(,{1}.*|$)");
        final TransaccionCreditoReporte fragment = this.reporte;
        double total = 0.0;
        double paid = 0.0;
        for (final TransaccionInfo paymentEntry : fragment.items) {
            if (paymentEntry.etiquetas != null && compile.matcher(paymentEntry.etiquetas).matches()) {
                total += paymentEntry.total;
                paid += paymentEntry.getPagos();
                list.add(paymentEntry);
            }
        }
        // The labels show the total, the payments and the remaining debt of the filtered rows
        // only.
        SharedUtils.setConcatenatedText(fragment.currencySymbol, fragment.amountFormats.decimalFormat.format(total), fragment.totalLabel);
        MiscUtils.setConcatTextThree("-", fragment.currencySymbol, fragment.amountFormats.decimalFormat.format(paid), fragment.paymentsLabel);
        MiscUtils.setConcatTextThree("=", fragment.currencySymbol, fragment.amountFormats.decimalFormat.format(total - paid), fragment.debtLabel);
        MiscUtils.setConcatTextTwo(fragment.getString(R.string.empleado), ": ", empleado.getNombre(), fragment.tagLabel);
        // Replacing the grid data also changes what OnPago later sums and allocates.
        fragment.gridAdapter.setItems(list);
        fragment.paymentsContainer.setVisibility(View.GONE);
    }
}
