/*
 * LinearLayout layout params with no extra fields or behavior; each of the four constructors
 * passes its arguments unchanged to the matching LinearLayout.LayoutParams constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExtendedLayoutParams2 extends LinearLayout.LayoutParams {
    public ExtendedLayoutParams2(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams2(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ExtendedLayoutParams2(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
