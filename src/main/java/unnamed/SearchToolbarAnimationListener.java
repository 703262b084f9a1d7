/*
 * Animation end listener that stretches the toolbar to its parent's width when the animation ends,
 * but only when it was built with fillWidth set.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.dynamicanimation.animation.DynamicAnimation$OnAnimationEndListener;

public final class SearchToolbarAnimationListener implements DynamicAnimation$OnAnimationEndListener
{
    public final boolean fillWidth;
    public final Toolbar toolbar;

    public SearchToolbarAnimationListener(com.google.android.material.search.e animationHelper, boolean fillWidth, Toolbar toolbar)
    {
        this.fillWidth = fillWidth;
        this.toolbar = toolbar;
    }

    @Override
    public final void onAnimationEnd(androidx.dynamicanimation.animation.b animation, boolean canceled, float value, float velocity)
    {
        // Runs whether the animation finished or was canceled; only the flag decides.
        if (this.fillWidth)
        {
            Toolbar target = this.toolbar;
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT. Passing the params back through
            // setLayoutParams makes the view lay out again with the new width.
            layoutParams.width = -1;
            target.setLayoutParams(layoutParams);
        }
    }
}
