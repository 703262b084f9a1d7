package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;

/**
 * CotizacionAdd's confirmations: kind 0 removes every item and starts an empty quote, kind 1
 * leaves the screen without saving.
 */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final CotizacionAdd cotizacionAdd;
    public final int kind;

    public ConfirmListener(CotizacionAdd cotizacionAdd, int kind) {
        this.cotizacionAdd = cotizacionAdd;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            cotizacionAdd.presenter.resetCotizacion();
        } else {
            cotizacionAdd.activity.finish();
        }
    }
}
