/*
 * Relays DataSetObserver events for an ActivityChooserView, with a mode fixed at construction
 * choosing the reaction. In mode 0, onChanged and onInvalidated each call the base method and then
 * notifyDataSetChanged or notifyDataSetInvalidated on the view's t member.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ActivityChooserView;

public final class ChooserDataObserver extends DataSetObserver {
    public final int mode;
    public final ActivityChooserView chooser;

    public ChooserDataObserver(ActivityChooserView activityChooserView, int mode) {
        this.mode = mode;
        this.chooser = activityChooserView;
    }

    @Override
    public final void onChanged() {
        switch (this.mode) {
            case 0:
                super.onChanged();
                this.chooser.t.notifyDataSetChanged();
                return;
            default:
                super.onChanged();
                this.chooser.t.getClass();
                throw null;
        }
    }

    @Override
    public void onInvalidated() {
        // Any mode other than 0 only runs DataSetObserver's own onInvalidated, which does nothing.
        switch (this.mode) {
            case 0:
                super.onInvalidated();
                this.chooser.t.notifyDataSetInvalidated();
                return;
            default:
                super.onInvalidated();
                return;
        }
    }
}
