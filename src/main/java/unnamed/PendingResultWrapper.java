/*
 * Wraps an already available Result in a BasePendingResult, bound to the main looper in mode 0 or
 * to a GoogleApiClient in mode 1. The mode only affects how failed results are created.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultWrapper extends BasePendingResult {
    public final int mode;
    public final Result result;

    public PendingResultWrapper(Result result) {
        super(Looper.getMainLooper());
        this.mode = 0;
        this.result = result;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // In mode 0, a status code that differs from the stored result's code goes to
        // Errors.unsupported, and null is returned if that call returns. A matching code, or mode
        // 1, yields the stored result.
        switch (mode) {
            case 0:
                if (status.getStatusCode() != result.getStatus().getStatusCode()) {
                    Errors.unsupported("Creating failed results is not supported");
                    return null;
                }

                return this.result;
            default:
                return this.result;
        }

    }

    public PendingResultWrapper(Result result, GoogleApiClient client) {
        super(client);
        this.mode = 1;
        this.result = result;
    }
}
