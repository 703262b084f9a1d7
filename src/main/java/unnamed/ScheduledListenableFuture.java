/*
 * Pairs a zzhbr future, held by the zzhct superclass, with a ScheduledFuture. Cancellation goes to
 * the wrapped future first, while delay and ordering come from the scheduled one.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhbr;
import com.google.android.gms.internal.ads.zzhct;
import com.google.android.gms.internal.ads.zzhdh;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledListenableFuture extends zzhct implements zzhdh {

    public final ScheduledFuture scheduledFuture;

    public ScheduledListenableFuture(zzhbr listenableFuture, ScheduledFuture scheduledFuture) {
        super(listenableFuture);
        this.scheduledFuture = scheduledFuture;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = t.cancel(mayInterruptIfRunning);
        // The scheduled future is cancelled only when cancel on the wrapped future returned true.
        if (cancelled) {
            scheduledFuture.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    public final long getDelay(TimeUnit unit) {
        return scheduledFuture.getDelay(unit);
    }

    public final int compareTo(Object other) {
        // other must be a Delayed, or the cast throws ClassCastException.
        return scheduledFuture.compareTo((Delayed) other);
    }

}
