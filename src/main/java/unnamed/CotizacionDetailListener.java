package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionDetail;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Edit/delete menu of CotizacionDetail. Kind 0 is the menu: 0 opens the quote in CotizacionAdd
 * (DetailActivity 223, whose result rebinds the detail), 1 asks to delete. Kind 1 is the confirmed
 * delete: from cotizacion_vendedor for profile 200, otherwise the quote and its items; the screen
 * then closes and the list reloads.
 */
public final class CotizacionDetailListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final CotizacionDetail detail;

    public CotizacionDetailListener(CotizacionDetail detail, int kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CotizacionDetail detail = this.detail;
        if (kind == 0) {
            if (which == 0) {
                Intent intent = new Intent(detail.activity, DetailActivity.class);
                intent.putExtra("cotizacion", detail.cotizacion);
                intent.putExtra("fragment", 223);
                detail.startActivityForResult(intent, 223);
            } else {
                Mensaje.confirm(detail.activity, null, detail.getString(R.string.eliminar_elemento), new CotizacionDetailListener(detail, 1), null);
            }
            return;
        }
        if (new DbAccess(detail.activity).persistAll(new CotizacionPersistenceRequest(detail.cotizacion, detail.tipoUsuario == AppConfig.VENDEDOR_MODO ? 1 : 2))) {
            detail.activity.finish();
            Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }
}
