package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.modal.IdentificadorResumenModal;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Pick in the person summary of the loans report (CreditoReporteClickListener): position 2 lists
 * the loans given (60) and 1 the loans received (70), so only the rows of that kind are matched,
 * as DelegatingListener2 (4) does for the other credit reports.
 */
public final class LoanIdentifierListener implements IdentificadorResumenModal.IdentificadorSelect {
    public final int position;
    public final int kind;
    public final TransaccionCreditoReporte reporte;

    public LoanIdentifierListener(int position, int kind, TransaccionCreditoReporte reporte) {
        this.position = position;
        this.kind = kind;
        this.reporte = reporte;
    }

    @Override
    public void indentificadorSelectListener(long id, boolean isRegistrado) {
        int tipo = this.position == 2 ? 60 : 70;
        List<TransaccionInfo> data = new ArrayList<>();
        double total = 0d, pending = 0d;
        for (TransaccionInfo item : this.reporte.items) {
            if (item.tipo != tipo) continue;
            // A registered person groups all its loans; an unregistered one is the loan itself.
            if (isRegistrado ? item.idIdentificador != null && item.idIdentificador == id : item.id == id) {
                total += item.total;
                pending += item.getPagos();
                data.add(item);
            }
        }
        this.reporte.paymentsContainer.setVisibility(isRegistrado ? View.VISIBLE : View.GONE);
        DecimalFormat format = this.reporte.amountFormats.decimalFormat;
        SharedUtils.setConcatenatedText(this.reporte.currencySymbol, format.format(total), this.reporte.totalLabel);
        MiscUtils.setConcatTextThree("-", this.reporte.currencySymbol, format.format(pending), this.reporte.paymentsLabel);
        MiscUtils.setConcatTextThree("=", this.reporte.currencySymbol, format.format(total - pending), this.reporte.debtLabel);
        this.reporte.tagLabel.setText(data.size() > 0 ? data.get(0).identificador : "");
        this.reporte.gridAdapter.setItems(data);
    }

    @Override
    public void exportInfoPDF(List data) {
        new DelegatingListener2(4, this.reporte).exportInfoPDF(data);
    }
}
