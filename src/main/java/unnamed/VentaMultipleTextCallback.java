package unnamed;

import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

/**
 * A coupon code for the multiple sale, typed (kind 4) or scanned (kind 5), is redeemed by its
 * adapter. An empty code is ignored.
 */
public final class VentaMultipleTextCallback implements SimpleTextoModal.OnTextDone, EscannerExternoModal.CodigoExternoReconocido, BarcodeGoManager.BarcodeResult {
    public final VentaMultipleClickListener listener;
    public final int kind;

    public VentaMultipleTextCallback(VentaMultipleClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void setOnTextDone(String codigo) {
        if (!StringUtils.isEmpty(codigo)) {
            listener.state.canjearCupon(codigo.trim());
        }
    }

    @Override
    public final void codigoExternoReconocidoListener(String codigo) {
        setOnTextDone(codigo);
    }

    @Override
    public final void onBarcodeResult(String valor) {
        setOnTextDone(valor);
    }
}
