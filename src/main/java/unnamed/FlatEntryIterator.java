/*
 * Flattens the zzgxu's map w, whose values are zzgxi collections, into one iterator of key-value
 * entries that pairs each element of a value collection with its key. flatEntryIterator1 walks the
 * current collection and flatEntryIterator2 holds its key; starting from the EMPTY iterator makes
 * the first next call pull the first map entry.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgxi;
import com.google.android.gms.internal.ads.zzgxu;
import com.google.android.gms.internal.ads.zzhaa;
import com.google.android.gms.internal.ads.zzhab;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;

public final class FlatEntryIterator extends zzhaa {

    public Object flatEntryIterator2;
    public zzhaa flatEntryIterator1;
    public final zzhab outerStream;

    public FlatEntryIterator(zzgxu zzgxuVar) {
        this.outerStream = zzgxuVar.w.entrySet().zze().listIterator(0);
        this.flatEntryIterator2 = null;
        this.flatEntryIterator1 = ImmutableArrayList.EMPTY;
    }

    @Override
    public final boolean hasNext() {
        return this.flatEntryIterator1.hasNext() || this.outerStream.hasNext();
    }

    @Override
    public final Object next() {
        if (!this.flatEntryIterator1.hasNext()) {
            Map.Entry entry = (Map.Entry) this.outerStream.next();
            this.flatEntryIterator2 = entry.getKey();
            this.flatEntryIterator1 = ((zzgxi) entry.getValue()).zza_3();
        }
        Object obj = this.flatEntryIterator2;
        Objects.requireNonNull(obj);
        // Each returned pair is a new SimpleImmutableEntry, so setValue on it is unsupported.
        return new AbstractMap.SimpleImmutableEntry(obj, this.flatEntryIterator1.next());
    }
}
