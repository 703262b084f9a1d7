package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;

/**
 * The search item of the warehouse screen (kind 0): expanding tags the search view, collapsing
 * hides the keyboard and clears the tag 400 ms later (SwitchRunnable 1).
 */
public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final int kind;
    public final AlmacenHome fragment;

    public SearchExpandListener(int kind, AlmacenHome fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        fragment.searchView.setTag(Boolean.TRUE);
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        boolean expanded = fragment.searchView.getTag() != null;
        if (expanded) {
            ((InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.searchView.getWindowToken(), 0);
            fragment.searchView.postDelayed(new SwitchRunnable(1, this), 400L);
        }
        // The collapse is refused while the search view, just expanded, still has focus.
        return !expanded || !fragment.searchView.hasFocus();
    }
}
