/*
 * Carries an IOException as an unchecked exception. Both fields start as the wrapped cause, and
 * only currentException can be reassigned.
 */
package unnamed;

import java.io.IOException;

public final class IOExceptionWrapper extends RuntimeException  {
    public final IOException ioException;
    public IOException currentException;

    public IOExceptionWrapper(IOException ioException) {
        super(ioException);
        this.ioException = ioException;
        this.currentException = ioException;
    }
}
