/*
 * Button listener for a ManufacturaList fragment: each press shows an alert in the fragment's
 * activity with the manufactura_tutorial string resource, and passes null as the last argument to
 * Mensaje.alert.
 */
package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

public final class TutorialButtonListener implements IndicadorLoadView.ListenerButton {
    public final ManufacturaList fragment;

    public TutorialButtonListener(ManufacturaList manufacturaList) {
        this.fragment = manufacturaList;
    }

    @Override
    public final void onListenerButton() {
        Mensaje.alert(this.fragment.activity, R.string.manufactura_tutorial, null);
    }
}
