/*
 * Keeps one item row's views as public fields with no logic of its own, so a field read before it
 * is assigned is null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of one item of a single sale (item_venta_producto). DocumentoAdapter assigns every view
 * after inflating the row.
 */
public final class VentaItemHolder extends BaseViewHolder {
    public View root;
    public ImageView img;
    public TextView labClave;
    public TextView labUnidad;
    public TextView labNombre;
    public TextView labCantidad;
    public TextView labCosto;
    public TextView labSubtotal;
    /**
     * btnRemove and btnInfo are typed as ImageView, while btnMenos and btnMas are ImageButton, so
     * only views of those classes fit these fields.
     */
    public ImageView btnRemove;
    public ImageView btnInfo;
    public TextView labDescuento;
    public LinearLayout contentCosto;
    public TextView labCostoInit;
    public TextView labTagDescuento;
    public ImageButton btnMenos;
    public ImageButton btnMas;
    public TextView labTagStatus;

    public VentaItemHolder(View itemView) {
        super(itemView);
    }
}
