package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * A smooth scroller whose speed scales with screen density; variant 0 also takes twice as long.
 */
public final class DpiScaledSmoothScroller
        extends BaseSmoothScroller {
    public final int variant;

    public DpiScaledSmoothScroller(final Context context, final int variant) {
        super(context);
        this.variant = variant;
    }

    @Override
    public final float computeSpeedPerPixel(final DisplayMetrics displayMetrics) {
        switch (this.variant) {
            case 0: {
                // Milliseconds per pixel fall as density rises. At 480 dpi this is about 0.208 ms
                // per pixel.
                return 100.0f / displayMetrics.densityDpi;
            }
            default: {
                return 100.0f / displayMetrics.densityDpi;
            }
        }
    }

    @Override
    public int computeScrollTime(final int distance) {
        switch (this.variant) {
            case 0: {
                return super.computeScrollTime(distance) * 2;
            }
            default: {
                return super.computeScrollTime(distance);
            }
        }
    }
}
