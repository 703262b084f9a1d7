package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * The confirmed switch-off of a manufacture's production: its stock (kind 1 had some, kind 0
 * none) and history are deleted, and the production block is hidden. On failure the switch stays
 * on.
 */
public final class ProduccionSwitchListener implements DialogInterface.OnClickListener {
    public final ManufacturaDetail detail;
    public final View view;
    public final int kind;

    public ProduccionSwitchListener(ManufacturaDetail detail, View view, int kind) {
        this.detail = detail;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (detail.manufactura.desactivarProduccion(detail.actividad)) {
            ((SwitchMaterial) view).setChecked(false);
            detail.produccionAdapter.update(null);
            detail.actualizarProduccion();
        } else {
            Mensaje.alert(detail.actividad, R.string.error_guardar, null);
        }
    }
}
