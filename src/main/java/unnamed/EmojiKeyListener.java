/*
 * Wraps another KeyListener and gives the emoji2 helper first chance at delete and forward-delete
 * key presses. Every other call, and any key the helper does not take, passes straight to the
 * wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener implements KeyListener {


    public final KeyListener delegate;

    public EmojiKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }


    @Override

    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean handled;
        // Key code 67 is KEYCODE_DEL and 112 is KEYCODE_FORWARD_DEL. The helper call gets false
        // for the former and true for the latter, and any other key is left unhandled here.
        if (i != 67) {
            handled = i == 112 ? androidx.emoji2.text.c.a(editable, keyEvent, true) : false;
        } else {
            handled = androidx.emoji2.text.c.a(editable, keyEvent, false);
        }
        if (handled) {
            // A consumed key never reaches the delegate, so the meta key state is updated here
            // before true reports it handled.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        return this.delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
