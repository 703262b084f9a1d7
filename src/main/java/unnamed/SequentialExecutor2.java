/*
 * Executor that queues tasks under a lock on queue and submits one shared runner to the delegate
 * executor. runState, which starts at 1, tracks the submission. In states 3 and 4 a task is only
 * queued, as is, with no delegate call. Otherwise the task is wrapped in a RunnableTask2, queued,
 * and the state becomes 2 before the runner is submitted. If submission fails, the wrapped task is
 * taken back out when the state is still 1 or 2. After a successful submit, state 2 becomes 3 only
 * if runSequence has not moved.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor2 implements Executor {

    public static final Logger LOGGER = Logger.getLogger(SequentialExecutor2.class.getName());
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();

    public int runState = 1;
    public long runSequence = 0L;
    /**
     * A single runner instance is created once and handed to the delegate on every submission.
     */
    public final RunnableWrapper runner = new RunnableWrapper(this, 16);

    public SequentialExecutor2(Executor delegate) {
        this.delegate = (Executor) Preconditions.checkNotNull(delegate);
    }

    @Override
    public final void execute(Runnable task) {
        Throwable thrown = null;
        Preconditions.checkNotNull(task);
        long oldRunSequence;
        RunnableTask2 removed;

        ArrayDeque arrayDeque;
        synchronized (this.queue) {
            // Decided under the queue lock, so the state check, the enqueue and the move to state
            // 2 happen together.
            if (this.runState != 4 && this.runState != 3) {
                oldRunSequence = this.runSequence;
                removed = new RunnableTask2(1, task);
                queue.add(removed);
                runState = 2;
            } else {
                arrayDeque = this.queue;

                // In this path the task is added without the RunnableTask2 wrapper and nothing is
                // submitted.
                arrayDeque.add(task);
                return;
            }
        }
        // The delegate call happens outside the lock, so a delegate that runs tasks inline does
        // not hold the queue lock while doing so.
        try {
            delegate.execute(runner);
        }
        catch (RuntimeException ex) {
            thrown = ex;
        }
        catch (Error e) {
            thrown = e;
        }

        if (thrown != null) {
            arrayDeque = this.queue;
            synchronized (arrayDeque) {
                // The wrapped task can only be removed while the state is 1 or 2. A
                // RejectedExecutionException is swallowed when removal did not happen; it is
                // rethrown when the task was removed, and any other failure is always rethrown.
                boolean taskRemoved = (this.runState == 1 || this.runState == 2)
                        && this.queue.removeLastOccurrence(removed);
                if (!(thrown instanceof RejectedExecutionException) || taskRemoved)
                    throw rethrow(thrown);
            }
            return;
        }

        if (runState != 2) {
            return;
        }

        arrayDeque = this.queue;

        synchronized (arrayDeque) {
            // runSequence is compared with the value read before submission; if it differs, or the
            // state has left 2, the state is left as is.
            if (this.runSequence == oldRunSequence && runState == 2) {
                this.runState = 3;
            }
        }
        return;
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        Executor delegate = this.delegate;
        return "SequentialExecutor@" + identityHashCode + "{" + delegate + "}";
    }

    // Rethrows a RuntimeException or Error unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
