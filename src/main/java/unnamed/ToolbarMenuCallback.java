/*
 * Relays menu presenter events to a WindowDelegate: closing a menu calls its closeMenu, and
 * opening a submenu passes the menu to the window's callback.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.view.menu.MenuPresenter;

public final class ToolbarMenuCallback implements MenuPresenter.Callback {
    public final WindowDelegate delegate;

    public ToolbarMenuCallback(WindowDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // androidx.appcompat.view.menu.MenuPresenter.Callback
    public final void onCloseMenu(ActionMenu actionMenu, boolean z) {

        this.delegate.closeMenu(actionMenu);
    }

    @Override // androidx.appcompat.view.menu.MenuPresenter.Callback
    public final boolean onOpenSubMenu(ActionMenu actionMenu) {
        // True is returned whether or not the window has a callback, so the submenu event always
        // counts as handled.
        Window.Callback callback = this.delegate.window.getCallback();
        if (callback == null) {
            return true;
        }
        callback.onMenuOpened(108, actionMenu);
        return true;
    }
}
