package unnamed;

import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

/**
 * VentaAdd's scan callbacks (VentaBarcodeListener is the one of VentaMultipleAdd): every code goes
 * to searchAndAddItem. Mode 0 is the scan restarted after an item was added, so it keeps toasting
 * and scanning; the scanner app (any other mode) does so only with the continuous scanner.
 */
public final class ScanActionListener implements BarcodeGoManager.BarcodeResult, EscannerExternoModal.CodigoExternoReconocido {
    public final VentaAdd ventaAdd;
    public final int mode;

    public ScanActionListener(VentaAdd ventaAdd, int mode) {
        this.ventaAdd = ventaAdd;
        this.mode = mode;
    }

    @Override
    public void onBarcodeResult(String code) {
        switch (this.mode) {
            case 0:
                this.ventaAdd.searchAndAddItem(code, true);
                break;
            default:
                this.ventaAdd.searchAndAddItem(code, this.ventaAdd.continuousScanner);
                break;
        }
    }

    @Override
    public void codigoExternoReconocidoListener(String code) {
        // Empty codes are dropped; external codes never toast.
        if (StringUtils.isEmpty(code)) {
            return;
        }
        this.ventaAdd.searchAndAddItem(code, false);
    }
}
