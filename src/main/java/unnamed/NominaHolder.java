package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

/**
 * A payroll receipt row (item_nomina). The whole row is the action view, tagged with its receipt.
 */
public final class NominaHolder extends BaseViewHolder {
    public final ItemListAdapter list;
    public final TextView labelFecha, labelFormaPago, labelMonto, labelNotas;
    public final View actionView;

    public NominaHolder(ItemListAdapter list, View view) {
        super(view);
        this.list = list;
        labelFecha = view.findViewById(R.id.labFecha);
        labelFormaPago = view.findViewById(R.id.labFormaPago);
        labelMonto = view.findViewById(R.id.labPago);
        labelNotas = view.findViewById(R.id.labInfo);
        actionView = view;
        actionView.setOnClickListener((View.OnClickListener) list.extra);
    }
}
