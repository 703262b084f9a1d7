/*
 * Wraps one ModuleInstallStatusUpdate so a ListenerHolder can deliver it. notifyListener casts the
 * held listener to InstallStatusListener and passes it the stored status. A failed notification is
 * ignored, and the ApiFeatureCallback argument is not kept.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class InstallStatusNotifier implements ListenerHolder.Notifier
{
    public final ModuleInstallStatusUpdate status;

    public InstallStatusNotifier(ApiFeatureCallback apiFeatureCallback, ModuleInstallStatusUpdate modularInstallStatusUpdate)
    {
        this.status = modularInstallStatusUpdate;
    }

    @Override
    public final void notifyListener(Object installStatusListener)
    {
        ((InstallStatusListener)installStatusListener).onInstallStatusUpdated(status);
    }

    @Override
    public final void onNotifyListenerFailed()
    {

    }


}
