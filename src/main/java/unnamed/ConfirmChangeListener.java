/*
 * Builds one new sale line from a catalog object when a dialog is confirmed, then hands it to the
 * adapter. The catalog object is cast according to kind to read its price, cost and average cost.
 * The new line keeps newItem's item, key, unit, name and prototype, but its quantity is only what
 * newItem adds over currentItem.
 */
package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.ventas.VentaItemAdapter;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

/**
 * The line's price or cost differs from the catalog, so its quantity can't grow: the added
 * quantity goes as a new line at the catalog's price and cost. Kind 2 product, 3 service, 4
 * manufactured product.
 */
public final class ConfirmChangeListener implements DialogInterface.OnClickListener {
    public final VentaItemAdapter adapter;
    public final TransaccionItem newItem;
    public final TransaccionItem currentItem;
    public final Object catalogItem;
    /**
     * Any value other than 2 or 3 takes the manufactured branch, so catalogItem must match kind or
     * the cast in onClick throws ClassCastException.
     */
    public final int kind;

    public ConfirmChangeListener(VentaItemAdapter adapter, TransaccionItem newItem, TransaccionItem currentItem, Object catalogItem, int kind) {
        this.adapter = adapter;
        this.newItem = newItem;
        this.currentItem = currentItem;
        this.catalogItem = catalogItem;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        double precio, costo, costoPromedio;
        switch (kind) {
            case 2:
                Producto producto = (Producto) catalogItem;
                precio = producto.getPrecio();
                costo = producto.getCosto();
                costoPromedio = producto.getCostoPromedio();
                break;
            case 3:
                Servicio servicio = (Servicio) catalogItem;
                precio = servicio.getPrecio();
                costo = servicio.getCosto();
                // A service gives no separate average cost, so its cost fills both cost fields.
                costoPromedio = servicio.getCosto();
                break;
            default:
                Manufactura manufactura = (Manufactura) catalogItem;
                precio = manufactura.getPrecio();
                costo = manufactura.getCosto();
                costoPromedio = manufactura.getCostoPromedio();
                break;
        }
        // The id is -1 and the quantity is the difference: newItem at 5 and currentItem at 3 give
        // a new line of 2, priced from the catalog rather than from either line.
        TransaccionItem item = new TransaccionItem(-1L, newItem.getItem(), newItem.getClave(), newItem.getUnidad(), newItem.getNombre(),
                costo, costoPromedio, precio, newItem.getCantidad() - currentItem.getCantidad(), 0.0, 0.0, newItem.getPrototipo());
        item.setPrecioRef(precio);
        // Passing the line to saveItem is the click's only effect; the dialog and which are not
        // read.
        adapter.saveItem(item, true);
    }
}
