/*
 * Keeps an input future and a timer inside the o1 base type. c passes the input future to the base
 * class's k, cancels the timer and drops both references; d describes the input future and any
 * delay still remaining on the timer.
 */
package unnamed;

import com.google.android.gms.internal.ads.o1;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DeadlineFuture extends o1 {
    public ListenableFuture inputFuture;
    public ScheduledFuture timer;

    @Override // com.google.android.gms.internal.ads.o1
    public final void c() {
        k(this.inputFuture);
        Future future = this.timer;
        // The timer may be absent, so it is cancelled only when set; the false argument means a
        // timer task that is already running is not interrupted.
        if (future != null) {
            future.cancel(false);
        }
        // Clearing both fields makes any later d call return null.
        this.inputFuture = null;
        this.timer = null;
    }

    @Override // com.google.android.gms.internal.ads.o1
    public final String d() {
        ListenableFuture listenableFuture = this.inputFuture;
        ScheduledFuture scheduledFuture = this.timer;
        if (listenableFuture == null) {
            return null;
        }
        String inputDescription = listenableFuture.toString();
        // The capacity is the input text length plus 14, the 13 characters of "inputFuture=[" plus
        // the closing "]".
        String description = SharedUtils.appendThree(new StringBuilder(inputDescription.length() + 14), "inputFuture=[", inputDescription, "]");
        if (scheduledFuture != null) {
            long delay = scheduledFuture.getDelay(TimeUnit.MILLISECONDS);
            // The delay is appended only while positive; for example, 250 ms left gives
            // "inputFuture=[...], remaining delay=[250 ms]", while an elapsed timer adds nothing.
            if (delay > 0) {
                return description + ", remaining delay=[" + delay + " ms]";
            }
        }
        return description;
    }
}
