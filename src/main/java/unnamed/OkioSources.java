/*
 * Holds the okio.Okio logger and wraps an InputStream as an InputStreamSource with a fresh
 * Timeout.
 */
package unnamed;

import java.io.InputStream;
import java.util.logging.Logger;

public abstract class OkioSources {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    public static final InputStreamSource source(InputStream inputStream) {
        return new InputStreamSource(inputStream, new Timeout());
    }
}
