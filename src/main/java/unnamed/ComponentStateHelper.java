/*
 * Turns one of the app's own components on or off at runtime through the package manager and logs
 * the outcome; any exception is logged rather than rethrown.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public abstract class ComponentStateHelper {
    public static final String logTag = LogcatLogger.truncateTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            // 1 and 2 are PackageManager's enabled and disabled states; flag 1 is DONT_KILL_APP,
            // so the running app is not stopped by the change.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            LogcatLogger.getInstance().verbose(logTag, cls.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            LogcatLogger.getInstance().error(logTag, SharedUtils.concat3Strings(cls.getName(), " could not be ", enabled ? "enabled" : "disabled"), e);
        }
    }
}
