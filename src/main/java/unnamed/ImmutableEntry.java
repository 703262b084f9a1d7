/*
 * Map entry whose key and value are fixed at construction, with next and prev links for chaining
 * entries; setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntry implements Map.Entry<Object, Object> {
    public final Object key;
    public final Object value;
    public ImmutableEntry next;
    public ImmutableEntry prev;

    public ImmutableEntry(Object key, Object value2) {
        this.key = key;
        this.value = value2;
    }

    public boolean equals(Object obj) {
        // Equal only to another ImmutableEntry with equal key and value. Key and value must be
        // non-null, since equals and hashCode call methods on them directly.
        return obj == this || ((obj instanceof ImmutableEntry) && this.key.equals(((ImmutableEntry) obj).key) && this.value.equals(((ImmutableEntry) obj).value));
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    public Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public String toString() {
        return this.key + "=" + this.value;
    }
}
