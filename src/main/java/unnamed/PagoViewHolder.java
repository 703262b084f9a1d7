package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Row of PagoAdapter: one payment with its date, payment method and amount.
 */
public final class PagoViewHolder extends BaseViewHolder {
    public View root;
    public TextView labFecha;
    public TextView labFormaPago;
    public TextView labPago;

    public PagoViewHolder(View view) {
        super(view);
    }
}
