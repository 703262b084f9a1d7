/*
 * Creates partial wake locks tagged with a WorkManager prefix and records each one with its tag in
 * a shared map.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

public abstract class WakeLockUtils {
    public static final String TAG = LogcatLogger.truncateTag("WakeLocks");
    /**
     * The keys are the wake locks, so an entry disappears once its lock is otherwise unreachable.
     * Access synchronizes on the map because WeakHashMap is not thread-safe.
     */
    public static final WeakHashMap wakeLocks = new WeakHashMap();

    public static PowerManager.WakeLock newWakeLock(Context context, String str) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        String concat = "WorkManager: ".concat(str);
        // The tag carries a "WorkManager: " prefix.
        PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, concat);
        WeakHashMap weakHashMap = wakeLocks;
        synchronized (weakHashMap) {
            weakHashMap.put(newWakeLock, concat);
        }
        return newWakeLock;
    }
}
