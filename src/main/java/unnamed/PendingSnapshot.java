package unnamed;

import kotlin.coroutines.Continuation;

public final class PendingSnapshot extends MutexBase {
   public long pendingTime;
   public ContinuationHolder pendingContinuation;

   @Override
   public final boolean registerPending(SlotPool slotPool) {
      TimelineQueue queue = (TimelineQueue) slotPool;
      // If this pending is already taken, return false
      if (pendingTime >= 0L) {
         return false;
      }
      // Take the queue's current index, keeping its minimum up to date
      long index = queue.currentIndex;
      if (index < queue.minIndex) {
         queue.minIndex = index;
      }
      pendingTime = index;
      return true;
   }

   @Override
   public final Continuation[] takePending(SlotPool slotPool) {
      TimelineQueue queue = (TimelineQueue) slotPool;
      long time = pendingTime;
      // Marks the slot free and drops the continuation before releasing, so it can be registered
      // again.
      pendingTime = -1;
      pendingContinuation = null;
      return queue.release(time);
   }
}
