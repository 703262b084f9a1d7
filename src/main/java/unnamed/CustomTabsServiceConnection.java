/*
 * Adapts the platform's service-binding callback into a Custom Tabs session. The binder is turned
 * into an ICustomTabsService, wrapped with the component name in a CustomTabsServiceSession and
 * passed to the subclass through onCustomTabsServiceConnected. A context must be stored in t
 * before the connection arrives.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.support.customtabs.ICustomTabsService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public Context t;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service){
        // Without a stored context no session is built and the subclass callback is not reached.
        if (this.t != null){
            int stubCode = CustomTabsServiceStub.code;
            ICustomTabsService customTabsService;
            if (service == null){
                customTabsService = null;
            }else{
                // A binder from the same process yields its local object directly; any other
                // binder is wrapped in a proxy that forwards calls to it.
                IInterface localInterface = service.queryLocalInterface(ICustomTabsService.DESCRIPTOR);
                if (localInterface != null && localInterface instanceof ICustomTabsService){
                    customTabsService = (ICustomTabsService)localInterface;
                }else{
                    CustomTabsServiceProxy proxy = new CustomTabsServiceProxy();
                    proxy.remote = service;
                    customTabsService = proxy;
                }
            }

            onCustomTabsServiceConnected(name, new CustomTabsServiceSession(customTabsService, name));
        }else{
            String message = "Custom Tabs Service connected before an applicationcontext has been provided.";
            DbResultAdapter.throwIllegalState(message);
        }
    }

    public abstract void onCustomTabsServiceConnected(ComponentName name, TabsClient client);

}
