/*
 * Feeds two callbacks back into a ServicioAdd form: a price adjustment from the percentage modal
 * joins the adapter's list and may hide the hint label, and a scanned barcode becomes the service
 * key.
 */
package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioAdd;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

public final class ServicioAddListener implements PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional, BarcodeGoManager.BarcodeResult {
    public final ServicioAdd servicioAdd;

    public ServicioAddListener(final ServicioAdd servicioAdd) {
        this.servicioAdd = servicioAdd;
    }

    @Override
    public void donePrecioAdicional(final PriceAdjustment priceAdjustment) {
        // Zero adjustments are dropped. Adding any other value hides the hint label.
        if (priceAdjustment.value != 0.0) {
            this.servicioAdd.listaAdapter.add(priceAdjustment);
            this.servicioAdd.labHintPrecios.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBarcodeResult(final String text) {
        // The scanned text replaces whatever the key field already held.
        this.servicioAdd.txtClave.setText((CharSequence)text);
    }
}
