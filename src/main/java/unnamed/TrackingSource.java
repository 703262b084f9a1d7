/*
 * Wraps an okio Source to count the bytes read and to notify the owning StreamHandle's allocation
 * at most once, through the closed flag. The notification comes either on close, with no error, or
 * on the first IOException thrown by read.
 */
package unnamed;

import java.io.IOException;

import okio.Source;

public final class TrackingSource extends DelegatingSource {
    public boolean closed;
    public long bytesRead;
    public final StreamHandle owner;

    public TrackingSource(StreamHandle streamHandle, Source source) {
        super(source);
        this.owner = streamHandle;
        this.closed = false;
        this.bytesRead = 0L;
    }

    @Override
    public final void close() {
        // The delegate is closed on every call, even when the flag is already set.
        super.close();
        if (this.closed) {
            return;
        }
        this.closed = true;
        StreamHandle streamHandle = this.owner;
        streamHandle.allocation.finish(false, streamHandle, null);
    }

    @Override
    public final long read(SegmentBuffer buffer, long byteCount) {
        try {
            long read = delegate.read(buffer, byteCount);
            // End of stream returns -1, and that is not added to the count.
            if (read > 0) {
                this.bytesRead += read;
            }
            return read;
        } catch (Exception e) {
            // the delegate does not declare IOException, so it is caught here as Exception
            if (e instanceof IOException && !this.closed) {
                this.closed = true;
                StreamHandle streamHandle = this.owner;
                streamHandle.allocation.finish(false, streamHandle, (IOException) e);
            }
            throw e;
        }
    }
}
