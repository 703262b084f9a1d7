/*
 * Animator listener that, when its animation ends, clears the host SwipeAnimator view's horizontal
 * translation and starts the next animation toward the stored target.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationResetListener extends AnimatorListenerAdapter {
    public final int endTranslation;
    public final boolean hideOnEnd;
    public final SwipeAnimator host;

    public TranslationResetListener(SwipeAnimator swipeAnimator, boolean z, int i) {
        this.host = swipeAnimator;
        this.hideOnEnd = z;
        this.endTranslation = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The translation is reset to 0 before animateTo runs, so the next animation starts from
        // the resting position, using the stored end value and hide flag.
        this.host.view.setTranslationX(0.0f);
        this.host.animateTo(0.0f, this.endTranslation, this.hideOnEnd);
    }
}
