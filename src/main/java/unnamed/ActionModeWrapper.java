/*
 * Implements an action mode whose title, subtitle and custom view are held by an
 * ActionBarContextView, while lifecycle and menu events go to an ActionModeCallback. Menu item
 * clicks are passed to the callback's wrapped ActionMode.Callback, and menu mode changes re-run
 * preparation. The public fields are assigned from outside and must be set before any method is
 * called, since none of them is null-checked except the custom view reference.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionModeBase implements MenuBuilder.Callback {
    public ActionMenu menu;
    public Context context;
    public ActionModeCallback callback;
    public ActionBarContextView contextView;
    /**
     * Guards finish so the destroy callback fires at most once per instance.
     */
    public boolean finished;
    /**
     * Weak, so the mode does not keep a removed custom view alive; null when no view is set.
     */
    public WeakReference customViewRef;

    @Override
    public final void finish() {
        if (finished)
            return;
        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        Reference ref = customViewRef;
        if (ref != null)
            return (View) ref.get();
        return null;
    }

    @Override
    public final ActionMenu getMenu() {
        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Builds a new inflater on each call, using the context view's context rather than the
        // stored context field.
        return new ActionMenuInflater(contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {

        return contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {

        return contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Re-running preparation is how the callback gets to refresh the menu in place.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public final boolean isTitleOptional() {

        return contextView.L;
    }

    @Override
    public final void setCustomView(View customView) {
        contextView.setCustomView(customView);
        // Null clears the reference instead of wrapping null, so getCustomView returns null
        // directly.
        customViewRef = customView != null ? new WeakReference(customView) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resolves the string through the stored context, then goes through the CharSequence
        // overload.
        setSubtitle(context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // Stores the flag in the inherited field as well as pushing it to the view.
        this.titleOptional = titleOptional;
        contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean onMenuItemSelected(ActionMenu menu, MenuItem item) {
        // Forwards to the wrapped callback's click handler with this mode, so its return value
        // decides whether the click was consumed.
        return ((ActionMode.Callback) callback.wrappedCallback).onActionItemClicked(this, item);
    }

    @Override
    public final void onMenuModeChange(ActionMenu menu) {
        // Re-prepares the menu first; after that, the context view's w field, when set, has d()
        // called on it.
        invalidate();
        androidx.appcompat.widget.c popup = contextView.w;
        if (popup != null)
            popup.d();
    }
}
