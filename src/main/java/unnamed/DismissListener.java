package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;

/**
 * A sale made from a quote closes the screen once its saved notice is dismissed, returning
 * RESULT_OK so the quote list reloads (kind 0 after sending a seller's sale, 1 after a local save).
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final VentaAdd ventaAdd;
    public final int kind;

    public DismissListener(VentaAdd ventaAdd, int kind) {
        this.ventaAdd = ventaAdd;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (ventaAdd.activity != null) {
            ventaAdd.activity.setResult(Activity.RESULT_OK);
            ventaAdd.activity.finish();
        }
    }
}
