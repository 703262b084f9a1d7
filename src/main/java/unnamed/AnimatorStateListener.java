/*
 * Animator listener that sets the owner's target animating flag. Mode 0 sets it true when an
 * animation starts. Mode 1 sets it false when one ends. Every other event goes to the adapter's
 * default handling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final int mode;
    public final AnimatedItem owner;

    public AnimatorStateListener(AnimatedItem owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode != 1) {
            super.onAnimationEnd(animation);
            return;
        }
        owner.target.setAnimating(false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (mode != 0) {
            super.onAnimationStart(animation);
            return;
        }
        owner.target.setAnimating(true);
    }
}
