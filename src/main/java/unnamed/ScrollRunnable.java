package unnamed;

import android.widget.ListView;

import com.seldatia.minegocioplus.fragments.compras.CompraItemAdapter;

/**
 * Posted after a list is re-sorted: kind 0 scrolls the purchase detail's list to the row at
 * position, past the list's header.
 */
public final class ScrollRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public ScrollRunnable(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ListView listView = ((CompraItemAdapter) target).fragment.listView;
                listView.smoothScrollToPosition(position + listView.getHeaderViewsCount());
        }
    }
}
