package unnamed;

import com.google.android.gms.internal.ads.zzatb;
import com.google.android.gms.internal.ads.zzatk;
import com.google.android.gms.internal.ads.zzauo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One cached response: etag, server date, TTLs, expiry and header list, built from zzatb or read
 * from a stored stream.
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

   public CacheEntry(String key, zzatb entry) {
      this(key, entry.zzb, entry.zzc, entry.zzd, entry.zze, entry.zzf, toHeaderList(entry));
   }

   /**
    * Uses the ready list zzh when present. Otherwise each zzg map entry is copied into a zzatk in
    * map iteration order.
    */
   private static List toHeaderList(zzatb entry) {
      List headers = entry.zzh;
      if(headers != null) {
         return headers;
      } else {
         Map headerMap = entry.zzg;
         ArrayList list = new ArrayList(headerMap.size());
         Iterator iterator = headerMap.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry header = (Map.Entry)iterator.next();
            list.add(new zzatk((String)header.getKey(), (String)header.getValue()));
         }

         return list;
      }
   }

   public static CacheEntry read(CacheInputStream input) throws IOException {
      List headers;
      // every stored entry starts with this magic value
      if(zzauo.c(input) != 538247942) {
         throw new IOException();
      } else {
         // Fixed read order: key, etag, serverDate, ttl, softTtl, expires, then the header count
         // and name/value pairs.
         String key = zzauo.g(input);
         String etag = zzauo.g(input);
         long serverDate = zzauo.e(input);
         long ttl = zzauo.e(input);
         long softTtl = zzauo.e(input);
         long expires = zzauo.e(input);
         int headerCount = zzauo.c(input);
         if(headerCount >= 0) {
            // A zero count uses the shared EMPTY_LIST. The loop below runs zero times, so it is
            // never written to.
            if(headerCount == 0) {
               headers = Collections.EMPTY_LIST;
            } else {
               headers = new ArrayList();
            }

            for(int i = 0; i < headerCount; ++i) {
               // Names and values are interned, so repeated header strings share one instance.
               headers.add(new zzatk(zzauo.g(input).intern(), zzauo.g(input).intern()));
            }

            CacheEntry cacheEntry = new CacheEntry(key, etag, serverDate, ttl, softTtl, expires, headers);
            return cacheEntry;
         } else {
            // A negative count means corrupt input. The message is, for example, "readHeaderList
            // size=-1", and the capacity is the digit count plus 20 for the prefix.
            int length = String.valueOf(headerCount).length();
            String message = SharedUtils.appendStringAndInt(headerCount, "readHeaderList size=", new StringBuilder(length + 20));
            DbResultAdapter.throwIoException(message);
            return null;
         }
      }
   }

   public CacheEntry(String key, String etag, long serverDate, long ttl, long softTtl, long expires, List responseHeaders) {
      this.key = key;
      // An empty etag is stored as null, so readers only need a null check.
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
