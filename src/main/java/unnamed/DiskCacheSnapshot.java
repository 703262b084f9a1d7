/*
 * Gives a read view of one cache entry: its metadata, key, total length and one open source per
 * stream. Closing it closes every source through okhttp's closeQuietly, so a checked exception
 * from one source does not stop the others from closing.
 */
package unnamed;

import java.io.Closeable;

import okhttp3.internal.Util;
import okio.Source;

public final class DiskCacheSnapshot implements Closeable {
    public final CacheEntry metadata;
    public final String key;
    public final long length;
    public final Source[] sources;

    public DiskCacheSnapshot(CacheEntry metadata, String kodisce, long totalLength, Source[] source) {
        this.metadata = metadata;
        this.key = kodisce;
        this.length = totalLength;
        this.sources = source;
    }

    @Override
    public final void close() {
        for (Source source : this.sources) {
            Util.closeQuietly(source);
        }
    }
}
