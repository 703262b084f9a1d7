/*
 * Shows a list of TransaccionPago payments, one item_pago row each, with date, payment method and
 * amount. setItems sorts the list with PagoSortComparator(24) before notifying, so rows appear in
 * that order. onCreateViewHolder finds the three labels and attaches the optional click listener.
 * onBindViewHolder fills the labels and tags the row root with its payment, so the clicked view
 * carries the payment it shows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.TransaccionPago;

import java.util.Collections;
import java.util.List;

public final class PagoAdapter extends BaseItemAdapter {
    public final DateFormatter formatter;
    public final NumberFormats formatHolder;
    public final String currencySymbol;
    public List items;
    /**
     * Read once per holder in onCreateViewHolder, so it reaches only rows created after it is set.
     */
    public View.OnClickListener clickListener;

    public PagoAdapter(NumberFormats decimalFormat, DateFormatter formatter, String simbolo) {
        this.formatter = formatter;
        this.formatHolder = decimalFormat;
        currencySymbol = simbolo;
    }

    @Override
    public final int getItemCount() {
        // items stays null until setItems is first called, and the list then shows no rows.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder h, int position) {
        PagoViewHolder holder = (PagoViewHolder) h;
        TransaccionPago pagoCliente = (TransaccionPago) items.get(position);
        holder.labFecha.setText(formatter.formatDate(pagoCliente.getFecha()));
        // A payment without a FormaPago shows the sin_informacion string instead of a name.
        holder.labFormaPago.setText(pagoCliente.getFormaPago() == null ? holder.itemView.getContext().getString(R.string.sin_informacion)
                : pagoCliente.getFormaPago().getNombre());
        // The currency symbol and the amount formatted by decimalFormat go together into labPago
        // through SharedUtils.setConcatenatedText.
        SharedUtils.setConcatenatedText(currencySymbol,
                formatHolder.decimalFormat.format(pagoCliente.getPago()), holder.labPago);
        holder.root.setTag(pagoCliente);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = SharedUtils.inflateLayout(parent, R.layout.item_pago, parent, false);
        PagoViewHolder holder = new PagoViewHolder(view);
        holder.root = view;
        holder.labFecha = (TextView) view.findViewById(R.id.labFecha);
        holder.labFormaPago = (TextView) view.findViewById(R.id.labFormaPago);
        holder.labPago = (TextView) view.findViewById(R.id.labPago);
        if (clickListener != null) view.setOnClickListener(clickListener);
        return holder;
    }

    public final void setItems(List venta) {
        // Collections.sort works in place, so the caller's list is reordered too.
        Collections.sort(venta, new PagoSortComparator(24));
        this.items = venta;
        notifyDataSetChanged();
    }
}
