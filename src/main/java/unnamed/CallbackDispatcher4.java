/*
 * Runnable that forwards its stored Bundle to exactly one method of the wrapped callback when run.
 * The method is chosen by kind, fixed at construction, so one class can carry any of four
 * notifications to a thread or executor.
 */
package unnamed;

import android.os.Bundle;

public final class CallbackDispatcher4 implements Runnable {
    /**
     * 0 means unminimized, 1 message channel ready, 2 warmup completed, and any other value
     * minimized.
     */
    public final int kind;
    public final CustomTabsCallbackWrapper callbacks;
    public final Bundle extras;
    
    public CallbackDispatcher4(final CustomTabsCallbackWrapper callbacks, final Bundle extras, final int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.extras = extras;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.callbacks.callback.onUnminimized(this.extras);
                return;
            }
            case 1: {
                this.callbacks.callback.onMessageChannelReady(this.extras);
                return;
            }
            case 2: {
                this.callbacks.callback.onWarmupCompleted(this.extras);
                return;
            }
            // Catches every kind outside 0 to 2, for example 3 or -1.
            default: {
                this.callbacks.callback.onMinimized(this.extras);
                return;
            }
        }
    }
}
