/*
 * Inflates the search-and-filter menu for an AlmacenHome fragment and stores the menu and its
 * SearchView back into that fragment's fields. It hides the filter item and gives the search field
 * a name/key hint, a query listener, an insets listener and an expand listener. If the fragment
 * holds a scanned code, the code is replayed as a submitted search. Selecting home finishes the
 * host activity, and the filter item is consumed with no action.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.core.view.ViewCompat;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;

public final class AlmacenMenuProvider implements MenuProvider {
    public final AlmacenHome almacen;

    public AlmacenMenuProvider(AlmacenHome almacenHome) {
        this.almacen = almacenHome;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is handed to the fragment first, so fragment code can reach these items after
        // inflation.
        this.almacen.menu = menu;
        menuInflater.inflate(R.menu.menu_search_filtro, menu);
        MenuItem filtroItem = menu.findItem(R.id.action_filtro);
        // findItem returns null when the inflated resource has no such id, so hiding the filter is
        // skipped in that case instead of failing.
        if (filtroItem != null) {
            filtroItem.setVisible(false);
        }
        MenuItem searchItem = menu.findItem(R.id.action_search);
        this.almacen.searchView = (SearchView) searchItem.getActionView();
        // getActionView can return null, and every SearchView setup step below depends on it, so
        // all of them are skipped when no action view exists.
        if (this.almacen.searchView != null) {
            this.almacen.searchView.setFocusable(false);
            this.almacen.searchView.setQueryHint(this.almacen.getString(R.string.nombre) + "/" + this.almacen.getString(R.string.clave));
            // The query listener is attached before the scanned code is replayed further down, so
            // that submitted query reaches SearchQueryListener.
            this.almacen.searchView.setOnQueryTextListener(new SearchQueryListener(this));
            View contentView = this.almacen.requireActivity().findViewById(android.R.id.content);
            ContentInsetsListener insetsListener = new ContentInsetsListener(this.almacen);
            ViewCompat.setOnApplyWindowInsetsListener(contentView, insetsListener);
            // post defers the focus runnable until the content view has gone through its current
            // layout pass.
            contentView.post(new ViewFocusRunnable(contentView, 0));
            searchItem.setOnActionExpandListener(new SearchExpandListener(0, this.almacen));
            if (this.almacen.scannedCode != null) {
                // The item is expanded before setQuery so the query goes into an open search
                // field. Passing true submits it at once, and clearFocus then takes focus off the
                // field.
                searchItem.expandActionView();
                this.almacen.searchView.setQuery(this.almacen.scannedCode, true);
                this.almacen.searchView.clearFocus();
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up/home finishes the whole host activity rather than stepping back inside it, and
            // reports the event as handled.
            this.almacen.requireActivity().finish();
            return true;
        }
        // The filter item returns true with no action, which marks it handled. Any other id
        // returns false, so other menu handlers still get it.
        return menuItem.getItemId() == R.id.action_filtro;
    }
}
