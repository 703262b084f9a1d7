/*
 * Named task for an Http2Connection that calls connection.M.f(true, payload1, payload2). If that
 * throws IOException, it calls connection.a with PROTOCOL_ERROR for both codes. An IOException
 * from that second call ends the task without further action.
 */
package unnamed;

import java.io.IOException;

public final class PingTask extends NamedRunnable {
   public final Http2Connection connection;
   public final int payload1;
   public final int payload2;

   public PingTask(Http2Connection connection, int payload1, int payload2) {
      // The name shows connection.w and both payloads as eight hex digits each, so payloads 1 and
      // 255 give ping 00000001000000ff.
      super("OkHttp %s ping %08x%08x", new Object[]{connection.w, payload1, payload2});
      this.connection = connection;
      this.payload1 = payload1;
      this.payload2 = payload2;
   }

   @Override
   public final void b() {
      Http2Connection connection = this.connection;
      int payload1 = this.payload1;
      int payload2 = this.payload2;

      try {
         connection.M.f(true, payload1, payload2);
      } catch (IOException pingFailure) {
         try {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            connection.a(errorCode, errorCode);
            return;
         } catch (IOException closeFailure) {
         }
      }

   }
}
