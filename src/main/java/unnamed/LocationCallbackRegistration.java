/*
 * Status-returning API call that, once run on a client, registers the stored location callback
 * through zzaz.zzH.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.LocationCallback;

public final class LocationCallbackRegistration extends StatusResultBase {
    public final LocationCallback callback;

    public LocationCallbackRegistration(GoogleApiClient googleApiClient, LocationCallback locationCallback) {
        super(googleApiClient, 1);
        this.callback = locationCallback;
    }

    /**
     * The listener key is made from the callback and the tag LocationCallback, and results return
     * through a LocationResultCallback wrapping this call.
     */
    @Override
    public final void c(Api.AnyClient anyClient) {
        ((zzaz) anyClient).zzH(ListenerHolders.createListenerKey(this.callback, "LocationCallback"), new LocationResultCallback(this));
    }
}
