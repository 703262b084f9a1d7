/*
 * Performs the atomic steps of AtomicHelper through two caller-supplied field updaters, one for a
 * reference field and one for an int field, both applied to the same d objects.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends AtomicHelper {
    public final AtomicReferenceFieldUpdater referenceUpdater;
    public final AtomicIntegerFieldUpdater intUpdater;

    public AtomicUpdaterHelper(AtomicReferenceFieldUpdater referenceUpdater,
                               AtomicIntegerFieldUpdater intUpdater) {
        this.referenceUpdater = referenceUpdater;
        this.intUpdater = intUpdater;
    }

    /**
     * Only a null field is ever replaced, so the first set stored wins and any set offered later
     * is discarded.
     */
    @Override
    public final void casSeenExceptions(com.google.common.util.concurrent.d dVar, Set set) {
        AtomicReferenceFieldUpdater updater;
        // retry until the set is stored or another thread has stored one
        do {
            updater = this.referenceUpdater;
        } while (!updater.compareAndSet(dVar, null, set) && updater.get(dVar) == null);
    }

    /**
     * Returns the count after an atomic decrement, e.g. 3 becomes 2 and 2 is returned.
     */
    @Override
    public final int decrementAndGetRemaining(com.google.common.util.concurrent.d dVar) {
        return this.intUpdater.decrementAndGet(dVar);
    }
}
