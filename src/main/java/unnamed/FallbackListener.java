package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.util.IntentComun;

/**
 * Plain dialog answers, by kind: 0 forgets the saved public Drive folder of the web site, 1 only
 * closes, 2 (after a code was not found in the sale) starts the camera scanner again when the
 * code came from a scan in a row.
 */
public final class FallbackListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final VentaAdd venta;
    public final boolean rescan;

    public FallbackListener(int kind) {
        this.kind = kind;
        this.venta = null;
        this.rescan = false;
    }

    public FallbackListener(VentaAdd venta, boolean rescan, int kind) {
        this.kind = kind;
        this.venta = venta;
        this.rescan = rescan;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                ((Dialog) dialogInterface).getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
                        .edit().remove("folder_drive").apply();
                return;
            case 2:
                if (rescan) {
                    IntentComun.initScan(venta);
                }
                return;
            default:
        }
    }
}
