/*
 * LinearLayout layout params that also carry a Drawable and a label for a child view, with
 * constructors mirroring the parent's forms.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class LayoutParamsWithDrawable extends LinearLayout.LayoutParams {
    public Drawable drawable;
    public CharSequence label;

    /**
     * The int sets the width, and the height is -2, which is WRAP_CONTENT.
     */
    public LayoutParamsWithDrawable(int i) {
        super(i, -2);
        this.drawable = null;
        this.label = null;
    }

    /**
     * The drawable and label stay at their default null, as this inflating constructor never sets
     * them.
     */
    public LayoutParamsWithDrawable(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LayoutParamsWithDrawable(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.drawable = null;
        this.label = null;
    }

    public LayoutParamsWithDrawable(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public LayoutParamsWithDrawable(LinearLayout.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
