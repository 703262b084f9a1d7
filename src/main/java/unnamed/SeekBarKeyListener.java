/*
 * Forwards key presses from a SeekBarPreference to its l0 view, acting only on key-down events.
 */
package unnamed;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.SeekBarPreference;

public final class SeekBarKeyListener implements View.OnKeyListener {
    public final SeekBarPreference preference;

    public SeekBarKeyListener(final SeekBarPreference preference) {
        this.preference = preference;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        // Action 0 is KeyEvent.ACTION_DOWN, so every other action is left unhandled.
        if (keyEvent.getAction() != 0) {
            return false;
        }
        // When n0 is false, the left and right D-pad keys (21, 22) are not consumed here.
        if (!this.preference.n0 && (keyCode == 21 || keyCode == 22)) {
            return false;
        }
        // D-pad center (23) and Enter (66) are never forwarded. Every other key goes to
        // l0.onKeyDown, whose result tells the caller whether the key was handled.
        if (keyCode != 23 && keyCode != 66) {
            final View l0 = this.preference.l0;
            if (l0 == null) {
                Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
                return false;
            }
            return l0.onKeyDown(keyCode, keyEvent);
        }
        return false;
    }
}
