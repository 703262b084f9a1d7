/*
 * The clicked button is ignored. The new line copies the edited line's item, key, unit, name,
 * price, discount, percentage and prototype, and takes only its costs from the catalog entry. It
 * is saved with detail.renta in one persistAll call; success refreshes the totals and shows a
 * toast, failure shows an alert and leaves the rental as it was.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.fragments.rentas.RentaItemAdapter;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Answer to "add as a new element?" when a rental line's quantity goes up while the catalog cost
 * changed: the added quantity becomes a new line at the current cost (kind 0 a Producto, 1 a
 * Servicio), and the edited line keeps its stored quantity.
 */
public final class PriceChangeListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RentaItemAdapter adapter;
    public final TransaccionItem item;
    public final TransaccionItem stored;
    public final Object catalogo;

    public PriceChangeListener(RentaItemAdapter adapter, TransaccionItem item, TransaccionItem stored, Object catalogo, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.stored = stored;
        this.catalogo = catalogo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RentaDetail detail = adapter.detail;
        double costo, costoPromedio;
        // Kind 0 reads cost and average cost from the Producto; any other kind reads the
        // Servicio's cost and uses it as average cost as well.
        switch (kind) {
            case 0:
                costo = ((Producto) catalogo).getCosto();
                costoPromedio = ((Producto) catalogo).getCostoPromedio();
                break;
            default:
                costo = ((Servicio) catalogo).getCosto();
                costoPromedio = costo;
                break;
        }
        // Quantity is the edited quantity minus the stored one: stored 3 raised to 5 gives a new
        // line of 2.
        TransaccionItem nuevo = new TransaccionItem(-1, item.getItem(), item.getClave(), item.getUnidad(), item.getNombre(), costo, costoPromedio, item.getPrecio(), item.getCantidad() - stored.getCantidad(), item.getDescuento(), item.getPorcentaje(), item.getPrototipo());
        // persistAll reports whether the write succeeded, which chooses between the toast and the
        // alert.
        if (new DbAccess(detail.activity).persistAll(new CallbackAdapter3(4, detail.renta, nuevo))) {
            detail.refreshTotals();
            Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }
}
