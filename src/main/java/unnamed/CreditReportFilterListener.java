/*
 * Responds to two filter choices on a credit transaction report: picking a person identifier or
 * picking a tag. Each handler scans the report's items and keeps the matching ones. It then writes
 * the total, the payments and the remaining difference into the report's labels, using the
 * report's currency symbol and decimal format. Finally it hands the matches to the grid adapter.
 * Only identifier selection in multi-select mode shows the payments container; editItem does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.IdentificadorResumenModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class CreditReportFilterListener implements IdentificadorResumenModal.VendedorIdentificadorSelect, SimpleSelectItemModal.OnItemListener {
    public final TransaccionCreditoReporte report;

    public CreditReportFilterListener(TransaccionCreditoReporte report) {
        this.report = report;
    }

    @Override
    public final void editItem(SimpleSelectItem simpleSelectItem) {
    }

    /**
     * In multi-select mode, every item whose identificadorPerson equals identifier is summed.
     * Otherwise identifier is compared with idVendedor as text, so total and paid become that
     * single item's values. A null identifier throws on equals.
     */
    @Override
    public final void indentificadorSelectListener(String identifier, boolean multiSelect) {
        ArrayList list = new ArrayList();
        TransaccionCreditoReporte report = this.report;
        double paid = 0.0d;
        double total = 0.0d;

        // The loop breaks on the first match or when the items run out; items that do not match
        // are skipped.
        if (multiSelect) {
            Iterator it = report.items.iterator();
            while (it.hasNext()) {
                TransaccionInfo item = (TransaccionInfo) it.next();
                if (identifier.equals(item.identificadorPerson)) {
                    total += item.total;
                    paid += item.getPagos();
                    list.add(item);
                }
            }
            report.paymentsContainer.setVisibility(View.VISIBLE);
        } else {
            // Only the first matching entry is taken
            Iterator it = report.items.iterator();
            while (true) {
                if (it.hasNext()) {
                    TransaccionInfo item = (TransaccionInfo) it.next();
                    if (identifier.equals(String.valueOf(item.idVendedor))) {
                        total = item.total;
                        paid = item.getPagos();
                        list.add(item);
                    } else {
                        continue;
                    }
                }
                break;
            }
            report.paymentsContainer.setVisibility(View.GONE);
        }

        // For matches totalling 100 with 30 paid, the three labels get 100, 30 and 70, each with
        // the currency symbol and the "-" and "=" markers.
        SharedUtils.setConcatenatedText(report.currencySymbol, report.amountFormats.decimalFormat.format(total), report.totalLabel);
        MiscUtils.setConcatTextThree("-", report.currencySymbol, report.amountFormats.decimalFormat.format(paid), report.paymentsLabel);
        MiscUtils.setConcatTextThree("=", report.currencySymbol, report.amountFormats.decimalFormat.format(total - paid), report.debtLabel);
        // With no match the tag label is emptied; otherwise it shows the first match's
        // identificador.
        report.tagLabel.setText(list.size() > 0 ? ((TransaccionInfo) list.get(0)).identificador : "");
        report.gridAdapter.setItems(list);
    }

    /**
     * Every item whose etiquetas contains the selected tag's name is summed and shown.
     */
    @Override
    public final void selectItem(SimpleSelectItem simpleSelectItem) {
        double paid = 0.0d;
        Etiqueta selectedTag = (Etiqueta) simpleSelectItem;
        ArrayList<TransaccionInfo> list = new ArrayList<>();
        // Matches the tag as one element of a comma-separated list
        Pattern compile = Pattern.compile("(^|.*,{1})" + Pattern.quote(String.valueOf(selectedTag.getNombre())) + "(,{1}.*|$)");
        TransaccionCreditoReporte report = this.report;
        double total = 0.0d;
        for (TransaccionInfo entry : report.items) {
            // Items with null etiquetas are skipped rather than tested.
            if (entry.etiquetas != null && compile.matcher(entry.etiquetas).matches()) {
                total += entry.total;
                paid += entry.getPagos();
                list.add(entry);
            }
        }
        SharedUtils.setConcatenatedText(report.currencySymbol, report.amountFormats.decimalFormat.format(total), report.totalLabel);
        MiscUtils.setConcatTextThree("-", report.currencySymbol, report.amountFormats.decimalFormat.format(paid), report.paymentsLabel);
        MiscUtils.setConcatTextThree("=", report.currencySymbol, report.amountFormats.decimalFormat.format(total - paid), report.debtLabel);
        MiscUtils.setConcatTextTwo(report.getString(R.string.etiquetas), ": ", selectedTag.getNombre(), report.tagLabel);
        report.gridAdapter.setItems(list);
        // The payments container is hidden whether or not anything matched.
        report.paymentsContainer.setVisibility(View.GONE);
    }
}
