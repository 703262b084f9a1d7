package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraList;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

public final class CompraListTutorialListener implements IndicadorLoadView.ListenerButton {
    public final CompraList compraList;

    public CompraListTutorialListener(CompraList compraList) {
        this.compraList = compraList;
    }

    /**
     * Shows the compra_tutorial string using the list's activity, with null passed as the third
     * argument.
     */
    @Override
    public final void onListenerButton() {
        Mensaje.alert(compraList.activity, R.string.compra_tutorial, null);
    }
}
