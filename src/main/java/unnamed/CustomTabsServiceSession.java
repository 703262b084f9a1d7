/*
 * Thin subclass that passes a Custom Tabs service binder and its component name unchanged to
 * CustomTabsConnectionClient.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsServiceSession extends CustomTabsConnectionClient {
    public CustomTabsServiceSession(ICustomTabsService iCustomTabsService, ComponentName componentName) {
        super(iCustomTabsService, componentName);
    }
}
