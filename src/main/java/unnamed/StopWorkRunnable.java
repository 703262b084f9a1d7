/*
 * Stops one work spec by id through the WorkProcessor held by a WorkManagerCore, inside a guarded
 * section of its WorkDatabase. A foreground stop goes to stopForegroundWork. Any other stop first
 * resets a RUNNING spec to ENQUEUED when the processor does not hold it, then calls stopWork. The
 * processor's answer is logged at debug level.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

public final class StopWorkRunnable implements Runnable {
    public static final String TAG = WorkLogger.makeTag("StopWorkRunnable");

    public final WorkManagerCore workerWrapper;
    public final String workSpecId;
    public final boolean stopForeground;

    public StopWorkRunnable(WorkManagerCore workerWrapper, String workSpecId, boolean stopForeground) {
        this.workerWrapper = workerWrapper;
        this.workSpecId = workSpecId;
        this.stopForeground = stopForeground;
    }

    @Override
    public void run() {
        WorkManagerCore workerWrapper = this.workerWrapper;
        WorkDatabase workDatabase = workerWrapper.workDatabase;
        WorkProcessor processor = workerWrapper.processor;
        WorkSpecDao dao = workDatabase.n();
        workDatabase.c();
        try {
            boolean isEnqueued;
            synchronized (processor.lock) {
                // Only the boolean snapshot is kept; the lock is released before any database or
                // stop call.
                isEnqueued = processor.enqueuedWork.containsKey(this.workSpecId);
            }
            boolean deemedInterrupted;
            if (stopForeground) {
                deemedInterrupted = this.workerWrapper.processor.stopForegroundWork(this.workSpecId);
            } else {
                if (!isEnqueued) {
                    // Work not held by the processor: put a RUNNING spec back to ENQUEUED.
                    if (dao.getState(this.workSpecId) == WorkState.RUNNING) {
                        dao.setState(WorkState.ENQUEUED, this.workSpecId);
                    }
                }
                deemedInterrupted = this.workerWrapper.processor.stopWork(this.workSpecId);
            }
            WorkLogger.instance().logDebug(
                    TAG,
                    "StopWorkRunnable for " + workSpecId + "; Processor.stopWork = "
                            + deemedInterrupted);
            // This call runs only when every step above finished without throwing, while the call
            // in finally runs either way.
            workDatabase.h();
        } finally {
            workDatabase.f();
        }
    }
}
