/*
 * Callback that, when fired, updates the host's target object and then dismisses the dialog only
 * if it is still showing, so a closed dialog is left untouched.
 */
package unnamed;

import android.app.Dialog;

import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zap;

public final class DialogDismissCallback extends zabq {
  public final Dialog dialog;
  public final RunnableWrapper host;

  public DialogDismissCallback(
      RunnableWrapper host, Dialog dialog) {
    this.dialog = dialog;
    this.host = host;
  }

  @Override
  public final void zaa() {
    zap zap = (zap) host.target;
    zap.v.set(null);
    zap.c();
    Dialog dialog = this.dialog;
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
