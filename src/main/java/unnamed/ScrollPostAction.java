package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Posted on the percentage strip of a footer (discount and tax chips) so that, once laid out, it
 * shows its end. Kind 0 is the rental footer, 1 the single sale and 2 the multiple sale.
 */
public final class ScrollPostAction implements Runnable {
    public final HorizontalScrollView scrollView;
    public final int kind;

    public ScrollPostAction(HorizontalScrollView scrollView, int kind) {
        this.scrollView = scrollView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
