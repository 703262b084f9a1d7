/*
 * One-slot lock state kept in an AtomicReference. tryAcquire fails while the slot is held;
 * otherwise it fills the slot with StringUtils.SLOT_MARKER and reports success. release empties
 * the slot and returns the shared EMPTY_CONTINUATIONS array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class MutexSlot extends MutexBase {
    public final AtomicReference owner = new AtomicReference(null);

    @Override
    public final boolean tryAcquire(DispatchState dispatchState) {
        OwnerRequest request = (OwnerRequest) dispatchState;
        AtomicReference owner = this.owner;
        if (owner.get() != null) {
            return false;
        }
        owner.set(StringUtils.SLOT_MARKER);
        return true;
    }


    @Override
    public final Continuation[] release(DispatchState dispatchState) {
        OwnerRequest request = (OwnerRequest) dispatchState;
        this.owner.set(null);
        return BaseEntity.EMPTY_CONTINUATIONS;
    }
}
