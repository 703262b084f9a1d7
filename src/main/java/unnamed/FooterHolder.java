/*
 * Holds the views of the quote list footer, looked up once by id so the adapter can fill them each
 * time it binds the row. The constructor sends taps on the date, client, remove-client button,
 * discount, tax, notes and two extra buttons to one shared ClickDispatcher, so a single listener
 * handles every footer action.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

/**
 * Footer row of the quote items list (item_cotizacion_footer): totals, expiry date, notes and
 * client or supplier. Every clickable view reports to one ClickDispatcher of kind 5.
 */
public final class FooterHolder extends BaseViewHolder {
    public final CotizacionItemsAdapter adapter;
    /**
     * Container rows and spacers that the adapter can show or hide as a whole, as opposed to the
     * text views below.
     */
    public final View clienteActionView, descuentoRow, impuestoRow, subtotalRow, summaryDivider, toolsRow;
    public final TextView clienteText, descuentoLabel, descuentoText, fechaText, impuestoLabel, impuestoText, notasText,
            subtotalLabel, subtotalText, totalLabel, totalText;
    public final CheckBox descuentoCheck;
    public final CompoundButton impuestoSwitch;

    public FooterHolder(CotizacionItemsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        fechaText = view.findViewById(R.id.labFecha);
        clienteText = view.findViewById(R.id.labPersona);
        clienteActionView = view.findViewById(R.id.btnRemovePersona);
        descuentoCheck = view.findViewById(R.id.checkDescuento);
        descuentoRow = view.findViewById(R.id.contentDescuento);
        descuentoText = view.findViewById(R.id.labDescuento);
        // The chip next to the discount checkbox; it is clickable like the checkbox itself.
        descuentoLabel = view.findViewById(R.id.chipDescuento);
        impuestoSwitch = view.findViewById(R.id.checkImpuesto);
        impuestoRow = view.findViewById(R.id.contentImpuesto);
        impuestoText = view.findViewById(R.id.labImpuesto);
        impuestoLabel = view.findViewById(R.id.chipImpuesto);
        subtotalRow = view.findViewById(R.id.contentSubtotal);
        subtotalLabel = view.findViewById(R.id.labTagSubtotal);
        subtotalText = view.findViewById(R.id.labSubtotal);
        totalLabel = view.findViewById(R.id.labTagTotal);
        totalText = view.findViewById(R.id.labTotal);
        notasText = view.findViewById(R.id.labInfo);
        summaryDivider = view.findViewById(R.id.contentLine);
        toolsRow = view.findViewById(R.id.viewSpaceExtraBottom);
        // One instance is shared by all ten views and holds this holder, so it can reach adapter
        // and every field.
        ClickDispatcher listener = new ClickDispatcher(5, this);
        // The help and extra-price buttons are looked up only here and not kept as fields. If any
        // of these ten ids were missing from the layout, findViewById would return null and the
        // constructor would throw.
        for (View v : new View[]{fechaText, clienteText, clienteActionView, descuentoCheck, descuentoLabel, impuestoSwitch,
                impuestoLabel, notasText, view.findViewById(R.id.btnHelpVencimiento), view.findViewById(R.id.btnPrecioAdicional)}) {
            v.setOnClickListener(listener);
        }
    }
}
