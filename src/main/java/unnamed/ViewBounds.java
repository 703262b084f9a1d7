/*
 * Copies the left and top edges of a BaseViewHolder's itemView, in pixels relative to its parent,
 * into two public fields overwritten on each call.
 */
package unnamed;

import android.view.View;

public final class ViewBounds {
    public int left;
    public int top;

    public final void captureBounds(BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
