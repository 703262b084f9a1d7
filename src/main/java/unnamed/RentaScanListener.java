/*
 * Forwards scanned codes to a rental-entry fragment, from either an external scanner dialog or a
 * barcode reader, and passes a flag that differs by source and mode.
 */
package unnamed;

import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

public final class RentaScanListener implements EscannerExternoModal.CodigoExternoReconocido, BarcodeGoManager.BarcodeResult {
    public final int mode;
    public final RentaAdd fragment;

    public RentaScanListener(RentaAdd rentaAdd, int i) {
        this.mode = i;
        this.fragment = rentaAdd;
    }

    @Override // com.seldatia.minegocioplus.modal.EscannerExternoModal.CodigoExternoReconocido
    public void codigoExternoReconocidoListener(String str) {
        // Codes rejected by the isEmpty check are dropped; accepted ones are processed with the
        // flag false.
        if (!StringUtils.isEmpty(str)) {
            this.fragment.processCode(str, false);
        }
    }

    @Override // com.seldatia.minegocioplus.util.BarcodeGoManager.BarcodeResult
    public void onBarcodeResult(String str) {
        // Mode 1 passes the fragment's continuousScanner setting as the flag, and any other mode
        // passes true; barcode results skip the emptiness check.
        int i = this.mode;
        RentaAdd rentaAdd = this.fragment;
        switch (i) {
            case 1:
                rentaAdd.processCode(str, rentaAdd.continuousScanner);
                return;
            default:
                rentaAdd.processCode(str, true);
                return;
        }
    }
}
