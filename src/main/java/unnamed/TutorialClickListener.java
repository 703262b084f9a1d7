/*
 * Connects ProductoList's loading indicator to a plain alert that holds the product tutorial.
 */
package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

/**
 * Tapping the indicator's button shows the product tutorial text.
 */
public final class TutorialClickListener implements IndicadorLoadView.ListenerButton {
    /**
     * The list is kept only for its activity, which the alert needs as its context.
     */
    public final ProductoList productoList;

    public TutorialClickListener(ProductoList productoList) {
        this.productoList = productoList;
    }

    @Override
    public final void onListenerButton() {
        Mensaje.alert(productoList.activity, R.string.producto_tutorial, null);
    }
}
