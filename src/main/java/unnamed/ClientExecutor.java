/*
 * ServiceApiCall for an Api and GoogleApiClient. On execution it casts the connected client to
 * zaj, takes its service as zap and passes it a ServiceCallback wrapping this call.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.service.zaj;
import com.google.android.gms.common.internal.service.zap;

public final class ClientExecutor extends ServiceApiCall {
    @Override // unnamed.ServiceApiCall
    public final void doExecute(Api.AnyClient anyClient) {
        ((zap) ((zaj) anyClient).getService()).zae(new ServiceCallback(this));
    }

    public ClientExecutor(Api api, GoogleApiClient client) {
        super(api, client);
    }
}
