/*
 * Exposes an HTTP connection's response body as a stream that disconnects the connection when it
 * is closed.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponseStream extends FilterInputStream {
  public final HttpURLConnection connection;

  public HttpResponseStream(HttpURLConnection connection) throws IOException {
    super(openStream(connection));
    this.connection = connection;
  }

  private static InputStream openStream(HttpURLConnection connection) throws IOException {
    try {
      return connection.getInputStream();
    } catch (IOException e) {
      // HttpURLConnection throws from getInputStream on an error status, so the error body is read
      // instead. The original exception is rethrown only when no error body exists.
      InputStream error = connection.getErrorStream();
      if (error == null) {
        throw e;
      }
      return error;
    }
  }

  @Override
  public final void close() throws IOException {
    try {
      super.close();
    } finally {
      // disconnect sits in finally so the connection is released even when closing the stream
      // throws.
      connection.disconnect();
    }
  }
}
