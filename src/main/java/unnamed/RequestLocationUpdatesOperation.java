/*
 * An operation that, when run against a client, passes its stored LocationRequest and
 * PendingIntent to that client's zzE, together with a LocationResultCallback bound to this
 * operation.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.LocationRequest;

public final class RequestLocationUpdatesOperation extends StatusResultBase {

    public final LocationRequest locationRequest;
    public final PendingIntent pendingIntent;

    public RequestLocationUpdatesOperation(GoogleApiClient googleApiClient, LocationRequest locationRequest, PendingIntent pendingIntent) {
        super(googleApiClient, 1);
        this.locationRequest = locationRequest;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void execute(Api.AnyClient anyClient) {
        // The client must be a zzaz; any other Api.AnyClient raises ClassCastException.
        zzaz locationClient = (zzaz) anyClient;
        LocationResultCallback locationResultCallback = new LocationResultCallback(this);
        locationClient.zzE(this.locationRequest, this.pendingIntent, locationResultCallback);
    }
}
