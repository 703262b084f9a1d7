/*
 * Tracks the state of a back-progress animation for one target view held by the base class: public
 * start and end bounds, a progress value, and a lazily built corner-radius array. The constructor
 * reads a minimum edge gap and a maximum Y translation from dimension resources.
 * createResetAnimator returns the target to unit scale and zero translation. getCornerRadii
 * computes once, then caches, the display's rounded-corner radii for whichever screen corners the
 * view reaches.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import com.seldatia.minegocioplus.R;

/** Class for back progress animation utils. */
public final class BackProgressAnimation extends BackAnimationBase {
    public Rect startBounds;
    public Rect endBounds;
    public float progress;
    public float[] cornerRadii;

    /**
     * Both limits are set only in the constructor; Resources.getDimension returns them already
     * converted to pixels as floats.
     */
    public final float minEdgeGap;
    public final float maxTranslationY;

    public BackProgressAnimation(View view) {
        super(view);
        Resources resources = view.getResources();
        this.minEdgeGap =
                resources.getDimension(R.dimen.m3_back_progress_main_container_min_edge_gap);
        this.maxTranslationY =
                resources.getDimension(R.dimen.m3_back_progress_main_container_max_translation_y);
    }

    /** Creates an animator that resets the target view's scale and translation. */
    public final AnimatorSet createResetAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        View targetView = this.targetView;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1f),
                ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X, 0),
                ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, 0));
        animatorSet.addListener(new TypedAnimatorListener(10, view));
        return animatorSet;
    }

    /**
     * The array is built on the first call and returned unchanged afterwards. A first call below
     * Android S, or before the view has root insets, therefore fixes an array of zeros for the
     * life of this object.
     */
    public final float[] getCornerRadii() {
        if (this.cornerRadii == null) {
            this.cornerRadii = new float[] {0, 0, 0, 0, 0, 0, 0, 0};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                View rootView = this.targetView;
                WindowInsets windowInsets = rootView.getRootWindowInsets();
                // getRootWindowInsets returns null while the view is not attached to a window; in
                // that case the zero array made above is kept.
                if (windowInsets != null) {
                    DisplayMetrics displayMetrics = rootView.getResources().getDisplayMetrics();
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    int[] rootViewBoundsOnScreen = new int[2];
                    rootView.getLocationOnScreen(rootViewBoundsOnScreen);
                    int leftEdgeOfScreen = rootViewBoundsOnScreen[0];
                    int upperEdgeOfScreen = rootViewBoundsOnScreen[1];
                    int widthOfView = rootView.getWidth();
                    int heightOfView = rootView.getHeight();

                    int r1 = 0;
                    // A corner takes the display's radius only when the view reaches that screen
                    // corner. On a 1080x2400 display, a 1080x2400 view at (0, 0) passes all four
                    // tests, while the same view at (0, 100) gets only the bottom-left and
                    // bottom-right radii.
                    if (leftEdgeOfScreen == 0 && upperEdgeOfScreen == 0) {
                        RoundedCorner topLeftCorner = windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
                        if (topLeftCorner != null) {
                            r1 = topLeftCorner.getRadius();
                        }
                    }
                    int r2 = 0;
                    if (widthOfView + leftEdgeOfScreen >= screenWidth && upperEdgeOfScreen == 0) {
                        RoundedCorner topRightCorner = windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
                        if (topRightCorner != null) {
                            r2 = topRightCorner.getRadius();
                        }
                    }
                    int r3 = 0;
                    if (widthOfView + leftEdgeOfScreen >= screenWidth
                            && heightOfView + upperEdgeOfScreen >= screenHeight) {
                        RoundedCorner bottomRightCorner =
                                windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
                        if (bottomRightCorner != null) {
                            r3 = bottomRightCorner.getRadius();
                        }
                    }
                    int r4 = 0;
                    if (leftEdgeOfScreen == 0 && heightOfView + upperEdgeOfScreen >= screenHeight) {
                        RoundedCorner bottomLeftCorner =
                                windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
                        if (bottomLeftCorner != null) {
                            r4 = bottomLeftCorner.getRadius();
                        }
                    }
                    // Order: TL, TL, TR, TR, BR, BR, BL, BL
                    this.cornerRadii =
                            new float[] {
                                    r1, r1, // TL
                                    r2, r2, // TR
                                    r3, r3, // BR
                                    r4, r4 // BL
                            };
                }
            }
        }
        return this.cornerRadii;
    }

}
