/*
 * Mirrors another interpolator's output around 1, turning a rising curve into a falling one.
 * create wraps the interpolator only when inDirection is false and otherwise returns it unchanged.
 */
package unnamed;

import android.animation.TimeInterpolator;

public final class ReverseInterpolator implements TimeInterpolator {
  public final TimeInterpolator interpolator;

  public ReverseInterpolator(TimeInterpolator interpolator) {
    this.interpolator = interpolator;
  }

  public static TimeInterpolator create(boolean inDirection, TimeInterpolator interpolator) {
    return inDirection ? interpolator : new ReverseInterpolator(interpolator);
  }

  @Override
  public final float getInterpolation(float t) {
    // An inner value of 0.25 gives 0.75, and 0 at the start gives 1.
    return 1.0f - interpolator.getInterpolation(t);
  }
}
