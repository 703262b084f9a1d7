/*
 * A transition with two modes chosen by type: mode 0 animates a navigation rail label becoming
 * visible, and any other value animates a TextView's horizontal scale. The framework records start
 * values through d and end values through g into each capture's values map, then asks k for an
 * animator. k compares the two maps under the same keys and returns null whenever there is nothing
 * to animate. The only state is the immutable type.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public final class ScaleAndVisibilityTransition extends androidx.transition.d {
    // 0 animates the navigation rail label visibility, any other value the text scale.
    public final int type;

    public ScaleAndVisibilityTransition(int i) {
        this.type = i;
    }

    // Captures the start values.
    @Override
    public final void d(CapturedValues transitionValues) {
        // Each mode stores one entry under the key that k reads back; in scale mode a view that is
        // not a TextView stores nothing, so k later skips it.
        switch (this.type) {
            case 0:
                transitionValues.values.put("NavigationRailLabelVisibility", Integer.valueOf(transitionValues.view.getVisibility()));
                return;
            default:
                View view = transitionValues.view;
                if (view instanceof TextView) {
                    transitionValues.values.put("android:textscale:scale", Float.valueOf(((TextView) view).getScaleX()));
                    return;
                }
                return;
        }
    }

    // Captures the end values.
    @Override
    public final void g(CapturedValues transitionValues) {
        // Identical to d, so start and end captures use the same keys and can be compared
        // directly.
        switch (this.type) {
            case 0:
                transitionValues.values.put("NavigationRailLabelVisibility", Integer.valueOf(transitionValues.view.getVisibility()));
                return;
            default:
                View view = transitionValues.view;
                if (view instanceof TextView) {
                    transitionValues.values.put("android:textscale:scale", Float.valueOf(((TextView) view).getScaleX()));
                    return;
                }
                return;
        }
    }

    // Creates the animator between the captured start and end values.
    @Override
    public final Animator k(ViewGroup viewGroup, CapturedValues transitionValues, CapturedValues transitionValues2) {
        switch (this.type) {
            case 0:
                // With a missing start or end capture there is nothing to compare, so no animator
                // is made.
                if (transitionValues == null || transitionValues2 == null) {
                    return null;
                }
                HashMap map = transitionValues.values;
                HashMap map2 = transitionValues2.values;
                // Animates only the change from GONE (8) to VISIBLE (0); any other pair, such as
                // VISIBLE to GONE, unchanged visibility or a missing entry, yields null.
                if (map.get("NavigationRailLabelVisibility") == null || map2.get("NavigationRailLabelVisibility") == null || ((Integer) map.get("NavigationRailLabelVisibility")).intValue() != 8 || ((Integer) map2.get("NavigationRailLabelVisibility")).intValue() != 0) {
                    return null;
                }
                View view = transitionValues2.view;
                // The animator runs from 0 to 1, and ViewUpdateListener with code 3 receives its
                // updates for the end-scene view.
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                ofFloat.addUpdateListener(new ViewUpdateListener(3, view));
                return ofFloat;
            default:
                if (transitionValues == null || transitionValues2 == null) {
                    return null;
                }
                View view2 = transitionValues.view;
                if (!(view2 instanceof TextView)) {
                    return null;
                }
                View view3 = transitionValues2.view;
                if (!(view3 instanceof TextView)) {
                    return null;
                }
                TextView textView = (TextView) view3;
                HashMap map3 = transitionValues.values;
                HashMap map4 = transitionValues2.values;
                // A missing scale entry counts as 1, i.e. unscaled; e.g. no start entry and an end
                // of 1.2 animates 1 to 1.2, while equal values return null.
                float f = 1.0f;
                float floatValue = map3.get("android:textscale:scale") != null ? ((Float) map3.get("android:textscale:scale")).floatValue() : 1.0f;
                if (map4.get("android:textscale:scale") != null) {
                    f = ((Float) map4.get("android:textscale:scale")).floatValue();
                }
                if (floatValue == f) {
                    return null;
                }
                ValueAnimator ofFloat2 = ValueAnimator.ofFloat(floatValue, f);
                // Updates are applied to the end-scene TextView, not the start one.
                ofFloat2.addUpdateListener(new ScaleUpdateListener(6, textView));
                return ofFloat2;
        }
    }
}
