package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

/**
 * Kind 0: closing the "not found" message of a purchase scan; in continuous mode (actMensaje) the
 * scanner opens again for the next code. Kind 1: a code read by the external scanner or the
 * camera for a new raw material goes into its clave field.
 */
public final class ScanResultCallback implements DialogInterface.OnClickListener,
        EscannerExternoModal.CodigoExternoReconocido, BarcodeGoManager.BarcodeResult {
    public final int kind;
    public final Object target;
    public final boolean actMensaje;

    public ScanResultCallback(CompraAdd compraAdd, boolean actMensaje, int kind) {
        this.kind = kind;
        this.target = compraAdd;
        this.actMensaje = actMensaje;
    }

    public ScanResultCallback(MateriaPrimaAdd materiaPrimaAdd) {
        this.kind = 1;
        this.target = materiaPrimaAdd;
        this.actMensaje = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.actMensaje) {
            ((CompraAdd) this.target).launchScanner();
        }
    }

    @Override
    public void codigoExternoReconocidoListener(String codigo) {
        ((MateriaPrimaAdd) this.target).inputClave.setText(codigo);
    }

    @Override
    public void onBarcodeResult(String valor) {
        ((MateriaPrimaAdd) this.target).inputClave.setText(valor);
    }
}
