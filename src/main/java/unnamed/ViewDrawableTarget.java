/*
 * Drawable animation callback whose mode decides how the view is cast and what happens. Modes 0
 * and 1 treat the view as an AnimatedProgressBar, and any other mode treats it as a
 * MaterialCheckBox. At the end, mode 0 leaves indeterminate mode and applies the pending progress,
 * mode 1 hides the bar unless keepVisible is set, and other modes reapply the checkbox's H tint
 * list. At the start, only mode 2 acts, tinting to the color for state L.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class ViewDrawableTarget extends DrawableAnimationListener {

    public final int mode;
    public final View view;

    public ViewDrawableTarget(View imageView, int mode) {
        super();
        this.mode = mode;
        this.view = imageView;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // The view must match the type that its mode expects, or the cast throws
        // ClassCastException.
        switch (mode) {
            case 0: {
                AnimatedProgressBar progressBar = ((AnimatedProgressBar) view);
                progressBar.setIndeterminate(false);
                progressBar.applyProgress(progressBar.pendingProgress);
                break;
            }
            case 1: {
                AnimatedProgressBar progressBar = ((AnimatedProgressBar) view);
                if (!progressBar.keepVisible) {
                    progressBar.setVisibility(progressBar.hideVisibility);
                }
                break;
            }
            default: {
                MaterialCheckBox checkBox = ((MaterialCheckBox) view);
                ColorStateList list = checkBox.H;
                if (list != null) {
                    drawable.setTintList(list);
                }
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        switch (mode) {
            case 2: {
                MaterialCheckBox checkBox = (MaterialCheckBox) view;
                ColorStateList list = checkBox.H;
                if (list != null) {
                    // If the state has no matching color, the list's default color is used.
                    drawable.setTint(list.getColorForState(checkBox.L, list.getDefaultColor()));
                }
                break;
            }
        }
    }
}
