package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * A {@link PushbackInputStream} that releases its owner's resource when the stream is closed.
 */
public final class ReleasingInputStream extends PushbackInputStream {

  public final StreamOwner owner;

  public ReleasingInputStream(StreamOwner handle, InputStream inputStream) {
    // The one-byte pushback buffer lets a caller unread a single byte.
    super(inputStream, /* size= */ 1);
    owner = handle;
  }

  @Override
  public final synchronized void close() throws IOException {
      // The owner's resource is released first. If release throws, the underlying stream is not
      // closed.
      owner.resource.release();
      super.close();
  }
}
