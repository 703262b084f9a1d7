/*
 * Forwards each ValueAnimator frame to an AnimationTarget, passing the current animated float
 * together with the fixed amount given at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationTarget target;
    public final float amount;

    public AnimationUpdateListener(AnimationTarget target, float f) {
        this.target = target;
        this.amount = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The animator must produce Float values, or this cast fails.
        this.target.apply(((Float) animatedValue).floatValue(), this.amount);
    }
}
