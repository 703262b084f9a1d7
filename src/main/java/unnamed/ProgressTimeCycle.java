/*
 * Advances a time cycle by pushing its interpolated value into a view's progress. A MotionLayout
 * gets setProgress directly; any other view goes through a setProgress(float) method found by
 * reflection. The return value is the isPlaying flag inherited from TimeCycle.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProgressTimeCycle extends TimeCycle {
    public boolean noSetProgressMethod;

    @Override
    public final boolean advance(float f, long j, ListenerRouter h, View view) {
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(interpolate(f, j, h, view));
        } else {
            // Once a view class lacked the method, later calls return false at once without
            // another lookup; the flag belongs to this instance, not to any view class.
            if (this.noSetProgressMethod) {
                return false;
            }
            Method method = null;
            try {
                method = view.getClass().getMethod("setProgress", new Class[]{Float.TYPE});
            } catch (NoSuchMethodException unused) {
                this.noSetProgressMethod = true;
            }
            if (method != null) {
                try {
                    method.invoke(view, new Object[]{Float.valueOf(interpolate(f, j, h, view))});
                } catch (IllegalAccessException e) {
                    // Invocation failures are only logged, and the cycle still reports isPlaying.
                    Log.e("ViewTimeCycle", "unable to setProgress", e);
                } catch (InvocationTargetException e2) {
                    Log.e("ViewTimeCycle", "unable to setProgress", e2);
                }
            }
        }
        return this.isPlaying;
    }
}
