/*
 * View holder that keeps one row's widgets in public fields. The constructor only passes the row
 * view to BaseViewHolder and assigns none of the fields, so each stays null until other code sets
 * it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ExecutionViewHolder extends BaseViewHolder {
    public ImageView btnInfo;
    public ImageView btnRemove;
    public ImageView img;
    public TextView labCosto;
    public TextView labClave;
    public TextView labUnidad;
    public TextView labDescuento;
    public TextView labTagStatus;
    public TextView labTagDescuento;
    public TextView labNombre;
    public TextView labCostoInit;
    public TextView labCantidad;
    public TextView labSubtotal;
    public View root;
    public ViewGroup contentCosto;
    public ImageButton btnMenos;
    public ImageButton btnMas;

    public ExecutionViewHolder(View convertView) {
        super(convertView);
    }
}
