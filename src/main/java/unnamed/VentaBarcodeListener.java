/*
 * Forwards scanned codes to venta.searchByCode: the barcode result path passes true in mode 0 and
 * venta.hasCamera in any other mode, while the external scanner path skips empty codes and always
 * passes false.
 */
package unnamed;

import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

public final class VentaBarcodeListener implements BarcodeGoManager.BarcodeResult, EscannerExternoModal.CodigoExternoReconocido {

    public final VentaMultipleAdd venta;
    /**
     * Chooses the second argument only in onBarcodeResult; the external scanner path ignores it.
     */
    public final int mode;

    public VentaBarcodeListener(VentaMultipleAdd venta, int mode) {
        this.venta = venta;
        this.mode = mode;
    }

    @Override
    public void onBarcodeResult(String code) {
        switch (this.mode) {
            case 0:
                this.venta.searchByCode(code, true);
                break;
            default:
                this.venta.searchByCode(code, this.venta.hasCamera);
                break;
        }
    }

    @Override
    public void codigoExternoReconocidoListener(String code) {
        if (StringUtils.isEmpty(code))
                return;

        this.venta.searchByCode(code, false);
    }
}
