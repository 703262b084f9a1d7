/*
 * Failure callback that, while the owner has retries enabled and this attempt is below maxRetries,
 * hands a DeferredTask to the owner's scheduler with an exponentially growing delay. Every call
 * returns the HTTP runtime exception result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgub;

public final class RetryBackoffFunction implements zzgub {
    public final OwnerHolder owner;
    public final int attempt;

    public RetryBackoffFunction(OwnerHolder ownerHolder, int i) {
        this.owner = ownerHolder;
        this.attempt = i;
    }

    @Override
    public final Object apply(Object obj) {
        FetchFailure failure = (FetchFailure) obj;
        OwnerHolder ownerHolder = this.owner;
        if (ownerHolder.retryEnabled) {
            int i = this.attempt;
            // Example: attempt 3 with baseDelay 500 waits 500 * 8 = 4000.
            if (i < ownerHolder.maxRetries) {
                // Delay doubles with each attempt.
                ownerHolder.scheduler.zza(new DeferredTask(i, 12, ownerHolder), ownerHolder.baseDelay * ((long) Math.pow(2.0d, i)));
            }
        }
        return FetchResult.RESULT_FAILURE_FETCHER_HTTP_RUNTIME_EXCEPTION;
    }
}
