package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * The rental detail's answers: the contacts permission, the info text, the discount, and a code
 * read by the external or the camera scanner.
 */
public final class DetailCallback implements ActivityResultCallback<Boolean>, SimpleTextoModal.OnTextDone, PrecioPorcentajeModal.ListenerDonePrecioPorcentaje, PrecioPorcentajeModal.ListenerDeletePrecioPorcentaje, EscannerExternoModal.CodigoExternoReconocido, BarcodeGoManager.BarcodeResult {
    public final RentaDetail detail;

    public DetailCallback(RentaDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // With the permission granted the contact picker opens, as the client dialog's import does.
        if (granted) {
            new ListenerRouter(26, detail).importCliente();
        }
    }

    @Override
    public void setOnTextDone(String text) {
        if (detail.renta.updateInfo(detail.activity, text)) {
            detail.infoEdit.setTextLink(StringUtils.isEmpty(text) ? detail.getString(R.string.sin_informacion) : text);
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void donePrecioPorcentaje(double porcentaje) {
        updateDescuento(porcentaje);
    }

    @Override
    public void deletePrecioPorcentaje() {
        updateDescuento(null);
    }

    /**
     * Only an open rental takes a new discount; null clears it.
     */
    public void updateDescuento(Double porcentaje) {
        if (new DbAccess(detail.activity).persistAll(new CallbackAdapter3(2, detail.renta, porcentaje))) {
            detail.refreshTotals();
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }

    @Override
    public void codigoExternoReconocidoListener(String codigo) {
        detail.handleScannedCode(codigo);
    }

    @Override
    public void onBarcodeResult(String valor) {
        detail.handleScannedCode(valor);
    }
}
