/*
 * A kind-0 instance hops onto target's executor c by submitting a kind-1 copy of itself; kind 1,
 * or any other value, calls target.a() on the current thread.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdyf;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final zzdyf target;

    public DelayedRunnable(final zzdyf target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final zzdyf inner = this.target;

        switch (this.kind) {
            case 0: {
                DelayedRunnable next = new DelayedRunnable(inner, 1);
                inner.c.execute(next);
                break;
            }
            case 1:
            default: {
                inner.a();
                break;
            }
        }
    }
}
