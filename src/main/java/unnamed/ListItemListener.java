package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;

/**
 * Rows of the new-product form, whose tag is their position: kind 0 an additional price (opened
 * for editing over the typed sale price), kind 1 an expiry event (opened in the event dialog).
 * Kind 2 is the edit of the price at position: done replaces it, delete removes it. Nothing is
 * stored until the product is saved.
 */
public final class ListItemListener implements View.OnClickListener, PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional, PrecioPorcentajeAdicionalModal.ListenerDeletePrecioAdicional {
    public final ProductoAdd add;
    public final int kind;
    public final int position;

    public ListItemListener(ProductoAdd add, int kind) {
        this(add, kind, -1);
    }

    public ListItemListener(ProductoAdd add, int kind, int position) {
        this.add = add;
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = (Integer) view.getTag();
        if (kind == 1) {
            add.caducidadModal.show(add.caducidadAdapter.getItem(position), position, add);
            return;
        }
        // The additional prices apply to the sale price, so it must be a number first.
        if (add.precioVentaInput.getText() != null && StringUtils.isNumeric(add.precioVentaInput.getText().toString())) {
            ListItemListener edit = new ListItemListener(add, 2, position);
            add.precioAdicionalModal.show(Double.parseDouble(add.precioVentaInput.getText().toString()), (PriceAdjustment) add.precioAdapter.items.get(position), edit, edit);
        } else {
            PriceCalculator.showConfirmDialog(add.getString(R.string.agregar), " ", add.getString(R.string.precio), add.activity, null);
            add.precioVentaInput.requestFocus();
        }
    }

    @Override
    public final void donePrecioAdicional(PriceAdjustment priceAdjustment) {
        add.precioAdapter.items.set(position, priceAdjustment);
        add.precioAdapter.refreshAll();
    }

    @Override
    public final void deletePrecioAdicional() {
        add.precioAdapter.items.remove(position);
        add.precioAdapter.refreshAll();
        add.precioHintLabel.setVisibility(add.precioAdapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
