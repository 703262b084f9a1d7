/*
 * Abstract display listener that holds a Choreographer and a DisplayManager plus two volatile
 * nanosecond timestamps, both starting at -9223372036854775807. Subclasses supply startTracking,
 * stopTracking and onDisplayChanged, because added and removed displays are no-ops. The volatile
 * fields let a write on one thread be seen by reads on another.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class VsyncDisplayListener implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    public volatile long frameTimeNanos;
    public volatile long refreshTimeNanos;

    public VsyncDisplayListener(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        frameTimeNanos = -9223372036854775807L;
        refreshTimeNanos = -9223372036854775807L;
    }

    public abstract void startTracking();

    public abstract void stopTracking();

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }
}
