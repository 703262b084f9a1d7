/*
 * Reacts to a floating action button being hidden by shifting it horizontally by the value the bar
 * returns for the stored mode, then passing a new BottomAppBarCallback and true to the button.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarAction extends BitFlags {
    public final BottomAppBar bar;
    public final int mode;

    public BottomAppBarAction(BottomAppBar bottomAppBar, int n) {
        bar = bottomAppBar;
        mode = n;
    }

    @Override
    public final void onHidden(FloatingActionButton floatingActionButton) {
        int n = BottomAppBar.N0;
        floatingActionButton.setTranslationX(bar.C(mode));
        floatingActionButton.n(new BottomAppBarCallback(), true);
    }
}
