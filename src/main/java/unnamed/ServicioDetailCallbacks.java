/*
 * Routes three callbacks back into ServicioDetail: text from a dialog, a scanned barcode and an
 * additional price adjustment. mode chooses what the text edits, 0 for the clave and any other
 * value for the nombre. Each change is saved through Servicio's update methods or a DbAccess
 * transaction before the screen is updated, and an error alert appears when saving fails.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.BarcodeGoManager;
import com.seldatia.minegocioplus.util.Mensaje;

public final class ServicioDetailCallbacks implements SimpleTextoModal.OnTextDone, BarcodeGoManager.BarcodeResult, PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional {
    public final int mode;
    public final ServicioDetail detail;

    public ServicioDetailCallbacks(ServicioDetail servicioDetail, int i) {
        this.mode = i;
        this.detail = servicioDetail;
    }

    @Override // com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional
    public final void donePrecioAdicional(PriceAdjustment priceAdjustment) {
        // A zero adjustment is ignored, so nothing is added or saved.
        if (priceAdjustment.value != 0.0d) {
            ServicioDetail servicioDetail = this.detail;
            // Hidden, since the list now has at least one item.
            servicioDetail.hintView.setVisibility(View.GONE);
            servicioDetail.priceAdapter.add(priceAdjustment);
            Servicio servicio = servicioDetail.servicio;
            Activity activity = servicioDetail.activity;
            // The whole list, including the new item, is serialized and saved; if saving fails,
            // the alert shows but the adapter keeps the item.
            String preciosJson = PriceAdjustment.listToJson(servicioDetail.priceAdapter.items);
            if (!new DbAccess(activity).persistAll(new SaveTextRunnable(servicio, preciosJson, 1))) {
                Mensaje.alert(activity, R.string.error_guardar, null);
            }
            // Refreshes the adapter's base price from the servicio after the change.
            servicioDetail.priceAdapter.setPrecioBase(servicioDetail.servicio.getPrecio());
        }
    }

    @Override // com.seldatia.minegocioplus.util.BarcodeGoManager.BarcodeResult
    public final void onBarcodeResult(String str) {
        this.detail.updateClave(str);
    }

    @Override // com.seldatia.minegocioplus.modal.SimpleTextoModal.OnTextDone
    public final void setOnTextDone(String str) {
        switch (this.mode) {
            case 0:
                // Input is uppercased and trimmed, so "  ab12 " becomes "AB12".
                String clave = str.toUpperCase().trim();
                // Nothing is saved when the result equals the current clave. Empty input clears
                // the clave by saving null, and with no current clave even empty input calls
                // updateClave.
                if (this.detail.servicio.getClave() == null || !this.detail.servicio.getClave().equals(clave)) {
                    if (StringUtils.isEmpty(clave)) {
                        clave = null;
                    }
                    if (this.detail.servicio.updateClave(this.detail.activity, clave)) {
                        // Shows the sin_clave text when the stored clave is empty.
                        this.detail.claveField.setText(StringUtils.isEmpty(this.detail.servicio.getClave()) ? this.detail.getString(R.string.sin_clave) : this.detail.servicio.getClave());
                    } else {
                        Mensaje.alert(this.detail.activity, R.string.error_guardar, null);
                    }
                }
                break;
            default:
                String nombre = str.toUpperCase().trim();
                // Unlike the clave, an empty nombre is rejected, and an unchanged one is skipped.
                if (!StringUtils.isEmpty(nombre) && !this.detail.servicio.getNombre().equals(nombre)) {
                    if (this.detail.servicio.updateNombre(this.detail.activity, nombre)) {
                        this.detail.nombreField.setText(this.detail.servicio.getNombre());
                    } else {
                        Mensaje.alert(this.detail.activity, R.string.error_guardar, null);
                    }
                }
                break;
        }
    }
}
