/*
 * Runnable whose run only reads a static field of AlarmManagerSchedulerBroadcastReceiver into a
 * local and discards it.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class SchedulerAlarmRunnable implements Runnable {
    @Override
    public final void run() {
        // Reading a static field makes Java initialize AlarmManagerSchedulerBroadcastReceiver if
        // that has not happened yet.
        int i = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
