/*
 * Runs a task on a supplied executor without letting a direct executor recurse. When execute is
 * reached again on the thread already running inside run, the new runnable and its executor are
 * parked in a PersistenceAction slot, and run's loop starts them after the current runnable
 * returns. The AtomicReference value is a state checked against de0.CANCELLED, and the task field
 * reaches the slot through its taskQueue.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class SafeFutureRunner extends AtomicReference<Object> implements Executor, Runnable {
    public static final int DEFAULT_STATE;
    public NumberFormats task;
    public Executor executor;
    public Runnable runnable;
    public Thread runner;

    static {
        DEFAULT_STATE = 0;
    }

    public SafeFutureRunner(Object obj) {
        super(obj);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Once cancelled, the runnable is dropped and both references are cleared, so nothing
        // further runs.
        if (get() == de0.CANCELLED) {
            this.executor = null;
            this.task = null;
            return;
        }
        this.runner = Thread.currentThread();
        try {
            NumberFormats numberFormats = this.task;
            Objects.requireNonNull(numberFormats);
            PersistenceAction persistenceAction = (PersistenceAction) numberFormats.taskQueue;
            // A different thread, or no active loop, means a plain hand-off: the executor is used
            // once and cleared, and run later executes the stored runnable.
            if (((Thread) persistenceAction.thread) != this.runner) {
                Executor executor = this.executor;
                Objects.requireNonNull(executor);
                Executor executor2 = executor;
                this.executor = null;
                this.runnable = runnable;
                executor2.execute(this);
                return;
            }
            this.task = null;
            // Only one parked runnable is allowed; a second one arriving before the loop drains
            // throws IllegalStateException.
            if (persistenceAction.nextTask != null) {
                throw new IllegalStateException();
            }
            persistenceAction.nextTask = runnable;
            Executor executor3 = this.executor;
            Objects.requireNonNull(executor3);
            persistenceAction.nextExecutor = executor3;
            this.executor = null;
        } finally {
            this.runner = null;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Thread currentThread = Thread.currentThread();
        // Reached when the executor ran this on another thread, or after execute had already
        // cleared runner, so there is no nesting to guard against.
        if (currentThread != this.runner) {
            Runnable runnable = this.runnable;
            Objects.requireNonNull(runnable);
            Runnable runnable2 = runnable;
            this.runnable = null;
            runnable2.run();
            return;
        }
        // Inline case: a fresh slot marked with this thread is installed, so nested execute calls
        // queue here instead of recursing.
        PersistenceAction persistenceAction = new PersistenceAction(13);
        persistenceAction.thread = currentThread;
        NumberFormats numberFormats = this.task;
        Objects.requireNonNull(numberFormats);
        numberFormats.taskQueue = persistenceAction;
        this.task = null;
        try {
            Runnable runnable3 = this.runnable;
            Objects.requireNonNull(runnable3);
            Runnable runnable4 = runnable3;
            this.runnable = null;
            runnable4.run();
            // Drain tasks queued on this thread while the current one was running.
            while (true) {
                Runnable runnable5 = (Runnable) persistenceAction.nextTask;
                if (runnable5 == null) {
                    break;
                }
                Executor executor = (Executor) persistenceAction.nextExecutor;
                // A parked runnable with no executor ends the loop and stays in the slot.
                if (executor == null) {
                    return;
                }
                persistenceAction.nextTask = null;
                persistenceAction.nextExecutor = null;
                executor.execute(runnable5);
            }
        } finally {
            persistenceAction.thread = null;
        }
    }
}
