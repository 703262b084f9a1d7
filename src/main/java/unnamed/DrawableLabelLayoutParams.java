/*
 * LinearLayout layout params that also carry a background drawable and a label for a child view;
 * both stay null until a caller sets them.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class DrawableLabelLayoutParams extends LinearLayout.LayoutParams {
    public Drawable background = null;
    public CharSequence label = null;

    /**
     * Each constructor only forwards to the matching LinearLayout.LayoutParams constructor.
     */
    public DrawableLabelLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public DrawableLabelLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public DrawableLabelLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public DrawableLabelLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
    }

    public DrawableLabelLayoutParams(int width, int height) {
        super(width,height);
    }
}
