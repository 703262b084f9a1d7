/*
 * Runnable that later makes one call on a target with a fixed argument. An integer mode set at
 * construction chooses which of the target's two methods runs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdso;

public final class DispatchRunnable2 implements Runnable {
    public final int mode;
    public final zzdqm target;
    public final zzdso argument;

    public DispatchRunnable2(zzdqm target, zzdso argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Mode 0 calls a; every other value, negatives included, falls through to b.
        switch (this.mode) {
            case 0:
                this.target.a(this.argument);
                break;
            default:
                this.target.b(this.argument);
                break;
        }
    }
}
