/*
 * Handles the result of a Play services module install request started for the Configuracion
 * screen. Both callbacks first dismiss the progress dialog. If the response says the modules are
 * already installed, checkBarcodeModule is called on the host Configuracion fragment. On failure,
 * or on any other response, a confirm dialog shows the error_accion and actualiza_play_service
 * strings.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ModuleInstallCallback implements OnSuccessListener, OnFailureListener {
    public final ModuleInstallDialogListener owner;
    public final ProgressDialog progressDialog;

    public ModuleInstallCallback(ModuleInstallDialogListener dialogListener, ProgressDialog progressDialog) {
        owner = dialogListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Exception exception) {
        progressDialog.dismiss();
        // owner.host.fragment is cast to Configuracion, so this callback needs that fragment type
        // as host; any other type throws ClassCastException.
        Configuracion configuracion = (Configuracion) owner.host.fragment;
        String title = configuracion.getString(R.string.error_accion);
        String message = configuracion.getString(R.string.actualiza_play_service);
        Activity activity = configuracion.activity;
        PriceCalculator.showConfirmDialog(title, ": ", message, activity, null);
    }

    @Override
    public void onSuccess(Object result) {
        ModuleInstallResponse moduleInstallResponse = (ModuleInstallResponse) result;
        progressDialog.dismiss();
        // A response with modules not already installed gets the same dialog as a failure; this
        // class does not follow the install any further.
        if (moduleInstallResponse.areModulesAlreadyInstalled()) {
            ((Configuracion) owner.host.fragment).checkBarcodeModule();
            return;
        }

        Configuracion configuracion = (Configuracion) owner.host.fragment;
        String title = configuracion.getString(R.string.error_accion);
        String message = configuracion.getString(R.string.actualiza_play_service);
        Activity activity = configuracion.activity;
        PriceCalculator.showConfirmDialog(title, ": ", message, activity, null);
    }
}
