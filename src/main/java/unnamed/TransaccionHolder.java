package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

/**
 * Catalogue entry of the item list (item_grid_item_transaccion_1a/2a). A tap on the entry hands the
 * item kept in the tag of actionView to the catalogue sheet (CatalogClickHandler kind 1).
 */
public final class TransaccionHolder extends BaseViewHolder {
    public final ItemListAdapter presenter;
    public final View actionView;
    public final ImageView imageItem;
    public final TextView labelClave;
    public final TextView labelNombre;
    public final TextView labelUnidad;
    public final TextView labelExistencia;
    public final TextView labelPrecio;

    public TransaccionHolder(ItemListAdapter presenter, View itemView) {
        super(itemView);
        this.presenter = presenter;
        this.actionView = itemView.findViewById(R.id.contentMain);
        this.imageItem = itemView.findViewById(R.id.img);
        this.labelClave = itemView.findViewById(R.id.labClave);
        this.labelNombre = itemView.findViewById(R.id.labNombre);
        this.labelUnidad = itemView.findViewById(R.id.labUnidad);
        this.labelExistencia = itemView.findViewById(R.id.labCantidad);
        this.labelPrecio = itemView.findViewById(R.id.labPrecio);
        this.actionView.setOnClickListener(new CatalogClickHandler(1, this));
    }
}
