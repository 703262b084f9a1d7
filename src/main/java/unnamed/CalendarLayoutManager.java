/*
 * Lays out a calendar fragment's list linearly, fills a two-slot array from the size of the
 * fragment's view C, and starts smooth scrolls toward a given adapter position. The
 * pagingOrientation given at construction picks the axis: 0 uses widths, and any other value uses
 * heights.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarLayoutManager extends LinearLayoutManager {
    public final MaterialCalendar calendarFragment;
    public final int pagingOrientation;

    public CalendarLayoutManager(MaterialCalendar calendarFragment, int snapIndex, int pagingOrientation) {
        super(snapIndex);
        this.calendarFragment = calendarFragment;
        this.pagingOrientation = pagingOrientation;
    }

    @Override
    public final void C0(RecyclerState state, int[] touchRange) {
        MaterialCalendar materialCalendar = this.calendarFragment;
        View view = materialCalendar.C;
        // A value of 0 matches LinearLayoutManager's HORIZONTAL constant, so both slots get the
        // width; for example, a view 1080 pixels wide yields {1080, 1080}.
        if (this.pagingOrientation == 0) {
            touchRange[0] = view.getWidth();
            touchRange[1] = materialCalendar.C.getWidth();
            return;
        }
        touchRange[0] = view.getHeight();
        touchRange[1] = materialCalendar.C.getHeight();
    }

    @Override
    public final void z0(RecyclerView recyclerView, int i) {
        // A new scroller is built for each request and given target position i before it is handed
        // to A0.
        TargetedScroller recyclerViewSmoothScroller = new DpiScaledSmoothScroller(recyclerView.getContext(), 1);
        recyclerViewSmoothScroller.targetPosition = i;
        A0(recyclerViewSmoothScroller);
    }
}
