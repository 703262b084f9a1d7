/*
 * Interpolator base that also requires subclasses to return a float from getValue.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class ValueInterpolator implements Interpolator {
    public abstract float getValue();
}
