/*
 * Posts string messages to a custom tabs service for one session, letting only one call at a time
 * through the instance's lock.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsMessenger {
    public final Object lock = new Object();
    public final ICustomTabsService service;
    public final CustomTabsCallbackWrapper session;
    public final ComponentName componentName;

    public CustomTabsMessenger(ICustomTabsService service2, CustomTabsCallbackWrapper session1, ComponentName componentName1) {
        service = service2;
        session = session1;
        componentName = componentName1;
    }

    public final void sendMessage(String str) {
        Bundle bundle = new Bundle();
        synchronized (lock) {
            try {
                // Extras are always an empty Bundle; a RemoteException is swallowed, so the caller
                // is never told whether the message was delivered.
                service.postMessage(session, str, bundle);
            } catch (RemoteException e) {
            }
        }
    }
}
