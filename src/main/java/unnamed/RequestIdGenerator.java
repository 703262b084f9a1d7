/*
 * Builds a request id from ten bytes: the current seconds, the milliseconds, a process-wide
 * counter and the process id. They are hex-encoded and the first 20 characters kept. The first 12
 * characters of randomSeed follow, and the result is upper-cased in Locale.US.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestIdGenerator {
   /**
    * Computed once when the class loads, so every id from one process ends with the same 12
    * characters.
    */
   public static final String randomSeed = StringUtils.hash(UUID.randomUUID().toString() + System.currentTimeMillis());
   /**
    * Shared by all instances; incrementAndGet gives concurrent constructors distinct values.
    */
   public static final AtomicLong counter = new AtomicLong(0L);
   public final String id;

   public RequestIdGenerator() {
      long time = (new Date()).getTime();
      long seconds = time / 1000L;
      long millis = time % 1000L;
      ByteBuffer buffer = ByteBuffer.allocate(4);
      // A new ByteBuffer is big-endian, so 5,250 ms gives seconds 5 as 00 00 00 05, and millis 250
      // as 00 FA.
      buffer.putInt((int)seconds);
      buffer.order(ByteOrder.BIG_ENDIAN);
      ((Buffer)buffer).position(0);
      byte[] secondBytes = buffer.array();
      byte[] millisBytes = shortBytes(millis);
      byte[] counterBytes = shortBytes(counter.incrementAndGet());
      byte[] pidBytes = shortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
      Object[] parts = new Object[4];
      String hex = StringUtils.toHex(new byte[]{secondBytes[0], secondBytes[1], secondBytes[2], secondBytes[3], millisBytes[0], millisBytes[1], counterBytes[0], counterBytes[1], pidBytes[0], pidBytes[1]});
      Locale locale = Locale.US;
      parts[0] = hex.substring(0, 12);
      parts[1] = hex.substring(12, 16);
      parts[2] = hex.subSequence(16, 20);
      parts[3] = randomSeed.substring(0, 12);
      this.id = String.format(locale, "%s%s%s%s", parts).toUpperCase(locale);
   }

   public static byte[] shortBytes(long value) {
      // Keeps only the low 16 bits: 70000 (0x11170) becomes bytes 11 70, so the counter bytes
      // repeat every 65,536 ids.
      ByteBuffer buffer = ByteBuffer.allocate(2);
      buffer.putShort((short)((int)value));
      buffer.order(ByteOrder.BIG_ENDIAN);
      ((Buffer)buffer).position(0);
      return buffer.array();
   }

   @Override
   public final String toString() {
      return this.id;
   }
}
