/*
 * Coroutine dispatcher and Delay backed by a wrapped Executor. dispatch, invokeOnTimeout and
 * scheduleResumeAfterDelay each hand their work to the executor. When the executor rejects a task,
 * they cancel the coroutine's Job with a CancellationException caused by the rejection, then fall
 * back to DefaultContext or DelayDefaults.defaultDelay. Timed work uses the executor only if it is
 * a ScheduledExecutorService, with delays in milliseconds. Two dispatchers are equal when they
 * wrap the same executor instance.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class ExecutorDispatcher extends ExecutorDispatcherBase implements Delay {
    public final Executor executor;

    /**
     * The remove-on-cancel policy makes a ScheduledThreadPoolExecutor drop cancelled delayed tasks
     * from its queue at once, so timeouts cancelled early don't wait there until their delay runs
     * out.
     */
    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        if (executor instanceof ScheduledThreadPoolExecutor) {
            ((ScheduledThreadPoolExecutor) executor).setRemoveOnCancelPolicy(true);
        }
    }

    /**
     * On rejection the coroutine's Job, if there is one, is cancelled with the rejection as cause,
     * and the block is still run on DefaultContext rather than dropped.
     */
    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable block) {
        try {
            this.executor.execute(block);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            Job job = (Job) coroutineContext.get(CoroutineContextKey.INSTANCE);
            if (job != null) {
                job.cancel(cancellationException);
            }
            DefaultConfig config = DispatcherRegistry.defaultDispatcher;
            DefaultContext.INSTANCE.dispatch(coroutineContext, block);
        }
    }

    /**
     * Only an ExecutorService can be shut down; a plain Executor is left as it is, and shutdown
     * lets tasks already submitted finish.
     */
    @Override
    public final void close() {
        Executor executor = this.executor;
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final Object delay(long j, Continuation continuation) {
        return SettingsStore.delayOrSuspend(this, j, continuation);
    }

    /**
     * Equality and the hash both use the identity of the wrapped executor, so two dispatchers over
     * the same instance are interchangeable as map keys.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    /**
     * Returns a handle over the scheduled future when the executor can schedule. If it can't, or
     * it rejects the task (after the Job is cancelled), the timeout goes to
     * DelayDefaults.defaultDelay instead. Example: with a plain Executor and j = 500, the call is
     * passed on unchanged.
     */
    @Override
    public final DisposableHandle invokeOnTimeout(long j, Runnable block, CoroutineContext context) {
        ScheduledFuture future;
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutorService == null) {
            future = null;
        } else {
            try {
                future = scheduledExecutorService.schedule(block, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                Job job = (Job) context.get(CoroutineContextKey.INSTANCE);
                if (job != null) {
                    job.cancel(cancellationException);
                }
                future = null;
            }
        }
        if (future != null) {
            return new FutureDisposableHandle(future);
        }
        return DelayDefaults.defaultDelay.invokeOnTimeout(j, block, context);
    }

    @Override
    public final void scheduleResumeAfterDelay(long j, CancellableContinuation cancellableContinuation) {
        ScheduledFuture future;
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutorService == null) {
            future = null;
        } else {
            RunnableWrapper task = new RunnableWrapper(15, this, cancellableContinuation);
            // The context is read before scheduling so that the rejection path can find the
            // continuation's Job.
            CoroutineContext context = cancellableContinuation.getContext();
            try {
                future = scheduledExecutorService.schedule(task, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                Job job = (Job) context.get(CoroutineContextKey.INSTANCE);
                if (job != null) {
                    job.cancel(cancellationException);
                }
                future = null;
            }
        }
        // With a scheduled future, a CancellationHandler built around it is attached to the
        // continuation's cancellation. Without one, the whole delay and resumption are handed to
        // DelayDefaults.defaultDelay.
        if (future != null) {
            CancellationSupport.invokeOnCancellation(cancellableContinuation, new CancellationHandler(0, future));
        } else {
            DelayDefaults.defaultDelay.scheduleResumeAfterDelay(j, cancellableContinuation);
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}
