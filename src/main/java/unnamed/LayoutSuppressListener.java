package unnamed;

import android.view.ViewGroup;

/**
 * Keeps a parent ViewGroup's layout suppressed only while a transition runs. Pause and cancel lift
 * the suppression and resume restores it. The end lifts it unless a cancel already did, then calls
 * the transition's z with this listener.
 */
public final class LayoutSuppressListener extends TransitionListenerAdapter {
    public final ViewGroup parent;
    public boolean layoutSuppressed = false;
    public LayoutSuppressListener(ViewGroup parent) {
        this.parent = parent;
    }
    @Override
    public final void onTransitionCancel(androidx.transition.d transition) {
        SettingsStore.setLayoutSuppressed(this.parent, false);
        // This flag stops a later onTransitionEnd from lifting the suppression a second time.
        this.layoutSuppressed = true;
    }
    @Override
    public final void onTransitionEnd(androidx.transition.d transition) {
        if(!this.layoutSuppressed) {
            SettingsStore.setLayoutSuppressed(this.parent, false);
        }
        transition.z(this);
    }
    @Override
    public final void onTransitionPause(androidx.transition.d transition) {
        SettingsStore.setLayoutSuppressed(this.parent, false);
    }
    @Override
    public final void onTransitionResume(androidx.transition.d transition) {
        SettingsStore.setLayoutSuppressed(this.parent, true);
    }
}
