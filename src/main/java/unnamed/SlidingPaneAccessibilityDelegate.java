/*
 * Supplies accessibility data for a SlidingPaneLayout. Events and node info report the layout's
 * class name. Node info is copied property by property from a temporary node that the wrapped
 * delegate fills. Child views for which slidingPane.b returns true are left out of the node's
 * children, and their accessibility events are blocked.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import java.util.WeakHashMap;

public final class SlidingPaneAccessibilityDelegate extends AccessibilityDelegateHelper {
    public final SlidingPaneLayout slidingPane;
    public final Rect bounds = new Rect();

    public SlidingPaneAccessibilityDelegate(SlidingPaneLayout slidingPaneLayout) {
        this.slidingPane = slidingPaneLayout;
    }

    @Override
    public final void initializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.initializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
    }

    @Override
    public final void initializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // The wrapped delegate fills a copy rather than the real node, so only the properties set
        // below carry over onto the real node.
        AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain(accessibilityNodeInfo);
        this.delegate.onInitializeAccessibilityNodeInfo(view, obtain);
        Rect rect = this.bounds;
        // The bounds Rect is reused as scratch space on every call.
        obtain.getBoundsInScreen(rect);
        accessibilityNodeInfo.setBoundsInScreen(rect);
        accessibilityNodeInfo.setVisibleToUser(obtain.isVisibleToUser());
        accessibilityNodeInfo.setPackageName(obtain.getPackageName());
        nodeInfo.setClassName(obtain.getClassName());
        nodeInfo.setContentDescription(obtain.getContentDescription());
        accessibilityNodeInfo.setEnabled(obtain.isEnabled());
        accessibilityNodeInfo.setClickable(obtain.isClickable());
        accessibilityNodeInfo.setFocusable(obtain.isFocusable());
        accessibilityNodeInfo.setFocused(obtain.isFocused());
        accessibilityNodeInfo.setAccessibilityFocused(obtain.isAccessibilityFocused());
        accessibilityNodeInfo.setSelected(obtain.isSelected());
        accessibilityNodeInfo.setLongClickable(obtain.isLongClickable());
        nodeInfo.addActions(obtain.getActions());
        accessibilityNodeInfo.setMovementGranularities(obtain.getMovementGranularities());
        // The class name is set again, overriding the one copied from the delegate's node.
        nodeInfo.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
        // -1 leaves the node without a virtual parent; setSource and setParent below tie it to the
        // real view tree.
        nodeInfo.virtualParentId = -1;
        accessibilityNodeInfo.setSource(view);
        WeakHashMap weakHashMap = ViewCompatHelper2.viewMap;
        ViewParent parentForAccessibility = view.getParentForAccessibility();
        // Only a View parent can be set; any other ViewParent leaves the node's parent unset.
        if (parentForAccessibility instanceof View) {
            accessibilityNodeInfo.setParent((View) parentForAccessibility);
        }
        SlidingPaneLayout slidingPaneLayout = this.slidingPane;
        int childCount = slidingPaneLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = slidingPaneLayout.getChildAt(i);
            // A child is added only when b returns false and the child is VISIBLE. Each added
            // child is also set to IMPORTANT_FOR_ACCESSIBILITY_YES (1).
            if (!slidingPaneLayout.b(childAt)) {
                if (childAt.getVisibility() == View.VISIBLE) {
                    childAt.setImportantForAccessibility(1);
                    accessibilityNodeInfo.addChild(childAt);
                }
            }
        }
    }

    @Override
    public final boolean requestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // Returning false drops events from a child for which b returns true; all other events go
        // through the wrapped delegate.
        if (!this.slidingPane.b(view)) {
            return this.delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
        return false;
    }
}
