/*
 * Animates a side sheet's margin from the given start value down to 0. On each animator frame, the
 * behavior's margin delegate writes the interpolated margin into the layout params, and the view
 * is asked to lay out again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;

    public SideSheetAnimationListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int startMargin, View view) {
        this.behavior = sideSheetBehavior;
        this.params = marginLayoutParams;
        this.startMargin = startMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SheetMarginDelegate marginDelegate = this.behavior.t;
        marginDelegate.updateMargin(this.params, MathUtil.lerp(valueAnimator.getAnimatedFraction(), this.startMargin, 0));
        // A layout pass is requested so the new margin written into the params takes effect on
        // screen.
        this.view.requestLayout();
    }
}
