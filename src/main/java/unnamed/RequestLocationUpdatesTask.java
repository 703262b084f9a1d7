/*
 * Request that, when executed against the location client, registers listener for updates under
 * request. It reports the outcome through a LocationResultCallback tied to this task. The
 * constructor passes the GoogleApiClient and 1 on to StatusResultBase.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbj;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class RequestLocationUpdatesTask extends StatusResultBase {
    public final LocationRequest request;
    public final LocationListener listener;

    public RequestLocationUpdatesTask(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        super(client, 1);
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void executeRequest(Api.AnyClient client) {
        zzaz zzazVar = (zzaz) client;
        LocationResultCallback callback = new LocationResultCallback(this);
        Looper looper = zzbj.zzb();
        // The listener is wrapped in a ListenerHolder bound to the looper from zzbj.zzb(), so its
        // callbacks are delivered on that looper.
        ListenerHolder<LocationListener> holder = ListenerHolders.createListenerHolder(listener, looper, "LocationListener");
        zzazVar.zzC(request, holder, callback);
    }
}
