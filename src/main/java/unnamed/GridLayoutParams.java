/*
 * Child layout params extended with span, size and state fields that carry no logic here; the
 * three constructors forward to ExtendedLayoutParams2 for XML attributes, an explicit width and
 * height, or existing params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends ExtendedLayoutParams2 {
    public boolean isFullSpan;
    public int spanIndex;
    public int extraSize;
    public boolean isVisible;
    public boolean isFlagged;
    public boolean isExpanded;

    public GridLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GridLayoutParams(int width, int height) {
        super(width, height);
    }

    public GridLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
