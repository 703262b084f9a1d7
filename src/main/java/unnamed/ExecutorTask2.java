/*
 * Links a BaseTask2 lifecycle to the ExecutorRunnable kept in task. onExecute submits the runnable
 * to the executor it carries, and onCancel interrupts it. onReset drops the result, and for reason
 * 1 the runnable too. onProgress does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgxi;

import java.util.concurrent.RejectedExecutionException;

public final class ExecutorTask2 extends BaseTask2 {
    public ExecutorRunnable task;

    public ExecutorTask2(zzgxi futures, boolean mayInterruptIfRunning, boolean success) {
        super(futures, mayInterruptIfRunning, success);
    }

    @Override
    public final void onCancel() {
        // The field is read once so the null check and the call use the same object.
        ExecutorRunnable executorRunnable = this.task;
        if (executorRunnable != null) {
            executorRunnable.interruptTask();
        }
    }

    @Override
    public final void onReset(int reason) {
        this.result = null;
        // Only reason 1 also forgets the runnable; any other reason keeps it for a later
        // onExecute.
        if (reason == 1) {
            this.task = null;
        }
    }

    @Override
    public final void onProgress(int value, Object error) {
    }

    @Override
    public final void onExecute() {
        ExecutorRunnable executorRunnable = this.task;
        if (executorRunnable != null) {
            try {
                executorRunnable.executor.execute(executorRunnable);
            } catch (RejectedExecutionException e) {
                executorRunnable.errorHandler.zzb(e);
            }
        }
    }
}
