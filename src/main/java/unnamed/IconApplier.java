/*
 * Runnable that, when run, sets the stored drawable as the icon of the stored MaterialButton;
 * every action value leads to the same setIcon call, so action does not change the result.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconApplier implements Runnable {
    public final int action;
    public final MaterialButton button;
    public final Drawable icon;
    
    public IconApplier(final MaterialButton button, final Drawable icon, final int action) {
        this.action = action;
        this.button = button;
        this.icon = icon;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                button.setIcon(icon);
                return;
            default:
                button.setIcon(icon);
                return;
        }
    }
}
