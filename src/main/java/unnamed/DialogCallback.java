package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.util.IntentComun;

/**
 * Closing CotizacionAdd's "not found" message starts the next scan when the code came from a scan
 * that continues (rescan), for a purchase order (kind 0) or a quote (kind 1).
 */
public final class DialogCallback implements DialogInterface.OnClickListener {
    public final CotizacionAdd cotizacionAdd;
    public final boolean rescan;
    public final int kind;

    public DialogCallback(CotizacionAdd cotizacionAdd, boolean rescan, int kind) {
        this.cotizacionAdd = cotizacionAdd;
        this.rescan = rescan;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (rescan) {
            IntentComun.initScan(cotizacionAdd);
        }
    }
}
