/*
 * View holder for a sale footer row that only carries references to its child views: labels, chips
 * and chip groups, check boxes, image buttons and containers.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class VentaMultipleFooterHolder extends BaseViewHolder {
    public ViewGroup groupFirst;
    public TextView labImpuesto;
    public Chip chipImpuesto;
    public CheckBox checkImpuesto;
    public CheckBox checkDescuento;
    public CheckBox checkCredito;
    public TextView labCliente;
    public TextView labInfo;
    public TextView labPago;
    public TextView labDeuda;
    public TextView labFecha;
    public TextView labHora;
    public TextView labTagSubtotal;
    public TextView labTagTotal;
    public TextView labTagDeuda;
    public TextView labTagPago;
    public TextView labProgramarPagos;
    public ViewGroup contentLine;
    public ViewGroup contentFormaPago;
    public ChipGroup chipGroup;
    public ImageButton btnRemoveCliente;
    public ImageButton btnAddEmpleado;
    public ImageButton btnInfoCliente;
    public CheckBox checkVentaGuardar;
    public ViewGroup contentImpuesto;
    public View viewSpaceExtraBottom;
    public ChipGroup chipGroupFormaPago;
    public TextView labTotal;
    public TextView labHintEtiquetas;
    public TextView labHintFormaPago;
    public TextView labSubtotal;
    public ViewGroup contentSubtotal;
    public ViewGroup contentDescuento;
    public ViewGroup contentCredito;
    public TextView labDescuento;
    public Chip chipDescuento;

    /**
     * Passes the root view to the base holder and assigns none of the fields, so each one stays
     * null until other code looks up its view and sets it.
     */
    public VentaMultipleFooterHolder(View view) {
        super(view);
    }
}
