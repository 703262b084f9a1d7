/*
 * Fixed cache record except for lastUsed; the constructor stores its arguments unchanged apart
 * from the etag.
 */
package unnamed;

import java.util.List;

/**
 * One cached response: etag, server date, TTLs, expiry and header list.
 */
public final class CacheEntry {
   public final String key;
   public final String etag;
   public final long serverDate;
   public long lastUsed;
   public final long ttl;
   public final long softTtl;
   public final long expires;
   public final List responseHeaders;

   public CacheEntry(String key, String etag, long serverDate, long ttl, long softTtl, long expires, List responseHeaders) {
      this.key = key;
      // An empty etag is stored as null, so callers only need to test for null to find a missing
      // etag.
      if("".equals(etag)) {
         etag = null;
      }

      this.etag = etag;
      this.serverDate = serverDate;
      this.ttl = ttl;
      this.softTtl = softTtl;
      this.expires = expires;
      this.responseHeaders = responseHeaders;
   }
}
