package unnamed;

import android.content.Intent;
import android.widget.AdapterView;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.modal.PrecioEditTransaccionModal;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

/**
 * The new price of one line from the price dialog, written into the item and redrawn with the
 * totals. kind tells the owner: 1 a quote line (CotizacionItemHolder), 4 a rental line (ClickDispatcher of
 * the rental list), 6 a sale line (VentaAddClickListener), 7 a multiple sale line
 * (VentaMultipleClickListener). Kind 3 is ProductoList's access check: the product at position
 * of the list opens in its detail screen.
 */
public final class PriceDialogListener implements PrecioEditTransaccionModal.ListenerPrecioEditTransaccion, PasswordAccessModal.AccessSection {
    public final Object owner;
    public final Object item;
    public final int position;
    public final int kind;

    public PriceDialogListener(Object owner, Object item, int position, int kind) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void resultPrecioEditTransaccion(double precio) {
        ((TransaccionItem) item).setPrecio(precio);
        switch (kind) {
            case 1: {
                CotizacionItemsAdapter adapter = ((CotizacionItemHolder) owner).adapter;
                adapter.notifyItemChanged(position);
                PriceCalculator.reportQuoteSize(adapter.cotizacion, adapter);
                return;
            }
            case 4: {
                // The totals row of the rental sits at items.size().
                ListPriceState state = (ListPriceState) ((ClickDispatcher) owner).target;
                state.notifyItemChanged(position);
                state.notifyItemChanged(state.renta.items.size());
                return;
            }
            case 6: {
                DocumentoAdapter adapter = ((VentaAddClickListener) owner).presenter;
                adapter.notifyItemChanged(position);
                MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
                return;
            }
            default: {
                VentaItemsAdapter state = ((VentaMultipleClickListener) owner).state;
                state.notifyItemChanged(position);
                MiscUtils.setSaleItemCountAlt(state.venta, state);
                return;
            }
        }
    }

    /**
     * The additional price is applied to the reference price, or to the current price when the
     * item has none.
     */
    @Override
    public final void resultPrecioEditTransaccion(PriceAdjustment precio) {
        TransaccionItem transaccionItem = (TransaccionItem) item;
        double base = transaccionItem.getPrecioRef() == null ? transaccionItem.getPrecio() : transaccionItem.getPrecioRef();
        resultPrecioEditTransaccion(CallbackHub.getInstance().roundTwoDecimals(precio.applyTo(base)));
    }

    @Override
    public final void accessSectionLstener() {
        ProductoList productoList = (ProductoList) owner;
        Intent intent = new Intent(productoList.activity, DetailActivity.class);
        intent.putExtra("producto", (Producto) ((AdapterView) item).getItemAtPosition(position));
        // Request code 202 is matched in ProductoList.onActivityResult to update the row.
        intent.putExtra("fragment", 202);
        productoList.startActivityForResult(intent, 202);
    }
}
