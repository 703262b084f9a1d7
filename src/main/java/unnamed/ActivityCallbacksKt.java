/*
 * Static helper that hands a lifecycle callbacks object to the given activity's own registration
 * method, so callers need no instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import kotlin.jvm.JvmStatic;

public abstract class ActivityCallbacksKt {
    @JvmStatic
    public static final void registerCallbacks(Activity activity, Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activity.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
}
