/*
 * Adapts a KeyEventDelegate to androidx KeyEventDispatcher$Component by passing each
 * superDispatchKeyEvent call, and its result, straight to the delegate.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher$Component;

public final class KeyEventComponent implements KeyEventDispatcher$Component {
    public final KeyEventDelegate delegate;
    public KeyEventComponent(KeyEventDelegate keyEventDelegate) {
        this.delegate = keyEventDelegate;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.delegate.superDispatchKeyEvent(keyEvent);
    }

}
