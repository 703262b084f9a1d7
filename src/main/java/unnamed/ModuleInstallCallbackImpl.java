/*
 * Receives the result of a module install request. It keeps any response, completes the caller's
 * task from the status, and unregisters the install status listener when the status failed or
 * response.zaa() is true.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public final class ModuleInstallCallbackImpl extends zaa {
   public final zay client;
   public final AtomicReference installResultRef;
   public final InstallStatusListener statusListener;
   public final TaskCompletionSource taskSource;

   public ModuleInstallCallbackImpl(zay client, AtomicReference installResultRef, TaskCompletionSource taskSource, InstallStatusListener statusListener) {
      this.installResultRef = installResultRef;
      this.taskSource = taskSource;
      this.statusListener = statusListener;
      this.client = client;
   }

   @Override
   public final void zac(Status status, ModuleInstallResponse response) {
      if (response != null) {
         // A null response leaves any earlier value in installResultRef in place.
         this.installResultRef.set(response);
      }

      // The task gets a null result on success, and TaskUtil turns a failed status into an API
      // exception. The response is stored first, so it is already in installResultRef when the
      // task completes.
      TaskUtil.trySetResultOrApiException(status, (Object)null, this.taskSource);
      // A successful status with a null response keeps the listener registered.
      if (!status.isSuccess() || response != null && response.zaa()) {
         ListenerHolder.ListenerKey key = ListenerHolders.createListenerKey((InstallStatusListener)this.statusListener, "InstallStatusListener");
         this.client.doUnregisterEventListener(key, 27306);
      }

   }
}
