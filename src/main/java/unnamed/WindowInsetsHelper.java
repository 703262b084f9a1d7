/*
 * Passes the insets to the view's dispatchApplyWindowInsets and returns whatever that call gives
 * back.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets dispatchApplyInsets(View view, WindowInsets windowInsets) {
        int defaultValue = Constants2.DEFAULT_VALUE;
        return view.dispatchApplyWindowInsets(windowInsets);
    }
}
