/*
 * An okio source wrapper that, when closed, closes the disk cache snapshot first and then the
 * wrapped source.
 */
package unnamed;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Source;

public final class ClosingSource extends ForwardingSource {
   public final DiskCacheSnapshot upstream;

   public ClosingSource(Source source, DiskCacheSnapshot upstream) {
      super(source);
      this.upstream = upstream;
   }

   @Override
   public final void close() throws IOException {
      this.upstream.close();
      super.close();
   }
}
