/*
 * Routes the result of two different modals to the code that acts on it. When a password-access
 * modal grants entry, accessSectionLstener picks a list screen by kind, builds an Intent for
 * DetailActivity with a "fragment" code and starts it for a result under that same code. When a
 * cost/price edit modal returns, costoPrecioResultListener updates the TransaccionItem held in
 * data, or shows an alert if the values are rejected. All four fields are fixed at construction,
 * so one instance serves a single row and screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.AdapterView;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.compras.CompraList;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.modal.CostoPrecioEditarModal;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

/**
 * One object serves two callback interfaces, and kind picks the branch in accessSectionLstener.
 * owner and data must have the types each branch or callback casts them to, otherwise a
 * ClassCastException is thrown.
 */
public final class ActionDispatcher2 implements CostoPrecioEditarModal.OnCostoPrecioListener, PasswordAccessModal.AccessSection {
    /**
     * Only accessSectionLstener reads this: 1 selects the purchase list, 2 the manufacture list, 3
     * the service list, and any other value the sales list.
     */
    public final int kind;
    /**
     * Used in three ways: stored as pendingPosition on the purchase or sales list, used as the
     * index into the AdapterView for manufacture and service, and passed to notifyItemChanged
     * after a cost/price edit.
     */
    public final int position;
    public final Object data;
    public final Object owner;

    public ActionDispatcher2(Object owner, Object data, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void accessSectionLstener() {
        int kind = this.kind;
        int position = this.position;
        Object data = this.data;
        Object owner = this.owner;
        switch (kind) {
            // For purchases, data is a TransaccionInfo whose id is sent as the "compra" extra, and
            // the row position is saved on the fragment before the activity starts.
            case 1 -> {
                CompraList compraList = (CompraList) owner;
                TransaccionInfo adapter =  (TransaccionInfo) data;
                Intent intent = new Intent(compraList.activity, DetailActivity.class);
                intent.putExtra("compra", adapter.id);
                compraList.pendingPosition = position;
                // The request code always equals the "fragment" extra: 219 here, 213 for
                // manufacture, 208 for service and 206 for sales.
                intent.putExtra("fragment", 219);
                compraList.startActivityForResult(intent, 219);
            }
            case 2 -> {
                ManufacturaList manufacturaList = (ManufacturaList) owner;
                // For manufacture and service, data is the AdapterView itself, and the item is
                // read from it at position when the callback fires, not when the dispatcher is
                // built.
                AdapterView<?> parent = (AdapterView<?>) data;
                Intent intentDetalle = new Intent(manufacturaList.activity, DetailActivity.class);
                intentDetalle.putExtra("fragment", 213);
                Manufactura manufactura = (Manufactura) parent.getItemAtPosition(position);
                intentDetalle.putExtra("manufactura", manufactura);
                manufacturaList.startActivityForResult(intentDetalle, 213);
            }
            case 3 -> {
                ServicioList servicioList = (ServicioList) owner;
                AdapterView<?> parent = (AdapterView<?>) data;
                Intent intentDetalle = new Intent(servicioList.activity, DetailActivity.class);
                intentDetalle.putExtra("fragment", 208);
                Servicio servicio = (Servicio) parent.getItemAtPosition(position);
                intentDetalle.putExtra("servicio", servicio);
                servicioList.startActivityForResult(intentDetalle, 208);
            }
            // Any kind other than 1, 2 or 3 lands here, so the owner must then be a VentaList and
            // data a TransaccionInfo.
            default -> {
                VentaList ventaList = (VentaList) owner;
                TransaccionInfo adapter =  (TransaccionInfo) data;
                Intent intent = new Intent(ventaList.getActivity(), DetailActivity.class);
                // In mode 200 the "venta" extra carries the seller's sale id (the String status,
                // TransaccionInfo.idVendedor) instead of the row id.
                if (ventaList.mode == AppConfig.VENDEDOR_MODO) {
                    intent.putExtra("venta", adapter.idVendedor);
                }
                else {
                    intent.putExtra("venta", adapter.id);
                }
                // pendingPosition is saved before startActivityForResult, as in the purchase
                // branch.
                ventaList.pendingPosition = position;
                intent.putExtra("fragment", 206);
                ventaList.startActivityForResult(intent, 206);
            }
        }
    }

    @Override
    public void costoPrecioResultListener(Double nuevoCosto, Double nuevoPrecio) {
        // In this callback, owner must be a ClickDispatcher whose target is a DocumentoAdapter,
        // and data must be the edited TransaccionItem.
        ClickDispatcher clickDispatcher = (ClickDispatcher) this.owner;
        TransaccionItem item = (TransaccionItem) data;

        DocumentoAdapter docAdapter =
                (DocumentoAdapter) clickDispatcher.target;

        // Both values must be present and cost must not exceed price, so equal values pass: cost
        // 10.0 with price 10.0 is saved, but cost 12.0 with price 10.0, or any null, goes to the
        // alert.
        if (nuevoCosto != null &&
                nuevoPrecio != null && !(nuevoCosto > nuevoPrecio)) {
            item.setCosto(nuevoCosto);
            // For a raw-material prototype the price is set to the new cost and nuevoPrecio is
            // ignored; for example, cost 8.0 and price 11.0 store a price of 8.0.
            item.setPrecio(item.getPrototipo() != ItemRecord.MATERIA_PRIMA_PROTOTIPO ? nuevoPrecio : nuevoCosto);
            docAdapter.notifyItemChanged(position);
            // Besides the edited row, this refreshes the adapter row at index items.size(), one
            // past the last item; with 3 items, rows position and 3 are refreshed.
            docAdapter.notifyItemChanged(
                    ((Compra) docAdapter.model).items.size());
        }
        else {
            // On rejection the item is left unchanged, and the alert is shown on the activity of
            // the CompraAdd that hosts the adapter.
            Mensaje.alert(
                    ((CompraAdd) docAdapter.host).activity, R.string.precio_mayor_costo, null);
        }
    }
}
