/*
 * Serves a cached snapshot as an OkHttp ResponseBody. The constructor wraps the snapshot's source
 * at index 1, together with the snapshot, in a ClosingSource and buffers it once. The length is
 * parsed on demand from the stored Content-Length text.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class ResponseBodyWrapper extends ResponseBody {

    public final String contentLengthHeader;
    public final BufferedSource bodySource;
    public final DiskCacheSnapshot response;

    public ResponseBodyWrapper(DiskCacheSnapshot response, String contentLengthHeader) {
        this.response = response;
        this.contentLengthHeader = contentLengthHeader;
        Source rawSource = response.sources[1];
        ClosingSource source = new ClosingSource(rawSource, response);
        BufferedSource buffered = Okio.buffer(source);
        this.bodySource = buffered;
    }

    @Override
    public final MediaType contentType() {
        // The snapshot keeps no content type: unknown.
        return null;
    }

    @Override
    public final long contentLength() {
        // Missing or non-numeric text gives -1, OkHttp's value for an unknown length: "512" gives
        // 512, "abc" gives -1.
        long result = -1L;
        try {
            String header = this.contentLengthHeader;
            if (header != null) {
                result = Long.parseLong(header);
            }
        } catch (NumberFormatException ignored) {
            // Header value was not a valid number; fall through with -1
        }
        return result;
    }

    @Override
    public final BufferedSource source() {
        // The same buffered source is returned on each call, so bytes read once are gone for later
        // callers.
        return this.bodySource;
    }
}
