/*
 * Completion listener that, once its pending result finishes, calls remove with that result on the
 * owner's field a.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaaa;

public final class StatusCallbackListener implements PendingResult.StatusListener {

    public final BasePendingResult pendingResult;
    public final zaaa owner;

    public StatusCallbackListener(zaaa zaaa, BasePendingResult basePendingResult) {
        this.pendingResult = basePendingResult;
        this.owner = zaaa;
    }

    public final void onComplete(Status status) {
        // The Status is ignored, so success and failure are handled alike.
        this.owner.a.remove(this.pendingResult);
    }
}
