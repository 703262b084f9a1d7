/*
 * Static wrappers over View calls for window insets, the insets controller and the accessibility
 * state description. getInsetsController returns null when the view has no WindowInsetsController,
 * otherwise a new jj2 around it.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class ViewCompatHelper {

    public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
        return view.dispatchApplyWindowInsets(insets);
    }

    public static jj2 getInsetsController(View view) {
        final WindowInsetsController insetsController = view.getWindowInsetsController();
        if (insetsController != null) {
            return new jj2(insetsController);
        }
        return null;
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }

    public static void setStateDescription(View view, CharSequence contentDescription) {
        view.setStateDescription(contentDescription);
    }
}
