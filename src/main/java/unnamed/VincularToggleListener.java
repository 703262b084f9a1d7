package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;

/**
 * Switching the link between a fixed amount and a percentage derives the sale price again.
 */
public final class VincularToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ProductoAdd add;

    public VincularToggleListener(ProductoAdd add) {
        this.add = add;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            add.calcularPrecioVenta();
        }
    }
}
