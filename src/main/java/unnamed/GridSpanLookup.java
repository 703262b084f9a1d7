package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;

/**
 * In the grouped catalogue grid a group header takes the whole row and an entry one column.
 */
public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final CatalogoBottomSheetView view;
    public final int spanCount;

    public GridSpanLookup(CatalogoBottomSheetView view, int spanCount) {
        this.view = view;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        return view.groupedAdapter.getItemViewType(position) == 0 ? spanCount : 1;
    }
}
