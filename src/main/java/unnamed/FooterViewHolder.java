/*
 * A plain holder for the views of the rental footer. The constructor only passes the row to the
 * base class, so every field starts null and must be assigned by the code that creates the holder
 * before the row is bound.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Footer row of the rental being added (ListPriceState): totals, discount, tax, client, info,
 * date and payments.
 */
public final class FooterViewHolder extends BaseViewHolder {
    /**
     * The fields are public and not final because they are filled in after construction.
     */
    public TextView labTotal;
    public TextView labSubtotal;
    public LinearLayout contentSubtotal;
    public TextView labDescuento;
    public RelativeLayout contentDescuento;
    public CheckBox checkDescuento;
    public TextView labTagDescuento;
    public RelativeLayout contentImpuesto;
    public TextView labImpuesto;
    public TextView labTagImpuesto;
    public CheckBox checkImpuesto;
    public TextView labCliente;
    public TextView labInfo;
    public RelativeLayout contentCredito;
    public TextView labFecha;
    public TextView labHora;
    public TextView labTagSubtotal;
    public TextView labTagTotal;
    public LinearLayout contentLine;
    public ImageButton btnRemoveCliente;
    public ImageButton btnInfoCliente;
    public View viewSpaceExtraBottom;
    public CheckBox checkPago;
    public TextView labProgramarPagos;

    /**
     * No lookup happens here, unlike FooterHolder, which finds its views itself.
     */
    public FooterViewHolder(View view) {
        super(view);
    }
}
