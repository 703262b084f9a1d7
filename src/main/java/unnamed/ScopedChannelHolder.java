/*
 * Binds a coroutine scope to a listener, a channel from DirectExecutors.createChannel and a
 * ComponentWrapper(3). When the scope's context holds a Job, an InvokeHandler with closeCallback
 * and this holder runs on its completion.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ScopedChannelHolder {
    public final CoroutineScope scope;
    public final SuspendLambdaImpl listener;
    public final SessionChannel channel;
    public final ComponentWrapper semaphore;

    public ScopedChannelHolder(CoroutineScope coroutineScope, ScopeCloseCallback closeCallback, SuspendLambdaImpl suspendLambdaImpl) {
        this.scope = coroutineScope;
        this.listener = suspendLambdaImpl;
        this.channel = DirectExecutors.createChannel(Integer.MAX_VALUE, null, 6);
        this.semaphore = new ComponentWrapper(3);
        Job job = (Job) coroutineScope.getCoroutineContext().get(uu0.t);
        if (job != null) {
            job.invokeOnCompletion(new InvokeHandler(2, closeCallback, this));
        }
    }
}
