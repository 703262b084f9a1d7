package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

/**
 * Row of a person's transactions in the history report (item_reporte_dia_info_2): folio, date,
 * the person and payment method columns (hidden there), amount, total and status.
 */
public final class DayInfoHolder extends BaseViewHolder {
    public final TextView titleText;
    public final TextView dateText;
    public final View detailLayout;
    public final TextView amountText;
    public final TextView totalText;
    public final View iconView;
    public final TextView statusText;

    public DayInfoHolder(View itemView) {
        super(itemView);
        this.titleText = itemView.findViewById(R.id.labFolio);
        this.dateText = itemView.findViewById(R.id.labHora);
        this.detailLayout = itemView.findViewById(R.id.labEntidad);
        this.amountText = itemView.findViewById(R.id.labTotal);
        this.totalText = itemView.findViewById(R.id.labGanancia);
        this.iconView = itemView.findViewById(R.id.labFormaPago);
        this.statusText = itemView.findViewById(R.id.labStatus);
    }
}
