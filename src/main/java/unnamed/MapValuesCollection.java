/*
 * Collection of values drawn from one of three sources, chosen by kind: 0 is an
 * ArrayListMultimapMap, 1 is an ArrayCollection, and any other value is an AsMap. Each method
 * switches on kind and either calls the source or falls back to AbstractCollection's behaviour,
 * which works through iterator(). clear, and the removal fallbacks for an AsMap, change the source
 * directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapValuesCollection extends AbstractCollection {
    /**
     * 0, 1, or any other value, which is handled as an AsMap. The AsMap constructor always sets 2.
     */
    public final int kind;
    public final Object source;

    public MapValuesCollection(AsMap source) {
        this.kind = 2;
        this.source = source;
    }

    @Override // java.util.AbstractCollection
    public final void clear() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                ((ArrayListMultimapMap) source).clear();
                return;
            case 1:
                ((ArrayCollection) source).clear();
                return;
            default:
                ((AsMap) source).clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection
    public boolean contains(Object o) {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return ((ArrayListMultimapMap) source).containsValue(o);
            case 2:
                return ((AsMap) source).containsValue(o);
            default:
                return super.contains(o);
        }
    }

    @Override // java.util.AbstractCollection
    public boolean isEmpty() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 2:
                return ((AsMap) source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                ArrayListMultimapMap this_values = (ArrayListMultimapMap) source;
                return new FlattenedValueIterator(this_values);
            case 1:
                ArrayCollection this_iterator = (ArrayCollection) source;
                Map map = this_iterator.getMap();
                // Kind 1 iterates the values of the source's map when getMap returns one.
                // Otherwise it uses a ModCountIterator over the source, created with 2.
                return map != null ? map.values().iterator() : new ModCountIterator(this_iterator, 2);
            default:
                AsMap asMap = (AsMap) source;
                Iterator transform = asMap.entrySet().iterator();
                return new MapEntryIterator(transform);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean remove(Object o) {
        switch (this.kind) {
            case 2:
                try {
                    return super.remove(o);
                } catch (UnsupportedOperationException e) {
                    AsMap asMap = (AsMap) this.source;
                    Iterator it = asMap.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            return false;
                        }
                        Map.Entry entry = (Map.Entry) it.next();
                        if (Objects.equals(o, entry.getValue())) {
                            asMap.remove(entry.getKey());
                            return true;
                        }
                    }
                }
            default:
                return super.remove(o);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 2:
                try {
                    collection.getClass();
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException e) {
                    HashSet newHashSet = new HashSet<>();
                    AsMap asMap = (AsMap) this.source;
                    for (Map.Entry entry : (Set<Map.Entry>) asMap.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            newHashSet.add(entry.getKey());
                        }
                    }
                    return asMap.keySet().removeAll(newHashSet);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 2:
                try {
                    collection.getClass();
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException e) {
                    HashSet newHashSet = new HashSet<>();
                    AsMap asMap = (AsMap) this.source;
                    for (Map.Entry entry : (Set<Map.Entry>) asMap.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            newHashSet.add(entry.getKey());
                        }
                    }
                    return asMap.keySet().retainAll(newHashSet);
                }
            default:
                return super.retainAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return ((ArrayListMultimapMap) source).size;
            case 1:
                return ((ArrayCollection) source).size();
            default:
                // The AsMap kind reads the size of backingMap instead of asking the AsMap itself.
                return ((AsMap) source).backingMap.size();
        }
    }

    /**
     * General constructor. The source must match the cast that each method applies for the given
     * kind, or calls fail with ClassCastException.
     */
    public MapValuesCollection(int i, Serializable serializable) {
        this.kind = i;
        this.source = serializable;
    }
}
