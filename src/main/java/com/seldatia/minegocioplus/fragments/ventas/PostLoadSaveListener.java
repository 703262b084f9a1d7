/*
 * Saves the current sale once its extra item data has loaded. On success it finishes the activity
 * and shows a short confirmation toast; on failure it stores the message on the sale and shows an
 * error alert.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.Mensaje;


// post load list implementation
public final class PostLoadSaveListener implements VentaDetail.OnPostLoadItemExtra {
    public final int mode;
    public final VentaDetail detail;
    public final String message;

    public PostLoadSaveListener(VentaDetail detail, int mode, String message) {
        this.detail = detail;
        this.mode = mode;
        this.message = message;
    }

    @Override
    public void postLoadItemExtra() {
        // A mode of 0 passes true to saveSale, and any other value passes false.
        if (detail.venta.saveSale(detail.activity, this.mode == 0)) {
            detail.activity.finish();
            Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
        } else {
            detail.venta.setInfo(message);
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }
}
