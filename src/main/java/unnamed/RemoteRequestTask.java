/*
 * Runnable that makes one remote call on a zzbxt client. It uses fields of a zzfco request, the
 * given extras and the first Bundle in results, and passes the listener along with them. A
 * RemoteException from that call goes to the error handler instead of escaping run.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbxt;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzfco;

import java.util.List;

public final class RemoteRequestTask implements Runnable {

    public final zzfco request;
    public final zzbxt remoteClient;
    public final Bundle extras;
    public final List results;
    public final zzesx listener;
    public final zzcgo errorHandler;

    public RemoteRequestTask(zzfco request, zzbxt remoteClient, Bundle extras, List results, zzesx listener, zzcgo errorHandler) {
        this.request = request;
        this.remoteClient = remoteClient;
        this.extras = extras;
        this.results = results;
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void run() {
        zzfco request = this.request;
        zzbxt remoteClient = this.remoteClient;
        Bundle extras = this.extras;
        List results = this.results;
        zzesx listener = this.listener;
        try {
            // request.d is wrapped so it can be passed to the remote call as an IObjectWrapper.
            IObjectWrapper wrapper = ObjectWrapper.wrap(request.d);
            // Only the first element is used. An empty list throws IndexOutOfBoundsException,
            // which is not caught, and a non-Bundle element fails the cast.
            Bundle firstResult = (Bundle) results.get(0);
            remoteClient.zze(wrapper, request.i, extras, firstResult, request.e.zzf, listener);
        } catch (RemoteException e) {
            this.errorHandler.zzd(e);
        }
    }
}
