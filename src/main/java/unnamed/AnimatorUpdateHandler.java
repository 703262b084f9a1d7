/*
 * Turns a ValueAnimator's float value into a property of an end-icon item's view d, with kind
 * choosing the property: kind 0 sets alpha, and any other kind sets scaleX and scaleY together.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Set once in the constructor, so each instance drives the same property for its whole life.
     */
    public final int kind;
    public final AnimatedItem item;

    public AnimatorUpdateHandler(AnimatedItem animatedItem, int i) {
        this.kind = i;
        this.item = animatedItem;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                EndIconDelegate endIconDelegate = this.item;
                // getAnimatedValue must hold a Float, so the animator has to be built from float
                // values; an int animator would fail this cast with ClassCastException.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                endIconDelegate.d.setAlpha(floatValue);
                return;
            default:
                EndIconDelegate endIconDelegate2 = this.item;
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = endIconDelegate2.d;
                view.setScaleX(floatValue2);
                view.setScaleY(floatValue2);
                return;
        }
    }
}
