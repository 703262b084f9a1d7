package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

/**
 * Close icon of a payment-method chip in a footer: removes the payment at position. mode picks
 * the adapter type and how strictly the removal is guarded.
 */
public final class ItemRemoveClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseItemAdapter target;
    public final int position;

    public ItemRemoveClickListener(BaseItemAdapter adapter, int position, int mode) {
        this.mode = mode;
        target = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        BaseItemAdapter adapter = this.target;
        switch (mode) {
            case 0:
                // Mode 0 removes the payment without a bounds check, then refreshes the footer,
                // whose position is the item count.
                DocumentoAdapter compraAdapter = (DocumentoAdapter) adapter;
                ((Compra) compraAdapter.model).getPagos().remove(position);
                compraAdapter.notifyItemChanged(((Compra) compraAdapter.model).items.size());
                return;
            case 1:
                DocumentoAdapter documentoAdapter = (DocumentoAdapter) adapter;
                // Mode 1 guards only against an empty payment list. The count is refreshed even
                // when nothing was removed.
                if (!((Venta) documentoAdapter.model).getPagos().isEmpty()) {
                    ((Venta) documentoAdapter.model).getPagos().remove(position);
                }
                MiscUtils.setSaleItemCount((Venta) documentoAdapter.model, documentoAdapter);
                return;
            default:
                VentaItemsAdapter ventaItemsAdapter = (VentaItemsAdapter) adapter;
                // Other modes remove only when position is within range.
                if (position < ventaItemsAdapter.venta.getPagos().size()) {
                    ventaItemsAdapter.venta.getPagos().remove(position);
                }
                MiscUtils.setSaleItemCountAlt(ventaItemsAdapter.venta, ventaItemsAdapter);
                return;
        }
    }
}
