/*
 * Disconnects the client held by the holder's manager, with a reason starting with the client's
 * class name, e.g. "X disconnecting because it was signed out."
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class SignOutDisconnectTask implements Runnable {
    public final ClientHolder holder;

    public SignOutDisconnectTask(ClientHolder holder) {
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Api.Client client = this.holder.manager.client;
        String name = client.getClass().getName();
        client.disconnect(name.concat(" disconnecting because it was signed out."));
    }
}
