/*
 * Gives a Map.Entry view of one key in an ArrayCollection. Values are read and written through the
 * collection's delegate map when it has one, and otherwise straight in its value array. The key is
 * fixed at construction and the slot index is cached. Before each array access, refreshIndex
 * re-checks that index, because the collection may have moved or removed the key since.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class ArrayMapEntry implements Map.Entry {
    public final ArrayCollection arrayCollection;
    public final Object el;
    public int index;

    public ArrayMapEntry(ArrayCollection arrayCollection, int i) {
        this.arrayCollection = arrayCollection;
        this.el = arrayCollection.keyArray()[i];
        this.index = i;
    }

    public final void refreshIndex() {
        int i = this.index;
        Object obj = this.el;
        ArrayCollection arrayCollection = this.arrayCollection;
        // The cached slot is kept only if it is in range and still holds this key. Otherwise
        // indexOf searches again, and the callers treat a -1 result as a missing key.
        if (i == -1 || i >= arrayCollection.size() || !Objects.equals(obj, arrayCollection.keyArray()[this.index])) {
            this.index = arrayCollection.indexOf(obj);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            if (Objects.equals(getKey(), entry.getKey()) && Objects.equals(getValue(), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.el;
    }

    @Override
    public final Object getValue() {
        ArrayCollection arrayCollection = this.arrayCollection;
        Map map = arrayCollection.delegate();
        if (map != null) {
            return map.get(this.el);
        }
        refreshIndex();
        int i = this.index;
        if (i == -1) {
            return null;
        }
        return arrayCollection.valueArray()[i];
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // XOR of the key and value hashes, with null counting as 0 for either, as the Map.Entry
        // contract requires.
        return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        ArrayCollection arrayCollection = this.arrayCollection;
        Map map = arrayCollection.delegate();
        Object key = this.el;
        if (map != null) {
            return map.put(key, obj);
        }
        refreshIndex();
        int i = this.index;
        // When the key is no longer in the array, the value is put back as a new mapping and null
        // is returned as the previous value.
        if (i == -1) {
            arrayCollection.put(key, obj);
            return null;
        }
        Object previous = arrayCollection.valueArray()[i];
        arrayCollection.valueArray()[this.index] = obj;
        return previous;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getKey());
        sb.append("=");
        sb.append(getValue());
        return sb.toString();
    }
}
