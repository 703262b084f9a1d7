/*
 * Supplies geometry and animators for moving a child view along one axis, chosen by direction: 0
 * moves down along Y, 1 moves toward negative X, and any other value moves toward positive X.
 * getChildMargin gives the view's measured size plus the margin on the matching side, and
 * createViewAnimator translates the view by the distance it is given.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideTransition extends AppUtils {
    public final int direction;

    public SlideTransition(int i) {
        this.direction = i;
    }

    @Override // unnamed.AppUtils
    public final int getChildMargin(View view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Example: a view measured 100 px wide with a leftMargin of 16 gives 116 for direction 1;
        // direction 0 uses the measured height and bottomMargin instead.
        switch (this.direction) {
            case 0:
                return view.getMeasuredHeight() + marginLayoutParams.bottomMargin;
            case 1:
                return view.getMeasuredWidth() + marginLayoutParams.leftMargin;
            default:
                return view.getMeasuredWidth() + marginLayoutParams.rightMargin;
        }
    }

    @Override // unnamed.AppUtils
    public final int getRowCount() {
        switch (this.direction) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override // unnamed.AppUtils
    public final ViewPropertyAnimator createViewAnimator(View view, int i) {
        switch (this.direction) {
            case 0:
                return view.animate().translationY((float) i);
            case 1:
                // Direction 1 negates the distance so the view moves to the left, while the
                // default case keeps the distance positive.
                return view.animate().translationX(-((float) i));
            default:
                return view.animate().translationX((float) i);
        }
    }
}
