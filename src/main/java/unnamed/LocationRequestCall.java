/*
 * Runs one location request through a GoogleApiClient: when the call executes, the connected
 * client gets the stored request and this call object as the arguments of zzw.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.zzbq;

public final class LocationRequestCall extends StatusResultBase {
    public final zzbq request;

    public LocationRequestCall(GoogleApiClient googleApiClient, zzbq request) {
        super(googleApiClient, 0);
        this.request = request;
    }

    @Override // unnamed.StatusResultBase
    public final void doExecute(Api.AnyClient client) {
        ((zzaz) client).zzw(this.request, this);
    }
}
