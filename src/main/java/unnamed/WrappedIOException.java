/*
 * An IOException that passes its message and cause unchanged to the IOException constructor.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIOException extends IOException {
    public WrappedIOException(String name, Throwable cause) {
        super(name, cause);
    }
}
