/*
 * Routes focus changes to one of four handlers chosen by kind, with target cast to the type that
 * handler needs. Kind 0 refreshes an AnimatedItem's visibility. Kind 1 passes the EditText array
 * to DateSelector.a. Kind 2 records focus on a Refreshable. Any higher kind hides the keyboard
 * when a SearchView loses focus.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.search.SearchView;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public FocusChangeDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                final AnimatedItem animatedItem = (AnimatedItem) target;
                animatedItem.updateVisibility(animatedItem.shouldBeVisible());
                break;
            case 1:
                DateSelector.a((EditText[]) target, view, hasFocus);
                break;
            case 2:
                final Refreshable refreshable = (Refreshable) target;
                // focused is set before refreshState runs; on focus loss the item is also
                // unchecked and its dirty flag cleared.
                refreshable.focused = hasFocus;
                refreshable.refreshState();
                if (!hasFocus) {
                    refreshable.setChecked(false);
                    refreshable.dirty = false;
                    break;
                }
                break;
            default:
                final SearchView searchView = (SearchView) target;
                final int ignored = SearchView.c0;
                if (!hasFocus) {
                    AppUtils.hideKeyboard(view, searchView.T);
                    break;
                }
                break;
        }
    }
}
