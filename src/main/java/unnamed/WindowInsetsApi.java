/*
 * Forwards bounding-rect queries to the wrapped platform WindowInsets after translating the compat
 * type mask into the platform type value. refresh does nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class WindowInsetsApi extends PlatformWindowInsets {
    public WindowInsetsApi(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public List<Rect> getBoundingRects(int n) {
        // Each call maps the type again, and the list comes straight from the platform object.
        return this.platformInsets.getBoundingRects(InsetsTypeMapper.toPlatformType(n));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int n) {
        return this.platformInsets.getBoundingRectsIgnoringVisibility(InsetsTypeMapper.toPlatformType(n));
    }

    @Override
    public void refresh() {
    }
}
