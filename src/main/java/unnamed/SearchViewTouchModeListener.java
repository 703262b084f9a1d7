/*
 * Reacts to touch mode changes of a SearchView: when it leaves touch mode while the SearchView has
 * window focus, W is SHOWN or SHOWING, and view is present but unfocused, it posts
 * DelayedRunnable2(8, view) to that view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.search.SearchView;

import java.util.Objects;

public final class SearchViewTouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
   public final SearchView searchView;

   public SearchViewTouchModeListener(SearchView searchView) {
      this.searchView = searchView;
   }

   @Override
   public final void onTouchModeChanged(boolean isInTouchMode) {
      SearchView searchView = this.searchView;
      View view = searchView.D;
      if(!isInTouchMode && searchView.hasWindowFocus() && (searchView.W.equals(ViewVisibility.SHOWN) || searchView.W.equals(ViewVisibility.SHOWING)) && view != null && !view.isFocused()) {
         Objects.requireNonNull(view);
         view.post(new DelayedRunnable2(8, view));
      }

   }
}
