package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioAdd;

/**
 * kind 0: the sale price of the new-product form is the base of its additional prices; kind 1:
 * its cost or link value changed, so a linked sale price is derived again; kind 9: the sale price
 * of the new-service form is the base of its additional prices.
 */
public final class PrecioTextWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public PrecioTextWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (kind == 1) {
            ProductoAdd add = (ProductoAdd) owner;
            if (add.vincularContent.getVisibility() == View.VISIBLE) {
                add.calcularPrecioVenta();
            }
            return;
        }
        // Text that is no number leaves the base price as it was.
        if (StringUtils.isNumeric(s.toString())) {
            PriceListAdapter adapter = kind == 0 ? ((ProductoAdd) owner).precioAdapter : ((ServicioAdd) owner).listaAdapter;
            adapter.setPrecioBase(Double.parseDouble(s.toString()));
        }
    }
}
