/*
 * Smooth scroller whose speed for either variant is 100 ms per inch of screen; variant 0 also
 * doubles the scroll time computed by the base class.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class DpiScaledSmoothScroller
        extends LinearSmoothScroller {
    public final int variant;

    public DpiScaledSmoothScroller(final Context context, final int variant) {
        super(context);
        this.variant = variant;
    }

    @Override
    public final float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
        switch (this.variant) {
            case 0: {
                return 100.0f / displayMetrics.densityDpi;
            }
            default: {
                return 100.0f / displayMetrics.densityDpi;
            }
        }
    }

    @Override
    public int calculateTimeForScrolling(final int distance) {
        switch (this.variant) {
            case 0: {
                return super.calculateTimeForScrolling(distance) * 2;
            }
            default: {
                return super.calculateTimeForScrolling(distance);
            }
        }
    }
}
