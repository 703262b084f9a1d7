package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.util.IntentComun;

/**
 * Closing the "not found" message of VentaMultipleAdd starts the next scan when the code came from
 * a scan that continues (rescan), as FallbackListener does for VentaAdd.
 */
public final class ScanRetryListener implements DialogInterface.OnClickListener {
    public final VentaMultipleAdd venta;
    public final boolean rescan;
    public final int kind;

    public ScanRetryListener(VentaMultipleAdd venta, boolean rescan, int kind) {
        this.venta = venta;
        this.rescan = rescan;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (rescan) {
            IntentComun.initScan(venta);
        }
    }
}
