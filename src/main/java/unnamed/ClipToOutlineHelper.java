/*
 * Switches a FrameLayout between outline clipping and a fallback mode chosen by the inherited
 * compatClipping flag, installing an outline provider bound to this helper at construction.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class ClipToOutlineHelper extends OutlineClipBase {
    
    public ClipToOutlineHelper(FrameLayout frameLayout) {
        setupOutline(frameLayout);
    }

    private void setupOutline(View view) {
        view.setOutlineProvider(new ClipOutlineProvider(this));
    }
    
    @Override
    public final void updateClipping(FrameLayout frameLayout) {
        // With outline clipping on, invalidateOutline asks the provider for a fresh outline; in
        // fallback mode clipping is off and only a redraw is requested.
        frameLayout.setClipToOutline(!compatClipping);
        if (compatClipping) {
            frameLayout.invalidate();
        } else {
            frameLayout.invalidateOutline();
        }
    }
    
    @Override
    public final boolean isCompatClipping() {
        return compatClipping;
    }
}
