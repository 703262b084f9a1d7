/*
 * Serializable wrapper that marks a failure by its throwable. Equality uses
 * AppUtils.equalsNullSafe on the causes, and the hash and text come from the cause.
 */
package unnamed;

import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable cause;

    public FailureResult(Throwable th) {
        // getClass() throws NullPointerException on null, so cause is never null and hashCode can
        // use it directly.
        th.getClass();
        this.cause = th;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FailureResult && AppUtils.equalsNullSafe(this.cause, ((FailureResult) obj).cause);
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.cause + ")";
    }
}
