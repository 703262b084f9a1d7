/*
 * Animates a rounded layout's corners: on every frame it interpolates from one shared start radius
 * to eight per-slot targets by the animator's fraction, then applies the new radii with fixed
 * bounds to the layout reached through the owner. Nothing is cached between frames.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class CornerRadiusUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.search.e owner;
    public final float cornerRadius;
    /**
     * Target radii; indices 0 through 7 are read, so the array needs at least eight entries.
     */
    public final float[] cornerRadii;
    /**
     * Passed as left, top, right and bottom on each frame; only the radii change during the
     * animation.
     */
    public final Rect bounds;
    
    public CornerRadiusUpdater(com.google.android.material.search.e owner, float cornerRadius, float[] cornerRadii, Rect bounds) {
        this.owner = owner;
        this.cornerRadius = cornerRadius;
        this.cornerRadii = cornerRadii;
        this.bounds = bounds;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        float firstRadius = this.cornerRadii[0];
        float startRadius = this.cornerRadius;
        // each corner moves from the common start radius towards its own target radius
        float[] radii = new float[]{AnimationMath.lerp(startRadius, firstRadius, animatedFraction), AnimationMath.lerp(startRadius, this.cornerRadii[1], animatedFraction), AnimationMath.lerp(startRadius, this.cornerRadii[2], animatedFraction), AnimationMath.lerp(startRadius, this.cornerRadii[3], animatedFraction), AnimationMath.lerp(startRadius, this.cornerRadii[4], animatedFraction), AnimationMath.lerp(startRadius, this.cornerRadii[5], animatedFraction), AnimationMath.lerp(startRadius, this.cornerRadii[6], animatedFraction), AnimationMath.lerp(startRadius, this.cornerRadii[7], animatedFraction)};
        // Looked up through the owner on every frame rather than stored in a field.
        ClippableRoundedCornerLayout layout = this.owner.b_2.d;
        layout.a(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom, radii);
    }
}
