/*
 * Tracks pooled HTTP connections and finds those whose users leaked them. A shared executor
 * created on first class use is available for background cleanup work. pruneConnections scans one
 * connection's allocation references, logs and removes any whose referent was collected, and marks
 * that connection so it takes no new streams.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HttpConnectionPool {
    public static final ThreadPoolExecutor executor;
    public boolean cleanupRunning;
    public final TaskRunnable cleanupTask = new TaskRunnable(2, this);
    public final ArrayDeque connections = new ArrayDeque<>();
    public final MultiListenerHolder routeDatabase = new MultiListenerHolder(28);
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;

    static {
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        byte[] emptyBytes = CipherSuiteUtil.emptyBytes;
        NamedThreadFactory threadFactory = new NamedThreadFactory("OkHttp ConnectionPool", true);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // With zero core threads, an unbounded maximum, a 60-second keep-alive and a
        // SynchronousQueue, each task is handed directly to an idle thread or a new one, and idle
        // threads end after a minute.
        executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, queue, threadFactory);
    }

    public HttpConnectionPool() {
        this.maxIdleConnections = 5;
        // 300000000000 ns is five minutes.
        this.keepAliveDurationNs = 300000000000L;
    }

    // Drops leaked references from the connection's allocations; returns how many are still in use.
    public final int pruneConnections(PooledConnection connection, long now) {
        ArrayList arrayList = connection.allocations;
        int i = 0;
        while (i < arrayList.size()) {
            Reference reference = (Reference) arrayList.get(i);
            if (reference.get() != null) {
                i++;
                continue;
            }
            TaggedWeakReference leaked = (TaggedWeakReference) reference;
            String message = "A connection to " + connection.route.address.url + " was leaked. Did you forget to close a response body?";
            LogPlatform.instance.logLeak(message, leaked.tag);
            // i is not advanced after removal, because the next element shifts into index i.
            arrayList.remove(i);
            connection.noNewStreams = true;
            if (arrayList.isEmpty()) {
                // Backdating the idle time by the whole keep-alive duration makes the connection
                // look as if it has already been idle long enough to evict.
                connection.idleAtNanos = now - this.keepAliveDurationNs;
                return 0;
            }
        }
        return arrayList.size();
    }
}
