/*
 * Presents a fixed count of entries stored in a shared array as a read-only list, with entry i at
 * slot offset + 2*i.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;
import com.google.android.gms.internal.ads.zzgxm;

import java.util.Objects;

public final class ArrayOffsetList extends zzgxm {
    public final transient int length;
    public final transient Object[] elements;
    public final transient int offset;

    public ArrayOffsetList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final boolean d() {
        return true;
    }

    @Override
    public final Object get(int index) {
        zzguk.zzm(index, length, "index");
        // Entries are stored at every second slot after the offset.
        Object e = elements[index + index + offset];
        // Example: offset 1, index 3 reads elements[7]; a null slot throws NullPointerException
        // rather than returning null.
        return Objects.requireNonNull(e);
    }

    @Override
    public final int size() {
        return length;
    }
}
