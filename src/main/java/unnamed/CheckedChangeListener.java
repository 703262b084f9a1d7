package unnamed;

import android.widget.CompoundButton;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;

/**
 * The "reserva" chip of ProductoList (kind 2): checked lists only the products at or below their
 * reserve, unchecked lists the active ones again, as the config options 20 and 10 do.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ProductoList list;

    public CheckedChangeListener(int kind, ProductoList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            list.setSubtitle(list.getString(R.string.reserva));
            list.filterProductos(new RowMapperDispatcher(19));
        } else {
            list.setSubtitle(list.getString(R.string.productos) + " " + list.getString(R.string.activos));
            list.adapter.setItems(list.productos);
        }
    }
}
