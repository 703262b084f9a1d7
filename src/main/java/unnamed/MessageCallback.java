package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;
import com.seldatia.minegocioplus.util.IntentComun;

/**
 * Closing the "not found" message of a scanned code: kind 1 opens the camera scanner again when
 * the code came from a scan that asked for it.
 */
public final class MessageCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final RentaAdd rentaAdd;
    public final boolean rescan;

    public MessageCallback(RentaAdd rentaAdd, boolean rescan, int kind) {
        this.kind = kind;
        this.rentaAdd = rentaAdd;
        this.rescan = rescan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1 && rescan) {
            IntentComun.initScan(rentaAdd);
        }
    }
}
