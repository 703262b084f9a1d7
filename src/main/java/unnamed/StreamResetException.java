/*
 * Holds the HTTP/2 ErrorCode of a reset stream, both in the message text and as a public field for
 * callers.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/**
 * Thrown when a stream was reset.
 */
public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode1) {
        super("stream was reset: " + errorCode1);
        errorCode = errorCode1;
    }
}
