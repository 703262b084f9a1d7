/*
 * Source that reads from an upstream buffered source and copies each chunk it reads into a
 * CacheSink, so the caller and the cache see the same bytes. At end of stream it closes the sink;
 * a read error or a failed drain on close aborts the cache request instead. The done flag keeps
 * the close and abort paths from running more than once.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.cache.CacheRequest;

import okio.BufferedSource;
import okio.Source;

public final class CacheSourceWrapper implements Source {

  public boolean done;

  public final CacheRequest cacheRequest;

  public final CacheSink sink;

  public final BufferedSource source;

  public CacheSourceWrapper(BufferedSource source, CacheRequest cacheRequest, CacheSink sink) {
    this.source = source;
    this.cacheRequest = cacheRequest;
    this.sink = sink;
  }

  @Override
  public void close() throws IOException {
    if (!done) {
      boolean discarded = false;
      try {
        // Calls discard on this source with 100 before closing; a false result or an IOException
        // abandons the cache entry through abort.
        discarded = CipherSuiteUtil.discard(this, 100);
      } catch (IOException e) {
        // a failed discard counts as not discarded
      }
      if (!discarded) {
        done = true;
        cacheRequest.abort();
      }
    }
    this.source.close();
  }

  @Override
  public long read(DataBuffer sink, long byteCount) throws IOException {
    long count;
    try {
      count = source.read(sink, byteCount);
    } catch (IOException e) {
      if (!this.done) {
        this.done = true;
        cacheRequest.abort();
      }
      throw e;
    }
    CacheSink cacheSink = this.sink;
    if (count == -1L) {
      if (!done) {
        done = true;
        cacheSink.close();
      }
      return -1L;
    } else {
      // The bytes just read sit at the tail of the caller's buffer, so copying starts at size -
      // count; e.g. with size 500 after a 200-byte read, offsets 300 to 499 are copied.
      sink.copyTo(cacheSink.buffer, sink.size - count, count);
      cacheSink.emitCompleteSegments();
      return count;
    }
  }

  @Override
  public StreamTimeout timeout() {
    return source.timeout();
  }
}
