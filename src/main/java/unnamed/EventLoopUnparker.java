package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;

public final class EventLoopUnparker extends CoroutineDispatchTask {

    public final EventLoop continuation;

    public final Thread thread;

    public EventLoopUnparker(CoroutineContext coroutineContext, Thread thread, EventLoop eventLoop) {
        super(coroutineContext, true);
        this.thread = thread;
        this.continuation = eventLoop;
    }

    @Override
    public final void onCompletion(Object obj) {
        Thread currentThread = Thread.currentThread();
        Thread thread = this.thread;
        // A thread completing its own task is running, not parked, so it needs no unpark.
        if (ObjectChecks.areEqual(currentThread, thread)) {
            return;
        }
        LockSupport.unpark(thread);
    }
}
