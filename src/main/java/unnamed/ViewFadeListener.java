/*
 * Swaps the visibility of two views around a fade animation, acting in only one callback per
 * direction. With fadeIn, at start the primary view becomes visible and the secondary turns
 * invisible at alpha 0. Without it, at end the primary turns invisible and the secondary becomes
 * visible at alpha 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewFadeListener extends AnimatorListenerAdapter {
    public final boolean fadeIn;
    public final View primaryView;
    public final View secondaryView;

    public ViewFadeListener(boolean fadeIn, View primaryView, View secondaryView) {
        this.fadeIn = fadeIn;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (fadeIn) {
            primaryView.setVisibility(View.VISIBLE);
            secondaryView.setAlpha(0.0f);
            secondaryView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!fadeIn) {
            primaryView.setVisibility(View.INVISIBLE);
            secondaryView.setAlpha(1.0f);
            secondaryView.setVisibility(View.VISIBLE);
        }
    }
}
