/*
 * Wraps a Kotlin Sequence so it can be iterated once, handing the inner sequence to whichever
 * iterator() call comes first.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

public final class OnceSequence implements Sequence {
    public final AtomicReference sequence;

    public OnceSequence(Sequence sequence) {
        this.sequence = new AtomicReference(sequence);
    }

    @Override
    public Iterator iterator() {
        // Because getAndSet(null) is atomic, only one caller gets the sequence, even across
        // threads; later calls go to DbResultAdapter.throwIllegalState.
        Sequence sequence2 = (Sequence) this.sequence.getAndSet(null);
        if (sequence2 != null) {
            return sequence2.iterator();
        }
        DbResultAdapter.throwIllegalState("This sequence can be consumed only once.");
        return null;
    }
}
