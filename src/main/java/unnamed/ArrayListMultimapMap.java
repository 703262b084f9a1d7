/*
 * Keeps a multimap as a map from each key to its own List, made on demand by valueSupplier, and
 * counts all values across every key in size. zze adds one key and value pair, zzf empties
 * everything, and zzd reports size. The key set, values and asMap views all work over the same
 * backing map, and pick navigable or sorted variants when that map supports them.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;
import com.google.android.gms.internal.ads.zzgyh;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class ArrayListMultimapMap extends AbstractMapMultimap implements zzgyh, Serializable {
    public final transient Map map;
    public final transient ValueSupplier valueSupplier;
    public transient int size;

    public ArrayListMultimapMap(Map map, ValueSupplier valueSupplier) {
        super(0);
        // size starts at zero, so it only matches the stored values when the map passed in starts
        // out empty.
        zzguk.zza(map.isEmpty());
        this.map = map;
        this.valueSupplier = valueSupplier;
    }

    @Override
    public final Set createKeySet() {
        Map map = this.map;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap;
        // in the other order the navigable view would never be chosen.
        if (map instanceof NavigableMap) {
            return new NavigableKeySet(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new SortedKeySet(this, (SortedMap) map);
        }
        return new KeySet(this, map);
    }

    @Override
    public final Collection createValues() {
        return new MapValuesCollection(0, this);
    }

    @Override
    public final Map createAsMap() {
        Map map = this.map;
        if (map instanceof NavigableMap) {
            return new NavigableAsMap(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new SortedAsMap(this, (SortedMap) map);
        }
        return new AsMap(this, map);
    }

    @Override
    public final int zzd() {
        return this.size;
    }

    @Override
    public final boolean zze(Object obj, Object obj2) {
        Map map = this.map;
        // A key seen for the first time gets a fresh list from valueSupplier. Example: adding (k,
        // a) and then (k, b) to an empty multimap makes one list [a, b] under k and leaves size at
        // 2.
        Collection collection = (Collection) map.get(obj);
        if (collection == null) {
            Collection collection2 = (List) this.valueSupplier.get();
            if (collection2.add(obj2)) {
                this.size++;
                // The new list goes into the map only after its first add succeeded, so this path
                // never stores an empty list under a key.
                map.put(obj, collection2);
                return true;
            } else {
                DbResultAdapter.throwAssertion("New Collection violated the Collection spec");
                return false;
            }
        } else if (collection.add(obj2)) {
            this.size++;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void zzf() {
        Map map = this.map;
        // Each value list is cleared before the map itself, so any other reference to those lists
        // also sees them empty.
        for (Collection collection : (Collection<Collection>) map.values()) {
            collection.clear();
        }
        map.clear();
        this.size = 0;
    }
}
