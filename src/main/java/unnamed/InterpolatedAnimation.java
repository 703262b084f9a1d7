/*
 * Holds an animation's type, duration, interpolator and mutable progress. Subclasses can override
 * the non-final getters, and getScale defaults to 1.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class InterpolatedAnimation {
    public final int type;
    public final long duration;
    public final Interpolator interpolator;
    public float progress;
    public float getScale() {
        return 1.0f;
    }
    public long getDuration() {
        return this.duration;
    }
    /**
     * With no interpolator the raw progress is returned, so progress 0.5 yields 0.5. Otherwise the
     * interpolator maps it, so a linear one also gives 0.5.
     */
    public float getInterpolatedProgress() {
        final TimeInterpolator timeInterpolator = this.interpolator;
        final float progress = this.progress;
        float interpolation = progress;
        if (timeInterpolator != null) {
            interpolation = timeInterpolator.getInterpolation(progress);
        }
        return interpolation;
    }
    public int getType() {
        return this.type;
    }
    public void setProgress(float progress) {
        this.progress = progress;
    }
    public InterpolatedAnimation(final int type, final Interpolator interpolator, final long duration) {
        this.type = type;
        this.interpolator = interpolator;
        this.duration = duration;
    }
}
