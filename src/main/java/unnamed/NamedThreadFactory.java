/*
 * Thread factory that wraps each task in a DispatchRunnable, creates the thread through the
 * default executor factory and names it with the prefix and a running count.
 */
package unnamed;

import android.os.StrictMode;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    public final String namePrefix;
    public final int priority;
    /**
     * Shared across threads; getAndIncrement gives each new thread a distinct number starting at
     * 0, so the first is named "prefix Thread #0".
     */
    public final AtomicLong threadCount = new AtomicLong();
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        runnable = new DispatchRunnable(9, this, runnable);
        Thread thread = DEFAULT_FACTORY.newThread(runnable);
        thread.setName(new StringBuilder(this.namePrefix).append(" Thread #").append(this.threadCount.getAndIncrement()).toString());
        return thread;
    }
}
