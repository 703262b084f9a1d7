/*
 * Hands an HTTP/2 stream to the listener of the connection reached through owner, as a task named
 * from a format string and its args. If the listener throws IOException, the failure is logged and
 * c is called on the stream with PROTOCOL_ERROR.
 */
package unnamed;

import java.io.IOException;

public final class StreamListenerTask extends NamedRunnable {
    public final okhttp3.internal.http2.a owner;
    public final Http2Stream stream;

    public StreamListenerTask(okhttp3.internal.http2.a connectionHolder, Object[] args, Http2Stream http2Stream) {
        super("OkHttp %s stream %d", args);
        this.owner = connectionHolder;
        this.stream = http2Stream;
    }

    @Override // unnamed.NamedRunnable
    public final void execute() {
        Http2Stream http2Stream = this.stream;
        Http2Connection http2Connection = this.owner.w;
        try {
            // lets the compiler accept the IOException handler
            if (false) {
                throw (IOException) null;
            }
            http2Connection.u.b(http2Stream);
        } catch (IOException e) {
            // The log message includes the connection's w; a second IOException thrown by c during
            // this cleanup is swallowed, so execute never passes it on.
            PlatformLog.instance.log(4, "Http2Connection.Listener failure for " + http2Connection.w, e);
            try {
                if (false) {
                    throw (IOException) null;
                }
                http2Stream.c(ErrorCode.PROTOCOL_ERROR);
            } catch (IOException unused) {
            }
        }
    }
}
