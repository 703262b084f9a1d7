package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one item_producto row, kept in the row's tag by ItemAdapter.
 */
public final class ProductoViewHolder {
    public TextView clave;
    public TextView unidad;
    public TextView nombre;
    public TextView cantidad;
    public TextView costo;
    public ImageView imagen;
}
