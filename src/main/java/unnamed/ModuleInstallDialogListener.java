/*
 * On a dialog click, shows a progress dialog at 0 and asks host.client to install host.moduleApi.
 * A ModuleInstallProgressListener is set on the request for progress updates, and
 * ModuleInstallCallback, built with the same dialog, handles both success and failure.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;

/**
 * Starts the scanner module install when the dialog button is clicked. host.fragment must be a
 * Configuracion.
 */
public final class ModuleInstallDialogListener implements DialogInterface.OnClickListener {
    public final PersistenceAction host;

    public ModuleInstallDialogListener(PersistenceAction host) {
        this.host = host;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        PersistenceAction host = this.host;
        Configuracion owner = (Configuracion) host.fragment;
        ProgressDialog progressDialog = new ProgressDialog(owner.activity);
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar that shows setProgress values.
        progressDialog.setProgressStyle(1);
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch can dismiss the dialog while the install runs.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(owner.getString(R.string.load_info));
        progressDialog.show();
        progressDialog.setProgress(0);
        // host.moduleApi must be an OptionalModuleApi and host.client a ModuleInstallClient, or
        // the casts throw ClassCastException.
        ModuleInstallRequest build = ModuleInstallRequest.newBuilder().addApi((OptionalModuleApi) host.moduleApi).setListener(new ModuleInstallProgressListener(this, progressDialog)).build();
        ((ModuleInstallClient) host.client).installModules(build).addOnSuccessListener(new ModuleInstallCallback(this, progressDialog)).addOnFailureListener(new ModuleInstallCallback(this, progressDialog));
    }

}
