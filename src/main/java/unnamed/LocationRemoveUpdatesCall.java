/*
 * Defines a location API call holding a request id and a pending intent. When executed against the
 * connected client, it passes both to that client and then reports success.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;

public final class LocationRemoveUpdatesCall extends LocationApiCall {
    public final long requestId;
    public final PendingIntent pendingIntent;

    public LocationRemoveUpdatesCall(GoogleApiClient googleApiClient, long requestId, PendingIntent pendingIntent) {
        super(googleApiClient);
        this.requestId = requestId;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void execute(Api.AnyClient anyClient) {
        ((zzaz) anyClient).zzq(this.requestId, this.pendingIntent);
        // Success is set only after the client call returns; if that call throws, the exception
        // propagates and no result is set here.
        setResult(Status.RESULT_SUCCESS);
    }
}
