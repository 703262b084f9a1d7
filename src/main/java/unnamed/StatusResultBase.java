/*
 * Base for zzbi calls built on a GoogleApiClient; it keeps an integer code and, on failure,
 * returns the failing Status itself as the Result.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.zzbi;

public abstract class StatusResultBase extends zzbi {
    public final int statusCode;

    public StatusResultBase(GoogleApiClient googleApiClient, int i) {
        super(googleApiClient);
        this.statusCode = i;
    }

    @Override
    public final Result createFailedResult(Status status) {
        int i = this.statusCode;
        return status;
    }
}
