/*
 * Responds to a click on a MaterialCalendar control by moving the calendar one position away from
 * the position reported by its RecyclerView's LinearLayoutManager. Type 0 steps forward and any
 * other type steps back. Before the calendar's h is called with the item that m maps from the new
 * position, the shared source object has C set to 2 going forward or to 1 going back.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarNavClickListener implements View.OnClickListener {
    public final int type;
    public final MaterialCalendar calendar;
    public final com.google.android.material.datepicker.q source;

    public CalendarNavClickListener(MaterialCalendar materialCalendar, com.google.android.material.datepicker.q source, int i) {
        this.type = i;
        this.calendar = materialCalendar;
        this.source = source;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        com.google.android.material.datepicker.q source = this.source;
        MaterialCalendar materialCalendar = this.calendar;
        switch (i) {
            case 0: {
                // The cast assumes the RecyclerView held in C uses a LinearLayoutManager; any
                // other manager throws ClassCastException here.
                int position = ((LinearLayoutManager) materialCalendar.C.getLayoutManager()).M0();
                // C is set before m and h run, so both calls see the forward code.
                source.C = 2;
                materialCalendar.h(source.m(position + 1));
                return;
            }
            // Every type other than 0 lands here and steps back one, e.g. a reported position of 5
            // gives 4.
            default: {
                int position = ((LinearLayoutManager) materialCalendar.C.getLayoutManager()).N0();
                source.C = 1;
                materialCalendar.h(source.m(position - 1));
                return;
            }
        }
    }
}
