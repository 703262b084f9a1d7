/*
 * Mirrors module-install progress in a ProgressDialog. When the install reaches a final state, the
 * listener unregisters itself from the owner's install client and closes the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallProgressListener implements InstallStatusListener {

    public final ProgressDialog dialog;
    public final ModuleInstallDialogListener owner;

    public ModuleInstallProgressListener(ModuleInstallDialogListener owner, ProgressDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onInstallStatusUpdated(ModuleInstallStatusUpdate update) {
        // Get the current progress
        ModuleInstallStatusUpdate.ProgressInfo progressInfo = update.getProgressInfo();

        ProgressDialog dialog = this.dialog;
        if (progressInfo != null) {
            long totalBytesToDownload = progressInfo.getTotalBytesToDownload();
            // Bytes are multiplied by 100 in long arithmetic before dividing, then cast to int:
            // 2,500,000 of 10,000,000 bytes gives 25.
            int progress = ((int) ((progressInfo.getBytesDownloaded() * 100) / totalBytesToDownload));
            Log.d("traza", "pro: " + progress);
            dialog.setProgress(progress);
        }

        int state = update.getInstallState();
        // States 3, 4 and 5 end listening. Only state 4 is logged as completed, and the other two
        // as failed.
        if (state == 3 ||
                state == 4 ||
                state == 5) {
            // owner.host.client must be a ModuleInstallClient; unregistering here means no further
            // updates reach this listener.
            ModuleInstallClient installClient = (ModuleInstallClient) owner.host.client;
            installClient.unregisterListener(this);
            dialog.dismiss();
            Log.d("traza", update.getInstallState() == 4 ? "Completado barcode" : "Fallido barcode");
        }
    }
}
