package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

/**
 * Row of a payment in the history report (item_pago_reporte_1): folio, date, payment method and
 * amount.
 */
public final class PaymentReportHolder extends BaseViewHolder {
    public final TextView numberText;
    public final TextView dateText;
    public final TextView detailText;
    public final TextView amountText;

    public PaymentReportHolder(View itemView) {
        super(itemView);
        this.numberText = itemView.findViewById(R.id.labFolio);
        this.dateText = itemView.findViewById(R.id.labFecha);
        this.detailText = itemView.findViewById(R.id.labFormaPago);
        this.amountText = itemView.findViewById(R.id.labPago);
    }
}
