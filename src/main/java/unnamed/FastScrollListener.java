/*
 * On every scroll, works out for each axis whether the scroll range exceeds the visible length
 * taken from b and that length is at least b.a, and stores the results in t and u. For each axis
 * that qualifies, it stores a position and a length derived from the offset, the visible length
 * and the range. It then calls g(1) when v is 0 or 1, or g(0) when neither axis qualifies and v is
 * not already 0.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollListener
        extends RecyclerOnScrollListener {
    public final androidx.recyclerview.widget.b fastScroller;

    public FastScrollListener(final androidx.recyclerview.widget.b fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        final int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
        final int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        final androidx.recyclerview.widget.b fastScroller = this.fastScroller;
        final int minimumRange = fastScroller.a;
        final int verticalRange = fastScroller.s.computeVerticalScrollRange();
        final int verticalVisible = fastScroller.r;
        // Both conditions must hold; for example, a range of 900 with a visible length of 1000
        // leaves the vertical flag false.
        final boolean needVertical = verticalRange - verticalVisible > 0 && verticalVisible >= minimumRange;
        fastScroller.t = needVertical;
        final int horizontalRange = fastScroller.s.computeHorizontalScrollRange();
        final int horizontalVisible = fastScroller.q;
        final boolean needHorizontal = horizontalRange - horizontalVisible > 0 && horizontalVisible >= minimumRange;
        fastScroller.u = needHorizontal;
        if (!needVertical && !needHorizontal) {
            if (fastScroller.v != 0) {
                fastScroller.g(0);
            }
            return;
        }
        if (needVertical) {
            final float verticalOffset = (float) computeVerticalScrollOffset;
            final float verticalLength = (float) verticalVisible;
            // For example, offset 500, visible 1000 and range 4000 give l = (500+500)*1000/4000 =
            // 250 and k = min(1000, 1000*1000/4000) = 250.
            fastScroller.l = (int) ((verticalOffset + verticalLength / 2.0f) * verticalLength / verticalRange);
            fastScroller.k = Math.min(verticalVisible, verticalVisible * verticalVisible / verticalRange);
        }
        if (needHorizontal) {
            final float horizontalOffset = (float) computeHorizontalScrollOffset;
            final float horizontalLength = (float) horizontalVisible;
            fastScroller.o = (int) ((horizontalOffset + horizontalLength / 2.0f) * horizontalLength / horizontalRange);
            fastScroller.n = Math.min(horizontalVisible, horizontalVisible * horizontalVisible / horizontalRange);
        }
        final int state = fastScroller.v;
        if (state == 0 || state == 1) {
            fastScroller.g(1);
        }
    }
}
