/*
 * Holds the footer views as plain mutable fields. Every field is null until something outside this
 * class assigns it. Code that reads a field before then gets a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * The footer row of the purchase items list (layout item_compra_footer): totals, tax, credit,
 * supplier, warehouse, date and payments. DocumentoAdapter assigns the views after building it.
 */
public final class CompraFooterHolder extends BaseViewHolder {
    public TextView labTotal;
    public TextView labSubtotal;
    public View contentSubtotal;
    public TextView labTagTotal;
    public TextView labTagSubtotal;
    public TextView labTagPago;
    public TextView labTagDeuda;
    public View contentImpuesto;
    public TextView labImpuesto;
    public Chip chipImpuesto;
    public CheckBox checkImpuesto;
    public CheckBox checkCredito;
    public CheckBox checkCompraPlantilla;
    public ChipGroup chipGroupFormaPago;
    public ChipGroup chipGroup;
    public TextView labHintFormaPago;
    public TextView labProveedor;
    public View contentAlmacen;
    public TextView labAlmacen;
    public TextView labInfo;
    public TextView labPago;
    public TextView labDeuda;
    public View contentCredito;
    public TextView labFecha;
    public TextView labHora;
    public TextView labProgramarPagos;
    public View contentFormaPago;
    public View viewSpaceExtraBottom;

    /**
     * Only passes the root to BaseViewHolder. Nothing is looked up here, so this class depends on
     * no layout ids.
     */
    public CompraFooterHolder(View itemView) {
        super(itemView);
    }
}
