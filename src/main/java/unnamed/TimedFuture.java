/*
 * Pairs a ListenableFuture with a deadline fixed at construction as the clock's elapsedRealtime
 * plus the duration; e.g. a duration of 5000 at time 1000 gives 6000.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.common.util.concurrent.ListenableFuture;

public final class TimedFuture {
  public final ListenableFuture future;
  public final Clock clock;
  // elapsed-realtime point at which the duration runs out
  public final long deadlineMs;

  public TimedFuture(ListenableFuture future, long durationMs, Clock clock) {
    this.future = future;
    this.clock = clock;
    this.deadlineMs = clock.elapsedRealtime() + durationMs;
  }
}
