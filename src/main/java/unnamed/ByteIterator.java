/*
 * Yields the bytes of a chunked source one at a time. A ChunkIterator walks the chunks, each
 * chunk's zzr_3() supplies the per-chunk reader held in current, and zza moves on to the next
 * chunk as soon as the present one has nothing left. A null current marks the end of all input.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzied;

public final class ByteIterator extends BaseByteIterator {
    public final ChunkIterator chunks;
    public zzied current;
    public ByteIterator(com.google.android.gms.internal.ads.c2 source) {
        this.chunks = new ChunkIterator(source);
        // Primed here so that hasNext already answers correctly before the first zza call; a
        // source with no chunks leaves current null.
        this.current = nextChunk();
    }

    public final zzied nextChunk() {
        ChunkIterator chunkIterator = this.chunks;
        if (chunkIterator.hasNext()) {
            return chunkIterator.next().zzr_3();
        }
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override
    public final byte zza() {
        zzied chunk = this.current;
        if (chunk != null) {
            byte zza = chunk.zza();
            if (!this.current.hasNext()) {
                this.current = nextChunk();
            }
            return zza;
        }
        MultiTypeHelper.throwNoSuchElement();
        return 0;
    }

}
