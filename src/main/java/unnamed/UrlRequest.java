/*
 * Holds a URL, its RequestPayload callback and a tag, all fixed at construction.
 */
package unnamed;

import java.net.URL;

public final class UrlRequest {
    public final URL url;
    public final RequestPayload callback;
    public final String tag;

    public UrlRequest(URL url, RequestPayload callback, String tag) {
        this.url = url;
        this.callback = callback;
        this.tag = tag;
    }
}
