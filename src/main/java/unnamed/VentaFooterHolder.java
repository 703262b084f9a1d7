/*
 * Keeps the footer row's view references in public fields that callers read and write directly,
 * with no logic of its own; its containers are typed as concrete LinearLayout or RelativeLayout,
 * whereas VentaMultipleFooterHolder declares the same kinds of fields as plain ViewGroup.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Footer row of a single sale (item_venta_footer): totals, discount, tax, credit, client, payments,
 * tags and dates. DocumentoAdapter assigns every view after inflating the row.
 */
public final class VentaFooterHolder extends BaseViewHolder {
    public TextView labTotal;
    public TextView labSubtotal;
    /**
     * Java typing lets this field hold only a LinearLayout, so the view assigned from the row must
     * be of that class.
     */
    public LinearLayout contentSubtotal;
    public TextView labDescuento;
    /**
     * Typed as RelativeLayout, as are contentImpuesto and contentCredito, so any other container
     * class cannot be stored here.
     */
    public RelativeLayout contentDescuento;
    public CheckBox checkDescuento;
    public Chip chipDescuento;
    public RelativeLayout contentImpuesto;
    public TextView labImpuesto;
    public Chip chipImpuesto;
    public CheckBox checkImpuesto;
    public CheckBox checkCredito;
    public TextView labCliente;
    public TextView labInfo;
    public TextView labPago;
    public TextView labDeuda;
    public RelativeLayout contentCredito;
    public TextView labFecha;
    public TextView labHora;
    public TextView labTagSubtotal;
    public TextView labTagPago;
    public TextView labTagDeuda;
    public TextView labTagTotal;
    public TextView labProgramarPagos;
    public LinearLayout contentLine;
    public ChipGroup chipGroup;
    public ImageButton btnRemoveCliente;
    public ImageButton btnInfoCliente;
    public View viewSpaceExtraBottom;
    public LinearLayout contentFormaPago;
    public ImageButton btnAddEmpleado;
    public ChipGroup chipGroupFormaPago;
    public TextView labHintFormaPago;
    public TextView labHintEtiquetas;
    public CheckBox checkVentaGuardar;

    /**
     * Only hands the row view to BaseViewHolder; no lookup happens here, so every field stays null
     * until it is assigned.
     */
    public VentaFooterHolder(View itemView) {
        super(itemView);
    }
}
