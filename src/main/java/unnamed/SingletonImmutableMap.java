/*
 * A map with one entry, read from keysAndValues with the key at index 0 and the value at index 1.
 * size always returns 1, and the three view methods each wrap that same array.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzr;

public final class SingletonImmutableMap extends zzr {
    public final transient Object[] keysAndValues;

    public SingletonImmutableMap(Object[] keysAndValues) {
        this.keysAndValues = keysAndValues;
    }

    @Override
    public final SingletonImmutableList a() {
        return new SingletonImmutableList(1, this.keysAndValues);
    }

    @Override
    public final IndexedListView b() {
        return new IndexedListView(this, this.keysAndValues, 0);
    }

    @Override
    public final IndexedListView c() {
        return new IndexedListView(this, new SingletonImmutableList(0, this.keysAndValues), 1);
    }

    @Override // java.util.Map
    public final Object get(Object key) {
        Object value;
        // A null key, or one not equal to index 0, gives null. A matching key with a null stored
        // value throws NullPointerException through getClass.
        if (key != null) {
            Object[] entries = this.keysAndValues;
            if (entries[0].equals(key)) {
                value = entries[1];
                value.getClass();
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override // java.util.Map
    public final int size() {
        return 1;
    }
}
