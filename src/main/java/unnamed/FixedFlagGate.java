/*
 * Ignores progress, time, router and view, and returns the inherited isPlaying flag on every
 * advance call.
 */
package unnamed;

import android.view.View;

public final class FixedFlagGate
        extends ViewCycle {

    @Override
    public final boolean advance(final float progress, final long time, final ListenerRouter listenerRouter, final View view) {
        return this.isPlaying;
    }
}
