package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.BarcodeGoManager;
import com.seldatia.minegocioplus.util.Mensaje;


/**
 * Callbacks of the new-merma form: kinds 0 and 4 the quantity typed (kept in the label's tag),
 * 1 and 2 a code from the external or camera scanner, looked up among the products, 3 the product
 * that lookup found (none shows a message).
 */
public final class ClickCallback implements NumberIncrementModal.ListenerNumberIncrement, EscannerExternoModal.CodigoExternoReconocido, BarcodeGoManager.BarcodeResult, ProductoByCategoriaModal.PostSearchProducto {
    public final MermaAdd add;
    public final int kind;

    public ClickCallback(MermaAdd add, int kind) {
        this.add = add;
        this.kind = kind;
    }

    @Override
    public final void doneNumberIncrement(double cantidad) {
        add.quantityLabel.setText(add.numberFormat.decimalFormat.format(cantidad));
        add.quantityLabel.setTag(cantidad);
        add.updateTotal();
    }

    @Override
    public final void codigoExternoReconocidoListener(String codigo) {
        new BackgroundLoadTask(add.productSelector, codigo, new ClickCallback(add, 3)).execute();
    }

    @Override
    public final void onBarcodeResult(String valor) {
        codigoExternoReconocidoListener(valor);
    }

    @Override
    public final void resultBackground(Producto producto) {
        if (producto == null) {
            Mensaje.alert(add.activity, R.string.sin_informacion, null);
        } else {
            add.SetOnSelectProducto(producto);
        }
    }
}
