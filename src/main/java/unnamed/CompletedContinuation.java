/*
 * Immutable record of five values: result, cancelHandler, onCancellation, idempotentResume and
 * cancelCause. Two constructors fill the fields, and one of them takes a bit mask that nulls
 * chosen optional arguments. copy derives a new instance from an existing one. equals, hashCode
 * and toString all cover the five fields in the same order, so two instances are equal only when
 * every field matches under AppUtils.equalsNullSafe.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancelHandler;

public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function3 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result , CancelHandler cancelHandler , Function3 onCancellation , Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    // Bits set in mask make the matching optional argument null
    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function3 onCancellation, Object idempotentResume, Throwable cancelCause , int mask) {
        // Bit 1 is never tested, so result is always kept. For example, mask 6 (2 | 4) passes null
        // for cancelHandler and onCancellation and keeps idempotentResume and cancelCause.
        this(result,
                (mask & 2) != 0 ? null : cancelHandler,
                (mask & 4) != 0 ? null : onCancellation,
                (mask & 8) != 0 ? null : idempotentResume,
                (mask & 16) != 0 ? null : cancelCause);
    }

    /**
     * result, onCancellation and idempotentResume always come from original. Mask bit 2 replaces
     * the cancelHandler argument with original's, and bit 16 does the same for cancelCause. With
     * mask 0 both arguments are used as given, so passing null clears them; with mask 18 the copy
     * equals original field by field.
     */
    public static CompletedContinuation copy(CompletedContinuation original, CancelHandler cancelHandler, Throwable cancelCause , int mask) {
        Object result = original.result;
        if ((mask & 2) != 0) {
            cancelHandler = original.cancelHandler;
        }

        Function3 onCancellation = original.onCancellation;
        Object idempotentResume = original.idempotentResume;
        if ((mask & 16) != 0) {
            cancelCause = original.cancelCause;
        }

        return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CompletedContinuation)) {
            return false;
        } else {
            CompletedContinuation that = (CompletedContinuation)other;
            // Fields are compared in declaration order, and the first mismatch returns false.
            if (!AppUtils.equalsNullSafe(this.result, that.result)) {
                return false;
            } else if (!AppUtils.equalsNullSafe(this.cancelHandler, that.cancelHandler)) {
                return false;
            } else if (!AppUtils.equalsNullSafe(this.onCancellation, that.onCancellation)) {
                return false;
            } else if (!AppUtils.equalsNullSafe(this.idempotentResume, that.idempotentResume)) {
                return false;
            } else {
                return AppUtils.equalsNullSafe(this.cancelCause, that.cancelCause);
            }
        }
    }

    @Override
    public int hashCode() {
        Object result = this.result;
        // Each null field contributes 0 to the hash.
        int cancelCauseHash = 0;
        int resultHash;
        if (result == null) {
            resultHash = 0;
        } else {
            resultHash = result.hashCode();
        }

        CancelHandler cancelHandler = this.cancelHandler;
        int cancelHandlerHash;
        if (cancelHandler == null) {
            cancelHandlerHash = 0;
        } else {
            cancelHandlerHash = cancelHandler.hashCode();
        }

        Function3 onCancellation = this.onCancellation;
        int onCancellationHash;
        if (onCancellation == null) {
            onCancellationHash = 0;
        } else {
            onCancellationHash = onCancellation.hashCode();
        }

        Object idempotentResume = this.idempotentResume;
        int idempotentResumeHash;
        if (idempotentResume == null) {
            idempotentResumeHash = 0;
        } else {
            idempotentResumeHash = idempotentResume.hashCode();
        }

        Throwable cancelCause = this.cancelCause;
        if (cancelCause != null) {
            cancelCauseHash = cancelCause.hashCode();
        }

        // Fields are combined in order with multiplier 31, so the same values in swapped fields
        // give a different hash. All-null fields hash to 0, and a result hashing to 1 with all
        // other fields null gives 31^4 = 923521. Overflow wraps silently in int arithmetic.
        return (((resultHash * 31 + cancelHandlerHash) * 31 + onCancellationHash) * 31 + idempotentResumeHash) * 31 + cancelCauseHash;
    }

    @Override
    public String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }
}
