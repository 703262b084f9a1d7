/*
 * Hands out reusable slots from a growable array under the pool's lock, and optionally mirrors the
 * count of taken slots in a state flow. acquireSlot and freeSlot keep allocated and nextIndex
 * consistent, and update the flow and resume released continuations only after leaving the lock.
 */
package unnamed;

import java.util.Arrays;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public abstract class SlotPool {
    public int allocated;
    public MutexBase[] slots;
    public MutableStateFlowImpl subscriptionCount;

    public int nextIndex;

    public abstract MutexBase createSlot();

    public abstract MutexBase[] createSlots();

    public final MutexBase acquireSlot() {
        MutableStateFlowImpl flow;
        StateFlow stateFlow;
        MutexBase slot;
        synchronized (this) {
            MutexBase[] mutexArray = this.slots;
            if (mutexArray == null) {
                mutexArray = createSlots();
                slots = mutexArray;
            } else if (allocated >= mutexArray.length) {
                Object[] copy = Arrays.copyOf(mutexArray, mutexArray.length * 2);
                slots = (MutexBase[]) copy;
                mutexArray = (MutexBase[]) copy;
            }
            int index = nextIndex;
            // Scans from nextIndex, wrapping to 0, creating missing slots on demand until
            // tryAcquire claims one; nextIndex then points just past it.
            do {
                slot = mutexArray[index];
                if (slot == null) {
                    slot = createSlot();
                    mutexArray[index] = slot;
                }
                if (++index >= mutexArray.length) {
                    index = 0;
                }
            } while (!slot.tryAcquire(this));
            nextIndex = index;
            allocated++;
            stateFlow = this.subscriptionCount;
        }
        if (stateFlow != null) {
            flow = (MutableStateFlowImpl) stateFlow;
            flow.incrementBy(1);
        }
        return slot;
    }

    public final void freeSlot(MutexBase slot) {
        MutableStateFlowImpl flow;
        Continuation[] disposers;
        synchronized (this) {
            allocated = allocated - 1;
            flow = this.subscriptionCount;
            if (allocated == 0) {
                // Once nothing is taken, scanning restarts at index 0.
                this.nextIndex = 0;
            }
            slot.getClass();
            disposers = slot.release(this);
        }
        for (Continuation disposer : disposers) {
            if (disposer != null) {
                disposer.resumeWith(KotlinUnit.INSTANCE);
            }
        }
        if (flow != null) {
            flow.incrementBy(-1);
        }
    }

    public final StateFlow getSubscriptionCount() {
        MutableStateFlowImpl flow;
        synchronized (this) {
            flow = this.subscriptionCount;
            if (flow == null) {
                int count = this.allocated;
                flow = new MutableStateFlowImpl();
                // Seeded with the current count under the lock, so later acquire and free calls,
                // which read the field under the same lock, adjust it from a correct start.
                flow.tryEmit(count);
                this.subscriptionCount = flow;
            }
        }
        return flow;
    }
}
