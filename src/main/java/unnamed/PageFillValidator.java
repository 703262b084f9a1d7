/*
 * Checks each page view as a RecyclerView attaches it: unless both layout width and height are -1
 * (match_parent), DbResultAdapter.fail is called with an explanatory message; detaching does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class PageFillValidator implements RecyclerView.OnChildAttachStateChangeListener {
    @Override
    public final void onChildViewAttachedToWindow(View view) {
        ViewGroup.LayoutParams rawParams = view.getLayoutParams();

        // The cast throws ClassCastException when the params are of any other class.
        RecyclerLayoutParams params = (RecyclerLayoutParams) rawParams;

        boolean widthMatchParent = rawParams.width == -1;
        boolean heightMatchParent = rawParams.height == -1;

        if (!widthMatchParent || !heightMatchParent) {
            DbResultAdapter.fail("Pages must fill the whole ViewPager2 (use match_parent)");
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {

    }
}
