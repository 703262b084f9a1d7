package unnamed;

import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeFijoModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;


/**
 * The new-manufacture form's scanners (the code goes to the key field) and its extra over the
 * cost: the amount and its type (20 fixed, 10 percentage) are kept in the labels' tags and the
 * totals are computed again.
 */
public final class PermissionCallback implements EscannerExternoModal.CodigoExternoReconocido, BarcodeGoManager.BarcodeResult, PrecioPorcentajeFijoModal.ListenerDonePrecioPorcentajeExtra {
    public final ManufacturaAdd add;

    public PermissionCallback(ManufacturaAdd add) {
        this.add = add;
    }

    @Override
    public final void codigoExternoReconocidoListener(String codigo) {
        add.txtClave.setText(codigo);
    }

    @Override
    public final void onBarcodeResult(String valor) {
        add.txtClave.setText(valor);
    }

    @Override
    public final void donePrecioPorcentajeExtra(double porcentaje, int forma) {
        add.labTagPorcentaje.setText(forma == 20 ? add.currencySymbol : "%");
        add.labTagPorcentaje.setTag(forma);
        // Only a positive amount gets a "+"; zero has no prefix.
        SharedUtils.setConcatenatedText(porcentaje > 0.0 ? "+" : "", add.decimalFormat.decimalFormat.format(porcentaje), add.labPorcentaje);
        add.labPorcentaje.setTag(porcentaje);
        add.updateTotales();
    }
}
