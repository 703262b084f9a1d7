/*
 * Sends a request carrying the stored PendingIntent to the location client and reports the outcome
 * through a LocationResultCallback bound to this result object.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;

public final class RemoveLocationUpdates extends StatusResultBase {
    public final PendingIntent pendingIntent;

    public RemoveLocationUpdates(GoogleApiClient googleApiClient, PendingIntent pendingIntent) {
        super(googleApiClient, 1);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void doExecute(Api.AnyClient client) {
        // The client must be a zzaz, otherwise the cast throws ClassCastException.
        zzaz locationClient = (zzaz) client;
        LocationResultCallback callback = new LocationResultCallback(this);
        locationClient.zzG(this.pendingIntent, callback);
    }
}
