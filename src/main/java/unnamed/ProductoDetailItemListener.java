package unnamed;

import android.view.View;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoDetail;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;

/**
 * Rows of the product detail, whose tag is their position: kind 0 an additional price (opened for
 * editing over the product's price), kind 1 an expiry event (opened in the event dialog). Kind 2 is
 * the edit of the price at position: done replaces it, delete removes it, and the list is stored
 * at once.
 */
public final class ProductoDetailItemListener implements View.OnClickListener, PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional, PrecioPorcentajeAdicionalModal.ListenerDeletePrecioAdicional {
    public final ProductoDetail detail;
    public final int kind;
    public final int position;

    public ProductoDetailItemListener(ProductoDetail detail, int kind) {
        this(detail, kind, -1);
    }

    public ProductoDetailItemListener(ProductoDetail detail, int kind, int position) {
        this.detail = detail;
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = (Integer) view.getTag();
        if (kind == 1) {
            detail.caducidadDialog.show(detail.caducidadAdapter.getItem(position), position, detail);
            return;
        }
        ProductoDetailItemListener edit = new ProductoDetailItemListener(detail, 2, position);
        detail.preciosDialog.show(detail.producto.getPrecio(), (PriceAdjustment) detail.preciosAdapter.items.get(position), edit, edit);
    }

    @Override
    public final void donePrecioAdicional(PriceAdjustment priceAdjustment) {
        detail.preciosAdapter.items.set(position, priceAdjustment);
        save();
    }

    @Override
    public final void deletePrecioAdicional() {
        detail.preciosAdapter.items.remove(position);
        save();
    }

    private void save() {
        String json = PriceAdjustment.listToJson(detail.preciosAdapter.items);
        if (!new DbAccess(detail.activity).persistAll(new ProductoTextTask(detail.producto, json, 0))) {
            Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
        // The list is reloaded from the product, so it shows what was stored.
        detail.preciosAdapter.setPrecios(detail.producto.getPreciosAdicionalJson());
        detail.hintAddPrecio.setVisibility(detail.preciosAdapter.items == null || detail.preciosAdapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
