/*
 * Wraps a Throwable as a failure value; toString prints FAILURE followed by the throwable's
 * message, or null, in parentheses.
 */
package unnamed;

public final class FailureResult3 extends AbstractCollection2 {
    public final Throwable cause;

    public FailureResult3(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ')';
    }
}
