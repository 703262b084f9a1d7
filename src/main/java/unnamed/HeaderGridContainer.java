/*
 * A FrameLayout whose measured width follows the inner width of the HeaderGridView it is built
 * with.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.seldatia.minegocioplus.view.HeaderGridView;

public final class HeaderGridContainer extends FrameLayout {
    public final HeaderGridView gridView;

    public HeaderGridContainer(HeaderGridView gridView, Context context) {
        super(context);
        this.gridView = gridView;
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        HeaderGridView gridView = this.gridView;
        // Width becomes the grid's measured width minus its left and right padding, keeping the
        // caller's width mode; for example, 400 wide with 16 padding on each side gives 368.
        // Height passes through unchanged.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec((gridView.getMeasuredWidth() - gridView.getPaddingLeft()) - gridView.getPaddingRight(), View.MeasureSpec.getMode(widthSpec)), heightSpec);
    }
}
