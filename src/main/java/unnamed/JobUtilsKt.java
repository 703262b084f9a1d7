/*
 * Coroutine job helpers. checkActive throws the cancellation exception of the context's Job when
 * that job is no longer active, and returns quietly when there is no Job. disposeOnCompletion
 * attaches handler directly through attachHandle when the job is a DisposableJob. For any other
 * job it wraps the handler's invoke(Throwable) as a Function1 and registers it with
 * invokeOnCompletion, passing the handler's isListenerRegistered value as the first argument.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public abstract class JobUtilsKt {

    public static final void checkActive(CoroutineContext checkCompletion) {
        Job job = (Job) checkCompletion.get(CoroutineContextKey.INSTANCE);
        if (job != null && !job.isActive())
            throw job.getCancellationException();
    }

    public static final DisposableHandle disposeOnCompletion(Job disposeOnCompletion, boolean onCancelling, JobHandleNode handler) {

        DisposableHandle tmp;
        if (disposeOnCompletion instanceof DisposableJob)
            tmp = ((DisposableJob)disposeOnCompletion).attachHandle(onCancelling, handler);
        else {
            boolean listenerRegistered = handler.isListenerRegistered();
            Function1 invokeHandler = new DispatchFunction1(1, handler, JobHandleNode.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0);
            tmp = disposeOnCompletion.invokeOnCompletion(listenerRegistered, onCancelling, invokeHandler);
        }

        return tmp;
    }
}
