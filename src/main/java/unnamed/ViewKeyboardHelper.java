/*
 * Paints a view's background with the colour chosen in a colour picker and offers helpers to focus
 * a view and to hide the soft keyboard. A null view turns both helpers into no-ops.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.seldatia.minegocioplus.view.ColorPickerDialog;

public class ViewKeyboardHelper implements ColorPickerDialog.OnColorChangedListener {
    public final View view;

    public ViewKeyboardHelper(View view) {
        this.view = view;
    }

    @Override
    public void colorChanged(int n) {
    }

    @Override
    public void colorSelect(int n) {
        view.setBackgroundColor(n);
    }

    public void focusView() {
        View view = this.view;
        if (view == null) {
            return;
        }
        View target;
        // An editable view, or one in edit mode, takes focus itself. Otherwise whatever already
        // holds focus in its window is used, falling back to the content root.
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            target = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            target = view;
        }
        if (target == null) {
            target = view.getRootView().findViewById(android.R.id.content);
        }
        if (target == null) {
            return;
        }
        // The runnable is posted only while the target's window has focus, and posting defers it
        // until after the current UI message.
        if (target.hasWindowFocus()) {
            target.post(new ViewFocusRunnable(target, 3));
        }
    }

    public void hideKeyboard() {
        View view = this.view;
        if (view == null) {
            return;
        }
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
