package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;

public final class LocationApiCall extends StatusResultBase {
    public LocationApiCall(GoogleApiClient googleApiClient, int i) {
        super(googleApiClient, i);
    }

    @Override
    public final void execute(Api.AnyClient anyClient) {
        ((zzaz) anyClient).zzK(new LocationResultCallback(this));
    }
}
