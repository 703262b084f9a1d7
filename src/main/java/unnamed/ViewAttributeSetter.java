/*
 * Sets an animated value on a view: applyValue stores valueAt(f) in slot 0 of the reused values
 * array and passes it with target to MotionUtils.
 */
package unnamed;

import android.view.View;

public final class ViewAttributeSetter extends ViewAttributeBase {
    public MotionTarget target;
    public float[] values;

    @Override
    public final void setTarget(MotionTarget motionTarget) {
        this.target = motionTarget;
    }

    @Override
    public final void applyValue(View view, float f) {
        float[] cache = this.values;
        cache[0] = valueAt(f);
        MotionUtils.setInterpolatedValue(this.target, view, cache);
    }
}
