package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seldatia.minegocioplus.fragments.ventas.VentaList;

/**
 * The chip that loads the next page of sales shows once the last loaded sale is on screen.
 */
public final class VentaScrollListener implements AbsListView.OnScrollListener {
    public final VentaList fragment;

    public VentaScrollListener(VentaList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.addChip.setVisibility(totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount ? View.VISIBLE : View.GONE);
    }
}
