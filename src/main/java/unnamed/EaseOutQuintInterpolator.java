/*
 * Eases an animation fraction out with a fifth-power curve that is fast at the start and flat near
 * the end.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
   public final int easingType;

   public EaseOutQuintInterpolator(int easingType) {
      this.easingType = easingType;
   }

   @Override
   public final float getInterpolation(float input) {
       // Shifting by -1 gives (t-1)^5 + 1, so 0 maps to 0, 1 to 1, and 0.5 to 0.96875.
       input = input - 1.0F;
       return input * input * input * input * input + 1.0F;
   }
}
