/*
 * Popup tied to a c widget that uses the widget's Q as presenter callback; its c() override closes
 * the widget's v menu and clears M before the base handling runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.yalantis.ucrop.R;

public final class OverflowMenuPopup extends androidx.appcompat.view.menu.h {
    public final androidx.appcompat.widget.c toolbar;

    public OverflowMenuPopup(androidx.appcompat.widget.c child, Context context, ActionMenu actionMenu, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, actionMenu, context, view, true);
        this.toolbar = child;
        this.g = 8388613;
        setPresenterCallback(child.Q);
    }

    @Override
    public final void c() {
        androidx.appcompat.widget.c child = this.toolbar;
        ActionMenu mainMenu = child.v;
        // v may be null; only in that case is closing skipped.
        if (mainMenu != null) {
            mainMenu.close(true);
        }
        child.M = null;
        super.c();
    }
}
