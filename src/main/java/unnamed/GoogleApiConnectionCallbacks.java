/*
 * Relays a Google API client's connection callbacks to an owner object. A successful connection
 * passes a new SignInCallbacks for the owner on to it, and a connection failure is handled while
 * the owner's lock is held.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;

public final class GoogleApiConnectionCallbacks
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  public final zaar owner;

  /** Called when the client is connected; starts sign-in on the owner's sign-in client. */
  @Override
  public void onConnected(Bundle bundle) {
    zaar owner = this.owner;
    // checkNotNull throws NullPointerException if either owner field is null, which stops the call
    // before the callbacks are handed over.
    ClientSettings clientSettings = Preconditions.checkNotNull(owner.r);
    Preconditions.checkNotNull(owner.k)
        .zaa(
            new SignInCallbacks(owner));
  }

  @Override
  public void onConnectionSuspended(int i) {
  }

  public GoogleApiConnectionCallbacks(zaar owner) {
    this.owner = owner;
  }

  /** Called when there was an error connecting the client to the service. */
  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    zaar owner = this.owner;
    Lock lock = owner.b;
    // Holding the owner's lock across the check and the calls keeps them from interleaving with
    // other holders; finally releases it even if a call throws.
    lock.lock();
    try {
      // When owner.l is true and the result has no resolution, d and then a run; any other case
      // passes the result to e.
      boolean isFinished = owner.l && !connectionResult.hasResolution();
      if (isFinished) {
        owner.d();
        owner.a();
      } else {
        owner.e(connectionResult);
      }
    } finally {
      lock.unlock();
    }
  }
}
