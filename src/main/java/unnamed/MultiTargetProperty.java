/*
 * Float property whose get and set act on one of four kinds of target, chosen by mode. These are a
 * chip's animated state scaled by 10000, a ValueHolder's value, a MaterialButton through its
 * static b and c helpers, or a view's width for mode 3 and any other value. In mode 0, a set also
 * tests whether the progress lies inside the configured range and animates current between 0 and 1
 * to match.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.seldatia.minegocioplus.R;
import com.google.android.material.button.MaterialButton;

public final class MultiTargetProperty extends AtomicHelper {
    public final int mode;
    /**
     * Selects mode 3, the view-width case.
     */
    public MultiTargetProperty(com.google.android.material.search.e e) {
        this.mode = 3;
    }

    @Override
    public final float getFraction(Object obj) {
        switch (this.mode) {
            case 0:
                // The stored fraction is reported times 10000, so 0.25 reads as 2500.
                return ((AnimatedChipState) obj).state.fraction * 10000.0f;
            case 1:
                return ((ValueHolder) obj).value;
            case 2:
                return MaterialButton.b((MaterialButton) obj);
            default:
                return (float) ((View) obj).getWidth();
        }
    }

    @Override
    public final void setFraction(Object obj, float f) {
        switch (this.mode) {
            case 0:
                AnimatedChipState animatedChipState = (AnimatedChipState) obj;
                // Stored back as a fraction, so 2500 becomes 0.25; the int copy i drops any
                // decimals before the range test.
                animatedChipState.state.fraction = f / 10000.0f;
                animatedChipState.invalidateSelf();
                int i = (int) f;
                RangeConfig range = animatedChipState.range;
                // When checkEnabled(true) fails, only the fraction update and redraw above take
                // effect.
                if (range.checkEnabled(true)) {
                    Context context = animatedChipState.context;
                    // The 500 ms animator is built once, on first use. It runs from 0 to 1, uses
                    // enter and exit interpolators resolved from the theme with linear as the
                    // fallback, and reports frames through AnimatorUpdateCallback.
                    if (animatedChipState.animator == null) {
                        LinearInterpolator linearInterpolator = MathUtil.LINEAR_INTERPOLATOR;
                        animatedChipState.enterInterpolator = PermissionCompat.resolveInterpolator(context, R.attr.motionEasingStandardInterpolator, linearInterpolator);
                        animatedChipState.exitInterpolator = PermissionCompat.resolveInterpolator(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, linearInterpolator);
                        ValueAnimator valueAnimator = new ValueAnimator();
                        animatedChipState.animator = valueAnimator;
                        valueAnimator.setDuration(500);
                        animatedChipState.animator.setFloatValues(0.0f, 1.0f);
                        animatedChipState.animator.setInterpolator(null);
                        animatedChipState.animator.addUpdateListener(new AnimatorUpdateCallback(0, animatedChipState));
                    }
                    float f2 = (float) i;
                    float f4 = 1.0f;
                    // Thresholds are fractions, the progress value is scaled by 10000.
                    float f3 = (!(f2 >= range.minThreshold * 10000.0f) || !(f2 <= range.maxThreshold * 10000.0f)) ? 0.0f : f4;
                    float f5 = animatedChipState.current;
                    ValueAnimator valueAnimator2 = animatedChipState.animator;
                    // With minThreshold 0.2 and maxThreshold 0.8, progress 5000 gives 1 and 9000
                    // gives 0. A change in that result cancels any running animation, stores the
                    // result in current, then plays forward on the enter curve or reverses on the
                    // exit curve.
                    if (f3 != f5) {
                        if (valueAnimator2.isRunning()) {
                            animatedChipState.animator.cancel();
                        }
                        animatedChipState.current = f3;
                        if (f3 == f4) {
                            animatedChipState.interpolator = animatedChipState.enterInterpolator;
                            animatedChipState.animator.start();
                            return;
                        }
                        animatedChipState.interpolator = animatedChipState.exitInterpolator;
                        animatedChipState.animator.reverse();
                        return;
                    }
                    // When the result is unchanged and nothing is animating, target is set to it
                    // directly and the state is redrawn.
                    if (!valueAnimator2.isRunning()) {
                        animatedChipState.state.target = f3;
                        animatedChipState.invalidateSelf();
                    }
                    return;
                }
                return;
            case 1:
                ((ValueHolder) obj).setValue(f);
                return;
            case 2:
                MaterialButton.c((MaterialButton) obj, f);
                return;
            default:
                // Width is truncated to whole pixels, so 120.7 becomes 120, and the params are set
                // again so the view is laid out anew.
                View view = (View) obj;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = (int) f;
                view.setLayoutParams(layoutParams);
                return;
        }
    }

    public MultiTargetProperty(int mode) {
        this.mode = mode;
    }

}
