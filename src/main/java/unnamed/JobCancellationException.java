/*
 * A cancellation exception that records the Job it belongs to, compares and hashes by message, job
 * and cause, and leaves its stack trace empty.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CopyableThrowable;
import kotlinx.coroutines.Job;

public final class JobCancellationException extends CancellationException implements CopyableThrowable {
    /**
     * The job this cancellation belongs to.
     */
    public final transient Job job;

    /**
     * The cause is attached through initCause only when it is non-null.
     */
    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        if (cause != null)
            initCause(cause);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + job;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;

        if (other instanceof JobCancellationException) {
            // Two instances are equal when message, job and cause all match, each compared so that
            // null equals null.
            return AppUtils.equalsNullSafe(((JobCancellationException) other).getMessage(), getMessage()) &&
                    AppUtils.equalsNullSafe(((JobCancellationException) other).job, job) &&
                    AppUtils.equalsNullSafe(((JobCancellationException) other).getCause(), getCause());
        }

        return false;
    }

    @Override
    public final int hashCode() {

        // The message and job must be non-null here, or hashCode throws NullPointerException; a
        // null cause adds 0.
        int hash = getMessage().hashCode();
        hash = hash * 31 + (job.hashCode());

        Throwable cause = getCause();
        hash = hash * 31 + (cause == null ? 0 : cause.hashCode());
        return hash;
    }

    /**
     * Clears the stack trace instead of filling it in.
     */
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final Throwable createCopy() {
        // Returning null tells kotlinx.coroutines not to copy this exception, so the same instance
        // is passed on.
        return null;
    }
}
