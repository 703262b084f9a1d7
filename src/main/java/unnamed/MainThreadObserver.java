/*
 * Table observer that, when notified, runs the query holder's refresh task on the main thread.
 */
package unnamed;

import android.os.Looper;

import java.util.Set;

public final class MainThreadObserver extends TableObserver {
    public final ObservedQuery resultHolder;

    public MainThreadObserver(ObservedQuery query, String[] strArr) {
        super(strArr);
        this.resultHolder = query;
    }

    @Override
    public final void fillSet(Set set) {
        // The set passed in is not read, so every notification triggers the same refresh.
        MainThreadExecutor executor = MainThreadExecutor.getInstance();
        RefreshTask task = this.resultHolder.refreshTask;
        // Run directly when already on the main thread, otherwise post it there
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
        } else {
            executor.postToMainThread(task);
        }
    }
}
