package unnamed;

import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;

/**
 * Posted by CotizacionAdd: kind 0 opens the scanner sheet with the screen as receiver, kind 1
 * collapses it.
 */
public final class DelayedScroll implements Runnable {
    public final CotizacionAdd cotizacionAdd;
    public final int kind;

    public DelayedScroll(CotizacionAdd cotizacionAdd, int kind) {
        this.cotizacionAdd = cotizacionAdd;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            cotizacionAdd.scannerSheet.show(cotizacionAdd);
        } else {
            cotizacionAdd.scannerSheet.collapse();
        }
    }
}
