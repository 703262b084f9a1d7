package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzf;
import com.google.android.gms.internal.mlkit_code_scanner.zzp;

/**
 * A list of exactly one element, read from a shared array at an offset.
 */
public final class SingletonImmutableList extends zzp {

    public final transient Object[] elements;
    public final transient int offset;

    public SingletonImmutableList(int offset, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
    }

    @Override
    public final Object get(int index) {
        // index is logically the only valid index (size=1), checked via zza(index, 1, str)
        zzf.zza(index, 1, "index");
        // For index 0, pos equals offset. With offset 4, get(0) reads elements[4].
        int pos = index + index + this.offset;
        Object element = this.elements[pos];
        element.getClass(); // throws NPE if null
        return element;
    }

    @Override
    public final int size() {
        return 1;
    }
}
