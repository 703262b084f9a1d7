/*
 * When the popup closes, removes the stored AnchorLayoutListener from the ViewTreeObserver reached
 * through owner.Z. After that, the listener no longer gets global layout callbacks. A null
 * observer is skipped.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.appcompat.widget.h;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final h owner;
    public final AnchorLayoutListener layoutListener;

    public PopupDismissListener(h owner, AnchorLayoutListener anchorLayoutListener) {
        this.owner = owner;
        this.layoutListener = anchorLayoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.owner.Z.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
