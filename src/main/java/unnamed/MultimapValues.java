/*
 * Presents all values of a zzgxu as one collection: contains forwards to map.zzr, size reads
 * map.x, and iterator and zza_3 each build a new MultimapValuesIterator over the same map.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgxi;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzgxu;
import com.google.android.gms.internal.ads.zzhaa;

import java.util.Iterator;

public final class MultimapValues extends zzgxi {
    public final transient zzgxu map;

    public MultimapValues(zzgxu multimap) {
        this.map = multimap;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.zzr(obj);
    }

    // Copies every value collection into the array and returns the next free index.
    @Override
    public final int e(Object[] objArr, int i) {
        Iterator it = ((zzgxm) this.map.w.values()).listIterator(0);
        while (it.hasNext()) {
            // Each nested call resumes at the index the previous one returned, so collections land
            // back to back; starting at 0 with collections of 2 and 3 values returns 5.
            i = ((zzgxi) it.next()).e(objArr, i);
        }
        return i;
    }

    @Override
    public final Iterator iterator() {
        return new MultimapValuesIterator(this.map);
    }

    @Override
    public final int size() {
        return this.map.x;
    }

    @Override
    public final zzhaa zza_3() {
        return new MultimapValuesIterator(map);
    }
}
