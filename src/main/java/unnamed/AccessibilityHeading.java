/*
 * Base accessibility delegate that adds one labelled action to a view's node info. The wrapped
 * delegate fills the node first, then the action is appended, and subclasses supply the rest of
 * the delegate.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class AccessibilityHeading extends AccessibilityDelegateHelper {

    public final AccessibilityActionWrapper headingInfo;

    public AccessibilityHeading(Context context, int headingLabelId) {
        super();
        // 16 is the id of the click action
        this.headingInfo =
                new AccessibilityActionWrapper(16, context.getString(headingLabelId));
    }

    @Override
    public void initializeNodeInfo(View host, NodeInfoWrapper info) {
        // The wrapped delegate must run first so the standard node fields exist before the extra
        // action is added.
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        info.addAction(headingInfo);
    }
}
