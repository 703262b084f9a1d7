/*
 * Yields elements of a two-part list at positions packed into one int, mapping each through
 * source.zze before returning it; removal is unsupported.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzyl;
import com.google.android.gms.internal.measurement.zzzj;

import java.util.Iterator;

public final class ChunkIterator2 implements Iterator {
    public final JoinedList owner;
    public final zzyl source;
    public int bitmask;
    public int cursor;

    public ChunkIterator2(JoinedList owner, zzyl source, int startIndex) {
        this.owner = owner;
        this.source = source;
        // low five bits hold the first index, the higher bits mark the following ones relative to it
        cursor = startIndex & 0x1f;
        bitmask = startIndex >>> 5;
    }

    @Override
    public final boolean hasNext() {
        return cursor >= 0;
    }

    @Override
    public final Object next() {
        JoinedList list = owner;
        zzzj head = list.head;
        int headSize = head.zza();
        // Indexes at or past the head's size fall into the tail after that size is subtracted.
        Object element = cursor >= headSize
                ? list.tail.zzc(cursor - headSize)
                : head.zzc(cursor);
        Object mapped = source.zze(element);
        int i = bitmask;
        if (i != 0) {
            // Bit k of the mask marks position cursor+k+1, so skipping its trailing zeros plus one
            // lands on the next marked position; e.g. start 3 with mask 0b101 yields 3, then 4
            // (step 1, mask 0b10), then 6 (step 2, mask 0), after which cursor -1 ends iteration.
            int step = Integer.numberOfTrailingZeros(i) + 1;
            bitmask >>>= step;
            cursor += step;
        } else {
            cursor = -1;
        }
        return mapped;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
