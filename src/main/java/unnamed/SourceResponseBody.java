/*
 * Response body over a BufferedSource whose length is known up front.
 */
package unnamed;

import okio.BufferedSource;

public final class SourceResponseBody extends ResponseBody {
    public final int kind;
    public final long length;
    public final BufferedSource bufferedSource;

    public SourceResponseBody(long j, BufferedSource bufferedSource, int i) {
        this.kind = i;
        this.length = j;
        this.bufferedSource = bufferedSource;
    }

    @Override // unnamed.ResponseBody
    public final long contentLength() {
        switch (this.kind) {
            case 0:
                return this.length;
            default:
                return this.length;
        }
    }

    @Override // unnamed.ResponseBody
    public final BufferedSource source() {
        // kind only selects the cast: 0 expects a StreamSource and any other value a MemoryBuffer;
        // an object of the other type throws ClassCastException. contentLength returns the stored
        // length for every kind.
        switch (this.kind) {
            case 0:
                return (StreamSource) this.bufferedSource;
            default:
                return (MemoryBuffer) this.bufferedSource;
        }
    }
}
