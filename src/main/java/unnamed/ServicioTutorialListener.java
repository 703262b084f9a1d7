/*
 * Button listener that shows the service tutorial string as an alert on the service list's
 * activity, passing null as the alert's last argument.
 */
package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

public final class ServicioTutorialListener implements IndicadorLoadView.ListenerButton {

    public final ServicioList servicioList;

    public ServicioTutorialListener(ServicioList servicioList) {

        this.servicioList = servicioList;
    }

    @Override
    public final void onListenerButton() {
        ServicioList servicioList = this.servicioList;
        Mensaje.alert(servicioList.activity, R.string.servicio_tutorial, null);
    }
}
