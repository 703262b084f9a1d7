/*
 * Client builder for a Google Play services API that takes no options. buildClient hands the
 * context, looper, client settings and both connection callbacks to the zzku constructor and does
 * not use the NoOptions argument.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.measurement.zzku;

public final class MeasurementClientBuilder extends Api.AbstractClientBuilder<zzku, Api.ApiOptions.NoOptions> {
  @Override
  public final zzku buildClient(Context context, Looper looper, ClientSettings clientSettings,
      Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    return new zzku(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }
}
