package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * An item row of a manufacture (item_manufactura_producto), on the add and the detail screens. The
 * adapter finds the views and hands the quantity and remove views their listener.
 */
public final class ManufacturaAddHolder extends BaseViewHolder {
    public TextView labelClave, labelUnidad, labelNombre, labelCantidad, labelCosto;
    public View buttonRemove;

    public ManufacturaAddHolder(View view) {
        super(view);
    }
}
