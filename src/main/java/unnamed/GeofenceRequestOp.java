/*
 * Location API call that stores a geofencing request and its pending intent until execution.
 * doExecute then hands both to the client's zzv together with this object, so results come back to
 * this call.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.GeofencingRequest;

public final class GeofenceRequestOp extends LocationApiMethod {
    public final GeofencingRequest request;
    public final PendingIntent pendingIntent;

    public GeofenceRequestOp(GoogleApiClient client, GeofencingRequest request, PendingIntent pendingIntent) {
        super(client, 0);
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    /**
     * The client must be a zzaz; any other client type fails the cast with ClassCastException.
     */
    @Override
    public final void doExecute(Api.AnyClient client) {
        // Pasamos el request y el pendingIntent en la llamada a zzv
        ((zzaz) client).zzv(request, pendingIntent, this);
    }
}
