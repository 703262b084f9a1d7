/*
 * Walks every value of a multimap, going through its map's entries and through each entry's
 * collection in turn. The remove method deletes the last value returned, drops the whole entry
 * once its collection is empty, and decrements the multimap's size counter.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class FlattenedValueIterator implements Iterator {

    public final ArrayListMultimapMap source;
    public final Iterator entryIterator;
    public Collection currentCollection;
    public Iterator valueIterator;

    public FlattenedValueIterator(ArrayListMultimapMap multimap) {
        this.source = multimap;
        this.entryIterator = multimap.map.entrySet().iterator();
        this.currentCollection = null;
        // Starting on an empty iterator makes the first next call load the first entry's
        // collection.
        this.valueIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        // Any remaining entry counts as a next value, and next then assumes that entry's
        // collection holds at least one value.
        return this.entryIterator.hasNext() || this.valueIterator.hasNext();
    }

    @Override
    public final Object next() {
        if (!this.valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.entryIterator.next();
            entry.getKey();
            Collection collection = (Collection) entry.getValue();
            this.currentCollection = collection;
            this.valueIterator = collection.iterator();
        }

        return this.valueIterator.next();
    }

    @Override
    public final void remove() {
        this.valueIterator.remove();
        Collection collection = this.currentCollection;
        Objects.requireNonNull(collection);
        if (collection.isEmpty()) {
            this.entryIterator.remove();
        }

        this.source.size--;
    }
}
