/*
 * Calls the callback's onIdle once after each scroll that actually moved the list, when the state
 * returns to idle (0). onScrolled calls with zero deltas, which RecyclerView also sends after a
 * layout, do not count as movement.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends RecyclerOnScrollListener {
    public final ScrollCallback listener;
    public boolean scrolled;

    public RecyclerScrollListener(ScrollCallback scrollCallback) {
        this.listener = scrollCallback;
        this.scrolled = false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (i == 0 && this.scrolled) {
            this.scrolled = false;
            this.listener.onIdle();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (i == 0 && i2 == 0) {
            return;
        }
        this.scrolled = true;
    }
}
