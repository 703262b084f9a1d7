/*
 * Holds the views of one span of a StaggeredGridLayoutManager with cached start and end lines.
 * Both caches use Integer.MIN_VALUE for unset; getStartLine and getEndLine fill them lazily from
 * the first and last view through the manager's r helper, and clear resets them. The search
 * methods walk the list in an order set by the manager's w flag and report positions from
 * LayoutManagerSupport.getPosition.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class GridSpan {
    public final StaggeredGridLayoutManager layoutManager;
    public final ArrayList views;
    public int cachedStart;
    public int cachedEnd;
    public int deletedSize;
    public final int index;

    public GridSpan(StaggeredGridLayoutManager layoutManager, int index){
        this.layoutManager = layoutManager;
        this.views = new ArrayList();
        // The getters recompute a cache only while it still holds Integer.MIN_VALUE.
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
        this.index = index;
    }

    public final void cacheEnd(){
        final ArrayList views = this.views;
        // Needs a non-empty list; getEndLine calls this only after checking the size.
        final View endView = (View) SharedUtils.getFromEnd(1, views);
        final ExtendedLayoutParams params = (ExtendedLayoutParams)endView.getLayoutParams();
        this.cachedEnd = layoutManager.r.b(endView);
        params.getClass();
    }

    public final void clear(){
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
    }

    public final int findFirstVisibleIndex(){
        // With w set the scan runs from the last view back to the first, otherwise first to last;
        // findLastVisibleIndex takes the opposite direction.
        boolean reversed = this.layoutManager.w;
        ArrayList views = this.views;
        if (reversed) {
            return this.findOneVisibleChild(views.size() - 1, -1);
        }else{
            return this.findOneVisibleChild(0, views.size());
        }
    }

    public final int findLastVisibleIndex(){
        boolean reversed = this.layoutManager.w;
        ArrayList views = this.views;
        if (reversed) {
            return this.findOneVisibleChild(0, views.size());
        }else{
            return this.findOneVisibleChild(views.size() - 1, -1);
        }
    }

    // Returns the position of the first child between start and end that is only partly inside the bounds.
    public final int findOneVisibleChild(int start, int end){
        StaggeredGridLayoutManager layoutManager = this.layoutManager;
        int startBound = layoutManager.r.k();
        int endBound = layoutManager.r.g();
        // End is exclusive: start 0 and end 3 visits 0, 1, 2; start 2 and end -1 visits 2, 1, 0.
        int step = end > start ? 1 : -1;

        while(true){
            ArrayList views;
            if (start == end){
                break;
            }

            views = this.views;
            View view = (View)views.get(start);
            int viewStart = layoutManager.r.e(view);
            int viewEnd = layoutManager.r.b(view);
            boolean initial = false;
            int startsBeforeEnd;
            if (viewStart <= endBound) {
                startsBeforeEnd = 1;
            }else{
                startsBeforeEnd = 0;
            }

            boolean endsAfterStart = initial;
            if (viewEnd >= startBound) {
                endsAfterStart = true;
            }

            // With k() at 0 and g() at 100, a view from 90 to 120 overlaps and crosses the end, so
            // its position is returned; one from 10 to 50 lies wholly inside and is skipped. With
            // no match the loop ends and -1 is returned.
            if (startsBeforeEnd != 0 && endsAfterStart){
                if (viewStart < startBound || viewEnd > endBound){
                    return LayoutManagerSupport.getPosition(view);
                }
            }

            start += step;
        }

        return -1;
    }

    public final int getEndLine(int defaultLine){
        int end = this.cachedEnd;
        if (end != Integer.MIN_VALUE){
            return end;
        }else if (this.views.size() == 0){
            // Nothing is cached on this path, so an empty span keeps returning the caller's
            // default, e.g. 100 for defaultLine 100.
            return defaultLine;
        }else{
            cacheEnd();
            return this.cachedEnd;
        }
    }

    /**
     * Walks from one end of the list, index 0 for direction -1 and the last index otherwise,
     * keeping the last view that lies on the walked side of position and has focusable content;
     * the walk stops at the first view failing either test, so null means the first view failed.
     * For direction -1 without w, views at positions 3, 4, 5 and position 5 give the view at 4.
     */
    public final View findBoundaryView(int position, int direction){
        View result = null;
        ArrayList views = this.views;
        StaggeredGridLayoutManager layoutManager = this.layoutManager;
        if (direction == -1) {
            int size = views.size();

            for(int i = 0; i < size; ++i){
                View view = (View)views.get(i);
                if (layoutManager.w && LayoutManagerSupport.getPosition(view) <= position || !layoutManager.w && LayoutManagerSupport.getPosition(view) >= position){
                    break;
                }

                if (!view.hasFocusable()){
                    break;
                }

                result = view;
            }
        }else{
            for(int i = views.size() - 1; i >= 0; --i){
                View view = (View)views.get(i);
                if (layoutManager.w && LayoutManagerSupport.getPosition(view) >= position || !layoutManager.w && LayoutManagerSupport.getPosition(view) <= position){
                    break;
                }

                if (!view.hasFocusable()){
                    break;
                }

                result = view;
            }
        }

        return result;
    }

    public final int getStartLine(int defaultLine){
        int start = this.cachedStart;
        if (start != Integer.MIN_VALUE){
            return start;
        }else{
            ArrayList views = this.views;
            if (views.size() == 0){
                return defaultLine;
            }else{
                View startView = (View)views.get(0);
                ExtendedLayoutParams params = (ExtendedLayoutParams) startView.getLayoutParams();
                this.cachedStart = this.layoutManager.r.e(startView);
                params.getClass();
                return this.cachedStart;
            }
        }
    }
}
