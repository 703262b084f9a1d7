package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tap on a category row of the product pickers (kind 2) opens or closes it, with the expand
 * animation.
 */
public final class GroupClickHandler implements ExpandableListView.OnGroupClickListener {
    public final int kind;

    public GroupClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition, true);
        }
        return true;
    }
}
