/*
 * Runs a call to target's a() on behalf of target, selected by mode. Modes 0 and 1 call it on the
 * current thread. Any other mode defers it by handing a mode-1 copy to target's f.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzesu;

public final class DeferredTask2 implements Runnable {
    public final int mode;
    public final zzesu target;

    public DeferredTask2(zzesu target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.a();
                return;
            case 1:
                this.target.a();
                return;
            default:
                // A mode-1 copy is used so the resubmitted task calls a() and is not deferred
                // again.
                DeferredTask2 deferredTask2 = new DeferredTask2(this.target, 1);
                zzesu executorOwner = this.target;
                executorOwner.f.execute(deferredTask2);
                return;
        }
    }
}
