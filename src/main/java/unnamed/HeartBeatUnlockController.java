/*
 * Decides whether a heartbeat is due and builds heartbeat headers for Firebase requests, backed by
 * a HeartbeatStorage that a LazyHolder creates on first use. Work that reads stored heartbeats
 * runs on the given executor through HeartbeatCallable, and only after the user has unlocked the
 * device. getHeartBeatCode checks and records the global heartbeat while locking on the storage
 * object.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.heartbeatinfo.HeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatUnlockController implements HeartBeatController, HeartBeatInfo {
    public final LazyHolder heartBeatStore;
    public final Set providers;
    public final Executor executor;
    public final Provider userAgentProvider;
    public final Context context;

    public HeartBeatUnlockController(Context context, String str, Set set, Provider provider, Executor executor) {
        // The storage is built lazily from context and the given string, so constructing the
        // controller does no storage work.
        this.heartBeatStore = new LazyHolder(new ComponentProvider2(1, context, str));
        this.providers = set;
        this.executor = executor;
        this.userAgentProvider = provider;
        this.context = context;
    }

    public final void fetchHeartBeatsIfUnlocked() {
        // The fetch runs on the executor only when at least one provider is registered and the
        // user is unlocked; otherwise a completed null task is created.
        if (this.providers.size() <= 0) {
            Tasks.forResult(null);
        } else if (!((UserManager) this.context.getSystemService(UserManager.class)).isUserUnlocked()) {
            Tasks.forResult(null);
        } else {
            Tasks.call(this.executor, new HeartbeatCallable(this, 1));
        }
    }

    @Override
    public final synchronized HeartBeatCode getHeartBeatCode(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        HeartbeatStorage heartbeatStorage = (HeartbeatStorage) this.heartBeatStore.get();
        boolean shouldSend;
        synchronized (heartbeatStorage) {
            // The send decision is made per GLOBAL_TAG and the current time while holding the
            // storage lock. The write that follows takes the lock again.
            shouldSend = heartbeatStorage.shouldSend(HeartbeatStorage.GLOBAL_TAG, currentTimeMillis);
        }
        if (shouldSend) {
            synchronized (heartbeatStorage) {
                String date = HeartbeatStorage.formatDate(System.currentTimeMillis());
                // Recording today's date is queued on the storage's own executor, so the returned
                // code does not wait for the write.
                heartbeatStorage.queue.execute(new StoreHeartbeatTask(heartbeatStorage, date));
            }
            return HeartBeatCode.GLOBAL;
        }
        return HeartBeatCode.NONE;
    }

    @Override
    public final Task getHeartBeatsHeader() {
        // Before the user unlocks, an already-completed task holding an empty string is returned
        // and storage is never touched.
        if (!((UserManager) this.context.getSystemService(UserManager.class)).isUserUnlocked()) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new HeartbeatCallable(this, 0));
    }
}
