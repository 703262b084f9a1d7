package unnamed;

import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.modal.AlamaceTransferenciaModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaSelectModal;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.ArrayList;
import java.util.List;

/**
 * Bulk warehouse transfer started from the product list's overflow menu ("masivaAlamcen"). The
 * product picker reports the categories back; every checked product (tag TRUE) with stock above
 * zero is offered to the transfer dialog as a line of the general inventory (warehouse id -1)
 * carrying its whole stock. When the transfer finishes, the active products are reloaded so the
 * list shows the new stock.
 */
public final class MenuItemHandler implements ProductoByCategoriaSelectModal.OnSelectProductos,
        AlamaceTransferenciaModal.AlmacenMasivoDoneListaner {
    public final ProductMenuListener menuListener;

    public MenuItemHandler(ProductMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final void doneSelectProducto(List<CategoriaProducto> categorias) {
        ProductoList productoList = menuListener.productoList;
        List<InventoryItem> items = new ArrayList<>();
        if (categorias != null) {
            for (CategoriaProducto categoria : categorias) {
                if (categoria.getProductos() == null) continue;
                for (Object o : categoria.getProductos()) {
                    Producto producto = (Producto) o;
                    // Products without stock have nothing to move, so they are left out.
                    if (Boolean.TRUE.equals(producto.getTag()) && producto.getCantidad() > 0) {
                        items.add(new InventoryItem(-1L, producto.getId(), producto.getCantidad(),
                                producto.getNombre(),
                                producto.getUnidad() == null ? null : producto.getUnidad().getNombre(),
                                producto.getClave()));
                    }
                }
            }
        }
        if (items.isEmpty()) {
            Mensaje.alert(productoList.activity, R.string.sin_informacion, null);
            return;
        }
        new AlmacenTransferDialog(productoList.activity)
                .setupTransfer(productoList.getString(R.string.inventario), items, null, this);
    }

    @Override
    public final void onAlmacenMasivoDoneListaner(boolean done) {
        ProductoList productoList = menuListener.productoList;
        if (productoList.activity == null) return;
        if (done) {
            Toast.makeText(productoList.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
            productoList.loadProductosByState(1);
            return;
        }
        Mensaje.alert(productoList.activity, R.string.error_transferencia_alamacen, null);
    }
}
