/*
 * Two-step runnable on one target: action 0 builds a new action-1 task and hands it to the
 * executor obtained from the target, and action 1 then runs there and calls the target with 5.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfhk;

public final class ExecutorTask implements Runnable {
    public final int action;
    public final zzfhk target;

    public ExecutorTask(zzfhk target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        zzfhk target = this.target;
        switch (action) {
            case 0:
                target.t.zzb().execute(new ExecutorTask(target, 1));
                return;
            default:
                target.a(5);
                return;
        }
    }
}
