/*
 * Entry-set view over an ArrayBackedMap that holds the map, a backing array and the entry count
 * reported by size. Membership asks the map for the key's value, while iteration, array copying
 * and zza_3 all go through zze(); g() builds an EntrySetList over this set.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzgxw;
import com.google.android.gms.internal.ads.zzhaa;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends zzgxw {
    public final transient Object[] entries;
    public final transient ArrayBackedMap map;
    public final transient int entryCount;

    public ImmutableEntrySet(ArrayBackedMap map, Object[] objArr, int i) {
        this.map = map;
        this.entries = objArr;
        this.entryCount = i;
    }

    @Override
    public final boolean d() {
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // An entry with a null value is never contained, and neither is one whose key maps to a
        // different or missing value.
        return value != null && value.equals(this.map.get(key));
    }

    @Override
    public final zzhaa zza_3() {
        return zze().listIterator(0);
    }

    @Override
    public final int e(Object[] objArr, int i) {
        return zze().e(objArr, i);
    }

    @Override
    public final zzgxm g() {
        return new EntrySetList(this);
    }

    @Override
    public final int size() {
        return this.entryCount;
    }

    @Override
    public final Iterator iterator() {
        return zze().listIterator(0);
    }
}
