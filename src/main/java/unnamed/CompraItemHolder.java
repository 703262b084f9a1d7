package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of the purchase items list (layout item_compra_producto). DocumentoAdapter assigns the
 * views after building it.
 */
public final class CompraItemHolder extends BaseViewHolder {
    public View root;
    public ImageView img;
    public TextView labClave;
    public TextView labUnidad;
    public TextView labNombre;
    public TextView labCantidad;
    public TextView labCosto;
    public TextView labSubtotal;
    public ImageView btnRemove;
    public ImageView btnInfo;
    public ImageView btnCaducidad;
    public ImageButton btnMenos;
    public ImageButton btnMas;

    public CompraItemHolder(View itemView) {
        super(itemView);
    }
}
