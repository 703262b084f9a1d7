/*
 * Applies a typed text as a filter to the credit report's full item list, sums the matching rows,
 * and writes the total, paid and debt labels and the filter label. It then shows only the matches
 * in the grid and hides the payments container.
 */
package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Text typed in the credit report's filter by additional info (kind 21): the rows whose info
 * contains it, ignoring case, are shown with their total, paid and debt.
 */
public final class SectionCallback implements SimpleTextoModal.OnTextDone {
    public final int kind;
    public final TransaccionCreditoReporte reporte;

    public SectionCallback(int kind, TransaccionCreditoReporte reporte) {
        this.kind = kind;
        this.reporte = reporte;
    }

    @Override
    public void setOnTextDone(String text) {
        TransaccionCreditoReporte reporte = this.reporte;
        // Both sides are lowercased, so case is ignored; an empty text matches every row that has
        // info, since contains("") is true.
        String filtro = text.toLowerCase();
        List<TransaccionInfo> list = new ArrayList<>();
        double total = 0d, pagos = 0d;
        for (TransaccionInfo item : reporte.items) {
            // Rows whose info is null never match.
            if (item.info != null && item.info.toLowerCase().contains(filtro)) {
                total += item.total;
                pagos += item.getPagos();
                list.add(item);
            }
        }
        DecimalFormat format = reporte.amountFormats.decimalFormat;
        SharedUtils.setConcatenatedText(reporte.currencySymbol, format.format(total), reporte.totalLabel);
        MiscUtils.setConcatTextThree("-", reporte.currencySymbol, format.format(pagos), reporte.paymentsLabel);
        // Debt is total minus paid: with a total of 150 and 40 paid, the label reads "=" plus the
        // symbol and 110.
        MiscUtils.setConcatTextThree("=", reporte.currencySymbol, format.format(total - pagos), reporte.debtLabel);
        // The label shows the text as typed, not lowercased.
        MiscUtils.setConcatTextTwo(reporte.getString(R.string.info_adicional), ": ", text, reporte.tagLabel);
        reporte.gridAdapter.setItems(list);
        reporte.paymentsContainer.setVisibility(View.GONE);
    }
}
