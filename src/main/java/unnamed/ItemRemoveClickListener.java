package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.modelo.gsn.Venta;

/**
 * mode picks the adapter type and how strictly the removal is guarded.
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
                // Mode 0 removes without a bounds check. notifyRemoved gets the item count after
                // removal, e.g. 3 items leave 2.
                DocumentoAdapter compraAdapter = (DocumentoAdapter) adapter;
                ((CompraModel) compraAdapter.model).getItems().remove(position);
                compraAdapter.notifyRemoved(((CompraModel) compraAdapter.model).items.size());
                return;
            case 1:
                DocumentoAdapter documentoAdapter = (DocumentoAdapter) adapter;
                // Mode 1 guards only against an empty list. The count is refreshed even when
                // nothing was removed.
                if (!((Venta) documentoAdapter.model).getItems().isEmpty()) {
                    ((Venta) documentoAdapter.model).getItems().remove(position);
                }
                MiscUtils.setSaleItemCount((Venta) documentoAdapter.model, documentoAdapter);
                return;
            default:
                VentaItemsAdapter ventaItemsAdapter = (VentaItemsAdapter) adapter;
                // Other modes remove only when position is within range.
                if (position < ventaItemsAdapter.venta.getItems().size()) {
                    ventaItemsAdapter.venta.getItems().remove(position);
                }
                MiscUtils.setSaleItemCountAlt(ventaItemsAdapter.venta, ventaItemsAdapter);
                return;
        }
    }
}
