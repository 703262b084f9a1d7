package unnamed;

import okio.Source;

public final class ClosingSource extends DelegatingSource {
   public final DiskCacheSnapshot upstream;

   public ClosingSource(Source source, DiskCacheSnapshot upstream) {
      super(source);
      this.upstream = upstream;
   }

   /**
    * The snapshot is closed before the wrapped source. If it throws, the source is not closed.
    */
   @Override
   public final void close() {
      this.upstream.close();
      super.close();
   }
}
