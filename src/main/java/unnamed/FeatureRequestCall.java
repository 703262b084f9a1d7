/*
 * Runs one module-install request against Google Play services: accept receives the connected
 * client and a TaskCompletionSource, wraps the source in a callback, and passes it with the stored
 * request to one method of the bound service. Kind 0 calls zaf with callback code 1, kind 1 calls
 * zaf with code 2, kind 2 calls zag with code 3, kind 3 calls zah with a status callback, and
 * every other kind calls zae with code 0.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureRequestCall implements RemoteCall {
    public final int kind;
    /**
     * Handed to each callback built in accept, together with the task's completion source.
     */
    public final zay client;
    public final ApiFeatureRequest request;

    public FeatureRequestCall(zay client, ApiFeatureRequest request, int kind) {
        this.kind = kind;
        this.client = client;
        this.request = request;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) throws RemoteException {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // The client is cast to zaz but held as BaseGmsClient, so getService() can return the
        // bound service, which is then cast to zaf.
        BaseGmsClient gmsClient = (zaz) obj;
        switch (this.kind) {
            case 0: {
                ModuleInstallCallback callback = new ModuleInstallCallback(this.client, taskCompletionSource, 1);
                ((zaf) gmsClient.getService()).zaf(callback, this.request, null);
                return;
            }
            case 1: {
                ModuleInstallCallback callback = new ModuleInstallCallback(this.client, taskCompletionSource, 2);
                ((zaf) gmsClient.getService()).zaf(callback, this.request, null);
                return;
            }
            case 2: {
                ModuleInstallCallback callback = new ModuleInstallCallback(this.client, taskCompletionSource, 3);
                ((zaf) gmsClient.getService()).zag(callback, this.request);
                return;
            }
            case 3: {
                // Only kind 3 builds a ModuleInstallStatusCallback instead of a
                // ModuleInstallCallback.
                ModuleInstallStatusCallback callback = new ModuleInstallStatusCallback(this.client, taskCompletionSource);
                ((zaf) gmsClient.getService()).zah(callback, this.request);
                return;
            }
            default: {
                ModuleInstallCallback callback = new ModuleInstallCallback(this.client, taskCompletionSource, 0);
                ((zaf) gmsClient.getService()).zae(callback, this.request);
                return;
            }
        }
    }
}
