/*
 * Static helpers that each forward to one platform or widget call on their argument, plus a lookup
 * of this app's processes. getAppProcesses asks the activity service for running processes, keeps
 * those with the app's uid and turns each into a DeviceInfo. getCurrentProcess searches that list
 * for the calling pid and, when it is absent, builds a DeviceInfo from a name lookup that depends
 * on the SDK level. Parameters typed Object are cast to LocaleManager, OnBackInvokedDispatcher or
 * OnBackInvokedCallback, so an argument of another type fails with ClassCastException. The
 * BackCallbackWrapper returned by registerBackCallback is the handle to pass later to
 * unregisterBackCallback or releaseBackCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.LocaleManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Process;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.util.ProcessUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public abstract class CompatHelper {
    public static OnBackInvokedDispatcher getToolbarBackDispatcher(Toolbar toolbar) {
        return toolbar.findOnBackInvokedDispatcher();
    }

    public static ArrayList getAppProcesses(Context context) {
        int uid = context.getApplicationInfo().uid;
        String str = context.getApplicationInfo().processName;
        // The instanceof guard means a null or differently typed service leaves activityManager
        // null, which gives an empty result rather than an exception.
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = null;

        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        }
        Iterable runningAppProcesses;
        // getRunningAppProcesses can return null. Both that case and a missing manager fall back
        // to EmptyList.INSTANCE, so the loops below run zero times and an empty list is returned.
        if (activityManager == null || (runningAppProcesses = activityManager.getRunningAppProcesses()) == null) {
            runningAppProcesses = EmptyList.INSTANCE;
        }

        ArrayList nonNullProcesses = new ArrayList();
        for (Object process : runningAppProcesses) {
            if (process != null) {
                nonNullProcesses.add(process);
            }
        }

        // Keep only the processes that belong to this app's uid
        ArrayList ownProcesses = new ArrayList();
        for (Object process : nonNullProcesses) {
            if (((ActivityManager.RunningAppProcessInfo) process).uid == uid) {
                ownProcesses.add(process);
            }
        }

        // The initial capacity comes from CollectionUtils.sizeOrDefault applied to the filtered
        // list.
        ArrayList collectionDestination = new ArrayList(CollectionUtils.sizeOrDefault(ownProcesses, 10));
        for (Object process : ownProcesses) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) process;
            // The last DeviceInfo argument is true only when the process name equals the app's
            // main processName read above. requireNonNull throws if a process reports no name.
            collectionDestination.add(new DeviceInfo(Objects.requireNonNull(runningAppProcessInfo.processName), runningAppProcessInfo.pid, runningAppProcessInfo.importance, AppUtils.equalsNullSafe(runningAppProcessInfo.processName, str)));
        }
        return collectionDestination;
    }

    public static DeviceInfo getCurrentProcess(Context context) {
        int myPid = Process.myPid();
        // Linear search for the first entry whose pid equals this process's pid. When the iterator
        // runs out, next is set to null so the fallback below runs.
        Iterator it = getAppProcesses(context).iterator();
        Object next;
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (((DeviceInfo) next).pid != myPid);
        DeviceInfo deviceInfo = (DeviceInfo) next;
        if (deviceInfo != null) {
            return deviceInfo;
        }
        // Fallback name by SDK level: above 33 it uses Process.myProcessName, and from 28 to 33 it
        // uses Application.getProcessName. Below 28, or when that returns null, it uses
        // ProcessUtils, and an empty string if that is also null. For example, on SDK 30 with a
        // null Application name, the ProcessUtils value is used.
        int i3 = Build.VERSION.SDK_INT;
        String processName;
        if (i3 > 33) {
            processName = Process.myProcessName();
        } else if (i3 < 28 || (processName = Application.getProcessName()) == null) {
            processName = ProcessUtils.getMyProcessName();
            if (processName == null) {
                processName = "";
            }
        }
        // The fallback entry carries importance 0 and a false main-process flag, because no
        // RunningAppProcessInfo was found to supply them.
        return new DeviceInfo(processName, myPid, 0, false);
    }

    public static OnBackInvokedDispatcher getActivityBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        // Flags of 0 request no extra PackageInfo fields; a failed lookup throws
        // NameNotFoundException.
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    public static Object getParcelableExtra(Bundle bundle, String str, Class cls) {
        return bundle.getParcelable(str, cls);
    }

    public static String getNodeUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isChildSelectionEnabled(SelectableListView listView) {
        return listView.isSelectedChildViewEnabled();
    }

    public static boolean isNodeTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static LocaleList getAppLocales(Object localeManagerObj) {
        return ((LocaleManager) localeManagerObj).getApplicationLocales();
    }

    public static void setAppLocales(Object localeManagerObj, LocaleList localeList) {
        ((LocaleManager) localeManagerObj).setApplicationLocales(localeList);
    }

    public static BackCallbackWrapper registerBackCallback(Object dispatcherObj, BackPressHandler callback) {
        OnBackInvokedDispatcher onbackinvokeddispatcher = (OnBackInvokedDispatcher) dispatcherObj;
        // The handler is wrapped so that the same wrapper object can be unregistered later;
        // callers must keep the returned reference.
        BackCallbackWrapper backCallback = new BackCallbackWrapper(0, callback);
        // The dispatcher calls higher-priority callbacks first, so 1000000 puts this callback
        // ahead of any registered at the default priority of 0.
        onbackinvokeddispatcher.registerOnBackInvokedCallback(1000000, backCallback);
        return backCallback;
    }

    public static void setChildSelectionEnabled(SelectableListView listView, boolean bool) {
        listView.setSelectedChildViewEnabled(bool);
    }

    public static void registerBackCallbackObject(Object dispatcherObj, Object callbackObj) {
        OnBackInvokedDispatcher onbackinvokeddispatcher = (OnBackInvokedDispatcher) dispatcherObj;
        OnBackInvokedCallback backCallback = (OnBackInvokedCallback) callbackObj;
        // Uses the same fixed priority as registerBackCallback, but for a callback the caller
        // built itself and must unregister with its own reference.
        onbackinvokeddispatcher.registerOnBackInvokedCallback(1000000, backCallback);
    }

    public static void unregisterBackCallback(Object dispatcherObj, BackCallbackWrapper backCallback) {
        ((OnBackInvokedDispatcher) dispatcherObj).unregisterOnBackInvokedCallback(backCallback);
    }

    /**
     * Performs the same dispatcher call as unregisterBackCallback.
     */
    public static void releaseBackCallback(Object dispatcherObj, BackCallbackWrapper backCallback) {
        ((OnBackInvokedDispatcher) dispatcherObj).unregisterOnBackInvokedCallback(backCallback);
    }
}
