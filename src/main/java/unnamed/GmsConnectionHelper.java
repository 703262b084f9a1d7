/*
 * Owns a zzfzk Play services client built in the constructor. On the first onConnected it passes a
 * zzfzi, which wraps the listener's zzaN() result, to zzp_3().zzf, and then disconnects. The lock
 * serializes onConnected and disconnect, so a repeated connect callback sends nothing twice.
 * Connection failures and suspensions are ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzfze;
import com.google.android.gms.internal.ads.zzfzi;
import com.google.android.gms.internal.ads.zzfzk;

public final class GmsConnectionHelper implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
  public final zzfze listener;
  public final zzfzk client;

  public boolean started = false;
  public final Object lock = new Object();
  public boolean connectHandled = false;

  public GmsConnectionHelper(Context context, Looper looper, zzfze zzfze) {
    this.listener = zzfze;
    // This helper is registered as both the connection callback and the failure listener of the
    // client.
    this.client = new zzfzk(context, looper, this, this, 12800000);
  }

  public final void disconnect() {
    synchronized (this.lock) {
      BaseGmsClient client = this.client;
      if (client.isConnected() || client.isConnecting()) {
        client.disconnect();
      }
      // Runs even when the client was already idle, flushing this thread's pending Binder
      // commands.
      Binder.flushPendingCommands();
    }
  }

  public final void onConnected(Bundle bundle) {
    synchronized (this.lock) {
      if (!this.connectHandled) {
        // Set before the call, so a failed call still marks the connect as handled and later
        // callbacks do nothing.
        this.connectHandled = true;
        try {
          this.client.zzp_3().zzf(new zzfzi(this.listener.zzaN()));
        } catch (Exception e) {
          // Failures are ignored; the client is disconnected below.
        } finally {
          disconnect();
        }
      }
    }
  }

  public final void onConnectionFailed(ConnectionResult connectionResult) {
  }

  public final void onConnectionSuspended(int i) {
  }
}
