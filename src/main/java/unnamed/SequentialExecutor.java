/*
 * Runs submitted tasks one after another on a delegate Executor. execute adds each task to queue
 * under the queue lock and submits the shared worker to the delegate only when runState is neither
 * 3 nor 4; in those states the task is only queued. sequenceNumber lets execute tell after
 * submitting whether it changed since the task was queued.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger logger;
    public final Executor delegate;
    public final ArrayDeque<Runnable> queue;
    public int runState;
    public long sequenceNumber;
    public final RunnableWrapper worker;

    static {
        logger = Logger.getLogger(SequentialExecutor.class.getName());
    }

    public SequentialExecutor(Executor delegate) {
        this.queue = new ArrayDeque<>();
        this.runState = 1;
        this.sequenceNumber = 0;
        this.worker = new RunnableWrapper(this, 17);
        // getClass on a null delegate, and on a null task in execute, throws NullPointerException.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable task) {
        task.getClass();
        long sequenceSnapshot;
        RunnableTask2 submittedTask;
        synchronized (this.queue) {
            int i = this.runState;
            if (i == 4 || i == 3) {
                this.queue.add(task);
                return;
            }
            sequenceSnapshot = this.sequenceNumber;
            submittedTask = new RunnableTask2(2, task);
            this.queue.add(submittedTask);
            this.runState = 2;
        }
        try {
            this.delegate.execute(this.worker);
        } catch (RuntimeException | Error e) {
            synchronized (this.queue) {
                int i = this.runState;
                // The wrapper is taken back only while runState is 1 or 2; a rejection is rethrown
                // when the task was removed and swallowed when it was already taken, and other
                // errors always propagate.
                boolean removed = (i == 1 || i == 2) && this.queue.removeLastOccurrence(submittedTask);
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
                return;
            }
        }
        // Checked first without the lock and again under it: state moves to 3 only if
        // sequenceNumber still matches the snapshot.
        if (this.runState == 2) {
            synchronized (this.queue) {
                if (this.sequenceNumber == sequenceSnapshot && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        String delegateText = String.valueOf(this.delegate);
        return new StringBuilder(delegateText.length() + 32).append("SequentialExecutor@").append(identityHashCode).append("{").append(delegateText).append("}").toString();
    }
}
