/*
 * Runnable carrying the arguments of one relationship-validation result. When run, it passes them
 * unchanged to onRelationshipValidationResult on the callback inside the wrapper, so the call can
 * be handed to any executor or handler.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipValidationTask implements Runnable {
    public final CustomTabsCallbackWrapper callback;
    public final int relation;
    public final Uri requestedOrigin;
    public final boolean result;
    /**
     * The Bundle reference is kept as given, so changes made to it before run are seen by the
     * callback.
     */
    public final Bundle extras;

    public RelationshipValidationTask(CustomTabsCallbackWrapper customTabsCallbackWrapper, int relation, Uri requestedOrigin, boolean result, Bundle extras) {
        this.callback = customTabsCallbackWrapper;
        this.relation = relation;
        this.requestedOrigin = requestedOrigin;
        this.result = result;
        this.extras = extras;
    }

    @Override
    public final void run() {
        this.callback.callback.onRelationshipValidationResult(this.relation, this.requestedOrigin, this.result, this.extras);
    }
}
