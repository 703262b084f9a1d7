/*
 * Routes a Google API client's connection and sign-in results to the entry that the manager holds
 * under apiKey. Binding reports are posted to the manager's handler instead of being handled on
 * the calling thread. A sign-in result is checked and stored, and it leads to a remote service
 * request only once signedIn is true.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.api.internal.zack;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Objects;
import java.util.Set;

/** Connection progress and sign-in callbacks for a client of the {@link GoogleApiManager}. */
public final class SignInCallbacks
    implements BaseGmsClient.ConnectionProgressReportCallbacks, zack {

  public final Api.Client client;

  public final GoogleApiManager apiManager;
  public final ApiKey apiKey;
  public IAccountAccessor accountAccessor = null;
  public Set scopes = null;
  /**
   * Stay null and false until a valid sign-in result or another caller sets them.
   */
  public boolean signedIn = false;

  public SignInCallbacks(
      GoogleApiManager apiManager,
      Api.Client client,
      ApiKey apiKey) {
    Objects.requireNonNull(apiManager);
    this.apiManager = apiManager;
    this.client = client;
    this.apiKey = apiKey;
  }

  /** Posts the reported binding result to the manager's handler. */
  @Override
  public final void onReportServiceBinding(ConnectionResult result) {
    // Posting defers the work to the handler's thread, so this callback returns at once.
    ServiceBindingRunnable bindingRunnable =
        new ServiceBindingRunnable(this, result);
    Handler handler = apiManager.I;
    handler.post(bindingRunnable);
  }

  @Override
  public final void zaa(ConnectionResult result) {
    zabk zabk = (zabk) apiManager.C.get(apiKey);
    // If no entry is registered for this key, the result is dropped without notice.
    if (zabk != null) {
      zabk.zab(result);
    }
  }

  @Override
  public final void zab(int errorCode) {
    zabk zabk = (zabk) apiManager.C.get(apiKey);
    if (zabk != null) {
      // When the entry's flag is set, the suspension is reported as a failed connection with code
      // 17; otherwise it is passed on as a suspension with the original code.
      if (zabk.B) {
        zabk.zab(new ConnectionResult(17));
      } else {
        zabk.onConnectionSuspended(errorCode);
      }
    }
  }

  @Override
  public final void zac(IAccountAccessor accountAccessor, Set scopes) {
    // If either part is null, the result is treated as a failure: it is logged and reported
    // through zaa with code 4, and nothing is stored.
    if (accountAccessor == null || scopes == null) {
      Log.wtf(
          "GoogleApiManager",
          "Received null response from onSignInSuccess",
          new Exception());
      zaa(new ConnectionResult(4));
      return;
    }
    this.accountAccessor = accountAccessor;
    this.scopes = scopes;
    // The accessor and scopes are stored in either case; the remote service is requested only when
    // signedIn is already true.
    if (signedIn) {
      client.getRemoteService(accountAccessor, scopes);
    }
  }
}
