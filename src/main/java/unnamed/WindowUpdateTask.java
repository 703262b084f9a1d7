/*
 * Named task that writes an HTTP/2 window update for one stream with the given increment. If that
 * write throws IOException, the whole connection is closed with PROTOCOL_ERROR as both error
 * codes, and any failure during that close is dropped.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask extends NamedRunnable {

  public final Http2Connection connection;
  public final int streamId;
  public final long windowSizeIncrement;

  public WindowUpdateTask(
      Http2Connection connection, Object[] args, int streamId, long windowSizeIncrement) {
    super("OkHttp Window Update %s stream %d", args);
    this.connection = connection;
    this.streamId = streamId;
    this.windowSizeIncrement = windowSizeIncrement;
  }

  @Override
  public final void execute() {
    Http2Connection connection = this.connection;
    try {
      connection.writer.windowUpdate(this.streamId, this.windowSizeIncrement);
    } catch (IOException e) {
      try {
        ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
        connection.close(errorCode, errorCode);
      } catch (IOException ignored) {
        // Failure while closing an already failed connection is ignored.
      }
    }
  }
}
