/*
 * Hides and shows the soft keyboard through a WindowInsetsController, taken from the
 * insetsController field or, when that is null, from view2. Without either, hiding falls back to
 * ViewKeyboardHelper, while focusView always calls the parent after showing. Neither field is
 * assigned in this class.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController extends ViewKeyboardHelper {
    public View view2;
    public WindowInsetsController insetsController;

    public ImeController(View view) {
        super(view);
    }

    @Override

    public final void hideKeyboard() {
        View view = view2;
        WindowInsetsController windowInsetsController = insetsController;
        if (windowInsetsController == null && view != null) {
            windowInsetsController = view.getWindowInsetsController();
        }
        if (windowInsetsController != null) {
            // A listener given this flag is registered around the hide. If the flag is still false
            // and a view exists, InputMethodManager also hides the keyboard from the view's
            // window; the listener is then removed and the IME insets hidden.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            ImeControlListener imeControlListener = new ImeControlListener(atomicBoolean);
            windowInsetsController.addOnControllableInsetsChangedListener(imeControlListener);
            if (!atomicBoolean.get() && view != null) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            windowInsetsController.removeOnControllableInsetsChangedListener(imeControlListener);
            windowInsetsController.hide(WindowInsets.Type.ime());
            return;
        }
        super.hideKeyboard();
    }

    @Override

    public final void focusView() {
        View view = view2;
        if (view != null && Build.VERSION.SDK_INT < 33) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
        }
        WindowInsetsController windowInsetsController = insetsController;
        if (windowInsetsController == null && view != null) {
            windowInsetsController = view.getWindowInsetsController();
        }
        if (windowInsetsController != null) {
            // The IME insets are shown before the parent's focus logic runs.
            windowInsetsController.show(WindowInsets.Type.ime());
        }
        super.focusView();
    }
}
