/*
 * Walks an ArrayCollection by index, yielding keys, entries or values by kind, and throws
 * ConcurrentModificationException once the owner's modCount differs from the count it expects.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class ModCountIterator implements Iterator {
    
    public int cursor;
    /**
     * Stays -1 until next() returns an element and again after each remove, which rules out two
     * removes in a row.
     */
    public int lastReturned;
    public final ArrayCollection collection;
    public final int kind;
    public final ArrayCollection owner;
    public int expectedModCount;
    
    @Override
    public final boolean hasNext() {
        return this.cursor >= 0;
    }
    
    @Override
    public final Object next() {
        if (this.owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (hasNext()) {
            this.lastReturned = this.cursor;
            Object next = null;
            // 0 yields keys, 1 entries, otherwise values
            switch (this.kind) {
                case 0:
                    next = this.collection.keyArray()[this.cursor];
                    break;
                case 1:
                    next = new ArrayMapEntry(this.collection, this.cursor);
                    break;
                default:
                    next = this.collection.valueArray()[this.cursor];
                    break;
            }
            this.cursor = this.cursor + 1;
            int limit = this.owner.size;
            // Example: with size 3, indices 0, 1 and 2 are returned; after index 2 the cursor is
            // 3, becomes -1, and hasNext turns false.
            if (this.cursor >= limit) {
                this.cursor = -1;
            }
            return next;
        }
        MultiTypeHelper.throwNoSuchElement();
        return null;
    }
    
    @Override
    public final void remove() {
        if (this.owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        zzguk.zzj(this.lastReturned >= 0, "no calls to next() since the last call to remove()");
        // Raised ahead of the owner's remove; later checks pass only if that remove shifts
        // modCount by the same 32.
        this.expectedModCount += 32;
        this.owner.remove(this.owner.keyArray()[this.lastReturned]);
        // Stepping back makes the next call read the index the removed entry held; an exhausted
        // cursor of -1 becomes -2 and still reports no next element.
        this.cursor -= 1;
        this.lastReturned = -1;
    }
    
    public ModCountIterator(ArrayCollection arrayCollection, int kind) {
        this.kind = kind;
        this.collection = arrayCollection;
        this.owner = arrayCollection;
        this.expectedModCount = arrayCollection.modCount;
        // The parameter is reused as the start cursor: 0 for a non-empty collection, -1 for an
        // empty one.
        if (arrayCollection.isEmpty()) {
            kind = -1;
        } else {
            kind = 0;
        }
        this.cursor = kind;
        this.lastReturned = -1;
    }
}
