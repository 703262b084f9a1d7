/*
 * Connects a Play services client connection to a listener. Once connected, the value fetched from
 * the client's remote is passed to zzc. A dead remote object or a suspended connection is passed
 * to zzd as an exception.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzcgo;

public final class GmsConnectionCallbacks implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzcgo listener;
    public final zzbsg client;

    public GmsConnectionCallbacks(zzbsg client, zzcgo listener) {
        this.listener = listener;
        this.client = client;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        try {
            this.listener.zzc(this.client.a.zzp_3());
        } catch (DeadObjectException e) {
            this.listener.zzd(e);
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        String reason = String.valueOf(i);
        // The capacity is the 23 characters of the prefix plus the digits of the cause code.
        StringBuilder sb = new StringBuilder(reason.length() + 23);
        sb.append("onConnectionSuspended: ");
        sb.append(reason);
        this.listener.zzd(new RuntimeException(sb.toString()));
    }
}
