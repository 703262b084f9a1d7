/*
 * Connection-failure callback tied to one lifecycle helper and one client id. On each failure it
 * logs the result under the AutoManageHelper tag, then hands the result and the stored id to the
 * helper, so the helper gets the id with every report.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zak;

/**
 * A {@link GoogleApiClient.OnConnectionFailedListener} implementation that simply passes the
 * ConnectionResult to {@link zak#zaf(ConnectionResult, int)} along with
 * the saved client ID.
 */
public final class AutoManageFailureListener implements GoogleApiClient.OnConnectionFailedListener {
    public final zak lifecycleHelper;
    /**
     * Set once in the constructor and passed unchanged with every failure report.
     */
    public final int clientId;
    public final GoogleApiClient client;
    public final GoogleApiClient.OnConnectionFailedListener failureListener;

    public AutoManageFailureListener(final zak zak, final int clientId, @Nullable final GoogleApiClient client, @Nullable final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.lifecycleHelper = zak;
        this.clientId = clientId;
        this.client = client;
        this.failureListener = onConnectionFailedListener;
    }

    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
        // The log line is written before delegating, so it appears even if the helper call throws.
        Log.d("AutoManageHelper", "beginFailureResolution for ".concat(String.valueOf(connectionResult)));
        lifecycleHelper.zaf(connectionResult, clientId);
    }
}
