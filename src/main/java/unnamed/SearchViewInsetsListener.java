/*
 * Window-insets listener for a Material SearchView: one callback pads the search view's inner view
 * with its initial padding plus the horizontal insets, and the other passes the insets to the
 * SearchView.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;

import com.google.android.material.internal.ViewUtils$OnApplyWindowInsetsListener;
import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements ViewUtils$OnApplyWindowInsetsListener, OnApplyWindowInsetsListener {

    // Pads the view by its initial padding plus the horizontal insets, swapping start and end for RTL layouts
    @Override
    public final InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper insetsCompat, InitialPadding relativePadding) {
        int i = SearchView.c0;
        View view2 = searchView.z;
        boolean isRtl2 = AppUtils.isRtl(view2);
        // With RTL, start padding 8 and end padding 16 become left 16 and right 8.
        int i4 = isRtl2 ? relativePadding.end : relativePadding.start;
        int i5 = isRtl2 ? relativePadding.start : relativePadding.end;
        Insets2 insets2 = insetsCompat.impl.getInsets(647);
        // Top and bottom keep their initial padding; only left and right gain insets.
        view2.setPadding(i4 + insets2.left, relativePadding.top, i5 + insets2.right, relativePadding.bottom);
        return insetsCompat;
    }

    public final SearchView searchView;

    @Override
    public final InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper insetsCompat) {
        int i = SearchView.c0;
        searchView.d(insetsCompat);
        return insetsCompat;
    }

    public SearchViewInsetsListener(SearchView searchView2) {
        this.searchView = searchView2;
    }
}
