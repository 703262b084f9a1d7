/*
 * One-shot pre-draw hook. Just before the next frame it calls the behavior's s with the widget,
 * the view, the widget's current isExpanded value and false, but only if the behavior's t still
 * matches the state captured at registration.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final int expectedState;
    public final ExpandableWidget widget;
    public final ExpandableBehavior behavior;

    public ExpandableLayoutListener(ExpandableBehavior behavior, View view, int expectedState, ExpandableWidget widget) {
        this.behavior = behavior;
        this.view = view;
        this.expectedState = expectedState;
        this.widget = widget;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // The listener is removed first, so it runs once per registration even when the state no
        // longer matches.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Only apply the change if the behavior is still in the state captured at registration
        if (this.behavior.t == this.expectedState) {
            ExpandableWidget expandableWidget = this.widget;
            // The widget is passed as a View, so the registered widget must be a View, or the cast
            // throws.
            this.behavior.s((View) expandableWidget, this.view, expandableWidget.isExpanded(), false);
            // Returning false cancels the current draw pass in both branches.
            return false;
        }
        return false;
    }
}
