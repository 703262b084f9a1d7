/*
 * Passes a back-invoked dispatcher and a priority to its base unchanged and adds no behaviour of
 * its own.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class PredictiveBackDispatcher extends BackInvokedCallbackBase {
    public PredictiveBackDispatcher(OnBackInvokedDispatcher onBackInvokedDispatcher, int priority) {
        super(onBackInvokedDispatcher, priority);
    }
}
