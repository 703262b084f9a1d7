package unnamed;

import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

/**
 * A code read by the external scanner dialog or by the scanner app is looked up in the catalogs
 * of the sale.
 */
public final class VentaDetailCallback implements EscannerExternoModal.CodigoExternoReconocido, BarcodeGoManager.BarcodeResult {
    public final VentaDetail detail;

    public VentaDetailCallback(VentaDetail detail) {
        this.detail = detail;
    }

    @Override
    public void codigoExternoReconocidoListener(String codigo) {
        detail.searchCodigo(codigo);
    }

    @Override
    public void onBarcodeResult(String valor) {
        detail.searchCodigo(valor);
    }
}
