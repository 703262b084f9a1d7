package unnamed;

import android.app.ProgressDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Kind 16: the server's answer to a coupon code typed in Configuracion (canjearCupon). The
 * progress dialog closes and the user is told whether the code was accepted; nothing is unlocked
 * here.
 */
public final class BillingResponseUpdateListener {
    public final int kind;
    public final Configuracion configuracion;
    public final ProgressDialog progressDialog;

    public BillingResponseUpdateListener(int kind, Configuracion configuracion, ProgressDialog progressDialog) {
        this.kind = kind;
        this.configuracion = configuracion;
        this.progressDialog = progressDialog;
    }

    public final void result(boolean valido) {
        progressDialog.dismiss();
        Mensaje.alert(configuracion.activity, valido ? R.string.done_guardar : R.string.error_canjear_cupon, null);
    }
}
