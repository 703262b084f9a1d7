/*
 * Looks up the six labels of a commission row once, when the holder is built, so binding only sets
 * their text. The click listener comes from the adapter's extra field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

/**
 * A commission row (item_comision). The whole row is the action view, tagged with its commission.
 */
public final class ComisionHolder extends BaseViewHolder {
    public final ItemListAdapter list;
    public final TextView labelFecha, labelPeriodo, labelFormaPago, labelMonto, labelNotas, labelPorcentaje;
    public final View actionView;

    public ComisionHolder(ItemListAdapter list, View view) {
        super(view);
        this.list = list;
        labelFecha = view.findViewById(R.id.labFecha);
        labelPeriodo = view.findViewById(R.id.labFechas);
        labelFormaPago = view.findViewById(R.id.labFormaPago);
        labelMonto = view.findViewById(R.id.labPago);
        labelNotas = view.findViewById(R.id.labInfo);
        labelPorcentaje = view.findViewById(R.id.labComision);
        actionView = view;
        // The cast throws ClassCastException unless extra holds a View.OnClickListener. A null
        // extra leaves the row with no handler.
        actionView.setOnClickListener((View.OnClickListener) list.extra);
    }
}
