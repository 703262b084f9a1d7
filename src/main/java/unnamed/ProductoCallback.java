/*
 * One object serves three callbacks of the same ProductoAdd form: the additional-price modal and
 * two scanner sources, an external scanner modal and BarcodeGoManager.
 */
package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

/**
 * The new-product form's additional price (added unless it is zero) and its scanners (the code
 * goes to the key field).
 */
public final class ProductoCallback implements PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional, EscannerExternoModal.CodigoExternoReconocido, BarcodeGoManager.BarcodeResult {
    public final ProductoAdd add;

    public ProductoCallback(ProductoAdd add) {
        this.add = add;
    }

    @Override
    public final void donePrecioAdicional(PriceAdjustment priceAdjustment) {
        // Exact comparison: only a value of exactly zero is dropped. The adapter sorts the new
        // price in, and the hint is hidden because the list now has a row.
        if (priceAdjustment.value != 0.0) {
            add.precioAdapter.add(priceAdjustment);
            add.precioHintLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void codigoExternoReconocidoListener(String codigo) {
        // A scanned code replaces whatever the key field held.
        add.claveInput.setText(codigo);
    }

    @Override
    public final void onBarcodeResult(String valor) {
        add.claveInput.setText(valor);
    }
}
