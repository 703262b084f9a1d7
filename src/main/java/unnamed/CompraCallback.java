package unnamed;

import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

/**
 * Routes scanned codes to compraAdd. kind 0 is the scan restarted after a line was added, 1 the
 * external scanner dialog and 2 the code scanner of interface 2000.
 */
public final class CompraCallback implements EscannerExternoModal.CodigoExternoReconocido, BarcodeGoManager.BarcodeResult {
    public final CompraAdd compraAdd;
    public final int kind;

    public CompraCallback(CompraAdd compraAdd, int kind) {
        this.compraAdd = compraAdd;
        this.kind = kind;
    }

    @Override
    public void codigoExternoReconocidoListener(String codigo) {
        // Empty external codes are dropped; the dialog stays open for the next one.
        if (!StringUtils.isEmpty(codigo)) {
            compraAdd.processCode(codigo, false);
        }
    }

    @Override
    public void onBarcodeResult(String valor) {
        // Kind 2 keeps scanning only with the continuous scanner on; kind 0 always scans again.
        switch (kind) {
            case 2:
                compraAdd.processCode(valor, compraAdd.hasCamera);
                return;
            default:
                compraAdd.processCode(valor, true);
        }
    }
}
